/*
 * Process-wide application object that starts the network queue and user session, the server
 * environment, the WebView data directory, a persistent device UUID, caches, crash handling,
 * front/back monitoring and the buried-point database and tree upload. It receives every
 * activity's lifecycle callbacks and uses them to track the currently resumed activity. Its
 * slide-in toasts are inflated from that activity and attached either to a caller's ViewGroup or
 * to the activity's decor view, with one toast view and one animator tracked at a time. Static
 * state holds the singleton, a shared activity list that callers maintain through
 * addActivity/removeActivity, and the default pull-to-refresh header and footer factories. exitApp
 * tears this down and kills the process.
 */
package com.nordelia.app.application;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.multidex.MultiDexApplication;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.device.buriedDB.TradeActionMG;
import com.nordelia.app.activity.device.buriedDB.TradeBuriedPointMain;
import com.nordelia.app.activity.device.buriedDB.manage.UploadTreeBuriedSynBuried;
import com.nordelia.app.entity.HomeDialogBean;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.UserGAIDEntity;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.exception.CrashHandler;
import com.nordelia.app.http.data.net.NetService;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.AppFrontBackUtils;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.ViewTouchUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Set at the start of onCreate, so getInstance returns null until the platform has created the
     * application.
     */
    private static MyApplication instance;
    public static int defaultRequestCode = 0x1001;


    /**
     * Static, public and mutable: callers add and remove entries, StartBeforeActivity reads and
     * clears it, and exitApp finishes each entry; getActivityList and getActivityStack return this
     * same list.
     */
    public static List<Activity> activityStack = new ArrayList<>();
    /**
     * Created empty in onCreate and returned by both getAccuracyMap and getCache; exitApp clears
     * it and sets it to null, after which both getters return null.
     */
    private Map<String, Integer> cache;

    private boolean isReady = false;
    /**
     * Last resumed activity other than the two excluded SDK activities; toast inflation, dp sizing
     * and decor attachment all use it, and showToastFull/showWhiteToast return without showing
     * anything while it is null.
     */
    private Activity currentActivity;
    /**
     * At most one toast view is tracked; showing a new one first detaches or cancels this one.
     */
    private View toastView;
    /**
     * Animator of the current toast; its end listener detaches the toast, so cancelling a running
     * set also removes the view.
     */
    private AnimatorSet toastAnimator;
    public static boolean isInitialized = false;
    private boolean isToastShown;
    private UserGAIDEntity userGaidEntity;

    /**
     * The no-argument constructor binds it to the looper of the thread constructing the
     * application, which is the main thread.
     */
    private Handler handler = new Handler();
    private boolean isRestarting = false;

    /**
     * Created eagerly so updateLastProfit and getHomeDialog never see null.
     */
    private HomeDialogBean homeDialog = new HomeDialogBean();

    public boolean isMainEntered = false;

    private KycInfoBean kycInfo;
    private AppFrontBackUtils frontBackUtils;

    static {
        // The library's static header and footer texts are set once when this class loads, before
        // any refresh layout builds its header or footer.
        ClassicsHeader.REFRESH_HEADER_PULLING = "Pull to refresh";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "Refreshing...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "Loading...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "Release to fresh";
        ClassicsHeader.REFRESH_HEADER_FINISH = "Done";
        ClassicsHeader.REFRESH_HEADER_FAILED = "Refresh fail";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "'Last update' M-d HH:mm";

        ClassicsFooter.REFRESH_FOOTER_PULLING = "Pull to refresh";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "Release to fresh";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "Refreshing...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "Loading...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "Done";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "No more";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "Load fail";

        //设置默认的 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs each time a refresh layout needs a header, so the A/B flag and theme are
                // read at that moment rather than at class load; theme 2 under version B gets
                // color_translate with color_333333, and every other case gets the main background
                // with white.
                if (isAbEnabled()) {
                    if (ThemeManager.getCurrentTheme() == 2) {
                        layout.setPrimaryColorsId(R.color.color_translate, R.color.color_333333);
                    } else {
                        layout.setPrimaryColorsId(R.color.color_main_bg, android.R.color.white);
                    }

                } else {
                    layout.setPrimaryColorsId(R.color.color_main_bg, android.R.color.white);
                }
                return new ClassicsHeader(context).setEnableLastTime(false);
            }
        });

        //设置默认的 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Uses the same colour choice as the header, and the footer's own primary colour
                // follows it: translucent for theme 2 under version B, the main background
                // otherwise; the drawable size is 20 in every branch.
                if (isAbEnabled()) {
                    if (ThemeManager.getCurrentTheme() == 2) {
                        layout.setPrimaryColorsId(R.color.color_translate, R.color.color_333333);
                    } else {
                        layout.setPrimaryColorsId(R.color.color_main_bg, android.R.color.white);
                    }
                    if (ThemeManager.getCurrentTheme() == 2) {
                        return (RefreshFooter) new ClassicsFooter(context).setDrawableSize(20).setPrimaryColorId(R.color.color_translate);
                    }
                    return (RefreshFooter) new ClassicsFooter(context).setDrawableSize(20).setPrimaryColorId(R.color.color_main_bg);
                } else {
                    layout.setPrimaryColorsId(R.color.color_main_bg, android.R.color.white);
                    return (RefreshFooter) new ClassicsFooter(context).setDrawableSize(20).setPrimaryColorId(R.color.color_main_bg);
                }

            }
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    private void initDefaults() {
    }

    /**
     * Starts the network service's queue first, so UserManager.initUser runs with the queue
     * already started.
     */
    private void initNetwork() {
        new NetService(this).startQueue(this);
        this.initUser2();
    }


    /**
     * Keeps one UUID per install: the first run stores a random one under device_uuid through
     * SPUtils, later runs reuse it while it remains stored, and every run passes it to Utils.
     */
    private void initDeviceUuid() {
        String uuid = SPUtils.getUserString("device_uuid", "");
        // An empty stored value counts as missing and is replaced, the same as no value.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtils.putUserString("device_uuid", uuid);
        }
        Utils.setDeviceUuid(uuid);
    }


    private void initUser2() {
        UserManager.getInstance().initUser();

    }


    /**
     * Reads InitABConfig on every call, so the static refresh creators follow the flag as it
     * stands when each layout is built.
     */
    protected static boolean isAbEnabled() {
        return InitABConfig.getInstance().isVersionB();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtil.logDebug("onActivityCreated。。。。。。" + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // These two SDK activity types never become currentActivity, so toasts stay on the app
        // screen underneath them.
        if (!(activity instanceof FacebookActivity) && !(activity instanceof CustomTabMainActivity)) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Toasts belong to the screen being paused: the running animator is cancelled, which lets
        // its end listener detach the view, and removeToast then detaches it from currentActivity,
        // which at pause time is still the activity being paused.
        if (toastAnimator != null) {
            toastAnimator.cancel();
        }

        // Clearing the field means the next show has no stale view to remove.
        if (toastView != null) {
            removeToast(toastView);
            toastView = null;
        }
    }

    /**
     * Detaches only from the decor view of currentActivity, and only when the view is its direct
     * child, so a toast shown inside a caller's group is left alone here; exceptions are swallowed
     * so a failed removal never reaches the caller.
     */
    private void removeToast(View toastView) {
        try {
            if (currentActivity != null && !currentActivity.isFinishing()) {
                ViewGroup rootView = (ViewGroup) currentActivity.getWindow().getDecorView();
                if (rootView.indexOfChild(toastView) != -1) {
                    rootView.removeView(toastView);
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * A null group makes this call do nothing, so it never touches decor-attached toasts.
     */
    private void removeViewFromGroup(ViewGroup group, View view) {
        try {
            if (group != null && group.indexOfChild(view) != -1) {
                group.removeView(view);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.logDebug("onActivityDestroyed。。。。。。" + activity.getLocalClassName());
    }

    public void setRestarting(boolean isRestarting) {
        this.isRestarting = isRestarting;
    }

    public void setKycInfo(KycInfoBean info) {
        this.kycInfo = info;
    }

    /**
     * Order matters: the singleton is set before any initializer that might call getInstance,
     * lifecycle callbacks are registered before the first activity is created, and the WebView
     * suffix is set during onCreate because the platform requires it before the process first uses
     * a WebView.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        LogUtil.logDebug("start_main:" + System.currentTimeMillis());
        instance = this;

        registerActivityLifecycleCallbacks(this);

        this.initNetwork();


        NetworkAPIConstant.applyEnvironment(false);
        this.initWebViewDataDir();
        this.initDeviceUuid();
        this.initDefaults();
        // InitCache is initialised here; getDealInitModel later reads from it.
        InitCache.getInstance().init();


        CrashHandler.getInstance(this);

        // Created only after the initializers above, so anything that reads getCache or
        // getAccuracyMap while they run gets null.
        cache = new HashMap();

        //监听app活动状态的变化
        frontBackUtils = new AppFrontBackUtils();
        // Front/back switches are watched through AppFrontBackUtils, and setFrontBackEnabled later
        // turns that monitoring on or off.
        frontBackUtils.registerFrontBackCallbacks(this);

        TradeBuriedPointMain.getInstance().init(this, "GURU_DB");

        isInitialized = false;

        //初始化上报树埋点
        TradeActionMG.getInstance().initTreeDataUpload();
    }

    public void setMainEntered(boolean mainEntered) {
        isMainEntered = mainEntered;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    /**
     * Does nothing if called before onCreate has created the monitor.
     */
    public void setFrontBackEnabled(boolean isMonitoring) {
        if (this.frontBackUtils != null) {
            this.frontBackUtils.setMonitoring(isMonitoring);
        }
    }

    public void onFrontBackChanged(boolean isFront) {
    }

    /**
     * Synchronized on the application instance, as are removeActivity and exitApp.
     */
    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void setToastShown(boolean isToastShown) {
        this.isToastShown = isToastShown;
    }

    public void setUserGaidEntity(UserGAIDEntity userGaidEntity) {
        this.userGaidEntity = userGaidEntity;
    }

    /**
     * Shows a one-line toast on the current activity's decor view; the empty second message leaves
     * the second line as the layout defines it.
     */
    public void showToast(int icLeft, Object msg, int icRight) {
        showToastInGroup(null, icLeft, msg, "", icRight);
    }

    /**
     * Passing isShowMargin true selects the sideways-sliding variant, placed with top margin y and
     * right margin x.
     */
    public void showToastWithMargin(int icLeft, Object msg, int icRight, boolean isShowMargin, int y, int x) {
        showToastFull(null, icLeft, msg, "", icRight, isShowMargin, y, x);
    }

    public void showToastWithTwoMessages(int icLeft, Object msg, Object msg2, int icRight, boolean isShowMargin, int y, int x) {
        showToastFull(null, icLeft, msg, msg2, icRight, isShowMargin, y, x);
    }

    /**
     * @param toastView    icon_left,icon_right,tv_msg,tv_msg_content
     */
    public void bindToastView(View toastView, final ViewGroup group, int icLeft, Object msg, Object msg2, int icRight, boolean isShowMargin, int y, int x) {
        // Fills in and animates an already inflated toast, then attaches it to group, or to the
        // current activity's decor view when group is null; the same choice decides where the
        // close button and the end listener remove it from. Any exception stops the remaining
        // setup and is logged, sent as a toast_error buried event and reported to Crashlytics.
        try {
            // The margin variant requires layout_content's parent to be a LinearLayout, because
            // its params are cast to LinearLayout.LayoutParams; y becomes the top margin and x the
            // right margin.
            if (isShowMargin) {
                RelativeLayout layout = toastView.findViewById(R.id.layout_content);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                linearParams.setMargins(0, y, x, 0);
                layout.setLayoutParams(linearParams);
            }

            TextView tv = toastView.findViewById(R.id.tv_msg);
            // Only String and SpannableStringBuilder are applied; null or any other type leaves
            // the layout's own text.
            if (msg != null) {
                if (msg instanceof String) {
                    tv.setText((String) msg);
                } else if (msg instanceof SpannableStringBuilder) {
                    tv.setText((SpannableStringBuilder) msg);
                }
            }

            ImageView ivLeft = toastView.findViewById(R.id.icon_left);
            ImageView ivRight = toastView.findViewById(R.id.icon_right);

            TextView tvLine2 = (TextView) toastView.findViewById(R.id.tv_msg_content);

            // The second line becomes visible only for a non-empty String or any
            // SpannableStringBuilder; otherwise it keeps the visibility the layout gives it.
            if (msg2 != null) {
                if (msg2 instanceof String) {
                    if (!TextUtils.isEmpty((String) msg2)) {
                        tvLine2.setVisibility(View.VISIBLE);
                        tvLine2.setText((String) msg2);
                    }
                } else if (msg2 instanceof SpannableStringBuilder) {
                    tvLine2.setText((SpannableStringBuilder) msg2);
                    tvLine2.setVisibility(View.VISIBLE);
                    // Link movement lets clickable spans in the second line respond to taps, and
                    // the transparent highlight hides the press colour.
                    tvLine2.setMovementMethod(LinkMovementMethod.getInstance());
                    tvLine2.setHighlightColor(Color.TRANSPARENT);
                }
            }

            // A value of -1 keeps the icon the layout already has.
            if (icLeft != -1) {
                ivLeft.setImageResource(icLeft);
            }
            if (icRight != -1) {
                ivRight.setImageResource(icRight);
            }


            // Closing removes this specific view from where it was added; the animator keeps
            // running, and when its end listener later tries the same removal, indexOfChild finds
            // no child and nothing happens.
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (group != null) {
                        removeViewFromGroup(group, toastView);
                    } else {
                        removeToast(toastView);
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });

            ViewTouchUtils.getInstance().setTouchEffect(ivRight);


            ObjectAnimator inAnim;
            ObjectAnimator outAnim;
            // The margin variant slides horizontally between the screen width and 200 dp left of
            // the origin; the default variant slides vertically between 0 and 80 dp above its
            // origin. Each leg lasts 500 ms.
            if (isShowMargin) {
                int width = DisplayUtil.getScreenWidth(this);
                inAnim = ObjectAnimator.ofFloat(toastView, "translationX", -DisplayUtil.dp2px(200, this), width).setDuration(500);
                outAnim = ObjectAnimator.ofFloat(toastView, "translationX", width, -DisplayUtil.dp2px(200, this)).setDuration(500);
            } else {
                inAnim = ObjectAnimator.ofFloat(toastView, "translationY", 0, -dpToPx(currentActivity, 80)).setDuration(500);
                outAnim = ObjectAnimator.ofFloat(toastView, "translationY", -dpToPx(currentActivity, 80), 0).setDuration(500);
            }
            toastAnimator = new AnimatorSet();
            //设定各个动画的播放顺序
            toastAnimator.play(inAnim).after(outAnim).after(5000);
            // The listener captures this view and this group, so it removes this toast even after
            // the toastView field points to a newer one.
            toastAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (group != null) {
                        removeViewFromGroup(group, toastView);
                    } else {
                        removeToast(toastView);
                    }
                }
            });

            // Keeps the animator reachable from the view through its tag.
            toastView.setTag(toastAnimator);

            // Attached only after configuration; if currentActivity is finishing, addToastToDecor
            // adds nothing, yet the animator still starts and its end listener finds no child to
            // remove.
            if (group != null) {
                addViewSafely(group,toastView);
            } else {
                addToastToDecor(toastView);
            }

            toastAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
            BaseBuried.getInstance().uploadBuried("toast_error", "toast", BaseBuried.buiriedResponse, "msg:" + msg + "," + "msg2:" + msg2 + ","
                    + "activity:" + currentActivity.getLocalClassName());
            reportCrash(e);
        }
    }

    /**
     * Swallows failures such as adding a view that already has a parent; the caller still starts
     * the animation.
     */
    private void addViewSafely(ViewGroup group, View view) {
        try {
            group.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If Crashlytics itself throws, a firebaseAppFail buried event is sent instead, so a reporting
     * failure never escapes the catch block.
     */
    private void reportCrash(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception fe) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    /**
     * Adds the toast above the whole window content through the decor view, and skips this when
     * there is no activity or it is finishing.
     */
    private void addToastToDecor(View view) {
        try {
            if (currentActivity != null && !currentActivity.isFinishing()) {
                ViewGroup rootView = (ViewGroup) currentActivity.getWindow().getDecorView();
                rootView.addView(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showToastInGroup(ViewGroup group, int icLeft, Object msg, Object msg2, int icRight) {
        showToastFull(group, icLeft, msg, msg2, icRight, false, 0, 0);
    }

    /**
     * Nothing is shown without a resumed activity; otherwise the previous toast is removed and its
     * animator cancelled, then the A/B flag picks all_toast_layout_n for version B or
     * all_toast_layout otherwise.
     */
    public void showToastFull(ViewGroup group, int icLeft, Object msg, Object msg2, int icRight, boolean isShowMargin, int y, int x) {

        if (currentActivity == null) {
            return;
        }

        // When group is null this removal does nothing, and a decor-attached predecessor is
        // removed instead by the cancel below, through its end listener.
        if (toastView != null) {
            removeViewFromGroup(group,toastView);
        }

        if (toastAnimator != null) {
            toastAnimator.cancel();
        }
        if (InitABConfig.getInstance().isVersionB()) {
            toastView = LayoutInflater.from(currentActivity).inflate(R.layout.all_toast_layout_n, null);
        } else {
            toastView = LayoutInflater.from(currentActivity).inflate(R.layout.all_toast_layout, null);
        }
        bindToastView(toastView, group, icLeft, msg, msg2, icRight, isShowMargin, y, x);

    }


    public void showToastWithContent(Object msg, Object msg2, int icLeft) {
        showToastInGroup(null, icLeft, msg, msg2, -1);
    }

    public void showWhiteToastDefault(int icLeft, Object msg, int icRight) {
        showWhiteToast(null, icLeft, msg, "", icRight, false, 0, 0);
    }

    /**
     * Follows the same flow as showToastFull but always inflates the white layout, whatever the
     * A/B flag says.
     */
    public void showWhiteToast(ViewGroup group, int icLeft, Object msg, Object msg2, int icRight, boolean isShowMargin, int y, int x) {
        if (currentActivity == null) {
            return;
        }

        if (toastView != null) {
            removeViewFromGroup(group, toastView);
        }
        if (toastAnimator != null) {
            toastAnimator.cancel();
        }

        toastView = LayoutInflater.from(currentActivity).inflate(R.layout.all_toast_layout_n_white, null);
        bindToastView(toastView, group, icLeft, msg, msg2, icRight, isShowMargin, y, x);
    }

    /**
     * Synchronized like addActivity; removing an activity that is not in the list changes nothing.
     */
    public synchronized void removeActivity(Activity activity) {
        if (activityStack != null && activityStack.size() != 0) {
            activityStack.remove(activity);
        }
    }

    /**
     * Stores the last closing profit and its symbol on the home dialog bean, where getHomeDialog
     * can read them.
     */
    public void updateLastProfit(double lastClosePl, String lastClosePlSymbol) {
        homeDialog.setLastProfit(lastClosePl);
        homeDialog.setLastSymbol(lastClosePlSymbol);
    }


    /**
     * Replaces the static default creators with ones that use color, a colour resource id since it
     * goes to setPrimaryColorsId and setPrimaryColorId; only layouts that build their header or
     * footer afterwards pick it up, and theme 2 under version B still uses the translucent colours
     * and ignores color.
     */
    public void applyRefreshColors(final int color) {
        //设置默认的 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                if (InitABConfig.getInstance().isVersionB()) {
                    if (ThemeManager.getCurrentTheme() == 2) {
                        layout.setPrimaryColorsId(R.color.color_translate, R.color.color_333333);
                    } else {
                        layout.setPrimaryColorsId(color, android.R.color.white);
                    }
                } else {
                    layout.setPrimaryColorsId(color, android.R.color.white);
                }
                return new ClassicsHeader(context).setEnableLastTime(false);
            }
        });

        //设置默认的 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                if (InitABConfig.getInstance().isVersionB()) {
                    if (ThemeManager.getCurrentTheme() == 2) {
                        layout.setPrimaryColorsId(R.color.color_translate, R.color.color_333333);
                    } else {
                        layout.setPrimaryColorsId(color, android.R.color.white);
                    }

                    if (ThemeManager.getCurrentTheme() == 2) {
                        return (RefreshFooter) new ClassicsFooter(context).setDrawableSize(20).setPrimaryColorId(R.color.color_translate);
                    }
                    return (RefreshFooter) new ClassicsFooter(context).setDrawableSize(20).setPrimaryColorId(color);
                } else {
                    layout.setPrimaryColorsId(color, android.R.color.white);
                    return (RefreshFooter) new ClassicsFooter(context).setDrawableSize(20).setPrimaryColorId(color);
                }
            }
        });
    }

    public int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 80 dp at density 2.75 gives
        // 220.5, which casts to 220.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Synchronized with addActivity and removeActivity, so the list is not changed by those
     * methods while it is walked.
     */
    public synchronized void exitApp(Context context) {
        // Buried-point components are stopped first, before the process is killed below.
        TradeBuriedPointMain.getInstance().onDestroy();
        UploadTreeBuriedSynBuried.getInstance().onDestroy();
        if (cache != null) {
            cache.clear();
            cache = null;
        }

        // Activities that are already finishing are skipped; the list itself is not emptied here.
        if (activityStack != null) {
            for (Object obj : activityStack) {
                Activity activity = (Activity) obj;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        // With a context, every notification this app has posted is cancelled; a null context
        // skips this step.
        if (context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            manager.cancelAll();
        }
        // Killing its own process ends the app without waiting for the finished activities' normal
        // teardown.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }


    /**
     * 固定字体缩放为 1，不跟随系统字体大小
     */
    @Override
    public Resources getResources() {
        // Pins the font scale to 1.0 on every resource lookup: whenever the configuration reports
        // a different scale, it is overwritten and pushed back into these Resources before they
        // are returned; a scale already at 1.0 is left untouched.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration config = resources.getConfiguration();
            config.fontScale = 1.0f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }

        return resources;
    }

    /**
     * Returns the live static list, not a copy, so changes made by a caller affect every user of
     * activityStack.
     */
    public List getActivityList() {
        return activityStack;
    }

    public List getActivityStack() {
        return activityStack;
    }

    /**
     * Symbol to price accuracy (decimal places), as cached from the product list.
     */
    public Map<String, Integer> getAccuracyMap() {
        return cache;
    }

    /**
     * Ends the toast on screen; the animator's end listener removes its view.
     */
    public void cancelToast() {
        if (toastAnimator != null) {
            toastAnimator.cancel();
        }
    }

    /**
     * The title becomes the second line and the message the first, with no right icon.
     */
    public void showTitledToast(String message, String title, int drawableResId) {
        showToastWithContent(message, title, drawableResId);
    }

    /**
     * Delegates to InitCache, which onCreate initialises.
     */
    public DealInitModel getDealInitModel() {
        return InitCache.getInstance().getDealInitModelValue();

    }

    public HomeDialogBean getHomeDialog() {
        return homeDialog;
    }

    public KycInfoBean getKycInfo() {
        return kycInfo;
    }

    public Map<String, Integer> getCache() {
        return cache;
    }


    /**
     * When UserManager returns a user and the ad id is non-empty, this builds a fresh entity from
     * that user and stores it; with a user but an empty ad id it returns null even if an entity
     * was stored before; with no user it returns whatever was last stored, possibly null.
     */
    public UserGAIDEntity getOrBuildUserGaid() {
        UserEntity userEntity = UserManager.getInstance().getUserEntityNearby();
        if (userEntity != null) {
            String userAdId = Utils.getUserAdId();
            if (TextUtils.isEmpty(userAdId)) {
                return null;
            }

            UserGAIDEntity userGAIDEntity = new UserGAIDEntity();
            userGAIDEntity.setAccountNumber(userEntity.getMobile());
            userGAIDEntity.setGaid(userAdId);
            userGAIDEntity.setSource(userEntity.getSource());
            userGAIDEntity.setUserName(userEntity.getName());
            userGAIDEntity.setUserId(userEntity.getUserId());
            userGAIDEntity.setEmail(userEntity.getEmail());
            setUserGaidEntity(userGAIDEntity);
        }

        return userGaidEntity;

    }

    public boolean isRestartingState() {
        return isRestarting;
    }

    /**
     * Looks for a running process whose name equals the package name and whose importance is
     * FOREGROUND; a null process list counts as not in the foreground.
     */
    public boolean isAppInForeground() {
        final ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        final String packageName = getApplicationContext().getPackageName();
        final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        if (procInfos == null) {
            return false;
        }
        for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
            if (processInfo.processName.equals(packageName) &&
                    processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public boolean isReadyState() {
        return isReady;
    }

    public boolean isMainEnteredState() {
        return isMainEntered;
    }

    public boolean isToastShownState() {
        return isToastShown;
    }

    private void initWebViewDataDir() {
        // Android 9+ 非主进程为 WebView 设置独立的数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android 9 a WebView data directory cannot be shared between processes, and the
            // suffix must be set before the process first uses a WebView.
            try {
                String processName = Application.getProcessName();
                if (!getPackageName().equals(processName)) {
                    // Only processes whose name differs from the package name get a suffix, equal
                    // to their process name; exceptions are ignored so startup continues.
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception ignored) {
            }
        }
    }

}
