/*
 * Lists feedbackIds as Strings; the setter keeps the caller's list itself, so later changes to
 * that list show here.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;
import java.util.List;

public class RequestFeedbackRead extends BaseRequest {
    private List<String> feedbackIds;

    public RequestFeedbackRead(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setFeedbackIds(List<String> feedbackIds) {
        this.feedbackIds = feedbackIds;
    }
}
