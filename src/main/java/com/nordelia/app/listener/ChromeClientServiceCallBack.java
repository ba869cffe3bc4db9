/*
 * Custom tab service callbacks: both report the orderNo, and connect also passes targetUrl and the
 * client.
 */
package com.nordelia.app.listener;

import androidx.browser.customtabs.CustomTabsClient;

public interface ChromeClientServiceCallBack {
    void onServiceConnected(String targetUrl, String orderNo, CustomTabsClient customTabsClient);

    void onServiceDisconnected(String orderNo);
}
