/*
 * Response wrapper for an account-deletion call: the error code and message go to BaseResponse,
 * and the payload is an AccountDeleteModel held in data.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.AccountDeleteModel;
import com.nordelia.app.http.base.BaseResponse;

public class AccountDeleteResponseBean extends BaseResponse {

    private AccountDeleteModel data;

    public AccountDeleteResponseBean(String errCode, String message) {
        super(errCode, message);
    }

    public AccountDeleteModel getData() {
        return data;
    }

    public void setData(AccountDeleteModel data) {
        this.data = data;
    }

}
