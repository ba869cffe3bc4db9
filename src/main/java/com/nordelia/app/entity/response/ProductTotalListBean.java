/*
 * Payload of ProductTotalBean, holding one list of ProductAllModel and one of ProductModel. It
 * extends BaseResponse itself, so constructing it needs a code and a message even when it is used
 * only as nested data.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class ProductTotalListBean extends BaseResponse {

    /**
     * Both lists are public, so code may set them directly or through the setters, and either may
     * be null.
     */
    public List<ProductAllModel> productData;
    public List<ProductModel> productInfoAll;

    public ProductTotalListBean(String code, String msg) {
        super(code, msg);
    }

    public List<ProductAllModel> getProductData() {
        return productData;
    }

    public List<ProductModel> getProductInfoAll() {
        return productInfoAll;
    }

    public void setProductData(List<ProductAllModel> productData) {
        this.productData = productData;
    }

    public void setProductInfoAll(List<ProductModel> productInfoAll) {
        this.productInfoAll = productInfoAll;
    }
}
