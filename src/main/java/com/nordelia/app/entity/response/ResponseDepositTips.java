/*
 * Response holding a DepositTips model, exposed through getData with no setter in the class.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DepositTips;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseDepositTips extends BaseResponse {

    private DepositTips data;

    public ResponseDepositTips(String errCode, String message) {
        super(errCode, message);
    }

    public DepositTips getData() {
        return data;
    }


}
