/*
 * Response type whose constructor passes its two strings, code and status, straight to
 * BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ResponseInvalidOrder extends BaseResponse {

    private Object data;

    public ResponseInvalidOrder(String code, String statusCode) {
        super(code, statusCode);
    }
}
