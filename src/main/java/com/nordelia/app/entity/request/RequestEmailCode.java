/*
 * Holds the address in emailValue, a different field name from the email field
 * RequestCheckEmailCode uses.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestEmailCode extends BaseRequest {
    private String emailValue;

    public RequestEmailCode(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setEmailValue(String emailValue) {
        this.emailValue = emailValue;
    }
}
