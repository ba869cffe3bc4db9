/*
 * Response carrying a DepositTypeModel in data. The error code and message go to BaseResponse, and
 * setData replaces the model.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DepositTypeModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseDepositType extends BaseResponse {

    private DepositTypeModel data;

    public ResponseDepositType(String errCode, String message) {
        super(errCode, message);
    }

    public DepositTypeModel getData() {
        return data;
    }

    public void setData(DepositTypeModel data) {
        this.data = data;
    }


}
