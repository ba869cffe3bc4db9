/*
 * Response for binding an email, wrapping the BindEmailSuccessBean record in data, with code and
 * message passed to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class RespBindEmailSuccessBean extends BaseResponse {

    private BindEmailSuccessBean data;

    public RespBindEmailSuccessBean(String code, String msg) {
        super(code, msg);
    }

    public BindEmailSuccessBean getData() {
        return data;
    }

    public void setData(BindEmailSuccessBean data) {
        this.data = data;
    }


}
