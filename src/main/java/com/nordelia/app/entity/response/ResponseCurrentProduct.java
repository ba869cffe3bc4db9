/*
 * Response carrying a CurrentProductModel in data, with the error code and message forwarded to
 * BaseResponse by the constructor.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.CurrentProductModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseCurrentProduct extends BaseResponse {
    private CurrentProductModel data;

    public ResponseCurrentProduct(String errCode, String message) {
        super(errCode, message);
    }


    public CurrentProductModel getData() {
        return data;
    }

    public void setData(CurrentProductModel data) {
        this.data = data;
    }
}
