/*
 * WebView subclass that applies one fixed configuration (JavaScript, DOM storage, cookies, a user
 * agent suffix, download handling) and installs clients that pass callbacks to the host's
 * listeners. The constructors configure it at once with no listeners. setWebJSIntercept stores the
 * listeners and configures again, which replaces both clients, because each client keeps the
 * listener references it was built with. Calling setWebJSIntercept after construction is therefore
 * what connects prompts, page events and main-page errors to the host.
 */
package com.braratra.library.webview.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.braratra.library.R;

public class WebViewBridge extends WebView {
    private WebResourceIntercept resourceIntercept = null;
    private WebJSIntercept jsIntercept = null;
    private WebLoadPage pageLoadListener = null;
    private String cacheDirPath = null;
    private Context context;

    public WebViewBridge(Context context) {
        // Delegates with null attributes, so the view is configured once with no listeners
        // attached yet.
        this(context,null);
    }

    private void configureWebView() {
        if (null != context) {
            setBackgroundColor(context.getResources().getColor(R.color.web_bg));
        }
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Below API 35 the view gets database storage, file access and no caching. From API 35 on,
        // file access is off and default caching applies.
        if (Build.VERSION.SDK_INT < 35) {
            getSettings().setDatabaseEnabled(true);
            getSettings().setAllowFileAccess(true);
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            getSettings().setAllowFileAccess(false);
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        setHorizontalScrollBarEnabled(false);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are enabled for this view only, on top of the app-wide cookie
        // acceptance above.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        String oldUA = getSettings().getUserAgentString();
        // The suffix is appended to whatever user agent the settings hold at the moment this runs.
        String newUA = oldUA + "/guru|APP|version_name";
        getSettings().setUserAgentString(newUA);
        // Below API 23 the view gets WVClient. From 23 on it gets WVClient23, which overrides the
        // request-based error callback and onPageCommitVisible from that level.
        if (Build.VERSION.SDK_INT < 23) {
            setWebViewClient(new WVClient(context,resourceIntercept, pageLoadListener));
        } else {
            setWebViewClient(new WVClient23(context,resourceIntercept, pageLoadListener));
        }

        setWebChromeClient(new WCClient(jsIntercept));

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                Uri uri = Uri.parse(s);
                String scheme = uri.getScheme();
                // The first argument is the download URL. Anything other than http or https is
                // dropped, and web URLs open in an external browsable activity instead of
                // downloading inside the view.
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                getContext().startActivity(intent);
            }
        });

    }

    /**
     * Call this after construction to attach listeners. It reruns the whole configuration, so
     * settings changed in between are reset to the values above.
     */
    public void setWebJSIntercept(Context context, WebJSIntercept i, WebResourceIntercept intercept, WebLoadPage l) {
        jsIntercept = i;
        resourceIntercept = intercept;
        pageLoadListener = l;
        this.context = context;
        configureWebView();
    }

    public WebViewBridge(Context context, AttributeSet xmlAttrs) {
        super(context, xmlAttrs);
        this.context = context;
        configureWebView();
    }

    public WebViewBridge(Context context, AttributeSet xmlAttrs, int defStyle) {
        super(context, xmlAttrs, defStyle);
        this.context = context;
        configureWebView();
        // Only this constructor records the cache directory and clears the cache, disk files
        // included.
        cacheDirPath = context.getCacheDir().getAbsolutePath();
        clearCache(true);
    }

}
