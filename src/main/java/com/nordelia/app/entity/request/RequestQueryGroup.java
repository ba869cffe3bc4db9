/*
 * Declares no fields beyond what BaseRequest provides through its constructor.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestQueryGroup extends BaseRequest {

    public RequestQueryGroup(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }
}
