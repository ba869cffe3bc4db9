/*
 * Forwards reqId and reqUrl to BaseRequest and declares nothing else.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestKycInfo extends BaseRequest {

    public RequestKycInfo(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }
}
