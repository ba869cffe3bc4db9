/*
 * Android service that creates and starts its own Volley queue in onCreate and stops it in
 * onDestroy. The queue is a separate static field from NetService's and has no accessor, so
 * NetDataSource never sends through it. Binding is not supported.
 */
package com.nordelia.app.http.data.net;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.tool.com.lib.util.log.LogBus;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 网络通信服务
 * 开启线程队列
 */
public class NetServiceTest extends Service {
    private static final String TAG = NetServiceTest.class.getSimpleName();
    private static RequestQueue requestQueue = null;

    @Override
    public void onCreate() {
        super.onCreate();
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.start();
        LogBus.log(TAG, "****************Volley start******************");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //结束线程
        requestQueue.stop();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
