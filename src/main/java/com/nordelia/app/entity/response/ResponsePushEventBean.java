/*
 * Response wrapper whose payload is a DepositPushUploadModel. The constructor forwards code and
 * status to BaseResponse unchanged. The getter and setter work on the field directly, and getData
 * returns null until it is assigned.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DepositPushUploadModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponsePushEventBean extends BaseResponse {
    private DepositPushUploadModel data;


    public ResponsePushEventBean(String code, String statusCode) {
        super(code, statusCode);
    }

    public DepositPushUploadModel getData() {
        return data;
    }

    public void setData(DepositPushUploadModel data) {
        this.data = data;
    }
}
