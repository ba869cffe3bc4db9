/*
 * Request body holding a list of event JSON strings for batch upload; BuriedPresenter fills it
 * from a parsed JSON array and sends it with buriedInfosUrl as both ids.
 */
package com.nordelia.app.activity.device;

import com.nordelia.app.http.base.BaseRequest;

import java.util.List;

/**
 * <description> 埋点某几个  </description>
 */

public class BuriedInfos extends BaseRequest {

    private List<String> buriedInfos;

    public BuriedInfos(String respId, String reqId) {
        super(respId, reqId);
    }

    public List<String> getBuriedInfos() {
        return buriedInfos;
    }

    public void setBuriedInfos(List<String> buriedInfos) {
        this.buriedInfos = buriedInfos;
    }
}
