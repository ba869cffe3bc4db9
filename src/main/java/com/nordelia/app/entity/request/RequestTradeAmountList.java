/*
 * Request whose only own field is tradeType, set before sending; reqId and reqUrl are held by
 * BaseRequest.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestTradeAmountList extends BaseRequest {
    private String tradeType;

    public RequestTradeAmountList(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
