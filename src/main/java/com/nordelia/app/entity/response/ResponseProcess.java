/*
 * Response wrapper that carries a ProcessModel as data. The constructor passes code and message to
 * BaseResponse, and getData returns null until setData or other code fills the field.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.ProcessModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseProcess extends BaseResponse {
    private ProcessModel data;

    public ResponseProcess(String code, String message) {
        super(code, message);
    }

    public ProcessModel getData() {
        return data;
    }

    public void setData(ProcessModel data) {
        this.data = data;
    }
}
