/*
 * Runs the app's startup sequence behind a looping loading animation, then opens the guide or main
 * screen. After the analytics services and network receiver start in onCreate, initViewData
 * resolves a persistent ad ID, either cached or fetched on a background executor, and asks for the
 * user type. checkADID then leads into localRisk, which either shows an exit-only risk dialog or
 * runs the IP check and the ad ID login-history lookup. The IP result opens either the
 * network-limit dialog or requestNextInfoData, which hands InitCache a callback; InitCache's
 * completion leads to queryUserGroup, checkGroup and finally startToMainActivity. Meanwhile the
 * install referrer, Facebook deferred links and Firebase dynamic links store attribution in
 * SPUtils. The fields currentFailType, netPopShow, isNeedVersionToHome and the timing JSON are
 * shared by these callbacks, and most callbacks first check isDestroyed or isFinishing because
 * they can arrive after the screen is gone.
 */
package com.nordelia.app.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseWelcomeActivity;
import com.nordelia.app.activity.device.AdvertisingIdClient;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.device.buriedDB.TradeActionMG;
import com.nordelia.app.activity.device.buriedDB.TradeBuriedPointMain;
import com.nordelia.app.activity.device.buriedDB.manage.UploadTradeBuriedPointService;
import com.nordelia.app.activity.device.buriedDB.manage.UploadTreeBuriedSynBuried;
import com.nordelia.app.activity.login.LoginDeepLinkPresenter;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.deal.UserFunctionGroupContract;
import com.nordelia.app.activity.main.tab.deal.UserFunctionGroupPresent;
import com.nordelia.app.activity.other.IPContract;
import com.nordelia.app.activity.other.IPPresent;
import com.nordelia.app.activity.receiver.NetReceiver;
import com.nordelia.app.application.InitABConfig;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityWelcomeLayoutBinding;
import com.nordelia.app.entity.InstallResponseBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.UserGAIDEntity;
import com.nordelia.app.entity.model.DeepLinkParentModel;
import com.nordelia.app.entity.model.IPCheckModel;
import com.nordelia.app.entity.model.VersionModel;
import com.nordelia.app.entity.request.RequestUpAppInfo;
import com.nordelia.app.entity.request.RequestUpInstallTime;
import com.nordelia.app.entity.response.FunctionUserGroup;
import com.nordelia.app.entity.response.ResponsePushEventBean;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.socket.SocketManage;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.Android15StatusBarUtil;
import com.nordelia.app.util.AppStatusManager;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.FlashResultManager;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.QtUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.TDSdkAnalyticsUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.dialog.ChoiceCountryDialog;
import com.nordelia.app.view.dialog.DialogCountryError;
import com.nordelia.app.view.dialog.DialogNetworkLimit;
import com.nordelia.app.view.dialog.DialogUpdate;
import com.nordelia.app.view.dialog.MainDialogManger;

import com.nordelia.app.activity.main.MainPresent;
import com.nordelia.app.activity.main.MainContract;
import com.nordelia.app.activity.main.MainUserPresent;
import com.nordelia.app.activity.main.MainUserContract;
import com.nordelia.app.activity.main.WelcomePresent;
import com.nordelia.app.activity.main.WelcomeContract;
import com.nordelia.app.activity.main.UploadInstallTimePresent;
import com.nordelia.app.activity.main.UploadInstallTimeContract;
import com.nordelia.app.activity.main.UploadAppInfoPresent;
import com.nordelia.app.activity.main.UploadAppInfoContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each startup step reports back through a presenter or InitCache callback. Any failure becomes a
 * single retry state through showRetryView, and retryClickLogic replays it.
 */
public class WelcomeActivity extends BaseWelcomeActivity implements IPContract.View, View.OnClickListener, NetReceiver.OnNetConnect {

    private ActivityWelcomeLayoutBinding welcomeLayoutBinding;
    /**
     * Set by startAd: false when an ad ID was already stored under "user_ad_id", true when this
     * launch has to fetch one.
     */
    public boolean isNewUser;
    private NetReceiver mReceiver;
    private IPPresent ipPresent;
    /**
     * Created lazily by addCodeTime and keyed by step name with elapsed milliseconds.
     * startToMainActivity adds totalT and pageT and sends it with the ToMain or ToGuide event.
     */
    private JSONObject jsonObject;
    /**
     * Sum of only the times added with isTotal true, such as "gaid" and "ipTimeTotal", plus
     * whatever InitCache reports that way.
     */
    private long totalTime;
    /**
     * Step that the retry control replays. The starting value 0 matches no case in
     * retryClickLogic, so a retry then only reconnects and re-checks the version.
     */
    private int currentFailType = 0;
    /**
     * The six failure codes below are shared by showRetryView, which turns them into event labels,
     * and retryClickLogic, which re-runs the matching step.
     */
    private static final int initLoginFail = 1;
    private static final int initBalanceFail = 2;
    private static final int initProductDetailFail = 3;
    private static final int initSocketFail = 4;
    private static final int CHECK_ADID = 5;
    private static final int CHECK_GROUP = 6;
    /**
     * Start timestamps for the version, IP, ad ID and socket requests. Each response subtracts its
     * own one to get a duration for addCodeTime.
     */
    private long versionTime, ipTime, gaidTime, socketTime;
    private DialogUpdate dialogUpdate;
    private boolean firstSocketError = true;
    /**
     * Starts at -1. It becomes IS_TO_HOME_RETURN_BY_VERSION_DIALOG when navigation was held back
     * by an open update dialog, and IS_ALREADY_TO_HOME once navigation has gone ahead. The version
     * response and the dialog's cancel button both read it.
     */
    private int isNeedVersionToHome = -1;
    /**
     * Set when a prefetch of the user group (isCallBack true) succeeds, so that checkGroup can
     * navigate without asking again.
     */
    public boolean isQueryFunctionGroupSuccess;
    private final int IS_ALREADY_TO_HOME = 2;
    private final int IS_TO_HOME_RETURN_BY_VERSION_DIALOG = 1;
    /**
     * adPath holds the path of a VIEW intent and is appended to the AppStart events as the source.
     * An ad ID equal to limitAdId is treated like an empty one in unLimitedLogic.
     */
    private String mCodeName, adPath, afSourceTemp = null, afGCLidTemp = null, limitAdId = "00000000-0000-0000-0000-000000000000";
    /**
     * Country used for the rest of startup: the IP check's country (India when that is empty) or,
     * for a logged-in user, the account's country.
     */
    String ipCountry;
    private ChoiceCountryDialog choiceCountryDialog;
    /**
     * Once a Facebook or Firebase deep link has been stored, later callbacks of the same kind only
     * log a repeat event and store nothing.
     */
    private boolean isSendFbDeepLink, isSendFirebaseDeep;
    /**
     * While the network popup is up, netPopShow keeps the retry control hidden and
     * isNeedAutoReconnect records that a failure is waiting, so that onPopDismiss can replay it
     * without a tap.
     */
    private boolean netPopShow = false, isNeedAutoReconnect = false, isSocketConnectSuccess;
    /**
     * Set in onCreate. startToMainActivity subtracts it to report how long the whole page took as
     * pageT.
     */
    private long startTime = 0;

