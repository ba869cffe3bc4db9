/*
 * Response holding a BalanceModel. The error code and message go to BaseResponse, while data is
 * filled through setData.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseBalance extends BaseResponse {
    private BalanceModel data;

    public ResponseBalance(String errCode, String message) {
        super(errCode, message);
    }


    public BalanceModel getData() {
        return data;
    }

    public void setData(BalanceModel data) {
        this.data = data;
    }
}
