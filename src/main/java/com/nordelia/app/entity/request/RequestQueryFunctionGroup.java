/*
 * Only passes reqId and reqUrl to BaseRequest and holds no data of its own.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestQueryFunctionGroup extends BaseRequest {

    public RequestQueryFunctionGroup(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }
}
