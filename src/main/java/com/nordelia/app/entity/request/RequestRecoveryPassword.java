/*
 * Carries email, code and password as Strings, each set by its own setter with no checks, and any
 * one left unset stays null. The code is text, so leading zeros are kept.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestRecoveryPassword extends BaseRequest {
    private String code;
    private String email;
    private String password;

    public RequestRecoveryPassword(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
