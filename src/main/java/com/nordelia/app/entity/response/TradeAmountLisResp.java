/*
 * Response holding a list of TradeAmountListModel under data; BaseResponse keeps respCode and
 * respMessage, and data is null until set.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.TradeAmountListModel;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class TradeAmountLisResp extends BaseResponse {
    private List<TradeAmountListModel> data;

    public TradeAmountLisResp(String respCode, String respMessage) {
        super(respCode, respMessage);
    }

    public List<TradeAmountListModel> getData() {
        return data;
    }

    public void setData(List<TradeAmountListModel> data) {
        this.data = data;
    }
}
