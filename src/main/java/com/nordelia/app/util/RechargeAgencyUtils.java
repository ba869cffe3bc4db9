/*
 * Opens a Telegram or WhatsApp contact through a system chooser and logs an analytics event for
 * each launch. A lazily created shared instance also carries an opened flag that callers read and
 * write; the launch methods leave it untouched. Exceptions during a launch go to Crashlytics
 * instead of propagating.
 */
package com.nordelia.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.BaseBuried;

public class RechargeAgencyUtils {


    private boolean opened=false;
    private static RechargeAgencyUtils instance;

    /**
     * Creates the shared instance on the first call; the opened flag lives on that instance.
     */
    public static RechargeAgencyUtils getInstance() {
        if (instance == null) instance = new RechargeAgencyUtils();
        return instance;
    }

    /**
     * getPackageInfo throws when the package is not installed, and that exception becomes false.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        boolean installed = false;
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            installed = true;
        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }



    public boolean getOpened() {
        return opened;
    }
    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void openTelegram(Activity activity, String name) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse("tg://resolve?domain=" + name);
            intent.setData(uri);
            if (isAppInstalled(activity, "org.telegram.messenger")) {
                activity.startActivity(Intent.createChooser(intent, "choose"));
                BaseBuried.getInstance().uploadBuried("open_tg", "tg", BaseBuried.buiriedClick,
                        "app:" + "name:" + name);
            }
            else {
                intent.setData(Uri.parse("https://t.me/" + name));
                activity.startActivity(Intent.createChooser(intent, "choose"));
                BaseBuried.getInstance().uploadBuried("open_tg", "agency", BaseBuried.buiriedClick,
                        "https:" + name);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * phoneNumber is appended to the wa.me link unchanged, so it must already be in the form that
     * link expects.
     */
    public void openWhatsApp(Activity activity, String phoneNumber) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse("https://wa.me/" + phoneNumber);
            intent.setData(uri);
            // resolveActivity only decides which branch runs; both branches start a chooser for
            // the same wa.me link and log the same event.
            if (null != intent.resolveActivity(activity.getPackageManager())) {
                activity.startActivity(Intent.createChooser(intent, "choose"));
                BaseBuried.getInstance().uploadBuried("open_whats_app", "agency", BaseBuried.buiriedClick,
                        phoneNumber);
            } else {
                uri = Uri.parse("https://wa.me/" + phoneNumber);
                intent.setData(uri);
                activity.startActivity(Intent.createChooser(intent, "choose"));
                BaseBuried.getInstance().uploadBuried("open_whats_app", "agency", BaseBuried.buiriedClick,
                        phoneNumber);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
