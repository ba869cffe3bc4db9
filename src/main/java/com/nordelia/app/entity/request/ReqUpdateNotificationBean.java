/*
 * Only forwards reqId and reqUrl to BaseRequest and declares no fields of its own.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class ReqUpdateNotificationBean extends BaseRequest {

    public ReqUpdateNotificationBean(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }
}
