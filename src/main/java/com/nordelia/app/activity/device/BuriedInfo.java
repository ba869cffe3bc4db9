/*
 * Request body carrying one event's JSON string; BuriedPresenter sends it for online upload with
 * buriedInfoUrl as both ids.
 */
package com.nordelia.app.activity.device;

import com.nordelia.app.http.base.BaseRequest;

public class BuriedInfo extends BaseRequest {
    private String buriedInfo;

    public BuriedInfo(String respId, String reqId) {
        super(respId, reqId);
    }

    public String getBuriedInfo() {
        return buriedInfo;
    }

    public void setBuriedInfo(String buriedInfo) {
        this.buriedInfo = buriedInfo;
    }
}
