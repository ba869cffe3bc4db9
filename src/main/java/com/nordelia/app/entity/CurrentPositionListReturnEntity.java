/*
 * Holds one entry of the current position list as a mutable bean with getters and setters over
 * trade amounts, prices, timestamps and display flags. A few getters transform the field instead
 * of returning it as is. The open and close price getters substitute "0" for a null or empty
 * string, and getGrossProfit parses its stored text into a double rounded to two decimals. The two
 * getStr getters format timestamps through TimeUtil. Nothing here checks fields against each
 * other, so related values such as the deferred amount and the deferred flag stay consistent only
 * if whoever fills the bean keeps them so.
 */
package com.nordelia.app.entity;

import android.text.TextUtils;

import com.nordelia.app.util.TimeUtil;

import java.math.BigDecimal;

/**
 * 当前持仓列表
 */

public class CurrentPositionListReturnEntity extends BaseEntity {
    /**
     * 操作金额
     */
    private double amount;     //点击百分比后，获取的总金额
    /**
     * 操作买卖方向
     */
    private int buySell;//   0-涨1-跌
    /**
     * 操作平仓时间
     */
    private long closePositionTimestamp;
    /**
     * 操作平仓价
     */
    private String closePrice;
    /**
     * 操作 结束（平仓）时间
     */
    private long closeTime;
    /**
     * 操作 结束类型
     */
    private int closeType;
    /**
     * 操作 产品交易码
     */
    private String code;
    /**
     * 操作 列表中产品交易码
     */
    private int codeId;
    /**
     * 操作 锁保证金
     */
    private double deferred;
    /**
     * 操作 enTime
     */
    private long doPositionTime;
    /**
     * 操作 endTime
     */
    private long endTime;
    /**
     * 操作 result 盈亏
     */
    private String grossProfit;
    /**
     * 操作 产品ID
     */
    private long id;
    /**
     * 操作 图表刷新频率
     */
    private double interval;
    /**
     * 操作 限价平仓
     */
    private double limit;
    /**
     * 产品名称  点击操作之后，可以有该字段
     */
    private String name;
    /**
     * 操作开仓手续费
     */
    private double openCharge;
    /**
     * 操作开仓服务费
     */
    private double openCost;
    /**
     * 操作开仓时间
     */
    private long openPositionTimestamp;
    /**
     * 操作开仓价
     */
    private String openPrice;
    /**
     * 操作当前时间
     */
    private long orderTimestamp;
    /**
     * 操作持仓即操作ID
     */
    private long positionId;
    /**
     * 操作之后点击的时间，用于显示
     */
    private long positionTime;

    /**
     * Kept as text, separate from the numeric id field; nothing in this class converts between the
     * two.
     */
    private String productId;

    /**
     * 属于哪一种市场
     */
    private String productType;
    /**
     * 产品周期模式
     */
    private String productModel;

    /**
     * 倒计时 -100 代表没有触发  （秒）
     */
    private int timeDown = -100;
    /**
     * Written and read only through setTimeToal and getTimeToal; the class sets no relation
     * between it and timeDown.
     */
    private long timeToal;

    /**
     * Boolean counterpart of the numeric deferred field, set by the boolean overload
     * setDeferred(boolean) and read by isDeferred, so the two values can disagree.
     */
    private boolean isDeferred;
    private long settleTimestamp;//结束时间

    /**
     * 是否显示进度条
     */
    private boolean isShow;

    private double stop;
    private int result;
    private String resultAmount;
    private String symbol;
    private String typeCode;
    private int timeUnit;
    private String timeUnitType;

    /**
     * item 产品结构变化（头部上下箭头变动）
     */
    private boolean productChanged = false;

    /**
     * 是否是1号位同号
     */
    private int samePricePosition = 0;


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
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so this never
        // returns null: an unset close price reads as "0".
        if (TextUtils.isEmpty(closePrice)) {
            return "0";
        }
        return closePrice;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public int getCloseType() {
        return closeType;
    }

    public String getCode() {
        return code;
    }

    public int getCodeId() {
        return codeId;
    }

    public double getDeferred() {
        return deferred;
    }