    @Override
    public void getIntentData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStatusManager.getInstance().setStatus(1);
        super.onCreate(savedInstanceState);
        // A fresh UUID each time this activity is created, so every launch is counted as its own
        // analytics session.
        BaseBuried.getInstance().setSessionId(Utils.generateUuid());
        startTime = System.currentTimeMillis();
        // The upload service starts before startActionR registers the sync callback that turns
        // stored tree rows into uploads.
        UploadTradeBuriedPointService.getInstance().startService();
        startActionR();
        // The socket state is reset here, before connectSocket may run later in the flow.
        SocketManage.getInstance().reset();
        initReceive();
        // Only an ACTION_VIEW intent carrying data sets adPath. A failure while reading the intent
        // is reported to Crashlytics and startup goes on.
        try {
            Intent intent = this.getIntent();
            if (intent != null) {
                String action = intent.getAction();
                Uri uri = intent.getData();

                if (Intent.ACTION_VIEW.equals(action) && uri != null) {
                    adPath = uri.getPath();
                }
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // startToMainActivity may already have unregistered the receiver. releaseNetReceiver's
        // catch absorbs the exception from a second unregister.
        releaseNetReceiver();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        welcomeLayoutBinding = (ActivityWelcomeLayoutBinding) baseBinding;
        // Theme value 2 selects the light palette, which means a white background, the white
        // loading animation and a white status bar. Every other value uses the main dark
        // background.
        boolean isLight = ThemeManager.getCurrentTheme() == 2;
        if (isLight) {
            welcomeLayoutBinding.loadingLayout.setBackgroundColor(getResources().getColor(R.color.white));
            welcomeLayoutBinding.animationView.setAnimation("welcome_white_loading.json");
            Android15StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), getResources().getColor(R.color.white), isLight);
        } else {
            welcomeLayoutBinding.loadingLayout.setBackgroundColor(getResources().getColor(R.color.color_main_bg));
            welcomeLayoutBinding.animationView.setAnimation("loading2.json");
            Android15StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_main_bg), getResources().getColor(R.color.color_main_bg), isLight);
        }
        // restart mode, repeat forever
        welcomeLayoutBinding.animationView.setRepeatMode(1);
        welcomeLayoutBinding.animationView.setRepeatCount(-1);
        welcomeLayoutBinding.animationView.playAnimation();

        // onClick acts only on a view with id R.id.tv_retry. This listener is set again in
        // initViewListener.
        welcomeLayoutBinding.bottomDescText.setOnClickListener(this);
        initViewTouchEffect(welcomeLayoutBinding.bottomDescText);
        MainDialogManger.getInstance().clearDialog();

        // Turns on Crashlytics collection and tags crashes with the device UUID when one exists. A
        // failure here becomes a buried event instead of stopping the screen.
        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            String device_A_ID;
            device_A_ID = Utils.getDeviceUuid();

            if (!TextUtils.isEmpty(device_A_ID)) {
                FirebaseCrashlytics.getInstance().setUserId(device_A_ID);
            }
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("firebase_init_fail", "main", BaseBuried.buiriedResponse, e.getLocalizedMessage());
        }
        // The screen starts in the "connecting" state with the retry control hidden until a step
        // fails.
        cancelRetryView();
        initTreeDataSocketUpload();
    }

    @Override
    public void initNetRequest() {
    }

    @Override
    public void initViewData() {
        // ipPresent must exist before startAd. With a cached ad ID, startAd runs straight through
        // checkADID and localRisk to requestIp, which calls ipPresent.checkIP on this same call.
        ipPresent = new IPPresent(WelcomeActivity.this);
        startAd();
        // The Facebook SDK setup, the deep-link fetch and the product accuracy setup run on a
        // plain background thread, so the UI thread never waits for them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initFBDeepLink();
                initProductAccuracy(MyApplication.getInstance().getCache());
            }
        }).start();

        // A non-empty value stored under "SystemGcApp" is reported once per launch as a "systemGc"
        // event.
        String systemGcApp = SPUtils.getUserString("SystemGcApp", "");
        if (!TextUtils.isEmpty(systemGcApp)) {
            BaseBuried.getInstance().uploadBuried("systemGc", "welcome", BaseBuried.buiriedLoadStart, systemGcApp);
        }
        getEventPageSaveConfig();
        TDSdkAnalyticsUtils.getInstance().startAnalytics(this, this);
    }

    @Override
    public void initViewListener() {
        welcomeLayoutBinding.bottomDescText.setOnClickListener(this);
    }

    private void startActionR() {
        // For each batch of stored tree rows, builds the JSON {"a": device ID, "s": column name,
        // "v": row data} and gzip-compresses it to Base64. It sends the result over the tree
        // socket when that is connected; otherwise it asks the socket to reconnect and uploads the
        // same batch over HTTPS.
        UploadTreeBuriedSynBuried.getInstance().startService(new UploadTreeBuriedSynBuried.DBDateUpdateCall() {
            @Override
            public void synTreeBuriedList(List<String> buriedDataList, List<Long> rowIds, String columnName, String remark) {

                // The device ID comes from memory first, then from the "device_A_ID" preference,
                // and last from the Android ID, which is then saved so that later batches skip the
                // lookup.
                String deviceA_ID = Utils.getDeviceAId();
                if (TextUtils.isEmpty(deviceA_ID)) {
                    deviceA_ID = SPUtils.getUserString("device_A_ID", "");
                }
                if (TextUtils.isEmpty(deviceA_ID)) {
                    deviceA_ID = Utils.getAndroidId(MyApplication.getInstance().getApplicationContext());
                    SPUtils.putUserString("device_A_ID", deviceA_ID);
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("a", deviceA_ID);
                    jsonObject.put("s", columnName);
                    jsonObject.put("v", buriedDataList);
                } catch (Exception e) {
                    new StringBuilder().append("error:").append(e.getLocalizedMessage()).toString();
                }
                String dataContent = jsonObject.toString();
                String compress = TradeActionMG.getInstance().compressGzipToBase64(dataContent.toString());
                if (treeSocketPresent != null && treeSocketPresent.isConnected()) {
                    treeSocketPresent.sendTreeData(compress, deviceA_ID, rowIds);
                } else {
                    if (treeSocketPresent != null) {
                        treeSocketPresent.reconnect();
                    }
                    uploadTreeDataByHttps(compress, rowIds);
                }
                // A non-empty remark also sends a "last_tree_data" event that pairs the remark
                // with the batch's row IDs serialized as JSON.
                if (!TextUtils.isEmpty(remark)) {
                    String buriedData = remark + ",rowsId:" + GsonUtil.toJsonString(rowIds);
                    new StringBuilder().append("last_tree_data:").append(buriedData).toString();
                    BaseBuried.getInstance().uploadBuried("last_tree_data", "tree", BaseBuried.buiriedResponse, buriedData);
                }
            }
        });
    }

    /**
     * The socket connects only when a user entity is present. Retries, requestIp, a successful
     * country choice and InitCache's first completion all call this.
     */
    public void preAsyncAfterUserLoginRequest() {
        if (UserManager.getInstance().getUserEntity() != null) {
            connectSocket();
        }
    }

    /**
     * True only when MyApplication.activityStack is non-empty and its top entry is some other
     * activity. A null or empty stack gives false.
     */
    public boolean welComeActivityIsUnderGround() {
        List<Activity> activityStack = MyApplication.activityStack;
        if (activityStack != null && activityStack.size() > 0) {
            Activity lastActivity = activityStack.get(activityStack.size() - 1);
            if (!(lastActivity instanceof WelcomeActivity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_retry) {
            // Replays the step stored in currentFailType, tagged "retry_click" in the event.
            retryClickLogic(currentFailType, "retry_click");
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * Every retry first hides the retry control, reconnects the socket if a user is logged in and
     * re-checks the version, then re-runs the failed step. For example, currentFailType 2
     * (initBalanceFail) calls InitCache.refreshBalance.
     */
    private void retryClickLogic(int retry, String content) {
        BaseBuried.getInstance().uploadBuried("reconnect", "welcome", BaseBuried.buiriedClick, content);
        cancelRetryView();
        preAsyncAfterUserLoginRequest();
        requestAppVersion();
        switch (retry) {
            case initLoginFail:
                InitCache.getInstance().loadUserSession(false);
                break;
            case initBalanceFail:
                InitCache.getInstance().refreshBalance();
                break;
            case initProductDetailFail:
                InitCache.getInstance().requestProducts();
                break;
            case initSocketFail:
                // With mCodeName "LOGIN_FAIL", a socket failure logs the user out and reloads the
                // session with true, and does not reconnect.
                if ("LOGIN_FAIL".equals(mCodeName)) {
                    UserManager.getInstance().logout();
                    InitCache.getInstance().loadUserSession(true);
                    return;
                }
                connectSocket();
                break;
            case CHECK_ADID:
                // The ad ID stored earlier through Utils.setUserAdId is checked again.
                checkADID(Utils.getUserAdId());
                break;
            case CHECK_GROUP:
                queryFunctionUserGroup(false);
                break;
        }
    }

    /**
     * Puts the screen back to the "connecting" text. INVISIBLE keeps the retry control's space in
     * the layout.
     */
    private void cancelRetryView() {
        welcomeLayoutBinding.retryText.setText(getResources().getString(R.string.tv_connect_ing));
        welcomeLayoutBinding.bottomDescText.setVisibility(View.INVISIBLE);
    }

    /**
     * The label only feeds the event. For example, initBalanceFail with error "timeout" logs
     * "show_reconnect:balanceerror:timeout", because label and "error:" are joined with no
     * separator.
     */
    private void showRetryView(int retryMode, String errorCode) {
        String tempRetry = "";
        switch (retryMode) {
            case initLoginFail:
                tempRetry = "login";
                break;
            case initBalanceFail:
                tempRetry = "balance";
                break;
            case initProductDetailFail:
                tempRetry = "product";
                break;
            case initSocketFail:
                tempRetry = "socket";
                break;
            case CHECK_ADID:
                tempRetry = "gaid";
                break;
            case CHECK_GROUP:
                tempRetry = "checkGroup";
                break;
        }
        BaseBuried.getInstance().uploadBuried("reconnect", "welcome", BaseBuried.buiriedResponse, "show_reconnect:" + tempRetry + "error:" + errorCode);

        // CHECK_ADID shows the error text with no retry control and returns before currentFailType
        // is set, so the retry paths never replay CHECK_ADID.
        if (retryMode == CHECK_ADID) {
            welcomeLayoutBinding.bottomDescText.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(errorCode)) {
                welcomeLayoutBinding.retryText.setText(errorCode);
            }
            return;
        }
        currentFailType = retryMode;
        // While the network popup is showing, the failure is only recorded. onPopDismiss replays
        // it later.
        if (netPopShow) {
            isNeedAutoReconnect = true;
            BaseBuried.getInstance().uploadBuried("reconnect_return", "welcome", BaseBuried.buiriedResponse, "not_network_show");
            return;
        }
        isNeedAutoReconnect = false;
        welcomeLayoutBinding.bottomDescText.setVisibility(View.VISIBLE);
        welcomeLayoutBinding.retryText.setText(getResources().getString(R.string.tv_connect_error));
    }

    /**
     * Replays the stored failure only when the popup was up and a failure arrived or was hidden
     * meanwhile. The flag is cleared in either case.
     */
    @Override
    public void onPopDismiss() {
        if (netPopShow && isNeedAutoReconnect) {
            retryClickLogic(currentFailType, "net_success");
        }
        netPopShow = false;
    }

    /**
     * If the retry control is already visible, it is hidden and marked for automatic replay, so
     * closing the popup retries without a tap.
     */
    @Override
    public void onPopShow() {
        netPopShow = true;
        if (welcomeLayoutBinding != null) {
            View retryView = welcomeLayoutBinding.bottomDescText;
            if (retryView != null && retryView.getVisibility() == View.VISIBLE) {
                cancelRetryView();
                isNeedAutoReconnect = true;
                BaseBuried.getInstance().uploadBuried("no_net_show", "welcome", BaseBuried.buiriedLoadComplete);
            }
        }
    }

    /**
     * Logs the request and hands over to checkGroup, which either navigates or first queries the
     * user group.
     */
    public void queryUserGroup() {
        BaseBuried.getInstance().uploadBuried("query_group", "welcome", BaseBuried.buiriedRequest);
        checkGroup();
    }

    /**
     * Products are requested only while InitCache does not yet have them, so repeated calls do not
     * stack requests.
     */
    public void reqProduct() {
        if (!InitCache.getInstance().isProductDetailReady()) {
            InitCache.getInstance().requestProducts();
        }
    }

    @Override
    public void tokenInvalid() {
    }

    /**
     * ipObject is an IPCheckModel on success and is otherwise cast to a String error. Flag "1"
     * opens the network-limit dialog, "2" goes on with startup, and any other flag or an error
     * leaves the choice to isIpRestriction.
     */
    @Override
    public void respIP(Object ipObject) {
        if (!isDestroyed() && !isFinishing()) {
            addCodeTime("ipTime", System.currentTimeMillis() - ipTime, false);
            if (ipObject instanceof IPCheckModel) {
                IPCheckModel ipCheckModel = (IPCheckModel) ipObject;
                String ipResult = ipCheckModel.getFlag();
                ipCountry = ipCheckModel.getCountry();
                // An empty country from the check falls back to India's country code, and the
                // current language is logged with it.
                if (TextUtils.isEmpty(ipCountry)) {
                    ipCountry = CountryConstants.INDIA.getCountry();
                    BaseBuried.getInstance().uploadBuried("country_limit", "welcome", BaseBuried.buiriedResponse, "ip_check_result:" + ipResult + "cty:" + ipCountry + "lng:" + currentLocalLng);
                } else {
                    BaseBuried.getInstance().uploadBuried("country_limit", "welcome", BaseBuried.buiriedResponse, "ip_check_result:" + ipResult + "cty:" + ipCountry);
                }
                if ("1".equals(ipResult)) {
                    showNetWorkLimitDialog();
                } else if ("2".equals(ipResult)) {
                    requestNextInfoData();
                } else {
                    if (isIpRestriction()) {
                        showNetWorkLimitDialog();
                    } else {
                        requestNextInfoData();
                    }
                }
            } else {
                if (isIpRestriction()) {
                    showNetWorkLimitDialog();
                } else {
                    requestNextInfoData();
                }
                String error = (String) ipObject;
                BaseBuried.getInstance().uploadBuried("country_limit", "welcome", BaseBuried.buiriedResponse, "ip_check_error:" + error);
            }
        }
    }

    @Override
    public void closeLoading() {
    }

    /**
     * Stores the tablet flag and the Android ID before any request uses them. Any exception goes
     * to Crashlytics.
     */
    private void initDBase(Context context) {
        try {
            checkPad(context);
            getAId(context);
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * The preference is 0 when the value is unknown, 1 for a tablet and -1 otherwise, so
     * Utils.isTablet runs only on the first launch.
     */
    private void checkPad(Context context) {
        int isPad = SPUtils.getUserInt("device_IS_PAD", 0);
        if (isPad != 0) {
            return;
        }
        boolean tabletState = Utils.isTablet(context);
        SPUtils.putUserInt("device_IS_PAD", tabletState ? 1 : -1);
    }

    /**
     * Reads the "device_A_ID" preference first and computes the Android ID only when it is empty.
     * Both paths publish the value through Utils.setDeviceAId.
     */
    private String getAId(Context context) {
        String androidId = SPUtils.getUserString("device_A_ID", "");
        if (!TextUtils.isEmpty(androidId)) {
            Utils.setDeviceAId(androidId);
            return androidId;
        }
        androidId = Utils.getAndroidId(context);
        SPUtils.putUserString("device_A_ID", androidId);
        Utils.setDeviceAId(androidId);
        return androidId;
    }

    /**
     * Writing the same tag again replaces the earlier value in the JSON, but totalTime keeps
     * adding. For example, ("gaid", 120, true) stores "gaid":120 and raises totalTime by 120.
     */
    private void addCodeTime(String tag, long time, boolean isTotal) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            jsonObject.put(tag, time);
            if (isTotal) {
                totalTime += time;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean isNeedShowVersionDialog(VersionModel model) {
        String currentVersion = model.getVersion();
        if (TextUtils.isEmpty(currentVersion) || "3.4.4.1".equals(currentVersion)) {
            InitCache.getInstance().setSimulate(true);
            return false;
        }

        int currentVersionCode = getVersion(currentVersion);
        int appVersionCode = getVersion("3.4.4.1");
        if (currentVersionCode > appVersionCode) {
            return true;
        }
        InitCache.getInstance().setSimulate(true);
        return false;
    }

    // Drops the last segment and joins the rest as a number, e.g. "3.4.4.1" -> 344
    private int getVersion(String version) {
        // A string without a dot makes substring throw, and so does null, so either case returns
        // 0.
        int versionCode = 0;
        try {
            versionCode = Integer.parseInt(version.substring(0, version.lastIndexOf(".")).replaceAll("\\.", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * initDBase runs first so that getAId reads a cached ID later. A stored ad ID takes the
     * synchronous returning-user path; otherwise the ID is fetched on a single-thread executor.
     */
    private void startAd() {
        String deviceId = SPUtils.getUserString("user_ad_id", "");
        initDBase(WelcomeActivity.this);
        if (!TextUtils.isEmpty(deviceId)) {
            isNewUser = false;
            BaseBuried.getInstance().uploadOnLineBuried("AppStart", "AppStart", BaseBuried.buiriedLoadStart, deviceId + ",source:" + adPath);
            startCheckType(deviceId);
        } else {
            isNewUser = true;
            gaidTime = System.currentTimeMillis();
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    String adId = null;
                    try {
                        AdvertisingIdClient.AdInfo adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                        // Both branches end in unLimitedLogic, which saves the ID under
                        // "user_ad_id". Later launches therefore take the cached path in startAd.
                        if (adInfo.isLimitAdTrackingEnabled()) {
                            adId = limitedLogic(adInfo);
                        } else {
                            String id = adInfo.getId();
                            adId = unLimitedLogic(id);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        firebaseCrashlytics(e);
                        firebaseCrashlytics(e);
                        adId = unLimitedLogic("");
                    } finally {
                        // The finally block makes every outcome continue on the UI thread, and it
                        // does nothing if the activity has gone meanwhile.
                        final String finalAdId = adId;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDestroyed() && !isFinishing()) {
                                    addCodeTime("gaid", System.currentTimeMillis() - gaidTime, true);
                                    startCheckType(finalAdId);
                                    BaseBuried.getInstance().uploadOnLineBuried("AppStart", "AppStart", BaseBuried.buiriedLoadStart, finalAdId + ",source:" + adPath);
                                    EventManage.getInstance().refreshFireBaseInstanceId(WelcomeActivity.this);
                                }
                            }
                        });
                    }
                }
            });
            // Logged only for new users, and as soon as the fetch is queued rather than when it
            // finishes.
            EventManage.getInstance().eventGP_FB(this, "First_open");
        }
    }

    /**
     * An empty ID, or one equal to limitAdId, is replaced with the device UUID. Whatever results
     * is saved before it is returned.
     */
    private String unLimitedLogic(String adId) {
        if (TextUtils.isEmpty(adId) || limitAdId.equals(adId)) {
            adId = Utils.getDeviceUuid();
        }
        SPUtils.putUserString("user_ad_id", adId);
        return adId;
    }

    /**
     * With no info object, null is returned and nothing is saved. Otherwise the same substitution
     * as the unlimited path applies.
     */
    private String limitedLogic(AdvertisingIdClient.AdInfo adidInfo) {
        if (adidInfo == null) return null;
        String adId = adidInfo.getId();
        return unLimitedLogic(adId);
    }

    /**
     * Without a stored user type, startup waits for the type request before checkADID. With one,
     * checkADID runs at once and the type is only refreshed in the background.
     */
    private void startCheckType(String adIdStore) {
        String storeType = SPUtils.getUserString("user_type_SP", "");
        if (TextUtils.isEmpty(storeType)) {
            reqWelTypeWithNoCash(adIdStore);
        } else {
            reqWelTypeWithCash(adIdStore);
        }
        BaseBuried.getInstance().uploadBuried("startCheckType", "welcome", BaseBuried.buiriedRequest, "Cash userType:" + storeType + ",adIdStore:" + adIdStore);
    }

    @Override
    public void respGAIDResult(Object result) {
        // Whether the ID passed or the request errored, startup continues through localRisk.
        String adId = Utils.getUserAdId();
        BaseBuried.getInstance().uploadBuried("gaid_limit", "welcome", BaseBuried.buiriedResponse, "id:" + adId + ",not in the black list");
        localRisk();
    }

    @Override
    public void respGAIDError() {
        BaseBuried.getInstance().uploadBuried("gaid_limit", "welcome", BaseBuried.buiriedResponse, "net error");
        localRisk();
    }

    @Override
    public void respGAIDFail(String error) {
        // A rejected ad ID shows the server's error text with no retry control, so startup stops
        // here.
        String adId = Utils.getUserAdId();
        BaseBuried.getInstance().uploadBuried("gaid_limit", "welcome", BaseBuried.buiriedResponse, "id:" + adId + ",in the black list");
        showRetryView(CHECK_ADID, error);
    }

    @Override
    public void socketConnectError(String error) {
        // The socket duration is recorded only while isSocketConnectSuccess is false.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (!isSocketConnectSuccess) {
            addCodeTime("socketTime", System.currentTimeMillis() - socketTime, false);
        }
        BaseBuried.getInstance().uploadBuried("connect_socket", "welcome", BaseBuried.buiriedResponse, "connect error:" + error);
    }

    @Override
    public void socketConnectIsOk() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // This can be called off the main thread, so the timing and the event are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addCodeTime("socketTime", System.currentTimeMillis() - socketTime, false);
                BaseBuried.getInstance().uploadBuried("connect_socket", "welcome", BaseBuried.buiriedResponse, "socket is ok");
            }
        });
    }

    /**
     * socketTime is stamped before the attempt. When isConnect() is already true, success is
     * reported at once without reconnecting.
     */
    private void connectSocket() {
        BaseBuried.getInstance().uploadBuried("connect_socket", "welcome", BaseBuried.buiriedRequest);
        isSocketConnectSuccess = true;
        socketTime = System.currentTimeMillis();
        if (!isConnect()) {
            connectSocket(this);
        } else {
            socketConnectIsOk();
        }
    }

    /**
     * The ad ID check starts before the type request. The reply only overwrites the stored type
     * and never holds up startup.
     */
    private void reqWelTypeWithCash(String adId) {
        checkADID(adId);
        new WelcomePresent(new WelcomeContract.View() {
            @Override
            public void respType(String type) {
                BaseBuried.getInstance().uploadBuried("reqWelTypeWithCash", "welcome", BaseBuried.buiriedResponse, "userType:" + type);
                SPUtils.putUserString("user_type_SP", type);
            }

            @Override
            public void respTypeError(String error) {
                BaseBuried.getInstance().uploadBuried("reqWelTypeWithCash", "welcome", BaseBuried.buiriedResponse, "error:" + error);
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void tokenInvalid() {

            }
        }).reqType(adId, getAId(WelcomeActivity.this));
    }

    private void reqWelTypeWithNoCash(String adIdStore) {
        BaseBuried.getInstance().uploadBuried("reqWelTypeWithNoCash", "welcome", BaseBuried.buiriedRequest, "NoCash userType, adIdStore:" + adIdStore);
        // Success, error and tokenInvalid all call checkADID, so startup goes on whatever the type
        // request returns. Only success saves the type.
        new WelcomePresent(new WelcomeContract.View() {
            @Override
            public void respType(String type) {
                SPUtils.putUserString("user_type_SP", type);
                checkADID(adIdStore);
                BaseBuried.getInstance().uploadBuried("reqWelTypeWithNoCash", "welcome", BaseBuried.buiriedResponse, "userType:" + type + ",adIdStore:" + adIdStore);
            }

            @Override
            public void respTypeError(String error) {
                BaseBuried.getInstance().uploadBuried("reqWelTypeWithNoCash", "welcome", BaseBuried.buiriedResponse, "error:" + error);
                checkADID(adIdStore);
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void tokenInvalid() {
                BaseBuried.getInstance().uploadBuried("reqWelTypeWithNoCash", "welcome", BaseBuried.buiriedResponse, "error:tokenInvalid");
                checkADID(adIdStore);
            }
        }).reqType(adIdStore, getAId(WelcomeActivity.this));
    }

    /**
     * Swaps the bottom icon for the Brazil one when isBrazilHttps holds, publishes the ad ID, and
     * then starts the risk check and the install-referrer processing.
     */
    private void checkADID(String id) {
        if (isBrazilHttps()) {
            welcomeLayoutBinding.bottomIcon.setImageResource(R.mipmap.icon_start_bottom_brazil);
        }
        Utils.setUserAdId(id);
        localRisk();
        initInstallGPEvent();
    }

    /**
     * When isNeedChangeLng is false, only the exit-only risk dialog is shown and startup goes no
     * further. Otherwise the IP check and the login-history lookup run side by side.
     */
    private void localRisk() {
        if (!isNeedChangeLng) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRiskDialog();
                }
            });
            return;
        }
        requestIp();
        checkUserGaidLoginHistory();
    }

    /**
     * Needs a published ad ID. If a nearby user entity exists, the record is built from it with no
     * request; otherwise checkGaid is asked, and its string reply passes through
     * QtUtils.decodeString before JSON parsing.
     */
    private void checkUserGaidLoginHistory() {
        String adId = Utils.getUserAdId();
        if (TextUtils.isEmpty(adId)) return;

        UserEntity userEntity = UserManager.getInstance().getUserEntityNearby();
        if (userEntity != null) {
            UserGAIDEntity gaidEntity = new UserGAIDEntity();
            gaidEntity.setAccountNumber(userEntity.getMobile());
            gaidEntity.setGaid(adId);
            gaidEntity.setSource(userEntity.getSource());
            gaidEntity.setUserName(userEntity.getName());
            gaidEntity.setUserId(userEntity.getUserId());
            gaidEntity.setEmail(userEntity.getEmail());
            MyApplication.getInstance().setUserGaidEntity(gaidEntity);
            return;
        }
        new MainUserPresent(new MainUserContract.View() {
            @Override
            public void showLoading() {
            }

            @Override
            public void closeLoading() {
            }

            @Override
            public void tokenInvalid() {
            }

            @Override
            public void respUserGaidInfo(Object result) {
                if (result instanceof String) {
                    String response = result.toString();
                    response = QtUtils.decodeString(response);
                    UserGAIDEntity gaidEntity = GsonUtil.parseJson(response, UserGAIDEntity.class);
                    // The parsed entity is stored even when it is null. The event records whether
                    // an account number came back.
                    MyApplication.getInstance().setUserGaidEntity(gaidEntity);
                    if (gaidEntity != null && !TextUtils.isEmpty(gaidEntity.getAccountNumber())) {
                        BaseBuried.getInstance().uploadBuried("near_login", "welcome", BaseBuried.buiriedResponse, "has login info:" + gaidEntity.getAccountNumber());
                    } else {
                        BaseBuried.getInstance().uploadBuried("near_login", "welcome", BaseBuried.buiriedResponse, "new user");
                    }
                } else {
                    BaseBuried.getInstance().uploadBuried("near_login", "welcome", BaseBuried.buiriedResponse, "is not string data");
                }
            }

            @Override
            public void respSimulationInfo(Object object) {
            }

            @Override
            public void checkVersionFail(String error) {
            }

            @Override
            public void respProductHost(Object getHostResponse) {

            }

            @Override
            public void respLoginFail(String error) {
            }

            @Override
            public void responseVersion(Object object) {
            }
        }).checkGaid(adId, NetworkAPIConstant.apiBaseUrl + "/ou/user/checkGaid");
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnect() {
    }

    private void initInstallGPEvent() {
        String version = SPUtils.getUserString("GPInstallUploadVersion", "");
        if (TextUtils.isEmpty(version) == false) {
            try {
                if ("3.4.4.1".equals(version)) {
                    String gpInstallCacheEvent = SPUtils.getUserString("GPInstallCacheEvent", "");
                    if (!TextUtils.isEmpty(gpInstallCacheEvent) && gpInstallCacheEvent != null) {
                        String installTimeString = gpInstallCacheEvent.substring(gpInstallCacheEvent.indexOf(",appInstallTime:") + ",appInstallTime:".length());
                        updateInstallTime(installTimeString);
                        BaseBuried.getInstance().uploadOnLineBuried("install_referrer", "install", BaseBuried.buiriedResponse, gpInstallCacheEvent, installTimeString);
                        return;
                    }
                }
            } catch (Exception e) {
                firebaseCrashlytics(e);
            }
        }
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        StringBuilder stringBuilder = new StringBuilder();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // The referrer reads, the gclid upload and the preference writes run on a new
                // thread instead of the listener's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        switch (responseCode) {
                            case 0: // connected
                                if (referrerClient.isReady()) {
                                    try {
                                        ReferrerDetails response = referrerClient.getInstallReferrer();
                                        final String referrerUrl = response.getInstallReferrer();
                                        uploadGoogleGclid(referrerUrl);
                                        final long rectime = response.getReferrerClickTimestampSeconds();
                                        final long ins = response.getInstallBeginTimestampSeconds();
                                        updateInstallTime("" + ins);
                                        new StringBuilder().append("ReferrerDetails:").append(referrerUrl).append(",rectime:").append(rectime).append(",ins:").append(ins).toString();
                                        // The stored event keeps at most the first 100 characters
                                        // of the referrer. uploadGoogleGclid still gets the full
                                        // string, while initAppMediaSourceCallBack only sees the
                                        // shortened event text.
                                        String shortenUrl = TextUtils.isEmpty(referrerUrl) == false && referrerUrl.length() > 100 ? referrerUrl.substring(0, 100) : referrerUrl;
                                        stringBuilder.append("referrerUrl:");
                                        stringBuilder.append(shortenUrl);
                                        stringBuilder.append(",referrerClickTime:");
                                        stringBuilder.append(rectime);
                                        stringBuilder.append(",appInstallTime:");
                                        stringBuilder.append(ins);
                                        String referrerInfo = stringBuilder.toString();
                                        // Tagging the cache with the app version makes later
                                        // launches of this version take the cached branch at the
                                        // top of initInstallGPEvent.
                                        SPUtils.putUserString("GPInstallCacheEvent", referrerInfo);
                                        SPUtils.putUserString("GPInstallUploadVersion", "3.4.4.1");
                                        initAppMediaSourceCallBack(referrerInfo);
                                        BaseBuried.getInstance().uploadOnLineBuried("install_referrer", "install", BaseBuried.buiriedResponse, referrerInfo, "" + ins);
                                        referrerClient.endConnection();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        BaseBuried.getInstance().uploadOnLineBuried("install_referrer", "install", BaseBuried.buiriedResponse, "err:" + e.getLocalizedMessage());
                                    }
                                }
                                break;
                            case 2: // feature not supported
                                BaseBuried.getInstance().uploadBuried("install_referrer", "install", BaseBuried.buiriedResponse, "API not available on the current Play Store app.");
                                break;
                            case 1: // service unavailable
                                BaseBuried.getInstance().uploadBuried("install_referrer", "install", BaseBuried.buiriedResponse, "Connection couldn't be established.");
                                break;
                        }
                    }
                }).start();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                BaseBuried.getInstance().uploadBuried("install_referrer", "install", BaseBuried.buiriedResponse, "InstallReferrerServiceDisconnected");
            }
        });
    }

    /**
     * Formats the referrer exactly like initInstallGPEvent and adds subTime to the event. An
     * exception is reported and a null details object is ignored, and neither case stores
     * anything.
     */
    private void handleRefererResponse(ReferrerDetails details, Exception exception, long subTime) {
        if (exception != null) {
            BaseBuried.getInstance().uploadOnLineBuried("install_referrer", "install", BaseBuried.buiriedResponse, "err1:" + exception.getLocalizedMessage());
            return;
        }
        if (details == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        String referrerUrl = details.getInstallReferrer();
        uploadGoogleGclid(referrerUrl);
        long clickTime = details.getReferrerClickTimestampSeconds();
        long installTime = details.getInstallBeginTimestampSeconds();
        String shortenUrl = !TextUtils.isEmpty(referrerUrl) && referrerUrl.length() > 100 ? referrerUrl.substring(0, 100) : referrerUrl;
        String referrerInfo = builder.append("referrerUrl:").append(shortenUrl).append(",referrerClickTime:").append(clickTime)
                .append(",appInstallTime:").append(installTime).toString();
        SPUtils.putUserString("GPInstallCacheEvent", referrerInfo);
        SPUtils.putUserString("GPInstallUploadVersion", "3.4.4.1");
        new StringBuilder().append("install-referrer:").append(referrerInfo).toString();
        BaseBuried.getInstance().uploadOnLineBuried("install_referrer", "install", BaseBuried.buiriedResponse, referrerInfo, "install_time:" + installTime + ",subTime:" + subTime);
    }

    /**
     * Once the "GPInstallTimeCacheUpdate" preference is true, the time is never sent again. An
     * empty or "0" time falls back to the package's first-install time, and the upload is skipped
     * if that is not positive either.
     */
    public void updateInstallTime(String installTimeString) {
        boolean isInstallUpdate = SPUtils.getUserBoolean("GPInstallTimeCacheUpdate", false);
        if (isInstallUpdate) {
            BaseBuried.getInstance().uploadBuried("updateInstallTime", "WelcomeActivity", BaseBuried.buiriedLoadComplete, "isInstallUpdate");
            return;
        }
        if (TextUtils.isEmpty(installTimeString) || "0".equals(installTimeString)) {
            long packageInstallTime = getAppInstallTime();
            if (packageInstallTime <= 0) {
                BaseBuried.getInstance().uploadBuried("updateInstallTime", "WelcomeActivity", BaseBuried.buiriedRequest, "appInstallTime:" + installTimeString + ",packageInstallTime:" + packageInstallTime);
                return;
            }
            installTimeString = packageInstallTime + "";
        }
        new StringBuilder().append("update install time request start").append(installTimeString).toString();
        BaseBuried.getInstance().uploadBuried("updateInstallTime", "WelcomeActivity", BaseBuried.buiriedRequest, installTimeString);
        UploadInstallTimePresent uploadInstallTimePresent = new UploadInstallTimePresent(new UploadInstallTimeContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void tokenInvalid() {

            }

            // Only an InstallResponseBean reply marks the upload as done. A failure stores false,
            // so the next launch tries again.
            @Override
            public void respUpdateInstallTimeSuccess(Object installResponseBean) {
                if (installResponseBean instanceof InstallResponseBean) {
                    SPUtils.putUserBoolean("GPInstallTimeCacheUpdate", true);
                }
                BaseBuried.getInstance().uploadBuried("updateInstallTime", "WelcomeActivity", BaseBuried.buiriedResponse, "success");
            }

            @Override
            public void respUpdateInstallTimeFailure(String failure) {
                SPUtils.putUserBoolean("GPInstallTimeCacheUpdate", false);
                BaseBuried.getInstance().uploadBuried("updateInstallTime", "WelcomeActivity", BaseBuried.buiriedRequest, "failure:" + failure);
            }
        });
        RequestUpInstallTime installTime = new RequestUpInstallTime(NetworkAPIConstant.getSocializeApi().installTimeApi, NetworkAPIConstant.getSocializeApi().installTimeApi);
        installTime.setAppInstallTime(installTimeString);
        uploadInstallTimePresent.reqUpdateInstallTime(installTime);
    }

    /**
     * Converts the install time from milliseconds to seconds, so 1700000000123 ms becomes
     * 1700000000. Any failure returns 0, which updateInstallTime treats as unavailable.
     */
    private long getAppInstallTime() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.firstInstallTime / 1000L;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return 0;
        }
    }

    /**
     * Splits the referrer on commas, takes the first piece that contains "gclid", and uses the
     * text after the first "=". For example, "utm_source=a,gclid=abc" gives "abc". With no user
     * logged in, the value is saved under "GP_GCLID"; otherwise it is uploaded with source "GP".
     */
    public void uploadGoogleGclid(String referrerUrl) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(referrerUrl) == false && referrerUrl.contains("gclid")) {
            try {
                String buriedSplit = "referrerUrl:" + referrerUrl;
                BaseBuried.getInstance().uploadBuried("split", "gclid", BaseBuried.buiriedLoadStart, buriedSplit);
                String[] splitUrl = referrerUrl.split(",");
                String splitGclid = "";
                if (splitUrl.length > 0) {
                    for (String split : splitUrl) {
                        if (split.contains("gclid")) {
                            splitGclid = split;
                            break;
                        }
                    }
                }

                String gclidText = "";
                if (!TextUtils.isEmpty(splitGclid) && splitGclid.contains("=") && splitGclid.contains("gclid")) {
                    String gclidUrls[] = splitGclid.split("=");
                    if (gclidUrls != null && gclidUrls.length > 1) {
                        gclidText = gclidUrls[1];
                    }
                }
                if (TextUtils.isEmpty(gclidText)) {
                    return;
                }
                gclidText = gclidText.trim();
                if (UserManager.getInstance().getUserEntity() == null) {
                    BaseBuried.getInstance().uploadBuried("save", "gclid", BaseBuried.buiriedLoadComplete, "gclid:" + gclidText);
                    SPUtils.putUserString("GP_GCLID", gclidText);
                } else {
                    UploadAppInfoPresent appInfoPresent = new UploadAppInfoPresent(new UploadAppInfoContract.View() {
                        @Override
                        public void showLoading() {

                        }

                        @Override
                        public void closeLoading() {

                        }

                        @Override
                        public void tokenInvalid() {

                        }

                        @Override
                        public void respAppInfo(Object o) {

                        }

                        @Override
                        public void respAppInfoFailure(String msg) {

                        }

                        @Override
                        public void respGclidInfo(Object reslut) {
                            new StringBuilder().append("gclid result:").append(reslut.toString()).toString();
                        }

                        @Override
                        public void respUploadIds(ResponsePushEventBean responsePushEventBean) {

                        }
                    });
                    BaseBuried.getInstance().uploadBuried("upload", "gclid", BaseBuried.buiriedRequest, "gclid:" + gclidText);
                    RequestUpAppInfo request = new RequestUpAppInfo(NetworkAPIConstant.getSocializeApi().appInfoApi, NetworkAPIConstant.getSocializeApi().appInfoApi);
                    request.setGclid(gclidText);
                    request.setGclidSource("GP");
                    appInfoPresent.reqGoogleGclidInfo(request);
                }
            } catch (Exception e) {
                firebaseCrashlytics(e);
            }
        }
    }

    /**
     * The first marker matched, in the order written, picks the media label, so a referrer with
     * both "gclid=" and "utm_source=" counts as "googleadwords_int". Text that matches no marker
     * changes nothing.
     */
    private void initAppMediaSourceCallBack(String mediaSource) {
        String media = null;
        if (TextUtils.isEmpty(mediaSource)) {
            return;
        }
        if (mediaSource.contains("bytedanceglobal_") || mediaSource.contains("tiktokglobal_")) {
            media = "tiktokglobal_int";
        } else if (mediaSource.contains("gclid=")) {
            media = "googleadwords_int";
        } else if (mediaSource.contains("utm_source=")) {
            media = "organic";
        }

        if (TextUtils.isEmpty(media)) {
            return;
        }
        SPUtils.putUserString("deep_link_source", media);
        SPUtils.putUserString("deepLink", media);
        new LoginDeepLinkPresenter().updateDeepLink(media, media);
        BaseBuried.getInstance().uploadBuried(media, "deepLink", BaseBuried.buiriedResponse, media);
        // The user group is prefetched with isCallBack true, so a success only sets the flag and
        // never navigates from this background path.
        if (!isQueryFunctionGroupSuccess) {
            queryFunctionUserGroup(true);
        }
        TDSdkAnalyticsUtils.getInstance().setAttribution(media, media);
    }

    /**
     * Runs on the background thread from initViewData. The deferred link fetch needs the SDK to be
     * initialized, and the Firebase lookup starts right after the fetch is queued without waiting
     * for it.
     */
    private void initFBDeepLink() {
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        boolean initState = FacebookSdk.isInitialized();
        if (!initState) {
            BaseBuried.getInstance().uploadBuried("fb_sdk_not_initialized", "welcome", BaseBuried.buiriedResponse);
            return;
        }
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                if (isSendFbDeepLink) {
                    BaseBuried.getInstance().uploadBuried("FacebookAds", "deepLink", BaseBuried.buiriedResponse, "reBackFaceBook:");
                    return;
                }
                if (appLinkData != null) {
                    try {
                        String json = GsonUtil.toJsonString(appLinkData);
                        String targetUrl = null;
                        // The AppLinkData is turned into JSON and read back as
                        // DeepLinkParentModel. The target URL comes from the argument bundle's
                        // map, or else from the arguments' name-value pairs.
                        DeepLinkParentModel linkModel = GsonUtil.parseJson(json, DeepLinkParentModel.class);
                        LogUtil.logDebug("applink:" + json);
                        if (linkModel != null) {
                            if (linkModel.getArgumentBundle() != null && linkModel.getArgumentBundle().getMap() != null) {
                                targetUrl = linkModel.getArgumentBundle().getMap().getTargetUrl();
                                LogUtil.logDebug("applink one:" + targetUrl);
                            }
                            if (TextUtils.isEmpty(targetUrl)) {
                                if (linkModel.getArguments() != null &&
                                        linkModel.getArguments().getNameValuePairs() != null) {
                                    targetUrl = linkModel.getArguments().getNameValuePairs().getTargetUrl();
                                    LogUtil.logDebug("applink two:" + targetUrl);
                                }
                            }
                        }
                        if (TextUtils.isEmpty(targetUrl)) return;
                        if (targetUrl.startsWith("exampleapp://install")) {
                            BaseBuried.getInstance().uploadBuried("FacebookAds", "deepLink", BaseBuried.buiriedResponse, targetUrl);
                            targetUrl = targetUrl.substring("exampleapp://install".length() + 1);
                            SPUtils.putUserString("deep_link_source", "FacebookAds");
                            SPUtils.putUserString("deepLink", targetUrl);
                            isSendFbDeepLink = true;
                            new LoginDeepLinkPresenter().updateDeepLink("FacebookAds", targetUrl);
                            LogUtil.logDebug("applink targetUrl:" + targetUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.logDebug("applink is null");
                }
            }
        });
        try {
            initFirebaseDynamicLinks();
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    private void initFirebaseDynamicLinks() {
        // Passing the activity to addOnSuccessListener and addOnFailureListener ties the listeners
        // to its lifecycle, so they are dropped once it stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        if (isSendFirebaseDeep) {
                            BaseBuried.getInstance().uploadBuried("FacebookAds", "deepLink", BaseBuried.buiriedResponse, "reBackFirebase:");
                            return;
                        }
                        try {
                            Uri deepLink = null;
                            if (pendingDynamicLinkData != null) {
                                deepLink = pendingDynamicLinkData.getLink();
                                // getFireBaseDeepLink returns "source&campaign". For a link whose
                                // query is source=fb&campaign=c1, it stores source "fb" and deep
                                // link "c1".
                                String str = getFireBaseDeepLink(deepLink.toString());
                                if (TextUtils.isEmpty(str)) return;
                                String data[] = str.split("&");
                                if (data.length > 1) {
                                    String source = data[0];
                                    String mediaSource = data[1];
                                    SPUtils.putUserString("deep_link_source", source);
                                    SPUtils.putUserString("deepLink", mediaSource);
                                    isSendFirebaseDeep = true;
                                    new LoginDeepLinkPresenter().updateDeepLink(source, mediaSource);
                                    BaseBuried.getInstance().uploadBuried(source, "deepLink", BaseBuried.buiriedResponse, deepLink.toString());
                                }

                            } else {
                                LogUtil.logDebug("deep link is null");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        LogUtil.logDebug("deep link fail:" + e.getMessage());
                    }
                });
    }

    /**
     * Only the text after the first "?" is read. A later duplicate parameter overwrites an earlier
     * one, and in a piece like "a=b=c" only "b" is kept. The result is null unless both source and
     * campaign are present.
     */
    private String getFireBaseDeepLink(String uri) {
        if (TextUtils.isEmpty(uri)) return null;
        String source = null;
        String medium = null;
        try {
            String domainPath[] = uri.split("\\?");
            if (domainPath != null && domainPath.length > 1) {
                String parameters[] = domainPath[1].split("&");
                if (parameters != null && parameters.length > 0) {
                    for (String parameter : parameters) {
                        String text[] = parameter.split("=");
                        if (text != null && text.length > 1) {
                            if ("source".equals(text[0])) {
                                source = text[1];
                            }
                            if ("campaign".equals(text[0])) {
                                medium = text[1];
                            }


                        }
                    }
                }
            }
            if (TextUtils.isEmpty(source) || TextUtils.isEmpty(medium)) {
                return null;
            }
            return source + "&" + medium;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void initAF() {
    }

    /**
     * If the prefetch already succeeded, navigation happens at once. Otherwise the query runs with
     * isCallBack false, so it navigates on success itself.
     */
    public void checkGroup() {
        if (isQueryFunctionGroupSuccess) {
            startToMainActivity();
        } else {
            queryFunctionUserGroup(false);
        }
    }

    /**
     * isCallBack true is a silent prefetch: success only sets the flag and failures show nothing.
     * isCallBack false navigates on success and shows a CHECK_GROUP retry on failure. A reply that
     * is not a List is still treated as success.
     */
    public void queryFunctionUserGroup(boolean isCallBack) {
        BaseBuried.getInstance().uploadBuried("query_function_group", "welcome", BaseBuried.buiriedRequest);
        new UserFunctionGroupPresent(new UserFunctionGroupContract.View() {
            @Override
            public void respUserGroup(Object object) {
                if (object instanceof List) {
                    List<FunctionUserGroup> function = (List<FunctionUserGroup>) object;
                    FlashResultManager.getInstance().setResultShown(true);
                    if (function.size() == 0) {
                        if (isCallBack) {
                            isQueryFunctionGroupSuccess = true;
                        } else {
                            startToMainActivity();
                        }
                        return;
                    }
                    // Builds a summary for the event, such as groups (X, 1) and (Y, 2) becoming
                    // "X:1,Y:2".
                    String groupInfo = "";
                    for (FunctionUserGroup group : function) {
                        String functionCode = group.getFunctionCode();
                        String type = group.getType();

                        "2001".equals(functionCode);

                        if (TextUtils.isEmpty(groupInfo)) {
                            groupInfo = functionCode + ":" + type;
                        } else {
                            groupInfo += "," + functionCode + ":" + type;
                        }
                    }

                    new StringBuilder().append("groupInfo:").append(groupInfo).toString();
                    BaseBuried.getInstance().uploadBuried("query_function_group", "welcome", BaseBuried.buiriedResponse, "groupInfo:" + groupInfo);
                }

                if (isCallBack) {
                    isQueryFunctionGroupSuccess = true;
                } else {
                    startToMainActivity();
                }
            }

            @Override
            public void respUserGroupFail(String respErrorUserGroup) {
                if (!isCallBack) {
                    showRetryView(CHECK_GROUP, respErrorUserGroup);
                }
                BaseBuried.getInstance().uploadBuried("query_function_group", "welcome", BaseBuried.buiriedResponse, "fail:" + respErrorUserGroup);
            }

            @Override
            public void respError(String error) {
                if (!isCallBack) {
                    showRetryView(CHECK_GROUP, error);
                }
                BaseBuried.getInstance().uploadBuried("query_function_group", "welcome", BaseBuried.buiriedResponse, "error:" + error);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void closeLoading() {
            }

            @Override
            public void tokenInvalid() {
            }
        }).reqUserGroup();
    }

    /**
     * The dialog's only button closes the app. Any exception while showing it is swallowed, and
     * startup then simply stays on the loading screen.
     */
    private void showRiskDialog() {
        try {
            DialogCountryError dialogError = new DialogCountryError(this);
            dialogError.initValues(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseBuried.getInstance().uploadBuried("I_Know", "welcome", BaseBuried.buiriedClick);
                    MyApplication.getInstance().exitApp(WelcomeActivity.this);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            dialogError.showDialog();
            BaseBuried.getInstance().uploadBuried("showLimitDialog", "welcome", BaseBuried.buiriedLoadComplete);
        } catch (Exception e) {
        }
    }

    /**
     * Same exit-only behavior as showRiskDialog, but for a blocked network result from the IP
     * check.
     */
    private void showNetWorkLimitDialog() {
        try {
            DialogNetworkLimit dialogError = new DialogNetworkLimit(this);
            dialogError.initValues(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseBuried.getInstance().uploadBuried("I_Know", "welcome", BaseBuried.buiriedClick);
                    MyApplication.getInstance().exitApp(WelcomeActivity.this);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            dialogError.showDialog();
            BaseBuried.getInstance().uploadBuried("showLimitDialog", "welcome", BaseBuried.buiriedLoadComplete);
        } catch (Exception e) {
        }
    }

    /**
     * A logged-in user skips the IP check: the account's country is used, startup goes on, the
     * socket connects and InitCache is marked login-ready. Otherwise ipTime is stamped before the
     * check, so respIP and requestAppVersion can time it.
     */
    public void requestIp() {
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            ipCountry = userEntity.getCountry();
            requestNextInfoData();
            preAsyncAfterUserLoginRequest();
            InitCache.getInstance().setLoginReady(true);
        } else {
            BaseBuried.getInstance().uploadBuried("country_limit", "welcome", BaseBuried.buiriedRequest);
            String url = NetworkAPIConstant.apiBaseUrl + "/ou/ipSecurity/check";
            ipTime = System.currentTimeMillis();
            ipPresent.checkIP(url);
        }
    }

    /**
     * The InitCache callback is set before the country is handed over at the end, so the callback
     * is already in place when InitCache acts on that country.
     */
    private void requestNextInfoData() {
        reqProduct();
        InitCache callback = InitCache.getInstance();
        callback.setCallback(new InitCache.InitCacheCallback() {
            @Override
            public void addTimeBack(String tag, long time, boolean isTotal) {
                addCodeTime(tag, time, isTotal);
            }

            @Override
            public void showCountryDialog() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                showChoiceCountryDialog();
            }

            @Override
            public void isSelectCountrySuccess(boolean isSuccess, String errorCode) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                String errorText = "";
                if (isSuccess) {
                    preAsyncAfterUserLoginRequest();
                    BaseBuried.getInstance().uploadBuried("openSimulationByCountry", "welcome", BaseBuried.buiriedResponse);
                    queryUserGroup();
                } else {
                    if (TextUtils.isEmpty(errorCode)) {
                        errorText = getResources().getString(R.string.tv_net_error);
                    } else {
                        errorText = errorCode;
                    }
                    showRetryView(initLoginFail, errorText);
                    BaseBuried.getInstance().uploadBuried("openSimulationByCountry", "welcome", BaseBuried.buiriedResponse, "error:" + errorText);
                }
            }

            @Override
            public void initLoginDataFail(String message) {
                showRetryView(initLoginFail, message);
            }

            @Override
            public void initBalanceFail(String message) {
                showRetryView(initBalanceFail, message);
            }

            @Override
            public void initProductDetailFail(String message) {

            }

            @Override
            public void initComplete(boolean isFirst) {
                if (isFirst) {
                    preAsyncAfterUserLoginRequest();
                }
                queryUserGroup();
            }
        });
        requestAppVersion();
        InitCache.getInstance().setSelectedCountry(ipCountry);
    }

    /**
     * Shows no dialog. It keeps the locale's language only when it is India's or Brazil's, so for
     * example French becomes India's language. It applies the language to both the activity and
     * the application context before calling loginSimulation with ipCountry.
     */
    private void showChoiceCountryDialog() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        Locale locale = Utils.getCurrentLocale(this);
        String language = CountryConstants.INDIA.getLanguage();
        if (locale != null) {
            language = locale.getLanguage();
        }

        if (!CountryConstants.INDIA.getLanguage().equals(language) && !CountryConstants.BRAZIL.getLanguage().equals(language)) {
            language = CountryConstants.INDIA.getLanguage();
        }

        Utils.setLocale(this, language);
        Utils.setLocale(MyApplication.getInstance().getApplicationContext(), language);

        BaseBuried.getInstance().uploadBuried("changeCountryLang", "welcome", BaseBuried.buiriedClick, ipCountry + ":" + language);
        InitCache.getInstance().loginSimulation(ipCountry, language);
    }

    private void requestAppVersion() {
        // Skipped in isSimulate2 mode. ipTimeTotal is recorded only when an IP check was actually
        // made, which is when ipTime is above 0.
        if (InitCache.getInstance().isSimulate2()) {
            return;
        }
        if (ipTime > 0) {
            addCodeTime("ipTimeTotal", System.currentTimeMillis() - ipTime, true);
        }
        MainPresent mainPresent = new MainPresent(new MainContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respSimulationInfo(Object result) {
            }

            @Override
            public void checkVersionFail(String loginData) {
                BaseBuried.getInstance().uploadBuried("version_check", "welcome", BaseBuried.buiriedResponse, loginData);
                addCodeTime("versionT", System.currentTimeMillis() - versionTime, false);
                addCodeTime("versionTotal", System.currentTimeMillis() - versionTime, false);
            }

            @Override
            public void responseVersion(Object object) {
                addCodeTime("versionT", System.currentTimeMillis() - versionTime, false);
                if (object instanceof VersionModel) {
                    if (InitCache.getInstance().isSimulate2()) {
                        return;
                    }
                    VersionModel model = (VersionModel) object;
                    BaseBuried.getInstance().uploadBuried("version_check", "welcome", BaseBuried.buiriedResponse, "version:" + model.getVersion() + ", app version:3.4.4.1");

                    boolean isNeedShowVersionDialog = isNeedShowVersionDialog(model);
                    if (isNeedShowVersionDialog) {
                        // After navigation has already happened, the model is handed to InitCache
                        // and no dialog is shown here.
                        if (isNeedVersionToHome == IS_ALREADY_TO_HOME) {
                            InitCache.getInstance().setVersionModel(model);
                        } else {
                            if (dialogUpdate == null) {
                                dialogUpdate = new DialogUpdate(WelcomeActivity.this);
                                dialogUpdate.initView();
                            }
                            // The dialog is created once and reused, so a second version reply
                            // while it is open only calls setSimulate(true).
                            if (dialogUpdate.isShowing()) {
                                InitCache.getInstance().setSimulate(true);
                                return;
                            }
                            dialogUpdate.onCancelClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogUpdate.cancel();
                                    // Cancelling resumes navigation only if startToMainActivity
                                    // was held back by this dialog.
                                    if (isNeedVersionToHome == IS_TO_HOME_RETURN_BY_VERSION_DIALOG) {
                                        queryUserGroup();
                                    }
                                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                                }
                            });
                            dialogUpdate.showContext(model);
                            InitCache.getInstance().setSimulate(true);
                            addCodeTime("versionTotal", System.currentTimeMillis() - versionTime, false);
                            BaseBuried.getInstance().uploadBuried("version_dialog", "welcome", BaseBuried.buiriedLoadComplete);
                        }
                    } else {

                        addCodeTime("versionTotal", System.currentTimeMillis() - versionTime, false);
                    }
                }
            }

            @Override
            public void respLoginFail(String loginData) {
                BaseBuried.getInstance().uploadBuried("version_check", "welcome", BaseBuried.buiriedResponse, loginData);
            }
        });

        String url;
        url = NetworkAPIConstant.upgradeBaseUrl + "/ou/version/check";

        versionTime = System.currentTimeMillis();
        mainPresent.checkVersion(url);
        BaseBuried.getInstance().uploadBuried("version_check", "welcome", BaseBuried.buiriedRequest, "india");
    }

    /**
     * The network receiver is released first, and nothing opens while another activity is on top;
     * in that case the stack's class names are logged. While the update dialog is open, navigation
     * is deferred, and cancelling the dialog resumes it.
     */
    private void startToMainActivity() {
        releaseNetReceiver();
        if (welComeActivityIsUnderGround()) {

            List<Activity> activityStack = MyApplication.activityStack;
            if (activityStack != null && activityStack.size() > 0) {
                String currentActivity = "";
                for (Activity activity : activityStack) {
                    String className = activity.getLocalClassName();
                    currentActivity += className + ";";
                }
                BaseBuried.getInstance().uploadBuried("ToMain", "welcome", BaseBuried.buiriedLoadStart, "return:" + currentActivity);
            }
            return;
        }

        if (dialogUpdate != null && dialogUpdate.isShowing()) {
            isNeedVersionToHome = IS_TO_HOME_RETURN_BY_VERSION_DIALOG;
            BaseBuried.getInstance().uploadBuried("PreToMain", "welcome", BaseBuried.buiriedLoadStart, "return:versionDialogShowing");
            return;
        }
        isNeedVersionToHome = IS_ALREADY_TO_HOME;
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        CountryFormatUtils formatUtils;
        String moneySymbol;
        String moneyCountry;
        boolean isBrazilFormat = false;
        // Every country other than Brazil's, including an empty one, gets the Indian currency
        // symbol and format.
        if (!CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
            moneySymbol = getResources().getString(R.string.tv_indian_currency);
            moneyCountry = CountryConstants.INDIA.getCountry();
            isBrazilFormat = false;
        } else {
            moneySymbol = getResources().getString(R.string.tv_brazil_currency);
            moneyCountry = CountryConstants.BRAZIL.getCountry();
            isBrazilFormat = true;
        }
        formatUtils = CountryFormatUtils.getInstance();
        formatUtils.setCurrencyFormat(moneySymbol, moneyCountry, isBrazilFormat);
        boolean openGuideTemp = SPUtils.getUserBoolean("guide", true);
        String codeTimeJson = "";

        try {
            if (jsonObject != null) {
                // For example, startTime 1000 and now 4500 give pageT 3500, stored next to the
                // accumulated totalT.
                long pageTime = System.currentTimeMillis() - startTime;
                jsonObject.put("totalT", totalTime);
                jsonObject.put("pageT", pageTime);
                codeTimeJson = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String userType = SPUtils.getUserString("user_type_SP", "");
        String userCache = InitABConfig.getInstance().getAbVersion();
        BaseBuried.getInstance().uploadBuried("ToMainOrGuide", "welcome", BaseBuried.buiriedRequest, "userType:" + userType + ", storeType:" + userCache);
        // A stored user type that differs from the AB version overrides it. For example, type "B"
        // with AB version "A" calls setAbVersion("B"), which isVersionB may then read below.
        if (!TextUtils.isEmpty(userType) && !userType.equals(userCache)) {
            BaseBuried.getInstance().uploadBuried("ToMainOrGuide", "welcome", BaseBuried.buiriedResponse, "current userType:" + userType);
            InitABConfig.getInstance().setAbVersion(userType);
        } else {
            BaseBuried.getInstance().uploadBuried("ToMainOrGuide", "welcome", BaseBuried.buiriedResponse, "current userType:" + userCache);
        }
        // The "guide" preference defaults to true, so the guide opens until that flag is cleared.
        // Version B opens GuideNActivity and any other version opens GuideActivity.
        if (openGuideTemp) {
            if (InitABConfig.getInstance().isVersionB()) {
                ActivityUtil.startGuardedActivityClass(WelcomeActivity.this, GuideNActivity.class);
            } else {
                ActivityUtil.startGuardedActivityClass(WelcomeActivity.this, GuideActivity.class);
            }
            BaseBuried.getInstance().uploadBuried("ToGuide", "welcome", BaseBuried.buiriedLoadStart, codeTimeJson);
        } else {
            BaseBuried.getInstance().uploadBuried("ToMain", "welcome", BaseBuried.buiriedLoadStart, codeTimeJson);
            ActivityUtil.startGuardedActivityClass(WelcomeActivity.this, NewMainActivity.class);

        }
    }

    /**
     * Listens for connectivity changes. The flag overload of registerReceiver exists only from API
     * 33, so older devices use the two-argument call. A registration failure is reported to
     * Crashlytics.
     */
    private void initReceive() {
        try {
            mReceiver = new NetReceiver();
            mReceiver.setOnNetConnect(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(mReceiver, filter);
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * mReceiver is not cleared after unregistering, so a second call throws, and the empty catch
     * absorbs it.
     */
    private void releaseNetReceiver() {
        try {
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
            }
        } catch (Exception e) {

        }
    }

    /**
     * A List reply with row IDs deletes those rows on an IO thread and then calls
     * synCallback(true) on the main thread. Every other reply, an empty ID list and a failed
     * upload all call synCallback(true) directly.
     */
    private void uploadTreeDataByHttps(String buriedData, final List<Long> rowsId) {
        TradeActionMG.getInstance().synBuriedTreeList(buriedData, rowsId, new OnCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof List) {
                    if (!rowsId.isEmpty()) {
                        Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                if (rowsId.size() > 0) {
                                    long rowId;
                                    for (int i = 0; i < rowsId.size(); i++) {
                                        rowId = rowsId.get(i);
                                        TradeBuriedPointMain.getInstance().delete(2, rowId + "");
                                        new StringBuilder().append("delete_success:").append(rowId).toString();
                                    }
                                }
                                emitter.onNext(true);
                                emitter.onComplete();
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Boolean>() {

                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean res) {
                                        TradeBuriedPointMain.getInstance().synCallback(true);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    } else {
                        TradeBuriedPointMain.getInstance().synCallback(true);
                    }
                } else {
                    TradeBuriedPointMain.getInstance().synCallback(true);
                }
            }

            @Override
            public void onFailed(Object obj) {
                TradeBuriedPointMain.getInstance().synCallback(true);
            }
        });
    }

}
