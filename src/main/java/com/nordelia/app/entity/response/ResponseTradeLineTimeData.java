/*
 * Response wrapper that exposes a TradeLineTimeList through a getter only. The constructor
 * forwards code and status to BaseResponse, and getData returns null until the field is assigned.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.TradeLineTimeList;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseTradeLineTimeData extends BaseResponse {

    private TradeLineTimeList data;

    public ResponseTradeLineTimeData(String code, String statusCode) {
        super(code, statusCode);
    }


    public TradeLineTimeList getData() {
        return data;
    }
}
