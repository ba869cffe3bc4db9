/*
 * Response wrapper whose payload is a single String. The constructor passes code and message
 * straight to BaseResponse, with plain accessors for data.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ResponseGGSKE extends BaseResponse{

    private String data;

    public ResponseGGSKE(String code, String message) {
        super(code, message);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
