/*
 * Watches the device image stores and calls a listener when they change, as a screenshot signal.
 * startListening registers one ContentObserver on the internal and one on the external images URI,
 * with descendants included from Android 10 (Q) on. stopListening clears the listener and
 * unregisters both. Both observers post to the main looper and share one timestamp, so bursts from
 * either store collapse into one callback per 500 ms. Register and unregister outcomes are
 * reported as analytics events.
 */
package com.nordelia.app.util;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.BaseBuried;

import java.lang.ref.WeakReference;

/**
 * Screenshot Monitor
 */
public class ScreenShotUtils {
    private final String tag = "screen_shot";
    private OnScreenShotListener listener;
    // Run on the UI thread
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Observers of the external and internal image stores
     */
    private MediaContentObserver externalObserver;
    private MediaContentObserver internalObserver;

    /**
     * Last screenshot time, used to determine whether it is a repeat event
     */
    private long lastShotTime = 0;

    /**
     * Held weakly so that this helper does not keep the Context alive. Once the reference is
     * cleared, start and stop do nothing except send the failure event in startListening.
     */
    private WeakReference contextRef;

    public ScreenShotUtils(Context context) {
        this.contextRef = new WeakReference(context);
    }

    public void startListening(OnScreenShotListener listener) {
        try {
            if (null == contextRef || null == contextRef.get()) {
                BaseBuried.getInstance().uploadBuried("register_screen_shot", "screen_shot",
                        BaseBuried.buiriedResponse,
                        "fail:page is destroy");
                return;
            }
            // The listener is stored before registration, so a change delivered right after
            // registering already reaches it.
            this.listener = listener;

            Context context = (Context) contextRef.get();

            internalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
            externalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);

            // Below Android 10 only the exact URIs are observed. From 10 on, notifyForDescendants
            // is true, so changes to individual item URIs under them also arrive.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                context.getContentResolver().registerContentObserver(
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver
                );
                context.getContentResolver().registerContentObserver(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver
                );
            }
            else {
                context.getContentResolver().registerContentObserver(
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver
                );
                context.getContentResolver().registerContentObserver(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver
                );
            }

            BaseBuried.getInstance().uploadBuried("register_screen_shot_listener", "screen_shot",
                    BaseBuried.buiriedResponse,
                    "register success");
        } catch (Exception e) {
            // Any exception during registration goes to Crashlytics, and the success event is not
            // sent.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void stopListening() {
        if (null == contextRef || null == contextRef.get()) return;
        // Does nothing unless both observers were created by startListening. The listener is
        // cleared first so that a notification already queued on the handler finds no listener.
        if (null != internalObserver && null != externalObserver) {
            listener = null;
            try {
                ((Context)contextRef.get()).getContentResolver().unregisterContentObserver(internalObserver);
            } catch (Exception e) {
                internalObserver = null;
            }
            try {
                ((Context)contextRef.get()).getContentResolver().unregisterContentObserver(externalObserver);
            } catch (Exception e) {
                externalObserver = null;
            }
            BaseBuried.getInstance().uploadBuried("unregister_screen_shot_listener", "screen_shot",
                    BaseBuried.buiriedResponse,
                    "unregister success");
        }
    }

    public interface OnScreenShotListener {
        void onScreenShot(boolean selfChange);
    }

    /**
     * Content Observer of Media
     */
    private class MediaContentObserver extends ContentObserver {

        public MediaContentObserver(Uri contentUri, Handler handler) {
            super(handler);
        }

        // Changes within 500 ms of the last reported one are ignored
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // Any change notification counts; the code does not check which image changed. A
            // notification within 500 ms of the last accepted one is dropped, and lastShotTime is
            // updated only for accepted ones, so events at 0, 300 and 600 ms fire at 0 and 600.
            if (System.currentTimeMillis() - lastShotTime <= 500) {
                return;
            }
            lastShotTime = System.currentTimeMillis();

            if (null != listener) {
                listener.onScreenShot(selfChange);
            }
        }
    }
}
