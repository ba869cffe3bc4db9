/*
 * Forwards Custom Tabs service connect and disconnect to a ChromeClientServiceCallBack, along with
 * the URL and order number given at construction. The callback is held weakly, so events are
 * dropped once it has been collected, and the owner must keep a strong reference.
 */
package com.nordelia.app.util;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import com.nordelia.app.listener.ChromeClientServiceCallBack;

import java.lang.ref.WeakReference;

public class ChromeServiceConnection extends CustomTabsServiceConnection {

    private WeakReference callbackRef;
    private String orderNo;
    private String targetUrl;

    public ChromeServiceConnection(String targetUrl, String orderNo, ChromeClientServiceCallBack callback) {
        callbackRef = new WeakReference(callback);
        this.targetUrl = targetUrl;
        this.orderNo = orderNo;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        ChromeClientServiceCallBack callback = (ChromeClientServiceCallBack) callbackRef.get();
        if (callback != null) {
            callback.onServiceConnected(targetUrl, orderNo, customTabsClient);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this only when the service is lost unexpectedly, not after unbindService.
        ChromeClientServiceCallBack callback = (ChromeClientServiceCallBack) callbackRef.get();
        if (callback != null) {
            callback.onServiceDisconnected(orderNo);
        }
    }

}
