/*
 * Response wrapper that carries a TransactionNewModel as data. The field has package access, so
 * classes in this package can reach it without the accessors. The constructor forwards code and
 * message to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.TransactionNewModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseNewDetails extends BaseResponse {
    TransactionNewModel data;

    public ResponseNewDetails(String code, String message) {
        super(code, message);
    }

    public TransactionNewModel getData() {
        return data;
    }

    public void setData(TransactionNewModel data) {
        this.data = data;
    }
}
