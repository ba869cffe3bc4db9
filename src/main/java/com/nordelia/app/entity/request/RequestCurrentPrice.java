/*
 * Names one symbol as a String, and nothing here checks its format or case.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestCurrentPrice extends BaseRequest {
    private String symbol;

    public RequestCurrentPrice(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
