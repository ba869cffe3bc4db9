/*
 * Keeps the last uncaught throwable across the process ending: uncaughtException writes its class
 * name and stack trace to private preferences with a blocking commit, then forwards to the handler
 * that was the default before this one. getInstance creates the single handler on its first call.
 * The constructor installs the handler and reports any stored record through BaseBuried, clearing
 * it afterwards.
 */
package com.nordelia.app.exception;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nordelia.app.activity.device.BaseBuried;

/**
 * Uncaught-exception handler the application installs. A crash is stored and then handed to the
 * previous handler; the stored report is uploaded as an exception event on the next start.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final String PREFS = "crash_report";
    private static final String KEY_TYPE = "crash_exception_type";
    private static final String KEY_DETAIL = "crash_exception_detail";
    private static CrashHandler instance;

    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Reads the previous default before installing this one; in the reverse order defaultHandler
     * would be this object, and uncaughtException would call itself without end.
     */
    private CrashHandler(Context context) {
        // The application context is kept rather than the caller's own context.
        this.context = context.getApplicationContext();
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        uploadLastCrash();
    }

    /**
     * Later calls return the first handler and ignore their context argument; synchronized stops
     * two threads from installing two handlers.
     */
    public static synchronized CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Anything thrown while logging or saving is swallowed, so the previous handler still
        // runs.
        try {
            Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
            // commit(), not apply(): the process ends right after this.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(KEY_TYPE, ex.getClass().getName())
                    .putString(KEY_DETAIL, Log.getStackTraceString(ex))
                    .commit();
        } catch (Throwable ignored) {
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void uploadLastCrash() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String type = prefs.getString(KEY_TYPE, "");
        // A missing key reads back as the empty default, which means no crash was stored by the
        // previous run.
        if (type.isEmpty()) {
            return;
        }
        BaseBuried.getInstance().uploadException(type, prefs.getString(KEY_DETAIL, ""));
        // The record is cleared after the upload call so the same crash is not reported again on
        // the next start; apply writes in the background.
        prefs.edit().clear().apply();
    }
}
