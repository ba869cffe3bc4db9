/*
 * Wraps a single read-only amount, kept as a String rather than a number.
 */
package com.nordelia.app.entity.model;

public class TradeAmountListModel {
    private String amount;

    public String getAmount() {
        return amount;
    }
}
