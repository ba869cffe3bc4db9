/*
 * Response type that adds nothing to BaseResponse; both constructor strings pass straight through.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ResponseLike extends BaseResponse {

    public ResponseLike(String code, String statusCode) {
        super(code, statusCode);
    }
}
