/*
 * Opens a payment URL in a Chrome Custom Tab with a custom bottom toolbar and records per order
 * what the user did with that tab. If it can't, it falls back to a Custom Tab with no session,
 * then to a plain ACTION_VIEW chooser. bindChromeService binds to the Custom Tabs service through
 * ChromeServiceConnection. When that connects, serviceCallBack creates a session tied to
 * tabsCallback on the main thread and asks the app callback to open the URL. tabsCallback and
 * delayHandler turn navigation and show/hide events into a comma-joined remark on the current
 * ChromeEventBean, which recordEvent stores and, on a final event, uploads through
 * uploadChromeEvents.
 */
package com.nordelia.app.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositInvalidContract;
import com.nordelia.app.activity.deposite.DepositInvalidPresent;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.receiver.ChromeActionReceive;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.ChromeEventBean;
import com.nordelia.app.listener.ChromeClientServiceCallBack;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BrowserOpenUtils {
    /**
     * Set only by the posted task in bindSessionOnMainThread; while it is non-null,
     * bindChromeService returns true without binding again.
     */
    private CustomTabsClient customTabsClient;
    /**
     * openChrome takes its themed, toolbar-bearing path only while this is non-null.
     */
    private CustomTabsSession customTabsSession;
    private ChromeServiceConnection serviceConnection;
    private CustomTabsIntent customTabsIntent;

    private RemoteViews remoteViews;
    private PendingIntent pendingIntent;
    private CustomTabServiceToAppCallBack callBack;
    /**
     * The only package names findCustomTabsPackage accepts; Custom Tabs services from any other
     * package are ignored.
     */
    private static final String[] chromePackageNames = new String[]{
            "com.android.chrome",
            "com.chrome.beta",
            "com.chrome.dev",
    };
    /**
     * Event for the current order, created in openChrome only on the session path, so recordEvent
     * does nothing before the first such launch.
     */
    private ChromeEventBean chromeEvent;
    /**
     * Read when the delayed hidden message fires, not when the tab hides, and decides whether the
     * hide is logged as a return to the app.
     */
    private boolean backToApp;
    /**
     * Set by NAVIGATION_FINISHED and cleared at each openChrome call.
     */
    private boolean navigationFinished = false;
    /**
     * Set true on TAB_HIDDEN and cleared on TAB_SHOWN, so a TAB_SHOWN that sees it true is a
     * re-show after a hide.
     */
    private boolean tabShown = false;
    private boolean openedOutside = false;
    /**
     * 0 lets the next sessionless openChrome try to bind; any sessionless call sets 1 and a
     * session launch sets 0, so a second sessionless call in a row goes straight to the legacy
     * browser.
     */
    private int bindState = 0;
    /**
     * 0 allows one resend after an upload failure; a failure sets it to 1 and a success sets it
     * back to 0.
     */
    private int uploadFailures = 0;
    private boolean activityDestroyed = false;
    /**
     * Each TAB_HIDDEN schedules a message here 500 ms later; resetConnection removes any pending
     * one.
     */
    private Handler delayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A back_to_app record is always saved and uploaded; a plain hide is saved only if
            // navigation had finished, and that same flag then becomes openedOutside.
            if (backToApp) {
                recordEvent("back_to_app", true);
            } else {
                recordEvent("hidden", navigationFinished);
                openedOutside = navigationFinished;
            }
            return false;
        }
    });


    /**
     * 获取 PendingIntent
     * @param activity
     * @param requestCode
     * @return
     */
    private PendingIntent createPendingIntent(Activity activity, int requestCode) {
        // Broadcast to ChromeActionReceive, sent when a clickable view in the tab's bottom toolbar
        // is tapped.
        Intent actionIntent = new Intent(activity.getApplicationContext(), ChromeActionReceive.class);
        int flag = PendingIntent.FLAG_MUTABLE;
        return PendingIntent.getBroadcast(activity.getApplicationContext(), requestCode, actionIntent, flag);
    }

    /**
     * Reports to Crashlytics; if Crashlytics itself throws, that failure is logged through
     * BaseBuried instead, so no exception leaves this method.
     */
    private void recordException2(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception firebaseException) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main",
                    BaseBuried.buiriedResponse, firebaseException.getLocalizedMessage());
        }
    }
    /**
     * Returns the first Custom Tabs service, in the order PackageManager lists them, whose package
     * is in chromePackageNames, or null if none matches; it uses the application context, so no
     * activity is needed.
     */
    public static String findCustomTabsPackage() {
        Context context = MyApplication.getInstance().getApplicationContext();
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        List<ResolveInfo> resolvedActivities = context.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (resolvedActivities != null) {
            Set<String> supportedPackages = new HashSet<>(Arrays.asList(chromePackageNames));

            for (ResolveInfo resolveInfo : resolvedActivities) {
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                if (serviceInfo != null && supportedPackages.contains(serviceInfo.packageName)) {
                    return serviceInfo.packageName;
                }
            }
        }
        return null;
    }

    /**
     * Tries three ways in turn: a chooser for a bare ACTION_VIEW intent if something resolves it,
     * then one with BROWSABLE and DEFAULT categories if that resolves, and finally the bare
     * chooser anyway inside a try. Each path that starts an activity saves an event and sets
     * openedOutside.
     */
    private void openInBrowserFallback(Activity activity, String targetUrl) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri viewData = Uri.parse(targetUrl);
        intent.setData(viewData);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(intent, "choose"));
            recordEvent("openBrowser by out side", true);
            openedOutside = true;
            BaseBuried.getInstance().uploadBuried("deposit", "deposit",
                    BaseBuried.buiriedClick, "open browser");
        } else {
            Intent canBrowserIntent = new Intent();
            canBrowserIntent.setAction(Intent.ACTION_VIEW);
            Uri canBrowserData = Uri.parse(targetUrl);
            canBrowserIntent.setData(canBrowserData);
            canBrowserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            canBrowserIntent.addCategory(Intent.CATEGORY_DEFAULT);
            if (canBrowserIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(canBrowserIntent, "choose"));
                recordEvent("openBrowser by out side", true);
                openedOutside = true;
                BaseBuried.getInstance().uploadBuried("deposit", "deposit",
                        BaseBuried.buiriedClick, "open browser test");
            } else {
                try {
                    // Neither intent resolved, but the chooser is still started; only if this
                    // throws is the user shown the toast.
                    activity.startActivity(Intent.createChooser(intent, "choose"));
                    recordEvent("openBrowser by out side", true);
                    openedOutside = true;
                    BaseBuried.getInstance().uploadBuried("deposit", "deposit",
                            BaseBuried.buiriedClick, "open browser choose");
                } catch (Exception e) {
                    Toast.makeText(activity, "Can't find an available web browser to process your payment, it is recommended to install Chrome, Firefox.", Toast.LENGTH_LONG).show();
                    BaseBuried.getInstance().uploadBuried("deposit", "deposit",
                            BaseBuried.buiriedClick, "no browser support");
                }
            }
        }
    }

    /**
     * Drops the client, session, connection and built intent, so the next openChrome goes through
     * binding again, and cancels a pending hidden message; remoteViews and chromeEvent are kept.
     */
    private void resetConnection() {
        customTabsClient = null;
        customTabsSession = null;
        serviceConnection = null;
        customTabsIntent = null;
        pendingIntent = null;
        delayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Draws the drawable at its intrinsic size into a new ARGB bitmap, then puts back its earlier
     * bounds. A drawable without an intrinsic size reports -1, which makes createBitmap throw; the
     * callers' catch blocks then take their fallback.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Rect rect = new Rect(drawable.getBounds());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        drawable.setBounds(rect);
        return bitmap;
    }

    /**
     * Gets events for sessions made in bindSessionOnMainThread; codes 1 to 6 are the
     * CustomTabsCallback constants whose names are logged. Start, finish, fail and abort only
     * append to the remark without saving.
     */
    private CustomTabsCallback tabsCallback = new CustomTabsCallback() {
        @Override
        public void onNavigationEvent(int navigationEvent, Bundle bundle) {
            String name;
            switch (navigationEvent) {
                case 1:
                    name = "NAVIGATION_STARTED";
                    recordEvent("start", false);
                    break;
                case 2:
                    name = "NAVIGATION_FINISHED";
                    navigationFinished = true;
                    recordEvent("finish", false);
                    break;
                case 3:
                    name = "NAVIGATION_FAILED";
                    recordEvent("fail", false);
                    break;
                case 4:
                    name = "NAVIGATION_ABORTED";
                    recordEvent("aborted", false);
                    break;
                case 5:
                    name = "TAB_SHOWN";
                    // Only a re-show after a hide, of a page that had finished loading, attaches
                    // the bottom toolbar and counts as opened outside; the first TAB_SHOWN after
                    // launch skips this.
                    if (navigationFinished && tabShown) {
                        if (remoteViews != null) {
                            if (customTabsIntent != null && customTabsIntent.intent != null) {
                                remoteViews.setViewVisibility(R.id.relative_root, View.VISIBLE);
                                customTabsIntent.intent.putExtra(CustomTabsIntent.EXTRA_REMOTEVIEWS, remoteViews);
                                if (customTabsSession != null && pendingIntent != null) {
                                    int[] clickIds;
                                    if (RechargeAgencyUtils.getInstance().getOpened()) {
                                        clickIds = new int[]{R.id.relative_root, R.id.linear_recharge_agency, R.id.tv_complete_payment};
                                    } else {
                                        clickIds = new int[]{R.id.relative_root, R.id.tv_cancel_payment, R.id.tv_complete_payment};
                                    }
                                    // Pushing the views through the live session replaces the
                                    // tab's secondary toolbar; the click ids follow the same
                                    // recharge-agency choice as in openChrome.
                                    customTabsSession.setSecondaryToolbarViews(remoteViews, clickIds, pendingIntent);
                                    name = "TAB_SHOWN&BOTTOM_VIEW_SHOW";
                                } else {
                                    name = "TAB_SHOWN&BOTTOM_VIEW_SHOW_FAILED";
                                }
                            }
                        }
                        openedOutside = true;
                    }
                    tabShown = false;
                    break;
                case 6:
                    name = "TAB_HIDDEN";
                    // backToApp is read when the message fires, so a setBackToApp call within the
                    // 500 ms still decides how this hide is recorded.
                    if (delayHandler != null) {
                        delayHandler.sendEmptyMessageDelayed(1, 500);
                    }
                    tabShown = true;
                    break;
                default:
                    name = String.valueOf(navigationEvent);
                    break;
            }
            new StringBuilder().append("event:").append(name);
            BaseBuried.getInstance().uploadBuried("event", "chrome",
                    BaseBuried.buiriedResponse, "event:" + name);
        }
    };

    /**
     * Held strongly here because ChromeServiceConnection keeps only a weak reference to it.
     */
    private ChromeClientServiceCallBack serviceCallBack = new ChromeClientServiceCallBack() {
        @Override
        public void onServiceConnected(String targetUrl, String orderNo, CustomTabsClient customTabsClient) {
            // Once the screen is marked destroyed, no session is created and the URL is not
            // opened.
            if (activityDestroyed) {
                BaseBuried.getInstance().uploadBuried("bind_chrome_service", "deposit",
                        BaseBuried.buiriedLoadComplete, "return,deposit Activity Destroy");
                return;
            }
            try {
                // Only posts the session setup, so customTabsSession may still be null when the
                // app callback below runs.
                bindSessionOnMainThread(customTabsClient);
                // An empty URL, as bindChromeServiceDefault passes, only sets up the session
                // without opening anything.
                if (!TextUtils.isEmpty(targetUrl)) {
                    if (callBack != null) {
                        callBack.needOpenUrlByBrowser(targetUrl, orderNo);
                    }
                }
            } catch (Exception e) {
                BaseBuried.getInstance().uploadBuried("bind_chrome_service", "deposit",
                        BaseBuried.buiriedLoadComplete, "error:" + "");
                recordException2(e);
            }
            // Logged with the order number both on success and after a caught error.
            BaseBuried.getInstance().uploadBuried("bind_chrome_service", "deposit",
                    BaseBuried.buiriedLoadComplete, orderNo);
        }

        @Override
        public void onServiceDisconnected(String orderNo) {
            // Clears the client, so the next bindChromeService binds again.
            resetConnection();
            BaseBuried.getInstance().uploadBuried("unbind_chrome_service", "deposit",
                    BaseBuried.buiriedLoadComplete, orderNo + ",bindError:" + bindState);
        }
    };

    /**
     * Appends remark to the event's comma-separated remark and stores the event under
     * ORDER_CHROME_EVENT; e.g. "start,finish" plus "hidden" gives "start,finish,hidden". With save
     * true it marks the event hidden and uploads the stored list, after which hasHidden makes
     * every later call a no-op, so only the first final event is kept.
     */
    private void recordEvent(String remark, boolean save) {
        if (chromeEvent != null) {
            if (chromeEvent.isHasHidden()) {
                return;
            }
            String oldRemark = chromeEvent.getRemark();
            if (!TextUtils.isEmpty(oldRemark)) {
                remark = oldRemark + "," + remark;
            }
            chromeEvent.setRemark(remark);
            List<ChromeEventBean> eventList = SPUtils.addEventToList("ORDER_CHROME_EVENT", chromeEvent);
            if (save) {
                chromeEvent.setHasHidden(true);
                uploadChromeEvents(eventList);
            }
        }
    }

    /**
     * Returns true if a client already exists or the bind request is accepted, and false if the
     * screen is destroyed, no Custom Tabs package is found or binding throws. A true result does
     * not mean a session exists yet; that arrives later through serviceCallBack.
     */
    public boolean bindChromeService(Activity activity, String targetUrl, String orderNo) {
        if (activityDestroyed) {
            BaseBuried.getInstance().uploadBuried("bind_chrome_service",
                    "deposit", BaseBuried.buiriedLoadStart, "bind fail,deposit Activity Destroy");
            return false;
        }
        if (customTabsClient != null) {
            return true;
        }
        try {
            String packageNameToUse = CustomTabsHelper.getPackageNameToUse(activity);
            if (TextUtils.isEmpty(packageNameToUse)) {
                BaseBuried.getInstance().uploadBuried("bind_chrome_service",
                        "deposit", BaseBuried.buiriedLoadStart, "packageNameToUse empty");
                return false;
            }
            BaseBuried.getInstance().uploadBuried("bind_chrome_service",
                    "deposit", BaseBuried.buiriedLoadStart, packageNameToUse + "," + orderNo);
            serviceConnection = new ChromeServiceConnection(targetUrl, orderNo, serviceCallBack);
            return CustomTabsClient.bindCustomTabsService(activity, packageNameToUse, serviceConnection);
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("bind_chrome_service",
                    "deposit", BaseBuried.buiriedLoadStart, "error:" + e.getLocalizedMessage());
            recordException2(e);
            return false;
        }
    }

    /**
     * Posts to the main looper the storing of the client and the creation of a session tied to
     * tabsCallback; if newSession returns null, openChrome stays on its sessionless path.
     */
    private void bindSessionOnMainThread(CustomTabsClient customTabsClient) {
        try {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.logDebugWithTag("ssss", "addObserverByMainThread----------------------->");
                    try {
                        BrowserOpenUtils.this.customTabsClient = customTabsClient;
                        customTabsSession = BrowserOpenUtils.this.customTabsClient.newSession(tabsCallback);
                    } catch (Exception e) {
                        LogUtil.logDebugWithTag("ssss", "addObserverByMainThread Exception----------------------->" + e.toString());
                        e.printStackTrace();
                        recordException2(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            recordException2(e);
        }
    }

    /**
     * True after a hand-off to an outside browser or sessionless tab, or after a finished page is
     * shown again after a hide; the hidden handler sets it to navigationFinished, and openChrome
     * clears it.
     */
    public boolean isOpenedOutside() {
        return openedOutside;
    }

    /**
     * Without a session, the first call starts binding and returns without opening the URL unless
     * binding fails; opening is then left to the app callback run on connect. E.g. bindState 0 and
     * binding succeeds: nothing opens and bindState becomes 1, so a next sessionless call opens
     * the legacy browser.
     */
    public void openChrome(Activity activity, String targetUrl, String orderNo) {
        BaseBuried.getInstance().uploadBuried("open_chrome", "deposit", BaseBuried.buiriedLoadStart);
        try {
            openedOutside = false;
            navigationFinished = false;
            tabShown = false;
            if (customTabsSession == null) {
                if (bindState == 0) {
                    boolean isBind = bindChromeService(activity, targetUrl, orderNo);
                    if (!isBind) {
                        openByLegacyBrowser(activity, targetUrl);
                    }
                } else {
                    openByLegacyBrowser(activity, targetUrl);
                }
                bindState = 1;
                return;
            }
            // A session launch resets bindState, so a later loss of the session can try binding
            // again.
            bindState = 0;
            chromeEvent = new ChromeEventBean();
            chromeEvent.setOrderNo(orderNo);
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabsSession);
            int layout;
            int[] clickIds;
            // Theme 2 uses the light layouts and the dark back arrow.
            if (ThemeManager.getCurrentTheme() == 2) {
                Drawable ic_arrow_back = activity.getResources().getDrawable(R.drawable.ic_arrow_black_back);
                builder.setCloseButtonIcon(drawableToBitmap(ic_arrow_back));
                layout = RechargeAgencyUtils.getInstance().getOpened() ? R.layout.chrome_recharge_agency_light_remote_view : R.layout.chrome_second_remote_light_view;
                // API 31 and 32 get the smaller layouts and keep the default toolbar colour; other
                // levels set the toolbar colour.
                if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) {
                    layout = RechargeAgencyUtils.getInstance().getOpened() ? R.layout.chrome_recharge_agency_small_light_remote_view : R.layout.chrome_second_small_light_emote_view;
                } else {
                    CustomTabColorSchemeParams lightSchemeParams = new CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(activity.getResources().getColor(R.color.white))
                            .build();
                    builder.setDefaultColorSchemeParams(lightSchemeParams);
                }
            } else {
                Drawable ic_arrow_back = activity.getResources().getDrawable(R.drawable.ic_arrow_back);
                builder.setCloseButtonIcon(drawableToBitmap(ic_arrow_back));
                layout = RechargeAgencyUtils.getInstance().getOpened() ? R.layout.chrome_recharge_agency_remote_view : R.layout.chrome_second_remote_view;
                if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) {
                    layout = RechargeAgencyUtils.getInstance().getOpened() ? R.layout.chrome_recharge_agency_small_remote_view : R.layout.chrome_second_small_remote_view;
                } else {
                    CustomTabColorSchemeParams lightSchemeParams = new CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(activity.getResources().getColor(R.color.color_title_bar_bg))
                            .build();
                    builder.setDefaultColorSchemeParams(lightSchemeParams);
                }
            }
            remoteViews = new RemoteViews(activity.getPackageName(), layout);
            // 2 is SHARE_STATE_OFF, which removes the share action from the tab.
            builder.setShareState(2);
            // These ids must name clickable views in the chosen layout; tabsCallback makes the
            // same choice when it re-attaches the toolbar.
            if (RechargeAgencyUtils.getInstance().getOpened()) {
                clickIds = new int[]{R.id.relative_root, R.id.linear_recharge_agency, R.id.tv_complete_payment};
            } else {
                clickIds = new int[]{R.id.relative_root, R.id.tv_cancel_payment, R.id.tv_complete_payment};
            }
            // Every call passes request code 17, so repeated launches get the same broadcast
            // PendingIntent.
            pendingIntent = createPendingIntent(activity, 17);
            builder.setSecondaryToolbarViews(remoteViews, clickIds, pendingIntent);
            customTabsIntent = builder.build();
            customTabsIntent.launchUrl(activity, Uri.parse(targetUrl));
            BaseBuried.getInstance().uploadBuried("open_chrome", "deposit",
                    BaseBuried.buiriedLoadComplete);
        } catch (Exception e) {
            // Any failure while building or launching the tab falls back to the sessionless tab.
            openByLegacyBrowser(activity, targetUrl);
            BaseBuried.getInstance().uploadBuried("open_chrome", "deposit",
                    BaseBuried.buiriedLoadComplete, "open_fail:" + e.getLocalizedMessage());
        }
    }

    /**
     * Does nothing for a missing, finishing or destroyed activity. Launches a Custom Tab with no
     * session, so tabsCallback gets no events, pinned to a Chrome package when one is found and
     * otherwise left to the system default; an exception goes on to openInBrowserFallback.
     */
    public void openByLegacyBrowser(Activity activity, String url) {
        try {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                if (TextUtils.isEmpty(url)) {
                    BaseBuried.getInstance().uploadBuried("deposit", "deposit",
                            BaseBuried.buiriedClick, "url empty");
                    return;
                }
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setCloseButtonIcon(drawableToBitmap(activity.getResources().getDrawable(R.drawable.ic_arrow_back)));
                final CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(activity.getResources().getColor(R.color.color_title_bar_bg))
                        .setNavigationBarColor(activity.getResources().getColor(R.color.color_title_bar_bg))
                        .build();
                builder.setDefaultColorSchemeParams(params);
                builder.setShareState(2);
                CustomTabsIntent intent = builder.build();
                String packageName = findCustomTabsPackage();
                if (!TextUtils.isEmpty(packageName)) {
                    intent.intent.setPackage(packageName);
                }
                intent.launchUrl(activity, Uri.parse(url));
                // Saved at once, because a sessionless tab sends no navigation events that could
                // end the record later.
                recordEvent("openBrowser by old version", true);
                openedOutside = true;
                BaseBuried.getInstance().uploadBuried("deposit", "deposit",
                        BaseBuried.buiriedLoadComplete, "openBrowser by old version,bindError:" + bindState);
            }
        } catch (Exception e) {
            openInBrowserFallback(activity, url);
            recordException2(e);
        }
    }


    public void setCallBack(CustomTabServiceToAppCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Once true, binding is refused and a late service connection is ignored.
     */
    public void setActivityDestroyed(boolean activityDestroyed) {
        this.activityDestroyed = activityDestroyed;
    }

    public void setBackToApp(boolean backToApp) {
        this.backToApp = backToApp;
    }

    /**
     * Does nothing unless both the connection and the client exist, so it has no effect before the
     * posted session setup has run; after unbinding, the app callback is dropped.
     */
    public void unbindChromeService(Context context) {
        if (serviceConnection != null && customTabsClient != null) {
            BaseBuried.getInstance().uploadBuried("unbind_chrome_service", "deposit",
                    BaseBuried.buiriedLoadStart);
            context.unbindService(serviceConnection);
            resetConnection();
            this.callBack = null;
        }
    }

    /**
     * Called on connect with a non-empty URL, to have the screen open it.
     */
    public interface CustomTabServiceToAppCallBack {
        void needOpenUrlByBrowser(String targetUrl, String orderNo);
    }

    /**
     * Sends the events through DepositInvalidPresent and logs them as JSON; success removes
     * exactly these events from the stored list, and failure may resend them once.
     */
    public void uploadChromeEvents(List<ChromeEventBean> events) {
        if (events == null || events.size() == 0) {
            return;
        }
        String orders = GsonUtil.toJsonString(events);
        DepositInvalidPresent depositInvalidPresent = new DepositInvalidPresent(new DepositInvalidContract.View() {
            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respInvalidFail(Object info) {
                String message = "";
                if (info instanceof String) {
                    message = (String) info;
                }
                // Resends only when the last upload did not fail; the flag is set after the
                // resend, so a second failure in a row stops resending until a success resets it.
                if (uploadFailures == 0) {
                    uploadChromeEvents(events);
                }
                uploadFailures = 1;
                BaseBuried.getInstance().uploadBuried("order_chrome_event",
                        "deposit", BaseBuried.buiriedResponse, "fail:" + message);
            }

            @Override
            public void respInvalidSuccess(Object info) {
                uploadFailures = 0;
                SPUtils.removeEventsFromList("ORDER_CHROME_EVENT", events);
                BaseBuried.getInstance().uploadBuried("order_chrome_event",
                        "deposit", BaseBuried.buiriedResponse, "orders:" + orders);
            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void showLoading() {

            }
        });
        depositInvalidPresent.uploadOrderChromeEvent(events);
        new StringBuilder().append("upload:").append(orders);
        BaseBuried.getInstance().uploadBuried("order_chrome_event",
                "deposit", BaseBuried.buiriedRequest, "orders:" + orders);
    }

    /**
     * Binds with an empty URL and order, so connecting creates a session without opening anything.
     */
    public boolean bindChromeServiceDefault(Activity activity) {
        return bindChromeService(activity, "", "");
    }
}
