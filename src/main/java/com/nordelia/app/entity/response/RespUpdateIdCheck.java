/*
 * Response with no payload field; it only forwards the code and message to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class RespUpdateIdCheck extends BaseResponse {

    public RespUpdateIdCheck(String code, String msg) {
        super(code, msg);
    }

}
