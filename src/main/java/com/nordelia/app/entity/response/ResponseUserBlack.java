/*
 * Response type whose constructor passes code and status to BaseResponse; its data is typed as
 * Object.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ResponseUserBlack extends BaseResponse{

    private Object data;
    public ResponseUserBlack(String code, String statusCode) {
        super(code, statusCode);
    }
}
