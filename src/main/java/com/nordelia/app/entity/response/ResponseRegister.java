/*
 * Response wrapper that carries a RegisterModel as data. The constructor forwards code and message
 * to BaseResponse, and getData returns null until setData or other code fills it.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.RegisterModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseRegister extends BaseResponse{
private RegisterModel data;

    public ResponseRegister(String code, String message) {
        super(code, message);
    }

    public RegisterModel getData() {
        return data;
    }

    public void setData(RegisterModel data) {
        this.data = data;
    }
}
