/*
 * Shows toast messages by forwarding to the toast methods on the application object, choosing
 * either the red alert icon or the success icon. Static helpers cover error messages and let
 * callers suppress a toast with an isClose flag. The singleton's instance methods mostly wrap
 * those helpers or call the application directly. Only showSuccessToast and showResultToast catch
 * exceptions; they report them to Crashlytics and fall back to an analytics marker if that report
 * throws too.
 */
package com.nordelia.app.util;

import android.view.ViewGroup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;

public class ToastUtils {
    private static ToastUtils instance;

    private ToastUtils() {
    }

    /**
     * If Crashlytics itself throws, the failure is logged as a "firebaseAppFail" marker so it
     * still leaves a trace, and nothing propagates to the caller.
     */
    private void reportException(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception e2) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static ToastUtils getInstance() {
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }


    /**
     * Shows the red alert icon inside the given group with an empty second message.
     */
    public static void showErrorInGroup(final ViewGroup viewGroup, final String message) {
        MyApplication.getInstance().showToastInGroup(viewGroup, R.mipmap.icon_alert_red, message, "", -1);
    }

    public static void cancelToast() {
        MyApplication.getInstance().cancelToast();
    }

    public static void showIconToast(String s, int iconResId, int displayTime) {
        showToastWithIcon(s, iconResId, displayTime);
    }

    public static void showInView(ViewGroup viewGroup, String message) {
        showErrorInGroup(viewGroup, message);
    }

    public static void showText(String s, boolean isClose) {
        showErrorText(s, isClose);
    }

    public static void showToastWithIcon(Object s, int iconResId, int displayTime) {
        MyApplication.getInstance().showToast(iconResId, s, displayTime);
    }

    /**
     * isClose true suppresses the toast entirely; callers pass it to turn off a message without an
     * extra if.
     */
    public static void showErrorToast(Object s, boolean isClose) {
        if (isClose) {
            return;
        }
        MyApplication.getInstance().showToast(R.mipmap.icon_alert_red, s, -1);
    }

    public static void showErrorToastFull(Object s, boolean isClose, boolean resizeTextSize, int minFontSize, int maxFontSize) {
        if (isClose) {
            return;
        }
        // Same suppression rule; resizeTextSize with the min and max sizes lets the application
        // scale text to fit.
        MyApplication.getInstance().showToastWithMargin(R.mipmap.icon_alert_red, s, -1, resizeTextSize, minFontSize, maxFontSize);
    }

    public static void showToastText(String s, int iconRes, int type) {
        MyApplication.getInstance().showWhiteToastDefault(iconRes, s, type);
    }

    /**
     * Uses the white toast style with the red alert icon; isClose true shows nothing.
     */
    public static void showErrorText(String s, boolean isClose) {
        if (isClose) {
            return;
        }
        MyApplication.getInstance().showWhiteToastDefault(R.mipmap.icon_alert_red, s, -1);
    }


    public void showSuccessWithTitle(String message, String title, int minFontSize, int maxFontSize) {
        MyApplication.getInstance().showToastWithTwoMessages(R.mipmap.icon_alert_success, message, title, -1, true, minFontSize, maxFontSize);
    }


    /**
     * A null group is passed, leaving placement to the application; any exception is reported
     * rather than thrown.
     */
    public void showSuccessToast(String s, String s2) {
        try {
            MyApplication.getInstance().showToastInGroup(null, R.mipmap.icon_alert_success, s, s2, -1);
        } catch (Exception e) {
            reportException(e);
        }
    }

    public void showTitledToast(String message, String title, int drawableResId) {
        MyApplication.getInstance().showTitledToast(message, title, drawableResId);
    }

    public void showSuccessInGroup(ViewGroup viewGroup, Object s) {
        MyApplication.getInstance().showToastInGroup(viewGroup, R.mipmap.icon_alert_success, s, "", -1);
    }

    /**
     * Despite taking plain text, this shows the red alert icon via showErrorToast.
     */
    public void showToast(String s) {
        showErrorToastSimple(s);
    }

    public void showErrorToastSimple(Object s) {
        showErrorToast(s, false);
    }

    public void showErrorMessage(String s) {
        showErrorText(s, false);
    }

    /**
     * Goes through showErrorToastFull, so it shows the red alert icon with text resizing on.
     */
    public void showSuccessToastTimed(Object obj, int minFontSize, int maxFontSize) {
        showErrorToastFull(obj, false, true, minFontSize, maxFontSize);
    }


    /**
     * Same margin toast as showErrorToastFull but with the success icon, and no suppression flag.
     */
    public void showSuccessToastAdvanced(Object s, int minFontSize, int maxFontSize) {
        MyApplication.getInstance().showToastWithMargin(R.mipmap.icon_alert_success, s, -1, true, minFontSize, maxFontSize);
    }

    public void showSuccessToastSimple(Object obj) {
        MyApplication.getInstance().showToast(R.mipmap.icon_alert_success, obj, -1);
    }


    /**
     * z selects the icon, success when true and red alert when false; the rest of the call is
     * identical.
     */
    public void showResultToast(String s, String s2, boolean z) {
        try {
            if (z) {
                MyApplication.getInstance().showToastInGroup(null, R.mipmap.icon_alert_success, s, s2, -1);
            } else {
                MyApplication.getInstance().showToastInGroup(null, R.mipmap.icon_alert_red, s, s2, -1);
            }
        } catch (Exception e) {
            reportException(e);
        }
    }
}
