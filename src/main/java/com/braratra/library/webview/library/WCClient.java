/*
 * Chrome client that lets a WebJSIntercept take over JavaScript prompt() calls and file chooser
 * requests. Prompts fall back to default WebView handling when the intercept is absent, declines,
 * or filters the URL out.
 */
package com.braratra.library.webview.library;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WCClient extends WebChromeClient {
    private WebJSIntercept jsIntercept;

    public WCClient(WebJSIntercept intercept) {
        jsIntercept = intercept;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // prompt() serves as a page-to-app channel here. cancel() makes the page's prompt() return
        // null, the message goes to webData, and returning true suppresses the default dialog.
        if (null != jsIntercept && jsIntercept.intercept() && jsIntercept.filter(url))//拦截JS
        {
            result.cancel();
            jsIntercept.webData(message);
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    private ValueCallback filePathCallback;

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        if (null != jsIntercept) {
            jsIntercept.callPhone(this.filePathCallback, null);
        }
        // Returning true claims the callback, so whoever receives it through callPhone must call
        // onReceiveValue (null to cancel), or later file choosers will not open.
        return true;
    }

}
