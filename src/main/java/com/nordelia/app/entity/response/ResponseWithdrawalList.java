/*
 * Response wrapper that holds a list of OrderCancelBean entries; its getter never returns null.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.OrderCancelBean;
import com.nordelia.app.http.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ResponseWithdrawalList  extends BaseResponse {

    private List<OrderCancelBean> data;

    public ResponseWithdrawalList(String code, String statusCode) {
        super(code, statusCode);
    }

    public List<OrderCancelBean> getData() {
        // The new empty list is stored in the field, so later calls return the same instance and
        // any items added to it stay visible.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

}
