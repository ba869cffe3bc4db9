// Stand-in for Firebase Cloud Messaging: a push message (data map plus optional notification).
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public class RemoteMessage {
    private final ArrayMap<String, String> data = new ArrayMap<>();
    private final Notification notification;

    /** Reads an FCM intent's extras: "gcm.notification.*" keys make the notification, the rest is data. */
    public RemoteMessage(Bundle bundle) {
        String title = null, body = null;
        for (String key : bundle.keySet()) {
            Object v = bundle.get(key);
            if (key.equals("gcm.notification.title")) title = String.valueOf(v);
            else if (key.equals("gcm.notification.body")) body = String.valueOf(v);
            else if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                    && !key.equals("message_type") && !key.equals("collapse_key") && v instanceof String) {
                data.put(key, (String) v);
            }
        }
        notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
