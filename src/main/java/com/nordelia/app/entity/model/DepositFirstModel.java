/*
 * Holds a read-only isFirst value, kept as a String rather than a boolean.
 */
package com.nordelia.app.entity.model;

public class DepositFirstModel {
    private String isFirst;

    public String getIsFirst() {
        return isFirst;
    }
}
