/*
 * Response type that adds no fields; its constructor passes code and status to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ResponseOrderTimeStatus extends BaseResponse {


    public ResponseOrderTimeStatus(String code, String statusCode) {
        super(code, statusCode);

    }


}
