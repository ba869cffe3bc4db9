/*
 * Describes a symbol with its exchangeName, platformName and an int aType, and extends BaseEntity;
 * the accessors read and write the fields unchanged.
 */
package com.nordelia.app.entity;

public class SymbolInfosEntity extends BaseEntity {
    private int aType;
    private String exchangeName;
    private String platformName;
    private String symbol;

    /**
     * The aType accessors are named getAType and setAType, with a capital A after get and set.
     */
    public int getAType() {
        return aType;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setAType(int aType) {
        this.aType = aType;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
