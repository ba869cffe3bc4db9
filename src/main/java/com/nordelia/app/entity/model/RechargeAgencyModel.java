/*
 * Read-only holder of seven String values for one agency entry, including its balance and
 * payCounts. Every value, even the numeric-looking ones, stays text, and no shown code assigns any
 * of them.
 */
package com.nordelia.app.entity.model;

public class RechargeAgencyModel {
    private String avatarUrl;
    /**
     * Kept as a String, so any arithmetic or comparison needs parsing by the caller first.
     */
    private String balance;
    private String payCounts;
    private String tgId;
    private String userId;
    private String userName;
    private String wsId;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBalance() {
        return balance;
    }

    public String getPayCounts() {
        return payCounts;
    }

    public String getTgId() {
        return tgId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getWsId() {
        return wsId;
    }
}
