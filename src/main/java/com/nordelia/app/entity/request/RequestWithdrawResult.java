/*
 * Request holding a list of orderNos; the setter stores the caller's list reference rather than a
 * copy.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;
import java.util.List;

public class RequestWithdrawResult extends BaseRequest {
    private List<String> orderNos;

    public RequestWithdrawResult(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setOrderNos(List<String> orderNos) {
        this.orderNos = orderNos;
    }
}
