/*
 * Response whose data is typed only as Object, so callers must check its type and cast it before
 * use.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ResponseDeepLink extends BaseResponse {

    private Object data;

    public ResponseDeepLink(String errCode, String message) {
        super(errCode, message);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }


}
