/*
 * Listener that WebView clients notify on page start, error, finish and upi: URLs.
 */
package com.braratra.library.webview.library;

import android.webkit.WebView;

public interface WebLoadPage {
    void pageStarted(WebView view, String url);

    void pageError(WebView view);

    void onPageFinished(WebView view, String url);

    void upiPageCall(WebView view, String url);
}
