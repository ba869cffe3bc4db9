/*
 * Response holding a list of CurrentTimeLineReturnEntity under data; BaseResponse keeps respCode
 * and respMessage, and getData returns the stored list itself rather than a copy.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class ResponseTradeLineTime extends BaseResponse {
    private List<CurrentTimeLineReturnEntity> data;

    public ResponseTradeLineTime(String respCode, String respMessage) {
        super(respCode, respMessage);
    }

    public List<CurrentTimeLineReturnEntity> getData() {
        return data;
    }

    public void setData(List<CurrentTimeLineReturnEntity> data) {
        this.data = data;
    }
}
