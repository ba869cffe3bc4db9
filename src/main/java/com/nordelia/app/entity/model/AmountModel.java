/*
 * One amount option held as a string, plus a selected flag that is its only writable field.
 */
package com.nordelia.app.entity.model;

public class AmountModel {
    private boolean selected;
    private String amount;

    public String getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
