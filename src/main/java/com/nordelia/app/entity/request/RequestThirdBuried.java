/*
 * Request tying payment-method fields and a utr value to one orderNo, stamped with operateTime.
 * Every field is filled through its own setter. operateTime is a primitive long, so if it is never
 * set it stays 0 rather than null, unlike the String fields.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestThirdBuried extends BaseRequest {
    private long operateTime;
    private String orderNo;
    private String payMethod;
    private String payMethodResult;
    private String paymethodMode;
    private String utr;

    public RequestThirdBuried(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayMethodResult(String payMethodResult) {
        this.payMethodResult = payMethodResult;
    }

    public void setPaymethodMode(String paymethodMode) {
        this.paymethodMode = paymethodMode;
    }

    public void setUtr(String utr) {
        this.utr = utr;
    }
}
