/*
 * Carries one feedback entry: a type, a description, a feedbackId and a list of proofUrl Strings,
 * each set independently and null when unset.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;
import java.util.List;

public class RequestFeedback extends BaseRequest {
    private String description;
    private String feedbackId;
    private List<String> proofUrl;
    private String type;

    public RequestFeedback(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    /**
     * Keeps the caller's list reference, so edits to that list after this call still show in the
     * request.
     */
    public void setProofUrl(List<String> proofUrl) {
        this.proofUrl = proofUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
