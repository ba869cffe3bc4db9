/*
 * Response to a feedback request, carrying one FeedbackHistoryDetailBean in data, while the error
 * code and message are forwarded to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.FeedbackHistoryDetailBean;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseAskFeedback extends BaseResponse {

    private FeedbackHistoryDetailBean data;

    public ResponseAskFeedback(String errCode, String message) {
        super(errCode, message);
    }

    public FeedbackHistoryDetailBean getData() {
        return data;
    }

    public void setData(FeedbackHistoryDetailBean data) {
        this.data = data;
    }


}
