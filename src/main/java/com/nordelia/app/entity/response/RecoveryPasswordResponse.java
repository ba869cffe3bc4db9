/*
 * Response for a password recovery request: code and message go to BaseResponse, and data holds an
 * OtpResponseModel that is read and replaced through its accessors.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.OtpResponseModel;
import com.nordelia.app.http.base.BaseResponse;

public class RecoveryPasswordResponse extends BaseResponse {
    private OtpResponseModel data;

    public RecoveryPasswordResponse(String code, String msg) {
        super(code, msg);
    }

    public OtpResponseModel getData() {
        return data;
    }

    public void setData(OtpResponseModel data) {
        this.data = data;
    }
}
