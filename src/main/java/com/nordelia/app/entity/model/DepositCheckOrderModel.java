/*
 * Holds one deposit request as strings: amount, channel, payment method, card data, token and the
 * payer's contact details. An earlier order can be merged in through copy or copyNoCpf, which only
 * fill gaps, so this order's own values must be set before the merge and the older order supplies
 * the rest. As the class is Serializable, every non-transient field, card number and security code
 * included, is written whenever an instance is serialized.
 */
package com.nordelia.app.entity.model;

import android.text.TextUtils;

import com.nordelia.app.entity.BaseEntity;

import java.io.Serializable;

/**
 * Serializable deposit order. Card number, expiry, security code and token are all held as plain
 * strings.
 */
public class DepositCheckOrderModel extends BaseEntity implements Serializable {

    /**
     * 充值金额
     */
    private String amount;
    /**
     * 信用卡月份
     */
    private String cardExpMonth;
    /**
     * 信用卡年份
     */
    private String cardExpYear;
    /**
     * 信用卡号
     */
    private String cardNumber;
    /**
     * 银行通道
     */
    private String channelCode;
    /**
     * 巴西税号
     */
    private String cpfNo;
    /**
     * 分期
     */
    private String installments;
    /**
     * 完整性
     */
    private String integrityStatus;
    /**
     * 是否显示
     */
    private String isShow;
    /**
     * 是否是补充的钱包
     */
    private String isSupplementary;
    /**
     * 充值方式
     */
    private String paymentMethodId;
    /**
     * 信用卡邮编，对应 zip
     */
    private String postCode;
    /**
     * 卡号对应的CVV
     */
    private String securityCode;
    /**
     * 卡TOKEN
     */
    private String token;
    /**
     * 用户id 用于确定当前的充值用户
     */
    private String usderId;
    /**
     * 用户邮箱
     */
    private String userEmail;
    /**
     * 用户手机号
     */
    private String userMobile;
    /**
     * 用户信用卡姓名
     */
    private String userName;

    /**
     * 用老的充值订单补全为空的字段
     *
     * @param bean 老的充值订单
     */
    public void copy(DepositCheckOrderModel bean) {
        // Fills only fields that are null or empty here from bean. A value already present wins.
        // For example, userName "" here and "A" in bean gives "A", while userName "B" stays "B".
        // amount, channelCode, installments, isSupplementary, paymentMethodId and token are never
        // copied. A null bean throws NullPointerException as soon as one field is empty.
        if (TextUtils.isEmpty(usderId)) {
            usderId = bean.getUsderId();
        }
        // TextUtils.isEmpty only tests for null or zero length, so a userName of " " counts as
        // present and bean's name is not taken.
        if (TextUtils.isEmpty(userName)) {
            // The copied value may itself be null or empty; if bean's userName is null too,
            // userName stays null after the merge.
            userName = bean.getUserName();
        }
        if (TextUtils.isEmpty(userEmail)) {
            userEmail = bean.getUserEmail();
        }
        if (TextUtils.isEmpty(userMobile)) {
            userMobile = bean.getUserMobile();
        }
        if (TextUtils.isEmpty(cpfNo)) {
            cpfNo = bean.getCpfNo();
        }
        if (TextUtils.isEmpty(postCode)) {
            postCode = bean.getPostCode();
        }
        // Each field is checked on its own, so an order that has its own cardNumber but no
        // securityCode takes bean's securityCode, whichever card that came with.
        if (TextUtils.isEmpty(securityCode)) {
            securityCode = bean.getSecurityCode();
        }
        if (TextUtils.isEmpty(cardExpMonth)) {
            cardExpMonth = bean.getCardExpMonth();
        }
        if (TextUtils.isEmpty(cardExpYear)) {
            cardExpYear = bean.getCardExpYear();
        }
        // A field added to the class only joins the merge once it gets a matching check here and
        // in copyNoCpf.
        if (TextUtils.isEmpty(cardNumber)) {
            cardNumber = bean.getCardNumber();
        }
        // integrityStatus and isShow are strings, so a value of "false" is not empty and keeps
        // bean's value out; only null or "" lets it in.
        if (TextUtils.isEmpty(integrityStatus)) {
            integrityStatus = bean.getIntegrityStatus();
        }
        if (TextUtils.isEmpty(isShow)) {
            isShow = bean.getIsShow();
        }
    }

