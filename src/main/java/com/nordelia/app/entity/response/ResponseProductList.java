/*
 * Response holding a list of ProductModel under data; getData returns the same list reference that
 * setData stored.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class ResponseProductList extends BaseResponse {
    private List<ProductModel> data;

    public ResponseProductList(String respCode, String respMessage) {
        super(respCode, respMessage);
    }

    public List<ProductModel> getData() {
        return data;
    }

    public void setData(List<ProductModel> data) {
        this.data = data;
    }
}
