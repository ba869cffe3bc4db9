/*
 * Response wrapper that carries a ProductModel as data. The constructor forwards code and message
 * to BaseResponse unchanged, and getData returns null until setData or other code assigns the
 * field.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseProductDetail extends BaseResponse {


    private ProductModel data;

    public ResponseProductDetail(String code, String message) {
        super(code, message);
    }

    public ProductModel getData() {
        return data;
    }

    public void setData(ProductModel data) {
        this.data = data;
    }


}
