/*
 * Represents one price point of a time line, holding price, change, timestamp, symbol and marker
 * fields. It can be filled from another entity or from a closed order's result. cloneTimeLine
 * pushes this point's time, first flag and price into a target entity. addNewCloseBeanByOrder
 * turns a DealResultBean into a point that is marked as first.
 */
package com.nordelia.app.entity;

import android.text.TextUtils;

import com.nordelia.app.entity.model.DealResultBean;

import java.math.BigDecimal;

public class CurrentTimeLineReturnEntity extends BaseEntity {
    @Override
    public String toString() {
        // Prints isFirst as its raw string, so an unset flag shows as "null" even though
        // getIsFirst reports false.
        return "CurrentTimeLineReturnEntity{" +
                "cp=" + cp +
                ", change=" + change +
                ", ct=" + ct +
                ", symbol='" + symbol + '\'' +
                ", mf='" + mf + '\'' +
                ", ff='" + ff + '\'' +
                ", it=" + it +
                ", isFirst='" + isFirst + '\'' +
                ", forceAdd=" + forceAdd +
                ", inf=" + inf +
                '}';
    }

    /**
     * 价格
     */
    private double cp;
    /**
     * 阀值
     */
    private double change;// 阀值
    /**
     * 时间
     */
    private long ct;//时间
    /**
     * 产品标记
     */
    private String symbol;
    /***
     * 市场标记
     */
    private String mf;
    private String ff;
    /***
     * 具体时间线类型
     */
    private int it;
    /**
     * 是否是第一个  1是
     */
    String isFirst;
    /**
     * 是否强制添加
     */
    private boolean forceAdd;

    /**
     * 信息
     */
    int inf;

    /**
     * Copies only ct, isFirst and cp from this entity into ent; every other field of ent, such as
     * symbol or change, keeps its own value.
     */
    public void cloneTimeLine(CurrentTimeLineReturnEntity ent) {
        ent.setPriceTime(ct);
        ent.setIsFirst(isFirst);
        ent.setCurrentPrice(cp);
    }

    /**
     * 根据平仓订单结束，产生一条新的价线
     *
     * @param dealResultBean 当前平仓价线
     */
    public void addNewCloseBeanByOrder(DealResultBean dealResultBean) {

        // A null or empty close price leaves cp at whatever it held before, while the first flag
        // and the settle time are set either way.
        if (!TextUtils.isEmpty(dealResultBean.getClosePrice())) {
            setCurrentPrice(new BigDecimal(dealResultBean.getClosePrice()).doubleValue());
        }
        setIsFirst("1");
        setPriceTime(dealResultBean.getSettleTimestamp());
    }

    public double getChange() {
        return change;
    }

    public double getCp() {
        return cp;
    }

    public String getFf() {
        return ff;
    }

    public int getInf() {
        return inf;
    }

    /**
     * Only the exact string "1" counts as true; null, empty or any other text, such as "0" or "
     * 1", gives false.
     */
    public boolean getIsFirst() {
        if (TextUtils.isEmpty(isFirst) || !isFirst.equals("1")) {
            return false;
        } else {
            return true;
        }
    }

    public int getIt() {
        return it;
    }

    public String getMf() {
        return mf;
    }

    public long getPriceTime() {
        return ct;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isForceAdd() {
        return forceAdd;
    }


    public void setChange(double change) {
        this.change = change;
    }

    /**
     * Writes the cp field that getCp reads; the setter's name differs from the field's name.
     */
    public void setCurrentPrice(double cp) {
        this.cp = cp;
    }

    public void setFf(String ff) {
        this.ff = ff;
    }

    public void setForceAdd(boolean forceAdd) {
        this.forceAdd = forceAdd;
    }

    public void setInf(int inf) {
        this.inf = inf;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public void setPriceTime(long ct) {
        this.ct = ct;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

}
