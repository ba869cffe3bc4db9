/*
 * Response holding a list of ProductAllModel under data; BaseResponse keeps respCode and
 * respMessage, and getData hands back the stored list.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class ResponseProductAll extends BaseResponse {
    private List<ProductAllModel> data;

    public ResponseProductAll(String respCode, String respMessage) {
        super(respCode, respMessage);
    }

    public List<ProductAllModel> getData() {
        return data;
    }

    public void setData(List<ProductAllModel> data) {
        this.data = data;
    }
}
