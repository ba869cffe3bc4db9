/*
 * Wraps the ThinkingData TDAnalytics SDK in a lazily created singleton. startAnalytics reads a
 * stored on/off switch and, when it is on, runs a one-time initAnalytics. That call configures the
 * SDK and adds balance and first-open-of-day fields to auto-tracked app_start events. It also
 * throttles SDK error reports, logs in a signed-in user and uploads the app-start user properties.
 * Attribution, A/B and Firebase values live in superProperties, and every change resends the whole
 * set through updateSuperProperties. setRealBalance caches the balance in SPUtils, which the
 * app_start handler reads when InitCache has no balance.
 */
package com.nordelia.app.util;

import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.analytics.TDConfig;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.entity.TDSdkSuperProBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;

import java.lang.ref.WeakReference;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class TDSdkAnalyticsUtils {
    /**
     * Holds the app-start listener weakly so the SDK's long-lived handler does not keep it alive;
     * if it has been collected, the notification is simply skipped.
     */
    private WeakReference callback;

    private static TDSdkAnalyticsUtils instance;

    /**
     * Zone offset worked out on first use in uploadUserProperties and then reused for the life of
     * this instance.
     */
    private String firstOpenZoneOffset;


    /**
     * Current super property values; updateSuperProperties builds the outgoing JSON from these
     * each time, so every field must be set here before pushing.
     */
    private TDSdkSuperProBean superProperties = new TDSdkSuperProBean();
    /**
     * Written only by startAnalytics, never by setCollectionEnabled; trackAppStart refuses to run
     * while it is false.
     */
    private boolean analyticsEnabled;

    public interface TDSDKEventCollectionCallBack {
        /**
         * 上报callback
         */
        void appStartCollectionCallBack();

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static TDSdkAnalyticsUtils getInstance() {
        if (instance == null) {
            synchronized (TDSdkAnalyticsUtils.class) {
                if (instance == null) {
                    instance = new TDSdkAnalyticsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 上次上报SDK错误的时间，用于限制上报频率
     */
    private long lastErrorTime = 0L;

    // 获取当前时区offset（小时）
    private String getTimeZoneOffset() {
        // getRawOffset leaves daylight saving out, so the result is the zone's standard offset,
        // e.g. 19800000 ms gives 19800000 / 3600000 = "5.5".
        TimeZone timeZone = TimeZone.getDefault();
        int milliseconds = timeZone.getRawOffset();
        double hours = milliseconds / (1000.0 * 60 * 60);
        return hours+"";
    }

    /**
     * Public flag that flushEvents checks; 0the other SDK wrappers below (track, login, logout) do
     * not check it.
     */
    public boolean initialized = false;

    private void initAnalytics(Context context, TDSDKEventCollectionCallBack callback1) {
        if (initialized) {
            return;
        }
        if (callback1 != null) {
            this.callback = new WeakReference(callback1);
        }
        // Set before any SDK call, so a second startAnalytics or setCollectionEnabled returns at
        // the top, even if something below throws partway.
        initialized = true;
        TDConfig config = TDConfig.getInstance(context, NetworkAPIConstant.getAppKey(), NetworkAPIConstant.getTrackingBaseUrl());
        // 判断用户是否登录 且获取userId userEntity
        final boolean loggedIn = UserManager.getInstance().isLogin();
        // Login state and user are captured once here; the app_start handler keeps using this
        // snapshot even if the user signs in or out later.
        final UserEntity userEntity = UserManager.getInstance().getUserEntity();
        TDAnalytics.init(config);
        // The handler runs for every auto-tracked event but only enriches eventType 1; it must
        // return the properties object, or the event goes out without them.
        TDAnalytics.enableAutoTrack(63,
                new TDAnalytics.TDAutoTrackEventHandler() {
                    @Override
                    public JSONObject getAutoTrackEventProperties(int eventType,
                                                                  JSONObject properties) {
                        // 1 为 app_start 事件
                        if (eventType == 1) {
                            // 添加额外的属性到 eventProperties 中
                            try {
                                // Balance fields are added only when the user was logged in at
                                // init time.
                                if (loggedIn) {
                                    DealInitModel dealInitModel = InitCache.getInstance().getDealInitModelValue();
                                    String balanceValue = "";
                                    if (dealInitModel != null) {
                                        BalanceModel balanceModel = dealInitModel.getRealBalanceModel();
                                        if (balanceModel != null) {
                                            balanceValue = balanceModel.getBalance();
                                        }
                                    }
                                    // Falls back to the string setRealBalance cached when
                                    // InitCache has no model or an empty balance.
                                    if (TextUtils.isEmpty(balanceValue)) {
                                        balanceValue = SPUtils.getUserString("real_balance_cache_key", "");
                                    }
                                    double original_balance;
                                    // Empty or unparseable text becomes 0, so real_balance is
                                    // always a number; "abc" gives 0, "125.5" gives 125.5.
                                    if (!TextUtils.isEmpty(balanceValue)) {
                                        try {
                                            original_balance = Double.parseDouble(balanceValue);
                                        } catch (Exception e) {
                                            original_balance = 0;
                                        }
                                    } else {
                                        original_balance = 0;
                                    }

                                    properties.put("real_balance", original_balance);
                                    // The currency code is a fixed literal, not taken from the
                                    // balance model.
                                    properties.put("real_balance_currency_code", "INR");
                                }
                                // checkFirstOpenToday also writes the stored timestamp when it
                                // returns true, so only the first app_start in each window reports
                                // true.
                                properties.put("is_first_open", checkFirstOpenToday());
                                // The listener is notified from inside the SDK's handler, after
                                // the properties are filled in; any exception here is swallowed
                                // along with the rest of the block.
                                if (callback != null) {
                                    TDSDKEventCollectionCallBack callBack = (TDSDKEventCollectionCallBack) callback.get();
                                    if (callBack != null) {
                                        callBack.appStartCollectionCallBack();
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        return properties;
                    }
                });
        TDAnalytics.registerErrorCallback(new TDAnalytics.TDSendDataErrorCallback() {
            @Override
            public void onSDKErrorCallback(int code, String msg, String ext) {
                // At most one error report per 10 s; lastErrorTime moves only when a report is
                // sent, so errors inside the window are dropped, not queued.
                if ((System.currentTimeMillis() - lastErrorTime) > 10 * 1000) {
                    lastErrorTime = System.currentTimeMillis();
                    BaseBuried.getInstance().uploadBuried("tt_callback_error", "welcome", BaseBuried.buiriedResponse, "code:" + code + ",msg:" + msg + ",ext:" + ext);
                }
            }
        });

        // userEntity is dereferenced only in the logged-in case; an empty user id skips login but
        // leaves the distinct id and app-start steps unchanged.
        if (loggedIn) {
            String userId = userEntity.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                login(userId);
            }
        }
        // The device id is set as distinct id after any login call, on every init.
        TDAnalytics.setDistinctId(Utils.getDeviceAId());
        TDAnalytics.trackFragmentAppViewScreen();
        // Runs only if analyticsEnabled is true, so an init reached via setCollectionEnabled after
        // startAnalytics read false does not upload user properties here.
        trackAppStart(System.currentTimeMillis());
    }

    /**
     * Makes trackAppStart a once-per-instance upload; it becomes true only after a successful
     * enabled call.
     */
    private boolean firstOpenTracked = false;

    /**
     * 应用启动时上报一次用户属性
     */
    public void trackAppStart(long appStartTime) {
        // A non-positive start time falls back to now, and the value is sent in seconds, e.g.
        // 1700000000123 ms becomes 1700000000.
        if (!firstOpenTracked && analyticsEnabled) {
            if (appStartTime <= 0) {
                appStartTime = System.currentTimeMillis();
            }
            uploadUserProperties(appStartTime / 1000);

            firstOpenTracked = true;
        }
    }

    /**
     * 是否今天第一次打开
     *
     * @return
     */
    private boolean checkFirstOpenToday() {
        // 0 means no stored open yet, and the first open is always recorded and reported as true.
        long isFirstOpenToday = SPUtils.getUserLong("FIRST_OPEN_APP_CURRENT_DAY", 0L);
        if (isFirstOpenToday == 0) {
            //证明是第一次打开
            SPUtils.putUserLong("FIRST_OPEN_APP_CURRENT_DAY", System.currentTimeMillis());
            return true;
        } else {
            // Measures whole 24-hour periods since the last open counted as first, not calendar
            // days; an open at 22:00 followed by one at 08:00 next morning is 10 h apart, gives 0
            // and returns false.
            int days = daysBetween(isFirstOpenToday, System.currentTimeMillis());
            if (days >= 1) {
                //代表是今天第一次打开
                SPUtils.putUserLong("FIRST_OPEN_APP_CURRENT_DAY", System.currentTimeMillis());
                return true;
            }
        }
        return false;
    }

    /**
     * Guards setFirebaseIdOnce so only its first call takes effect.
     */
    private boolean instanceIdSet = false;

    /**
     * Integer division truncates toward zero: 47 h gives 1, 23 h 59 m gives 0, and a newTime
     * earlier than oldTime gives 0 or a negative count.
     */
    public static int daysBetween(long oldTime, long newTime) {
        // 计算差多少天
        return (int) ((newTime - oldTime) / 1000 / 60 / 60 / 24);
    }

    /**
     * Expects JSON with a "data" object; a userSource or userAdsChannel that is non-empty and
     * differs from the stored value replaces it, and super properties are pushed only if something
     * changed.
     */
    public void handleAttributionInfo(String result) {
        if (!TextUtils.isEmpty(result)) {
            // 解析 data 中的 userSource 和 userAdsChannel，有变化时更新公共属性
            try {
                JSONObject json = new JSONObject(result);
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    return;
                }
                boolean needsUpdate = false;
                if (data.has("userSource")) {
                    String userSource = data.getString("userSource");
                    if (!TextUtils.isEmpty(userSource) && !userSource.equals(superProperties.getMediaSource())) {
                        superProperties.setMediaSource(userSource);
                        needsUpdate = true;
                    }
                }
                if (data.has("userAdsChannel")) {
                    String userAdsChannel = data.getString("userAdsChannel");
                    if (!TextUtils.isEmpty(userAdsChannel) && !userAdsChannel.equals(superProperties.getCampaign())) {
                        superProperties.setCampaign(userAdsChannel);
                        needsUpdate = true;
                    }
                }
                if (needsUpdate) {
                    updateSuperProperties();
                }
            } catch (Exception e) {
            }
        }
        // Runs on every call, including empty input, a missing data object's early return
        // excepted, and after a parse failure swallowed above.
        BaseBuried.getInstance().uploadBuried("af_info_change", "main", BaseBuried.buiriedResponse, result);
    }

    private double realBalance = 0;

    /**
     * Writes the cache only on change, so the first call with 0 stores nothing because the field
     * already starts at 0; 125.5 is stored as "125.5".
     */
    public void setRealBalance(double realBalance) {
        if (this.realBalance != realBalance) {
            //通过spus 缓存下来。
            SPUtils.putUserString("real_balance_cache_key", realBalance + "");
            this.realBalance = realBalance;
        }
    }

    public void startAnalytics(Context context, TDSDKEventCollectionCallBack callback) {
        // The switch defaults to on when it was never stored.
        this.analyticsEnabled = SPUtils.getUserBoolean("TD_ANALYTICS_IS_OPEN", true);
        if (this.analyticsEnabled) {
            initAnalytics(context, callback);
        }
    }

    /**
     * 刷新事件到服务端
     */
    public void flushEvents() {
        // Without this guard the flush and its marker upload would run before the SDK is set up.
        if (!initialized) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("tt_event_flush", "welcome", BaseBuried.buiriedResponse, "appStart");
        TDAnalytics.flush();
    }

    /**
     * 更新静态属性
     */
    public void updateSuperProperties() {
        // A fresh object is built each time; empty media source or campaign and an empty ab_test
        // array are left out.
        try {
            JSONObject props = new JSONObject();
            //如果设置了属性
            if (!TextUtils.isEmpty(superProperties.getMediaSource())) {
                props.put("af_media_source", superProperties.getMediaSource());
            }
            if (!TextUtils.isEmpty(superProperties.getCampaign())) {
                props.put("af_campaign", superProperties.getCampaign());
            }
            if (superProperties.getFunctionArray() != null && superProperties.getFunctionArray().length() > 0) {
                props.put("ab_test", superProperties.getFunctionArray());
            }
            // When no id is stored yet, one is fetched from EventManage and kept; if that is empty
            // too, instance_id is omitted from this push.
            if (TextUtils.isEmpty(superProperties.getFirebaseInstanceId())) {
                //自己获取一次
                String instance_id = EventManage.getInstance().getFireBaseId();
                if (!TextUtils.isEmpty(instance_id)) {
                    superProperties.setFirebaseInstanceId(instance_id);
                    props.put("instance_id", superProperties.getFirebaseInstanceId());
                }
            } else {
                props.put("instance_id", superProperties.getFirebaseInstanceId());
            }

            // 设置公共属性
            TDAnalytics.setSuperProperties(props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户一次性和多次变用户属性
     *
     * @param appStartTime start的时间
     */
    public void uploadUserProperties(final long appStartTime) {
        // The last_* values are sent through userSet on every call, the first_* values through
        // userSetOnce; the version and bundle strings are fixed literals.
        try {
            JSONObject last = new JSONObject();
            last.put("last_open_timestamp", appStartTime);
            last.put("last_app_version", "3.4.4.1");
            last.put("aid", Utils.getDeviceAId());
            last.put("last_bundle_id", "com.nordelia.app");
            TDAnalytics.userSet(last);
            //设置用户一次性属性
            JSONObject firstProperties = new JSONObject();
            firstProperties.put("first_open_timestamp", appStartTime);
            firstProperties.put("first_app_version", "3.4.4.1");
            firstProperties.put("first_bundle_id", "com.nordelia.app");
            // The offset is computed on first use and then reused, so later time zone changes in
            // this process are not reflected.
            if (TextUtils.isEmpty(firstOpenZoneOffset)) {
                firstOpenZoneOffset = getTimeZoneOffset();
            }
            firstProperties.put("first_open_zone_offset", firstOpenZoneOffset);
            TDAnalytics.userSetOnce(firstProperties);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are printed and recorded in Crashlytics rather than thrown to the caller.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void logout() {
        TDAnalytics.logout();
    }

    public void login(String userId) {
        // The account id is sent with a "GT" prefix, e.g. "123" becomes "GT123".
        TDAnalytics.login("GT" + userId);
    }

    public void track(String eventName) {
        TDAnalytics.track(eventName);
    }

    public void trackWebBack() {
        TDAnalytics.track("web_sdk_back");
    }

    public void setFirebaseIdOnce(String firebaseId) {
        // Only the first id is stored and pushed; later calls return at once even with a different
        // id.
        if (instanceIdSet) return; // 防止重复设置
        superProperties.setFirebaseInstanceId(firebaseId);
        updateSuperProperties();
        instanceIdSet = true; // 设置标志
    }

    /**
     * 设置是否可以收集
     *
     * @param enabled
     */
    public void setCollectionEnabled(Context context, boolean enabled, TDSDKEventCollectionCallBack callback) {
        // Passing false only stores the switch: nothing here stops an SDK that is already
        // initialized, and analyticsEnabled is left as it was.
        SPUtils.putUserBoolean("TD_ANALYTICS_IS_OPEN", enabled);
        if (enabled) {
            initAnalytics(context, callback);
        }
    }

    /**
     * Unlike handleAttributionInfo, both values are overwritten unconditionally; null or empty
     * ones are then omitted from the pushed set.
     */
    public void setAttribution(String mediaSource, String campaign) {
        superProperties.setCampaign(campaign);
        superProperties.setMediaSource(mediaSource);
        updateSuperProperties();
    }

}
