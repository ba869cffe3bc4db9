/*
 * Paged request filtered by orderType and a window from startTime to endTime. The two times are
 * longs and the two page values are ints, so each stays 0 when its setter is not called.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestTransation extends BaseRequest {
    private long endTime;
    private String orderType;
    private int pageNum;
    private int pageSize;
    private long startTime;

    public RequestTransation(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
