/*
 * WebView client used from API 23 on. It has the same scheme routing and listener forwarding as
 * the pre-23 client but uses the request-based error callback. upi: URLs go to upiPageCall,
 * whatsapp: URLs open an external activity, and other URLs stay in this view. An error on the URL
 * currently shown is also passed to the WebResourceIntercept, which records it as a main-page
 * failure.
 */
package com.braratra.library.webview.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class WVClient23 extends WVBaseClient {

    private WebResourceIntercept resourceIntercept = null;
    private Context context;

    public WVClient23(Context context,WebResourceIntercept intercept, WebLoadPage l) {
        resourceIntercept = intercept;
        pageLoadListener = l;
        this.context = context;
    }

    /**
     * API23
     * Notify application that web content is now visible
     */
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.getProgress();
        if (null != pageLoadListener) {
            pageLoadListener.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Starting a upi: page is cut short here. upiPageCall receives the URL, and neither super
        // nor pageStarted runs, so the listener sees no start event for it.
        if (url.startsWith("upi:")) {
            if (null != pageLoadListener) {
                pageLoadListener.upiPageCall(view, url);
            }
            return;
        }
        super.onPageStarted(view, url, favicon);
        if (null != pageLoadListener) {
            pageLoadListener.pageStarted(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (null != pageLoadListener) {
            // Each error reported here is followed by onPageFinished with an empty URL, so the
            // listener gets a finish even for a failed load.
            pageLoadListener.pageError(view);
            pageLoadListener.onPageFinished(view, "");
        }
        // This callback also fires for subresources such as images and scripts. Comparing the
        // request URL with the view's current URL keeps those from counting as a main-page
        // failure. For example, a failed image at a different URL than the page is ignored.
        if ((null != view || null != view.getUrl() || !view.getUrl().equals("")) &&
                null != request.getUrl() && !request.getUrl().toString().equals("")){
            if (request.getUrl().toString().equals(view.getUrl())){
                if (null != resourceIntercept){
                    resourceIntercept.onMainResourceError();
                }
            }
        }

    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 如果是whatsapp的链接，交给外部应用打开
        if (url.startsWith("whatsapp:")) {
            Uri uri = Uri.parse(url);
            // ACTION_VIEW on the whatsapp: URI lets an app that claims the scheme open it, and
            // returning true means this view does not navigate.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        }
        // 如果是upi，交给upiPageCall处理
        if (url.startsWith("upi:")) {
            if (null != pageLoadListener) {
                pageLoadListener.upiPageCall(view, url);
            }
            return true;
        } else {
            // Any other scheme, http or https included, is loaded in this same view.
            view.loadUrl(url);
            return false;
        }
    }
}
