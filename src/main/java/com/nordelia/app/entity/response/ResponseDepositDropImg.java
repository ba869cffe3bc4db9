/*
 * Response holding a list of DropImgModel items. getData returns the stored list itself, which may
 * be null because no setter exists.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DropImgModel;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class ResponseDepositDropImg extends BaseResponse {

    private List<DropImgModel> data;

    public ResponseDepositDropImg(String errCode, String message) {
        super(errCode, message);
    }

    public List<DropImgModel> getData() {
        return data;
    }


}
