/*
 * Shows a web page in a WebView under a top bar, and takes all of its setup from intent extras:
 * the url, GET or POST loading, the title text and, for deposit pages, the pay channel, order id
 * and callback url. The page-start and page-finish callbacks send analytics events and run a
 * 30-second load timer. They also spot a Facebook login redirect or a channel's return page.
 * Leaving goes through onHandleOnBackPressed and backToFront, which pick the result code and
 * report how the user left; the backContent field carries that reason between the callbacks. The
 * EventBus registration made in initView is undone in onDestroy.
 */
package com.nordelia.app.activity.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tool.com.lib.util.log.LogBus;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.view.MyProgressView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewCommonActivity extends BaseWebViewActivity implements View.OnClickListener {
    private static final String TAG = WebViewCommonActivity.class.getSimpleName();
    /**
     * Category string attached to every analytics event uploaded from this screen.
     */
    private static final String PAY_TAG = "pay_web";
    /**
     * Request code that onActivityResultAboveL requires before it hands picked files back to the
     * page.
     */
    private static final int FILECHOOSER_RESULTCODE = 2184;
    private TextView titleText;
    private TextView leftText;
    private TextView rightText;
    private ImageView imgLeft;
    private ImageView img_title;
    /**
     * Url from the intent extras; it stays the first loaded address, so later checks against it
     * ignore in-page navigation.
     */
    private String url;
    private Uri imageUri;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Deposit channel name; an empty value means the page is not a deposit page, which turns off
     * payment logging, the deposit title and the load timer.
     */
    private String mChannelType;
    private String mWebLoadType;
    private String mWebPostData;
    private MyProgressView progressView;
    private RelativeLayout layout_progress;
    private String mMyEpayCallbackUrl;
    private String currentPayChannel;
    private String channelCode;
    /**
     * Reason for leaving, reported by backToFront; it stays phone_back unless the top-bar back
     * button, the complete button or a channel's return page overwrites it.
     */
    private String backContent = "phone_back";
    /**
     * A page start at this address counts, like the callback url, as a deposit channel's return
     * page.
     */
    private String emptyUrl = "about:blank";
    private String mOrderId;
    /**
     * Built once in timeDownStart and reused; it starts on each deposit page start and is
     * cancelled on page finish, on non-deposit starts and in onDestroy.
     */
    private CountDownTimer mBackGroundDownTimer;
    private String centerTitle;
    private ConstraintLayout clBack;

    @Override
    public void tokenInvalid() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_common;
    }

    /**
     * Theme type 2 gives a white page background and any other type the library's web_bg colour;
     * subclasses override this to fix the colour.
     */
    public int getColorByTheme() {
        return ThemeManager.getThemeType() == 2 ? R.color.white : com.braratra.library.R.color.web_bg;
    }

    @Override
    public void getIntentData() {

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; updateView receives events only between the two.
        EventBus.getDefault().register(this);
        initTopBar();
        // init relies on initTopBar having found the title views first, since it writes to
        // leftText and titleText.
        init();
    }


    @Override
    public void initViewListener() {
        initViewTouchEffect(clBack);
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initViewData() {

    }

    private void initTopBar() {
        View viewTopBar = findViewById(R.id.layout_top_bar);
        imgLeft = viewTopBar.findViewById(R.id.leftImage);
        img_title = viewTopBar.findViewById(R.id.img_title);
        titleText = viewTopBar.findViewById(R.id.titleText);

        leftText = viewTopBar.findViewById(R.id.leftText);
        // Cleared so no text shows until init sets the title extra.
        leftText.setText("");
        rightText = viewTopBar.findViewById(R.id.rightText);
        clBack = viewTopBar.findViewById(R.id.cl_left_back);
        clBack.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.cl_left_back) {
            // Marks the exit as app_back, which backToFront reports as a click event, the same as
            // phone_back.
            backContent = "app_back";
            onHandleOnBackPressed();

        }


        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");



    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    protected void init() {
        try {
            // Without extras nothing below is set: url stays null so no page loads, and the empty
            // channel type selects the plain, non-deposit title.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                url = bundle.getString("url", null);
                boolean hideTitle = bundle.getBoolean("hideTitle", false);
                String title = bundle.getString("title", "Back");
                centerTitle = bundle.getString("centerTitle");
                leftText.setText(title + "");
                LogBus.log(TAG, "loadUrl=" + url);
                // web_get is the default; only web_post with non-empty post data makes
                // loadUrlByType send a POST.
                mWebLoadType = bundle.getString("web_load_type", "web_get");
                mWebPostData = bundle.getString("web_post_data", "");
                mChannelType = bundle.getString("deposit_channel_type", "");
                mOrderId = bundle.getString("deposit_order_id", "");
                mMyEpayCallbackUrl = bundle.getString("myepay_call_back_url", "");
                currentPayChannel = bundle.getString("currentDepositPayChannel", "");
                channelCode = bundle.getString("deposit_channel_type_code", "");
                if (hideTitle) {
                    findViewById(R.id.linear_title).setVisibility(View.GONE);
                }
            }

            progressView = findViewById(R.id.view_loading);
            layout_progress = findViewById(R.id.layout_progress);
            webView = findViewById(R.id.webview_common);

            initWebView();

            if (webView != null) {
                // Sets the theme colour first; the deposit and legal-page branches below overwrite
                // it with white, so their order decides the final background.
                webView.setBackgroundColor(MyApplication.getInstance().getResources().getColor(getColorByTheme()));
            }


            // A deposit page always shows the text title in place of the image title, whatever
            // centerTitle holds.
            if (!TextUtils.isEmpty(mChannelType)) {
                if (img_title != null) {
                    img_title.setVisibility(View.GONE);
                }

                if (titleText != null) {
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(getAppSource().getString(R.string.tv_deposit));
                }
                //对Dokypay 没有完成按钮
                if ("zpay".equals(mChannelType)) {
                    // Adds a complete button that leaves the screen through the same back path,
                    // with complete_back as the reason.
                    initRightText(getAppSource().getString(R.string.tv_complete));
                }
                if (webView != null) {
                    webView.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                }
            } else {
                if (!TextUtils.isEmpty(centerTitle)) {
                    img_title.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(centerTitle);
                }
            }


            if (url != null) {

                // The four service and privacy pages are shown on white regardless of theme.
                if (NetworkAPIConstant.serviceUrl.equals(url) || NetworkAPIConstant.privacyUrl.equals(url)
                        || NetworkAPIConstant.privacyPtUrl.equals(url) || NetworkAPIConstant.servicePtUrl.equals(url)) {

                    if (webView != null) {
                        webView.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                    }
                }
                loadUrlByType(url, mWebLoadType, mWebPostData);

            }
            // If any earlier step threw, the catch below skips this, so the page gets no progress
            // or file-chooser handling.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The loading overlay hides once progress reaches 80: at 79 it stays, at 80
                    // both views go, and nothing here shows them again.
                    if (newProgress >= 80) {
                        if (layout_progress != null) {
                            layout_progress.setVisibility(View.GONE);
                        }
                        if (progressView != null) {
                            progressView.setVisibility(View.GONE);
                        }
                    }

                }


                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // Tested against the url the screen was opened with, not the current page, so
                    // only screens started on the change-email page take over file picking.
                    if (!TextUtils.isEmpty(url) && url.startsWith(NetworkAPIConstant.changeEmailUrl)) {
                        fileCallback = filePathCallback;
                        openSystemPic();
                        // Returning true tells the WebView that the app now owns filePathCallback
                        // and will answer it; other pages fall back to the default chooser
                        // handling.
                        return true;
                    }
                    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initRightText(String textContent) {
        if (!TextUtils.isEmpty(textContent)) {
            rightText.setText(textContent);
            rightText.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_00B0FF));
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backContent = "complete_back";
                    onHandleOnBackPressed();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            initViewTouchEffect(rightText);
        }
    }


    @Override
    public void pageStarted(final WebView view, final String url) {
        // The super call runs before the empty-url return, so base handling still happens for
        // empty urls.
        super.pageStarted(view, url);
        LogUtil.d(getClass().getName(), "back url pageStarted:" + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(mChannelType)) {
                BaseBuried.getInstance().uploadBuried("pay_url", PAY_TAG, BaseBuried.buiriedLoadStart, "order no:" + mOrderId + "," + currentPayChannel + "url is null");
            }
        } else {
            // Deposit pages log the start and restart the 30-second timer; any other page start
            // cancels a running timer.
            if (!TextUtils.isEmpty(mChannelType)) {
                BaseBuried.getInstance().uploadBuried("pay_url", PAY_TAG, BaseBuried.buiriedLoadStart, "order no:" + mOrderId + ",channel code:" + channelCode + ",pay channel:" + currentPayChannel + ",url:" + url);
                timeDownStart(url);
            } else {
                timeDownCancel();
            }

            // A Facebook login redirect ends the screen at once with result code 132, whatever the
            // channel type.
            if (url.startsWith(NetworkAPIConstant.facebookLoginUrl)) {
                String token = "";
                if (url.contains("access_token")) {
                    // Example: ...#access_token=abc&expires_in=60 puts start just after '#' and
                    // end at the first '&', giving access_token=abc, which splits to abc. Without
                    // '&', end is -1, the start<end test fails and token stays empty; an empty
                    // token is still returned.
                    int start = url.indexOf("#") + 1;
                    int end = url.indexOf("&");
                    if (start < end) {
                        String tokenStr = url.substring(start, end);
                        if (tokenStr != null && tokenStr.contains("access_token")) {
                            String[] tokenStrs = tokenStr.split("=");
                            if (tokenStrs != null && tokenStrs.length > 1) {
                                token = tokenStrs[1];
                            }
                        }
                    }

                }

                Intent intent = new Intent();
                intent.putExtra("access_token", token);
                setResult(132, intent);
                finish();
            } else {
                // Reaching about:blank or the callback url marks a finished return for myepay,
                // Dokypay or zpay; backToFront later reports these reasons as load-complete
                // events, not clicks.
                if ("myepay".equals(mChannelType) && (url.startsWith(emptyUrl) || (!TextUtils.isEmpty(mMyEpayCallbackUrl) && url.startsWith(mMyEpayCallbackUrl)))) {
                    backContent = "web_callback_back";
                } else if ("Dokypay".equals(mChannelType) && (url.startsWith(emptyUrl) || (!TextUtils.isEmpty(mMyEpayCallbackUrl) && url.startsWith(mMyEpayCallbackUrl)))) {
                    backContent = "dokypay_callback_back";
                } else if ("zpay".equals(mChannelType) && (url.startsWith(emptyUrl) || (!TextUtils.isEmpty(mMyEpayCallbackUrl) && url.startsWith(mMyEpayCallbackUrl)))) {
                    backContent = "zpay_callback_back";
                }
            }
        }
    }


    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        LogUtil.d(getClass().getName(), "back url onPageFinished:" + url);
        if (TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(mChannelType)) {
                BaseBuried.getInstance().uploadBuried("pay_url", PAY_TAG, BaseBuried.buiriedLoadComplete, "order no:" + mOrderId + "," + currentPayChannel + "url is null");
            }
        } else {
            if (!TextUtils.isEmpty(mChannelType)) {
                BaseBuried.getInstance().uploadBuried("pay_url", PAY_TAG, BaseBuried.buiriedLoadComplete, "order no:" + mOrderId + "," + currentPayChannel + "url:" + url);
            }
            // Stopping the timer on every finished page means the 30-second report fires only when
            // no page finishes within that time after a deposit page start.
            timeDownCancel();
        }
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void upiPageCall(WebView webView, String url) {
        try {

            // Logs the hand-off before any intent is built, so even a failed parse follows a start
            // event.
            if (!TextUtils.isEmpty(mChannelType)) {
                BaseBuried.getInstance().uploadBuried("call_upi_app", PAY_TAG, BaseBuried.buiriedLoadStart, currentPayChannel + "url:" + url);
            }

            // The page url is handed to any app that can view it, through a system chooser titled
            // Pay with.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            Intent chooser = Intent.createChooser(intent, "Pay with");
            // With no resolvable chooser the user gets a toast and nothing starts; parse or start
            // failures land in the catch and are logged only for deposit pages.
            if (chooser.resolveActivity(getPackageManager()) != null) {
                // Called for the analytics event it uploads before the chooser opens.
                appInstalledOrNot(intent, url);
                startActivity(chooser);
            } else {
                if (!TextUtils.isEmpty(mChannelType)) {
                    BaseBuried.getInstance().uploadBuried("call_upi_app", PAY_TAG, BaseBuried.buiriedLoadComplete, currentPayChannel + "no upi apps");
                }
                Toast.makeText(WebViewCommonActivity.this, getAppSource().getString(R.string.tv_can_not_find_upi), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            if (!TextUtils.isEmpty(mChannelType)) {
                BaseBuried.getInstance().uploadBuried("call_upi_app", PAY_TAG, BaseBuried.buiriedLoadComplete, currentPayChannel + "error:" + e.getLocalizedMessage());
            }
        }

    }


    protected boolean appInstalledOrNot(Intent intent, String url) {
        try {
            // MATCH_DEFAULT_ONLY limits the query to activities that accept implicit intents; the
            // count decides which of the two events is uploaded.
            List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && list.size() > 0) {
                if (!TextUtils.isEmpty(mChannelType)) {
                    BaseBuried.getInstance().uploadBuried("call_upi_app", PAY_TAG, BaseBuried.buiriedLoadComplete, currentPayChannel + "url:" + url);
                }
                return true;
            } else {
                if (!TextUtils.isEmpty(mChannelType)) {
                    BaseBuried.getInstance().uploadBuried("call_upi_app", PAY_TAG, BaseBuried.buiriedLoadComplete, currentPayChannel + "no upi apps, url:" + url);
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs on the main thread; event code 1002 closes the screen from elsewhere in the app, and
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean eventResultBean) {
        if (eventResultBean.getEventCode() == 1002) {

            BaseBuried.getInstance().uploadBuried("back", PAY_TAG, BaseBuried.buiriedRequest, "deposit call finish webview");

            finish();
        }

    }


    @Override
    public void callOrderResult() {
        // Logs the page's request to check the order, using the url the screen opened with, then
        // posts event code 1005 for other subscribers.
        BaseBuried.getInstance().uploadBuried("pay_url", PAY_TAG, BaseBuried.buiriedResponse, "h5 call app,check order state, order no:" + mOrderId + ",channel code:" + channelCode + ",pay channel:" + currentPayChannel + ",url:" + url);

        EventBus.getDefault().post(new EventResultBean("", 1005));
    }


    /**
     * 上传文件组件调用
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Only results for request 2184 are handled, and only while a callback is pending.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {

                // An OK result with no intent data is taken to be the imageUri capture.
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        results[i] = uri;
                    }
                }

                // A data string wins over clip data, so a multi-pick that also carries a data
                // string delivers just that one uri.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        if (results != null) {

            // Clearing the callback after each answer keeps it from being answered twice.
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {

            // A cancel or an empty result still answers with imageUri, so the pending callback is
            // always answered.
            results = new Uri[]{imageUri};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }


    @Override
    public void onHandleOnBackPressed() {
        // On the change-email flow, back first walks the WebView history; every other screen
        // leaves straight away.
        if (!TextUtils.isEmpty(url) && url.startsWith(NetworkAPIConstant.changeEmailUrl)) {
            if (webView.canGoBack()) {
                //如果可以回退就执行回退操作
                webView.goBack();
            } else {
                //否则就finish掉
                backToFront(url);
            }

        } else {
            backToFront(url);
        }
    }

    private void backToFront(String url) {
        // Result code is 147 for myepay and 149 for Dokypay and zpay; other channels set none
        // here.
        if ("myepay".equals(mChannelType)) {
            setResult(147);
        } else if ("Dokypay".equals(mChannelType) || "zpay".equals(mChannelType)) {
            setResult(149);
        }

        if (!TextUtils.isEmpty(mChannelType)) {
            // phone_back and app_back are user actions and are logged as clicks; the callback and
            // complete reasons are logged as load-complete.
            if ("phone_back".equals(backContent) || "app_back".equals(backContent)) {
                BaseBuried.getInstance().uploadBuried("back", PAY_TAG, BaseBuried.buiriedClick, currentPayChannel + backContent);
            } else {
                BaseBuried.getInstance().uploadBuried("back", PAY_TAG, BaseBuried.buiriedLoadComplete, currentPayChannel + backContent);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears sticky events for every subscriber on the default bus, not just this
        // screen's.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        // Stops a pending timer so its 30-second report cannot fire after the screen is gone.
        timeDownCancel();
        finish();
    }

    private void loadUrlByType(String url, String loadType, String postData) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // postUrl sends the data encoded in the platform default charset; empty data falls back to
        // a GET of the same url.
        if ("web_post".equals(loadType)) {
            if (TextUtils.isEmpty(postData)) {
                webView.loadUrl(url);
            } else {

                webView.postUrl(url, postData.getBytes());
            }
        } else {
            webView.loadUrl(url);
        }

    }

    private void timeDownStart(final String url) {
        try {

            if (mBackGroundDownTimer == null) {
                // Runs for 30000 ms in 1000 ms ticks; only onFinish reports anything.
                mBackGroundDownTimer = new CountDownTimer(30000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        new StringBuilder().append("web time down :").append(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        BaseBuried.getInstance().uploadBuried("pay_url", PAY_TAG, BaseBuried.buiriedLoadComplete, "order no:" + mOrderId + "," + currentPayChannel + "load time: 30s, url:" + url);
                    }
                };
            }
            // Cancelling and then starting restarts the 30 seconds from zero on each call, so a
            // redirect at 20 s moves the report to 50 s after the first start.
            timeDownCancel();
            mBackGroundDownTimer.start();

        } catch (Exception e) {
        }
    }

    /**
     * A null timer is skipped, so this can run before any deposit page has started.
     */
    private void timeDownCancel() {
        try {
            if (mBackGroundDownTimer != null) {
                mBackGroundDownTimer.cancel();
            }
        } catch (Exception e) {
        }

    }
}
