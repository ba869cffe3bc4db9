/*
 * Carries an int pageNum that stays 0 when setPageNum is never called.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class ReqNotificationBean extends BaseRequest {
    private int pageNum;

    public ReqNotificationBean(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
