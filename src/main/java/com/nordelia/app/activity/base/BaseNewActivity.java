/*
 * Base activity that runs a fixed creation sequence and gives subclasses shared screen helpers.
 * onCreate applies the theme and strips saved fragment state before super.onCreate. afterCreate
 * then sets the data-binding layout and checks the app status, restarting the app when it is not
 * 1. It then calls the BaseView hooks through baseInit and records layout and init timings into
 * buiredJson, which the first onResume completes and uploads. Touches go to VTouchAction, and a
 * tap outside the focused EditText and its custom input wrapper hides the keyboard. The class also
 * pins locale and font scale and routes back presses through one callback.
 */
package com.nordelia.app.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;
import cn.thinkingdata.analytics.aop.push.TAPushTrackHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nordelia.app.R;
import com.nordelia.app.activity.LoginActivity;
import com.nordelia.app.activity.deposite.DepositBrzActivity;
import com.nordelia.app.activity.deposite.DepositeActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.login.RegisterNewActivity;
import com.nordelia.app.application.InitABConfig;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.application.StartBeforeActivity;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.UserGAIDEntity;
import com.nordelia.app.http.base.LbwBaseContract;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.Android15StatusBarUtil;
import com.nordelia.app.util.AppStatusManager;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.util.ViewUtils;
import com.nordelia.app.view.ClearEditInputText;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.EditFlowHintView;
import com.nordelia.app.view.EmailInputView;
import com.nordelia.app.view.GuEditFlowHintView;
import com.nordelia.app.view.LoaderLayout;
import com.nordelia.app.view.dialog.DialogNetError;
import com.nordelia.app.view.viewtree.actionCollect.VTouchAction;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity基类
 */

public abstract class BaseNewActivity extends AppCompatActivity implements BaseView, AdapterView.OnItemClickListener, LbwBaseContract.LbwBaseView {

    /**
     * Created by afterCreate from getLayoutId(); it stays null when the layout is not a
     * data-binding layout, and rootView then stays null too.
     */
    protected ViewDataBinding baseBinding = null;
    /**
     * Set true in onCreate and cleared on the first onResume, so the load-complete event is
     * uploaded once per creation.
     */
    protected boolean isCreateFirst;//是否第一次创建
    /**
     * Root of the binding; showLoader attaches its overlay to this view's parent, so no overlay is
     * attached while this is null.
     */
    protected View rootView;
    /**
     * Set right after super.onCreate; afterCreate and onResume subtract it from the current time
     * to get durations in milliseconds.
     */
    protected long startTime = 0;//记录activity创建时间
    /**
     * Timing payload: afterCreate adds layout_init_time and init_data_time, and onResume adds
     * pageT, sdkInt and id before uploading it.
     */
    protected JSONObject buiredJson;

    /**
     * Created lazily in registerViewTreeActivity on resume and unregistered on pause;
     * dispatchTouchEvent forwards every event to it once it exists.
     */
    protected VTouchAction vTouchAction;
    /**
     * Created by the first showNetErrorDialog call and reused afterwards.
     */
    private DialogNetError dialogNetError;

    /**
     * Overlay created lazily by showLoader(String); closeLoader only hides it, so later calls
     * reuse the same instance.
     */
    protected LoaderLayout loaderLayout;

    //是否做fragment恢复拦截
    protected boolean isRemoveFragmentSaveInstance = true;
    /**
     * Read in attachBaseContext, which the framework calls after construction, so a subclass must
     * change it in a field initializer or constructor for it to take effect.
     */
    protected boolean isNeedChangeLng = true;
    /**
     * Used only when no user entity exists; otherwise attachBaseContext replaces it with the
     * user's language.
     */
    protected String currentLocalLng = "en";
    /**
     * Last known push token; getGPToken seeds it from user preferences and replaces it when the
     * messaging service returns a different one.
     */
    private String firebaseMsgPushToken;

