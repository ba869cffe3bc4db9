/*
 * Pairs an email with a code; the two setters are independent, so calling only one leaves the
 * other null.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestCheckEmailCode extends BaseRequest {
    private String code;
    private String email;

    public RequestCheckEmailCode(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
