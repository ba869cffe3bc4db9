/*
 * Response wrapper that exposes a WelTypeModel through a getter only. The field is declared after
 * the constructor, which forwards code and status to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.WelTypeModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseWelType extends BaseResponse{

    public ResponseWelType(String code, String statusCode) {
        super(code, statusCode);
    }
    private WelTypeModel data;
    public WelTypeModel getData() {
        return data;
    }
}
