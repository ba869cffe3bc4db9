/*
 * Holds app start-up state in a shared singleton and drives the start-up sequence. init() builds a
 * DealPresent whose view callbacks write balances and product data into DealInitModel, UserManager
 * and ProductModelManager. loadUserSession then either requests the stored user's balance or falls
 * back to queryUserCountry. queryUserCountry and loginSimulation log in a demo account keyed by
 * the device UUID and save it as the user entity, then refresh the Firebase token and upload the
 * afId and firebaseId on background threads. Progress, timings and failures reach the screen only
 * through the one InitCacheCallback given to setCallback, so results that arrive while it is null
 * are dropped.
 */
package com.nordelia.app.application;

import android.text.TextUtils;

import app.tool.com.lib.util.common.CommonUtil;

import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nordelia.app.activity.deposite.DepositeContract;
import com.nordelia.app.activity.deposite.DepositePresent;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.LoginDeepLinkPresenter;
import com.nordelia.app.activity.login.LoginGoogleTokenPresenter;
import com.nordelia.app.activity.main.MainContract;
import com.nordelia.app.activity.main.MainPresent;
import com.nordelia.app.activity.main.UploadAppInfoContract;
import com.nordelia.app.activity.main.UploadAppInfoPresent;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.deal.DealContract;
import com.nordelia.app.activity.main.tab.deal.DealPresent;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.AmountListModel;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.DepositCheckOrderModel;
import com.nordelia.app.entity.model.LoginModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.entity.model.VersionModel;
import com.nordelia.app.entity.request.RequestLogin;
import com.nordelia.app.entity.request.RequestUpAppInfo;
import com.nordelia.app.entity.response.ResponseLogin;
import com.nordelia.app.entity.response.ResponsePushEventBean;
import com.nordelia.app.listener.AppIdUpdateCallBack;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.ProductModelManager;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.TDSdkAnalyticsUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class InitCache {
    /**
     * Device UUID last used as both account number and password of the demo login; each
     * loginSimulation or queryUserCountry call overwrites it.
     */
    private String tempAccount = "";
    private static InitCache instance;

    /**
     * Set to true by a successful product-detail response; only setProductDetailReady changes it
     * otherwise.
     */
    private boolean productDetailReady = false;
    private boolean productInit = false;
    /**
     * Set by setSimulate and read by isSimulate2. It is separate from the simulate flag on the
     * stored UserEntity, and loadUserSession and refreshBalance branch on that entity flag
     * instead.
     */
    private boolean simulate = false;
    private boolean loginReady = false;
    private String selectedCountry;
    /**
     * loadUserSession sets this to 0 at its start, and it becomes 1 just before a balance request
     * is sent. respError forwards to initBalanceFail only while it is 1, so errors on the
     * country-query path mark dealInitModel but raise no callback.
     */
    private int initState = 0;//0没开始 1开始

    private VersionModel versionModel;
    /**
     * getProductList replaces null with a new empty ArrayList. setProductList stores the caller's
     * list object itself, so clearLists empties that same object.
     */
    public List productList;
    public List pendingList;
    /**
     * Filled only by the requestAmountList response and cleared again by clearLists, so it is null
     * until that response arrives.
     */
    private AmountListModel amountListModel;
    private DealPresent dealPresent;
    private DepositCheckOrderModel depositCheckOrderModel;
    /**
     * initDealPresent creates this only when it is absent, so a second init() keeps the existing
     * error flag and balance models. Every balance and login response writes into it.
     */
    private DealInitModel dealInitModel;

    /**
     * The only start-up listener; every use checks it for null, so results that arrive before
     * setCallback are lost, not queued.
     */
    private InitCacheCallback callback;
    /**
     * Start of the current queryUserCountry call, used by its response for timing; a second call
     * before the first reply overwrites it.
     */
    long startTime;
    /**
     * Set when loadUserSession sends a balance request; both balance responses measure 'balanceT'
     * and 'balanceTotal' from it. refreshBalance does not reset it.
     */
    long startTimeBalance;

    //拉取Firebase token
    private void refreshFirebaseToken() {
        // Runs on a new single-thread executor. fetchFirebaseToken returns the stored token at
        // once and calls back later only if Firebase reports a different, non-empty one, so the
        // server can receive two updates: first the stored token, then the new one.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String token = fetchFirebaseToken(new OnCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof String) {
                            String token = (String) o;
                            new LoginGoogleTokenPresenter().updateFirebaseToken(token);
                        }
                    }

                    @Override
                    public void onFailed(Object o) {

                    }
                });
                // An empty stored token is not sent; the callback above still delivers a fetched
                // token when one arrives.
                if (TextUtils.isEmpty(token)) {
                    return;
                }
                new LoginGoogleTokenPresenter().updateFirebaseToken(token);
            }
        });
    }

    //上传AppFlyerId GMId
    private void uploadAppInstanceId() {
        // Runs on a new thread. The upload happens only if EventManage.checkUpdateAppInstanceId
        // calls needUpdateId with the afId and firebaseId.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EventManage.getInstance().checkUpdateAppInstanceId(MyApplication.getInstance().getApplicationContext(), new AppIdUpdateCallBack() {
                    @Override
                    public void needUpdateId(final String afId, final String firebaseId) {
                        // The ids are saved locally under 'AppFlyerId' and 'AppGPInstanceId' only
                        // after the server accepts the upload, and each is saved only when
                        // non-empty, so an empty id never overwrites a saved one. A failure only
                        // records the error text.
                        UploadAppInfoPresent uploadAppInfoPresent = new UploadAppInfoPresent(new UploadAppInfoContract.View() {
                            @Override
                            public void showLoading() {

                            }

                            @Override
                            public void closeLoading() {

                            }

                            @Override
                            public void respAppInfo(Object o) {
                                if (!TextUtils.isEmpty(afId)) {
                                    //保存AppFlyerId
                                    SPUtils.putUserString("AppFlyerId", afId);
                                }
                                if (!TextUtils.isEmpty(firebaseId)) {
                                    //保存GoogleId
                                    SPUtils.putUserString("AppGPInstanceId", firebaseId);
                                }
                                //埋点
                                BaseBuried.getInstance().uploadBuried("firebaseId",
                                        "main",
                                        BaseBuried.buiriedResponse,
                                        "firebaseId:" + firebaseId + ",afId:" + afId);
                            }

                            @Override
                            public void respAppInfoFailure(String error) {
                                //埋点
                                BaseBuried.getInstance().uploadBuried("firebaseId",
                                        "main",
                                        BaseBuried.buiriedResponse,
                                        "error:" + error);
                            }

                            @Override
                            public void respGclidInfo(Object o) {

                            }

                            @Override
                            public void respUploadIds(ResponsePushEventBean responsePushEventBean) {

                            }

                            @Override
                            public void tokenInvalid() {

                            }

                        });
                        RequestUpAppInfo requestUpAppInfo = new RequestUpAppInfo(
                                NetworkAPIConstant.getSocializeApi().v0,
                                NetworkAPIConstant.getSocializeApi().v0);
                        requestUpAppInfo.setAppInstanceId(firebaseId);
                        requestUpAppInfo.setAppsflyerId(afId);
                        uploadAppInfoPresent.reqUploadAppInfo(requestUpAppInfo);
                        //埋点
                        BaseBuried.getInstance().uploadBuried("firebaseId",
                                "main",
                                BaseBuried.buiriedRequest,
                                "firebaseId:" + firebaseId + ",afId:" + afId);
                        // Runs as soon as the upload is requested, without waiting for respAppInfo
                        // or respAppInfoFailure.
                        TDSdkAnalyticsUtils.getInstance().setFirebaseIdOnce(firebaseId);
                    }
                });
            }
        }).start();
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static InitCache getInstance() {

        if (instance == null) {
            instance = new InitCache();
        }

        return instance;
    }

    /**
     * Builds a new dealPresent on each call. Its anonymous view is where start-up results land.
     * Besides the toast and token handling, only the balance, product-detail, all-products and
     * error callbacks do any work; the trade, quotation and reset callbacks are empty, so those
     * responses are ignored.
     */
    private void initDealPresent() {
        if (dealInitModel == null) {
            dealInitModel = new DealInitModel();
        }
        dealPresent = new DealPresent(new DealContract.View() {
            @Override
            public void showToast(String msg) {
                ToastUtils.getInstance().showErrorToastSimple(msg);
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            // A rejected token during start-up logs the user out and reruns loadUserSession(true),
            // which skips the stored entity and goes straight to queryUserCountry for a fresh demo
            // account.
            @Override
            public void tokenInvalid() {
                LogUtil.logDebug("token invalid by init");
                UserManager.getInstance().logout();
                loadUserSession(true);
            }

            // The error is always flagged in dealInitModel, but the callback is told only when
            // initState is 1, that is, after loadUserSession or refreshBalance has sent a balance
            // request.
            @Override
            public void respError(String error) {
                new StringBuilder().append("error:").append(error).append(";;").append(initState);
                dealInitModel.setError(true);
                if (initState == 1 && callback != null) {
                    callback.initBalanceFail(error);
                }
            }

            @Override
            public void respCurrentProduct(Object object) {

            }

            @Override
            public void respCurrentProductFail() {

            }

            @Override
            public void respProductList(Object object) {

            }

            // Marks product detail as ready and gives the model to ProductModelManager both as the
            // current product and as the saved default. The object must be a ProductModel for the
            // cast to succeed.
            @Override
            public void respProductDetail(Object object) {
                //埋点
                BaseBuried.getInstance().uploadBuried("productDetail",
                        "welcome",
                        BaseBuried.buiriedResponse);
                ProductModel productModel = (ProductModel) object;
                setProductDetailReady(true);
                ProductModelManager.getInstance().setProductModel(productModel);
                ProductModelManager.getInstance().saveDefaultProduct(productModel);

            }

            // Unlike respError, this reports to the callback whatever the value of initState.
            @Override
            public void respProductDetailFail(String error) {
                dealInitModel.setError(true);
                if (callback != null) {
                    callback.initProductDetailFail(error);
                }
            }

            @Override
            public void respTradeDetail(Object object) {

            }

            // Demo-balance path. 'balanceT' is recorded before parsing and 'balanceTotal' after
            // it, both measured from startTimeBalance. An empty simulation amount becomes "0": ""
            // gives 0.0 and "1000.50" gives 1000.5. The amount goes on the user entity only if one
            // is stored, and success ends with initComplete(false).
            @Override
            public void respSimulateBalance(Object object) {
                if (callback != null) {
                    callback.addTimeBack("balanceT", System.currentTimeMillis() - startTimeBalance, false);
                }
                BaseBuried.getInstance().uploadBuried("balance",
                        "welcome",
                        BaseBuried.buiriedResponse, "demo");
                BalanceModel balanceModel = (BalanceModel) object;
                dealInitModel.setDemoBalanceModel(balanceModel);
                String demoBalanceDefault = CommonUtil.defaultIfEmpty(balanceModel.getSimulation(), "0");
                double demoMoney = Double.parseDouble(demoBalanceDefault);
                // With no stored user entity the amount is kept only in dealInitModel.
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                if (userEntity != null) {
                    userEntity.setSimulateBalance(demoMoney);
                }
                if (callback != null) {
                    callback.addTimeBack("balanceTotal", System.currentTimeMillis() - startTimeBalance, true);
                }
                if (callback != null) {
                    callback.initComplete(false);
                }
            }

            // Real-account path. Unlike the demo path, an empty balance string leaves the entity
            // unchanged instead of becoming 0, and getUserEntity is used without a null check, so
            // a stored entity is required. If the reply also carries a simulation amount, a new
            // BalanceModel holding only that amount replaces the demo model, so dealInitModel ends
            // up with both the real and the demo balance.
            @Override
            public void respBalance(Object object) {
                if (callback != null) {
                    callback.addTimeBack("balanceT", System.currentTimeMillis() - startTimeBalance, false);
                }
                BaseBuried.getInstance().uploadBuried("balance",
                        "welcome",
                        BaseBuried.buiriedResponse, "real");
                BalanceModel balanceModel = (BalanceModel) object;
                dealInitModel.setRealBalanceModel(balanceModel);
                String realBalanceStr = balanceModel.getBalance();

                if (!TextUtils.isEmpty(realBalanceStr)) {
                    double realbalance = Double.parseDouble(realBalanceStr);
                    UserManager.getInstance().getUserEntity().setBalance(realbalance);
                }
                String demoBalanceStr = balanceModel.getSimulation();
                if (!TextUtils.isEmpty(demoBalanceStr)) {
                    BalanceModel demoModel = new BalanceModel();
                    demoModel.setSimulation(demoBalanceStr);
                    dealInitModel.setDemoBalanceModel(demoModel);
                    double demoBalance = Double.parseDouble(demoBalanceStr);
                    UserManager.getInstance().getUserEntity().setSimulateBalance(demoBalance);
                }
                if (callback != null) {
                    callback.addTimeBack("balanceTotal", System.currentTimeMillis() - startTimeBalance, true);
                }
                if (callback != null) {
                    callback.initComplete(false);
                }
            }

            // Real and demo balance failures both reach the same initBalanceFail, so the listener
            // cannot tell them apart.
            @Override
            public void respBalanceFail(String error) {
                if (callback != null) {
                    callback.initBalanceFail(error);
                }
            }

            @Override
            public void respSimulateBalanceFail(String error) {
                if (callback != null) {
                    callback.initBalanceFail(error);
                }
            }

            @Override
            public void respResetSimulateBalanceFailByOver(String under) {

            }

            @Override
            public void respResetSimulateBalance() {
            }

            @Override
            public void respResetSimulateBalanceFail(String error) {

            }

            @Override
            public void respResetSimulateBalanceNetFail(String error) {

            }

            @Override
            public void respDealQuotation(Object quotationObject, Object resultObject) {

            }

            @Override
            public void respTradeSubmit(Object object) {

            }

            @Override
            public void respSimulateTradeDetail(Object object) {

            }

            @Override
            public void respTradeUnCompliteList(Object object) {

            }

            @Override
            public void respSimulateLogin() {


            }

            @Override
            public void respSimulateProductList(Object model) {

            }

            @Override
            public void respKYCQuery(Object object) {

            }

            @Override
            public void respSimulateProductDetail(Object object) {

            }

            @Override
            public void respResultTimeLine(Object object) {


            }

            @Override
            public void respSimulateResultTimeLine(Object object) {

            }

            @Override
            public void respTradeLimit(Object object) {

            }

            @Override
            public void respTradeSubmitFailFor10319(Object object) {

            }

            @Override
            public void respTradeSubmitFailFor10320(Object object) {

            }

            @Override
            public void requestLockAmountSuccess(Object object) {

            }

            @Override
            public void requestLockAmountFailed() {

            }

            @Override
            public void requestSocketHttpFail(String message) {

            }

            @Override
            public void respTradeSubmitFail() {

            }

            @Override
            public void respRealTradeSubmit(Object object) {

            }

            @Override
            public void respRealTradeUnCompliteList(Object object) {

            }

            @Override
            public void respTradeLineTime(Object object, String fromMethodName) {

            }

            @Override
            public void respTradeLineTimeList(Object object, String fromMethodName) {

            }

            @Override
            public void respTradeLineTimeError() {

            }

            // Stores the full product list in ProductModelManager; the object is cast to a raw
            // List and its elements are not checked.
            @Override
            public void respProductAll(Object object) {
                //埋点
                BaseBuried.getInstance().uploadBuried("/ou/product/all",
                        "welcome",
                        BaseBuried.buiriedResponse);
                List list = (List) object;

                ProductModelManager.getInstance().setProductAllList(list);
            }

            @Override
            public void respOneClickClose() {

            }

            @Override
            public void respProductClosed() {

            }
        });
    }

    /**
     * Does nothing until init() has built dealPresent. It passes "1" to both the all-products
     * request and the product-detail request and sends them back to back; the answers arrive
     * through respProductAll and respProductDetail in whatever order the presenter delivers them.
     */
    public void requestProducts() {
        //请求产品列表
        if (dealPresent != null) {
            BaseBuried.getInstance().uploadBuried("/ou/product/all",
                    "welcome",
                    BaseBuried.buiriedRequest,
                    "real");
            BaseBuried.getInstance().uploadBuried("productDetail",
                    "welcome",
                    BaseBuried.buiriedRequest,
                    "real");
            dealPresent.reqProductAll("1");
            dealPresent.reqProductDetail("1", "", "");
        }
    }


    /**
     * Empties productList in place, so any holder of the same list object sees it empty. It also
     * drops the amount list until requestAmountList answers again.
     */
    public void clearLists() {
        if (productList != null && productList.size() > 0) {
            productList.clear();
        }
        amountListModel = null;
    }

    public void setSimulate(boolean simulate) {
        this.simulate = simulate;
    }

    public void setVersionModel(VersionModel versionModel) {
        this.versionModel = versionModel;
    }

    public void setProductList(List productList) {
        this.productList = productList;
    }

    public void setDepositCheckOrderModel(DepositCheckOrderModel depositCheckOrderModel) {
        this.depositCheckOrderModel = depositCheckOrderModel;
    }

    public void setPendingList(List pendingList) {
        this.pendingList = pendingList;
    }

    public void setCallback(InitCacheCallback callback) {
        this.callback = callback;
    }

    public void setLoginReady(boolean loginReady) {
        this.loginReady = loginReady;
    }

    public void setProductDetailReady(boolean productDetailReady) {
        this.productDetailReady = productDetailReady;
    }

    /**
     * Besides storing the country, this at once reruns loadUserSession(false). That sends a
     * balance request when a user entity is stored and otherwise queries the user country.
     */
    public void setSelectedCountry(String selectedCountry) {
        this.selectedCountry = selectedCountry;
        loadUserSession(false);
    }

    public AmountListModel getAmountListModel() {
        return amountListModel;
    }

    public VersionModel getVersionModel() {
        return versionModel;
    }

    public DealInitModel getDealInitModelValue() {
        return dealInitModel;
    }

    /**
     * Never returns null: an empty model is created on first access and then kept.
     */
    public DepositCheckOrderModel getDepositCheckOrderModel() {
        if (depositCheckOrderModel == null) {
            depositCheckOrderModel = new DepositCheckOrderModel();
        }
        return depositCheckOrderModel;
    }

    public List getPendingList() {
        return pendingList;
    }

    /**
     * Returns the token last saved under 'AppFirebaseMessagePushToken', or "" if none, without
     * waiting. Firebase's getToken completes later. Only a successful, non-empty result that
     * differs from the saved one is stored and passed to onSuccess, so onFailed is never called
     * here and an unchanged token triggers no callback.
     */
    public String fetchFirebaseToken(OnCallback onCallback) {
        String token = SPUtils.getUserString("AppFirebaseMessagePushToken", "");
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    String result = task.getResult();
                    if (!TextUtils.isEmpty(result) && !result.equals(token)) {
                        SPUtils.putUserString("AppFirebaseMessagePushToken", result);
                        if (onCallback != null) {
                            onCallback.onSuccess(result);
                        }
                    }
                }
            }
        });
        return token;
    }

    /**
     * Replaces a null list with a new empty ArrayList and keeps it, so the returned list is never
     * null.
     */
    public List getProductList() {
        if (productList == null) {
            productList = new ArrayList();
        }
        return productList;
    }

    /**
     * Must run before loadUserSession, setSelectedCountry or any login or country-query response,
     * because those use dealPresent and dealInitModel without creating them.
     */
    public void init() {
        initDealPresent();
    }

    public boolean isSimulate2() {
        return simulate;
    }

    public boolean isLoginReady() {
        return this.loginReady;
    }


    public boolean isProductDetailReady() {
        return productDetailReady;
    }

    public boolean isProductInit() {
        return productInit;
    }

    public void setProductInit(boolean productInit) {
        this.productInit = productInit;
    }

    /**
     * Start of the start-up sequence. With selectCountry false and a stored user entity, a missing
     * country or language is filled with the INDIA defaults and that user's balance is requested.
     * With selectCountry true or no entity, queryUserCountry runs instead, and initState stays 0
     * on that branch.
     */
    public void loadUserSession(boolean selectCountry) {
        initState = 0;
        UserEntity realEntity = UserManager.getInstance().getUserEntity();
        if (realEntity != null && !selectCountry) {
            boolean haveLangAndCountry = false;
            if (TextUtils.isEmpty(realEntity.getCountry())) {
                //默认印度
                realEntity.setCountry(CountryConstants.INDIA.getCountry());
                haveLangAndCountry = true;
            }
            if (TextUtils.isEmpty(realEntity.getLanguage())) {
                realEntity.setLanguage(CountryConstants.INDIA.getLanguage());
                haveLangAndCountry = true;
            }
            // The flag is true when a default was just filled in. With no demo entity in
            // UserManager, the repaired session is dropped: logout, then a recursive call with
            // true fetches a fresh demo account. The recursion ends because the true branch never
            // reaches this block. Otherwise the repaired entity is saved.
            if (haveLangAndCountry) {
                //没有语言和国家保存一份
                if (UserManager.getInstance().getSimulateEntity() == null) {
                    //没有模拟账号
                    UserManager.getInstance().logout();
                    loadUserSession(true);
                    //埋点
                    BaseBuried.getInstance().uploadBuried("realNoDemo",
                            "welcome",
                            BaseBuried.buiriedResponse);
                    return;
                }
                UserManager.getInstance().saveUserEntity(realEntity);
            }
            // A balance request is now outstanding, so respError may raise initBalanceFail;
            // startTimeBalance is the base for the balance timings.
            initState = 1;
            startTimeBalance = System.currentTimeMillis();
            // Branches on the stored entity's own simulate flag. Only the real path sets
            // 'USER_HAS_LOGIN_BEFORE', both paths upload the instance ids, and the locale switches
            // to the entity's language without waiting for the balance.
            if (realEntity.isSimulate()) {
                BaseBuried.getInstance().uploadBuried("balance",
                        "welcome",
                        BaseBuried.buiriedRequest, "simulation");
                dealPresent.reqSimulateBalance("");
                uploadAppInstanceId();
            } else {
                BaseBuried.getInstance().uploadBuried("balance",
                        "welcome",
                        BaseBuried.buiriedRequest, "real");
                dealPresent.reqBalance("");
                SPUtils.putUserBoolean("USER_HAS_LOGIN_BEFORE", true);
                uploadAppInstanceId();
            }
            Utils.setLocale(MyApplication.getInstance().getApplicationContext(), realEntity.getLanguage());
        } else {
            BaseBuried.getInstance().uploadBuried("login",
                    "welcome",
                    BaseBuried.buiriedRequest);
            queryUserCountry();
        }

    }

    /**
     * Logs in a demo account for an explicitly chosen country and language, with the device UUID
     * as both account number and password. Unlike queryUserCountry, the outcome goes through
     * isSelectCountrySuccess, and a reply missing the language or country is a failure, not a
     * prompt for a country.
     */
    public void loginSimulation(String country, String language) {
        // A local variable, unlike queryUserCountry's startTime field, so each call times its own
        // request.
        long loginStartTime = System.currentTimeMillis();
        tempAccount = Utils.getDeviceUuid();
        RequestLogin requestSimulationInfo = new RequestLogin("", "");
        requestSimulationInfo.setAccountNumber(tempAccount);
        requestSimulationInfo.setPassword(tempAccount);
        requestSimulationInfo.setSource("simulation");

        EventManage.getInstance().eventGP_FB(FacebookSdk.getApplicationContext(), "deal_demo_request");

        MainPresent mainPresent = new MainPresent(new MainContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {
            }

            @Override
            public void responseVersion(Object object) {


            }

            @Override
            public void checkVersionFail(String error) {


            }

            @Override
            public void respLoginFail(String error) {
                if (callback != null) {
                    callback.isSelectCountrySuccess(false, error);
                }
            }

            // A reply that is not a ResponseLogin, has no data, or lacks a language or country
            // ends with initLoginDataFail(""). Otherwise the returned account becomes the stored
            // simulate UserEntity, with the returned password kept as its java token. The language
            // and country come from the reply, not from the method's arguments.
            @Override
            public void respSimulationInfo(Object object) {
                if (callback != null) {
                    callback.addTimeBack("simuLogin", System.currentTimeMillis() - loginStartTime, false);
                }
                if (object instanceof ResponseLogin) {
                    ResponseLogin responseLogin = (ResponseLogin) object;
                    LoginModel loginModel = responseLogin.getData();
                    if (loginModel == null) {
                        if (callback != null) {
                            callback.initLoginDataFail("");
                        }
                        return;
                    }
                    String language = loginModel.getLanguage();
                    String countryLiquidity = loginModel.getCountry();
                    if (TextUtils.isEmpty(language) || TextUtils.isEmpty(countryLiquidity)) {
                        if (callback != null) {
                            callback.initLoginDataFail("");
                        }
                        return;
                    }
                    String mobile = loginModel.getAccountNumber();
                    String password = loginModel.getPassword();
                    String userId = loginModel.getUserId();
                    UserEntity simulateUserEntity = new UserEntity();
                    simulateUserEntity.setJavaToken(password);
                    simulateUserEntity.setMobile(mobile);
                    simulateUserEntity.setUserId(userId);
                    simulateUserEntity.setSimulate(true);
                    simulateUserEntity.setSource(loginModel.getSource());
                    simulateUserEntity.setLanguage(language);
                    simulateUserEntity.setCountry(countryLiquidity);
                    UserManager.getInstance().saveUserEntity(simulateUserEntity);
                    //更新app状态
                    MyApplication.getInstance().onFrontBackChanged(true);
                    EventManage.getInstance().eventFB(FacebookSdk.getApplicationContext(), "new_simulate_demo");
                    EventManage.getInstance().eventGP_FB(FacebookSdk.getApplicationContext(), "deal_demo_request_back_success");
                    //埋点
                    BaseBuried.getInstance().uploadBuried("login",
                            "welcome",
                            BaseBuried.buiriedResponse,
                            userId);
                    //埋点
                    BaseBuried.getInstance().uploadBuried("balance",
                            "welcome",
                            BaseBuried.buiriedResponse, "demo");
                    // The demo balance comes straight from the login reply, with no separate
                    // balance request. An empty amount becomes "0", so "" gives 0.0. It is set on
                    // whatever UserManager returns just after saveUserEntity above.
                    BalanceModel balanceModel = new BalanceModel();
                    //userId
                    balanceModel.setUserId(loginModel.getUserId());
                    //模拟余额
                    balanceModel.setSimulation(loginModel.getSimulationAmount());
                    dealInitModel.setDemoBalanceModel(balanceModel);
                    String demoBalanceDefault = CommonUtil.defaultIfEmpty(balanceModel.getSimulation(), "0");
                    LogUtil.logDebug("request balance:" + demoBalanceDefault);
                    double demoMoney = Double.parseDouble(demoBalanceDefault);
                    UserManager.getInstance().getUserEntity().setSimulateBalance(demoMoney);
                    Utils.setLocale(MyApplication.getInstance().getApplicationContext(), language);
                    if (callback != null) {
                        callback.addTimeBack("simuLoginTotal", System.currentTimeMillis() - loginStartTime, true);
                        // Success is reported before the deep-link, Firebase-token and instance-id
                        // uploads are started.
                        callback.isSelectCountrySuccess(true, "");
                    }
                    // The deep link is sent to the server again only when both the source and the
                    // link were saved earlier.
                    String source = SPUtils.getUserString("deep_link_source", null);
                    String deepLink = SPUtils.getUserString("deepLink", null);
                    if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(deepLink)) {
                        LoginDeepLinkPresenter presenter = new LoginDeepLinkPresenter();
                        presenter.updateDeepLink(source, deepLink);
                    }
                    //拉取Firebase推送的token
                    refreshFirebaseToken();
                    //上传AppFlyerId GMId
                    uploadAppInstanceId();
                } else {
                    if (callback != null) {
                        callback.initLoginDataFail("");
                    }
                }
            }

            @Override
            public void tokenInvalid() {
                LogUtil.logDebug("token invalid by init----");
            }

        });
        // These fields are filled after the view is built but before sending. 'deep_link_source'
        // goes to userSource and 'deepLink' to userAdsChannel, and either may be null.
        String gpCpId = SPUtils.getUserString("deep_link_source", null);
        String tsSubId = SPUtils.getUserString("deepLink", null);
        String gpGclId = SPUtils.getUserString("GP_GCLID", "");
        requestSimulationInfo.setUserAdsChannel(tsSubId);
        requestSimulationInfo.setUserSource(gpCpId);
        // A gclid saved under 'GP_GCLID' wins and is tagged "GP". Only when that one is empty is
        // 'deepLinkSub1' tried, tagged "AF". With neither, no gclid fields are set.
        if (!TextUtils.isEmpty(gpGclId)) {
            requestSimulationInfo.setGclId(gpGclId);
            requestSimulationInfo.setGclidSource("GP");
        } else {
            String afGclId = SPUtils.getUserString("deepLinkSub1", "");
            if (!TextUtils.isEmpty(afGclId)) {
                requestSimulationInfo.setGclId(afGclId);
                requestSimulationInfo.setGclidSource("AF");
            }
        }
        String gaId = Utils.getUserAdId();
        if (!TextUtils.isEmpty(gaId)) {
            requestSimulationInfo.setGaid(gaId);
        }
        // Country and language are set only when non-empty, so empty arguments leave those request
        // fields unset.
        if (!TextUtils.isEmpty(country)) {
            requestSimulationInfo.setCountry(country);
        }
        if (!TextUtils.isEmpty(language)) {
            requestSimulationInfo.setLanguage(language);
        }
        // Sent to /ou/user/userLogin. queryUserCountry builds the same request without country or
        // language and sends it to /ou/user/queryUserCountry.
        String requestUrl = NetworkAPIConstant.apiBaseUrl + "/ou/user/userLogin";

        BaseBuried.getInstance().uploadBuried(requestUrl, "welcome", BaseBuried.buiriedRequest, "");
        mainPresent.querySimulationInfo(requestUrl, requestSimulationInfo);
    }

    /**
     * Logs in a demo account keyed by the device UUID without naming a country. A reply with no
     * data, or without a language or country, calls showCountryDialog instead of failing. A failed
     * request goes to initLoginDataFail with the error text, and a complete reply ends with
     * initComplete(true).
     */
    public void queryUserCountry() {
        startTime = System.currentTimeMillis();
        tempAccount = Utils.getDeviceUuid();
        RequestLogin requestSimulationInfo = new RequestLogin("", "");
        requestSimulationInfo.setAccountNumber(tempAccount);
        requestSimulationInfo.setPassword(tempAccount);
        requestSimulationInfo.setSource("simulation");


        EventManage.getInstance().eventGP_FB(FacebookSdk.getApplicationContext(), "deal_demo_request");

        MainPresent mainPresent = new MainPresent(new MainContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {
            }

            @Override
            public void responseVersion(Object object) {


            }

            @Override
            public void checkVersionFail(String error) {


            }

            @Override
            public void respLoginFail(String error) {
                if (callback != null) {
                    callback.initLoginDataFail(error);
                }
            }

            @Override
            public void respSimulationInfo(Object object) {
                // spend is the time from sending to the reply, and realSpend marks the start of
                // local processing. The final 'queryInfoTotal' is processing time plus spend: a
                // reply after 300 ms that takes 20 ms to process reports 320 ms. spend stays 0
                // when callback is null, but then nothing is reported anyway.
                long spend = 0;
                if (callback != null) {
                    spend = System.currentTimeMillis() - startTime;
                    callback.addTimeBack("queryInfo", System.currentTimeMillis() - startTime, false);
                }
                // A reply of any other type ends here with no callback at all.
                if (object instanceof ResponseLogin) {
                    ResponseLogin responseLogin = (ResponseLogin) object;
                    LoginModel loginModel = responseLogin.getData();
                    if (loginModel == null) {
                        if (callback != null) {
                            callback.addTimeBack("queryInfoTotal", System.currentTimeMillis() - startTime, true);
                            callback.showCountryDialog();
                        }
                        return;
                    }
                    String language = loginModel.getLanguage();
                    String countryLiquidity = loginModel.getCountry();
                    if (TextUtils.isEmpty(language) || TextUtils.isEmpty(countryLiquidity)) {
                        if (callback != null) {
                            callback.addTimeBack("queryInfoTotal", System.currentTimeMillis() - startTime, true);
                            callback.showCountryDialog();
                        }
                        return;
                    }
                    long realSpend = System.currentTimeMillis();
                    String mobile = loginModel.getAccountNumber();
                    String password = loginModel.getPassword();
                    String userId = loginModel.getUserId();
                    UserEntity simulateUserEntity = new UserEntity();
                    simulateUserEntity.setJavaToken(password);
                    simulateUserEntity.setMobile(mobile);
                    simulateUserEntity.setUserId(userId);
                    simulateUserEntity.setSimulate(true);
                    simulateUserEntity.setLanguage(language);
                    simulateUserEntity.setCountry(countryLiquidity);
                    simulateUserEntity.setSource(loginModel.getSource());
                    UserManager.getInstance().saveUserEntity(simulateUserEntity);
                    //更新app状态
                    MyApplication.getInstance().onFrontBackChanged(true);
                    EventManage.getInstance().eventFB(FacebookSdk.getApplicationContext(), "new_simulate_demo");
                    EventManage.getInstance().eventGP_FB(FacebookSdk.getApplicationContext(), "deal_demo_request_back_success");
                    //埋点
                    BaseBuried.getInstance().uploadBuried("login",
                            "welcome",
                            BaseBuried.buiriedResponse,
                            userId);
                    BalanceModel balanceModel = new BalanceModel();
                    //userId
                    balanceModel.setUserId(loginModel.getUserId());
                    //模拟余额
                    balanceModel.setSimulation(loginModel.getSimulationAmount());
                    dealInitModel.setDemoBalanceModel(balanceModel);
                    String demoBalanceDefault = CommonUtil.defaultIfEmpty(balanceModel.getSimulation(), "0");
                    LogUtil.logDebug("request balance:" + demoBalanceDefault);
                    double demoMoney = Double.parseDouble(demoBalanceDefault);
                    UserManager.getInstance().getUserEntity().setSimulateBalance(demoMoney);
                    Utils.setLocale(MyApplication.getInstance().getApplicationContext(), language);
                    // Reported before the deep-link, Firebase-token and instance-id uploads are
                    // started.
                    if (callback != null) {
                        callback.addTimeBack("queryInfoTotal", System.currentTimeMillis() - realSpend + spend, true);
                        callback.initComplete(true);
                    }
                    String source = SPUtils.getUserString("deep_link_source", null);
                    String deepLink = SPUtils.getUserString("deepLink", null);
                    if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(deepLink)) {
                        LoginDeepLinkPresenter presenter = new LoginDeepLinkPresenter();
                        presenter.updateDeepLink(source, deepLink);
                    }
                    //拉取Firebase推送的token
                    refreshFirebaseToken();
                    //上传AppFlyerId GMId
                    uploadAppInstanceId();
                }
            }

            @Override
            public void tokenInvalid() {
                LogUtil.logDebug("token invalid by init----");
            }

        });
        // Fills the same deep-link, gclid and advertising-id fields as loginSimulation, with "GP"
        // preferred over "AF".
        String gpCpId = SPUtils.getUserString("deep_link_source", null);
        String tsSubId = SPUtils.getUserString("deepLink", null);
        String gpGclId = SPUtils.getUserString("GP_GCLID", "");
        requestSimulationInfo.setUserAdsChannel(tsSubId);
        requestSimulationInfo.setUserSource(gpCpId);
        if (!TextUtils.isEmpty(gpGclId)) {
            requestSimulationInfo.setGclId(gpGclId);
            requestSimulationInfo.setGclidSource("GP");
        } else {
            String afGclId = SPUtils.getUserString("deepLinkSub1", "");
            if (!TextUtils.isEmpty(afGclId)) {
                requestSimulationInfo.setGclId(afGclId);
                requestSimulationInfo.setGclidSource("AF");
            }
        }
        String gaId = Utils.getUserAdId();
        if (!TextUtils.isEmpty(gaId)) {
            requestSimulationInfo.setGaid(gaId);
        }
        String requestUrl = NetworkAPIConstant.apiBaseUrl + "/ou/user/queryUserCountry";

        BaseBuried.getInstance().uploadBuried(requestUrl, "welcome", BaseBuried.buiriedRequest, "");
        mainPresent.querySimulationInfo(requestUrl, requestSimulationInfo);
    }

    /**
     * Sets initState to 1 before checking dealPresent. Unlike loadUserSession, a missing user
     * entity is treated as demo and the simulated balance is requested. Results arrive in
     * respSimulateBalance or respBalance, and both end with initComplete(false).
     */
    public void refreshBalance() {
        initState = 1;
        if (dealPresent != null) {
            if (UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate()) {
                BaseBuried.getInstance().uploadBuried("balance",
                        "welcome",
                        BaseBuried.buiriedRequest, "simulation");
                dealPresent.reqSimulateBalance("");
            } else {
                BaseBuried.getInstance().uploadBuried("balance",
                        "welcome",
                        BaseBuried.buiriedRequest, "real");
                dealPresent.reqBalance("");
            }
        }
    }

    /**
     * Start-up listener given to setCallback; every call to it comes from a presenter view
     * callback in this class.
     */
    public interface InitCacheCallback {
        /**
         * loginSimulation passes an empty message when its reply is unusable; queryUserCountry
         * passes the error text when its request fails.
         */
        void initLoginDataFail(String error);

        /**
         * Raised for real or demo balance failures, and by respError while initState is 1.
         */
        void initBalanceFail(String error);

        void initProductDetailFail(String error);

        /**
         * Passed false after a balance response and true after queryUserCountry has stored a demo
         * account.
         */
        void initComplete(boolean simulate);

        /**
         * tag names the step, such as 'balanceT' or 'queryInfo', and time is in milliseconds; log
         * is true only for the final total of each step.
         */
        void addTimeBack(String tag, long time, boolean log);

        /**
         * Called by queryUserCountry when the reply has no data, language or country.
         */
        void showCountryDialog();

        /**
         * Reports only the outcome of loginSimulation.
         */
        void isSelectCountrySuccess(boolean success, String error);
    }

    /**
     * Builds a new DepositePresent on each call and asks for the amount list. Only respAmountList
     * does anything: it stores the model when the reply is an AmountListModel, so an error leaves
     * the previous value in place.
     */
    public void requestAmountList() {
        DepositePresent depositePresent = new DepositePresent(new DepositeContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void respBalance(Object object) {


            }

            @Override
            public void respAmountListError() {


            }

            @Override
            public void respAmountList(Object object) {

                if (object instanceof AmountListModel) {
                    AmountListModel amountListModel = (AmountListModel) object;
                    // InitCache.this is needed because the local variable has the same name as the
                    // field.
                    InitCache.this.amountListModel = amountListModel;
                }
            }

            @Override
            public void respPaytmInfo(Object object) {


            }

            @Override
            public void respProcess(Object object) {


            }

            @Override
            public void respDepositType(Object object) {


            }

            @Override
            public void tokenInvalid() {
                LogUtil.logDebug("token invalid by init 999");
            }

            @Override
            public void respDepositLimit(Object object) {


            }

            @Override
            public void respDepositPayTM(Object object) {


            }

            @Override
            public void respPayTMInfoState(Object object, String paymentStatus, String errorMessage) {
            }

            @Override
            public void respFundTradeDeposite(Object object) {


            }

            @Override
            public void respPayTMInfo(Object object) {


            }

            @Override
            public void respPayTMError(Object object) {


            }

            @Override
            public void respPayConfig(Object object) {


            }


        });
        depositePresent.reqAmountList();
    }


}
