/*
 * Carries two independent text values, status and sysStatus; setting one leaves the other
 * untouched, and an unset one stays null.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class ReqUpdateNotificationStatusBean extends BaseRequest {
    private String status;
    private String sysStatus;

    public ReqUpdateNotificationStatusBean(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSysStatus(String sysStatus) {
        this.sysStatus = sysStatus;
    }
}
