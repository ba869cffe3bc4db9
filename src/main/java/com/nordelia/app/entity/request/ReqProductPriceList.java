/*
 * Holds productIds and symbols as single Strings, so the caller must join any list of several ids
 * or symbols before setting them.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class ReqProductPriceList extends BaseRequest {
    private String productIds;
    private String symbols;

    public ReqProductPriceList(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public void setSymbols(String symbols) {
        this.symbols = symbols;
    }
}
