/*
 * Records user-behaviour events as JSON through one shared instance, either saving them to a local
 * database for later batch upload or sending them online at once. Each path builds a ReqBuriedInfo
 * on an io thread, filling in the session, ad ID, device ID, device type and EventManage's
 * Firebase ID from fields cached on the instance, then hands the result to the main thread.
 * uploadBuried saves to the database and falls back to online upload when saving fails.
 * uploadOnLineBuried sends through a fresh BuriedPresenter and falls back to saving when the
 * upload fails, and a flag stops the two paths from looping.
 */
package com.nordelia.app.activity.device;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.buriedDB.TradeBuriedPointMain;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 用于日志记录
 */

public class BaseBuried {
    /**
     * Created lazily by uploadException and reused for every later exception report; behaviour
     * uploads build their own presenter instead.
     */
    private BuriedPresenter buriedPresenter;
    private static BaseBuried baseBuried = null;
    /**
     * Shared by every event sent from this instance; once a UUID is stored, the whole run reports
     * under it.
     */
    private String sessionId = null;
    /**
     * Filled from Utils.getUserAdId the first time an event finds it empty, then reused.
     */
    private String strGaid = null;
    /**
     * Overwritten on each database-path event, but only filled from preferences when empty on the
     * online path.
     */
    private String deviceAId = null;
    private String appFlyerId = null;
    /**
     * 0 means not yet loaded, so a stored 0 is read again on every event; a stored 1 reports
     * "pad", and any other value reports "phone".
     */
    private int iPad = 0;

    /**
     * Standard eventName values for callers to pass in.
     */
    public static String buiriedRequest = "request";
    public static String buiriedResponse = "response";
    public static String buiriedOnblur = "onblur";
    public static String buiriedLoadComplete = "loadComplete";
    public static String buiriedLoadStart = "loadStart";
    public static String buiriedClick = "click";


    /**
     * Creates the instance on first call; later calls return the same object, so the cached IDs
     * and session are shared.
     */
    public static BaseBuried getInstance() {
        if (baseBuried == null) {
            baseBuried = new BaseBuried();
        }
        return baseBuried;
    }

