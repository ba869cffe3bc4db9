/*
 * Response carrying an AccountModel. The constructor forwards the error code and message to
 * BaseResponse, and data is set separately through setData.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.AccountModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseAccount extends BaseResponse {
    private AccountModel data;

    public ResponseAccount(String errCode, String message) {
        super(errCode, message);
    }


    public AccountModel getData() {
        return data;
    }

    public void setData(AccountModel data) {
        this.data = data;
    }
}
