/*
 * Describes a withdrawal target and its state: a bank account (WithDrawBankInfoBean) or a pix
 * account (WithDrawPixBean), flat bank fields such as account number, bank name, IFSC code, holder
 * name and mobile, plus fee, withdrawable value and order details. Being Serializable, it writes
 * every non-transient field, so each object it holds must itself be serializable, or serializing
 * an instance where it is set throws NotSerializableException.
 */
package com.nordelia.app.entity.model;

import java.io.Serializable;

public class PayInfoModel implements Serializable {
    private boolean activate;
    /**
     * bankAccount and the flat fields bankAccountNumber, bankName, ifscCode and holderName are
     * stored separately; setting one never updates the other, so code that reads the flat fields
     * must fill them itself.
     */
    private WithDrawBankInfoBean bankAccount;
    private String bankAccountNumber;
    private String bankName;
    private String code;
    /**
     * collectionAccountId is an int, so an unset id reads as 0, not null.
     */
    private int collectionAccountId;
    private String holderName;
    private String ifscCode;
    private String mobile;
    /**
     * noDeposit has a setter but no getter here, so it cannot be read back through this class.
     */
    private boolean noDeposit;
    private WithDrawPixBean pixAccount;
    /**
     * serviceFee and withDrawableValue are strings; arithmetic on them first needs a parse, for
     * example "10.50" to a number.
     */
    private String serviceFee;
    private String withDrawableValue;
    /**
     * Fields from here down have getters but no setters, so they stay null unless filled outside
     * these methods.
     */
    private String accountTypeSort;
    private String collectionAccountType;
    /**
     * isSelection and isValid are strings rather than booleans, so they are tested by value, and
     * null means never filled.
     */
    private String isSelection;
    private String isValid;
    private String nextStatus;
    /**
     * orderDetails is a TransactionNewModel held by reference; getOrderDetails returns that same
     * object.
     */
    private TransactionNewModel orderDetails;
    private String orderPageType;
    private String paytmName;
    private String paytmNo;

    public String getAccountTypeSort() {
        return accountTypeSort;
    }

    public WithDrawBankInfoBean getBankAccount() {
        return bankAccount;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCode() {
        return code;
    }

    public int getCollectionAccountId() {
        return collectionAccountId;
    }

    public String getCollectionAccountType() {
        return collectionAccountType;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getIsSelection() {
        return isSelection;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNextStatus() {
        return nextStatus;
    }

    public TransactionNewModel getOrderDetails() {
        return orderDetails;
    }

    public String getOrderPageType() {
        return orderPageType;
    }

    public String getPaytmName() {
        return paytmName;
    }

    public String getPaytmNo() {
        return paytmNo;
    }

    public WithDrawPixBean getPixAccount() {
        return pixAccount;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getWithDrawableValue() {
        return withDrawableValue;
    }

    public boolean isActivate() {
        return activate;
    }

    public void setActivate(boolean activate) {
        this.activate = activate;
    }

    public void setBankAccount(WithDrawBankInfoBean bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollectionAccountId(int collectionAccountId) {
        this.collectionAccountId = collectionAccountId;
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

    public void setNoDeposit(boolean noDeposit) {
        this.noDeposit = noDeposit;
    }

    public void setPixAccount(WithDrawPixBean pixAccount) {
        this.pixAccount = pixAccount;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setWithDrawableValue(String withDrawableValue) {
        this.withDrawableValue = withDrawableValue;
    }
}
