/*
 * Request naming one position by positionId, the same shape as RequestTradeResultTime; BaseRequest
 * holds reqId and reqUrl.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestTradeDetail extends BaseRequest {
    private String positionId;

    public RequestTradeDetail(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
