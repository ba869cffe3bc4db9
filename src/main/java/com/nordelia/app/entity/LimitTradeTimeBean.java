/*
 * Holds one choice of limitType, timeUnit and timeUnitType, plus a selected flag, without
 * extending BaseEntity.
 */
package com.nordelia.app.entity;

public class LimitTradeTimeBean {
    private int    limitType;
    private int    timeUnit;
    private String timeUnitType;
    /**
     * isSelect starts false; it is read through isSelect() and written through setSelect, which
     * drops the is prefix.
     */
    private boolean isSelect;

    public int getLimitType() {
        return limitType;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    public String getTimeUnitType() {
        return timeUnitType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }

    public void setTimeUnitType(String timeUnitType) {
        this.timeUnitType = timeUnitType;
    }
}
