/*
 * Response wrapper that carries an OtpCodeModel as data. The constructor forwards code and status
 * to BaseResponse, and the accessors read and write the field directly.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.OtpCodeModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseOtpCode extends BaseResponse {

    private OtpCodeModel data;


    public ResponseOtpCode(String code, String statusCode) {
        super(code, statusCode);
    }

    public OtpCodeModel getData() {
        return data;
    }

    public void setData(OtpCodeModel data) {
        this.data = data;
    }
}
