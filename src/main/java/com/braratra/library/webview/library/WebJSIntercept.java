/*
 * Callbacks through which the chrome client hands prompt messages and file chooser requests to the
 * host.
 */
package com.braratra.library.webview.library;

import android.webkit.ValueCallback;

public interface WebJSIntercept {
    boolean intercept();

    boolean filter(String url);

    void webData(String data);

    void callPhone(ValueCallback filePathCallback, ValueCallback uploadMsg);
}
