/*
 * Keeps the notification data in one process-wide instance. setNotificationInfo stores all four
 * values at once, and clearMsgId or setDirection change a single value while the rest stays
 * available. toJsonString serializes whatever is currently held.
 */
package com.nordelia.app.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push notification the app was opened from: message id, where to go ("direction") and its
 * batch and order numbers. The order number is the payload of "order_detail".
 */
public class NotificationInfoUtils {
    private static NotificationInfoUtils instance;

    private String msgId;
    private String direction;
    private String batchId;
    private String applyNo;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized NotificationInfoUtils getInstance() {
        if (instance == null) {
            instance = new NotificationInfoUtils();
        }
        return instance;
    }

    public void setNotificationInfo(String msgId, String direction, String batchId, String applyNo) {
        this.msgId = msgId;
        this.direction = direction;
        this.batchId = batchId;
        this.applyNo = applyNo;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Only the id is cleared, so toJsonString keeps returning JSON while batchId or applyNo is
     * set.
     */
    public void clearMsgId() {
        msgId = null;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getPayload() {
        return applyNo;
    }

    /** The stored info as JSON, or "" when the app was not opened from a notification. */
    public String toJsonString() {
        // direction is not part of this test, so a direction with no other value still gives "".
        // Null values are left out of the JSON, because JSONObject.put with null removes the key.
        if (TextUtils.isEmpty(msgId) && TextUtils.isEmpty(batchId) && TextUtils.isEmpty(applyNo)) {
            return "";
        }
        try {
            JSONObject json = new JSONObject();
            json.put("msgId", msgId);
            json.put("direction", direction);
            json.put("batchId", batchId);
            json.put("applyNo", applyNo);
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
