/*
 * Response wrapper that carries a QueModel as data. The constructor passes code and message to
 * BaseResponse, and getData returns null until the field is assigned.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.QueModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseQue extends BaseResponse{
    private QueModel data;
    public ResponseQue(String code, String message) {
        super(code, message);
    }

    public QueModel getData() {
        return data;
    }

    public void setData(QueModel data) {
        this.data = data;
    }
}
