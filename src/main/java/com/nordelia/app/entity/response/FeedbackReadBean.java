/*
 * Holds the read state of a feedback item as a string status and exposes it as a boolean check.
 */
package com.nordelia.app.entity.response;

import android.text.TextUtils;

import com.braratra.library.bean.BaseBean;

public class FeedbackReadBean extends BaseBean {

    private String readStatus;//readStatus:0:未读   1：已读

    public String getReadStatus() {
        return readStatus;
    }

    /**
     * True only for exactly "0"; null, empty, "1" or any other text give false. The isEmpty test
     * runs first, so equals is never called on null.
     */
    public boolean isUnRead() {
        return !TextUtils.isEmpty(readStatus) && readStatus.equals("0");
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
