/*
 * Identifies a deposit order by orderNo, a String stored unchanged and null until setOrderNo runs.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestDepositCheckFirst extends BaseRequest {
    private String orderNo;

    public RequestDepositCheckFirst(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
