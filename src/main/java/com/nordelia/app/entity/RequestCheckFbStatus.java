/*
 * Request object that adds an acountNumber to BaseRequest and is built from a token and a
 * javaToken.
 */
package com.nordelia.app.entity;

import com.nordelia.app.http.base.BaseRequest;

public class RequestCheckFbStatus extends BaseRequest {

    /**
     * acountNumber stays null until setAcountNumber is called.
     */
    private String acountNumber;

    public RequestCheckFbStatus(String token, String javaToken) {
        super(token, javaToken);
    }

    public String getAcountNumber() {
        return acountNumber;
    }

    public void setAcountNumber(String acountNumber) {
        this.acountNumber = acountNumber;
    }
}
