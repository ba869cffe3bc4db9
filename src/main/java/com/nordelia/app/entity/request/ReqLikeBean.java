/*
 * Pairs a newsId with a likes value, both Strings, on top of BaseRequest; either stays null if its
 * setter is never called.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class ReqLikeBean extends BaseRequest {
    private String likes;
    private String newsId;

    public ReqLikeBean(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
