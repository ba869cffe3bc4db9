/*
 * Response wrapper that carries one FeedbackHistoryBean as its data payload. The constructor
 * passes both strings to BaseResponse unchanged, and the getter and setter work on that field
 * directly.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.FeedbackHistoryBean;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseFeedback extends BaseResponse {

    private FeedbackHistoryBean data;


    public ResponseFeedback(String code, String statusCode) {
        super(code, statusCode);
    }

    public FeedbackHistoryBean getData() {
        return data;
    }

    public void setData(FeedbackHistoryBean data) {
        this.data = data;
    }
}
