/*
 * Request holding a list of ids; the setter keeps the caller's list reference, not a copy.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;
import java.util.List;

public class RequestUploadIds extends BaseRequest {
    private List<String> ids;

    public RequestUploadIds(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
