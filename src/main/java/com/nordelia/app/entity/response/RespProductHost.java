/*
 * Response carrying a ProductHostBean. Only a getter is present, so data is never assigned within
 * the class.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.ProductHostBean;
import com.nordelia.app.http.base.BaseResponse;

public class RespProductHost extends BaseResponse {

    private ProductHostBean data;

    public RespProductHost(String code, String msg) {
        super(code, msg);
    }

    public ProductHostBean getData() {
        return data;
    }


}
