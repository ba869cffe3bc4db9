/*
 * Handles Firebase Cloud Messaging callbacks: incoming messages become system notifications, and
 * new registration tokens are passed on. onMessageReceived skips messages whose data holds
 * "af-uinstall-tracking". It takes title and body from the notification payload when that has a
 * body, otherwise from the data keys "title" and "body". Both routes end in showNotification,
 * which gives each notification a fresh id from MyApplication.defaultRequestCode so earlier ones
 * are not replaced. onNewToken hands the token to the analytics helper, EventManage and
 * LoginGoogleTokenPresenter.
 */
package com.nordelia.app.activity.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import cn.thinkingdata.analytics.aop.push.TAPushTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.LoginGoogleTokenPresenter;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.application.MyApplication;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Any exception while reading the message or posting the notification is recorded instead
        // of escaping the service callback.
        try {
            Map<String, String> map = message.getData();
            if(map.containsKey("af-uinstall-tracking")) {
                return ;
            }
            if(message.getNotification() != null && message.getNotification().getBody() != null) {
                Map<String, String> stringRemoteMessage = message.getData();
                // The data map goes to NotificationFactory as an ArrayMap. The data-only branch
                // passes null instead.
                ArrayMap<String, String> data = (ArrayMap<String, String>) stringRemoteMessage;
                sendNotification(getApplicationContext(), message.getNotification().getTitle(), message.getNotification().getBody(), data);
            } else {
                sendNotification(getApplicationContext(), message.getData().get("title"), message.getData().get("body"));
            }
        }catch (Exception exception) {
            firebaseCrashlytics(exception);
        }
    }

    /**
     * Reporting is itself guarded. If Crashlytics throws, a "firebaseAppFail" BaseBuried event is
     * sent instead.
     */
    private void firebaseCrashlytics(Exception exception) {
        try {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }catch (Exception error) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        TAPushTrackHelper.onFcmTokenRegister(token);
        super.onNewToken(token);
        // When the application context is null, only the uninstall-token update is skipped. The
        // Firebase token update below still runs.
        Context mContext = getApplicationContext();
        if (mContext != null) {
            EventManage.getInstance().updateServerUninstallToken(mContext, token);
        }
        updateFireBaseToken(token);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);

    }

    /**
     * 创建并显示通知
     * @param messageBody
     * @param title
     */
    private void sendNotification(Context context, String title,String messageBody) {
        showNotification(context,title,messageBody,null);
    }

    private void sendNotification(Context context, String title,String messageBody, ArrayMap<String, String> data) {
        showNotification(context,title,messageBody, data);
    }

    /**
     * 展示通知栏提醒
     * @param context
     * @param title
     * @param message
     */
    private void showNotification(Context context, String title, String message, ArrayMap<String, String> data) {
        // Incremented before use, so each call posts under a new id. The counter lives on
        // MyApplication, so ids keep rising across service instances.
        ++MyApplication.defaultRequestCode;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationFactory notificationFactory = new NotificationFactory(getApplicationContext(), notificationManager);
        Notification notification = notificationFactory.createNotification("channel_id_push", title, message, data);
        notificationFactory.clear();
        notificationManager.notify(MyApplication.defaultRequestCode, notification);
    }

    public void updateFireBaseToken(String fcmToken) {
        // Empty or null tokens are not sent.
        if (!TextUtils.isEmpty(fcmToken))
            new LoginGoogleTokenPresenter(). updateFirebaseToken(fcmToken);
    }

}
