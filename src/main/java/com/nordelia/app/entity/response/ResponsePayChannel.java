/*
 * Response wrapper that exposes a DepositPayChannel through a getter only. The constructor
 * forwards code and message to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DepositPayChannel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponsePayChannel extends BaseResponse {
    private DepositPayChannel data;

    public ResponsePayChannel(String code, String message) {
        super(code, message);
    }

    public DepositPayChannel getData() {
        return data;
    }
}
