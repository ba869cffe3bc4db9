/*
 * Carries a queryDate as a String, so its date format is whatever the caller supplies.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestQua extends BaseRequest {
    private String queryDate;

    public RequestQua(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }
}
