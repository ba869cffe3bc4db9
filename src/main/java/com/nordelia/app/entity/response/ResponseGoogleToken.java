/*
 * Response wrapper whose payload is an untyped Object, so callers must cast it. The constructor
 * forwards code and message to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ResponseGoogleToken extends BaseResponse {

    private Object data;

    public ResponseGoogleToken(String code, String message) {
        super(code, message);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
