/*
 * Withdrawal OTP body: an otpCode plus the otpEmail and otpPhone it relates to, together with the
 * collection account and bank details of the withdrawal. All fields are Strings that stay null
 * unless set.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class WithdrawOtpRequest extends BaseRequest {
    /**
     * These two fields and the bank fields below share their names with WithDrawCheckRequest, so
     * values gathered for the check can be reused here.
     */
    private String collectionAccountId;
    private String collectionAccountType;
    /**
     * otpCode, otpEmail and otpPhone are independent fields, and none of them checks the value it
     * is given.
     */
    private String otpCode;
    private String otpEmail;
    private String otpPhone;
    private String bankName;
    private String bankAccountNumber;
    private String ifscCode;
    private String holderName;
    private String mobile;

    public WithdrawOtpRequest(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setCollectionAccountId(String collectionAccountId) {
        this.collectionAccountId = collectionAccountId;
    }

    public void setCollectionAccountType(String collectionAccountType) {
        this.collectionAccountType = collectionAccountType;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public void setOtpEmail(String otpEmail) {
        this.otpEmail = otpEmail;
    }

    public void setOtpPhone(String otpPhone) {
        this.otpPhone = otpPhone;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
