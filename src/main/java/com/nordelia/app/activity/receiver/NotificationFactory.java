/*
 * Turns a title, a message and a string map into a high-priority notification that cancels itself
 * when tapped. Where a tap goes is decided once, at build time, from MyApplication.activityStack.
 * The factory keeps the context and manager it was given and needs both on every call. After
 * clear() sets them to null, createNotification would fail on the manager or the context, so it
 * must not be called again.
 */
package com.nordelia.app.activity.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.nordelia.app.application.MyApplication;
import com.nordelia.app.application.StartBeforeActivity;

import java.util.Map;

/**
 * Builds a push notification. Its tap goes to NotificationReceiver while the app has screens open,
 * otherwise it starts the app; either way the push data (direction, msgId, batchId, applyNo) rides
 * along as extras.
 */
public class NotificationFactory {
    private Context context;
    private NotificationManager notificationManager;

    public NotificationFactory(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    public Notification createNotification(String channelId, String title, String message, ArrayMap<String, String> data) {
        // Channels exist only from API 26. The id also serves as the channel name, and an existing
        // channel with that id is reused as it stands.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent;
        PendingIntent pendingIntent;
        // Every notification shares MyApplication.defaultRequestCode and the same target class.
        // FLAG_UPDATE_CURRENT therefore replaces the extras of the earlier pending intent, so
        // tapping an older notification delivers the newest push data. FLAG_IMMUTABLE is required
        // by newer Android versions.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // A null stack and an empty stack both count as no open screens, so the tap starts
        // StartBeforeActivity.
        if (MyApplication.activityStack != null && !MyApplication.activityStack.isEmpty()) {
            intent = new Intent(context, NotificationReceiver.class);
            putExtras(intent, data);
            pendingIntent = PendingIntent.getBroadcast(context, MyApplication.defaultRequestCode, intent, flags);
        } else {
            intent = new Intent(context, StartBeforeActivity.class);
            // NEW_TASK is needed because the activity is started from outside any activity.
            // CLEAR_TOP removes screens above StartBeforeActivity if it is already in that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            putExtras(intent, data);
            pendingIntent = PendingIntent.getActivity(context, MyApplication.defaultRequestCode, intent, flags);
        }
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .build();
    }

    private static void putExtras(Intent intent, ArrayMap<String, String> data) {
        // With no data the intent carries no extras, but the notification is still built.
        if (data == null) {
            return;
        }
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
    }

    /** Drops the references this factory holds; the built notification stays valid. */
    public void clear() {
        context = null;
        notificationManager = null;
    }
}
