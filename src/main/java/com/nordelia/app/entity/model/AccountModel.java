/*
 * Read-only bound phone number with its verification flag; the flag is false when never filled.
 */
package com.nordelia.app.entity.model;

public class AccountModel {
    private String phone;
    private boolean verify;

    public String getPhone() {
        return phone;
    }

    /**
     * Whether the bound phone number has been verified.
     */
    public boolean hasVerify() {
        return verify;
    }
}
