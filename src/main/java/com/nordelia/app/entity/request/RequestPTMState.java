/*
 * Holds only an orderid String, spelled with a lowercase id as in RequestPTM, and null until set.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestPTMState extends BaseRequest {
    private String orderid;

    public RequestPTMState(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
