/*
 * Pairs a read-only accountNumber with a mutable select flag, which starts false until setSelect
 * changes it.
 */
package com.nordelia.app.entity.model;

public class RegisterEmailModel {
    private boolean select;
    private String accountNumber;

    public String getAccountNumber() {
        return accountNumber;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
