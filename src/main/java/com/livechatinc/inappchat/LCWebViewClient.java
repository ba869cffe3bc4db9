package com.livechatinc.inappchat;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sends page-load events, load errors and URL navigation to ChatWindowPresenter.
 */
class LCWebViewClient extends WebViewClient {
    final ChatWindowPresenter presenter;

    LCWebViewClient(ChatWindowPresenter chatWindowPresenter) {
        this.presenter = chatWindowPresenter;
    }

    private boolean handleUrl(WebView webView, Uri uri) {
        // The page's original URL is passed with the target so the presenter can decide based on
        // where navigation starts.
        return presenter.handleUri(uri, webView.getOriginalUrl());
    }

    @Override
    // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        // The presenter is notified before the default handling runs.
        this.presenter.onPageLoaded();
        super.onPageFinished(webView, str);
    }

    @Override
    // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Only main-frame failures are reported. Failed sub-resources such as images do not raise
        // chat errors.
        if (webResourceRequest.isForMainFrame()) {
            this.presenter.onErrorDetected(ChatWindowErrorType.WebViewClient, webResourceError.getErrorCode(), String.valueOf(webResourceError.getDescription()));
        }
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    // android.webkit.WebViewClient
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (webResourceRequest.isForMainFrame()) {
            this.presenter.onErrorDetected(ChatWindowErrorType.WebViewClient, webResourceResponse.getStatusCode(), webResourceResponse.getReasonPhrase());
        }
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Both overloads go through handleUri. Returning true stops WebView from loading the URL
        // itself.
        return handleUrl(webView, Uri.parse(str));
    }

    @Override
    // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return handleUrl(webView, webResourceRequest.getUrl());
    }

    @Override
    @Deprecated
    // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        // This older callback carries no frame information, so every error it receives is
        // reported.
        this.presenter.onErrorDetected(ChatWindowErrorType.WebViewClient, i, str);
        super.onReceivedError(webView, i, str, str2);
    }
}
