/*
 * Runs the account registration screen. It checks the email and password the user types, suggests
 * email endings while the user types, and sends a register request through LoginPresent; the other
 * button starts a Facebook login instead. Each submit first checks the agreement tick. When the
 * box is not ticked, an accept dialog opens and its confirm button sends the request. That dialog
 * is kept so the response callbacks can stop its spinner, show errors inside it or close it. The
 * agreement sentence and the log-in prompt are each one TextView, and the tappable words in them
 * are found by measuring character offsets in the text layout on first touch. Validation errors,
 * server failures and Facebook results all share one error TextView, and any edit hides it again.
 */
package com.nordelia.app.activity.login;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.tool.com.lib.util.common.CommonUtil;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.nordelia.app.R;
import com.nordelia.app.activity.LoginActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityLayoutRegisterBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.RegisterEmailModel;
import com.nordelia.app.entity.model.RegisterModel;
import com.nordelia.app.entity.request.RequestRegister;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.easythread.AsyncCallback;
import com.nordelia.app.util.easythread.EasyThread;
import com.nordelia.app.view.PwdTransactionMethod;
import com.nordelia.app.view.dialog.DialogNormalBase;
import com.nordelia.app.view.dialog.DialogRegisterAccept;
import com.nordelia.app.view.dialog.DialogRegisterAlert;
import com.nordelia.app.view.dialog.DialogRegisterLimit;
import com.nordelia.app.view.dialog.IDialogCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

/**
 * Subclass of LoginBaseActivity that supplies the register layout and fills in the base class's
 * hooks for Facebook results, request failures and presenter callbacks. It handles the clicks of
 * its buttons and icons through onClick.
 */
public class RegisterNewActivity extends LoginBaseActivity implements View.OnClickListener {
    private static final String C_TAG = "register_tag";

    /**
     * Set from baseBinding in initViewLogic and null until then; initViewListener checks for that
     * null before using it.
     */
    private ActivityLayoutRegisterBinding binding;

    /**
     * The accept dialog whose confirm button started the current request. Activity-level callbacks
     * such as respLoginFailInBlackList use it to stop its spinner and close it, and onDestroy
     * drops the reference.
     */
    private DialogNormalBase mRegisterDialog;

    /**
     * Pieces of the agreement sentence, loaded by initStr. Their lengths serve as character
     * offsets into the rendered text, so the HTML built from them must keep exactly these strings,
     * joined by single spaces, in this order.
     */
    String leadInText;

    String agreementText;

    String andText;

    String policyText;

    /**
     * The log-in prompt is loginStr1, one space, then the link text loginStr2.
     */
    String loginStr1;

    String loginStr2;

    /**
     * Separator placed between the sentence pieces; its length is part of every offset sum in
     * initTouch.
     */
    String space;

    /**
     * Touch box of the agreement link, in the TextView's coordinates: the top and bottom of its
     * first line, the bottom of its last line, the x where it starts and the x where it ends. All
     * five stay 0 until the first touch measures them, and a value of 0 in both x fields means the
     * box is not measured yet.
     */
    float agreeTopY = 0;

    float agreeBottomY = 0;

    float agreeEndBottomY = 0;

    float agreeLeftX = 0;

    float agreeRightX = 0;

    /**
     * The same box for the privacy-policy link, filled by geTvPolicySelectionAxis.
     */
    float policyTopY = 0;

    float policyBottomY = 0;

    float policyEndBottomY = 0;

    float policyLeftX = 0;

    float policyRightX = 0;

    /**
     * The same box for the log-in link in tvToLogIn, filled by getLoginSelectionAxis with extra
     * vertical margin.
     */
    float topY = 0;

    float bottomY = 0;

    float endBottomY = 0;

    float leftX = 0;

