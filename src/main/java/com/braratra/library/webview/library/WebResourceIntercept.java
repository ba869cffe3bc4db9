/*
 * Callback raised when the page currently shown fails to load.
 */
package com.braratra.library.webview.library;

public interface WebResourceIntercept {
    void onMainResourceError();
}
