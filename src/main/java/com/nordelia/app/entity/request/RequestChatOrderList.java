/*
 * Carries orderStatus and orderType, both free-form Strings; leaving either setter uncalled keeps
 * that field null, and nothing checks the values.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestChatOrderList extends BaseRequest {
    private String orderStatus;
    private String orderType;

    public RequestChatOrderList(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
