/*
 * Response holding a list of HistoryPositionListReturnEntity under data; data stays null until
 * setData, and getData returns that same list reference.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class ResponseTradeList extends BaseResponse {
    private List<HistoryPositionListReturnEntity> data;

    public ResponseTradeList(String respCode, String respMessage) {
        super(respCode, respMessage);
    }

    public List<HistoryPositionListReturnEntity> getData() {
        return data;
    }

    public void setData(List<HistoryPositionListReturnEntity> data) {
        this.data = data;
    }
}
