/*
 * Response wrapper that carries a PayInfoModel as data. The constructor forwards code and status
 * to BaseResponse, and getData returns null until the field is assigned.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponsePayInfo extends BaseResponse {

    private PayInfoModel data;

    public ResponsePayInfo(String code, String statusCode) {
        super(code, statusCode);
    }


    public PayInfoModel getData() {
        return data;
    }

    public void setData(PayInfoModel data) {
        this.data = data;
    }
}
