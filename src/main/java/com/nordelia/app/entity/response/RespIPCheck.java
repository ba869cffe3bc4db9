/*
 * Response for an IP check, carrying an IPCheckModel in data; code and message are handed to
 * BaseResponse on construction.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.IPCheckModel;
import com.nordelia.app.http.base.BaseResponse;

public class RespIPCheck extends BaseResponse {

    private IPCheckModel data;

    public RespIPCheck(String code, String msg) {
        super(code, msg);
    }

    public IPCheckModel getData() {
        return data;
    }

    public void setData(IPCheckModel data) {
        this.data = data;
    }

}
