/*
 * Request object that adds one email to BaseRequest and is built from a token and a javaToken.
 */
package com.nordelia.app.entity;

import com.nordelia.app.http.base.BaseRequest;

public class RequestCheckEmailValid extends BaseRequest {

    /**
     * email stays null until setEmail is called.
     */
    private String email;

    public RequestCheckEmailValid(String token, String javaToken) {
        super(token, javaToken);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
