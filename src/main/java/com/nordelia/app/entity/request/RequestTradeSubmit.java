/*
 * Trade submission body filled field by field through setters. amount and profit are Strings, so
 * any number formatting happens in the caller. oneClick and timeUnit are ints and quotationTime is
 * a long, so if never set they stay 0 instead of null.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestTradeSubmit extends BaseRequest {
    private String amount;
    private String buySell;
    private String guide;
    /**
     * Stored as the int it is given; this class checks no range.
     */
    private int oneClick;
    private String profit;
    private long quotationTime;
    private String symbol;
    private int timeUnit;
    private String timeUnitType;

    public RequestTradeSubmit(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBuySell(String buySell) {
        this.buySell = buySell;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setOneClick(int oneClick) {
        this.oneClick = oneClick;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setQuotationTime(long quotationTime) {
        this.quotationTime = quotationTime;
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
}
