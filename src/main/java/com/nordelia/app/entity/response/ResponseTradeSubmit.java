/*
 * Response wrapper that exposes a HistoryPositionListReturnEntity through a getter only. The
 * constructor forwards code and status to BaseResponse, and getData returns null until the field
 * is assigned.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseTradeSubmit extends BaseResponse {

    private HistoryPositionListReturnEntity data;


    public ResponseTradeSubmit(String code, String statusCode) {
        super(code, statusCode);
    }

    public HistoryPositionListReturnEntity getData() {
        return data;
    }

}
