/*
 * Serializable withdrawal account record whose fields Gson maps from JSON keys via
 * @SerializedName, several under other names: holderName fills bankHolderName, bankAccountNumber
 * fills bankNumber, bankBranchNumber fills branchNumber and documentId fills cpf. It carries bank,
 * contact and collection-account details plus amount strings, all through plain getters and
 * setters with no validation. Only getBankBranchName alters what it returns.
 */
package com.nordelia.app.entity.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithDrawBankInfoBean implements Serializable {
    /**
     * 账户类型
     */
    @SerializedName("bankAccountType")
    private String bankAccountType;

    /**
     * 银行户口验证码
     */
    @SerializedName("bankAccountDigit")
    private String bankAccountDigit;

    /**
     * 银行支行名称
     */
    @SerializedName("bankBranchName")
    private String bankBranchName;

    /**
     * 银行代码
     */
    @SerializedName("bankCode")
    private String bankCode;

    /**
     * 户口持有者名称
     */
    @SerializedName("holderName")
    private String bankHolderName;

    /**
     * 银行名称
     */
    @SerializedName("bankName")
    private String bankName;

    /**
     * 银行户口号码
     */
    @SerializedName("bankAccountNumber")
    private String bankNumber;

    /**
     * 银行分行号码
     */
    @SerializedName("bankBranchNumber")
    private String branchNumber;

    /**
     * cpf号码
     */
    @SerializedName("documentId")
    private String cpf;
    /**
     * 电子邮箱
     */
    @SerializedName("email")
    private String email;
    /**
     * IFSC 计算机代码*
     */
    @SerializedName("ifscCode")
    private String ifscCode;
    /**
     * 手机号码*
     */
    @SerializedName("mobile")
    private String mobilePhone;
    /**
     * Gson maps the JSON key isActivate here; the accessors are isActivate() and setActivate(),
     * and the value is false when never set.
     */
    @SerializedName("isActivate")
    private boolean isActivate;

    /**
     * A primitive long, so an absent value reads as 0 rather than null; callers cannot tell a
     * missing id from a real zero.
     */
    @SerializedName("collectionAccountId")
    private long collectionAccountId;
    @SerializedName("collectionAccountType")
    private String collectionAccountType;


    public String getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(String bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    private String bonusAmount;

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    private String serviceFee;

    public String getWithDrawableValue() {
        return withDrawableValue;
    }

    public void setWithDrawableValue(String withDrawableValue) {
        this.withDrawableValue = withDrawableValue;
    }

    private String withDrawableValue;

    public String getBankAccountType() {
        return bankAccountType;
    }

    public String getBankAccountDigit() {
        return bankAccountDigit;
    }

    public String getBankBranchName() {
        // TextUtils.isEmpty is true for null and for "", so callers always get a non-null string:
        // a null branch name comes back as "".
        if (TextUtils.isEmpty(bankBranchName)) {
            return "";
        }

        return bankBranchName;
    }

    public String getBankCode() {
        return bankCode;
    }

    /**
     * Value comes from JSON key holderName.
     */
    public String getBankHolderName() {
        return bankHolderName;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * Returns the value read from JSON key bankAccountNumber, not a key named bankNumber.
     */
    public String getBankNumber() {
        return bankNumber;
    }

    /**
     * Read from JSON key bankBranchNumber.
     */
    public String getBranchNumber() {
        return branchNumber;
    }

    /**
     * Filled from JSON key documentId.
     */
    public String getCpf() {
        return cpf;
    }

    public String getEmail() {
        return email;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public boolean isActivate() {
        return isActivate;
    }


    public void setActivate(boolean activate) {
        isActivate = activate;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public void setBankAccountDigit(String bankAccountDigit) {
        this.bankAccountDigit = bankAccountDigit;
    }

    /**
     * Stores the raw value, null included; only the getter turns null into "".
     */
    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankHolderName(String bankHolderName) {
        this.bankHolderName = bankHolderName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public long getCollectionAccountId() {
        return collectionAccountId;
    }

    public void setCollectionAccountId(long collectionAccountId) {
        this.collectionAccountId = collectionAccountId;
    }

    /**
     * Kept as a raw string; no code here checks its allowed values.
     */
    public String getCollectionAccountType() {
        return collectionAccountType;
    }

    public void setCollectionAccountType(String collectionAccountType) {
        this.collectionAccountType = collectionAccountType;
    }
}
