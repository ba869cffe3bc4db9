/*
 * Read-only holder for an account's name, number and type, all Strings with no setters or
 * validation.
 */
package com.nordelia.app.entity.model;

public class ServerModel {
    private String accountName;
    private String accountNumber;
    private String accountType;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }
}
