// Stand-in for ThinkingData analytics SDK: push-open auto-track hooks its build plugin injects (ignored).
package cn.thinkingdata.analytics.aop.push;

import android.content.Context;
import android.content.Intent;

public class TAPushTrackHelper {
    public static void onCreateIntent(Object activity) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void trackBroadcastReceiverNotification(Object receiver, Context context, Intent intent) {
    }

    public static void onFcmTokenRegister(String token) {
    }
}
