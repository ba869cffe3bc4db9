/*
 * Carries a user's gaid value along with account number, email, source, user id and user name,
 * each settable through its own setter.
 */
package com.nordelia.app.entity;

public class UserGAIDEntity {
    private String accountNumber;
    private String email;
    private String gaid;
    private String source;
    private String userId;
    private String userName;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getGaid() {
        return gaid;
    }

    public String getSource() {
        return source;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * email can be written but has no getter here, so it cannot be read back through this class's
     * methods.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
