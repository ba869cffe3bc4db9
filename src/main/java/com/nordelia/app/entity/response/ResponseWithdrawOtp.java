/*
 * Response wrapper whose payload is a WithdrawCheck model. The constructor forwards code and
 * status to BaseResponse, and getData returns null until setData or other code assigns the field.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.WithdrawCheck;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseWithdrawOtp extends BaseResponse {

    private WithdrawCheck data;

    public ResponseWithdrawOtp(String code, String statusCode) {
        super(code, statusCode);
    }

    public WithdrawCheck getData() {
        return data;
    }

    public void setData(WithdrawCheck data) {
        this.data = data;
    }
}
