/*
 * Request with no own fields; setAid and setGaid write fields inherited from BaseRequest, like
 * RequestWelType.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class UpdateIdRequest extends BaseRequest {

    public UpdateIdRequest(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }
}
