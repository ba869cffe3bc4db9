/*
 * Gathers seven values about one deposit record: applyNo and orderNo, a contact email and mobile,
 * a payPic String, a remark and a paymentTime. All of them except paymentTime are Strings that
 * stay null when unset.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestDepositDrop extends BaseRequest {
    private String applyNo;
    private String contactEmail;
    private String contactMobile;
    private String orderNo;
    private String payPic;
    /**
     * A primitive long, so an unset payment time holds 0 rather than null, and the caller alone
     * decides its unit.
     */
    private long paymentTime;
    private String remark;

    public RequestDepositDrop(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayPic(String payPic) {
        this.payPic = payPic;
    }

    public void setPaymentTime(long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
