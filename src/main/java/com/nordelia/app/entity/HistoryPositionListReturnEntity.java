/*
 * Holds one position record for a history list, mostly as plain stored fields. The int result
 * drives several derived getters. getFinalPrice and getStatusContent pick a localized status
 * string from result and resultAmount and store it into statusContent. isResultable and isRunning
 * overwrite their own flags from result on every read, so setters for those values count only
 * until the matching getter runs. Price getters return "0" for empty strings, getGrossProfit
 * rounds to two decimals, and date strings come from TimeUtil. Localized strings are read through
 * MyApplication.getInstance(), which must be ready before those getters are called.
 */
package com.nordelia.app.entity;

import android.text.TextUtils;

import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.util.TimeUtil;

import java.math.BigDecimal;

/**
 * 历史订单
 */
public class HistoryPositionListReturnEntity extends BaseEntity {
    private double amount;
    private String bonusAmount;

    /**
     * Set only through setFirstItem; nothing here derives it from a position in a list.
     */
    private boolean isFirstItem = false;
    private int buySell;
    /**
     * 平仓时间
     */
    private long closePositionTimestamp;
    private String closePrice;
    /**
     * 平仓时间
     */
    private long closeTime;
    /**
     * 平仓类型
     */
    private int closeType;

    /**
     * Stores whatever is given, including null; getClosePrice turns null or empty into "0" when
     * read.
     */
    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    private String code;
    private int codeId;
    private double deferred;
    /**
     * 最新单价
     */
    private String currentPrice = "--";
    /**
     * 最新时间
     */
    private String currentTime = "--";
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * 最终单价
     */
    private String finalPrice;
    /**
     * 总盈利
     */
    private String grossProfit;
    /**
     * 买入手数
     */
    private int handle;
    /**
     * 交易id
     */
    private long id;
    private String name;

    /**
     * 持仓费
     */
    private double openCharge;
    /**
     * 开仓时支付金额
     */
    private double openCost;
    /**
     * 开仓时间
     */
    private long openPositionTimestamp;
    /**
     * 开仓价格
     */
    private String openPrice;
    private long openPositionTime;
    /**
     * 委托成功时间
     */
    private long orderTimestamp;

    /**
     * 订单时间
     *
     */
    private long positionTime;

    private String symbol;
    /**
     * 0 持仓中; 1 正确; -1 错误
     */
    private int result;
    /**
     * 最终总盈利
     */
    private String resultAmount;

    /**
     * 是否结算
     */
    private boolean isResultable;
    /**
     * 是否正在持仓
     */
    private boolean isRunning;

    private long settleTimestamp;


    private long positionId;
    /**
     * Stored and returned as-is; no method here reads timeToal.
     */
    private long timeToal;
    private String typeCode;


    private String timeUnitType;
    private String strOpenDate;
    private String strOpenTime;
    /**
     * 平仓日期
     */
    private String strCloseDate;
    /**
     * 平仓时间
     */
    private String strCloseTime;

    private boolean isDeferred;
    private int isActual;
    /**
     * 是否正确
     */
    private boolean isCorrect;
    /**
     * interval, limit and stop are plain stored doubles. stop is not the stopPrice local that the
     * status getters parse from resultAmount.
     */
    private double interval;
    private double limit;
    private double stop;

    private String productModel;
    private int timeUnit;
    private String activity;
    /**
     * 标识
     */
    private boolean titleItem;
    private int imgId;
    private String productType;
    private String productId;
    /**
     * 状态文字
     */
    private String statusContent;


    public String getActivity() {
        return activity;
    }

    public double getAmount() {
        return amount;
    }

    public String getBonusAmount() {
        return bonusAmount;
    }

    public int getBuySell() {
        return buySell;
    }

    /**
     * Gets close position timestamp.
     */

    public long getClosePositionTimestamp() {
        return closePositionTimestamp;
    }

