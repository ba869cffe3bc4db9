/*
 * Holds the last symbol and its profit as a pair of stored values, with no derived logic.
 */
package com.nordelia.app.entity;

public class HomeDialogBean {
    private double lastProfit;
    private String lastSymbol;

    public double getLastProfit() {
        return lastProfit;
    }

    public String getLastSymbol() {
        return lastSymbol;
    }

    public void setLastProfit(double lastProfit) {
        this.lastProfit = lastProfit;
    }

    public void setLastSymbol(String lastSymbol) {
        this.lastSymbol = lastSymbol;
    }
}
