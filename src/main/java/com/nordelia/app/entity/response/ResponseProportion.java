/*
 * Response wrapper whose payload is a ProductProportionModel. The constructor forwards code and
 * message to BaseResponse unchanged. The getter and setter read and write the field directly, and
 * getData returns null until it is set.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.ProductProportionModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseProportion extends BaseResponse {
    private ProductProportionModel data;

    public ResponseProportion(String code, String message) {
        super(code, message);
    }

    public ProductProportionModel getData() {
        return data;
    }

    public void setData(ProductProportionModel data) {
        this.data = data;
    }
}