    /**
     * A null or empty closePrice reads as "0", so a caller that parses it gets a number instead of
     * failing. A non-empty, non-numeric value is returned unchanged.
     */
    public String getClosePrice() {
        if (TextUtils.isEmpty(closePrice))
            return "0";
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

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public double getDeferred() {
        return deferred;
    }

    public long getEndTime() {
        return endTime;
    }


    /**
     * 1 正确; -1 错误
     */
    public String getFinalPrice() {
        // result 1 means correct, as the field note says. Any other value, including 0 for a
        // running position, takes the else branch. Either way finalPrice ends up equal to
        // resultAmount, so a value passed to setFinalPrice is replaced on the next read, and
        // statusContent is rewritten as a side effect.
        if (result == 1) {
            finalPrice = resultAmount;
            setStatusContent(MyApplication.getInstance().getResources().getString(R.string.tv_correct));
        } else {
            setStatusContent(MyApplication.getInstance().getResources().getString(R.string.tv_incorrect));
            try {
                // A null resultAmount counts as 0. A non-numeric string throws
                // NumberFormatException, which is swallowed below, so the status stays
                // tv_incorrect. Example: result -1 with "12.5" gives tv_lever, and with "0" gives
                // tv_incorrect.
                double stopPrice = resultAmount == null ? 0 : Double.parseDouble(resultAmount);
                if (stopPrice != 0) {
                    setStatusContent(MyApplication.getInstance().getResources().getString(R.string.tv_lever));
                }
            } catch (NumberFormatException e) {
            }
            finalPrice = resultAmount;
        }
        return finalPrice;
    }

    public double getGrossProfit() {
        if (TextUtils.isEmpty(grossProfit))
            return 0f;
        // BigDecimal keeps the string's exact decimal value and then rounds to two places with
        // ROUND_HALF_DOWN, so "1.235" becomes 1.23 and "1.236" becomes 1.24. A non-numeric string
        // makes the BigDecimal constructor throw NumberFormatException, which is not caught here.
        return new BigDecimal(grossProfit).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    public int getHandle() {
        return handle;
    }

    public long getId() {
        return id;
    }

    public int getImgId() {
        return imgId;
    }

    public double getInterval() {
        return interval;
    }

    public int getIsActual() {
        return isActual;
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

    public long getOpenPositionTime() {
        return openPositionTime;
    }

    public long getOpenPositionTimestamp() {
        return openPositionTimestamp;
    }

    public String getOpenPrice() {
        // Same substitution as getClosePrice: a null or empty openPrice reads as "0".
        if (TextUtils.isEmpty(openPrice))
            return "0";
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

    public long getSettleTimestamp() {
        return settleTimestamp;
    }

    /**
     * Gets status content.
     *
     * @return the status content
     */

    public String getStatusContent() {
        // Repeats the status choice of getFinalPrice without touching finalPrice. statusContent is
        // recomputed on every read, so a value from setStatusContent never survives a call to this
        // getter.
        if (result == 1) {
            setStatusContent(MyApplication.getInstance().getResources().getString(R.string.tv_correct));
        } else {
            setStatusContent(MyApplication.getInstance().getResources().getString(R.string.tv_incorrect));
            try {
                // Example: result 0 with resultAmount "5" still reaches this branch and yields
                // tv_lever, because this check does not require result -1.
                double stopPrice = resultAmount == null ? 0 : Double.parseDouble(resultAmount);
                if (stopPrice != 0) {
                    setStatusContent(MyApplication.getInstance().getResources().getString(R.string.tv_lever));
                }
            } catch (NumberFormatException e) {
            }
        }
        return statusContent;
    }

    public double getStop() {
        return stop;
    }

    public String getStrCloseDate() {
        // closeTime is multiplied by 1000 before formatting, so it is treated as seconds and
        // turned into milliseconds; 90 becomes 90000. The result overwrites strCloseDate, so
        // setStrCloseDate has no effect on what this returns.
        strCloseDate = TimeUtil.formatDotMonthDayYear(closeTime * 1000);
        return strCloseDate;
    }

    public String getStrCloseTime() {
        return strCloseTime;
    }



    public String getStrOpenDate() {
        return strOpenDate;
    }

    public String getStrOpenTime() {
        return strOpenTime;
    }
    public String getStrPositionTime(){
        // orderTimestamp goes to TimeUtil.formatTimeMillis unscaled, while getStrCloseDate
        // multiplies closeTime by 1000 first.
        return TimeUtil.formatTimeMillis(orderTimestamp);
    }


    public String getSymbol() {
        return symbol;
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

    public boolean isCorrect() {
        return isCorrect;
    }

    public boolean isDeferred() {
        return isDeferred;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public boolean isLever() {
        try {
            double stopPrice = resultAmount == null ? 0 : Double.parseDouble(resultAmount);
            // Stricter than the status getters: result must be exactly -1 and resultAmount must
            // parse to a non-zero value. Result 0 with "5" gives false here, even though
            // getStatusContent reports tv_lever.
            if (result == -1 && stopPrice != 0) {
                return true;
            }
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isResultable() {
        // isResultable is recomputed from result on every read, so setResultable only affects the
        // field until this runs.
        if (result == 1)
            isResultable = true;
        else
            isResultable = false;
        return isResultable;
    }

    public boolean isRunning() {
        // result 0 marks a position that is still held. The flag is recomputed here and replaces
        // any value from setRunning.
        if (result == 0)
            isRunning = true;
        else
            isRunning = false;
        return isRunning;
    }

    public boolean isTitleItem() {
        return titleItem;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBuySell(int buySell) {
        this.buySell = buySell;
    }

    /**
     * Sets close position timestamp.
     */

    public void setClosePositionTimestamp(long closePositionTimestamp) {
        this.closePositionTimestamp = closePositionTimestamp;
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
     * isCorrect is stored on its own and is not derived from result, unlike isResultable.
     */
    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    /**
     * currentPrice and currentTime start as "--" until set; passing null here makes the getter
     * return null.
     */
    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDeferred(double deferred) {
        this.deferred = deferred;
    }

    /**
     * Two setDeferred overloads share the name: the double version fills deferred, and this
     * boolean version fills isDeferred.
     */
    public void setDeferred(boolean deferred) {
        isDeferred = deferred;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Any value set here is replaced by resultAmount on the next getFinalPrice call.
     */
    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public void setGrossProfit(String grossProfit) {
        this.grossProfit = grossProfit;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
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

    /**
     * Set open cost.
     */
    public void setOpenCost(double openCost) {
        this.openCost = openCost;
    }

    /**
     * Set open position timestamp.
     */
    public void setOpenPositionTimestamp(long openPositionTimestamp) {
        this.openPositionTimestamp = openPositionTimestamp;
    }

    /**
     * Set open price.
     */
    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    /**
     * Set order timestamp.
     */

    public void setOrderTimestamp(long orderTimestamp) {
        this.orderTimestamp = orderTimestamp;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public void setPositionTime(long positionTime) {
        this.positionTime = positionTime;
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

    /**
     * result feeds getFinalPrice, getStatusContent, isLever, isResultable and isRunning. Those
     * values follow a new result only when their getters are called.
     */
    public void setResult(int result) {
        this.result = result;
    }

    public void setResultable(boolean resultable) {
        isResultable = resultable;
    }

    /**
     * 是否正在持仓
     */
    public void setRunning(boolean running) {
        isRunning = running;
    }

    /**
     * Sets settle timestamp.
     */

    public void setSettleTimestamp(long settleTimestamp) {
        this.settleTimestamp = settleTimestamp;
    }

    public void setStatusContent(String statusContent) {
        this.statusContent = statusContent;
    }

    public void setStop(double stop) {
        this.stop = stop;
    }

    /**
     * getStrCloseDate overwrites this field from closeTime, so a value set here is not what that
     * getter returns.
     */
    public void setStrCloseDate(String strCloseDate) {
        this.strCloseDate = strCloseDate;
    }

    public void setStrCloseTime(String strCloseTime) {
        this.strCloseTime = strCloseTime;
    }

    public void setStrOpenDate(String strOpenDate) {
        this.strOpenDate = strOpenDate;
    }

    public void setStrOpenTime(String strOpenTime) {
        this.strOpenTime = strOpenTime;
    }

    public void setTimeToal(long timeToal) {
        this.timeToal = timeToal;
    }


    public void setTimeUnitType(String timeUnitType) {
        this.timeUnitType = timeUnitType;
    }

    public void setTitleItem(boolean titleItem) {
        this.titleItem = titleItem;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

}
