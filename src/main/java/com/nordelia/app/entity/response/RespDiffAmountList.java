/*
 * Response holding a list of DiffAmountListModel under data; BaseResponse keeps respCode and
 * respMessage, and data is null until setData.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.DiffAmountListModel;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class RespDiffAmountList extends BaseResponse {
    private List<DiffAmountListModel> data;

    public RespDiffAmountList(String respCode, String respMessage) {
        super(respCode, respMessage);
    }

    public List<DiffAmountListModel> getData() {
        return data;
    }

    public void setData(List<DiffAmountListModel> data) {
        this.data = data;
    }
}
