/*
 * Describes one trade order and its outcome: direction, amount, rate, open and close prices and
 * times, settlement, result and status. Each position timestamp is a long kept beside a matching
 * display string, such as openPositionTimestamp beside openTime and closePositionTimestamp beside
 * closeTime. The setters store each value on its own and never keep such a pair in step, so a
 * caller that changes one must change the other. Prices and earning are strings, while amount and
 * rate are doubles.
 */
package com.nordelia.app.entity.model;

public class DealResultBean {
    /**
     * amount and rate are doubles, so arithmetic on them carries binary rounding; for example 0.1
     * + 0.2 gives 0.30000000000000004, which matters if the result is compared or shown without
     * formatting.
     */
    private double amount;
    /**
     * buySell, result and type are plain ints with no named constants here, so their meaning comes
     * from the code that sets and reads them, and an unset value reads as 0.
     */
    private int buySell;
    private long closePositionTimestamp;
    private String closePrice;
    private String closeTime;
    /**
     * earnColorId and iconResId can be set but have no getters here, so nothing can read them back
     * through this class.
     */
    private int earnColorId;
    /**
     * earning, openPrice and closePrice are strings; any sum or comparison must parse them first.
     */
    private String earning;
    private int iconResId;
    private String name;
    /**
     * openPositionTimestamp, closePositionTimestamp, orderTimestamp and settleTimestamp are longs
     * and read 0 when never set.
     */
    private long openPositionTimestamp;
    private String openPrice;
    private String openTime;
    private long orderTimestamp;
    private String productType;
    private double rate;
    private int result;
    private String resultPositionId;
    private long settleTimestamp;
    private String status;
    private String symbol;
    /**
     * timeUnit is an int and timeUnitType a String, and each is set on its own; nothing here ties
     * one to the other.
     */
    private int timeUnit;
    private String timeUnitType;
    /**
     * title has a setter but no getter, so it cannot be read back through this class.
     */
    private String title;
    private int type;
    private String userType;

    public double getAmount() {
        return amount;
    }

    public int getBuySell() {
        return buySell;
    }

    public long getClosePositionTimestamp() {
        return closePositionTimestamp;
    }

    public String getClosePrice() {
        return closePrice;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getEarning() {
        return earning;
    }

    public String getName() {
        return name;
    }

    public long getOpenPositionTimestamp() {
        return openPositionTimestamp;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public String getOpenTime() {
        return openTime;
    }

    public long getOrderTimestamp() {
        return orderTimestamp;
    }

    public String getProductType() {
        return productType;
    }

    public double getRate() {
        return rate;
    }

    public int getResult() {
        return result;
    }

    public String getResultPositionId() {
        return resultPositionId;
    }

    public long getSettleTimestamp() {
        return settleTimestamp;
    }

    public String getStatus() {
        return status;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    public String getTimeUnitType() {
        return timeUnitType;
    }

    public int getType() {
        return type;
    }

    public String getUserType() {
        return userType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBuySell(int buySell) {
        this.buySell = buySell;
    }

    public void setClosePositionTimestamp(long closePositionTimestamp) {
        this.closePositionTimestamp = closePositionTimestamp;
    }

    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setEarnColorId(int earnColorId) {
        this.earnColorId = earnColorId;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenPositionTimestamp(long openPositionTimestamp) {
        this.openPositionTimestamp = openPositionTimestamp;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setOrderTimestamp(long orderTimestamp) {
        this.orderTimestamp = orderTimestamp;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setResultPositionId(String resultPositionId) {
        this.resultPositionId = resultPositionId;
    }

    public void setSettleTimestamp(long settleTimestamp) {
        this.settleTimestamp = settleTimestamp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }

    public void setTimeUnitType(String timeUnitType) {
        this.timeUnitType = timeUnitType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
