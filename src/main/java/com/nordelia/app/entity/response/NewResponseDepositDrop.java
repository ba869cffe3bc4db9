/*
 * Response carrying a NewDropDetailModel. It has only a getter, so nothing in this class assigns
 * data.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.NewDropDetailModel;
import com.nordelia.app.http.base.BaseResponse;

public class NewResponseDepositDrop extends BaseResponse {

    private NewDropDetailModel data;

    public NewResponseDepositDrop(String code, String msg) {
        super(code, msg);
    }

    public NewDropDetailModel getData() {
        return data;
    }
}
