/*
 * Response whose data is an AmountListModel for deposits. Code and message go to BaseResponse, and
 * setData replaces the model whole.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.AmountListModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseDepositAmount extends BaseResponse {

    private AmountListModel data;

    public ResponseDepositAmount(String errCode, String message) {
        super(errCode, message);
    }

    public AmountListModel getData() {
        return data;
    }

    public void setData(AmountListModel data) {
        this.data = data;
    }


}
