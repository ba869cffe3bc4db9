/*
 * Adds no fields of its own; setGaid writes the gaid field inherited from BaseRequest.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class NetworkLimitRequest extends BaseRequest {

    public NetworkLimitRequest(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }
}
