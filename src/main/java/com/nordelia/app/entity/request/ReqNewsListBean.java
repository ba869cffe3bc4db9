/*
 * Paging request whose pageNum and pageSize are Strings, unlike the int paging fields of
 * RequestNewsList, and nothing here checks their range or format.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class ReqNewsListBean extends BaseRequest {
    private String pageNum;
    private String pageSize;

    public ReqNewsListBean(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
