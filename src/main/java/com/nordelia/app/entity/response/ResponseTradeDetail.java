/*
 * Response wrapper whose payload is a HistoryPositionListReturnEntity, the same type
 * ResponseTradeSubmit carries. Unlike that class, it also has a setter. The constructor forwards
 * code and message to BaseResponse, and getData returns null until the field is assigned.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseTradeDetail extends BaseResponse {

    private HistoryPositionListReturnEntity data;

    public ResponseTradeDetail(String code, String message) {
        super(code, message);
    }


    public HistoryPositionListReturnEntity getData() {
        return data;
    }

    public void setData(HistoryPositionListReturnEntity data) {
        this.data = data;
    }


}
