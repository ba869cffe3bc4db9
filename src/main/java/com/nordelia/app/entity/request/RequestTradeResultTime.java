/*
 * Request naming one position by positionId, the same shape as RequestTradeDetail; BaseRequest
 * holds reqId and reqUrl.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestTradeResultTime extends BaseRequest {
    private String positionId;

    public RequestTradeResultTime(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
