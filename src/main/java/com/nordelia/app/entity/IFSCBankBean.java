/*
 * Read-only branch record with no setters, filled by JSON parsing as GsonUtil.parseJson does;
 * absent fields stay null. ifscPrefix holds a bank's prefix in one place and a full branch code in
 * another.
 */
package com.nordelia.app.entity;

public class IFSCBankBean {
    private String address;
    private String bankName;
    private String branch;
    private String ifscPrefix;

    public String getAddress() {
        return address;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranch() {
        return branch;
    }

    public String getIfscPrefix() {
        return ifscPrefix;
    }
}
