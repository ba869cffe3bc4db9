/*
 * Response holding a list of TransationModel under data; respCode and respMessage go to
 * BaseResponse, and getData returns the stored list.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class ResponseTransation extends BaseResponse {
    private List<TransationModel> data;

    public ResponseTransation(String respCode, String respMessage) {
        super(respCode, respMessage);
    }

    public List<TransationModel> getData() {
        return data;
    }

    public void setData(List<TransationModel> data) {
        this.data = data;
    }
}
