/*
 * Adds a boolean data flag to the base response; isData returns false until the field is assigned.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ResponseDropState extends BaseResponse{

private boolean data;

    public ResponseDropState(String code, String statusCode) {
        super(code, statusCode);
    }


    public boolean isData() {
        return data;
    }

}
