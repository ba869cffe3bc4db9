/*
 * Response holding a list of DropDetailModel entries. Unlike ResponseDepositPayType, getData does
 * not replace null, so callers must check for it.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DropDetailModel;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class ResponseDepositDropList extends BaseResponse {

    private List<DropDetailModel> data;

    public ResponseDepositDropList(String errCode, String message) {
        super(errCode, message);
    }

    public List<DropDetailModel> getData() {
        return data;
    }

}
