/*
 * Response holding a DepositAccount model. Only a getter exists, so no code in the class assigns
 * data.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DepositAccount;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseDepositAccount extends BaseResponse {

    private DepositAccount data;

    public ResponseDepositAccount(String errCode, String message) {
        super(errCode, message);
    }

    public DepositAccount getData() {
        return data;
    }


}
