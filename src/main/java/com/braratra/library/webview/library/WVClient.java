/*
 * WebView client used below API 23. It forwards page lifecycle events to a WebLoadPage listener
 * and routes URLs by scheme: upi: goes to upiPageCall, whatsapp: opens an external activity, and
 * anything else loads in the same view. A load error is reported to the listener as an error
 * followed by a finish. It also reaches the WebResourceIntercept when the failing URL is the page
 * currently shown.
 */
package com.braratra.library.webview.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class WVClient extends WVBaseClient {

    private WebResourceIntercept resourceIntercept = null;
    private Context context;

    public WVClient(Context context,WebResourceIntercept intercept, WebLoadPage l) {
        resourceIntercept = intercept;
        pageLoadListener = l;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (null != pageLoadListener) {
            pageLoadListener.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A upi: URL is never started in the view. upiPageCall receives it, and both the base
        // handling and pageStarted are skipped.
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
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The listener also gets onPageFinished, with an empty URL, so a finish follows every
        // error reported here.
        if (null != pageLoadListener) {
            pageLoadListener.pageError(view);
            pageLoadListener.onPageFinished(view, "");
        }
        if ((null != view || null != view.getUrl() || !view.getUrl().equals("")) &&
                null != failingUrl && !failingUrl.equals("")){
            // Only a failure of the URL the view is currently on counts as a main-page error for
            // onMainResourceError.
            if (failingUrl.equals(view.getUrl())){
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
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 如果是whatsapp的链接，交给外部应用打开
        if (url.startsWith("whatsapp:")) {
            // The whatsapp: URI goes to whichever activity handles ACTION_VIEW for it, and
            // returning true keeps the view from navigating.
            Uri uri = Uri.parse(url);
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
            // Any other URL, http or https included, is loaded in this same view.
            view.loadUrl(url);
            return false;
        }
    }
}
