/*
 * Thin wrappers over android.util.Log, with several names leading to the same debug call.
 * String.valueOf turns a null message into the text "null", so Log is never handed null.
 */
package com.nordelia.app.util;

import android.util.Log;

/**
 * App log lines, tagged "nordelia" unless a tag is given.
 */
public class LogUtil {
    private static final String TAG = "nordelia";

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDeube(String msg) {
        logDebug(msg);
    }

    public static void log(String msg) {
        logDebug(msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebugWithTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logException(Exception e) {
        // Logged at error level with the full stack trace.
        Log.e(TAG, "exception", e);
    }
}
