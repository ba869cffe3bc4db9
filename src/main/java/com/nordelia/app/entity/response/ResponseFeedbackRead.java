/*
 * Response wrapper that carries a FeedbackReadBean as data. The constructor forwards code and
 * status to BaseResponse, and the accessors read and write the field directly.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ResponseFeedbackRead extends BaseResponse {

    private FeedbackReadBean data;

    public ResponseFeedbackRead(String code, String statusCode) {
        super(code, statusCode);
    }

    public FeedbackReadBean getData() {
        return data;
    }

    public void setData(FeedbackReadBean data) {
        this.data = data;
    }
}
