/*
 * Response for a deposit order check: code and message go to BaseResponse, and a
 * DepositCheckOrderModel is carried in data. It declares Serializable, which can only succeed at
 * runtime if the model is serializable too.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DepositCheckOrderModel;
import com.nordelia.app.http.base.BaseResponse;

import java.io.Serializable;

public class DepositCheckOrderBean extends BaseResponse implements Serializable {

    private DepositCheckOrderModel data;

    public DepositCheckOrderBean(String code, String msg) {
        super(code, msg);
    }

    public DepositCheckOrderModel getData() {
        return data;
    }

    public void setData(DepositCheckOrderModel data) {
        this.data = data;
    }
}
