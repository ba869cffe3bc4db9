/*
 * A BaseRequest that adds a phone String, stored by setPhone and otherwise left null.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class AccountRequest extends BaseRequest {
    private String phone;

    public AccountRequest(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
