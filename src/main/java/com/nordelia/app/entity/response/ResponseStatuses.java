/*
 * Response wrapper that exposes a DepositStatusesModel through a getter only. The constructor
 * forwards code and message to BaseResponse unchanged.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DepositStatusesModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseStatuses extends BaseResponse{

    private DepositStatusesModel data;

    public ResponseStatuses(String code, String message) {
        super(code, message);
    }

    public DepositStatusesModel getData() {
        return data;
    }

}
