/*
 * Response for an active check, holding an ActiveCheckModel in data alongside the code and message
 * given to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.ActiveCheckModel;
import com.nordelia.app.http.base.BaseResponse;

public class RespActiveCheck extends BaseResponse {

    private ActiveCheckModel data;

    public RespActiveCheck(String code, String msg) {
        super(code, msg);
    }

    public ActiveCheckModel getData() {
        return data;
    }

    public void setData(ActiveCheckModel data) {
        this.data = data;
    }

}
