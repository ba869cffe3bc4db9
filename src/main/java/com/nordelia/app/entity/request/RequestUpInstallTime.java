/*
 * Request with the single appInstallTime field, a String whose format is chosen entirely by the
 * caller.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestUpInstallTime extends BaseRequest {
    private String appInstallTime;

    public RequestUpInstallTime(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setAppInstallTime(String appInstallTime) {
        this.appInstallTime = appInstallTime;
    }
}
