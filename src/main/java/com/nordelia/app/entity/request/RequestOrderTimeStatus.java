/*
 * Holds a single noNumber String, written by setNoNumber and otherwise left null, and no getter
 * reads it.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestOrderTimeStatus extends BaseRequest {
    private String noNumber;

    public RequestOrderTimeStatus(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setNoNumber(String noNumber) {
        this.noNumber = noNumber;
    }
}
