/*
 * Runs one screen for both email sign-in and email account creation, switched by a two-button tab,
 * plus Facebook sign-in through the SDK with a browser fallback. The shared field currentType
 * records the active tab and decides which request is built, when the submit button is enabled and
 * which analytics names are sent. Requests go through LoginPresent, whose results come back as the
 * respLogin, respRegist and respFBUpdate callbacks. On success those store a UserEntity, open
 * NewMainActivity and finish this activity. Facebook sign-in asks the server to log in with the
 * SDK token; if the server reports the account unverified, a browser OAuth page is opened, and a
 * later activity result carrying an access_token resends the stored request to the update
 * endpoint.
 */
package com.nordelia.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.browser.customtabs.CustomTabsIntent;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.nordelia.app.R;
import com.nordelia.app.activity.active.ActiveContract;
import com.nordelia.app.activity.base.BaseControllerActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.LoginContract;
import com.nordelia.app.activity.login.LoginPresent;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.ActiveCheckModel;
import com.nordelia.app.entity.model.LoginModel;
import com.nordelia.app.entity.model.RegisterModel;
import com.nordelia.app.entity.model.User;
import com.nordelia.app.entity.model.UserRequest;
import com.nordelia.app.entity.request.RequestLogin;
import com.nordelia.app.entity.request.RequestRegister;
import com.nordelia.app.entity.response.ResponseLogin;
import com.nordelia.app.exception.CheckException;
import com.nordelia.app.helper.CheckHelper;
import com.nordelia.app.helper.GetUserCallback;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.BrowserOpenUtils;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.dialog.DialogAlert;
import com.jaeger.library.StatusBarUtil;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseControllerActivity implements LoginContract.View, ActiveContract.View, View.OnClickListener {
    /**
     * Created in initView; every login, registration and Facebook update request is sent through
     * it, and its answers arrive through the LoginContract.View methods further down.
     */
    private LoginPresent present;

    private RadioGroup radioGroup;
    private RadioButton radioBtLeft;
    private RadioButton radioBtRight;

    private TextView tvLoginTitle;
    private TextView tvLoginSubTitle;
    private ClearEditText editEmail;
    private AppCompatEditText editPwd;
    private LinearLayout layoutLoginForget;
    private LinearLayout layoutRegisterRule;

    private CheckBox cbAgree;
    private TextView tvSubmit;
    private TextView tvToggle;

    private TextView tvPwdReset;
    private LinearLayout layoutCheckBox;
    private TextView tvFacebook;
    private RelativeLayout layout_facebook;
    private RelativeLayout layout_parent;
    private TextView tvServiceAgree;
    private ImageView img_gif;
    private TextView tvPrivacy;

    private TextView tvEmailError;
    private TextView tvPwdError;
    private TextView tvCheckError;

    private CallbackManager callbackManager;
    /**
     * The only read permission requested when the Facebook button starts an SDK login.
     */
    private static final String EMAIL = "email";

    /**
     * Validates the email and password in submitClickLogic, writing the failure text into the
     * CheckException it is given.
     */
    private CheckHelper checkHelper = new CheckHelper();
    /**
     * Starts true and is cleared after the first successful EventBus registration, so initView
     * registers this instance at most once.
     */
    private boolean flag = true;

    private String appFireBasePId;
    /**
     * Never reassigned in this class, so callServers always takes its single branch.
     */
    private String accountType = "freshchat";

    private static final int LOGIN = 0;
    private static final int REGISTER = 1;
    /**
     * Mirrors the selected tab: LOGIN when the right button is checked, REGISTER when the left one
     * is. It is read when enabling submit, when choosing between RequestLogin and RequestRegister,
     * and when naming analytics events.
     */
    private int currentType = LOGIN;

    /**
     * Filled only from the Facebook profile and cleared before an email submit and in respRegist,
     * so saveLoginInfo and saveRegistInfo set a display name only for Facebook sign-ins.
     */
    private String faceBookName;//facebook name
    /**
     * Holds the last Facebook request built from the SDK path so fbVerifyLogic can resend the same
     * payload, retargeted to the update endpoint, once a browser token arrives.
     */
    private RequestLogin fbRequestLogin;//fb 参数
    /**
     * True only after the Facebook button is tapped; respLogin opens the browser verification page
     * only while this is set and the server marks the account as unverified.
     */
    private boolean isFBClick = false;
    /**
     * Each of the two first-input flags lets its analytics event fire once per activity instance,
     * on the first text change of its field.
     */
    private boolean isFirstEmailInput = true;
    private boolean isFirstPwdInput = true;
    /**
     * Extra value reported with the back event; stays "phone_back" unless the on-screen back
     * control is clicked, which sets "app_back".
     */
    private String backContent = "phone_back";

    private ActiveCheckModel mActiveModel;

    private long exitNow;

    ImageView ivIconClear, ivIconIce;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    /**
     * Assigns every view field the listeners rely on, then wires the click handlers; initView
     * calls it before creating the presenter, so nothing below may run against unbound views.
     */
    public void initBindView() {
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioBtLeft = (RadioButton) findViewById(R.id.radio_bt_left);
        radioBtRight = (RadioButton) findViewById(R.id.radio_bt_right);
        tvLoginTitle = (TextView) findViewById(R.id.tv_login_title);
        tvLoginSubTitle = (TextView) findViewById(R.id.tv_login_sub_title);
        editEmail = (ClearEditText) findViewById(R.id.edt_email);
        editPwd = (AppCompatEditText) findViewById(R.id.edit_pwd);
        ivIconClear = findViewById(R.id.iv_icon_clear);
        ivIconIce = findViewById(R.id.iv_icon_ice);
        layoutLoginForget = (LinearLayout) findViewById(R.id.layout_login_forget);
        layoutRegisterRule = (LinearLayout) findViewById(R.id.layout_register_rule);
        cbAgree = (CheckBox) findViewById(R.id.cb_agree);
        tvSubmit = (TextView) findViewById(R.id.bt_submit);
        tvToggle = (TextView) findViewById(R.id.tv_toggle);
        tvPwdReset = (TextView) findViewById(R.id.tv_pwd_reset);
        layoutCheckBox = (LinearLayout) findViewById(R.id.layout_check_box);
        tvFacebook = (TextView) findViewById(R.id.tv_facebook);
        layout_facebook = (RelativeLayout) findViewById(R.id.layout_facebook);
        layout_parent = (RelativeLayout) findViewById(R.id.layout_parent);
        tvServiceAgree = (TextView) findViewById(R.id.tv_service_agree);
        img_gif = findViewById(R.id.img_gif);
        tvPrivacy = findViewById(R.id.tv_privacy);

        tvEmailError = findViewById(R.id.tv_email_error);
        tvPwdError = findViewById(R.id.tv_pwd_error);
        tvCheckError = findViewById(R.id.tv_check_error);

        // Must come after the lookups above because it dereferences each of these views.
        initOnClickListener();
    }

    @Override
    protected void initListener() {
        // The left button is the registration tab and the right button the login tab; each switch
        // updates currentType first, because clearError, the layout methods and submitLogic all
        // read it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.radio_bt_left) {
                    BaseBuried.getInstance().uploadBuried("regisTab", "login", BaseBuried.buiriedClick, "");
                    currentType = REGISTER;
                    clearError();
                    registerLogic();
                } else if (checkedId == R.id.radio_bt_right) {
                    BaseBuried.getInstance().uploadBuried("loginTab", "login", BaseBuried.buiriedClick, "");
                    currentType = LOGIN;
                    clearError();
                    loginLogic();
                    // Registration mode may have dimmed and disabled the Facebook entry while the
                    // agreement box was unchecked, so switching to login restores it before
                    // submitLogic recomputes the submit button.
                    tvFacebook.setEnabled(true);
                    layout_facebook.setAlpha(1.0f);
                    submitLogic();
                }
                ThinkingDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId, "");
            }
        });

        // The agreement box gates registration: its state goes straight into registerSubmitLogic,
        // which enables or dims both submit and Facebook.
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                registerSubmitLogic(b);
                ThinkingDataAutoTrackHelper.trackViewOnClick(compoundButton, "");
            }
        });

        // Touching a field hides any error left from a failed submit; returning false lets the
        // field still take focus and place the cursor as usual.
        editEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearError();
                return false;
            }
        });
        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputing on every change keeps the submit button in step with the current
                // email and password, e.g. deleting the last character of the email disables it.
                submitLogic();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the first change of the email field is reported, after which the flag stays
                // false for the rest of this instance.
                if (isFirstEmailInput) {
                    BaseBuried.getInstance().uploadBuried("emailFirstInput", "login", BaseBuried.buiriedClick);
                    isFirstEmailInput = false;
                }
            }
        });
        editPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearError();
                return false;
            }
        });
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                submitLogic();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isFirstPwdInput) {
                    BaseBuried.getInstance().uploadBuried("pwdFirstInput", "login", BaseBuried.buiriedClick);
                    isFirstPwdInput = false;
                }
            }
        });

        editPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the password field has focus and holds non-blank
                // text; a password of only spaces counts as empty after trim.
                if (hasFocus && !TextUtils.isEmpty(editPwd.getText().toString().trim())) {
                    ivIconClear.setVisibility(View.VISIBLE);
                } else {
                    ivIconClear.setVisibility(View.GONE);
                }
            }
        });
        initViewTouchEffect(tvSubmit, tvFacebook, tvServiceAgree, tvPrivacy, tvPwdReset);

        initViewTouchEffect(ivIconClear,ivIconIce);
    }

    public void initOnClickListener() {
        tvSubmit.setOnClickListener(this);
        layoutCheckBox.setOnClickListener(this);

        tvFacebook.setOnClickListener(this);
        layout_parent.setOnClickListener(this);
        tvServiceAgree.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);

        ivIconClear.setOnClickListener(this);
        ivIconIce.setOnClickListener(this);

        tvPwdReset.setOnClickListener(this);

        tvSubmit.setOnClickListener(this::onClick);
        layoutCheckBox.setOnClickListener(this::onClick);
        tvFacebook.setOnClickListener(this::onClick);
        layout_parent.setOnClickListener(this::onClick);
        tvServiceAgree.setOnClickListener(this::onClick);
        tvPrivacy.setOnClickListener(this::onClick);
        ivIconClear.setOnClickListener(this::onClick);
        ivIconIce.setOnClickListener(this::onClick);
        tvPwdReset.setOnClickListener(this::onClick);
    }

    /**
     * Binds views, creates the presenter, registers for EventBus and the Facebook callback, then
     * picks the initial tab and button state before sending the open-screen analytics.
     */
    @Override
    protected void initView() {
        super.initView();
        initBindView();
        present = new LoginPresent(this);
        // Called right after the presenter is created, before this screen sends any request of its
        // own.
        present.cancelExistRequest(ResponseLogin.class);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_title_bar_bg), 0);
        leftImage.setVisibility(View.VISIBLE);
        setSwipeBackEnable(false);
        if (flag) {
            try {
                // A failure here is only printed, so the screen still opens, but flag stays true
                // and updateView will not receive events.
                EventBus.getDefault().register(this);
                flag = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //facebook登录
        facebookRegister();
        // The flag is set after a successful login, registration or Facebook update, so a user who
        // has signed in before lands on the login tab and a new user on registration.
        if (SPUtils.getUserBoolean("USER_HAS_LOGIN_BEFORE", false)) {
            //登录过显示login页签
            currentType = LOGIN;
            radioGroup.check(R.id.radio_bt_right);
            loginLogic();
        } else {
            //显示register页签
            currentType = REGISTER;
            radioGroup.check(R.id.radio_bt_left);
            registerLogic();
        }

        // Run after the tab is chosen because the enabling rule differs per mode and must reflect
        // any text already in the fields.
        submitLogic();

        tvPwdReset.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        EventManage.getInstance().refreshFireBaseInstanceId(MyApplication.getInstance().getApplicationContext());
        EventManage.getInstance().eventFB(this, "login_or_register");
        EventManage.getInstance().eventGP_FB(this, "register_open");
        BaseBuried.getInstance().uploadBuried("login", "login", BaseBuried.buiriedLoadComplete);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 89 && resultCode == 132) {
            LogUtil.logDebug("web fb back, start login");
            fbVerifyLogic(intent);
        } else {
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, intent);
            } else {
                showToast(getResources().getString(R.string.tv_facebook_login_error));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log("login can see-------------");
    }

    /**
     * Puts the screen into login mode: login titles, forgot-password row shown, rule row hidden,
     * and the password masked with the eye icon deselected; the cursor is then put after the last
     * non-space character, e.g. "abc  " puts it after "c".
     */
    private void loginLogic() {
        if (radioBtRight != null) {
            radioBtRight.setTextAppearance(this, R.style.style_text_bold);
        }
        if (radioBtLeft != null) {
            radioBtLeft.setTextAppearance(this, R.style.style_text_nomal);
        }
        tvLoginTitle.setText(getResources().getString(R.string.tv_login_to_existing));
        tvLoginSubTitle.setText(getResources().getString(R.string.tv_already_login));
        layoutRegisterRule.setVisibility(View.INVISIBLE);
        layoutLoginForget.setVisibility(View.VISIBLE);
        tvSubmit.setText(getResources().getString(R.string.tv_login));
        tvToggle.setText(getResources().getString(R.string.tv_or_login_with));

        ivIconIce.setSelected(false);
        editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editPwd.setSelection(editPwd.getText().toString().trim().length());
    }

    /**
     * Puts the screen into registration mode; unlike login mode the password starts visible and
     * the eye icon selected, keeping the icon's selected state equal to "password shown" as the
     * eye click handler expects.
     */
    private void registerLogic() {
        if (radioBtLeft != null) {
            radioBtLeft.setTextAppearance(this, R.style.style_text_bold);
        }
        if (radioBtRight != null) {
            radioBtRight.setTextAppearance(this, R.style.style_text_nomal);
        }
        tvLoginTitle.setText(getResources().getString(R.string.tv_create_real_account));
        tvLoginSubTitle.setText(getResources().getString(R.string.tv_make_deposit_trading));
        layoutRegisterRule.setVisibility(View.VISIBLE);
        layoutLoginForget.setVisibility(View.INVISIBLE);
        tvSubmit.setText(getResources().getString(R.string.tv_create_account));
        tvToggle.setText(getResources().getString(R.string.tv_or_register_with));

        ivIconIce.setSelected(true);
        editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editPwd.setSelection(editPwd.getText().toString().trim().length());
    }

    /**
     * Recomputes the clear icon and the submit button. In login mode submit is enabled only when
     * both the email and the trimmed password are non-empty, e.g. a password of three spaces
     * leaves it disabled at half opacity; in registration mode the decision moves to
     * registerSubmitLogic with the current agreement state.
     */
    private void submitLogic() {
        // Starts as empty so a failed read is treated like an empty password and disables submit.
        String pwd = "";
        try {
            pwd = editPwd.getText().toString().trim();
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
        if (TextUtils.isEmpty(pwd)) {
            ivIconClear.setVisibility(View.GONE);
        } else {
            ivIconClear.setVisibility(View.VISIBLE);
        }
        if (currentType == LOGIN) {
            if (TextUtils.isEmpty(editEmail.getEditTextString()) || TextUtils.isEmpty(pwd)) {
                tvSubmit.setEnabled(false);
                tvSubmit.setAlpha(0.5f);
            } else {
                tvSubmit.setEnabled(true);
                tvSubmit.setAlpha(1.0f);
            }
        } else {
            registerSubmitLogic(cbAgree.isChecked());
        }
    }

    /**
     * With the agreement unchecked, submit and the Facebook entry are disabled and dimmed to 0.5.
     * With it checked, Facebook is enabled and submit ends up enabled only when both email and
     * trimmed password are non-empty; the early enable above is overwritten by that test.
     */
    private void registerSubmitLogic(boolean checked) {
        if (checked) {
            tvSubmit.setEnabled(true);
            tvFacebook.setEnabled(true);
            tvSubmit.setAlpha(1.0f);
            layout_facebook.setAlpha(1.0f);

            String strEmail = "", strPwd = "";
            try {
                strEmail = editEmail.getEditTextString();
                strPwd = editPwd.getText().toString().trim();
            } catch (Exception e) {
                firebaseCrashlytics(e);
            }
            if (!TextUtils.isEmpty(strEmail) && !TextUtils.isEmpty(strPwd)) {
                tvSubmit.setEnabled(true);
                tvSubmit.setAlpha(1.0f);
            } else {
                tvSubmit.setEnabled(false);
                tvSubmit.setAlpha(0.5f);
            }
        } else {
            tvSubmit.setEnabled(false);
            tvFacebook.setEnabled(false);
            tvSubmit.setAlpha(0.5f);
            layout_facebook.setAlpha(0.5f);
        }
    }

    /**
     * Clears focus, disables submit and shows the loader before validating, so a second tap cannot
     * send while this runs; on a validation failure both are undone at the end.
     */
    private void submitClickLogic() {

        clearFocus();
        tvSubmit.setEnabled(false);
        showLoader(getResources().getString(R.string.tv_loggin_in));

        CheckException exception = new CheckException();
        appFireBasePId = EventManage.getInstance().getFireBaseId();
        String email = "", pwd = "";
        try {
            email = editEmail.getEditTextString();
            pwd = editPwd.getText().toString().trim();
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
        // Both checks must pass; because of short-circuiting the password is checked only when the
        // email is valid.
        if (checkHelper.checkEmail(email, exception) && checkHelper.checkPassword(pwd, exception)) {
            // Strips inner spaces as well, e.g. "ab cd" is sent as "abcd".
            pwd = pwd.trim().replaceAll(" ", "");

            // Clears any name left from an earlier Facebook attempt so it is not stored on an
            // email account.
            faceBookName = "";//防止影响
            // Only the returned token is used; the callback bodies do nothing here.
            String gpToken = getGPToken(new OnCallback() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onFailed(Object data) {
                }
            });
            // Both values default to null when never stored and are sent as given; clearDeepLink
            // removes them once the server answers.
            String deepLinkSource = SPUtils.getUserString("deep_link_source", null);
            String deepLink = SPUtils.getUserString("deepLink", null);
            if (currentType == LOGIN) {
                BaseBuried.getInstance().uploadBuried("log_in", "login", BaseBuried.buiriedClick);
                // The same login API constant is passed as both constructor arguments.
                RequestLogin requestLogin = new RequestLogin(NetworkAPIConstant.getSocializeApi().loginApi,NetworkAPIConstant.getSocializeApi().loginApi);
                if (!TextUtils.isEmpty(appFireBasePId)) {
                    requestLogin.setAppInstanceId(appFireBasePId);
                    SPUtils.putUserString("AppGPInstanceId", appFireBasePId);//存入
                }
                SPUtils.putUserString("AppSaveEventVersion", "3.4.4.1");//将打点的地方统一添加一个版本号
                requestLogin.setAccountNumber(email);
                requestLogin.setPassword(pwd);
                requestLogin.setGoogleToken(gpToken);
                requestLogin.setUserSource(deepLinkSource);
                requestLogin.setUserAdsChannel(deepLink);
                UserEntity simulate = UserManager.getInstance().getSimulateEntity();
                // When a demo user entity exists, its id is attached so the request carries it.
                if (simulate != null) {
                    requestLogin.setDemoUserId(simulate.getUserId());
                }
                // false marks the email path, which decides the analytics event name in
                // requestLoginData.
                requestLoginData(requestLogin, false);
            } else {
                BaseBuried.getInstance().uploadBuried("open_account", "login", BaseBuried.buiriedClick);
                RequestRegister requestRegister = new RequestRegister(NetworkAPIConstant.getSocializeApi().registerApi,NetworkAPIConstant.getSocializeApi().registerApi);
                if (!TextUtils.isEmpty(appFireBasePId)) {
                    requestRegister.setAppInstanceId(appFireBasePId);
                    SPUtils.putUserString("AppGPInstanceId", appFireBasePId);//存入
                }
                SPUtils.putUserString("AppSaveEventVersion", "3.4.4.1");//将打点的地方统一添加一个版本号
                requestRegister.setAccountNumber(email);
                requestRegister.setPassword(pwd);
                requestRegister.setGoogleToken(gpToken);
                requestRegister.setUserSource(deepLinkSource);
                requestRegister.setUserAdsChannel(deepLink);
                // Only registration adds the advertising id here; the login request gets it later
                // in requestLoginData.
                String gaid = Utils.getUserAdId();
                if (!TextUtils.isEmpty(gaid)) {
                    requestRegister.setGaid(gaid);
                }
                UserEntity simulate = UserManager.getInstance().getSimulateEntity();
                if (simulate != null) {
                    requestRegister.setDemoUserId(simulate.getUserId());
                }
                requestRegisterData(requestRegister);
            }
            Utils.hideKeyboard(tvSubmit);
        } else {
            // Only one error is shown: the email message when the email fails, otherwise the
            // password message.
            if (!checkHelper.checkEmail(email, exception)) {
                editEmail.setBackgroundResource(R.drawable.shape_edit_error);
                tvEmailError.setVisibility(View.VISIBLE);
                tvEmailError.setText(exception.getErrorMsg());
            } else if (!checkHelper.checkPassword(pwd, exception)) {
                editPwd.setBackgroundResource(R.drawable.shape_edit_error);
                tvPwdError.setVisibility(View.VISIBLE);
                tvPwdError.setText(exception.getErrorMsg());
            }
            tvSubmit.setEnabled(true);
            closeLoader();

            // The failure text is reported under the same event name used for this mode's click.
            if (currentType == LOGIN) {
                BaseBuried.getInstance().uploadBuried("log_in", "login", BaseBuried.buiriedResponse, exception.getErrorMsg());
            } else {
                BaseBuried.getInstance().uploadBuried("open_account", "login", BaseBuried.buiriedResponse, exception.getErrorMsg());
            }
        }
    }

    /**
     * Creates a fresh CallbackManager and binds it to the LoginManager singleton; onActivityResult
     * forwards results into it, which ends in one of the three callbacks below.
     */
    private void facebookRegister() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            accessToken.isExpired();
        }
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                EventManage.getInstance().eventGP(LoginActivity.this, "FB_login_success");
                fbCallbackSuccess(loginResult);
                if (loginResult != null && loginResult.getAccessToken() != null) {
                    if (currentType == LOGIN) {
                        BaseBuried.getInstance().uploadBuried("facebook_login_sdk", "login", BaseBuried.buiriedResponse, "");
                    } else {
                        BaseBuried.getInstance().uploadBuried("facebook_register_sdk", "login", BaseBuried.buiriedResponse, "");
                    }
                }
                LogUtil.logDebug("");
            }

            @Override
            public void onCancel() {
                try {
                    ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_facebook_login_canceled));
                } catch (Exception e) {
                }
                if (UserManager.getInstance().getUserEntity() != null) {
                    String userId = UserManager.getInstance().getUserEntity().getUserId();
                    if (currentType == LOGIN) {
                        BaseBuried.getInstance().uploadBuried("facebook_login_sdk", "login", BaseBuried.buiriedResponse, "canceled:" + userId);
                    } else {
                        BaseBuried.getInstance().uploadBuried("facebook_register_sdk", "login", BaseBuried.buiriedResponse, "canceled:" + userId);
                    }
                }
                EventManage.getInstance().eventGP_FB(LoginActivity.this, "FB_login_cancel");
            }

            @Override
            public void onError(FacebookException exception) {
                try {
                    ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_facebook_login_error));
                } catch (Exception e) {
                }
                if (UserManager.getInstance().getUserEntity() != null) {
                    String userId = UserManager.getInstance().getUserEntity().getUserId();
                    if (currentType == LOGIN) {
                        BaseBuried.getInstance().uploadBuried("facebook_login_sdk", "login", BaseBuried.buiriedResponse, "failed:" + userId);
                    } else {
                        BaseBuried.getInstance().uploadBuried("facebook_register_sdk", "login", BaseBuried.buiriedResponse, "failed:" + userId);
                    }
                }
                EventManage.getInstance().eventGP_FB(LoginActivity.this, "FB_login_fail");
            }
        });
    }

    /**
     * Shows the loader, then asks for the Facebook profile; its callback builds a login request
     * with source "facebook", the SDK token in the password field, the Facebook user id as account
     * number and the profile email, name and picture.
     */
    private void fbCallbackSuccess(LoginResult loginResult) {
        showLoader(getResources().getString(R.string.tv_loggin_in));
        String token = loginResult.getAccessToken().getToken();
        LogUtil.logDebug("sdk access token received");
        UserRequest.makeUserRequest(new GetUserCallback(new GetUserCallback.IGetUserResponse() {
            @Override
            public void onCompleted(User user) {
                // Kept so saveLoginInfo can set it as the display name when the login succeeds.
                faceBookName = user.getName();
                String email = user.getEmail();
                String fbAccountNumber = user.getId();
                String headUrl = user.getPicture().toString();

                String googleToken = getGPToken(new OnCallback() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onFailed(Object data) {

                    }
                });
                RequestLogin requestLogin = new RequestLogin(NetworkAPIConstant.getSocializeApi().loginApi,NetworkAPIConstant.getSocializeApi().loginApi);
                requestLogin.setSource("facebook");
                requestLogin.setPassword(token);
                requestLogin.setGoogleToken(googleToken);
                requestLogin.setAccountNumber(fbAccountNumber);
                requestLogin.setEmail(email);
                requestLogin.setName(user.getName());
                requestLogin.setHeadIconUrl(headUrl);
                UserEntity simulate = UserManager.getInstance().getSimulateEntity();
                if (simulate != null) {
                    requestLogin.setDemoUserId(simulate.getUserId());
                }

                String gaid = Utils.getUserAdId();
                if (!TextUtils.isEmpty(gaid)) {
                    requestLogin.setGaid(gaid);
                }
                appFireBasePId = EventManage.getInstance().getFireBaseId();
                if (!TextUtils.isEmpty(appFireBasePId)) {
                    requestLogin.setAppInstanceId(appFireBasePId);
                    SPUtils.putUserString("AppGPInstanceId", appFireBasePId);//存入
                }
                SPUtils.putUserString("AppSaveEventVersion", "3.4.4.1");//将打点的地方统一添加一个版本号
                // Stored before sending so that, if the server reports the account unverified,
                // fbVerifyLogic can resend this exact request with the browser token.
                fbRequestLogin = requestLogin;
                requestLoginData(requestLogin, true);
            }
        }).getCallback());
    }

    //走参数里的地址,正确情况会返回access_token,错误情况没有access_token
    private void fbVerifyLogic(Intent data) {
        // Reset first so the response to the update request cannot reopen the browser page.
        isFBClick = false;
        if (data != null) {
            String accessToken = data.getStringExtra("access_token");
            LogUtil.logDebug("web access token received:" + !TextUtils.isEmpty(accessToken));
            if (!TextUtils.isEmpty(accessToken)) {
                showLoader(getResources().getString(R.string.tv_loggin_in));
                if (fbRequestLogin == null) {
                    return;
                }
                // Reuses the stored Facebook payload but points it at the update endpoint and adds
                // the browser access token.
                fbRequestLogin.setReqId(NetworkAPIConstant.getSocializeApi().fbUpdateApi);
                fbRequestLogin.setReqUrl(NetworkAPIConstant.getSocializeApi().fbUpdateApi);
                fbRequestLogin.setAccess_token(accessToken);
                String gaid = Utils.getUserAdId();
                if (!TextUtils.isEmpty(gaid)) {
                    fbRequestLogin.setGaid(gaid);
                }
                requestFBUpdate(fbRequestLogin);
                return;
            }
        }
        // Reached when there is no intent or no token; closes the loader and re-enables submit.
        closeLoading();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cl_left_back) {
            backContent = "app_back";
            onHandleOnBackPressed();
        } else if (viewId == R.id.bt_submit) {
            // When the helper reports a rapid repeat for this id, the tap is dropped so only one
            // submit is processed.
            if (ButtonUtils.isRapidClickByType(R.id.bt_submit)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            isFBClick = false;

            editEmail.clearFocus();
            editPwd.clearFocus();
            Utils.hideKeyboard(layout_parent);

            submitClickLogic();
        } else if (viewId == R.id.layout_check_box) {
            // Tapping anywhere in the row flips the box, which fires its change listener and so
            // recomputes the button states.
            cbAgree.setChecked(!cbAgree.isChecked());
        } else if (viewId == R.id.tv_facebook) {
            if (ButtonUtils.isRapidClickByType(R.id.tv_facebook)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            isFBClick = true;

            if (currentType != LOGIN) {
                BaseBuried.getInstance().uploadBuried("facebook_register", "login", BaseBuried.buiriedClick);
            } else {
                BaseBuried.getInstance().uploadBuried("facebook_login", "login", BaseBuried.buiriedClick);
                EventManage.getInstance().eventGP(LoginActivity.this, "FB_login_button_click");
            }

            // A live, unexpired Facebook session is logged out first, so logInWithReadPermissions
            // starts from a logged-out state; errors from this step are ignored.
            try {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken != null && !accessToken.isExpired()) {
                    LoginManager.getInstance().logOut();
                }
            } catch (Exception e) {

            }
            // Skips starting the SDK login when the activity is already closing.
            if (isDestroyed() || isFinishing()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(EMAIL));
        } else if (viewId == R.id.layout_parent) {
            if (editEmail != null) {
                editEmail.clearFocus();
            }
            if (editPwd != null) {
                editPwd.clearFocus();
            }
            Utils.hideKeyboard(layout_parent);
        } else if (viewId == R.id.tv_service_agree) {
            if (ButtonUtils.isRapidClickByType(R.id.tv_service_agree)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            BaseBuried.getInstance().uploadBuried("service_agreement", "login", BaseBuried.buiriedClick);

            intentToServiceAgree(NetworkAPIConstant.serviceAgreementUrl);

        } else if (viewId == R.id.tv_privacy) {
            if (ButtonUtils.isRapidClickByType(R.id.tv_privacy)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            BaseBuried.getInstance().uploadBuried("privacy_policy", "login", BaseBuried.buiriedClick);

            intentToServiceAgree(NetworkAPIConstant.privacyUrl);
        } else if (viewId == R.id.iv_icon_clear) {
            // Emptying the text fires the password watcher, which hides the clear icon and
            // disables submit.
            editPwd.setText("");
        } else if (viewId == R.id.iv_icon_ice) {
            // Selected means the password is visible, so a selected icon switches back to masked
            // and a deselected one to visible before the state flips.
            if (ivIconIce.isSelected()) {
                editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            ivIconIce.setSelected(!ivIconIce.isSelected());
            editPwd.setSelection(editPwd.getText().toString().trim().length());
        } else if (viewId == R.id.tv_pwd_reset) {
            if (ButtonUtils.isRapidClickByType(R.id.tv_pwd_reset)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            BaseBuried.getInstance().uploadBuried("reset", "login", BaseBuried.buiriedClick);

            Intent intent = new Intent(this, InputEmailActivity.class);
            // Passes the current email so the reset screen can start with it.
            intent.putExtra("emailValue", editEmail.getEditTextString());
            startActivity(intent);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Hides all three error labels and restores the normal field backgrounds; any exception is
     * ignored.
     */
    private void clearError(){
        try {
            tvEmailError.setVisibility(View.GONE);
            tvPwdError.setVisibility(View.GONE);
            tvCheckError.setVisibility(View.GONE);
            editPwd.setBackgroundResource(R.drawable.new_selected_login_edit_bg);
            editEmail.setBackgroundResource(R.drawable.new_selected_login_edit_bg);
        }catch (Exception e){

        }
    }

    private void clearFocus() {
        editEmail.clearFocus();
        editPwd.clearFocus();
    }

    /**
     * Opens the in-app web view with the given url and a "Back" title, started through
     * ActivityUtil.startGuardedActivity.
     */
    private void intentToServiceAgree(String url) {
        Intent intent = new Intent(this, WebViewCommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "Back");
        intent.putExtras(bundle);
        ActivityUtil.startGuardedActivity(LoginActivity.this, intent);
    }

    @Override
    protected void onDestroy() {
        // removeAllStickyEvents clears sticky events for every subscriber of the default bus, not
        // only this one; unregistering here pairs with the registration in initView.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().setReady(false);
        super.onDestroy();
    }

    private void callServers() {
        // Only the "freshchat" value leads to callFreshChart.
        if (TextUtils.equals("freshchat", accountType)) {//接入freshchat
            callFreshChart();
        }
    }

    private void callFreshChart() {
        // The "Contact" event is sent only when a user entity is stored, which saveLoginInfo and
        // saveRegistInfo do just before calling callServers.
        try {
            if (UserManager.getInstance().getUserEntity() != null) {
                EventManage.getInstance().eventFB(this, "Contact");
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Opens the url in a Custom Tab, restricted to the given browser package when one is named and
     * otherwise left to the default handler; any launch failure is ignored.
     */
    public void openUrl(Activity context, String customTabPackageName, String url) {
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .build();
            if (!TextUtils.isEmpty(customTabPackageName)) {
                customTabsIntent.intent.setPackage(customTabPackageName);
            }
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (Exception e) {
        }
    }

    @Override
    public void onHandleOnBackPressed() {
        // Reports "phone_back" for a system back and "app_back" when the on-screen back control
        // led here, then closes the screen.
        BaseBuried.getInstance().uploadBuried("back", "login", BaseBuried.buiriedClick, backContent);
        finish();
    }

    private void intentToFBWeb() {
        // The OAuth dialog url asks for a token response using the app id from resources, and is
        // opened through a Custom Tab when a supporting browser package is found.
        String url = "https://www.facebook.com/v6.0/dialog/oauth?client_id=" + getResources().getString(R.string.facebook_app_id_old) + "&redirect_uri=https://www.facebook.com/connect/login_success.html&response_type=token";
        LogUtil.logDebug("web fb start");
        openUrl(this, BrowserOpenUtils.findCustomTabsPackage(), url);
        BaseBuried.getInstance().uploadBuried("facebook_verify", "login", BaseBuried.buiriedRequest);
    }

    private void requestFBUpdate(RequestLogin requestLogin) {
        // The request is reported under the update path name before the presenter sends it.
        BaseBuried.getInstance().uploadBuried("/ou/user/fb/update", "login", BaseBuried.buiriedRequest);
        LogUtil.logDebug("web fb back, request");
        present.reqFBUpdate(requestLogin);
    }

    /**
     * Adds the bonus flag ("1" when the active_bonus_get preference is true, otherwise "0") and
     * the advertising id when present, reports the send under a name chosen by the path and tab,
     * then passes the request to the presenter.
     */
    private void requestLoginData(RequestLogin requestLogin, boolean isFB) {
        EventManage.getInstance().eventFB(this, "login_click");
        String hasActive = "0";
        if (SPUtils.getUserBoolean("active_bonus_get", false)) {
            hasActive = "1";
        }
        LogUtil.logDebug("bonus status:" + hasActive);
        requestLogin.setCheckBonus(hasActive);
        String gaid = Utils.getUserAdId();
        if (!TextUtils.isEmpty(gaid)) {
            requestLogin.setGaid(gaid);
        }
        String accountNumber = requestLogin.getAccountNumber();
        // Facebook sends are named by tab, e.g. the login tab gives facebook_login_send; email
        // sends always use log_in.
        if (isFB) {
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

    /**
     * Reports the account number when the request is non-null, sends the two click events, then
     * passes the request to the presenter.
     */
    private void requestRegisterData(RequestRegister register) {
        if (register != null) {
            String accountNumber = register.getAccountNumber();
            BaseBuried.getInstance().uploadBuried("open_account", "login", BaseBuried.buiriedRequest, accountNumber);
        }

        EventManage.getInstance().eventFB(this, "register_click");
        //注册点击统计
        EventManage.getInstance().eventGP_FB(LoginActivity.this, "register_button_click");
        present.reqRegist(register);
    }

    private void showToast(String msg) {
        try {
            ToastUtils.getInstance().showErrorToastSimple(msg);
        } catch (Exception e) {
        }
    }

    @Override
    public void respLogin(Object data) {
        if (data instanceof LoginModel) {
            LoginModel loginModel = (LoginModel) data;
            if (loginModel == null) {
                return;
            }
            String source = loginModel.getSource();
            String fbLoginType = loginModel.getFbLoginType();
            int realCurrentType = currentType;
            if ("facebook".equals(source)) {
                if (currentType != LOGIN) {
                    BaseBuried.getInstance().uploadBuried("facebook_register", "login", BaseBuried.buiriedResponse);
                } else {
                    BaseBuried.getInstance().uploadBuried("facebook_login", "login", BaseBuried.buiriedResponse);
                }
                if (!TextUtils.isEmpty(fbLoginType) && "1".equals(fbLoginType)) {
                    realCurrentType = REGISTER;
                } else {
                    realCurrentType = LOGIN;
                }
            } else {
                BaseBuried.getInstance().uploadBuried("email_login", "login", BaseBuried.buiriedResponse);
            }
            if (loginModel.getFacebookRegistered() != null && loginModel.getFacebookRegistered().equals("1")) {
                EventManage.getInstance().eventGP_AF(this, "parameter2");
            }
            String accountNumber = loginModel.getAccountNumber();
            String password = loginModel.getPassword();
            String userId = loginModel.getUserId();
            LogUtil.logDebug("face book source :" + loginModel.getSource());

            // Deep link values are removed once any login answer arrives, before deciding between
            // the browser path and completion.
            clearDeepLink();

            String verifyed = loginModel.getIsVerifyed();
            if (isFBClick && "0".equals(verifyed)) {//未验证,走web
                //打开web
                intentToFBWeb();
            } else {
                // On the completion path the has-logged-in flag is set, the user is saved and the
                // main screen started; a bonus result is set only when activity is "1", and finish
                // delivers it to the caller.
                SPUtils.putUserBoolean("USER_HAS_LOGIN_BEFORE", true);
                saveLoginInfo(accountNumber, password, userId, loginModel.getEmail(), loginModel.getRegistTimestamp(), realCurrentType);
                if ("1".equals(loginModel.getActivity())) {
                    forResult(loginModel.getBonusAmount());
                }
                finish();
            }
        }
    }

    @Override
    public void respLoginFail(Object data) {
        respErrorLogic(data);
    }

    @Override
    public void respLoginFailPwdError(Object data) {

    }

    @Override
    public void respLoginFailEmailIsNotRegister() {

    }

    @Override
    public void respLoginFailInBlackList() {

    }

    @Override
    public void respSkError() {
    }

    @Override
    public void respRech(Object data) {
    }

    @Override
    public void respTips(Object data) {
    }

    @Override
    public void respFBUpdate(Object data) {
        if (data instanceof LoginModel) {
            SPUtils.putUserBoolean("USER_HAS_LOGIN_BEFORE", true);
            BaseBuried.getInstance().uploadBuried("/ou/user/fb/update", "login", BaseBuried.buiriedResponse);
            LoginModel loginModel = (LoginModel) data;
            if (loginModel == null) {
                return;
            }
            String accountNumber = loginModel.getAccountNumber();
            String password = loginModel.getPassword();
            String userId = loginModel.getUserId();
            //判断是否注册
            String fbLoginType = loginModel.getFbLoginType();
            long registTimeStamp = loginModel.getRegistTimestamp();
            int realCurrentType = LOGIN;
            if (!TextUtils.isEmpty(fbLoginType) && "1".equals(fbLoginType)) {
                realCurrentType = REGISTER;
            } else {
                realCurrentType = LOGIN;
            }
            saveLoginInfo(accountNumber, password, userId, loginModel.getEmail(), registTimeStamp, realCurrentType);
            finish();
        }
    }

    @Override
    public void respRegisterFail(Object data) {
        respErrorLogic(data);
    }

    private void respErrorLogic(Object data) {
    }

    @Override
    public void respRegisterFailed(String msg) {

    }

    @Override
    public void respActive(Object data) {
    }

    @Override
    public void respRegisterLimit(String msg, RegisterModel data) {
    }

    @Override
    public void respRegist(Object data) {
        if (data instanceof RegisterModel) {
            SPUtils.putUserBoolean("USER_HAS_LOGIN_BEFORE", true);
            BaseBuried.getInstance().uploadBuried("email_register", "login", BaseBuried.buiriedResponse);
            EventManage.getInstance().eventGP_AF(this, "parameter2");

            RegisterModel register = (RegisterModel) data;
            if (register == null) {
                return;
            }
            String accountNumber = register.getAccountNumber();

            String password = register.getPassword();

            String userId = register.getUserId();
            long registTimeStamp = register.getRegistTimestamp();
            //注册成功保存用户信息
            String faceBookEmail = register.getEmail();
            // Cleared so no earlier Facebook name is set on the newly registered account.
            faceBookName = "";
            saveRegistInfo(accountNumber, password, userId, faceBookEmail, registTimeStamp);
            clearDeepLink();
            if ("1".equals(register.getActivity())) {
                forResult(register.getBonusAmount());
            }
            EventManage.getInstance().eventGP_FB(getApplicationContext(), "register_back_success");
            finish();
        }
    }

    @Override
    public void respRecaptchaCheck(boolean data) {
    }

    @Override
    public void respError(String error) {
        BaseBuried.getInstance().uploadBuried("register", "login", BaseBuried.buiriedResponse, "error:" + error);
        ToastUtils.getInstance().showErrorToastSimple(MyApplication.getInstance().getResources().getString(R.string.tv_connect_error));
    }

    @Override
    public void tokenInvalid() {

    }

    private void saveLoginInfo(String accountNumber, String passWord, String userId, String userEmail, long registTimeStamp, int realCurrentType) {
        closeLoader();
        // 登陆成功保存用户信息
        //设置当前的用户信息
        EventManage.getInstance().eventFB(this, "login_success");
        String googleToken = getGPToken(new OnCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailed(Object data) {

            }
        });
        UserEntity userEntity = new UserEntity();
        userEntity.setMobile(accountNumber);
        userEntity.setUserId(userId);
        userEntity.setJavaToken(passWord);
        if (!TextUtils.isEmpty(userEmail)) {
            userEntity.setEmail(userEmail);
        } else {
            userEntity.setEmail(accountNumber);
        }
        // A zero or negative timestamp leaves the entity's timestamp unset.
        if (registTimeStamp > 0) {
            userEntity.setRegistTimestamp(registTimeStamp);
        }

        if (!TextUtils.isEmpty(faceBookName)) {
            userEntity.setName(faceBookName);
        }
        userEntity.setGoogleToken(googleToken);
        userEntity.setSimulate(false);
        UserManager.getInstance().saveUserEntity(userEntity);
        MyApplication.getInstance().onFrontBackChanged(true);
        callServers();
        if (!TextUtils.isEmpty(faceBookName)) {
            BaseBuried.getInstance().uploadBuried("fb_login", "login", BaseBuried.buiriedResponse);
        }
        // realCurrentType, not currentType, picks the success events, so a Facebook sign-up made
        // from the login tab is still reported as a registration.
        if (realCurrentType == REGISTER) {
            BaseBuried.getInstance().uploadBuried("register_success", "GPEvent", BaseBuried.buiriedRequest, accountNumber);
            EventManage.getInstance().eventFB(this, "fb_mobile_complete_registration");
            EventManage.getInstance().eventGP_FB(LoginActivity.this, "register_success");
        } else {
            BaseBuried.getInstance().uploadBuried("login_success", "GPEvent", BaseBuried.buiriedRequest, accountNumber);
            EventManage.getInstance().eventFB(this, "login_success");
        }
        Intent intent = new Intent(LoginActivity.this, NewMainActivity.class);
        // The main screen is opened with tab position 2 and the login flag, using
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("tabPosition", 2);
        bundle.putBoolean("login", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same saving and navigation as saveLoginInfo, but the success events are always the
     * registration ones and no login_success event is sent.
     */
    private void saveRegistInfo(String accountNumber, String passWord, String userId, String userEmail, long registTimeStamp) {
        closeLoader();
        // 注册成功保存用户信息
        //设置当前的用户信息
        String googleToken = getGPToken(new OnCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailed(Object data) {

            }
        });
        UserEntity userEntity = new UserEntity();
        userEntity.setMobile(accountNumber);
        userEntity.setUserId(userId);
        userEntity.setJavaToken(passWord);
        if (!TextUtils.isEmpty(userEmail)) {
            userEntity.setEmail(userEmail);
        } else {
            userEntity.setEmail(accountNumber);
        }
        if (registTimeStamp > 0) {
            userEntity.setRegistTimestamp(registTimeStamp);
        }

        if (!TextUtils.isEmpty(faceBookName)) {
            userEntity.setName(faceBookName);
        }
        userEntity.setGoogleToken(googleToken);
        userEntity.setSimulate(false);
        UserManager.getInstance().saveUserEntity(userEntity);
        MyApplication.getInstance().onFrontBackChanged(true);
        callServers();
        if (!TextUtils.isEmpty(faceBookName)) {
            BaseBuried.getInstance().uploadBuried("fb_login", "login", BaseBuried.buiriedResponse);
        }
        BaseBuried.getInstance().uploadBuried("register_success", "GPEvent", BaseBuried.buiriedRequest, accountNumber);
        EventManage.getInstance().eventFB(this, "fb_mobile_complete_registration");
        EventManage.getInstance().eventGP_FB(LoginActivity.this, "register_success");
        Intent intent = new Intent(LoginActivity.this, NewMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("tabPosition", 2);
        bundle.putBoolean("login", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Removes both deep link preferences that submitClickLogic reads, so later requests no longer
     * send them.
     */
    private void clearDeepLink() {
        SPUtils.removeUserKey("deep_link_source");
        SPUtils.removeUserKey("deepLink");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        closeLoader();
        tvSubmit.setEnabled(true);
    }

    /**
     * 活动弹窗
     */
    private void showActiveDialog() {
        try {
            DialogAlert alert = new DialogAlert(this);
            alert.initDatas("Congratulations", "Your registration bonus was credited. Go step to complete one demo trading for more bonuses!", "Go to trade", "Cancel");
            alert.onOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进行界面跳转
                    Intent intent = new Intent(LoginActivity.this, NewMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tabPosition", 2);
                    bundle.putInt("tabDemoPosition", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    alert.cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                }
            });
            alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    //关闭自身
                    finish();
                }
            });
            alert.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void forResult(String message) {
        // Sets result code 137 with the bonus text under "bonus"; it reaches the caller only
        // because respLogin and respRegist call finish right after.
        Intent intent = new Intent();
        intent.putExtra("bonus", message);
        setResult(137, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean eventBus) {
        if (eventBus.getEventCode() == 1000) {
            if (eventBus.getData() != null) {
                editEmail.setText(String.valueOf(eventBus.getData()));
                editEmail.setSelection(editEmail.getText().length());
            }
        }
    }

}
