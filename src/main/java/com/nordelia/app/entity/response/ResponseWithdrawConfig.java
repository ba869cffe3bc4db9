/*
 * Response wrapper that carries a WithdrawConfigModel as data. The constructor forwards code and
 * status to BaseResponse unchanged. The accessors read and write the field directly, and getData
 * returns null until it is set.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.WithdrawConfigModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseWithdrawConfig extends BaseResponse {

    private WithdrawConfigModel data;

    public ResponseWithdrawConfig(String code, String statusCode) {
        super(code, statusCode);
    }

    public WithdrawConfigModel getData() {
        return data;
    }

    public void setData(WithdrawConfigModel data) {
        this.data = data;
    }

}
