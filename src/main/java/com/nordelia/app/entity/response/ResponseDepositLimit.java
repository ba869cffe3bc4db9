/*
 * Response carrying a DepositLimitModel, read through getData only; nothing in the class assigns
 * data.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DepositLimitModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseDepositLimit extends BaseResponse {

    private DepositLimitModel data;

    public ResponseDepositLimit(String errCode, String message) {
        super(errCode, message);
    }

    public DepositLimitModel getData() {
        return data;
    }



}
