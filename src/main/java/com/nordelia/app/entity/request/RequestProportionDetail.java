/*
 * Adds no fields; its constructor only forwards reqId and reqUrl to BaseRequest.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestProportionDetail extends BaseRequest {

    public RequestProportionDetail(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }
}
