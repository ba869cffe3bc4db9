/*
 * Response wrapper that carries a DepositThirdModel as data. The constructor forwards code and
 * status to BaseResponse, and getData returns null until setData or other code assigns the field.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DepositThirdModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseThirdBuried extends BaseResponse{

    private DepositThirdModel data;

    public ResponseThirdBuried(String code, String statusCode) {
        super(code, statusCode);
    }

    public DepositThirdModel getData() {
        return data;
    }

    public void setData(DepositThirdModel data) {
        this.data = data;
    }
}