    float rightX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_register;
    }

    /**
     * No intent extras are read when the screen opens.
     */
    @Override
    public void getIntentData() {
    }

    /**
     * No request is sent when the screen opens; network calls start only from user actions.
     */
    @Override
    public void initNetRequest() {
    }

    @Override
    protected void facebookCallSuccess(String data) {
        // A successful Facebook result is logged with its raw data, and any earlier error message
        // is hidden.
        BaseBuried.getInstance().uploadBuried("facebook_register_sdk", "login",
                BaseBuried.buiriedResponse, data);
        if (binding.viewErrorMsg != null) {
            binding.viewErrorMsg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void facebookCallCancel(String data) {
        // Facebook callback Cancel after login
        BaseBuried.getInstance().uploadBuried("facebook_register_sdk", "login",
                BaseBuried.buiriedResponse, "canceled:" + data);
        if (binding.viewErrorMsg != null) {
            // A cancel shows the cancelled message in the shared error view; the cancel reason is
            // sent only to analytics.
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            binding.viewErrorMsg.setText(getResources().getString(R.string.tv_fb_cancelled));
        }
    }

    @Override
    protected void facebookCallError(String data) {
        // Facebook get data failed
        BaseBuried.getInstance().uploadBuried("facebook_register_sdk", "login",
                BaseBuried.buiriedResponse, "failed:" + data);
        if (binding.viewErrorMsg != null) {
            // A Facebook failure shows a fixed error string, and the failure data goes only to
            // analytics.
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            binding.viewErrorMsg.setText(getResources().getString(R.string.tv_fb_error));
        }
    }

    /**
     * Failure that comes with a message: hides the loader, shows the message as given, and logs
     * the displayed text together with the raw message. The analytics call sits inside the null
     * check, so nothing is logged when there is no error view.
     */
    @Override
    protected void requestFail(String msg) {
        closeLoader();
        if (binding.viewErrorMsg != null) {
            binding.viewErrorMsg.setText(msg);
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            String errorString = binding.viewErrorMsg.getText().toString().trim();
            BaseBuried.getInstance().uploadBuried("register", "login",
                    BaseBuried.buiriedResponse, C_TAG + "," + errorString + ":" + msg);
        }
    }

    /**
     * Network-level error: the user always sees the generic network-error string, and errMsg goes
     * only to analytics. Unlike requestFail, this method leaves the loader as it is.
     */
    @Override
    protected void requestError(String errMsg) {
        if (binding.viewErrorMsg != null) {
            binding.viewErrorMsg.setText(getResources().getString(R.string.tv_net_error));
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            String errorString = binding.viewErrorMsg.getText().toString().trim();
            BaseBuried.getInstance().uploadBuried("login", "login",
                    BaseBuried.buiriedResponse, errorString + ":" + errMsg);
        }
    }

    /**
     * Sends each click to its handler by view id. Both submit buttons pass a rapid-click guard
     * first. The email submit also needs both validators to pass: the first check that fails shows
     * its own message and stops the submit.
     */
    @Override
    public void onClick(View currentView) {
        int id = currentView.getId();
        if (id == R.id.cl_left_back) {
            // Records where the back action came from, then runs the shared back handling.
            backContent = "app_back";
            onHandleOnBackPressed();

        } else if (id == R.id.view_fbsubmit) {
            if (ButtonUtils.isRapidClickByType(R.id.view_login_fbsubmit)) {
                return;
            }
            // Type 2 is the Facebook path, so no email or password is passed.
            submitReqest(2, null, null);

        } else if (id == R.id.view_submit) {
            if (ButtonUtils.isRapidClickByType(R.id.view_login_submit)) {
                return;
            }
            // Submit register
            if (!isEmailRight()) {
                return;
            }

            if (!isPwdRight()) {
                return;
            }
            // Both values are trimmed here. submitReqest later removes inner spaces from the email
            // but not from the password.
            Editable editable = binding.viewEmailInput.getText();
            String email = null;
            if (editable != null) {
                email = editable.toString().trim();
            }
            Editable editablePwd = binding.viewPwdInput.getText();
            String pwd = null;
            if (editablePwd != null) {
                pwd = editablePwd.toString().trim();
            }
            EventManage.getInstance().eventFB(this, "login_click");
            submitReqest(1, email, pwd);

        } else if (id == R.id.img_eyes) {
            // 防连点
            if (CommonUtil.isFastClick()) {
                return;
            }
            iceClickLogic();

        } else if (id == R.id.view_check_img) {
            // Toggles the agreement tick. submitReqest reads this selected state to decide whether
            // the accept dialog is needed.
            binding.viewCheckImg.setSelected(!binding.viewCheckImg.isSelected());

        } else if (id == R.id.img_clear) {
            // Clearing the text fires the email TextWatcher. That hides the clear icon and any
            // error, and empties the suggestion list.
            binding.viewEmailInput.setText("");

        }
    }

    /**
     * Wires up the whole screen and is called from initView before super.initView. The order
     * matters: binding must be set before any listener uses it, and initStr must run before
     * initLogin, initService and initTouch, which build and measure text from those strings.
     */
    private void initViewLogic() {
        binding = (ActivityLayoutRegisterBinding) baseBinding;
        // currentType is 0 while the views are set up; initView sets it to 1 once setup finishes.
        currentType = 0;
        // 设置标题
        try {
            // A failure while setting the title is reported, but the rest of the setup still runs.
            View titleBarLayout = findViewById(R.id.layout_title_bar);
            ((TextView) titleBarLayout.findViewById(R.id.titleText))
                    .setText(getAppSource().getString(R.string.tv_register_title));
            ((TextView) titleBarLayout.findViewById(R.id.titleText)).setAllCaps(true);
            ((TextView) titleBarLayout.findViewById(R.id.titleText)).setVisibility(View.VISIBLE);
            ((ImageView) titleBarLayout.findViewById(R.id.img_title)).setVisibility(View.GONE);
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }

        binding.viewCheckImg.setOnClickListener(this);
        binding.viewCheckImg.setSelected(false);
        binding.viewSubmit.setOnClickListener(this);
        binding.viewFbsubmit.setOnClickListener(this);
        binding.imgEyes.setOnClickListener(this);
        binding.imgClear.setOnClickListener(this);
        initViewTouchEffect(binding.viewSubmit, binding.viewFbsubmit);
        initViewTouchEffect(binding.imgEyes, binding.imgClear, binding.viewCheckImg);

        // The eye icon's tag holds the password-visible flag, and false means masked. initIceLogic
        // applies that flag straight away.
        binding.imgEyes.setTag(false);
        initIceLogic();

        // Keeps an existing worker if one is already set. notifyEmailData needs this worker to
        // build suggestions.
        if (easyThread == null) {
            easyThread = EasyThread.Builder.create().build();
        }

        // 小米/红米/POCO 的 Android 10 设备单独设置邮箱输入类型
        try {
            // Matches only when the release string is exactly this value. Any exception in this
            // block is swallowed, and the default input type stays.
            if ("10".equals(android.os.Build.VERSION.RELEASE)) {
                String phoneBrand = Build.BRAND;
                if (!TextUtils.isEmpty(phoneBrand)) {
                    // Upper-casing makes the brand match ignore case. An empty brand is left
                    // unchanged and matches none of the names.
                    phoneBrand = phoneBrand.toUpperCase();
                }
                if ("XIAOMI".equals(phoneBrand) || "REDMI".equals(phoneBrand) || "POCO".equals(phoneBrand)) {
                    binding.viewEmailInput.setInputType(0x90);
                }
            }
        } catch (Exception e) {
        }

        // 账号
        binding.viewEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // isFirstEmailInput lets the first-input event fire once per screen, on the first
                // edit of any kind.
                if (isFirstEmailInput) {
                    BaseBuried.getInstance().uploadBuried("emailFirstInput", "login",
                            BaseBuried.buiriedClick, C_TAG);
                    isFirstEmailInput = false;
                }
                // 设置 Email clear 的状态
                setClearIconVisible(s.toString());
                // Any edit hides an earlier error; the clear-icon call just before this follows
                // the new text length.
                hideErrorView();
                // 将数据发至列表
                notifyEmailData(s.toString());
            }
        });

        // 密码
        binding.viewPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFirstPwdInput) {
                    BaseBuried.getInstance().uploadBuried("pwdFirstInput", "login",
                            BaseBuried.buiriedClick, C_TAG);
                    isFirstPwdInput = false;
                }
                if (s != null) {
                    // tvPwd holds a copy of the password text, and initIceLogic keeps that view
                    // hidden.
                    binding.tvPwd.setText(s.toString());
                }
                hideErrorView();
            }
        });

        // 账号
        binding.viewEmailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Leaving the email field validates it at once, so an error shows without pressing
                // submit. Blur also hides the clear icon by passing an empty string; focusing the
                // field again shows the icon if the field has text.
                if (!hasFocus) {
                    isEmailRight();
                    setClearIconVisible("");
                } else {
                    setClearIconVisible(binding.viewEmailInput.getText().toString());
                }
                binding.layoutEmail.setSelected(hasFocus);
            }
        });
        // 密码
        binding.viewPwdInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // On blur, the password is validated too, and the first rule it breaks is
                    // shown.
                    isPwdRight();
                }
                binding.layoutPwd.setSelected(hasFocus);
                // Every focus change sets the eye icon's selected state again from its tag.
                initEyes();
            }
        });

        // 初始化——立即登录&与同意
        initStr();
        initLogin();
        initService();
        initTouch();

        // The suggestion list shared with the adapter; notifyEmailData's callback replaces its
        // contents and then notifies the adapter.
        emailList = new ArrayList<>();

        emailAdapter = new QuickAdapter<String>(emailList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_email_list_item;
            }

            @Override
            public void convert(VH holder, String itemData, int position) {
                // For an empty item the holder is left alone, so a recycled row keeps its old
                // text.
                if (!TextUtils.isEmpty(itemData)) {
                    holder.setText(R.id.tv_title, itemData);
                }
            }

            @Override
            public void itemClick(String itemData, int position) {
                // Picking a suggestion replaces the email text, and the TextWatcher runs again. If
                // the picked address matches only one ending, the new list comes back empty and
                // the dropdown hides. The cursor then moves to the end of the text.
                if (!TextUtils.isEmpty(itemData)) {
                    binding.viewEmailInput.setText(itemData);
                    String editString = binding.viewEmailInput.getText().toString();
                    if (editString != null && editString.length() > 0) {
                        binding.viewEmailInput.setSelection(editString.length());
                    }
                }
            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recycleEmail.setLayoutManager(manager);
        binding.recycleEmail.setAdapter(emailAdapter);

        // The email field starts with focus, which also runs its focus listener.
        binding.viewEmailInput.requestFocus();
    }

    /**
     * Fills the text fields that the HTML builders and the offset sums use. The log-in strings
     * come from getResources and the agreement strings from getAppSource.
     */
    private void initStr() {
        loginStr1 = getResources().getString(R.string.tv_already_have_account);
        loginStr2 = getResources().getString(R.string.tv_log_in);
        leadInText = getAppSource().getString(R.string.tv_deal_agree_des);
        agreementText = getAppSource().getString(R.string.tv_service_agreement);
        andText = getAppSource().getString(R.string.tv_and);
        policyText = getAppSource().getString(R.string.tv_privacy_policy);
        space = " ";
    }

    /**
     * Pressed look of the log-in link: the same text as initLogin, with the link in the pressed
     * color. The font tags add no visible characters, so the offsets measured in initTouch still
     * fit the text.
     */
    public void initLoginPress() {
        try {
            String loginString = loginStr1 + space + "<font color='#215a85'>" + loginStr2 + "</font>";
            binding.tvToLogIn.setText(Html.fromHtml(loginString));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Normal look of the log-in link. It is also set again when each touch on the link ends.
     */
    private void initLogin() {
        try {
            String loginString = loginStr1 + space + "<font color='#1E77FF'>" + loginStr2 + "</font>";
            binding.tvToLogIn.setText(Html.fromHtml(loginString));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Pressed look for the agreement link: the agreement in the pressed color and the policy in
     * the normal one.
     */
    private void initAgreePress() {
        try {
            String str = leadInText + space
                    + "<font color='#215a85'>" + agreementText + "</font>" + space
                    + andText + space
                    + "<font color='#1E77FF'>" + policyText + "</font>";
            binding.tvAgreeContent.setText(Html.fromHtml(str));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Pressed look for the policy link: the agreement in the normal color and the policy in the
     * pressed color.
     */
    private void initPolicyPress() {
        try {
            String str = leadInText + space
                    + "<font color='#1E77FF'>" + agreementText + "</font>" + space
                    + andText + space
                    + "<font color='#215a85'>" + policyText + "</font>";
            binding.tvAgreeContent.setText(Html.fromHtml(str));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Normal look of the whole agreement sentence, with both links in the normal color. It is set
     * at startup and again when each touch ends or is cancelled.
     */
    private void initService() {
        try {
            String str = leadInText + space
                    + "<font color='#1E77FF'>" + agreementText + "</font>" + space
                    + andText + space
                    + "<font color='#1E77FF'>" + policyText + "</font>";
            binding.tvAgreeContent.setText(Html.fromHtml(str));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * The two touch listeners recolor a link while a finger is on it and act on release. They
     * return false, so each TextView still gets its own touch handling, including the click
     * listener set here.
     */
    private void initTouch() {
        binding.tvAgreeContent.setOnClickListener(this);
        binding.tvToLogIn.setOnClickListener(this);

        binding.tvAgreeContent.setOnTouchListener(
                new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {

                        // Measured lazily because the TextView has no layout until it is laid out.
                        // Agreement offsets: start = leadInText + space, end = start + agreementText. With leadInText
                        // of 10 chars and agreementText of 17, that gives 11..28.
                        if (agreeLeftX == 0 && agreeRightX == 0) {
                            geTvAgreeSelectionAxis(binding.tvAgreeContent, leadInText.length() + space.length(), leadInText.length() + space.length() + agreementText.length());
                        }
                        // Policy start = leadInText + 3 spaces + agreementText + andText. With lengths 10, 17 and 3,
                        // that is 33, and the end is 33 + policyText.
                        if (policyLeftX == 0 && policyRightX == 0) {
                            geTvPolicySelectionAxis(binding.tvAgreeContent, leadInText.length() + space.length() * 3 + agreementText.length() + andText.length(),
                                    leadInText.length() + space.length() * 3 + agreementText.length() + andText.length() + policyText.length());
                        }
                        // Down and move events only change colors. A finger inside a link shows it
                        // pressed, and moving out of the link does not bring back the normal look
                        // until the gesture ends.
                        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                            try {
                                float x = event.getX();
                                float y = event.getY();
                                // A start x greater than the end x means the link wraps onto the
                                // next line. It then covers x past the start on the first line, or
                                // x before the end on the line below, between bottomY and
                                // endBottomY. Example: a link that starts at x 300 on a line from
                                // 0 to 40 and ends at x 120 on the next line, down to 80, is hit
                                // at (350, 20) and at (100, 60) but not at (200, 20).
                                if (agreeLeftX > agreeRightX) {
                                    if (x > agreeLeftX && y > agreeTopY && y < agreeBottomY) {
                                        initAgreePress();
                                    } else if (x < agreeRightX && y > agreeBottomY && y < agreeEndBottomY) {
                                        initAgreePress();
                                    }
                                } else {
                                    // Otherwise the link sits on one line, and the touch must fall
                                    // strictly inside the box from the start x to the end x and
                                    // from the top y to the bottom y.
                                    if (x > agreeLeftX && x < agreeRightX && y > agreeTopY && y < agreeBottomY) {
                                        initAgreePress();
                                    }
                                }
                                // The policy link is tested the same way, against its own box.
                                if (policyLeftX > policyRightX) {
                                    if (x > policyLeftX && y > policyTopY && y < policyBottomY) {
                                        initPolicyPress();
                                    } else if (x < policyRightX && y > policyBottomY && y < policyEndBottomY) {
                                        initPolicyPress();
                                    }
                                } else {
                                    if (x > policyLeftX && x < policyRightX && y > policyTopY && y < policyBottomY) {
                                        initPolicyPress();
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            // A release inside a link opens its page, 0 for the agreement and 1
                            // for the policy. Every release, hit or not, then brings back the
                            // normal colors, even when the test throws.
                            try {
                                float x = event.getX();
                                float y = event.getY();
                                if (agreeLeftX > agreeRightX) {
                                    if (x > agreeLeftX && y > agreeTopY && y < agreeBottomY) {
                                        intentToWeb(0);
                                    } else if (x < agreeRightX && y > agreeBottomY && y < agreeEndBottomY) {
                                        intentToWeb(0);
                                    }
                                } else {
                                    if (x > agreeLeftX && x < agreeRightX && y > agreeTopY && y < agreeBottomY) {
                                        intentToWeb(0);
                                    }
                                }
                                if (policyLeftX > policyRightX) {
                                    if (x > policyLeftX && y > policyTopY && y < policyBottomY) {
                                        intentToWeb(1);
                                    } else if (x < policyRightX && y > policyBottomY && y < policyEndBottomY) {
                                        intentToWeb(1);
                                    }
                                } else {
                                    if (x > policyLeftX && x < policyRightX && y > policyTopY && y < policyBottomY) {
                                        intentToWeb(1);
                                    }
                                }
                                initService();
                            } catch (Exception e) {
                                initService();
                            }
                        } else {
                            // Any other action, such as a cancel, brings back the normal colors.
                            initService();
                        }
                        return false;
                    }
                });


        binding.tvToLogIn.setOnTouchListener(
                new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        // Measured on first touch. The start offset is loginStr1's length, so the
                        // box begins at the space before the link text.
                        if (leftX == 0 && rightX == 0) {
                            getLoginSelectionAxis(binding.tvToLogIn, loginStr1.length(), loginStr1.length() + space.length() + loginStr2.length());
                        }
                        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                            try {
                                float x = event.getX();
                                float y = event.getY();
                                // The same wrap and single-line tests as the agreement link,
                                // against the taller log-in box.
                                if (leftX > rightX) {
                                    if (x > leftX && y > topY && y < bottomY) {
                                        initLoginPress();
                                    } else if (x < rightX && y > bottomY && y < endBottomY) {
                                        initLoginPress();
                                    }
                                } else {
                                    if (x > leftX && x < rightX && y > topY && y < bottomY) {
                                        initLoginPress();
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            // A release inside the box opens the log-in screen with no account to
                            // fill in, then resets the link color.
                            try {
                                float x = event.getX();
                                float y = event.getY();
                                if (leftX > rightX) {
                                    if (x > leftX && y > topY && y < bottomY) {
                                        intentToLoginActivity("");
                                    } else if (x < rightX && y > bottomY && y < endBottomY) {
                                        intentToLoginActivity("");
                                    }
                                } else {
                                    if (x > leftX && x < rightX && y > topY && y < bottomY) {
                                        intentToLoginActivity("");
                                    }
                                }
                                initLogin();
                            } catch (Exception e) {
                                initLogin();
                            }
                        } else {
                            initLogin();
                        }
                        return false;
                    }
                });
    }

    /**
     * Opens the agreement page for position 0 and the policy page for any other value, after a
     * rapid-click guard. A user whose profile language equals the Brazil constant's language gets
     * the Portuguese page. With no user entity, the default page opens.
     */
    public void intentToWeb(int position) {
        if (ButtonUtils.isRapidClick()) {
            return;
        }
        if (position == 0) {
            BaseBuried.getInstance().uploadBuried("service_agreement", "login",
                    BaseBuried.buiriedClick, C_TAG + ",dialog");
            // 服务协议
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity != null && CountryConstants.BRAZIL.getLanguage().equals(userEntity.getLanguage())) {
                intentToServiceAgree(NetworkAPIConstant.servicePtUrl);
            } else {
                intentToServiceAgree(NetworkAPIConstant.serviceUrl);
            }

        } else {
            BaseBuried.getInstance().uploadBuried("privacy_policy", "login",
                    BaseBuried.buiriedClick, C_TAG);
            // 隐私政策
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity != null && CountryConstants.BRAZIL.getLanguage().equals(userEntity.getLanguage())) {
                intentToServiceAgree(NetworkAPIConstant.privacyPtUrl);
            } else {
                intentToServiceAgree(NetworkAPIConstant.privacyUrl);
            }
        }
    }

    /**
     * Opens the log-in screen and passes editString as login_account when it is not empty. When
     * depositType equals DEPOSIT_TO_LOGIN, that flag is passed too and the screen is started for a
     * result with request code 2454; otherwise ActivityUtil starts it. A rapid repeat call is
     * dropped before any analytics are sent.
     */
    public void intentToLoginActivity(String editString) {
        if (ButtonUtils.isRapidClick()) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("regis", "login",
                BaseBuried.buiriedClick, "regis_switch_login");

        Intent intent = new Intent();
        intent.setClass(this, LoginNewActivity.class);
        if (!TextUtils.isEmpty(depositType) && depositType.equals("DEPOSIT_TO_LOGIN")) {
            Bundle bundle = new Bundle();
            bundle.putString("DEPOSIT_TO_LOGIN", depositType);
            if (!TextUtils.isEmpty(editString)) {
                bundle.putString("login_account", editString);
            }
            intent.putExtras(bundle);
            startActivityForResult(intent, 2454);
        } else {
            if (!TextUtils.isEmpty(editString)) {
                Bundle bundle = new Bundle();
                bundle.putString("login_account", editString);
                intent.putExtras(bundle);
            }
            ActivityUtil.startGuardedActivity(this, intent);
        }
    }

    private void submitReqest(int loginType, String email, String pwd) {
        // 去掉空格
        if (!TextUtils.isEmpty(email)) {
            email = email.replace(" ", "");
        }
        if (!binding.viewCheckImg.isSelected()) {
            showAcceptDialog(loginType, email, pwd);
        } else {
            showLoadingView(true);
            if (loginType == 2) {
                openFacebook();
            } else {
                requestLoginToRegister(email, pwd, null);
            }
        }
    }

    /**
     * Validates the email with all spaces removed and shows checkEmail's message when it returns
     * one; a null or empty result counts as valid. A null Editable passes null to checkEmail.
     */
    private boolean isEmailRight() {
        Editable editable = binding.viewEmailInput.getText();
        String email = null;
        if (editable != null) {
            email = editable.toString().trim().replace(" ", "");
        }

        String checkEmail = checkEmail(email);
        if (!TextUtils.isEmpty(checkEmail)) {
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            binding.viewErrorMsg.setText(checkEmail);
            BaseBuried.getInstance().uploadBuried("open_account", "login",
                    BaseBuried.buiriedResponse, "email:" + email);
            return false;
        }

        return true;
    }

    /**
     * Accepts a trimmed password of 6 to 30 characters, and each failure shows its own message and
     * returns false. Empty or null gives the invalid message, 31 or more characters gives
     * too-long, and 1 to 5 gives too-short. Example: "  abc12 " trims to 5 characters and is
     * rejected as too short.
     */
    private boolean isPwdRight() {
        Editable editable = binding.viewPwdInput.getText();
        String pwd = null;
        if (editable != null) {
            pwd = editable.toString().trim();
        }
        if (pwd == null || "".equals(pwd)) {
            String tip = getResources().getString(R.string.tv_pwd_invalid);
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            binding.viewErrorMsg.setText(tip);
            BaseBuried.getInstance().uploadBuried("open_account", "login",
                    BaseBuried.buiriedResponse, C_TAG + "," + tip);
            return false;
        } else {
            if (pwd.length() > 30) {
                String tip = getResources().getString(R.string.tv_pwd_to_long);
                binding.viewErrorMsg.setVisibility(View.VISIBLE);
                binding.viewErrorMsg.setText(tip);
                BaseBuried.getInstance().uploadBuried("open_account", "login",
                        BaseBuried.buiriedClick, C_TAG + "," + tip);
                return false;
            } else if (pwd.length() < 6) {
                String tip = getResources().getString(R.string.tv_pwd_to_short);
                binding.viewErrorMsg.setText(tip);
                binding.viewErrorMsg.setVisibility(View.VISIBLE);
                BaseBuried.getInstance().uploadBuried("open_account", "login",
                        BaseBuried.buiriedClick, C_TAG + "," + tip);
                return false;
            }
        }
        return true;
    }

    // 是不是同意 弹框
    private void showAcceptDialog(int loginType, String email, String pwd) {
        if (isActivityIsRecycling()) {
            return;
        }
        DialogRegisterAccept dialogRegisterAccept = new DialogRegisterAccept(this);
        dialogRegisterAccept.init("", getAppSource().getString(R.string.tv_accept_agree), getAppSource().getString(R.string.tv_cancel));
        dialogRegisterAccept.setOkClick(new IDialogCall() {
            @Override
            public void sureClick(Object data) {
                // Checked again because the user may confirm after the activity has started to go
                // away.
                if (isActivityIsRecycling()) {
                    return;
                }
                BaseBuried.getInstance().uploadBuried("i_agree", "show_accept_dialog",
                        BaseBuried.buiriedClick, C_TAG);
                if (dialogRegisterAccept != null) {
                    // Kept so the activity-level callbacks can close this dialog later.
                    mRegisterDialog = dialogRegisterAccept;
                    dialogRegisterAccept.showLoading();
                    if (loginType == 2) {
                        // FaceBook Login
                        setDialogRegisterAccept(dialogRegisterAccept);
                        openFacebook();
                    } else {
                        // Email Login
                        dialogRegisterAccept.showLoading();
                        EventManage.getInstance().eventFB(RegisterNewActivity.this, "register_click");
                        EventManage.getInstance().eventGP_FB(RegisterNewActivity.this, "register_button_click");
                        BaseBuried.getInstance().uploadBuried("i_agree", "login",
                                BaseBuried.buiriedClick);
                        // The email path passes the dialog on, so the presenter callbacks can stop
                        // its spinner, show errors inside it while it is open, and close it on
                        // success.
                        requestLoginToRegister(email, pwd, dialogRegisterAccept);
                    }

                }
            }

            @Override
            public void cancelClick() {
            }
        });
        dialogRegisterAccept.show();
        BaseBuried.getInstance().uploadBuried("show_accept_dialog", "login",
                BaseBuried.buiriedLoadComplete, C_TAG);
    }

    /**
     * Starts Facebook login, asking only for the email permission. A current token that has not
     * expired is logged out first, and token errors are ignored. The login is skipped if the
     * activity is finishing or destroyed.
     */
    private void openFacebook() {
        isFBClick = true;
        BaseBuried.getInstance().uploadBuried("facebook_register", "login",
                BaseBuried.buiriedClick, C_TAG);
        EventManage.getInstance().eventGP(this, "FB_login_button_click");
        try {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                if (!accessToken.isExpired()) {
                    LoginManager.getInstance().logOut();
                }
            }

        } catch (Exception e) {
        }
        // 判断 Activity 是否被销毁
        if (!isDestroyed() && !isFinishing()) {
            LoginManager.getInstance().logInWithReadPermissions(RegisterNewActivity.this, Arrays.asList("email"));
        }

    }

    /** The Facebook profile goes to the log-in call, which registers a Facebook account the server does not know yet. */
    @Override
    public void checkFbBindStatus(String source, String password, String googleToken, String accountNumber,
                                  String email, String name, String headIconUrl, String gaid) {
        doRequestLogin(source, password, googleToken, accountNumber, email, name, headIconUrl, gaid);
    }

    /**
     * Builds a register request from the entered email and password, the stored attribution
     * values, the ad id and any guest user id, then sends it through a new LoginPresent.
     * registerAlert is null when the tick was already set; null matches no instanceof branch and
     * fails the isShowing check, so those callbacks fall back to the activity's own loader and
     * toasts.
     */
    private void requestLoginToRegister(String email, String pwd, DialogNormalBase registerAlert) {
        ButtonUtils.isRapidClick();
        BaseBuried.getInstance().uploadBuried("open_account", "login",
                BaseBuried.buiriedClick, C_TAG);
        // The Firebase id goes into the inherited field and is also stored when it is not empty.
        appFireBasePId = EventManage.getInstance().getFireBaseId();
        faceBookName = "";
        // Only the returned token is used; both callbacks are empty.
        String token = getGPToken(new OnCallback() {
            @Override
            public void onFailed(Object data) {
            }

            @Override
            public void onSuccess(Object data) {
            }
        });

        String userSource = SPUtils.getUserString("deep_link_source", null);
        String userAdsChannel = SPUtils.getUserString("deepLink", null);

        RequestRegister regMsg = new RequestRegister(NetworkAPIConstant.getSocializeApi().upgradeBaseUrl,
                NetworkAPIConstant.getSocializeApi().upgradeBaseUrl);
        if (!TextUtils.isEmpty(appFireBasePId)) {
            regMsg.setAppInstanceId(appFireBasePId);
            SPUtils.putUserString("AppGPInstanceId", appFireBasePId);
        }
        SPUtils.putUserString("AppSaveEventVersion", "3.4.4.1");

        // Click-id source: a stored GP_GCLID comes first and is tagged GP. Otherwise deepLinkSub1
        // is used and tagged AF. When neither is stored, no click id is sent.
        String gp_gclid = SPUtils.getUserString("GP_GCLID", "");
        if (!TextUtils.isEmpty(gp_gclid)) {
            regMsg.setGclId(gp_gclid);
            regMsg.setGclidSource("GP");
        } else {
            String deepLinkSub1Str = SPUtils.getUserString("deepLinkSub1", "");
            if (!TextUtils.isEmpty(deepLinkSub1Str)) {
                regMsg.setGclId(deepLinkSub1Str);
                regMsg.setGclidSource("AF");
            }
        }

        // The email and password arrive already trimmed, and only the email has had its inner
        // spaces removed.
        regMsg.setAccountNumber(email);
        regMsg.setPassword(pwd);
        regMsg.setGoogleToken(token);
        regMsg.setUserSource(userSource);
        regMsg.setUserAdsChannel(userAdsChannel);

        String adId = Utils.getUserAdId();
        if (!TextUtils.isEmpty(adId)) {
            regMsg.setGaid(adId);
        }

        // A guest session's user id is attached to the request when a guest entity exists.
        UserEntity currentGestUserEntity = UserManager.getInstance().getSimulateEntity();
        if (currentGestUserEntity != null) {
            String id = currentGestUserEntity.getUserId();
            regMsg.setDemoUserId(id);
        }

        BaseBuried.getInstance().uploadBuried("open_account", "login",
                BaseBuried.buiriedRequest, email + ", dialog");

        EventManage.getInstance().eventFB(this, "register_click");
        EventManage.getInstance().eventGP_FB(this, "register_button_click");

        // Every callback reads the dialog from the enclosing method's parameter. Callbacks left
        // empty ignore that outcome.
        new LoginPresent(new LoginContract.View() {
            @Override
            public void showLoading() {
            }

            // Stops the dialog's spinner if there is a dialog, and always hides the activity
            // loader.
            @Override
            public void closeLoading() {
                if (registerAlert instanceof DialogRegisterAlert) {
                    ((DialogRegisterAlert) registerAlert).cancelLoading();
                } else if (registerAlert instanceof DialogRegisterAccept) {
                    ((DialogRegisterAccept) registerAlert).cancelLoading();
                }
                RegisterNewActivity.this.closeLoader();
            }

            @Override
            public void respError(String msg) {
                // Skips all UI work once the activity is being recycled.
                if (isActivityIsRecycling()) {
                    return;
                }
                RegisterNewActivity.this.showLoadingView(false);
                try {
                    BaseBuried.getInstance().uploadBuried("open_account", "register",
                            BaseBuried.buiriedResponse, "respError:" + msg);
                    if (registerAlert instanceof DialogRegisterAlert) {
                        ((DialogRegisterAlert) registerAlert).cancelLoading();
                    } else if (registerAlert instanceof DialogRegisterAccept) {
                        ((DialogRegisterAccept) registerAlert).cancelLoading();
                    }
                    // While the dialog is open, the error is shown inside the dialog's window;
                    // otherwise it appears as a normal toast. The text is always the generic
                    // internet-error string, not msg.
                    if (registerAlert != null && registerAlert.isShowing()) {
                        ToastUtils.getInstance().showErrorInGroup(
                                (ViewGroup) registerAlert.getWindow().getDecorView(),
                                MyApplication.getInstance().getResources().getString(R.string.tv_internet_error));
                    } else {
                        ToastUtils.getInstance().showErrorToast(
                                MyApplication.getInstance().getResources().getString(R.string.tv_internet_error), false);
                    }

                } catch (Exception e) {
                    firebaseCrashlytics(e);
                }
            }

            @Override
            public void respRecaptchaCheck(boolean isAllow) {
            }

            @Override
            public void respLogin(Object data) {
            }

            @Override
            public void respRegist(Object user) {
                if (isActivityIsRecycling()) {
                    return;
                }
                // Success closes the dialog before handing the user object to the activity's own
                // respRegist.
                if (registerAlert instanceof DialogRegisterAlert) {
                    ((DialogRegisterAlert) registerAlert).cancelLoading();
                    ((DialogRegisterAlert) registerAlert).cancel();
                } else if (registerAlert instanceof DialogRegisterAccept) {
                    ((DialogRegisterAccept) registerAlert).cancelLoading();
                    ((DialogRegisterAccept) registerAlert).cancel();
                }
                RegisterNewActivity.this.respRegist(user);
                BaseBuried.getInstance().uploadBuried("open_account", "register",
                        BaseBuried.buiriedResponse, "resp Register");
            }

            @Override
            public void respRech(Object user) {
            }

            @Override
            public void respFBUpdate(Object user) {
            }

            @Override
            public void tokenInvalid() {
                if (registerAlert instanceof DialogRegisterAlert) {
                    ((DialogRegisterAlert) registerAlert).cancelLoading();
                } else if (registerAlert instanceof DialogRegisterAccept) {
                    ((DialogRegisterAccept) registerAlert).cancelLoading();
                }
                RegisterNewActivity.this.closeLoader();
            }

            @Override
            public void respSkError() {
            }

            @Override
            public void respLoginFailEmailIsNotRegister() {
            }

            @Override
            public void respLoginFailPwdError(Object data) {
                RegisterNewActivity.this.closeLoader();
            }

            @Override
            public void respLoginFailInBlackList() {
                if (registerAlert instanceof DialogRegisterAlert) {
                    ((DialogRegisterAlert) registerAlert).cancelLoading();
                } else if (registerAlert instanceof DialogRegisterAccept) {
                    ((DialogRegisterAccept) registerAlert).cancelLoading();
                }
                // A blacklist response closes the dialog outright instead of leaving it open with
                // an error.
                if (registerAlert != null) {
                    registerAlert.cancel();
                }

                RegisterNewActivity.this.closeLoader();

                BaseBuried.getInstance().uploadBuried("open_account", "register",
                        BaseBuried.buiriedResponse, "Login Fail In Black List");
            }

            @Override
            public void respLoginFail(Object object) {
                RegisterNewActivity.this.closeLoader();
            }

            @Override
            public void respRegisterFail(Object user) {
                RegisterNewActivity.this.closeLoader();
            }

            @Override
            public void respRegisterFailed(String message) {
                if (isActivityIsRecycling()) {
                    return;
                }
                RegisterNewActivity.this.showLoadingView(false);
                try {
                    BaseBuried.getInstance().uploadBuried("open_account", "register",
                            BaseBuried.buiriedResponse, "Register Failed:" + message);
                    if (registerAlert instanceof DialogRegisterAlert) {
                        ((DialogRegisterAlert) registerAlert).cancelLoading();
                    } else if (registerAlert instanceof DialogRegisterAccept) {
                        ((DialogRegisterAccept) registerAlert).cancelLoading();
                    }
                    // Same placement rule as respError, but the server's message is shown as
                    // given.
                    if (registerAlert != null && registerAlert.isShowing()) {
                        ToastUtils.getInstance().showErrorInGroup(
                                (ViewGroup) registerAlert.getWindow().getDecorView(),
                                message);
                    } else {
                        ToastUtils.getInstance().showErrorToast(message, false);
                    }

                } catch (Exception e) {
                    firebaseCrashlytics(e);
                }
            }

            @Override
            public void respRegisterLimit(String msg, RegisterModel registerModel) {
                // A limit response opens the limit dialog instead of showing an error.
                showRegisterLimitDialog(msg, registerModel);
            }
        }).reqRegist(regMsg);
    }

    @Override
    protected void loginChangePwdSuccessCall(Object user) {

    }

    /**
     * Activity-level counterparts of the presenter callbacks. Since they get no dialog parameter,
     * the ones that handle a dialog use mRegisterDialog.
     */
    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public void respLoginFailEmailIsNotRegister() {

    }

    @Override
    public void respSkError() {

    }

    @Override
    public void respLoginFailPwdError(Object object) {
        closeLoader();
    }

    @Override
    public void respLoginFailInBlackList() {
        // Stops the stored dialog's spinner and closes it, if a dialog was stored.
        if (mRegisterDialog instanceof DialogRegisterAlert) {
            ((DialogRegisterAlert) mRegisterDialog).cancelLoading();
        } else if (mRegisterDialog instanceof DialogRegisterAccept) {
            ((DialogRegisterAccept) mRegisterDialog).cancelLoading();
        }
        if (mRegisterDialog != null) {
            mRegisterDialog.cancel();
        }

        closeLoader();
    }

    @Override
    public void respRegisterFailed(String msg) {
        if (isActivityIsRecycling()) {
            return;
        }
        showLoadingView(false);
        try {
            ToastUtils.getInstance().showErrorToast(msg, false);
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    @Override
    public void respRegisterLimit(String msg, RegisterModel registerModel) {
        showRegisterLimitDialog(msg, registerModel);
    }

    /**
     * 注册限制弹窗
     *
     * @param msg
     */
    private void showRegisterLimitDialog(String msg, RegisterModel registerModel) {
        // Shows the limit dialog with the server's message and model. Confirming with a
        // RegisterEmailModel opens the log-in screen with that account filled in; any other object
        // is ignored.
        BaseBuried.getInstance().uploadBuried("register_limit", "register",
                BaseBuried.buiriedResponse, "msg=" + msg);
        DialogRegisterLimit registerDialogLimit = new DialogRegisterLimit(this);
        registerDialogLimit.setData(msg, registerModel);
        registerDialogLimit.setDialogCallback(new IDialogCall() {
            @Override
            public void sureClick(Object object) {
                //选择登录按钮
                if (object instanceof RegisterEmailModel) {
                    RegisterEmailModel account = (RegisterEmailModel) object;
                    BaseBuried.getInstance().uploadBuried("select_account", "register",
                            BaseBuried.buiriedResponse, "account:" + GsonUtil.toJsonString(account));
                    intentToLoginActivity(account.getAccountNumber());
                }
            }

            @Override
            public void cancelClick() {
            }
        });
        registerDialogLimit.showDialog();
    }

    // 获取 service agreement TextView 的选中区域
    private void geTvAgreeSelectionAxis(TextView textView, int selectionStart, int selectionEnd) {
        // Computes the agreement link's box from the TextView's Layout. The start x and the first
        // line's top and bottom come from the line of the start offset. The end x and the last
        // line's bottom come from the line of the end offset.
        Layout layout = textView.getLayout();
        //获取begin 坐标
        Rect boundsAgoFlight = new Rect();
        layout.getLineBounds(layout.getLineForOffset(selectionStart), boundsAgoFlight);
        agreeLeftX = layout.getPrimaryHorizontal(selectionStart);
        agreeBottomY = boundsAgoFlight.bottom;
        agreeTopY = boundsAgoFlight.top;
        //获取end 坐标
        Layout endLayout = textView.getLayout();
        Rect boundsLaterFlight = new Rect();
        endLayout.getLineBounds(endLayout.getLineForOffset(selectionEnd), boundsLaterFlight);
        // When the end offset lies on a later line than the start, this x is usually left of the
        // start x, and initTouch reads that as a wrapped link.
        agreeRightX = endLayout.getSecondaryHorizontal(selectionEnd);
        agreeEndBottomY = boundsLaterFlight.bottom;
    }

    // 获取 policy TextView 的选中区域
    private void geTvPolicySelectionAxis(TextView textView, int selectionStart, int selectionEnd) {
        // Same measurement for the policy link, written to the policy fields.
        Layout layout = textView.getLayout();
        //获取begin 坐标
        Rect boundsAgoFlight = new Rect();
        layout.getLineBounds(layout.getLineForOffset(selectionStart), boundsAgoFlight);
        policyLeftX = layout.getPrimaryHorizontal(selectionStart);
        policyBottomY = boundsAgoFlight.bottom;
        policyTopY = boundsAgoFlight.top;
        //获取end 坐标
        Layout endLayout = textView.getLayout();
        Rect boundsLaterFlight = new Rect();
        endLayout.getLineBounds(endLayout.getLineForOffset(selectionEnd), boundsLaterFlight);
        policyRightX = endLayout.getSecondaryHorizontal(selectionEnd);
        policyEndBottomY = boundsLaterFlight.bottom;
    }

    // 获取 log in TextView 的选中区域
    private void getLoginSelectionAxis(TextView textView, int selectionStart, int selectionEnd) {
        // Same measurement for the log-in link, but the box reaches 18 dp above the first line and
        // 20 dp below it, which makes the target taller. The last line's bottom is not stretched.
        Layout layout = textView.getLayout();
        //获取begin 坐标
        Rect boundsAgoFlight = new Rect();
        layout.getLineBounds(layout.getLineForOffset(selectionStart), boundsAgoFlight);
        leftX = layout.getPrimaryHorizontal(selectionStart);
        bottomY = boundsAgoFlight.bottom + Utils.dpToPx(this, 20);
        topY = boundsAgoFlight.top - Utils.dpToPx(this, 18);
        //获取end 坐标
        Layout endLayout = textView.getLayout();
        Rect boundsLaterFlight = new Rect();
        endLayout.getLineBounds(endLayout.getLineForOffset(selectionEnd), boundsLaterFlight);
        rightX = endLayout.getSecondaryHorizontal(selectionEnd);
        endBottomY = boundsLaterFlight.bottom;
    }

    @Override
    protected void requestEmailUnRegister() {

    }

    @Override
    protected void requestPwdMoreFail() {

    }


    /**
     * 隐藏密码眼睛点击逻辑
     */
    private void iceClickLogic() {
        // The tag holds the visibility flag, and the tag and the selected state are flipped
        // together. A tag that is not a Boolean falls back to flipping only the selected state.
        // Afterwards the cursor moves to the length of the trimmed text, which is never past the
        // full length.
        Object tag = binding.imgEyes.getTag();
        if (tag instanceof Boolean) {
            boolean isShow = (boolean) tag;
            binding.imgEyes.setTag(!isShow);
            binding.imgEyes.setSelected(!isShow);
        } else {
            binding.imgEyes.setSelected(!binding.imgEyes.isSelected());
        }
        initIceLogic();
        //edittext 始终显示在最后
        binding.viewPwdInput.setSelection(binding.viewPwdInput.getText().toString().trim().length());
    }

    private void initIceLogic() {
        // Copies the current password into the hidden tvPwd before the display mode is applied.
        binding.tvPwd.setText(binding.viewPwdInput.getText().toString());
        binding.tvPwd.setVisibility(View.GONE);
        // Not selected masks the text with PwdTransactionMethod. Selected shows plain text and
        // uses an input type that includes the visible-password variation.
        if (!binding.imgEyes.isSelected()) {
            binding.viewPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.viewPwdInput.setTransformationMethod(PwdTransactionMethod.getInstance());
        } else {
            // 支持英文键盘输入
            binding.viewPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.viewPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    // 隐藏之前的报错样式
    private void hideErrorView() {
        // Changes the error view only when it is visible.
        if (binding.viewErrorMsg != null && binding.viewErrorMsg.getVisibility() == View.VISIBLE) {
            binding.viewErrorMsg.setVisibility(View.GONE);
        }
    }

    // 设置 Email clear 的状态
    private void setClearIconVisible(String editString) {
        // Shows the clear icon for non-empty text and hides it for empty text; a null argument
        // leaves it unchanged.
        if (editString != null) {
            int visibility = editString.length() > 0 ? View.VISIBLE : View.GONE;
            binding.imgClear.setVisibility(visibility);
        }
    }

    // 设置刘海屏和沉侵式适配
    private void setupCustomWindowInsets() {
        // Pads the content view by the system-bar insets and returns CONSUMED, so child views get
        // no insets to apply a second time.
        final View contentView = this.findViewById(android.R.id.content);
        if (contentView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(contentView,
                    (v, windowInsets) -> {
                        Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

                        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

                        return WindowInsetsCompat.CONSUMED;
                    }
            );
        }
    }

    private void notifyEmailData(final String inputEmail) {
        Callable<List<String>> callable = new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> tempData = new ArrayList<>();
                // 数据为空
                if (TextUtils.isEmpty(inputEmail)) {
                    return tempData;
                }
                if (inputEmail.contains("@") && !inputEmail.endsWith("@")) {
                    // 有 "@"  并且 "@" 不是在结尾
                    String[] s = inputEmail.split("@");
                    // With more than one '@', the middle parts are dropped: "a@b@ex" keeps "a" and
                    // searches for "@ex". Input that starts with '@' gives an empty prefix.
                    if (s.length > 0) {
                        List<String> search = search("@" + s[s.length - 1]);
                        if (search.size() <= 0) {
                            //无数据
                            tempData.clear();
                        } else {
                            //有数据
                            for (String str : search) {
                                tempData.add(s[0] + str);
                            }
                        }
                    }
                } else {
                    String lastString = inputEmail;
                    if (inputEmail.endsWith("@")) {
                        // replace removes every '@', so "a@b@" becomes "ab" before the endings are
                        // added.
                        lastString = inputEmail.replace("@", "");
                    }
                    tempData.clear();
                    // Without an '@', or with one at the end, every ending is offered in
                    // emailEnd's order.
                    for (int i = 0; i < emailEnd.length; i++) {
                        tempData.add(lastString + emailEnd[i]);
                    }
                }

                if (tempData.size() == 1) {
                    String emailVal = tempData.get(0);
                    if (inputEmail.endsWith(emailVal)) {
                        tempData.clear();
                    }
                }

                return tempData;
            }
        };

        AsyncCallback<List<String>> callback = new AsyncCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // An empty input or an empty list clears and hides the dropdown. A null list with
                // non-empty input changes nothing.
                if (TextUtils.isEmpty(inputEmail) || (data != null && data.size() <= 0)) {
                    //清空
                    emailList.clear();
                    emailAdapter.notifyDataSetChanged();
                    binding.recycleEmail.setVisibility(View.GONE);
                } else {
                    if (data != null && data.size() > 0) {
                        // 对数据进行更新，和刷新
                        emailList.clear();
                        // Non-empty results replace the whole list, and the dropdown is made
                        // visible if it is not already.
                        emailList.addAll(data);
                        emailAdapter.notifyDataSetChanged();
                        if (binding.recycleEmail.getVisibility() != View.VISIBLE) {
                            binding.recycleEmail.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Throwable t) {
            }
        };

        easyThread.async(callable, callback);
    }

    public List<String> search(String key) {
        List<String> temp = new ArrayList<>();
        final Pattern pattern = Pattern.compile(key, Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < emailEnd.length; i++) {
            if (pattern.matcher(emailEnd[i]).find()) {
                temp.add(emailEnd[i]);
            }
        }
        return temp;
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        // Guards against a call before initViewLogic has set the binding.
        if (binding == null) {
            return;
        }
        initViewTouchEffect(binding.viewFbsubmit);
        binding.titleBar.rightImage.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.rightImage);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initViewLogic wires the screen before the base setup runs; then currentType becomes 1
        // and the inset padding is applied. Any exception sends the user to LoginActivity and
        // closes this screen.
        try {
            BaseBuried.getInstance().uploadBuried("regisTab", "login",
                    BaseBuried.buiriedClick, C_TAG);
            BaseBuried.getInstance().uploadBuried("login", "login",
                    BaseBuried.buiriedLoadStart, C_TAG + ", email");

            initViewLogic();
            super.initView(savedInstanceState);

            currentType = 1;
            setupCustomWindowInsets();
            BaseBuried.getInstance().uploadBuried("login", "login",
                    BaseBuried.buiriedLoadComplete, C_TAG);

        } catch (Exception e) {
            firebaseCrashlytics(e);
            ActivityUtil.startGuardedActivityClass(this, LoginActivity.class);
            finish();
        }
    }

    @Override
    public boolean coverDispatchTouchEvent(MotionEvent ev) {
        // On a down press inside the clear icon or the eye icon, the click fires at once and the
        // event is reported as handled. Every other event goes to the base handling.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && binding != null) {
            if (isTouchInView(binding.imgClear, ev)) {
                binding.imgClear.performClick();
                return true;
            }
            if (isTouchInView(binding.imgEyes, ev)) {
                binding.imgEyes.performClick();
                return true;
            }
        }
        return super.coverDispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stored dialog reference is dropped after the base teardown.
        this.mRegisterDialog = null;

        if (easyThread != null) {
            easyThread.async(null, null);
        }
    }

    private void initEyes() {
        // Sets the eye icon's selected state from its Boolean tag; any other tag leaves the state
        // alone.
        Object tag = binding.imgEyes.getTag();
        if (tag instanceof Boolean) {
            binding.imgEyes.setSelected((boolean) tag);
        }
    }

    @Override
    protected void showLoadingView(boolean isShow) {
        if (isShow) {
            showLoader();
        } else {
            closeLoader();
        }
    }

    /**
     * At the activity level, token-invalid is ignored; the presenter's own tokenInvalid handles
     * the dialog and loader for email requests.
     */
    @Override
    public void tokenInvalid() {
    }
}
