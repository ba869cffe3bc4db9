/*
 * Wraps the feedback history: code and message go to BaseResponse, and data holds a list of
 * FeedbackHistoryBean entries.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.FeedbackHistoryBean;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class FeedbackHistoryResponseBean extends BaseResponse {

    private List<FeedbackHistoryBean> data;

    public FeedbackHistoryResponseBean(String code, String msg) {
        super(code, msg);
    }

    /**
     * Returns the stored list itself, which may be null if no list was ever set.
     */
    public List<FeedbackHistoryBean> getData() {
        return data;
    }

    public void setData(List<FeedbackHistoryBean> data) {
        this.data = data;
    }
}
