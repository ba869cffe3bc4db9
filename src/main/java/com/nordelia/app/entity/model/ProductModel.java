/*
 * Describes one tradable product: names and symbol, price and change rate, trade bounds for real
 * and demo use, open days, trading time windows and several state flags. Only isLimited, name,
 * profit, select, showName and symbol can be written here. Every other field has a getter only and
 * keeps its default (null, 0 or false) unless filled by other means.
 */
package com.nordelia.app.entity.model;

import com.nordelia.app.entity.LimitTradeTimeBean;

import java.util.List;

public class ProductModel {
    /**
     * isLimited is a String while limitPeriod is a boolean; they are separate fields and neither
     * is derived from the other.
     */
    private String isLimited;
    private String name;
    /**
     * profit is a double, and setProfit stores it as given, with no rounding or range check.
     */
    private double profit;
    /**
     * select is the only writable flag, through setSelect and isSelect.
     */
    private boolean select;
    private String showName;
    private String symbol;
    private int accuracy;
    private double amount;
    private String changeRate;
    private String currentPrice;
    /**
     * demoAmount, demoMin and demoMax sit beside amount, min and max as a separate set of bounds;
     * nothing here ties the two sets together.
     */
    private double demoAmount;
    private double demoMax;
    private double demoMin;
    private double differential;
    private String exchangeName;
    private double max;
    /**
     * maxNumber is a String while max and min are doubles, so comparing them needs a parse first.
     */
    private String maxNumber;
    private double min;
    private String nextDay;
    private String openDay;
    private String platformName;
    /**
     * procudtId and productId are separate fields with separate getters; reading one never returns
     * the other's value.
     */
    private String procudtId;
    private String productId;
    private String productType;
    /**
     * getTradeTimeRespList returns the stored list itself, null when never filled.
     */
    private List<LimitTradeTimeBean> tradeTimeRespList;
    private boolean closed;
    private boolean limitPeriod;
    private boolean lock;
    private boolean oneClickAuto;

    public int getAccuracy() {
        return accuracy;
    }

    public double getAmount() {
        return amount;
    }

    public String getChangeRate() {
        return changeRate;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public double getDemoAmount() {
        return demoAmount;
    }

    public double getDemoMax() {
        return demoMax;
    }

    public double getDemoMin() {
        return demoMin;
    }

    public double getDifferential() {
        return differential;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public String getIsLimited() {
        return isLimited;
    }

    public double getMax() {
        return max;
    }

    public String getMaxNumber() {
        return maxNumber;
    }

    public double getMin() {
        return min;
    }

    public String getName() {
        return name;
    }

    public String getNextDay() {
        return nextDay;
    }

    public String getOpenDay() {
        return openDay;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getProcudtId() {
        return procudtId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public double getProfit() {
        return profit;
    }

    public String getShowName() {
        return showName;
    }

    public String getSymbol() {
        return symbol;
    }

    public List<LimitTradeTimeBean> getTradeTimeRespList() {
        return tradeTimeRespList;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isLimitPeriod() {
        return limitPeriod;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isOneClickAuto() {
        return oneClickAuto;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIsLimited(String isLimited) {
        this.isLimited = isLimited;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
