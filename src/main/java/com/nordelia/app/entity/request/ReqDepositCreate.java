/*
 * A BaseRequest plus one channelCode String, stored unchanged by its setter and null until set.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class ReqDepositCreate extends BaseRequest {
    private String channelCode;

    public ReqDepositCreate(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
