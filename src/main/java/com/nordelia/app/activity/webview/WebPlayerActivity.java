/*
 * Video page that loads a URL from the intent into a WebView and adapts the layout to screen
 * orientation. initViewData binds the layout, configures the WebView through initWebView, and
 * loads "video_url" with a Referer header and a title taken from "title". onConfigurationChanged
 * switches between a full-screen landscape layout and a 230dp portrait player with a title bar.
 * InsideWebChromeClient closes the loader once progress reaches 90 and swaps the WebView for the
 * page's full-screen custom view inside frameContainer. InsideWebViewClient keeps embed and Google
 * "sorry" URLs in the WebView and sends other URLs to the YouTube app.
 */
package com.nordelia.app.activity.webview;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.ActivityWebPlayerLayoutBinding;
import com.nordelia.app.networkapi.NetworkAPIConstant;

import java.util.HashMap;
import java.util.Map;

public class WebPlayerActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * The full-screen view currently shown in frameContainer, or null when none is shown.
     */
    private View myView;

    private ActivityWebPlayerLayoutBinding webVideoLayoutBinding;
    /**
     * Read from the "isBack" extra; defaults to true when the extra is absent.
     */
    private boolean isGoBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_player_layout;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView(Bundle bundle) {

    }

    @Override
    public void initNetRequest() {

    }

    /**
     * File access is turned off on Android 15 (VANILLA_ICE_CREAM) and later. Earlier versions
     * enable plugins and file access. The loader shown at the end is closed by
     * InsideWebChromeClient when progress reaches 90.
     */
    private void initWebView() {
        WebSettings mWebSettings = webVideoLayoutBinding.webView.getSettings();

        //设置支持js脚本
        mWebSettings.setJavaScriptEnabled(true);
        //允许对脚本打开新的窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            mWebSettings.setAllowFileAccess(false);
        } else {
            mWebSettings.setPluginState(WebSettings.PluginState.ON);
            mWebSettings.setAllowFileAccess(true);
        }

        //设置适应屏幕
        mWebSettings.setLoadWithOverviewMode(true);
        //设置适应屏幕，两者合用
        mWebSettings.setUseWideViewPort(true);
        //开启缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);


        webVideoLayoutBinding.webView.setWebChromeClient(new InsideWebChromeClient());
        webVideoLayoutBinding.webView.setWebViewClient(new InsideWebViewClient());
        showLoader();

    }

    @Override
    public void initViewData() {
        // Must run before initWebView and every later step, since they all read
        // webVideoLayoutBinding.
        webVideoLayoutBinding = (ActivityWebPlayerLayoutBinding) baseBinding;
        initWebView();
        Intent intent = getIntent();

        String videoUrl = intent.getStringExtra("video_url");


        String title = intent.getStringExtra("title");
        isGoBack = intent.getBooleanExtra("isBack", true);
        Map<String, String> extraHeaders = new HashMap<>();
        // Headers passed to loadUrl go with this first request only, not with later navigations.
        extraHeaders.put("Referer", "https://www.videoportal.example/");
        webVideoLayoutBinding.webView.loadUrl(videoUrl, extraHeaders);
        webVideoLayoutBinding.webView.setBackgroundColor(getResources().getColor(R.color.color_00181D));

        webVideoLayoutBinding.titleBar.rightImage.setVisibility(View.GONE);
        webVideoLayoutBinding.titleBar.titleText.setVisibility(View.VISIBLE);
        webVideoLayoutBinding.titleBar.titleText.setText(title);

        // The system calls onConfigurationChanged only when the configuration changes. It is
        // called here by hand so that a screen opened in landscape gets the full-screen layout
        // straight away.
        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onConfigurationChanged(config);
        }

        //左侧返回按钮
        webVideoLayoutBinding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(webVideoLayoutBinding.titleBar.backLayout);

        BaseBuried.getInstance().uploadBuried("video","video",BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void onClick(View v) {
        // The title bar's back area follows the same path as the system back action, so WebView
        // history is walked first.
        if (v.getId() == R.id.cl_left_back) {
            onHandleOnBackPressed();


        }
        // Every click is reported to ThinkingData, whichever view was clicked.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can arrive before initViewData has bound the layout; without this
        // check the code below would throw.
        if (webVideoLayoutBinding == null) {
            return;
        }
        // The cast assumes frameContainer sits in a RelativeLayout. One params object is applied
        // to both frameContainer and webView.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webVideoLayoutBinding.frameContainer.getLayoutParams();
        int currentOrientation = newConfig.orientation;
        switch (currentOrientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.topMargin = 0;
                webVideoLayoutBinding.titleBar.getRoot().setVisibility(View.GONE);
                webVideoLayoutBinding.frameContainer.setLayoutParams(lp);
                webVideoLayoutBinding.webView.setLayoutParams(lp);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // For example, at density 3 the player is 690px tall.
                lp.height = dp2px(230);
                lp.topMargin = 0;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                webVideoLayoutBinding.titleBar.getRoot().setVisibility(View.VISIBLE);

                webVideoLayoutBinding.frameContainer.setLayoutParams(lp);
                webVideoLayoutBinding.webView.setLayoutParams(lp);
                break;
            // Any other orientation value leaves window flags and layout unchanged.
            default:
                break;
        }
    }

    @Override
    public void onHandleOnBackPressed() {
        if (webVideoLayoutBinding == null) {
            return;
        }
        // Goes back in WebView history while possible; only on the first page does it fall back to
        // the activity's own back handling.
        if (webVideoLayoutBinding.webView.canGoBack()) {
            webVideoLayoutBinding.webView.goBack();
        } else {
            super.onHandleOnBackPressed();
        }
    }

    public int dp2px(float dpValue) {
        // Rounds to the nearest pixel: 230dp at density 2.625 gives 603.75 + 0.5 = 604.25, which
        // becomes 604.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy. Any exception is recorded to
        // Crashlytics and not rethrown, so the activity still finishes tearing down.
        try {
            if (webVideoLayoutBinding != null) {
                webVideoLayoutBinding.webView.destroy();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the activity's pause and resume on to the WebView. A failure is recorded instead
        // of crashing the lifecycle call.
        try {
            if (webVideoLayoutBinding != null) {
                webVideoLayoutBinding.webView.onPause();
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (webVideoLayoutBinding != null) {
                webVideoLayoutBinding.webView.onResume();
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public class InsideWebViewClient extends WebViewClient {
        public InsideWebViewClient() {

        }

        /**
         * Returning true tells the WebView the URL was handled. For the embed base and the Google
         * "sorry" page, the URL is loaded again in this same view. For any other URL, the YouTube
         * app's UrlActivity is started. If that throws, for example because the app is missing,
         * false lets the WebView load the URL itself. Empty or null URLs also return false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith(NetworkAPIConstant.youtubeEmbedBase) || url.startsWith("https://www.google.com/sorry/index")) {
                    view.loadUrl(url);
                } else {

                    //尝试判断视频url，如果是可以播放的网页，使用google播放器，否则还是使用里面的浏览器
                    try {
                        Intent mIntent = new Intent("android.intent.action.VIEW");
                        mIntent.setData(Uri.parse(url)); // url为视频地址
                        mIntent.setClassName("com.google.android.youtube",
                                "com.google.android.youtube.UrlActivity");
                        startActivity(mIntent);
                    } catch (Exception e) {

                        return false;
                    }
                }


                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String loadUrl) {
            super.onPageFinished(webView, loadUrl);
        }

    }

    public class InsideWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress updates from 90 to 100 each call closeLoader, so it may run several times
            // for one load.
            if (newProgress >= 90) {
                closeLoader();
            }
        }

        /**
         * 视频播放相关的方法
         */

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            webVideoLayoutBinding.webView.setVisibility(View.INVISIBLE);
            webVideoLayoutBinding.frameContainer.setVisibility(View.VISIBLE);
            webVideoLayoutBinding.frameContainer.removeAllViews();
            webVideoLayoutBinding.frameContainer.addView(view);
            myView = view;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // A hide without a preceding show returns early and leaves visibility as it is.
            if (myView == null) {
                return;
            }

            webVideoLayoutBinding.webView.setVisibility(View.VISIBLE);
            webVideoLayoutBinding.frameContainer.removeView(myView);
            webVideoLayoutBinding.frameContainer.setVisibility(View.INVISIBLE);
            myView = null;
        }
    }


    @Override
    public void closeLoading() {
    }
}
