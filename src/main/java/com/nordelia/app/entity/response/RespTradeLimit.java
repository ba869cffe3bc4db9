/*
 * Response carrying a TradeLimitModel in data; code and message are passed to BaseResponse, and
 * setData replaces the model whole.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.TradeLimitModel;
import com.nordelia.app.http.base.BaseResponse;

public class RespTradeLimit extends BaseResponse {

    private TradeLimitModel data;

    public RespTradeLimit(String code, String msg) {
        super(code, msg);
    }

    public TradeLimitModel getData() {
        return data;
    }

    public void setData(TradeLimitModel data) {
        this.data = data;
    }


}
