/*
 * Withdrawal pre-check result extending BaseBean: activation flag, in-use marker, phone data and a
 * nextStatus code that three boolean helpers interpret.
 */
package com.nordelia.app.entity.model;

import android.text.TextUtils;

import app.tool.com.lib.bean.base.BaseBean;

public class WithdrawCheck extends BaseBean {

    private boolean activate;
    /**
     * Raw string returned as stored; nothing here interprets it.
     */
    private String isUseing;
    //0 直接提现，1 验证OTP，2 修改银行卡
    private String nextStatus;
    private String phone;

    public String getIsUseing() {
        return isUseing;
    }

    public String getNextStatus() {
        return nextStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneStatus() {
        return phoneStatus;
    }

    /**
     * Declared after its getter; like phone, a plain string with no checks.
     */
    private String phoneStatus;


    public boolean isActivate() {
        return activate;
    }

    /**
     * Each helper tests nextStatus against one code; for example "1" makes only isNeedOTP true,
     * while null, "" or an unknown code make all three false.
     */
    public boolean isNeedOTP() {
        return !TextUtils.isEmpty(nextStatus) && nextStatus.equals("1");
    }

    public boolean isOpenChangeWithdraw() {
        return !TextUtils.isEmpty(nextStatus) && nextStatus.equals("2");
    }

    public boolean isWithdraw() {
        return !TextUtils.isEmpty(nextStatus) && nextStatus.equals("0");
    }

    public void setActivate(boolean activate) {
        this.activate = activate;
    }

    public void setIsUseing(String isUseing) {
        this.isUseing = isUseing;
    }

    public void setNextStatus(String nextStatus) {
        this.nextStatus = nextStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneStatus(String phoneStatus) {
        this.phoneStatus = phoneStatus;
    }
}
