/*
 * Response whose data is a string kept unparsed here, so any numeric conversion of the amount
 * falls to callers.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class RespLockAmount extends BaseResponse {

    private String data;

    public RespLockAmount(String code, String msg) {
        super(code, msg);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
