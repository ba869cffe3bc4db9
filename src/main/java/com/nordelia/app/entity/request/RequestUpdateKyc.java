/*
 * Request carrying a mobile and a name, both Strings that stay null unless set.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestUpdateKyc extends BaseRequest {
    private String mobile;
    private String name;

    public RequestUpdateKyc(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }
}
