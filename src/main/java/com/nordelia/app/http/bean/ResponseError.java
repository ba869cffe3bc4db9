/*
 * Response that carries only a failure code and message, with no typed body.
 */
package com.nordelia.app.http.bean;

import com.nordelia.app.http.base.BaseResponse;

/**
 * 请求返回失败
 */
public class ResponseError extends BaseResponse {
    public ResponseError(String respCode, String respMessage) {
        super(respCode, respMessage);
    }
}
