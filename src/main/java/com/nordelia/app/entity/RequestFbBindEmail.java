/*
 * Request object on top of BaseRequest that carries an acountNumber, an email and a password. The
 * constructor passes token and javaToken to BaseRequest, and the three fields stay null until they
 * are filled through their setters.
 */
package com.nordelia.app.entity;

import com.nordelia.app.http.base.BaseRequest;

public class RequestFbBindEmail extends BaseRequest {
    private String acountNumber;
    private String email;
    private String password;

    public RequestFbBindEmail(String token, String javaToken) {
        super(token, javaToken);
    }

    public String getAcountNumber() {
        return acountNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setAcountNumber(String acountNumber) {
        this.acountNumber = acountNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
