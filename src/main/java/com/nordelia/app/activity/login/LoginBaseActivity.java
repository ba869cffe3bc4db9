/*
 * Base activity for the login and registration screens. It sends login requests through
 * LoginPresent, receives the replies through the LoginContract.View callbacks, stores the
 * signed-in user, and then opens the main screen, restarts the app or returns a result to a
 * deposit caller. The Facebook path runs facebookRegister's callback, a profile lookup,
 * checkFbBindStatus (for subclasses), doRequestLogin and requestLoginData. If the reply marks a
 * button-started account as unverified, a web OAuth dialog opens and its token comes back through
 * fbVerifyLogic and requestFBUpdate. Shared fields carry state between these steps: fbRequestLogin
 * is reused for the update call, faceBookName ends up in the saved user, and currentType and
 * depositType pick event names and the exit route.
 */
package com.nordelia.app.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.WelcomeActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.other.GuruNotificationManager;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.LoginModel;
import com.nordelia.app.entity.model.RegisterModel;
import com.nordelia.app.entity.model.User;
import com.nordelia.app.entity.model.UserRequest;
import com.nordelia.app.entity.request.RequestLogin;
import com.nordelia.app.entity.response.FunctionUserGroup;
import com.nordelia.app.entity.response.ResponseLogin;
import com.nordelia.app.helper.GetUserCallback;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.socket.SocketManage;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.easythread.EasyThread;
import com.nordelia.app.view.dialog.DialogRegisterAccept;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录注册基类
 */
public abstract class LoginBaseActivity extends BaseNewActivity implements LoginContract.View {
    protected static final String EMAIL = "email";
    protected LoginPresent present;
    /**
     * Starts as LOGIN, but initView replaces it with LOGIN when USER_HAS_LOGIN_BEFORE is true and
     * REGISTER otherwise. It picks buried event names in requestLoginData and respLogin, and it is
     * the login type passed on for non-Facebook login responses.
     */
    protected int currentType = LOGIN;
    protected static final int LOGIN = 0;
    protected static final int REGISTER = 1;
    /**
     * Sent as the content of the back event in onHandleOnBackPressed; it is protected so a
     * subclass can label which screen the user left.
     */
    protected String backContent = "phone_back";
    protected boolean isFirstEmailInput = true;
    protected boolean isFirstPwdInput = true;
    protected boolean flag = true;

    /**
     * Filled by the profile lookup in fbCallbackSuccessByToken and copied into the saved user's
     * name; respRegist empties it.
     */
    protected String faceBookName;
    /**
     * Last request built by doRequestLogin; fbVerifyLogic reuses this same object for the update
     * call after the web dialog.
     */
    protected RequestLogin fbRequestLogin;
    /**
     * callServers acts only while this holds its default value.
     */
    protected String accountType = "freshchat";
    /**
     * 邮箱后缀
     */
    protected String[] emailEnd = {"@gmail.com", "@hotmail.com", "@yahoo.com", "@outlook.com", "@live.com", "@rediffmail.com", "@rocketmail.com"};
    protected List<String> emailList;
    protected QuickAdapter<String> emailAdapter;
    protected EasyThread easyThread;

