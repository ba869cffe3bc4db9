/*
 * Extends BaseRequest with demoUserId and source, each null until its setter runs, and no getter
 * reads them back here.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class ChangeLngRequest extends BaseRequest {
    private String demoUserId;
    private String source;

    public ChangeLngRequest(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setDemoUserId(String demoUserId) {
        this.demoUserId = demoUserId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
