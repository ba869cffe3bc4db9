// Stand-in for the Cashfree payment SDK: its logger, writing to the Android log.
package com.cashfree.pg.base.logger;

import android.util.Log;

public class CFLoggerService {
    private static final CFLoggerService INSTANCE = new CFLoggerService();

    public static CFLoggerService getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
