/*
 * Carries a checkOutVersion String, separate from the inherited version field, which its setter
 * stores unchanged.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestDepositPayType extends BaseRequest {
    private String checkOutVersion;

    public RequestDepositPayType(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setCheckOutVersion(String checkOutVersion) {
        this.checkOutVersion = checkOutVersion;
    }
}
