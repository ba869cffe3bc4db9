/*
 * Response whose data is a ProductTotalListBean, the nested object that holds the product lists;
 * code and message go to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ProductTotalBean extends BaseResponse {

    private ProductTotalListBean data;

    public ProductTotalBean(String code, String msg) {
        super(code, msg);
    }

    public ProductTotalListBean getData() {
        return data;
    }

    public void setData(ProductTotalListBean data) {
        this.data = data;
    }

}
