/*
 * Read-only withdrawal settings: minimum and maximum amount, service fee and percent, effect time,
 * used and maximum withdrawal counts, and two flags.
 */
package com.nordelia.app.entity.model;

public class PayConfigModel {
    private String effectTime;
    private String maxAmount;
    /**
     * maxWithdrawNumber is a String while withdrawNumber is an int, so comparing them needs a
     * parse first; for example "3" must become 3 before checking it against 2.
     */
    private String maxWithdrawNumber;
    private String minAmount;
    private String serviceFee;
    private String servicePercent;
    private int withdrawNumber;
    /**
     * canSubmit and showCountInfo have no setters and read false when never filled.
     */
    private boolean canSubmit;
    private boolean showCountInfo;

    public String getEffectTime() {
        return effectTime;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMaxWithdrawNumber() {
        return maxWithdrawNumber;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getServicePercent() {
        return servicePercent;
    }

    public int getWithdrawNumber() {
        return withdrawNumber;
    }

    public boolean isCanSubmit() {
        return canSubmit;
    }

    public boolean isShowCountInfo() {
        return showCountInfo;
    }
}
