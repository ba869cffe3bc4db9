/*
 * A BaseRequest with a single source String, null until setSource stores a value.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestBalance extends BaseRequest {
    private String source;

    public RequestBalance(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setSource(String source) {
        this.source = source;
    }
}
