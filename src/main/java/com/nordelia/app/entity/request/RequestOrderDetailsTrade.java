/*
 * Identifies one order by orderNo together with an orderType, both Strings stored unchanged, and
 * either stays null if not set.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestOrderDetailsTrade extends BaseRequest {
    private String orderNo;
    private String orderType;

    public RequestOrderDetailsTrade(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
