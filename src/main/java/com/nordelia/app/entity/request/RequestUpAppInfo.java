/*
 * Request carrying an app instance id, appsflyerId, gclid and gclidSource. The field is spelled
 * gclid here and gclId in RequestRegister, so the two bodies name the same-looking value
 * differently.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestUpAppInfo extends BaseRequest {
    private String appInstanceId;
    private String appsflyerId;
    private String gclid;
    private String gclidSource;

    public RequestUpAppInfo(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public void setAppsflyerId(String appsflyerId) {
        this.appsflyerId = appsflyerId;
    }

    public void setGclid(String gclid) {
        this.gclid = gclid;
    }

    public void setGclidSource(String gclidSource) {
        this.gclidSource = gclidSource;
    }
}
