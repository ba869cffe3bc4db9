/*
 * Holds a single read-only mode string, null when never filled.
 */
package com.nordelia.app.entity.model;

public class DepositThirdSortBean {
    private String mode;

    public String getMode() {
        return mode;
    }
}
