/*
 * Response wrapper that carries a single TransationModel as data, the same payload type
 * ResponseTradeDeposit uses. The constructor forwards code and status to BaseResponse, and getData
 * returns null until the field is assigned.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseTradeWithdrawal extends BaseResponse {

    private TransationModel data;

    public ResponseTradeWithdrawal(String code, String statusCode) {
        super(code, statusCode);
    }

    public TransationModel getData() {
        return data;
    }

    public void setData(TransationModel data) {
        this.data = data;
    }
}
