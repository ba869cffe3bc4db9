/*
 * Response wrapper that carries a LoginModel as data. The constructor forwards code and status to
 * BaseResponse, and getData returns null until the field is assigned.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.LoginModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseLogin extends BaseResponse {

    private LoginModel data;

    public ResponseLogin(String code, String statusCode) {
        super(code, statusCode);
    }

    public LoginModel getData() {
        return data;
    }

    public void setData(LoginModel data) {
        this.data = data;
    }

}
