/*
 * Response with no payload of its own; only the respCode and respMessage kept by BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ResponseUpdateKyc extends BaseResponse {

    public ResponseUpdateKyc(String respCode, String respMessage) {
        super(respCode, respMessage);
    }
}
