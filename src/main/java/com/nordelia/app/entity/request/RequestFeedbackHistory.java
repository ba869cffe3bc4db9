/*
 * Pages feedback history with int pageNum and pageSize, both 0 until set, and nothing here
 * enforces a lower bound or a maximum.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestFeedbackHistory extends BaseRequest {
    private int pageNum;
    private int pageSize;

    public RequestFeedbackHistory(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
