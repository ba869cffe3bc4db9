/*
 * Declares no fields and only forwards reqId and reqUrl to BaseRequest.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestChatInfo extends BaseRequest {

    public RequestChatInfo(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }
}
