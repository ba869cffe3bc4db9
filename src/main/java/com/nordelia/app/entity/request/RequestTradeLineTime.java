/*
 * Request for one symbol's time line, with symbol, queryDate and interval set separately. interval
 * is an int, so if never set it stays 0 rather than null.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestTradeLineTime extends BaseRequest {
    private int interval;
    private String queryDate;
    private String symbol;

    public RequestTradeLineTime(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
