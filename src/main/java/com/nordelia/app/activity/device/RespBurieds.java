/*
 * Event-upload reply model; the uninitialised data list may be null, so callers must check it.
 */
package com.nordelia.app.activity.device;

import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

/**
 * Reply to an event upload: data lists the row ids the server stored.
 */
public class RespBurieds extends BaseResponse {
    private List<String> data;

    public RespBurieds(String respId, String reqId) {
        super(respId, reqId);
    }

    public List<String> getData() {
        return data;
    }
}
