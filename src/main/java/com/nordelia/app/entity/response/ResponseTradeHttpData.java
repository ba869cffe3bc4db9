/*
 * Response wrapper whose payload is a String. The field is declared after the constructor. The
 * constructor forwards code and status to BaseResponse, with plain accessors for data.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ResponseTradeHttpData extends BaseResponse{
    public ResponseTradeHttpData(String code, String statusCode) {
        super(code, statusCode);
    }


    private String data ;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
