/*
 * Response holding the list of DepositPayTypeModel options, with code and message passed to
 * BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DepositPayTypeModel;
import com.nordelia.app.http.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ResponseDepositPayType extends BaseResponse {


    private List<DepositPayTypeModel> data;

    public ResponseDepositPayType(String errCode, String message) {
        super(errCode, message);
    }

    /**
     * A null list is replaced by a new empty one and stored, so callers never get null. Later
     * calls return that same list, so anything a caller adds to it persists.
     */
    public List<DepositPayTypeModel> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }


}
