/*
 * Response wrapper that exposes an OrderCancelResultBean through a getter only. The constructor
 * forwards code and status to BaseResponse, and getData returns null until the field is assigned.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.OrderCancelResultBean;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseWithdrawalResult extends BaseResponse{

    private OrderCancelResultBean data;

    public ResponseWithdrawalResult(String code, String statusCode) {
        super(code, statusCode);
    }


    public OrderCancelResultBean getData() {
        return data;
    }

}
