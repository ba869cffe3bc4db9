/*
 * Names the order through orderNo, a String that setOrderNo stores as given.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestCancelTrade extends BaseRequest {
    private String orderNo;

    public RequestCancelTrade(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
