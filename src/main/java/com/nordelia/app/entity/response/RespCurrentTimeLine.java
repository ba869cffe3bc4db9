/*
 * Response holding a CurrentTimeLine model. Only a getter exists, so nothing in the class sets
 * data.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.http.base.BaseResponse;

public class RespCurrentTimeLine extends BaseResponse {
    private CurrentTimeLine data;

    public RespCurrentTimeLine(String code, String msg) {
        super(code, msg);
    }

    public CurrentTimeLine getData() {
        return data;
    }

}
