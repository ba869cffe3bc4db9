/*
 * Carries applyNo, orderNo, status and urgent as Strings, each set independently. The inherited
 * version field keeps its BaseRequest value unless updateAppVersion replaces it.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.BuildConfig;
import com.nordelia.app.http.base.BaseRequest;

public class RequestDepositDropDetail extends BaseRequest {
    private String applyNo;
    private String orderNo;
    private String status;
    private String urgent;

    public RequestDepositDropDetail(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    /**
     * Sends the installed app version, which selects the newer detail format.
     */
    public void updateAppVersion() {
        // Overwrites the inherited version field with BuildConfig.VERSION_NAME, and calling this
        // twice changes nothing further.
        this.version = BuildConfig.VERSION_NAME;
    }
}
