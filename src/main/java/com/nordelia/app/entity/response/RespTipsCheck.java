/*
 * Response whose data is an AlertModelList, exposed read-only through getData with no setter in
 * the class.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.AlertModelList;
import com.nordelia.app.http.base.BaseResponse;

public class RespTipsCheck extends BaseResponse {

    private AlertModelList data;

    public RespTipsCheck(String code, String msg) {
        super(code, msg);
    }

    public AlertModelList getData() {
        return data;
    }

}