    public long getDoPositionTime() {
        return doPositionTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getGrossProfit() {
        // Parses the stored text with BigDecimal and rounds to two decimals with HALF_DOWN, where
        // exact ties go toward zero: "12.345" gives 12.34, "12.346" gives 12.35 and "-1.005" gives
        // -1.0. Unlike the price getters there is no empty check, so a null string throws
        // NullPointerException and an empty or non-numeric one throws NumberFormatException.
        return new BigDecimal(grossProfit).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public long getId() {
        return id;
    }

    public double getInterval() {
        return interval;
    }

    public double getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public double getOpenCharge() {
        return openCharge;
    }

    public double getOpenCost() {
        return openCost;
    }

    public long getOpenPositionTimestamp() {
        return openPositionTimestamp;
    }

    public String getOpenPrice() {
        // Same fallback as getClosePrice: null or empty yields "0", and any other text is returned
        // unchanged.
        if (TextUtils.isEmpty(openPrice)) {
            return "0";
        }
        return openPrice;
    }

    public long getOrderTimestamp() {
        return orderTimestamp;
    }

    public long getPositionId() {
        return positionId;
    }

    public long getPositionTime() {
        return positionTime;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductType() {
        return productType;
    }

    public int getResult() {
        return result;
    }

    public String getResultAmount() {
        return resultAmount;
    }

    public int getSamePricePosition() {
        return samePricePosition;
    }

    public long getSettleTimestamp() {
        return settleTimestamp;
    }

    public double getStop() {
        return stop;
    }

    public String getStrCloseTime() {
        // Formats settleTimestamp, not closeTime or closePositionTimestamp, so the displayed close
        // time follows whatever setSettleTimestamp stored.
        return TimeUtil.formatTimeMillis(settleTimestamp);
    }

    public String getStrPositionTime() {
        // Formats orderTimestamp rather than positionTime or openPositionTimestamp.
        return TimeUtil.formatTimeMillis(orderTimestamp);
    }

    public String getSymbol() {
        return symbol;
    }

    public int getTimeDown() {
        // Returns -100 until setTimeDown is called, because the field starts there rather than at
        // 0.
        return timeDown;
    }

    public long getTimeToal() {
        return timeToal;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    public String getTimeUnitType() {
        return timeUnitType;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public boolean isDeferred() {
        return isDeferred;
    }

    public boolean isProductChanged() {
        // False unless setProductChanged has been called with true, because the field is
        // initialised to false.
        return productChanged;
    }

    public boolean isShow() {
        return isShow;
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

    /**
     * Any string is kept as given; null or empty is only mapped to "0" when it is read.
     */
    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeId(int codeId) {
        this.codeId = codeId;
    }

    /**
     * Overloaded with setDeferred(double) below. A boolean argument writes the isDeferred flag and
     * a double argument writes the deferred amount, so the argument's type decides which field
     * changes.
     */
    public void setDeferred(boolean deferred) {
        isDeferred = deferred;
    }

    public void setDoPositionTime(long doPositionTime) {
        this.doPositionTime = doPositionTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Stores the raw text unchecked; it is only parsed in getGrossProfit, so a bad string fails
     * there rather than here.
     */
    public void setGrossProfit(String grossProfit) {
        this.grossProfit = grossProfit;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInterval(double interval) {
        this.interval = interval;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenCharge(double openCharge) {
        this.openCharge = openCharge;
    }

    public void setOpenCost(double openCost) {
        this.openCost = openCost;
    }

    public void setOpenPositionTimestamp(long openPositionTimestamp) {
        this.openPositionTimestamp = openPositionTimestamp;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public void setOrderTimestamp(long orderTimestamp) {
        this.orderTimestamp = orderTimestamp;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public void setPositionTime(long positionTime) {
        this.positionTime = positionTime;
    }

    public void setProductChanged(boolean productChanged) {
        this.productChanged = productChanged;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSamePricePosition(int samePricePosition) {
        this.samePricePosition = samePricePosition;
    }

    public void setSettleTimestamp(long settleTimestamp) {
        this.settleTimestamp = settleTimestamp;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStop(double stop) {
        this.stop = stop;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTimeDown(int timeDown) {
        // Overwrites the -100 starting value; passing -100 again puts the field back in its
        // untriggered state.
        this.timeDown = timeDown;
    }

    public void setTimeToal(long timeToal) {
        this.timeToal = timeToal;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }

    public void setTimeUnitType(String timeUnitType) {
        this.timeUnitType = timeUnitType;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * Numeric overload that stores the deferred amount read back by getDeferred; it leaves the
     * isDeferred flag untouched.
     */
    public void setDeferred(double deferred) {
        this.deferred = deferred;
    }
}
