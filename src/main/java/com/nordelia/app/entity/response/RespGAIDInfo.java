/*
 * Response whose data is a raw string, read and written through its accessors with no parsing or
 * checks.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class RespGAIDInfo extends BaseResponse {

    private String data;

    public RespGAIDInfo(String code, String msg) {
        super(code, msg);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
