/*
 * Carries four String fields, bank, branch, city and state, on top of BaseRequest. Each setter
 * stores its value as given with no trimming or checks, and any field left unset stays null.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class IFSCCodeRequest extends BaseRequest {
    private String bank;
    private String branch;
    private String city;
    private String state;

    public IFSCCodeRequest(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }
}