    /**
     * Same as copy, except cpfNo is left as it is, even when empty.
     */
    public void copyNoCpf(DepositCheckOrderModel bean) {
        // Follows copy step for step with the cpfNo check left out, so any change to the list of
        // copied fields has to be made in both methods to keep them aligned.
        if (TextUtils.isEmpty(usderId)) {
            usderId = bean.getUsderId();
        }
        if (TextUtils.isEmpty(userName)) {
            userName = bean.getUserName();
        }
        if (TextUtils.isEmpty(userEmail)) {
            userEmail = bean.getUserEmail();
        }
        if (TextUtils.isEmpty(userMobile)) {
            userMobile = bean.getUserMobile();
        }
        // This is where copy would also fill cpfNo; here a cpfNo of "" stays "" even when bean
        // holds "X".
        if (TextUtils.isEmpty(postCode)) {
            postCode = bean.getPostCode();
        }
        if (TextUtils.isEmpty(securityCode)) {
            securityCode = bean.getSecurityCode();
        }
        if (TextUtils.isEmpty(cardExpMonth)) {
            cardExpMonth = bean.getCardExpMonth();
        }
        if (TextUtils.isEmpty(cardExpYear)) {
            cardExpYear = bean.getCardExpYear();
        }
        if (TextUtils.isEmpty(cardNumber)) {
            cardNumber = bean.getCardNumber();
        }
        if (TextUtils.isEmpty(integrityStatus)) {
            integrityStatus = bean.getIntegrityStatus();
        }
        if (TextUtils.isEmpty(isShow)) {
            isShow = bean.getIsShow();
        }
    }

    /**
     * amount is a String; callers parse it before any arithmetic, and unless set on this order it
     * stays null after a merge.
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Expiry month and year are separate strings; each is checked and filled on its own during a
     * merge.
     */
    public String getCardExpMonth() {
        return cardExpMonth;
    }

    public String getCardExpYear() {
        return cardExpYear;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCpfNo() {
        return cpfNo;
    }

    /**
     * getInstallment and getInstallments return the same field, installments.
     */
    public String getInstallment() {
        return installments;
    }

    public String getInstallments() {
        return installments;
    }

    public String getIntegrityStatus() {
        return integrityStatus;
    }

    /**
     * isShow is a String here, not a boolean.
     */
    public String getIsShow() {
        return isShow;
    }

    public String getIsSupplementary() {
        return isSupplementary;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    /**
     * token is stored and returned as given, so whatever was last set is what gets serialized.
     */
    public String getToken() {
        return token;
    }

    /**
     * The field, getter and setter all use the spelling usderId, so keep them in step.
     */
    public String getUsderId() {
        return usderId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters store values exactly as given, with no trimming or format check, so " 5" stays " 5"
     * and "" counts as empty in a later merge.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardExpMonth(String cardExpMonth) {
        this.cardExpMonth = cardExpMonth;
    }

    public void setCardExpYear(String cardExpYear) {
        this.cardExpYear = cardExpYear;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCpfNo(String cpfNo) {
        this.cpfNo = cpfNo;
    }

    /**
     * setInstallment and setInstallments both write installments. Whichever runs last wins.
     */
    public void setInstallment(String installment) {
        this.installments = installment;
    }

    public void setInstallments(String installments) {
        this.installments = installments;
    }

    public void setIsSupplementary(String isSupplementary) {
        this.isSupplementary = isSupplementary;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsderId(String usderId) {
        this.usderId = usderId;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
