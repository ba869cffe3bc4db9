/*
 * Response for an email validity check whose data is a plain string, passed back unparsed through
 * its getter and setter.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class RespEmailValidBean extends BaseResponse {

    private String data;

    public RespEmailValidBean(String code, String msg) {
        super(code, msg);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
