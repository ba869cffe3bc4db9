/*
 * Holds the process-wide Volley queue that NetDataSource uses. The queue stays null until
 * startQueue is called on an instance; the constructor only logs.
 */
package com.nordelia.app.http.data.net;

import android.content.Context;

import app.tool.com.lib.util.log.LogBus;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * NetWork Service
 * Start network service thread queue
 */
public class NetService {
    private static final String TAG = NetService.class.getSimpleName();
    private static RequestQueue requestQueue = null;

    public NetService(Context context) {
        LogBus.log(TAG, "****************Volley start******************");
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public void startQueue(Context context) {
        // Replaces the static queue; getRequestQueue returns this one until startQueue runs again.
        requestQueue = Volley.newRequestQueue(context);
        requestQueue.start();
    }

}
