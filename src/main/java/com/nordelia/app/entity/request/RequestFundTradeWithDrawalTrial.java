/*
 * Holds only an amount, as a String, with no parsing or check here.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestFundTradeWithDrawalTrial extends BaseRequest {
    private String amount;

    public RequestFundTradeWithDrawalTrial(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
