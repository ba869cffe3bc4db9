/*
 * Withdrawal check body with fields for several kinds of destination detail: bank numbers and
 * codes, pix key and type, an IFSC code, a document id, a holder name and a mobile. A caller sets
 * only the ones its account needs; every field is a String and stays null when its setter is not
 * called. Setters are listed in a different order from the fields, which has no effect.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class WithDrawCheckRequest extends BaseRequest {
    /**
     * Amount travels as text, so this class does no numeric parsing or range check.
     */
    private String amount;
    private String bankAccountDigit;
    private String bankAccountNumber;
    private String bankAccountType;
    private String bankBranchNumber;
    private String bankCode;
    /**
     * collectionAccountId and collectionAccountType have the same names as in WithdrawOtpRequest,
     * as do bankName, bankAccountNumber, ifscCode, holderName and mobile, so one set of values can
     * be copied into both bodies.
     */
    private String collectionAccountId;
    private String collectionAccountType;
    private String documentId;
    private String holderName;
    private String pixKey;
    private String bankName;
    private String pixType;
    private String mobile;
    private String ifscCode;

    public WithDrawCheckRequest(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankAccountDigit(String bankAccountDigit) {
        this.bankAccountDigit = bankAccountDigit;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public void setBankBranchNumber(String bankBranchNumber) {
        this.bankBranchNumber = bankBranchNumber;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCollectionAccountId(String collectionAccountId) {
        this.collectionAccountId = collectionAccountId;
    }

    public void setCollectionAccountType(String collectionAccountType) {
        this.collectionAccountType = collectionAccountType;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setPixKey(String pixKey) {
        this.pixKey = pixKey;
    }

    public void setPixType(String pixType) {
        this.pixType = pixType;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
