/*
 * Carries amount and orderid Strings, and setVersion overwrites the inherited version field with
 * any caller-given text rather than a build constant.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestPTM extends BaseRequest {
    private String amount;
    private String orderid;

    public RequestPTM(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
