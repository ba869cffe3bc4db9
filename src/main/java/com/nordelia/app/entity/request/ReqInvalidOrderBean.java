/*
 * Carries a list of ChromeEventBean items under the field name orderNos.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.entity.ChromeEventBean;
import com.nordelia.app.http.base.BaseRequest;
import java.util.List;

public class ReqInvalidOrderBean extends BaseRequest {
    private List<ChromeEventBean> orderNos;

    public ReqInvalidOrderBean(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this request.
     */
    public void setOrderNos(List<ChromeEventBean> orderNos) {
        this.orderNos = orderNos;
    }
}
