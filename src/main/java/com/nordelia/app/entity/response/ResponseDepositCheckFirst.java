/*
 * Response carrying a DepositFirstModel, exposed only through getData; the class itself never
 * assigns data.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DepositFirstModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseDepositCheckFirst extends BaseResponse {

    private DepositFirstModel data;

    public ResponseDepositCheckFirst(String errCode, String message) {
        super(errCode, message);
    }

    public DepositFirstModel getData() {
        return data;
    }


}
