/*
 * A request that only passes reqId and reqUrl to BaseRequest and adds no fields.
 */
package com.nordelia.app.entity.model;

import com.nordelia.app.http.base.BaseRequest;

public class RequestDepositDropImg extends BaseRequest {

    public RequestDepositDropImg(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }
}
