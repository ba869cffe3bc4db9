/*
 * Response wrapper whose payload is a ResponseWelResponse, which holds the list of
 * WelConfigTypeModel entries. It has a getter only.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ResponseWelConfigType extends BaseResponse{
   ResponseWelResponse data;

    public ResponseWelConfigType(String code, String statusCode) {
        super(code, statusCode);
    }

    public ResponseWelResponse getData() {
       return data;
    }

}
