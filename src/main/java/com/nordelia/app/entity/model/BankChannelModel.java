/*
 * Read-only bank account details: holder name, account number, account id, bank name and IFSC
 * code, all strings with no setters, so each is null when never filled.
 */
package com.nordelia.app.entity.model;

public class BankChannelModel {
    private String accountName;
    private String accountNo;
    private String bankAccountId;
    private String bankName;
    private String ifscCode;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankAccountId() {
        return bankAccountId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }
}
