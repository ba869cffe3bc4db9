/*
 * Takes all symbols as one String, so the caller must join several symbols before setting them.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestProductListCP extends BaseRequest {
    private String symbols;

    public RequestProductListCP(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setSymbols(String symbols) {
        this.symbols = symbols;
    }
}
