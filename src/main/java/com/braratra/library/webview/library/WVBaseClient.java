/*
 * WebViewClient base holding a page-load listener that subclasses set and call.
 */
package com.braratra.library.webview.library;

import android.webkit.WebViewClient;

public class WVBaseClient extends WebViewClient {
    protected WebLoadPage pageLoadListener;
}
