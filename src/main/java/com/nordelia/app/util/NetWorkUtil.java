/*
 * Answers connectivity in two ways. isNetworkConnected(Context) and isNetworkAvailable ask
 * ConnectivityManager at call time, while the no-argument isNetworkConnected only returns a flag
 * that setNetworkConnected must keep current.
 */
package com.nordelia.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nordelia.app.application.MyApplication;

/**
 * Connectivity checks. The network receiver keeps the last known state for isNetworkConnected().
 */
public class NetWorkUtil {
    /**
     * Starts true, so before the first update the app assumes a connection; volatile makes a write
     * from one thread visible to all readers.
     */
    private static volatile boolean networkConnected = true;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected(MyApplication.getInstance());
    }

    public static boolean isNetworkConnected() {
        return networkConnected;
    }

    public static void setNetworkConnected(boolean connected) {
        networkConnected = connected;
    }
}
