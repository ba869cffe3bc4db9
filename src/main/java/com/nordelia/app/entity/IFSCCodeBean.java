/*
 * Holds one bank branch record identified by an ifsc value, together with bank code and name,
 * branch, branch number, city and state, all as strings.
 */
package com.nordelia.app.entity;

public class IFSCCodeBean {
    private String bankCode;
    private String bankName;
    private String bank;
    private String branch;
    private String branchNumber;
    private String city;
    private String ifsc;
    private String state;

    public String getBank() {
        return bank;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranch() {
        return branch;
    }

    public String getBranchNumber() {
        return branchNumber;
    }

    public String getCity() {
        return city;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getState() {
        return state;
    }

    /**
     * Only bankCode and bankName can be written through this class. bank, branch, branchNumber,
     * city, ifsc and state have getters only, so they stay null unless they are filled by other
     * means.
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
