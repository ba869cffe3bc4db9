/*
 * Adds nothing to BaseRequest beyond passing reqId and reqUrl to its constructor.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class ReqNotificationStatusBean extends BaseRequest {

    public ReqNotificationStatusBean(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }
}
