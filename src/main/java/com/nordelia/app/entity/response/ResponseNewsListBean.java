/*
 * Response with a list of NewsEntity under data, matching ResponseNewsList; data stays null until
 * setData is called.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.NewsEntity;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class ResponseNewsListBean extends BaseResponse {
    private List<NewsEntity> data;

    public ResponseNewsListBean(String respCode, String respMessage) {
        super(respCode, respMessage);
    }

    public List<NewsEntity> getData() {
        return data;
    }

    public void setData(List<NewsEntity> data) {
        this.data = data;
    }
}
