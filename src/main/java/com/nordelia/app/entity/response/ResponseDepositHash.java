/*
 * Response whose data is a string, returned as stored with no setter and no parsing.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ResponseDepositHash extends BaseResponse {

    private String data;

    public ResponseDepositHash(String errCode, String message) {
        super(errCode, message);
    }

    public String getData() {
        return data;
    }


}
