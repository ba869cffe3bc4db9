// Stand-in for Firebase Crashlytics: keeps reports in memory and in the log, sends nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final int MAX = 100;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> exceptions = new ArrayList<>();
    private boolean collectionEnabled = true;
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null || !collectionEnabled) return;
        if (exceptions.size() >= MAX) exceptions.remove(0);
        exceptions.add(throwable);
        Log.w(TAG, "non-fatal (user " + userId + ")", throwable);
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    /**
     * The flag lasts only for this process here; the library persists it across app launches.
     */
    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
