/*
 * Holds a single useType String, the same field RequestProductList and RequestProductDetail carry.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestProductAll extends BaseRequest {
    private String useType;

    public RequestProductAll(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
