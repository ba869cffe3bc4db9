/*
 * Response wrapper that carries a PayConfigModel as data. The constructor forwards code and status
 * to BaseResponse unchanged, and getData returns null until setData or other code assigns the
 * field.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.PayConfigModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponsePayConfig extends BaseResponse {

    private PayConfigModel data;

    public ResponsePayConfig(String code, String statusCode) {
        super(code, statusCode);
    }

    public PayConfigModel getData() {
        return data;
    }

    public void setData(PayConfigModel data) {
        this.data = data;
    }

}