    private DialogRegisterAccept dialogRegisterAccept;
    /**
     * Checked together with isVerifyed in respLogin to decide on the web dialog; fbVerifyLogic
     * resets it.
     */
    protected boolean isFBClick = false;
    /**
     * Holds the DEPOSIT_TO_LOGIN extra. When it equals that same string, a successful login
     * returns RESULT_OK to the caller instead of opening the main screen.
     */
    protected String depositType;
    /**
     * Set in doRequestLogin from EventManage.getFireBaseId and sent with the request when not
     * empty.
     */
    protected String appFireBasePId;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Any exception here is caught and reported as a ui init error, so the screen stays open
        // with whatever was set up before the failure. callbackManager stays null if
        // facebookRegister was not reached.
        try {
            present = new LoginPresent(this);
            present.cancelExistRequest(ResponseLogin.class);
            facebookRegister();
            currentType = SPUtils.getUserBoolean("USER_HAS_LOGIN_BEFORE", false) ? LOGIN : REGISTER;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                depositType = bundle.getString("DEPOSIT_TO_LOGIN");
            }
            EventManage.getInstance().refreshFireBaseInstanceId(MyApplication.getInstance().getApplicationContext());
            EventManage.getInstance().eventFB(this, "login_or_register");
            EventManage.getInstance().eventGP_FB(this, "register_open");
        } catch (Exception e) {
            String localizedMessage = e.getLocalizedMessage();
            BaseBuried.getInstance().uploadBuried("login", "login", BaseBuried.buiriedLoadComplete, "ui init error:" + localizedMessage);
        }
    }

    /**
     * Sets result code 137 with the bonus amount as the bonus extra; the callers finish the
     * activity right after.
     */
    private void forResult(String bonus) {
        Intent intent = new Intent();
        intent.putExtra("bonus", bonus);
        setResult(137, intent);
    }

    /**
     * Posts an EventResultBean with code 3002 and an empty payload on the default EventBus as a
     * normal, non-sticky post.
     */
    public void sendLoginSuccessEvent() {
        EventResultBean<Object> objectEventResultBean = new EventResultBean<>(new Object(), 3002);
        EventBus.getDefault().post(objectEventResultBean);
    }


    //点击输入框外部时隐藏软键盘
    @Override
    public boolean coverDispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN and only when isShouldHideInput says the touch is outside the
        // focused view; the event is passed on either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.coverDispatchTouchEvent(ev);
    }

    @Override
    public void startActivity(Intent intent) {
        // A failure to start an activity is passed to firebaseCrashlytics instead of propagating;
        // this also covers the startActivity calls in saveLoginInfo and saveRegistInfo.
        try {
            super.startActivity(intent);
        }catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    //注册、登录成功处理数据
    private boolean saveLoginInfo(String mobile, String javaToken, String userId, String email, long registTimestamp, int loginType, String source, String language, String country) {


        // Builds and saves a fresh UserEntity from the server reply, then decides where to go. It
        // returns true when navigation is already settled (app restart, main screen relaunched for
        // a new language, or RESULT_OK for a deposit caller). It returns false when it opened the
        // main screen itself. respLogin finishes in both cases but attaches the bonus result only
        // on false.
        closeLoader();
        EventManage.getInstance().eventFB(this, "login_success");
        String googleToken = getGPToken(new OnCallback() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFailed(Object msg) {

            }
        });

        // Read before the new entity is saved, so the comparison below uses the country and
        // language from before this login.
        UserEntity userEntity = UserManager.getInstance().getSimulateEntity();
        String oldLanguage = userEntity.getLanguage();
        String oldCountry = userEntity.getCountry();

        UserEntity user = new UserEntity();
        user.setMobile(mobile);
        user.setUserId(userId);
        user.setJavaToken(javaToken);
        // With no email, the mobile value is stored in the email field instead.
        if (!TextUtils.isEmpty(email)) {
            user.setEmail(email);
        } else {
            user.setEmail(mobile);
        }
        user.setSource(source);
        // A timestamp of zero or less is treated as absent and is not set on the entity.
        if (registTimestamp > 0) {
            user.setRegistTimestamp(registTimestamp);
        }
        if (!TextUtils.isEmpty(faceBookName)) {
            user.setName(faceBookName);
        }
        user.setGoogleToken(googleToken);
        user.setSimulate(false);
        user.setLanguage(language);
        user.setCountry(country);

        UserManager.getInstance().saveUserEntity(user);
        UserManager.getInstance().saveUserEntityNearby(user);

        MyApplication.getInstance().onFrontBackChanged(true);
        if (!TextUtils.isEmpty(faceBookName)) {
            BaseBuried.getInstance().uploadBuried("fb_login", "login", BaseBuried.buiriedResponse);
        }
        if (loginType == 1) {//注册成功
            BaseBuried.getInstance().uploadBuried("register_success", "GPEvent", BaseBuried.buiriedRequest, mobile);
            EventManage.getInstance().eventFB(this, "fb_mobile_complete_registration");
            EventManage.getInstance().eventGP_FB(this, "register_success");
        } else {
            BaseBuried.getInstance().uploadBuried("login_success", "GPEvent", BaseBuried.buiriedRequest, mobile);
            EventManage.getInstance().eventFB(this, "login_success");
        }


        //国家金额处理
        boolean isRefresh = false;
        String currency = "";
        String currencyBrazil = "";
        if (CountryConstants.BRAZIL.getCountry().equals(country)) {
            currency = getResources().getString(R.string.tv_brazil_currency);
            currencyBrazil = CountryConstants.BRAZIL.getCountry();
            isRefresh = true;
        } else {
            currency = getResources().getString(R.string.tv_indian_currency);
            currencyBrazil = CountryConstants.INDIA.getCountry();
        }
        CountryFormatUtils.getInstance().setCurrencyFormat(currency, currencyBrazil, isRefresh);

        // Both values must be present for the comparison, and a changed country wins over a
        // changed language. A new country restarts the whole app; a new language in the same
        // country applies the locale and starts NewMainActivity as a new task with
        // changeCountryLanguage set. Either way the server calls and the success event below are
        // skipped.
        if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(language)) {
            if (!country.equals(oldCountry)) {//国家不一致则重启应用
                BaseBuried.getInstance().uploadBuried("restartApp", "login", BaseBuried.buiriedLoadStart, "oldC:" + oldCountry + ";newC:" + country);
                restartApp();
                return true;
            } else if (!language.equals(oldLanguage)) {//相同国家，更换不同语言
                Utils.setLocale(MyApplication.getInstance().getApplicationContext(), language);
                Bundle bundle = new Bundle();
                bundle.putBoolean("changeCountryLanguage", true);
                startNewTaskActivity(NewMainActivity.class, bundle);
                return true;
            }
        }

        callServers();
        sendLoginSuccessEvent();
        // When opened from the deposit flow, the caller gets RESULT_OK and the activity is
        // finished by respLogin.
        if (!TextUtils.isEmpty(depositType) && depositType.equals("DEPOSIT_TO_LOGIN")) {
            setResult(RESULT_OK, new Intent());
            return true;
        } else {
            GuruNotificationManager.getInstance().setNeedShowNotificationDialog(true);
            // The main screen opens on tab position 2 with the login flag, in a new task.
            Intent intent = new Intent(LoginBaseActivity.this, NewMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putInt("tabPosition", 2);
            bundle.putBoolean("login", true);
            intent.putExtras(bundle);
            startActivity(intent);
            return false;
        }

    }

    //注册成功处理数据
    private void saveRegistInfo(String mobile, String javaToken, String userId, String email, long registTimestamp, String source, String language, String country) {
        // Registration counterpart of saveLoginInfo. It saves the same entity fields but skips the
        // country and language comparison and the currency setup. It also clears
        // input_amount_select, always reports registration events, and finishes the activity
        // itself in the deposit case.
        closeLoader();
        String googleToken = getGPToken(new OnCallback() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFailed(Object msg) {

            }
        });
        UserEntity user = new UserEntity();
        user.setMobile(mobile);
        user.setUserId(userId);
        user.setJavaToken(javaToken);
        if (!TextUtils.isEmpty(email)) {
            user.setEmail(email);
        } else {
            user.setEmail(mobile);
        }
        user.setSource(source);
        if (registTimestamp > 0) {
            user.setRegistTimestamp(registTimestamp);
        }
        if (!TextUtils.isEmpty(faceBookName)) {
            user.setName(faceBookName);
        }
        user.setGoogleToken(googleToken);
        user.setSimulate(false);
        user.setCountry(country);
        user.setLanguage(language);
        UserManager.getInstance().saveUserEntity(user);
        UserManager.getInstance().saveUserEntityNearby(user);
        MyApplication.getInstance().onFrontBackChanged(true);
        callServers();
        SPUtils.putUserString("input_amount_select", "");
        sendLoginSuccessEvent();
        if (!TextUtils.isEmpty(faceBookName)) {
            BaseBuried.getInstance().uploadBuried("fb_login", "login", BaseBuried.buiriedResponse);
        }
        BaseBuried.getInstance().uploadBuried("register_success", "GPEvent", BaseBuried.buiriedRequest, mobile);
        EventManage.getInstance().eventFB(this, "fb_mobile_complete_registration");
        EventManage.getInstance().eventGP_FB(this, "register_success");
        if (!TextUtils.isEmpty(depositType) && depositType.equals("DEPOSIT_TO_LOGIN")) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            GuruNotificationManager.getInstance().setNeedShowNotificationDialog(true);
            Intent intent = new Intent(LoginBaseActivity.this, NewMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putInt("tabPosition", 2);
            bundle.putBoolean("login", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    //登陆注册成功后调用
    private void callServers() {
        // Runs after every successful save; any other account type makes it a no-op.
        if ("freshchat".equals(accountType)) {
            callFreshChart();
        }
    }

    /**
     * Logs the Contact event only when a user entity is stored; any exception goes to
     * firebaseCrashlytics instead of interrupting the login.
     */
    private void callFreshChart() {
        try {
            if (UserManager.getInstance().getUserEntity() != null) {
                EventManage.getInstance().eventFB(this, "Contact");
            }
        }catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Request 89 with result 132 is the return from the web dialog opened by intentToFBWeb and is
     * handled by fbVerifyLogic alone. Every other result goes to the CallbackManager, which drives
     * the callbacks registered in facebookRegister. Request codes 2454 and 2455 returning
     * RESULT_OK also pass RESULT_OK to this activity's caller and close it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 89 && resultCode == 132) {//web fb
            LogUtil.logDebug("web fb back, start login");
            fbVerifyLogic(data);
            return;
        }
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else {
            showToast(getResources().getString(R.string.tv_facebook_login_error));
        }
        if ((requestCode == 2454 || requestCode == 2455) && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Swallows any exception from the toast helper, so a failed toast cannot break result
     * handling.
     */
    private void showToast(String string) {
        try {
            ToastUtils.getInstance().showErrorToastSimple(string);
        } catch (Exception e) {

        }
    }

    /**
     * Created in facebookRegister during initView; if initView failed before that, it stays null
     * and onActivityResult shows the error toast instead.
     */
    protected CallbackManager callbackManager;

    /**
     * Second step of the web verification path: takes the access_token extra from the web view and
     * sends it with the request kept in fbRequestLogin. A null intent or empty token only closes
     * loading. isFBClick is cleared first so the response cannot open the web dialog again from
     * respLogin.
     */
    private void fbVerifyLogic(Intent data) {
        isFBClick = false;
        if (data == null) {
            closeLoading();
            return;
        }
        String access_token = data.getStringExtra("access_token");
        LogUtil.logDebug("web access token:" + !TextUtils.isEmpty(access_token));
        if (TextUtils.isEmpty(access_token)) {
            closeLoading();
            return;
        }
        showLoader(getAppSource().getString(R.string.tv_loggin_in));
        if (fbRequestLogin == null) {
            return;
        }
        // The request id and URL of the reused login request are overwritten before the token and
        // ad id are attached.
        fbRequestLogin.setReqId(NetworkAPIConstant.getSocializeApi().e);
        fbRequestLogin.setReqUrl(NetworkAPIConstant.getSocializeApi().e);
        fbRequestLogin.setAccess_token(access_token);
        String userAdId = Utils.getUserAdId();
        if(!TextUtils.isEmpty(userAdId)) {
            fbRequestLogin.setGaid(userAdId);
        }
        requestFBUpdate(fbRequestLogin);
    }

    /*************************************************
     * 注册Facebook授权回调监听
     ************************************************/
    private void facebookRegister() {
        // Creates the CallbackManager and registers one callback with LoginManager; results reach
        // it only through callbackManager.onActivityResult in onActivityResult. Success starts the
        // profile lookup. Cancel and error close loading, show a message 500 ms later, and then
        // notify the subclass hook with the stored user's id.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            accessToken.isExpired();
        }
        callbackManager = CallbackManager.Factory.create();
        //Callback registration
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Starts the profile lookup first. facebookCallSuccess receives the user id from
                // the access token, not the token string, and is skipped when the result or token
                // is null.
                EventManage.getInstance().eventGP(LoginBaseActivity.this, "FB_login_success");
                showLoadingView(false);
                fbCallbackSuccess(loginResult);
                if (loginResult != null && loginResult.getAccessToken() != null) {
                    String token = loginResult.getAccessToken().getUserId();
                    facebookCallSuccess(token);
                }
            }

            @Override
            public void onCancel() {
                // The return here leaves onCancel entirely, so for a finishing or destroyed
                // activity the subclass hook and the cancel event below do not run either.
                try {
                    if (isActivityIsRecycling()) {
                        return;
                    }
                    showLoadingView(false);
                    // While the register-accept dialog is showing, the message is drawn into the
                    // dialog's decor view so it appears over the dialog; otherwise a plain toast
                    // is used.
                    if (dialogRegisterAccept != null && dialogRegisterAccept.isShowing()) {
                        dialogRegisterAccept.cancelLoading();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance();
                                ToastUtils.showErrorInGroup((ViewGroup) dialogRegisterAccept.getWindow().getDecorView(), MyApplication.getInstance().getResources().getString(R.string.tv_facebook_login_canceled));
                            }
                        }, 500);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_facebook_login_canceled));
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                }
                // The hook is skipped when no user entity is stored.
                if (UserManager.getInstance().getUserEntity() != null) {
                    String userId = UserManager.getInstance().getUserEntity().getUserId();
                    facebookCallCancel(userId);
                }
                EventManage.getInstance().eventGP_FB(LoginBaseActivity.this, "FB_login_cancel");
            }

            @Override
            public void onError(FacebookException exception) {
                // Same flow as onCancel with the error message; the early return here also skips
                // facebookCallError and the fail event.
                try {
                    if (isActivityIsRecycling()) {
                        return;
                    }
                    showLoadingView(false);
                    if (dialogRegisterAccept != null && dialogRegisterAccept.isShowing()) {
                        dialogRegisterAccept.cancelLoading();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance();
                                ToastUtils.showErrorInGroup((ViewGroup) dialogRegisterAccept.getWindow().getDecorView(), MyApplication.getInstance().getResources().getString(R.string.tv_facebook_login_error));
                            }
                        }, 500);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_facebook_login_error));
                            }
                        }, 500);
                    }
                } catch (Exception e) {

                }
                if (UserManager.getInstance().getUserEntity() != null) {
                    String userId = UserManager.getInstance().getUserEntity().getUserId();
                    facebookCallError(userId);
                }
                EventManage.getInstance().eventGP_FB(LoginBaseActivity.this, "FB_login_fail");
            }
        });
    }

    //cancel facebook
    protected abstract void facebookCallCancel(String userId);

    //facebook authorized fail
    protected abstract void facebookCallError(String userId);

    //facebook authorized success
    protected abstract void facebookCallSuccess(String token);

    /**
     * facebook 授权成功，获取用户信息
     *
     * @param loginResult
     */
    public void fbCallbackSuccess(final LoginResult loginResult) {
        // Takes the token string from the login result and hands it on; the loader is shown here
        // and again in fbCallbackSuccessByToken.
        showLoader(getAppSource().getString(R.string.tv_loggin_in));
        String token = loginResult.getAccessToken().getToken();
        fbCallbackSuccessByToken(token);

    }
    /**
     * Fetches the profile with UserRequest. Replies that arrive after the activity is finishing or
     * destroyed are ignored, and a null user is reported as a network error. Otherwise the name is
     * stored in faceBookName and checkFbBindStatus is called with the token as accountNo and the
     * profile id as passWord.
     */
    public void fbCallbackSuccessByToken(final String token) {
        showLoader(getAppSource().getString(R.string.tv_loggin_in));
        UserRequest.makeUserRequest(new GetUserCallback(new GetUserCallback.IGetUserResponse() {
            @Override
            public void onCompleted(User user) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                if (user == null) {
                    closeLoader();
                    BaseBuried.getInstance().uploadBuried("facebook_info", "login", BaseBuried.buiriedResponse, "error:user is null");
                    ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
                    return;
                }
                faceBookName = user.getName();
                String email = user.getEmail();
                String id = user.getId();
                String url = user.getPicture().toString();
                // Only the returned value is used; both callbacks are empty.
                String googleToken = getGPToken(new OnCallback() {
                    @Override
                    public void onSuccess(Object object) {

                    }

                    @Override
                    public void onFailed(Object errorObject) {

                    }
                });
                String userAdId = Utils.getUserAdId();
                checkFbBindStatus("facebook", token, googleToken, id, email, user.getName(), url, userAdId);
            }
        }).getCallback());
    }

    /**
     * Empty in this class, so the Facebook flow stops after the profile lookup unless a subclass
     * overrides this.
     */
    public void checkFbBindStatus(String accountType, String accountNo, String googleToken, String passWord, String email, String userName, String imgUrl, String adId) {
    }

    /**
     * Builds the login request with webSocketUrl as both request id and URL. It attaches the
     * simulate user's id as demo user id and the instance id when present, keeps the request in
     * fbRequestLogin for fbVerifyLogic, and sends it with isFacebook true.
     */
    public void doRequestLogin(final String source, final String password, final String googleToken,
                               final String accountNumber,
                               final String email, final String name, final String headIconUrl,
                               final String gaid) {
        RequestLogin request = new RequestLogin(NetworkAPIConstant.getSocializeApi().webSocketUrl,
                NetworkAPIConstant.getSocializeApi().webSocketUrl);
        request.setSource(source);
        request.setPassword(password);
        request.setGoogleToken(googleToken);
        request.setAccountNumber(accountNumber);
        request.setEmail(email);
        request.setName(name);
        request.setHeadIconUrl(headIconUrl);
        if (!TextUtils.isEmpty(gaid)) {
            request.setGaid(gaid);
        }
        UserEntity simulateUser = UserManager.getInstance().getSimulateEntity();
        if (simulateUser != null) {
            request.setDemoUserId(simulateUser.getUserId());
        }
        appFireBasePId = EventManage.getInstance().getFireBaseId();
        if (!TextUtils.isEmpty(appFireBasePId)) {
            request.setAppInstanceId(appFireBasePId);
            // The instance id is also saved under AppGPInstanceId.
            SPUtils.putString("AppGPInstanceId", appFireBasePId);
        }
        SPUtils.putString("AppSaveEventVersion", "3.4.4.1");
        fbRequestLogin = request;
        requestLoginData(request, true);
    }

    /**
     * Removes every sticky event on the default EventBus, unregisters this activity and marks the
     * application not ready before the super call.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().setReady(false);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听点击返回
     */
    @Override
    public void onHandleOnBackPressed() {
        // Reports the back press with backContent and closes the screen.
        BaseBuried.getInstance().uploadBuried("back", "login", BaseBuried.buiriedClick, backContent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 重启应用
     */
    protected void restartApp() {
        // Tears down shared state before relaunching. It clears InitCache lists, detaches both
        // socket callbacks before forceClose so the closing socket has none to call, and starts
        // WelcomeActivity as a new task. It then finishes every activity in activityStack that is
        // not already finishing.
        InitCache.getInstance().clearLists();
        SocketManage.getInstance().setCallback(null);
        SocketManage.getInstance().setTestCallback(null);
        String reason = "restart_app";
        SocketManage.getInstance().forceClose(reason);
        UserManager.getInstance().getUserEntity();
        startNewTaskActivity(WelcomeActivity.class, null);

        List<Activity> activities = MyApplication.activityStack;
        if (activities == null || activities.size() <= 0) {
            return;
        }
        for (Activity activity : activities) {
            if (activity.isFinishing()) {
                continue;
            }
            activity.finish();
        }
    }

    /**
     * Returns an empty string when the input passes, or the message for the first failing check.
     * Spaces are removed first, so " a b " is checked as "ab". Order matters: for example, an
     * input without "@" that passes the earlier checks gets the no-tag message, and the length
     * limits of 5 to 60 are applied only after the format checks.
     */
    protected String checkEmail(String input) {
        String accStr = input.replace(" ", "");
        String name = "";
        if (accStr == null || "".equals(accStr)) {
            name = getAppSource().getString(R.string.tv_email_input);
        } else if (Utils.containsAccentedChars(accStr)) {//email检测不允许输入任意重音符
            name = getAppSource().getString(R.string.tv_email_format_invalid_2);
        } else if (accStr.length() > 0 && !Utils.startsWithAlphanumeric(accStr)) {
            name = getAppSource().getString(R.string.tv_email_first_chart_invalid);
        } else if (!accStr.contains("@")) {
            name = getAppSource().getString(R.string.tv_email_format_no_tag);
        } else if (!Utils.hasSingleAtSign(accStr)) {
            name = getAppSource().getString(R.string.tv_email_format_invalid_3);
        } else if (!Utils.isValidEmailLocalPart(accStr)) {
            name = getAppSource().getString(R.string.tv_email_format_invalid);
        } else if (accStr.length() < 5 || accStr.length() > 60) {
            name = getAppSource().getString(R.string.tv_email_length_error);
        } else if (!Utils.isValidEmailDomain(accStr)) {//域名无效
            name = getAppSource().getString(R.string.tv_email_format_invalid_3);
        }

        return name;
    }

    /**
     * Opens WebViewCommonActivity with the given url and the fixed title Back, through
     * ActivityUtil rather than this class's startActivity override.
     */
    protected void intentToServiceAgree(String url) {
        Intent intent = new Intent(this, WebViewCommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "Back");
        intent.putExtras(bundle);
        ActivityUtil.startActivity(this, intent);
    }

    /**
     * Adds tracking fields to a login request, then hands it to the presenter. checkBonus is "1"
     * when active_bonus_get is true and "0" otherwise. The click id comes from GP_GCLID with
     * source GP, and only when that is empty from deepLinkSub1 with source AF; if both are empty,
     * neither field is set.
     */
    protected void requestLoginData(RequestLogin requestLogin, boolean isFacebook) {
        EventManage.getInstance().eventFB(LoginBaseActivity.this, "login_click");
        String bonusStatus = SPUtils.getUserBoolean("active_bonus_get", false) ? "1" : "0";
        LogUtil.logDebug("bonus status:"+bonusStatus);
        requestLogin.setCheckBonus(bonusStatus);
        String userAdId = Utils.getUserAdId();
        if(!TextUtils.isEmpty(userAdId)) {
            requestLogin.setGaid(userAdId);
        }
        String gclId = SPUtils.getUserString("GP_GCLID", "");
        if (!TextUtils.isEmpty(gclId)) {
            requestLogin.setGclId(gclId);
            requestLogin.setGclidSource("GP");
        } else {
            String deepLinkSub = SPUtils.getUserString("deepLinkSub1", "");
            if (!TextUtils.isEmpty(deepLinkSub)) {
                requestLogin.setGclId(deepLinkSub);
                requestLogin.setGclidSource("AF");
            }
        }
        String accountNumber = requestLogin.getAccountNumber();
        // isFacebook and currentType only choose the buried event name: Facebook register,
        // Facebook login, or log_in.
        if (isFacebook) {
            if (currentType != LOGIN) {
                BaseBuried.getInstance().uploadBuried("facebook_register_send", "login", BaseBuried.buiriedRequest, accountNumber);
            } else {
                BaseBuried.getInstance().uploadBuried("facebook_login_send", "login", BaseBuried.buiriedRequest, accountNumber);
            }
        } else {
            BaseBuried.getInstance().uploadBuried("log_in", "login", BaseBuried.buiriedRequest, accountNumber);
        }
        present.reqLogin(requestLogin);
    }

    protected abstract void requestEmailUnRegister();

    protected abstract void requestFail(String msg);

    protected abstract void requestPwdMoreFail();

    protected abstract void requestError(String msg);

    protected abstract void loginChangePwdSuccessCall(Object o);

    /**
     * Handles a LoginModel reply; other types are ignored. For Facebook, the server's fbLoginType
     * decides how success is counted: "1" gives REGISTER and anything else LOGIN, whatever
     * currentType says. Other sources keep currentType.
     */
    @Override
    public void respLogin(Object o) {
        if (o instanceof LoginModel) {
            LoginModel loginModel = (LoginModel) o;
            if (loginModel == null) {
                return;
            }
            String source = loginModel.getSource();
            String fblogintype = loginModel.getFbLoginType();
            int login_type_final = currentType;
            if ("facebook".equals(source)) {
                if (currentType != LOGIN) {
                    BaseBuried.getInstance().uploadBuried("facebook_register", "login", BaseBuried.buiriedResponse);
                } else {
                    BaseBuried.getInstance().uploadBuried("facebook_login", "login", BaseBuried.buiriedResponse);
                }
                if (!TextUtils.isEmpty(fblogintype) && "1".equals(fblogintype)) {
                    login_type_final = REGISTER;
                } else {
                    login_type_final = LOGIN;
                }
            } else {
                BaseBuried.getInstance().uploadBuried("email_login", "login", BaseBuried.buiriedResponse);
            }
            if (loginModel.getFacebookRegistered() != null && loginModel.getFacebookRegistered().equals("1")) {
                EventManage.getInstance().eventGP_AF(LoginBaseActivity.this, "parameter2");
            }
            String accountNumber = loginModel.getAccountNumber();
            String password = loginModel.getPassword();
            String userId = loginModel.getUserId();
            String email = loginModel.getEmail();
            long registTimestamp = loginModel.getRegistTimestamp();
            String source1 = loginModel.getSource();
            String language = loginModel.getLanguage();
            String country = loginModel.getCountry();
            LogUtil.logDebug("face book source :" + source1);
            // Deep link keys are cleared as soon as a reply arrives, even when the web dialog is
            // opened next.
            clearDeepLink();
            String activity = loginModel.getActivity();

            String isVerifyed = loginModel.getIsVerifyed();
            // A button-started login for an unverified account ("0") saves nothing and opens the
            // web dialog. Otherwise the user is saved and the activity finishes.
            if (isFBClick && "0".equals(isVerifyed)) {
                intentToFBWeb();
            } else {
                SPUtils.putUserBoolean("USER_HAS_LOGIN_BEFORE", true);
                updateFunctionCode(loginModel.getGroupTypeList());
                if (saveLoginInfo(accountNumber, password, userId, email, registTimestamp, login_type_final, source1, language, country)) {
                    finish();
                } else {
                    // The bonus result is set only when saveLoginInfo opened the main screen
                    // itself.
                    if ("1".equals(activity)) {
                        forResult(loginModel.getBonusAmount());
                    }
                    finish();
                }

            }
        }
    }

    /**
     * Only reports the groups and stores nothing. For example, groups (A, x) and (B, y) give
     * "groupInfo:A:x,B:y", an empty list gives "groupInfo:", and null is reported as "groupInfo is
     * null".
     */
    public void updateFunctionCode(List<FunctionUserGroup> groupInfo) {
        if (groupInfo == null) {
            BaseBuried.getInstance().uploadBuried("query_function_group", "login_register", BaseBuried.buiriedResponse, "groupInfo is null");
            return;
        }
        String groupTypes = "";
        for (FunctionUserGroup group : groupInfo) {
            String functionCode = group.getFunctionCode();
            String type = group.getType();
            if ("2001".equals(functionCode)) {

            }
            if (TextUtils.isEmpty(groupTypes)) {
                groupTypes = functionCode + ":" + type;
            } else {
                groupTypes += "," + functionCode + ":" + type;
            }
        }
        BaseBuried.getInstance().uploadBuried("query_function_group", "login_register", BaseBuried.buiriedResponse, "groupInfo:" + groupTypes);
    }

    @Override
    public void respRegist(Object o) {
        // Marks the user as having logged in before, so the next initView starts in LOGIN mode.
        // faceBookName is emptied so an email registration does not keep a name left from an
        // earlier Facebook attempt. Then the user is saved through saveRegistInfo, the bonus
        // result is set optionally, and the activity finishes.
        if (o instanceof RegisterModel) {
            SPUtils.putUserBoolean("USER_HAS_LOGIN_BEFORE", true);
            BaseBuried.getInstance().uploadBuried("email_register", "login", BaseBuried.buiriedResponse);
            EventManage.getInstance().eventGP_AF(LoginBaseActivity.this, "parameter2");
            RegisterModel userDetails = (RegisterModel) o;
            if (userDetails == null) {
                return;
            }
            String accountNumber = userDetails.getAccountNumber();
            String password = userDetails.getPassword();
            String userId = userDetails.getUserId();
            String email = userDetails.getEmail();
            long registTimestamp = userDetails.getRegistTimestamp();
            faceBookName = "";
            String source = userDetails.getSource();
            String country = userDetails.getCountry();
            String language = userDetails.getLanguage();
            updateFunctionCode(userDetails.getGroupTypeList());
            saveRegistInfo(accountNumber, password, userId, email, registTimestamp, source, language, country);
            clearDeepLink();
            if ("1".equals(userDetails.getActivity())) {
                forResult(userDetails.getBonusAmount());
            }
            EventManage.getInstance().eventGP_FB(getApplicationContext(), "register_back_success");
            if (!TextUtils.isEmpty(depositType) && depositType.equals("DEPOSIT_TO_LOGIN")) {
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                finish();
            }

        }

    }

    /**
     * Runs after both login and registration replies; it removes the two deep link keys from user
     * preferences.
     */
    private void clearDeepLink() {
        SPUtils.removeUserKey("deep_link_source");
        SPUtils.removeUserKey("deepLink");
    }

    @Override
    public void respRegisterFail(Object o) {

    }

    @Override
    public void respRech(Object o) {

    }

    @Override
    public void respError(String s) {
        // Every error is logged under the register event name and shown as a generic connection
        // error; the server text s goes only into the buried log.
        BaseBuried.getInstance().uploadBuried("register", "login", BaseBuried.buiriedResponse, "error:" + s);
        ToastUtils.getInstance().showErrorToastSimple(MyApplication.getInstance().getResources().getString( R.string.tv_connect_error));


    }

    @Override
    public void respRecaptchaCheck(boolean res) {

    }

    @Override
    public void respLoginFail(Object o) {

    }

    /**
     * Final step of the web verification path. Unlike respLogin, it does not check isFBClick,
     * clear deep links or report function groups, and it finishes whatever saveLoginInfo returns.
     * fbLoginType "1" counts as REGISTER and anything else as LOGIN.
     */
    @Override
    public void respFBUpdate(Object o) {
        if (o instanceof LoginModel) {//登录
            SPUtils.putUserBoolean("USER_HAS_LOGIN_BEFORE", true);
            BaseBuried.getInstance().uploadBuried("/ou/user/fb/update", "login", BaseBuried.buiriedResponse, "");
            LoginModel loginModel = (LoginModel) o;
            if (loginModel == null) {
                return;
            }
            String accountNumber = loginModel.getAccountNumber();
            String password = loginModel.getPassword();
            String userId = loginModel.getUserId();
            String fbLoginType = loginModel.getFbLoginType();
            long registTimestamp = loginModel.getRegistTimestamp();
            int loginType = REGISTER;
            if (!TextUtils.isEmpty(fbLoginType) && "1".equals(fbLoginType)) {//注册
                loginType = REGISTER;
            } else {
                loginType = LOGIN;
            }
            saveLoginInfo(accountNumber, password, userId, loginModel.getEmail(), registTimestamp, loginType, loginModel.getSource(), loginModel.getLanguage(), loginModel.getCountry());
            finish();
        }
    }

    /*
     * 显示 等待显示对话框
     */

    protected abstract void showLoadingView(boolean flag);

    /**
     * True once the activity is finishing or destroyed; the Facebook cancel and error callbacks
     * use it to skip their work.
     */
    public boolean isActivityIsRecycling() {
        return this.isDestroyed() || this.isFinishing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logInfo("login can see-------------");
    }

    /**
     * Lets the dialog hosting the Facebook button show cancel and error messages; until set, they
     * go to a plain toast.
     */
    public void setDialogRegisterAccept(DialogRegisterAccept dialogRegisterAccept) {
        this.dialogRegisterAccept = dialogRegisterAccept;
    }

    /**
     * Opens the OAuth dialog in WebViewCommonActivity with request code 89, built from the
     * facebook_app_id_old resource with a token response type. onActivityResult expects result 132
     * with an access_token extra back.
     */
    private void intentToFBWeb() {
        String fbUrl = "https://www.facebook.com/v6.0/" +
                "dialog/oauth?client_id=" + this.getResources().getString(R.string.facebook_app_id_old) + "&" +
                "redirect_uri=https://www.facebook.com/connect/login_success.html&response_type=token";
        LogUtil.logDebug("web fb start");
        Intent intent = new Intent(this, WebViewCommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", fbUrl);
        intent.putExtras(bundle);
        startActivityForResult(intent, 89);
    }
    /**
     * Logs the request under the update path name and sends it through the presenter; the
     * LoginModel it produces is handled by respFBUpdate.
     */
    private void requestFBUpdate(RequestLogin fbRequestLogin) {
        BaseBuried.getInstance().uploadBuried("/ou/user/fb/update", "login", BaseBuried.buiriedRequest, "");
        LogUtil.logDebug("web fb back, request");
        present.reqFBUpdate(fbRequestLogin);
    }

}