    /**
     * Assigned only by initActivityResultCall; registerForActivityResult must run before the
     * activity is started, so a subclass has to call that during creation.
     */
    protected ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * Walks up the ancestors of the focused view and returns the first one that is one of the five
     * custom input wrappers, or null. coverDispatchTouchEvent uses it so that a tap elsewhere
     * inside the wrapper, for example on its clear control, does not hide the keyboard.
     */
    private View isParentCustomerView(View view) {
        if (view == null) {
            return null;
        }

        ViewParent parent = view.getParent();
        // The View check stops the walk at the view root, whose parent is not a View.
        while (parent != null && parent instanceof View) {
            if (parent instanceof GuEditFlowHintView) {
                return (View) parent;
            }
            if (parent instanceof EditFlowHintView) {
                return (View) parent;
            }
            else if (parent instanceof EmailInputView) {
                return (View) parent;
            }
            else if (parent instanceof ClearEditText) {
                return (View) parent;
            }else if (parent instanceof ClearEditInputText) {
                return (View) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }


    /**
     * Runs from onCreate after startTime is set, so the timings below are measured from just after
     * super.onCreate.
     */
    protected void afterCreate(Bundle savedInstanceState) {
        BaseBuried.getInstance().uploadBuried("activity", "activity", BaseBuried.buiriedLoadStart, "id:" + this.toString());
        // Excludes the whole window and all its descendants from autofill on API 27 and later.
        if (Build.VERSION.SDK_INT >= 27) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        initNavigationBarColor(getResources().getColor(R.color.color_main_bg));
        baseBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // Example: startTime 1000 and layout set at 1120 give layoutInitTime 120 ms.
        long layoutInitTime = System.currentTimeMillis() - startTime;
        if (baseBinding != null) {
            rootView = baseBinding.getRoot();
        }
        // Any status other than 1 restarts the app and returns at once, so no init hook runs and
        // this activity is never added to the application's activity list.
        if (1 != AppStatusManager.getInstance().getStatus()) {
            restartAppByRecycler("onCreate");
            return;
        }
        try {
            if (buiredJson == null) {
                buiredJson = new JSONObject();
            }
            buiredJson.put("layout_init_time", layoutInitTime);
            String msg = getClass().getSimpleName() + "layout use:" + layoutInitTime;
        } catch (JSONException e) {
            firebaseCrashlytics(e);
            e.printStackTrace();
        }
        // The status bar is styled after the layout is set, so it can act on the window content.
        initStatusBar();

        // Returns true here; a subclass can return false to skip baseInit and the activity-list
        // registration while keeping the layout.
        if (!checkLandContinue()) {
            return;
        }
        baseInit(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        try {
            // Example: with startTime 1000, layoutInitTime 120 and now 1300, initDataTime is 180
            // ms, which counts only the hooks.
            long initDataTime = System.currentTimeMillis() - startTime - layoutInitTime;
            buiredJson.put("init_data_time", initDataTime);
            String msg = getClass().getSimpleName() + ",init data use:" + initDataTime;
        } catch (JSONException e) {
            firebaseCrashlytics(e);
            e.printStackTrace();
        }
    }

    //矫正语言问题
    @Override
    protected void attachBaseContext(Context newBase) {
        // Opting out attaches the base context unchanged, with no locale applied.
        if (!isNeedChangeLng) {
            super.attachBaseContext(newBase);
            return;
        }
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            // The user's language may be null or empty; only the API 26+ branch checks for that
            // before calling setLocale.
            currentLocalLng = userEntity.getLanguage();
        }
        // On API 26+ the base context is wrapped with the locale before attaching. setLocale is
        // then called only when this activity's tv_current_lng string differs from the wanted
        // language code.
        if (Build.VERSION.SDK_INT >= 26) {
            Context newContext = Utils.wrapContextWithLocale(newBase, currentLocalLng);
            super.attachBaseContext(newContext);
            if (!TextUtils.isEmpty(currentLocalLng) && !getResources().getString(R.string.tv_current_lng).equals(currentLocalLng)) {//设置语言
                Utils.setLocale(BaseNewActivity.this, currentLocalLng);
            }
        } else {
            // Below API 26 the context is attached unchanged and the locale is applied to the
            // activity afterwards.
            super.attachBaseContext(newBase);
            Utils.setLocale(BaseNewActivity.this, currentLocalLng);
        }

    }

    /**
     * Asks the touch tracker to refresh its view of the tree; nothing happens before the first
     * resume creates it.
     */
    public void autoRefreshTreeView() {
        if (vTouchAction != null) {
            vTouchAction.childViewTouchEventToUpdate();
        }
    }

    /**
     * Calls the BaseView hooks in a fixed order: intent data is read before views are built, data
     * is bound after the views exist, and network requests start last. The getLayoutId result is
     * discarded here because afterCreate has already set the layout.
     */
    protected void baseInit(Bundle savedInstanceState) {
        getIntentData();
        getLayoutId();
        initView(savedInstanceState);
        initViewData();
        initViewListener();
        initNetRequest();
    }

    public void cancelNetErrorDilaog() {
        if (dialogNetError != null) {
            dialogNetError.cancel();
        }
    }

    public void closeLoader() {
        if (loaderLayout != null) {
            loaderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On ACTION_DOWN it hides the soft keyboard when the touch is outside the focused view's
     * custom wrapper and outside the focused EditText; other actions pass straight through. It
     * finishes with super.dispatchTouchEvent, which skips this class's override and so cannot
     * recurse.
     */
    public boolean coverDispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            View targetTouch = isParentCustomerView(view);
            if (!isTouchInView(targetTouch, ev) && isShouldHideInput(view, ev)) {
                // The focused view is non-null here, because isShouldHideInput returns false for
                // null.
                hideSoftInput(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The tracker sees every event before normal dispatch, including events that later hide
        // the keyboard.
        if (vTouchAction != null) {
            vTouchAction.handleTouchEvent(ev);
        }
        return coverDispatchTouchEvent(ev);
    }

    /**
     * If Crashlytics itself throws, for example before Firebase is initialised, a firebaseAppFail
     * event is uploaded instead and the original exception is not recorded.
     */
    protected void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception ex) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    /**
     * Below API 35 nothing happens, and the window keeps the default inset handling.
     */
    public void fixEdgeToEdge(boolean applyTop, boolean applyBottom) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setupWindowInsets(applyTop, applyBottom);
        }
    }

    //获取语言资源
    public Resources getAppRes() {
        // Returns the application's Resources rather than this activity's, so values follow the
        // application context's configuration.
        return getAppSource();
    }


    protected Resources getAppSource() {
        return MyApplication.getInstance().getResources();
    }

    /**
     * Returns the cached token at once, seeded from user preferences when the field is empty, and
     * fetches the current token asynchronously. The callback fires only when the fetched token is
     * non-empty and differs from the cache, after the new token is cached and saved. A first-ever
     * call can therefore return "" and deliver the token only through the callback. A synchronous
     * failure uploads a gpTokenFail event and returns "".
     */
    public String getGPToken(OnCallback onCallback) {
        try {
            if (TextUtils.isEmpty(firebaseMsgPushToken)) {
                firebaseMsgPushToken = SPUtils.getUserString("AppFirebaseMessagePushToken", "");
            }
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull @io.reactivex.annotations.NonNull Task<String> task) {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    String token = task.getResult();
                    if (!TextUtils.isEmpty(token)) {
                        if (!token.equals(firebaseMsgPushToken)) {
                            firebaseMsgPushToken = token;
                            SPUtils.putUserString("AppFirebaseMessagePushToken", token);
                            if (onCallback != null) {
                                onCallback.onSuccess(token);
                            }
                        }
                    }
                }
            });
            // This returns before the completion listener runs, so it never holds the freshly
            // fetched token.
            return firebaseMsgPushToken;
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("gpTokenFail", "main", BaseBuried.buiriedResponse, "firebaseApp init fail");
            return "";
        }
    }

    //解决用户切换系统字体大小问题
    @Override
    public Resources getResources() {
        // Every call resets a non-default fontScale to 1.0 in place, so the system font-size
        // setting does not scale this activity's text. Example: a user scale of 1.3 still lays
        // text out at 1.0.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {//非默认值
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f; //设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * A null token, such as from a detached view, skips hiding.
     */
    protected void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Routes every StartActivityForResult result to activityResultCall, which subclasses override.
     */
    protected void initActivityResultCall(){
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                activityResultCall(result);
            }
        });
    }

    //子类可重写
    public void activityResultCall(ActivityResult result){

    }

    /**
     * Failures are ignored, so the bar keeps its previous colour.
     */
    public void initNavigationBarColor(int color) {
        try {
            getWindow().setNavigationBarColor(color);//设置底部导航栏颜色
        } catch (Exception e) {
            //忽略
        }
    }

    /**
     * 自定义顶部颜色
     *
     * @param statusColor
     */
    public void initNavigationStatusBar(int statusColor) {
        // Uses the same colour for both colour arguments and asks for light icons only when the
        // current theme is 2.
        Android15StatusBarUtil.setStatusBarColors(this, statusColor, statusColor, ThemeManager.getCurrentTheme() == 2);
    }

    /**
     * 标准页面顶部栏
     */
    public void initStatusBar() {
        Android15StatusBarUtil.applyThemeStatusBar(this);
    }

    public void initStatusBar(int statusColor) {
        // Theme 2 selects light status-bar icons; the second colour comes from color_main_bg.
        boolean lightIcon = ThemeManager.getCurrentTheme() == 2;
        Android15StatusBarUtil.setStatusBarColors(this, statusColor, getResources().getColor(R.color.color_main_bg), lightIcon);
    }

    public void initViewTouchEffect(View... views) {
        ViewTouchUtils.getInstance().initTouchEffect(views);
    }


    public void initViewTouchLinkEffect(View objectView, View targetView) {
        ViewTouchUtils.getInstance().initTouchLinkEffect(objectView, targetView);
    }

    /**
     * Does nothing when no user is logged in. Users whose country matches the Brazil constant go
     * to DepositBrzActivity, and everyone else goes to DepositeActivity, both through the guarded
     * start helper.
     */
    public void intentToDeposit() {
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity == null) {
            return;
        }
        if (CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
            //巴西进入新的充值页面
            ActivityUtil.startGuardedActivity(this, new Intent(this, DepositBrzActivity.class));
        } else {
            ActivityUtil.startGuardedActivity(this, new Intent(this, DepositeActivity.class));
        }
    }

    /**
     * Starts on the register screen by default and switches to LoginNewActivity when both the gaid
     * and the source are non-empty. If reading them throws, it uses LoginActivity instead, and any
     * bundle is copied into the intent.
     */
    protected void intentToLoginOrRegister(Bundle bundle) {
        Class cls = RegisterNewActivity.class;
        try {
            UserGAIDEntity userGAIDEntity = MyApplication.getInstance().getOrBuildUserGaid();
            if (userGAIDEntity != null) {
                String gaid = userGAIDEntity.getGaid();
                String source = userGAIDEntity.getSource();
                if (!TextUtils.isEmpty(gaid) && !TextUtils.isEmpty(source)) {
                    cls = LoginNewActivity.class;
                }
            }
        } catch (Exception ignored) {
            cls = LoginActivity.class;
        }
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Hook for subclasses; returning false stops afterCreate before baseInit.
     */
    protected boolean checkLandContinue() {
        return true;
    }

    /**
     * 是否包含vpn
     *
     * @return 是否包含vpn
     */
    public boolean isContainsVpn() {
        // Returns true only on API 23+ when the active network has VPN transport and lacks the
        // NOT_VPN capability. A missing active network or any exception leaves the result false.
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        boolean vpn = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // 检查当前活跃网络是否为VPN（传输类型为VPN）
                NetworkCapabilities capabilities = conMan.getNetworkCapabilities(conMan.getActiveNetwork());
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        && !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
                    vpn = true;
                }
            } catch (Exception e) {
                //
            }
        }
        return vpn;
    }

    public boolean isIpRestriction() {
        // The checks run left to right and stop at the first true result.
        return isProxy() || isOpenVpn() || isContainsVpn();
    }

    /**
     * 是否是opend vpn
     */
    public boolean isOpenVpn() {
        // Scans every network interface for the exact names tun0 or ppp0 and stops at the first
        // match. A null interface list or any exception gives false.
        try {
            // 获取网络接口列表
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return false;
            }

            // 存储VPN接口检测结果
            boolean vpnFound = false;
            // 遍历网络接口
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // 常见的VPN接口类型
                if (networkInterface.getName().equals("tun0") || networkInterface.getName().equals("ppp0")) {
                    vpnFound = true;
                    break;
                }
            }
            return vpnFound;

        } catch (Exception e) {
            // 发生异常时默认返回false
            return false;
        }
    }

    /**
     * 是否使用代理
     */
    public boolean isProxy() {
        // Reads the JVM proxy system properties and treats a missing port as -1. The result is
        // true only when a host is set and a port property is present; for example, a host with no
        // port gives false.
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        String port = portStr == null ? "-1" : portStr;
        int proxyPort = Integer.parseInt(port);
        return (!TextUtils.isEmpty(proxyAddress) && proxyPort != -1);
    }

    /**
     * Returns true when v is an EditText and the touch lies outside its window bounds; null or
     * non-EditText views give false. The comparisons are strict, so edges count as outside.
     * Example: at left 100, top 200, size 300x50, only 100<x<400 and 200<y<250 are inside, and
     * x=100 is outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * Compares raw screen coordinates with the view's screen rectangle, edges inclusive. A null
     * view gives false, so the caller then relies only on isShouldHideInput.
     */
    public boolean isTouchInView(View view, MotionEvent ev) {
        if (view == null) {
            return false;
        }
        int[] screenPos = new int[2];
        view.getLocationOnScreen(screenPos);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return !(x < screenPos[0] || x > screenPos[0] + view.getWidth() || y < screenPos[1] || y > screenPos[1] + view.getHeight());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that views inflate with it. Version B
        // uses the current theme, and all other cases use theme 1.
        TAPushTrackHelper.onCreateIntent(this);
        if (InitABConfig.getInstance().isVersionB()) {
            setTheme(ThemeManager.getThemeResId());
        } else {
            setTheme(ThemeManager.getThemeResIdFor(1));
        }
        // Drops saved fragment state under both the old top-level key and the saved-state registry
        // bundle before super.onCreate reads it, so the fragment manager restores no fragments
        // from it.
        if (savedInstanceState != null && isRemoveFragmentSaveInstance) {
            savedInstanceState.putParcelable("android:support:fragments", null);
            Bundle registry = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (registry != null) registry.remove("android:support:fragments");   // where androidx fragment 1.3 keeps them
            ViewUtils.setBundleClassLoader(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        // Timing starts after super.onCreate, so the superclass's own creation cost is not
        // counted.
        startTime = System.currentTimeMillis();
        isCreateFirst = true;
        afterCreate(savedInstanceState);
        // The back callback is registered even when afterCreate returned early for a restart or a
        // failed checkLandContinue.
        registerOnHandleOnBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the application's activity list, which restartAppByRecycler walks, from holding
        // destroyed activities.
        MyApplication.getInstance().removeActivity(this);
    }

    /**
     * Default back behaviour; subclasses override this to intercept back presses.
     */
    protected void onHandleOnBackPressed() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ThinkingDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TAPushTrackHelper.onNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with registerViewTreeActivity in onResume, so tracking is active only while the
        // activity is in front.
        if (vTouchAction != null) {
            vTouchAction.unRegisterViewTreeActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerViewTreeActivity();

        // Only the first resume after creation uploads. Example: startTime 1000 and first resume
        // at 1500 give pageT 500 ms.
        if (isCreateFirst) {
            isCreateFirst = false;
            try {
                if (buiredJson == null) {
                    buiredJson = new JSONObject();
                }
                if (buiredJson != null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    long currentTime = System.currentTimeMillis();
                    long pageT = currentTime - startTime;
                    buiredJson.put("pageT", pageT);
                    buiredJson.put("sdkInt", sdkInt);
                    buiredJson.put("id", this.toString());
                    String buriedJsonString = buiredJson.toString();
                    LogUtil.logInfo("buriedJson:" + buriedJsonString);
                    BaseBuried.getInstance().uploadBuried(getClass().getName(), getClass().getName(), BaseBuried.buiriedLoadComplete, buriedJsonString);
                }
            } catch (JSONException e) {
                firebaseCrashlytics(e);
                e.printStackTrace();
            }
        }
        isCreateFirst = false;
    }

    /**
     * The lifecycle-aware registration removes the callback when this activity is destroyed.
     */
    public void registerOnHandleOnBackPressed() {
        //注册返回键回调
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * Reuses one tracker across resumes and registers the decor's root view, so the whole window
     * tree is observed.
     */
    public void registerViewTreeActivity() {
        if (vTouchAction == null) {
            vTouchAction = new VTouchAction();
        }
        View decorView = getWindow().getDecorView();
        View rootView = decorView.getRootView();
        vTouchAction.registerViewTreeActivity(this, getClass().getSimpleName(), rootView);
    }

    public void removeViewTouchEffect(View view) {
        ViewTouchUtils.getInstance().removeTouchEffect(view);
    }

    /**
     * 重启App
     */
    public void restartAppByRecycler(String reason) {
        // Starts the start-up activity in a new cleared task, then finishes this activity and
        // every unfinished activity in the application's stack, and finally uploads the reason.
        startNewTaskActivityClearHistory(StartBeforeActivity.class, null);
        finish();
        List<Activity> activityStack = MyApplication.activityStack;
        if (activityStack != null && activityStack.size() > 0) {
            for (Activity activity : activityStack) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        BaseBuried.getInstance().uploadBuried("restartApp", "restartApp", BaseBuried.buiriedLoadStart, "recycling," + reason);
    }

    //透传业务模块的控制
    OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        // Enabled from construction, so every back press goes to onHandleOnBackPressed until
        // setBaseCallbackEnabled(false) lets the dispatcher fall through to other callbacks or the
        // default handling.
        @Override
        public void handleOnBackPressed() {
            onHandleOnBackPressed();
        }
    };

    //用于外部自定义回调
    public void setBaseCallbackEnabled(boolean enabled) {
        if (onBackPressedCallback != null) {
            onBackPressedCallback.setEnabled(enabled);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void setStatusBarColor(Activity activity, int statusColor, boolean flag) {
        Window window = activity.getWindow();

        // The translucent flag is cleared and bar-background drawing is enabled because
        // setStatusBarColor has no effect without them.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(statusColor);//修改颜色

        // When flag is true, the light-bar flags are cleared, which gives light icons; otherwise
        // both the status bar and the navigation bar get dark icons.
        if (flag) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//状态栏文字浅色
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);//状态栏文字深色
        }
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        // Lets the first content child draw under the system bars and asks for insets to be
        // reapplied.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    public void setViewTouchScaleEffect(View view) {
        ViewTouchUtils.getInstance().setTouchScaleEffect(view);
    }

    /**
     * Pads the content view with the system-bar insets. Left and right are always applied, top
     * only when applyTopInset is set, and bottom only when applyBottomInset is set, using the
     * larger of the system-bar and navigation-bar bottoms. Example: status 80, navigation 48, top
     * off and bottom on give a top padding of 0 and a bottom padding of 48. The insets are
     * returned unconsumed, so children still receive them.
     */
    public void setupWindowInsets(boolean applyTopInset, boolean applyBottomInset) {
        // 获取根布局
        View container = findViewById(android.R.id.content);
        if (container != null) {
            ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
                Insets systemWindow = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets navbarType = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

                int topPadding = applyTopInset ? systemWindow.top : 0;
                int bottomPadding = 0;
                if (applyBottomInset) {
                    bottomPadding = Math.max(systemWindow.bottom, navbarType.bottom);
                }

                // 应用计算后的inset
                v.setPadding(systemWindow.left, topPadding, systemWindow.right, bottomPadding);
                return insets;
            });
        }
    }

    public void showLoader() {
        showLoader(null);
    }

    @Override
    public void showLoading() {
        // Implements the contract's loading indicator with the shared loader overlay.
        showLoader();
    }

    public void showNetErrorDialog() {
        if (dialogNetError == null) {
            dialogNetError = new DialogNetError(this);
        }
        // Reuses a single dialog instance across calls.
        dialogNetError.showDialog();
    }

    /**
     * On API 30+ it tries showSoftInput first. If that fails, it uses the view's insets
     * controller, and when there is none, for example on a detached view, it toggles the input
     * method. Below API 30 it makes a single showSoftInput call.
     */
    protected void showSoft(final EditText et) {
        if (et == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // 适配 Android 11+
        if (Build.VERSION.SDK_INT >= 30) {
            boolean flag = imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
            // 如果上述方法无效，尝试使用 InsetsController（Android 11+）
            if (!flag) {
                WindowInsetsController insetsController = et.getWindowInsetsController();
                if (insetsController != null) {
                    insetsController.show(WindowInsets.Type.ime());
                } else {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } else {
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void startNewTaskActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * The history and clear-task flags remove every existing activity in the task, and the new
     * activity is not kept in history after the user leaves it.
     */
    protected void startNewTaskActivityClearHistory(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    ////////////////////////////////////子类实现///////////////////////////////////////

    /**
     * 获取加载菜单上边距
     * @return 上边距
     */
    public int getLoaderMarginTop() {
        // Top margin of the loader overlay; subclasses override it to keep a header visible above
        // it.
        return 0;
    }

    /**
     * 是否显示loading阴影效果
     * @return true 显示
     */
    public boolean isShowLoadShadow() {
        // Read on every showLoader call, so an override takes effect the next time the loader is
        // shown.
        return false;
    }

    /**
     * Creates the full-size overlay once and adds it to the parent of rootView, which must be a
     * FrameLayout. If rootView is null, the overlay is still created and made visible but never
     * attached. A null msg keeps the previous text, and the shadow setting is applied again on
     * each call. Exceptions are printed and swallowed.
     */
    public void showLoader(String msg) {
        try {
            if (loaderLayout == null) {
                loaderLayout = new LoaderLayout(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = getLoaderMarginTop();
                loaderLayout.setLayoutParams(params);

                if (rootView != null) {
                    ((FrameLayout) rootView.getParent()).addView(loaderLayout);
                }
            }
            loaderLayout.setVisibility(View.VISIBLE);
            if (msg != null) {
                loaderLayout.setMsgContent(msg);
            }
            loaderLayout.isShowShadow(isShowLoadShadow());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the string resource, then shows it as the loader message.
     */
    public void showLoader(int resId) {
        showLoader(getString(resId));
    }

}
