/*
 * Pairs two ConfigModel settings under BaseBean, one for the bank account and one for the holder
 * name; both stay null until their setters run.
 */
package com.nordelia.app.entity.model;

import app.tool.com.lib.bean.base.BaseBean;

public class WithdrawConfigModel extends BaseBean {

    private ConfigModel bankAccount;
    private ConfigModel holderName;

    public ConfigModel getBankAccount() {
        return bankAccount;
    }

    public ConfigModel getHolderName() {
        return holderName;
    }

    public void setBankAccount(ConfigModel bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setHolderName(ConfigModel holderName) {
        this.holderName = holderName;
    }
}
