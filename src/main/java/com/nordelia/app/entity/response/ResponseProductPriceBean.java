/*
 * Response holding a list of ProductPriceBean under data; respCode and respMessage go to
 * BaseResponse, and data is null until set.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.ProductPriceBean;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class ResponseProductPriceBean extends BaseResponse {
    private List<ProductPriceBean> data;

    public ResponseProductPriceBean(String respCode, String respMessage) {
        super(respCode, respMessage);
    }

    public List<ProductPriceBean> getData() {
        return data;
    }

    public void setData(List<ProductPriceBean> data) {
        this.data = data;
    }
}
