/*
 * Latest price for a symbol: currentPrice as a string and currentUnixTime as a long.
 */
package com.nordelia.app.entity.model;

public class CurrentProductModel {
    private String currentPrice;
    /**
     * currentUnixTime is a long, so an unset instance reads 0.
     */
    private long currentUnixTime;
    private String symbol;

    public String getCurrentPrice() {
        return currentPrice;
    }

    public long getCurrentUnixTime() {
        return currentUnixTime;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setCurrentUnixTime(long currentUnixTime) {
        this.currentUnixTime = currentUnixTime;
    }

    /**
     * symbol can be set but has no getter in this class, so it cannot be read back here.
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
