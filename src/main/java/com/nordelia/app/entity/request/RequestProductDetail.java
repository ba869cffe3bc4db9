/*
 * Names one product by symbol and pairs it with a useType; both Strings are stored as given and
 * stay null when unset.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestProductDetail extends BaseRequest {
    private String symbol;
    private String useType;

    public RequestProductDetail(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
