/*
 * Declares no fields and only passes reqId and reqUrl to BaseRequest.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestProductHost extends BaseRequest {

    public RequestProductHost(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }
}
