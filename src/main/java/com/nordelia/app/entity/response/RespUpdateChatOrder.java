/*
 * Response holding UpdateOrderDetails, a type from this same package, in data; code and message go
 * to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class RespUpdateChatOrder extends BaseResponse {

    private UpdateOrderDetails data;

    public RespUpdateChatOrder(String code, String msg) {
        super(code, msg);
    }

    public UpdateOrderDetails getData() {
        return data;
    }

    public void setData(UpdateOrderDetails data) {
        this.data = data;
    }

}
