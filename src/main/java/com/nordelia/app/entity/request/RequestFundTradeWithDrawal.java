/*
 * Carries one withdrawal: amount, holderName, mobile and the collection account, given as a type
 * plus an id. All five are Strings stored unchanged, and the amount is never parsed here.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestFundTradeWithDrawal extends BaseRequest {
    private String amount;
    private String holderName;
    private String mobile;
    /**
     * The type and the id come from separate setters, so nothing here keeps them consistent with
     * each other.
     */
    private String collectionAccountType;
    private String collectionAccountId;

    public RequestFundTradeWithDrawal(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCollectionAccountId(String collectionAccountId) {
        this.collectionAccountId = collectionAccountId;
    }

    public void setCollectionAccountType(String collectionAccountType) {
        this.collectionAccountType = collectionAccountType;
    }
}