    /**
     * 截取字符串，超长时保留前 interceptLength - 1 个字符，空时返回 ""
     */
    private String buriedSubString(final String result, final int interceptLength) {
        // Example: a 1500-character string with interceptLength 1000 becomes its first 999
        // characters; a 500-character string is returned unchanged.
        String newResult = result;
        try {
            if (!TextUtils.isEmpty(result) && result.length() > interceptLength && interceptLength > 0) {
                newResult = result.substring(0, interceptLength - 1);
            }
            // Turns null into an empty string.
            if (TextUtils.isEmpty(newResult)) {
                newResult = "";
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return newResult;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        // Once a non-empty session id is stored it is never replaced; a null or empty value leaves
        // the field open for the next call.
        if (!TextUtils.isEmpty(this.sessionId)) {
            return;
        }
        this.sessionId = sessionId;
    }

    /**
     * 行为日志记录
     */
    public void uploadBuried(final String element, final String title, final String eventName) {
        // Empty params, and through the next overload time 0, so the event is stamped with the
        // current time and goes to the database path.
        uploadBuried(element, title, eventName, "");
    }

    /**
     * 异常上报
     */
    public void uploadException(final String exceptionType, final String exceptionDetail) {
        if (buriedPresenter == null) {
            buriedPresenter = new BuriedPresenter();
        }
        buriedPresenter.uploadException(exceptionType, exceptionDetail);
    }


    /**
     * 行为日志直接在线上传
     */
    public void uploadOnLineBuried(final String element, final String title, final String eventName, final String params) {
        // Continues with no terminal, time 0 (meaning now) and isDBInsetFail false, so a failed
        // upload may fall back to the database.
        uploadOnLineBuried(element, title, eventName, params, "");
    }

    /**
     * 行为日志记录
     */
    public void uploadBuried(final String element, final String title, final String eventName, final String params) {
        // Time 0 makes the six-argument form stamp the event with the current time.
        uploadBuried(element, title, eventName, params, 0, "");
        new StringBuilder().append("-----element:").append(element).append(", title:").append(title).append(", eventName:")
                .append(eventName).append(", params:").append(params);
    }

    /**
     * 行为日志直接在线上传
     */
    public void uploadOnLineBuried(final String element, final String title, final String eventName, final String params, final String terminal) {
        uploadOnLineBuried(element, title, eventName, params, 0, terminal, false);
    }

    /**
     * 行为日志直接在线上传；上传失败且不是因数据库插入失败而来时，改存数据库
     */
    public void uploadOnLineBuried(final String element, final String title, final String eventName, final String params, final long urlTime, final String terminal, final boolean isDBInsetFail) {
        // Fixes the event time before the async work so it stays the same through any fallback:
        // urlTime 0 or below becomes System.currentTimeMillis(), and any positive value is kept.
        final long _urlTime = urlTime <= 0 ? System.currentTimeMillis() : urlTime;
        final Observable<String> stringObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                ReqBuriedInfo reqBuriedInfo = new ReqBuriedInfo();
                // The session UUID is generated lazily on the io thread the first time any event
                // needs it.
                if (TextUtils.isEmpty(getSessionId())) {
                    setSessionId(Utils.generateUuid());
                }
                reqBuriedInfo.setSessionId(getSessionId());
                reqBuriedInfo.setEventName(eventName);
                reqBuriedInfo.setTitle(title);
                reqBuriedInfo.setElement(element);
                reqBuriedInfo.setRemark(params);
                if (!TextUtils.isEmpty(terminal)) {
                    reqBuriedInfo.setTerminal(terminal);
                }
                if (TextUtils.isEmpty(strGaid)) {
                    strGaid = Utils.getUserAdId();
                }
                reqBuriedInfo.setSw(strGaid);
                try {
                    // The event time travels in the url field as a decimal string.
                    reqBuriedInfo.setUrl("" + _urlTime);
                } catch (Exception e) {


                }
                // Unlike the database path, this path reads the device ID only from preferences.
                if (TextUtils.isEmpty(deviceAId)) {
                    deviceAId = SPUtils.getUserString("device_A_ID", "");
                }
                if (iPad == 0) {
                    iPad = SPUtils.getUserInt("device_IS_PAD", 0);
                }
                if (TextUtils.isEmpty(appFlyerId))
                    appFlyerId = SPUtils.getUserString("AppFlyerId", "");

                String password = EventManage.getInstance().getFireBaseId();

                reqBuriedInfo.setTerminal(iPad == 1 ? "pad" : "phone");
                reqBuriedInfo.setToken(deviceAId);
                reqBuriedInfo.setMobileInfo(appFlyerId);
                reqBuriedInfo.setPassword(password);

                // Params are not cut to 1000 characters here, unlike on the database path; only
                // ReqBuriedInfo's setter limit applies.
                String model = GsonUtil.toJsonString(reqBuriedInfo);
                emitter.onNext(model);
                emitter.onComplete();
            }
        });
        // Builds the JSON on an io thread and delivers it on the main thread, where the network
        // request is started.
        stringObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        // A new presenter for each event ties each failure callback to its own
                        // event; with the no-view constructor, only the callback reports results.
                        BuriedPresenter localBuriedPresenter = new BuriedPresenter();
                        localBuriedPresenter.setOnLineReqBuriedInfo(new BuriedPresenter.OnBuriedOnLineCallBack() {
                            @Override
                            public void uploadFailure() {
                                // The chain runs at most online, database, online: an online
                                // failure stores the event, a failed store sends it online again
                                // with isDBInsetFail true, and a second online failure drops it.
                                if (!isDBInsetFail) {
                                    uploadBuried(element, title, eventName, params, _urlTime, terminal);
                                }
                            }
                        });
                        localBuriedPresenter.uploadOnLineBuriedInfo(o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 行为日志记录：存入数据库，存储失败时直接在线上传
     */
    public void uploadBuried(final String element, final String title, final String eventName, final String params, final long urlTime, final String terminal) {
        // Same time rule as the online path, so an event that comes here from a failed upload
        // keeps its original time.
        final long _urlTime = urlTime <= 0 ? System.currentTimeMillis() : urlTime;

        final Observable<Boolean> booleanObservable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                ReqBuriedInfo reqBuriedInfo = new ReqBuriedInfo();
                reqBuriedInfo.setEventName(eventName);
                if (!TextUtils.isEmpty(terminal)) {
                    reqBuriedInfo.setTerminal(terminal);
                }
                if (TextUtils.isEmpty(strGaid)) {
                    strGaid = Utils.getUserAdId();
                }
                if (TextUtils.isEmpty(getSessionId())) {
                    setSessionId(Utils.generateUuid());
                }
                reqBuriedInfo.setSessionId(getSessionId());
                reqBuriedInfo.setSw(strGaid);
                reqBuriedInfo.setTitle(title);
                reqBuriedInfo.setElement(element);
                // Params longer than 1000 characters are cut to 999 here, then setRemark applies
                // its own limit of 600.
                reqBuriedInfo.setRemark(buriedSubString(params, 1 * 1000));
                try {
                    reqBuriedInfo.setUrl("" + _urlTime);
                } catch (Exception e) {

                }
                // Read fresh from Utils on each call; when empty it falls back to the stored
                // preference, then to the Android ID, which is saved so later events find it in
                // preferences.
                deviceAId = Utils.getDeviceAId();

                if (TextUtils.isEmpty(deviceAId)) {
                    deviceAId = SPUtils.getUserString("device_A_ID", "");
                }
                if (TextUtils.isEmpty(deviceAId)) {
                    deviceAId = Utils.getAndroidId(MyApplication.getInstance().getApplicationContext());
                    SPUtils.putUserString("device_A_ID", deviceAId);
                }
                if (iPad == 0) {
                    iPad = SPUtils.getUserInt("device_IS_PAD", 0);
                }
                if (TextUtils.isEmpty(appFlyerId))
                    appFlyerId = SPUtils.getUserString("AppFlyerId", "");

                String password = EventManage.getInstance().getFireBaseId();

                reqBuriedInfo.setTerminal(iPad == 1 ? "pad" : "phone");
                reqBuriedInfo.setToken(deviceAId);
                reqBuriedInfo.setMobileInfo(appFlyerId);
                reqBuriedInfo.setPassword(password);

                String model = GsonUtil.toJsonString(reqBuriedInfo);
                // The boolean from save decides the fallback on the main thread below.
                boolean result = TradeBuriedPointMain.getInstance().save(model);
                emitter.onNext(result);
                emitter.onComplete();
            }
        });

        booleanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A failed save sends the event online with isDBInsetFail true, so a
                        // failed upload will not try to save it again.
                        if (!aBoolean) {
                            uploadOnLineBuried(element, title, eventName, params, _urlTime, terminal, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
