/*
 * Pairs an orderNo with hashData, both Strings; the hash text is stored exactly as given, with
 * nothing computed or checked here.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestDepositHash extends BaseRequest {
    private String hashData;
    private String orderNo;

    public RequestDepositHash(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setHashData(String hashData) {
        this.hashData = hashData;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
