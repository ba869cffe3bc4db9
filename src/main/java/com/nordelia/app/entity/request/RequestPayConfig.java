/*
 * Carries one payType String, stored unchanged by setPayType and null if never set.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestPayConfig extends BaseRequest {
    private String payType;

    public RequestPayConfig(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
