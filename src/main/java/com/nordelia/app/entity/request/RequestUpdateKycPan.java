/*
 * Request whose only own field is panNum; BaseRequest holds reqId and reqUrl.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestUpdateKycPan extends BaseRequest {
    private String panNum;

    public RequestUpdateKycPan(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setPanNum(String panNum) {
        this.panNum = panNum;
    }
}
