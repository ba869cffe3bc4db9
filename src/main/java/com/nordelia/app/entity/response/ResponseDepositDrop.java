/*
 * Response holding one DropDetailModel, read only through getData, while ResponseDepositDropList
 * holds a list of the same model.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DropDetailModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseDepositDrop extends BaseResponse {

    private DropDetailModel data;

    public ResponseDepositDrop(String errCode, String message) {
        super(errCode, message);
    }

    public DropDetailModel getData() {
        return data;
    }


}
