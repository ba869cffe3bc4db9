/*
 * Runs the email and Facebook login screen. Text watchers and focus listeners validate the fields
 * and show address suggestions, which are computed on a background thread. A login press either
 * goes straight to the login request or, after five wrong passwords inside a 24-hour window, first
 * gets a reCAPTCHA token; getting that token may first require fetching and decoding a site key
 * from the server. Presenter callbacks then route the outcome: an unregistered email leads through
 * register dialogs, a wrong password counts toward the window, and Facebook results go to dialogs
 * for binding or choosing an account. The window start and the error count are kept in shared
 * preferences, so they survive restarts of the activity.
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.tool.com.lib.util.common.CommonUtil;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaErrorCode;
import com.google.android.recaptcha.RecaptchaException;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.nordelia.app.R;
import com.nordelia.app.activity.InputEmailActivity;
import com.nordelia.app.activity.LoginActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.databinding.ActivityLayoutLoginBinding;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.EventContractCode;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.RequestCheckFbStatus;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.UserGAIDEntity;
import com.nordelia.app.entity.model.RegisterEmailModel;
import com.nordelia.app.entity.model.RegisterModel;
import com.nordelia.app.entity.request.RequestLogin;
import com.nordelia.app.entity.request.RequestRegister;
import com.nordelia.app.entity.response.BindEmailSuccessBean;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.QtUtils;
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
import com.nordelia.app.view.dialog.FbHadBeenBindEmailDialog;
import com.nordelia.app.view.dialog.FbNotRegisteredDialog;
import com.nordelia.app.view.dialog.IDialogCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginNewActivity extends LoginBaseActivity implements View.OnClickListener {
    /**
     * Length of the wrong-password window in milliseconds: 24 × 60 × 60 × 1000 = 86400000.
     */
    private static final long WHOLE_DAY = 86400000L;
    //隐形验证码
    boolean isReCaptchaInit;
    /**
     * Set by initReCAPTCHA once the SDK client is built; getReCaptchaToken returns without
     * requesting a token while this is null.
     */
    RecaptchaTasksClient recaptchaTasksClient;
    //FB未注册弹窗
    FbNotRegisteredDialog fbNotRegisteredDialog;
    //FB有邮箱绑定流程弹窗
    FbHadBeenBindEmailDialog fbHadBeenBindEmailDialog;
    /**
     * The register dialog currently in use, stored by requestLoginToRegister so that the
     * register-limit and blacklist handlers can close it.
     */
    private DialogNormalBase mRegisterDialog;
    /**
     * Stays empty until respRech stores the decoded key; an empty value makes respRecaptchaCheck
     * and doReCaptchaAction fetch the key before any reCAPTCHA call.
     */
    private String securityKey = "";


    /**
     * Cancels the stored register dialog and clears the reference, so a second call does nothing.
     */
    private void closeRegisterDialog() {
        if (mRegisterDialog != null) {
            mRegisterDialog.cancel();
            mRegisterDialog = null;
        }
    }


    /**
     * Hit box of the register link inside tvToRegister, in view pixels. They stay 0 until the
     * first touch fills them, because the layout is only available after measuring.
     */
    float topY = 0, bottomY = 0, endBottomY = 0, leftX = 0, rightX = 0;

    /**
     * Finds where the link text starts and ends. start is the offset of the link's first character
     * and end is the offset just past its last one. topY and bottomY cover the first line of the
     * link, widened by 18dp above and 20dp below. If the link wraps, endBottomY is the bottom of
     * the line where it ends, and rightX ends up left of leftX, which tells the touch handler that
     * the text wrapped.
     */
    private void geTvLeftSelectionAxis(TextView tv, int start, int end) {
        Layout layout = tv.getLayout();
        Rect bounds = new Rect();
        // Bounds of the line that holds the first link character set the vertical hit range.
        layout.getLineBounds(layout.getLineForOffset(start), bounds);
        leftX = layout.getPrimaryHorizontal(start);
        bottomY = bounds.bottom + Utils.dpToPx(this, 20);
        topY = bounds.top - Utils.dpToPx(this, 18);
        Layout layoutEnd = tv.getLayout();
        // Reuses the same Rect for the line that holds the end offset, so bounds now describes
        // that line.
        layoutEnd.getLineBounds(layout.getLineForOffset(end), bounds);
        rightX = layoutEnd.getSecondaryHorizontal(end);
        endBottomY = bounds.bottom;
    }

    private ActivityLayoutLoginBinding binding;

    /**
     * Pre-fills the email field from the "login_account" extra and clears the password so that an
     * old password is not sent with the new account; an empty or missing extra leaves both fields
     * as they are.
     */
    private void getViewData(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String account = bundle.getString("login_account");
            if (!TextUtils.isEmpty(account)) {
                binding.viewEmailInput.setText(account);
                binding.viewPwdInput.setText("");

            }
        }
    }

    /**
     * Hides the error line only when it is currently showing; called on every edit so that a stale
     * error disappears as the user types.
     */
    private void hideErrorView() {
        if (binding.viewErrorMsg != null && binding.viewErrorMsg.getVisibility() == View.VISIBLE) {
            binding.viewErrorMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the password visibility. The state is kept in the eye icon's Boolean tag, and the
     * selected flag mirrors it. With no Boolean tag, the selected flag is flipped instead.
     */
    private void iceClickLogic() {
        Object tag = binding.imgEyes.getTag();

        if (tag instanceof Boolean) {
            boolean isHidePwd = (boolean) tag;
            binding.imgEyes.setTag(!isHidePwd);
            binding.imgEyes.setSelected(!isHidePwd);
        } else {
            binding.imgEyes.setSelected(!binding.imgEyes.isSelected());
        }
        // Changing the input type resets the cursor, so it is moved back to the end afterwards.
        // The trimmed length never exceeds the text length, so the index stays in range.
        initIceLogic();
        binding.viewPwdInput.setSelection(binding.viewPwdInput.getText().toString().trim().length());
    }

    /**
     * Re-applies the tag state to the eye icon after focus changes, keeping the selected flag in
     * line with the visibility that was last chosen.
     */
    private void initEyes() {
        Object tag = binding.imgEyes.getTag();
        if (tag instanceof Boolean) {
            boolean isHidePwd = (boolean) tag;
            binding.imgEyes.setSelected(isHidePwd);
        }
    }



    /**
     * Applies the eye state to the password field: when the icon is not selected, the text is
     * masked with PwdTransactionMethod; when it is selected, the plain text is shown. tvPwd
     * receives a copy of the text but is hidden.
     */
    private void initIceLogic() {
        binding.tvPwd.setText(binding.viewPwdInput.getText().toString());
        binding.tvPwd.setVisibility(View.GONE);
        if (!binding.imgEyes.isSelected()) {
            // 隐藏密码
            binding.viewPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                    InputType.TYPE_CLASS_TEXT);
            binding.viewPwdInput.setTransformationMethod(PwdTransactionMethod.getInstance());
        } else {
            // 显示密码
            binding.viewPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
            binding.viewPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Sets the register prompt to the plain lead-in text followed by the link text in the normal
     * link color; initRegisterPress builds the same string with the pressed color.
     */
    private void initRegister() {
        try {
            String tvStr = registerStr1 + space + "<font color='#1E77FF'>" + registerStr2 + "</font>";
            binding.tvToRegister.setText(Html.fromHtml(tvStr));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Built by initStr. initTouch uses the lengths of these strings as character offsets, so the
     * text set by initRegister must be exactly registerStr1 + space + registerStr2.
     */
    String registerStr1, registerStr2, space;

    private void initStr() {
        registerStr1 = getResources().getString(R.string.tv_have_no_account);
        registerStr2 = getResources().getString(R.string.tv_to_register);
        space = " ";
    }

    /**
     * Makes only the link part of the register prompt react. Touches inside the measured box
     * switch to the pressed color, and a release inside it opens registration.
     */
    private void initTouch() {
        binding.tvToRegister.setOnClickListener(this::onClick);
        binding.tvToRegister.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Measures the link box lazily on the first touch. While both x values are still
                // 0, the text layout is assumed not to have been read yet.
                if (leftX == 0 && rightX == 0) {
                    geTvLeftSelectionAxis(binding.tvToRegister, registerStr1.length(), registerStr1.length() + space.length() + registerStr2.length());
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    try {
                        float x = event.getX();
                        float y = event.getY();
                        // The link wraps onto a second line. A touch counts if it is to the right
                        // of leftX on the first line, or to the left of rightX on the line below.
                        // Example: leftX = 300 and rightX = 80 means the link starts at x 300 on
                        // line one and ends at x 80 on line two.
                        if (leftX > rightX) {
                            if (x > leftX && y > topY && y < bottomY) {
                                initRegisterPress();
                            } else if (x < rightX && y > bottomY && y < endBottomY) {
                                initRegisterPress();
                            }
                        } else {
                            // The link sits on one line, so the hit box is the single rectangle
                            // from leftX to rightX.
                            if (x > leftX && x < rightX && y > topY && y < bottomY) {
                                initRegisterPress();
                            }
                        }
                    } catch (Exception e) {

                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On release the link is opened only when the finger is still inside the box,
                    // and the normal color is restored in every case, even after an exception.
                    try {
                        float x = event.getX();
                        float y = event.getY();
                        if (leftX > rightX) {
                            if (x > leftX && y > topY && y < bottomY) {
                                toRegisterNActivity();
                            } else if (x < rightX && y > bottomY && y < endBottomY) {
                                toRegisterNActivity();
                            }
                        } else {
                            if (x > leftX && x < rightX && y > topY && y < bottomY) {
                                toRegisterNActivity();
                            }
                        }
                        initRegister();
                    } catch (Exception e) {
                        initRegister();
                    }
                } else {
                    // Cancel and other actions also restore the normal link color, so the pressed
                    // color never stays behind.
                    initRegister();
                }
                // Returning false leaves the event unconsumed, so the view's normal touch
                // handling, including its click listener, still runs.
                return false;
            }
        });
    }

    /**
     * Wires up every view on the screen. It must run before anything else reads binding, because
     * it is what assigns binding from baseBinding.
     */
    private void initViewLogic() {
        binding = (ActivityLayoutLoginBinding) baseBinding;
        currentType = 0;
        // 标题栏
        try {
            // Sets up the shared title bar; any failure is only reported, so a different title
            // layout does not stop the screen from loading.
            View topView = findViewById(R.id.layout_title_bar);
            ((TextView) (topView.findViewById(R.id.titleText)))
                    .setText(getAppSource().getString(R.string.tv_log_in));
            ((TextView) (topView.findViewById(R.id.titleText))).setAllCaps(true);
            ((TextView) (topView.findViewById(R.id.titleText))).setVisibility(View.VISIBLE);
            ((ImageView) (topView.findViewById(R.id.img_title))).setVisibility(View.GONE);
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }

        binding.viewLoginFbsubmit.setOnClickListener(this);
        binding.viewLoginSubmit.setOnClickListener(this);//email login
        binding.imgEyes.setOnClickListener(this);//eyes
        binding.viewReset.setOnClickListener(this);//reset pwd
        binding.imgClear.setOnClickListener(this);//close邮箱
        initViewTouchEffect(binding.viewLoginSubmit, binding.viewLoginFbsubmit);
        initViewTouchEffect(binding.imgEyes, binding.viewReset, binding.imgClear);

        // The eye starts as "hidden", so the password is masked on first show.
        binding.imgEyes.setTag(false);

        initIceLogic();

        // The thread helper is created only once and is reused by every suggestion lookup.
        if (easyThread == null) {
            easyThread = EasyThread.Builder.createDefault().build();
        }

        try {
            // Only on Android 10 and only for a fixed set of device brands, the email field gets
            // the visible-password input type instead of its layout default.
            if ("10".equals(Build.VERSION.RELEASE)) {
                String manufacturer = Build.BRAND;
                if (!TextUtils.isEmpty(manufacturer)) {
                    manufacturer = manufacturer.toUpperCase();
                }
                if ("XIAOMI".equals(manufacturer)
                        || "REDMI".equals(manufacturer)
                        || "POCO".equals(manufacturer)) {
                    binding.viewEmailInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }

            }
        } catch (Exception e) {

        }

        // 监听email的输入
        binding.viewEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first-input analytics event is sent once, then the flag is cleared.
                if (isFirstEmailInput) {
                    BaseBuried.getInstance().uploadBuried("emailFirstInput", "login", BaseBuried.buiriedClick);
                    isFirstEmailInput = false;
                }
                // Every edit updates the clear icon, removes any shown error and recomputes the
                // address suggestions.
                setClearIconVisible(s.toString());
                hideErrorView();
                notifyEmailData(s.toString());
            }
        });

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
                    BaseBuried.getInstance().uploadBuried("pwdFirstInput", "login", BaseBuried.buiriedClick);
                    isFirstPwdInput = false;
                }
                // tvPwd is kept in step with the password so that the hidden copy matches what was
                // typed.
                if (s != null) {
                    binding.tvPwd.setText(s.toString());
                }
                hideErrorView();
            }
        });

        binding.viewEmailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the email field validates it, which shows the error at once if it is
                // empty, and hides the clear icon; regaining focus shows the icon again if there
                // is text.
                if (!hasFocus) {
                    isEmailRight();
                    setClearIconVisible("");
                } else {
                    setClearIconVisible(binding.viewEmailInput.getText().toString());
                }
                binding.layoutEmail.setSelected(hasFocus);
            }
        });
        binding.viewPwdInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the password field shows the empty-password error right away instead of
                // waiting for a login press.
                if (!hasFocus) {
                    isPwdRight();
                }
                binding.layoutPwd.setSelected(hasFocus);
                initEyes();
            }
        });
        // initStr must run before initRegister and initTouch, because both use the strings it
        // sets.
        initStr();
        initRegister();
        initTouch();

        // Backing list for the suggestion adapter. notifyEmailData replaces its contents, and
        // onSuccess only touches it on the main thread.
        emailList = new ArrayList<>();
        emailAdapter = new QuickAdapter<String>(emailList) {
            @Override
            public int getLayoutId(int layoutType) {
                return R.layout.view_email_list_item;
            }

            @Override
            public void convert(VH holder, String o, int position) {
                if (TextUtils.isEmpty(o)) {
                    return;
                }
                holder.setText(R.id.tv_title, o);
            }

            // Picking a suggestion puts it in the email field and moves the cursor to the end. The
            // TextWatcher then reruns notifyEmailData with the full address, and that run clears
            // the list when the chosen ending is the only match.
            @Override
            public void itemClick(String o, int position) {
                if (TextUtils.isEmpty(o)) {
                    return;
                }
                binding.viewEmailInput.setText(o);
                String s = binding.viewEmailInput.getText().toString();
                if (s != null && s.length() > 0) {
                    binding.viewEmailInput.setSelection(s.length());
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recycleEmail.setLayoutManager(layoutManager);
        binding.recycleEmail.setAdapter(emailAdapter);

        // If the stored ad-id record says the account came from email sign-up, its account number
        // is pre-filled through the same path used after a password change.
        UserGAIDEntity gaidEntity = MyApplication.getInstance().getOrBuildUserGaid();
        if (gaidEntity != null) {
            if (!TextUtils.isEmpty(gaidEntity.getSource()) && "email".equals(gaidEntity.getSource().toLowerCase())) {
                String user = gaidEntity.getAccountNumber();
                if (!TextUtils.isEmpty(user)) {
                    loginChangePwdSuccessCall(user);
                }
            }
        }
    }

    /**
     * Shows the clear icon only for non-empty text; a null argument leaves the icon unchanged.
     */
    private void setClearIconVisible(String email) {
        if (email != null) {
            int visible = email.length() > 0 ? View.VISIBLE : View.GONE;
            binding.imgClear.setVisibility(visible);
        }
    }

    /**
     * Spaces are removed before the check, so input made only of spaces counts as empty. Only
     * emptiness is checked here; the address format is not.
     */
    private boolean isEmailRight() {
        Editable editable = binding.viewEmailInput.getText();
        String userName = editable != null ? editable.toString().trim().replace(" ", "") : null;
        if (TextUtils.isEmpty(userName)) {
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            binding.viewErrorMsg.setText(getAppSource().getString(R.string.tv_email_input));
            BaseBuried.getInstance().uploadBuried("log_in", "login", BaseBuried.buiriedResponse, getAppSource().getString(R.string.tv_email_input));
            return false;
        } else {
        }
        return true;
    }

    /**
     * Passes any non-blank password; a blank one shows the invalid-password tip and logs it.
     */
    private boolean isPwdRight() {
        Editable editable = binding.viewPwdInput.getText();
        String password = editable != null ? editable.toString().trim() : null;
        if (password != null && !"".equals(password)) {
        } else {
            String pwdErrorTip = getResources().getString(R.string.tv_pwd_invalid);
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            binding.viewErrorMsg.setText(pwdErrorTip);
            BaseBuried.getInstance().uploadBuried("log_in", "login", BaseBuried.buiriedResponse, pwdErrorTip);
            return false;
        }
        return true;
    }

    /**
     * Clears the old error, then validates the email and the password in that order, so an empty
     * email hides any password error. Only then does it go through the reCAPTCHA gate.
     */
    private void loginSubmit(String sk) {
        if (binding.viewErrorMsg != null) {
            binding.viewErrorMsg.setVisibility(View.GONE);
        }
        if (!isEmailRight()) {
            return;
        }
        if (!isPwdRight()) {
            return;
        }
        // Null arguments are fine here: doLogin reads both values from the fields and only falls
        // back to the arguments when a field's text is null.
        doReCaptchaAction(null,null);
    }

    /**
     * Computes address suggestions off the main thread and shows them in recycleEmail. Each call
     * starts a new task. The callback uses the email captured for that call, and an empty email
     * always hides the list.
     */
    private void notifyEmailData(final String email) {
        Callable<List<String>> callable = new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> emailArray = new ArrayList<>();
                if (TextUtils.isEmpty(email)) {
                    return emailArray;
                }
                // Text with an "@" that is not the last character: the part after the last "@"
                // filters the known endings. Example: "bob@gm" gives ["bob", "gm"], and every
                // ending in emailEnd that contains "@gm" (case-insensitive) becomes "bob" plus
                // that ending.
                if (email.contains("@") && !email.endsWith("@")) {

                    String[] array = email.split("@");
                    if (array.length > 0) {
                        String endEmail = array[array.length - 1];
                        List<String> searchEmailEnds = search("@" + endEmail);
                        // No ending contains the typed domain, so no suggestions are shown.
                        if (searchEmailEnds.size() <= 0) {
                            emailArray.clear();
                        } else {
                            for (String mail : searchEmailEnds) {
                                emailArray.add(array[0] + mail);
                            }
                        }

                    }
                } else {
                    // No "@", or a trailing one: every known ending is offered. replace removes
                    // every "@", so "bob@" becomes "bob" before each ending is added.
                    String tempEmail = email;
                    if (tempEmail.endsWith("@")) {
                        tempEmail = tempEmail.replace("@", "");
                    }
                    emailArray.clear();
                    for (int i = 0; i < emailEnd.length; i++) {
                        emailArray.add(tempEmail + emailEnd[i]);
                    }
                }
                //输入的邮箱，符合联想规则不再提示
                if (emailArray.size() == 1) {
                    String endsWithMail = emailArray.get(0);
                    if (email.endsWith(endsWithMail)) {
                        emailArray.clear();
                    }
                }
                return emailArray;
            }
        };
        AsyncCallback<List<String>> callback = new AsyncCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // A null result falls through both branches and leaves the list as it was; an
                // empty result or empty input hides it.
                if (TextUtils.isEmpty(email) || (data != null && data.size() <= 0)) {
                    emailList.clear();
                    emailAdapter.notifyDataSetChanged();
                    binding.recycleEmail.setVisibility(View.GONE);
                } else {
                    if (data != null && data.size() > 0) {
                        emailList.clear();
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
        // The callable runs on the EasyThread pool; the callback updates the adapter and the view
        // visibility.
        easyThread.async(callable, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_login;
    }

    /**
     * 初始化 登入页
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // The whole setup is wrapped so that any failure reports the exception, opens
        // LoginActivity instead and closes this screen.
        try {
            BaseBuried.getInstance().uploadBuried("loginTab", "login", BaseBuried.buiriedClick, "email");
            BaseBuried.getInstance().uploadBuried("login", "login", BaseBuried.buiriedLoadStart, "email");
            // Runs before super.initView so that binding is already set; initViewListener checks
            // binding for null and returns early.
            initViewLogic();
            super.initView(savedInstanceState);
            // flag guards the EventBus registration so that this activity registers only once;
            // updateView receives the events.
            if (flag) {
                try {
                    EventBus.getDefault().register(this);
                    flag = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            currentType = 0;
            String email = binding.viewEmailInput != null ? binding.viewEmailInput.getText().toString() : "";
            // Pads the content view by the system-bar insets.
            setupCustomWindowInsets();
            BaseBuried.getInstance().uploadBuried("login", "login", BaseBuried.buiriedLoadComplete, "email:"+email);
        } catch (Exception e) {
            firebaseCrashlytics(e);
            ActivityUtil.startGuardedActivityClass(this,
                    LoginActivity.class);
            finish();
        }

    }

    /**
     * Pads the root content view by the status and navigation bar insets. Returning CONSUMED stops
     * the child views from applying the same insets again.
     */
    private void setupCustomWindowInsets() {
        View view = findViewById(android.R.id.content);
        if (view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }

    /**
     * Registers the typed email and password straight from a register dialog. The dialog is kept
     * in mRegisterDialog, and every presenter callback first stops its loading state, whether it
     * is a DialogRegisterAlert or a DialogRegisterAccept.
     */
    private void requestLoginToRegister(final String email, final String password, final DialogNormalBase registerAlert) {

        mRegisterDialog = registerAlert;
        BaseBuried.getInstance().uploadBuried("open_account", "login", BaseBuried.buiriedClick, "dialog");
        // Spaces are stripped here as well, matching the email check done earlier.
        String emailParam = email;
        if (!TextUtils.isEmpty(emailParam)) {
            emailParam = emailParam.replace(" ", "");
        }
        //登录注册成功后，原样发送给服务器
        appFireBasePId = EventManage.getInstance().getFireBaseId();
        faceBookName = "";


        // The token is taken from the return value; the callback is empty, so a later result is
        // not used by this request.
        String googleToken = super.getGPToken(new OnCallback() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailed(Object ex) {

            }
        });
        String utmSource = SPUtils.getString("deep_link_source", null);
        String deepLinkId = SPUtils.getString("deepLink", null);
        // Both constructor arguments are the same upgradeBaseUrl value.
        RequestRegister request = new RequestRegister(NetworkAPIConstant.getSocializeApi().upgradeBaseUrl, NetworkAPIConstant.getSocializeApi().upgradeBaseUrl);
        if (!TextUtils.isEmpty(appFireBasePId)) {
            request.setAppInstanceId(appFireBasePId);
            SPUtils.putString("AppGPInstanceId", appFireBasePId);
        }
        SPUtils.putString("AppSaveEventVersion", "3.4.4.1");
        request.setAccountNumber(emailParam);//邮箱
        request.setPassword(password);//密码
        request.setGoogleToken(googleToken);//gp token
        request.setUserSource(utmSource);//utm_source
        request.setUserAdsChannel(deepLinkId);//deepLinkId
        String gaid = Utils.getUserAdId();
        if (!TextUtils.isEmpty(gaid)) {
            request.setGaid(gaid);
        }
        //展示是否绑定了模拟账号
        UserEntity simulateUser = UserManager.getInstance().getSimulateEntity();
        if (simulateUser != null) {
            request.setDemoUserId(simulateUser.getUserId());
        }
        BaseBuried.getInstance().uploadBuried("open_account", "login", BaseBuried.buiriedRequest, emailParam + ", dialog");
        EventManage.getInstance().eventFB(this, "register_click");
        EventManage.getInstance().eventGP_FB(this, "register_button_click");
        // A new presenter is created for each request and reports back through this anonymous
        // view. Only the register-related callbacks do anything; the login-only ones are empty or
        // just close the loader.
        new LoginPresent(new LoginContract.View() {
            @Override
            public void showLoading() {
            }

            @Override
            public void closeLoading() {
                try {
                    if (registerAlert instanceof DialogRegisterAlert) {
                        ((DialogRegisterAlert) registerAlert).cancelLoading();
                    } else if (registerAlert instanceof DialogRegisterAccept) {
                        ((DialogRegisterAccept) registerAlert).cancelLoading();
                    }
                } catch (Exception e) {
                    firebaseCrashlytics(e);
                }
                closeLoader();
            }

            @Override
            public void respError(String msg) {
                // A late callback after the activity has started going away is dropped so that it
                // does not touch dead views.
                if (isActivityIsRecycling()) {
                    return;
                }
                showLoadingView(false);
                try {
                    BaseBuried.getInstance().uploadBuried("open_account", "login", BaseBuried.buiriedResponse, "respError:" + msg);
                    if (registerAlert instanceof DialogRegisterAlert) {
                        ((DialogRegisterAlert) registerAlert).cancelLoading();
                    } else if (registerAlert instanceof DialogRegisterAccept) {
                        ((DialogRegisterAccept) registerAlert).cancelLoading();
                    }
                    // While the dialog is still showing, the error is put inside its window;
                    // otherwise a normal toast is used.
                    if (registerAlert != null && registerAlert.isShowing()) {
                        ToastUtils.getInstance().showErrorInGroup((ViewGroup) registerAlert.getWindow().getDecorView(), MyApplication.getInstance().getResources().getString(R.string.tv_internet_error));
                    } else {
                        ToastUtils.getInstance().showErrorToast(MyApplication.getInstance().getResources().getString(R.string.tv_internet_error), false);
                    }
                } catch (Exception e) {
                    firebaseCrashlytics(e);
                }
            }

            @Override
            public void tokenInvalid() {
                try {
                    if (registerAlert instanceof DialogRegisterAlert) {
                        ((DialogRegisterAlert) registerAlert).cancelLoading();
                    } else if (registerAlert instanceof DialogRegisterAccept) {
                        ((DialogRegisterAccept) registerAlert).cancelLoading();
                    }
                } catch (Exception e) {

                    firebaseCrashlytics(e);
                }
                closeLoader();
            }

            @Override
            public void respRegist(Object t) {
                if (isActivityIsRecycling()) {
                    return;
                }

                // On success the dialog is closed and handling passes to the activity-level
                // respRegist.
                if (registerAlert instanceof DialogRegisterAlert) {
                    DialogRegisterAlert tempRegisterAlert = (DialogRegisterAlert) registerAlert;
                    tempRegisterAlert.cancelLoading();
                    tempRegisterAlert.cancel();
                } else if (registerAlert instanceof DialogRegisterAccept) {
                    DialogRegisterAccept tempRegisterAlert = (DialogRegisterAccept) registerAlert;
                    tempRegisterAlert.cancelLoading();
                    tempRegisterAlert.cancel();
                }
                LoginNewActivity.this.respRegist(t);
                BaseBuried.getInstance().uploadBuried("open_account", "login", BaseBuried.buiriedResponse, "resp Register");
            }

            @Override
            public void respRegisterFailed(String msg) {
                if (isActivityIsRecycling()) {
                    return;
                }
                showLoadingView(false);
                try {
                    BaseBuried.getInstance().uploadBuried("open_account", "login", BaseBuried.buiriedResponse, "Register Failed:" + msg);
                    if (registerAlert instanceof DialogRegisterAlert) {
                        ((DialogRegisterAlert) registerAlert).cancelLoading();
                    } else if (registerAlert instanceof DialogRegisterAccept) {
                        ((DialogRegisterAccept) registerAlert).cancelLoading();
                    }
                    if (registerAlert != null && registerAlert.isShowing()) {
                        ToastUtils.getInstance().showErrorInGroup((ViewGroup) registerAlert.getWindow().getDecorView(), msg);
                    } else {
                        ToastUtils.getInstance().showErrorToast(msg, false);
                    }
                } catch (Exception e) {
                    firebaseCrashlytics(e);
                }
            }

            // A register limit closes the current register dialog and shows a list of existing
            // accounts to choose from.
            @Override
            public void respRegisterLimit(String msg, RegisterModel data) {
                showRegisterLimitDialog(msg, data);
            }

            @Override
            public void respFBUpdate(Object object) {

            }

            @Override
            public void respLogin(Object object) {

            }

            @Override
            public void respRegisterFail(Object object) {
                closeLoader();
            }

            @Override
            public void respLoginFail(Object object) {

                closeLoader();
            }

            @Override
            public void respLoginFailInBlackList() {
                try {
                    BaseBuried.getInstance().uploadBuried("open_account", "login", BaseBuried.buiriedResponse, "Login Fail In Black List");
                    if (registerAlert instanceof DialogRegisterAlert) {
                        ((DialogRegisterAlert) registerAlert).cancelLoading();
                    } else if (registerAlert instanceof DialogRegisterAccept) {
                        ((DialogRegisterAccept) registerAlert).cancelLoading();
                    }
                    // A blacklisted account closes the register dialog completely, not just its
                    // loading state.
                    if (registerAlert != null) {
                        registerAlert.cancel();
                    }
                } catch (Exception e) {
                    firebaseCrashlytics(e);
                }
                closeLoader();
            }

            @Override
            public void respLoginFailEmailIsNotRegister() {

            }

            @Override
            public void respLoginFailPwdError(Object object) {
                closeLoader();
            }


            @Override
            public void respRech(Object o) {

            }

            @Override
            public void respRecaptchaCheck(boolean isExistGpScToken) {

            }

            @Override
            public void respSkError() {

            }

        }).reqRegist(request);
    }

    /**
     * Closes any register dialog first so that the limit dialog is the only one showing. Choosing
     * one of the listed accounts fills the email field and clears the password, ready for a normal
     * login.
     */
    private void showRegisterLimitDialog(String msg, RegisterModel data) {
        BaseBuried.getInstance().uploadBuried("register_limit", "login", BaseBuried.buiriedResponse, "msg=" +msg);
        closeRegisterDialog();

        DialogRegisterLimit registerLimitDialog = new DialogRegisterLimit(LoginNewActivity.this);
        registerLimitDialog.setData(msg, data);
        registerLimitDialog.setDialogCallback(new IDialogCall() {
            @Override
            public void cancelClick() {
            }

            @Override
            public void sureClick(Object item) {
                if (item instanceof RegisterEmailModel) {
                    RegisterEmailModel tempEmail = (RegisterEmailModel) item;
                    BaseBuried.getInstance().uploadBuried("select_account", "login", BaseBuried.buiriedResponse, "account:" + GsonUtil.toJsonString(tempEmail));
                    String email = tempEmail.getAccountNumber();
                    if (!TextUtils.isEmpty(email)) {
                        binding.viewEmailInput.setText(email);
                        binding.viewPwdInput.setText("");
                    }
                }
            }
        });
        registerLimitDialog.showDialog();
    }

    /**
     * Asks the user to accept the terms before registering. Declining goes back to the register
     * alert, rebuilt from the current fields. Accepting shows loading and registers, with this
     * dialog acting as the target of the presenter callbacks.
     */
    private void showAcceptDialog(final String email, final String password) {
        DialogRegisterAccept dialogRegisterAccept = new DialogRegisterAccept(LoginNewActivity.this);
        dialogRegisterAccept.init("", getAppSource().getString(R.string.tv_accept_agree), getAppSource().getString(R.string.tv_cancel));
        dialogRegisterAccept.setOkClick(new IDialogCall() {

            @Override
            public void cancelClick() {
                requestEmailUnRegister();
            }

            @Override
            public void sureClick(Object o) {
                if (isActivityIsRecycling()) {
                    return;
                }
                if (dialogRegisterAccept != null) {
                    dialogRegisterAccept.showLoading();
                    EventManage.getInstance().eventFB(LoginNewActivity.this, "register_click");
                    EventManage.getInstance().eventGP_FB(LoginNewActivity.this, "register_button_click");
                    BaseBuried.getInstance().uploadBuried("register_new_account", "login", BaseBuried.buiriedClick);
                    requestLoginToRegister(email, password, dialogRegisterAccept);
                }
            }
        });
        dialogRegisterAccept.show();
        BaseBuried.getInstance().uploadBuried("show_accept_dialog", "login", BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {

    }

    /**
     * Returns early while binding is still null, so it only wires views after initViewLogic has
     * run.
     */
    @Override
    public void initViewListener() {
        if (binding == null) {
            return;
        }
        initViewTouchEffect(binding.viewLoginSubmit, binding.viewReset);
        binding.titleBar.leftImage.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.leftImage);
    }

    @Override
    public void initViewData() {
        getViewData(getIntent());
    }


    /**
     * All clicks are sent here by view id. The login, reset and eye actions have debounce guards;
     * the clear icon does not.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_left_back) {
            backContent = "app_back";
            onHandleOnBackPressed();
            return;
        }
        // Facebook login: a current, unexpired access token is used directly without opening the
        // SDK login; any error while reading it falls back to the SDK flow.
        if (v.getId() == R.id.view_login_fbsubmit) {// 登录按钮防抖
            if (ButtonUtils.isFastDoubleClick(R.id.view_login_fbsubmit)) {
                return;
            }
            // The loader is shown before either path, and isFBClick marks the attempt as a
            // Facebook one.
            showLoadingView(true);
            isFBClick = true;
            BaseBuried.getInstance().uploadBuried("facebook_login", "login", BaseBuried.buiriedClick);
            EventManage.getInstance().eventGP(this, "FB_login_button_click");
            try {
                AccessToken remote = AccessToken.getCurrentAccessToken();
                if (remote != null && !remote.isExpired()) {
                    String token = remote.getToken();
                    fbCallbackSuccessByToken(token);
                    return;
                }
            } catch (Exception e) {
                // 回退到 SDK 登录
            }

            // The SDK login is not started for an activity that is closing.
            if (isDestroyed() || isFinishing()) {
                return;
            }

            LoginManager.getInstance().logInWithReadPermissions(LoginNewActivity.this, Arrays.asList("email"));
        } else if (v.getId() == R.id.view_login_submit) {// 登录按钮防抖
            if (ButtonUtils.isFastDoubleClick(R.id.view_login_submit)) {
                return;
            }
            loginSubmit(securityKey);

        } else if (v.getId() == R.id.view_reset) {// 防抖
            if (ButtonUtils.isFastDoubleClick(R.id.view_reset)) {
                return;
            }
            // Reset goes through two separate fast-click checks before opening InputEmailActivity
            // with the current email.
            if (CommonUtil.isFastClick()) {
                return;
            }
            BaseBuried.getInstance().uploadBuried("reset", "login", BaseBuried.buiriedClick);
            Intent inputEmailActivity = new Intent(LoginNewActivity.this, InputEmailActivity.class);
            inputEmailActivity.putExtra("emailValue", binding.viewEmailInput.getText().toString());
            startActivity(inputEmailActivity);
        } else if (v.getId() == R.id.img_eyes) {

            if (CommonUtil.isFastClick()) {
                return;
            }
            iceClickLogic();
        } else if (v.getId() == R.id.img_clear) {
            // Clearing the text also runs the TextWatcher, which hides the suggestions and the
            // clear icon.
            binding.viewEmailInput.setText("");
        }

    }

    /**
     * Only logs the SDK result and removes any old error; it does not start the login request
     * itself.
     */
    @Override
    protected void facebookCallSuccess(String token) {
        BaseBuried.getInstance().uploadBuried("facebook_login_sdk", "login", BaseBuried.buiriedResponse, token);
        if (binding.viewErrorMsg != null) {
            binding.viewErrorMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the Facebook error tip in the error line and logs the message.
     */
    @Override
    protected void facebookCallError(String msg) {
        BaseBuried.getInstance().uploadBuried("facebook_login_sdk", "login", BaseBuried.buiriedResponse, "failed:" + msg);

        if (binding.viewErrorMsg != null) {
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            binding.viewErrorMsg.setText(getResources().getString(R.string.tv_fb_error));
        }
    }

    @Override
    protected void facebookCallCancel(String msg) {
        BaseBuried.getInstance().uploadBuried("facebook_login_sdk", "login", BaseBuried.buiriedResponse, "canceled:" + msg);

        if (binding.viewErrorMsg != null) {
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            binding.viewErrorMsg.setText(getResources().getString(R.string.tv_fb_cancelled));
        }
    }

    /**
     * Resets the wrong-password count for this instance and closes any register or
     * Facebook-not-registered dialog, so that none is left attached to a destroyed window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        errorCount = 0;
        closeRegisterDialog();

        if (easyThread != null) {
            easyThread.async(null, null);
        }

        if (fbNotRegisteredDialog != null && fbNotRegisteredDialog.isShowing()) {
            fbNotRegisteredDialog.cancel();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getViewData(intent);
    }


    @Override
    public void tokenInvalid() {
        closeLoader();
    }

    /**
     * When the Facebook account-choice dialog is open, the network error is shown inside it and
     * its loading stops; otherwise the base handler deals with it.
     */
    @Override
    public void respError(String msg) {
        if (fbHadBeenBindEmailDialog != null && fbHadBeenBindEmailDialog.isShowing()) {
            fbHadBeenBindEmailDialog.cancelLoading();
            final String message = getString(R.string.tv_net_error);
            ToastUtils.getInstance().showErrorInGroup((ViewGroup) fbHadBeenBindEmailDialog.getWindow().getDecorView(),
                    message);
        } else {
            super.respError(msg);
        }

    }

    /**
     * Like respError, but a String payload from the server replaces the default network-error
     * text.
     */
    @Override
    public void respLoginFail(Object object) {
        if (fbHadBeenBindEmailDialog != null && fbHadBeenBindEmailDialog.isShowing()) {
            fbHadBeenBindEmailDialog.cancelLoading();
            String message = getString(R.string.tv_net_error);
            if (object instanceof String) {
                message = (String) object;
            }
            ToastUtils.getInstance().showErrorInGroup((ViewGroup) fbHadBeenBindEmailDialog.getWindow().getDecorView(),
                    message);
        } else {
            super.respLoginFail(object);
        }

    }

    /**
     * An unknown email closes the loader and offers to register the typed credentials.
     */
    @Override
    public void respLoginFailEmailIsNotRegister() {
        closeLoader();
        requestEmailUnRegister();
    }

    /**
     * Stops the loading state of whichever register dialog type is stored, then closes it.
     */
    @Override
    public void respLoginFailInBlackList() {
        try {
            if (mRegisterDialog instanceof DialogRegisterAlert) {
                ((DialogRegisterAlert) mRegisterDialog).cancelLoading();
            } else if (mRegisterDialog instanceof DialogRegisterAccept) {
                ((DialogRegisterAccept) mRegisterDialog).cancelLoading();
            }
            closeRegisterDialog();
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }

        closeLoader();
    }

    /**
     * Only String payloads count as a wrong password. Each one extends the session count and the
     * persisted 24-hour window. The third in this activity instance (errorCount 3) switches from a
     * toast to the reset-password link.
     */
    @Override
    public void respLoginFailPwdError(Object object) {
        closeLoader();

        if (object instanceof String) {
            errorCount++;
            // The window start must be updated before the count, so that the first error after an
            // expired window opens a new 24-hour window.
            updateDangerousStartTime();
            recordLoginPswErrorTimes();
            if (errorCount > 2) {
                requestPwdMoreFail();
            } else {
                String errorTip = getAppSource().getString(R.string.tv_pwd_enter_error);
                ToastUtils.getInstance().showErrorToastSimple(errorTip);
            }
        }
    }

    /**
     * Decides the next reCAPTCHA step. With no key yet, it fetches one from the server; respRech
     * or respSkError answers. With a key and isExistGpScToken true, it shows the failure.
     * Otherwise it builds the client or reuses it.
     */
    @Override
    public void respRecaptchaCheck(boolean isExistGpScToken) {
        BaseBuried.getInstance().uploadBuried("sk", "login", BaseBuried.buiriedRequest, "isExistGpScToken:" + isExistGpScToken);

        if (TextUtils.isEmpty(securityKey)) {
            BaseBuried.getInstance().uploadBuried("sk", "login", BaseBuried.buiriedRequest);
            showLoadingView(true);
            present.resGetRechSKE();
        } else {
            if (isExistGpScToken) {
                showLoadingView(false);
                binding.viewErrorMsg.setText(getAppSource().getString(R.string.tv_failed_recaptcha_server));
                binding.viewErrorMsg.setVisibility(View.VISIBLE);
            } else {
                // The client is rebuilt if it has not been built yet or was lost; otherwise a
                // token is requested right away.
                if (!isReCaptchaInit || recaptchaTasksClient == null) {
                    initReCAPTCHA();
                } else {
                    getReCaptchaToken();
                }
            }
        }
    }

    /**
     * The site key could not be fetched: the loader stops and the reCAPTCHA failure tip is shown.
     */
    @Override
    public void respSkError() {
        showLoadingView(false);
        binding.viewErrorMsg.setText(getAppSource().getString(R.string.tv_failed_recaptcha_server));
        binding.viewErrorMsg.setVisibility(View.VISIBLE);
    }


    /**
     * Payloads that are not Strings are ignored and leave the loader as it was.
     */
    @Override
    public void respRech(Object o) {
        if (o instanceof String) {
            showLoadingView(true);
            // The stored key is the decoded value, and initReCAPTCHA uses it as the SDK site key.
            securityKey = QtUtils.decodeString((String) o);
            initReCAPTCHA();
            BaseBuried.getInstance().uploadBuried("sk", "login", BaseBuried.buiriedResponse, "success");
        }
    }

    /**
     * The activity-level registration failure only stops the loader and shows the message as a
     * toast.
     */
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
    public void respRegisterLimit(String msg, RegisterModel data) {
        showRegisterLimitDialog(msg, data);
    }

    /**
     * The error line always shows the generic connection error; defaultMsg is only logged with it.
     */
    @Override
    protected void requestError(String defaultMsg) {
        if (binding.viewErrorMsg != null) {
            binding.viewErrorMsg.setText(getResources().getString(R.string.tv_connect_error));
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            String text = binding.viewErrorMsg.getText().toString().trim();
            BaseBuried.getInstance().uploadBuried("login", "login", BaseBuried.buiriedResponse, text+":"+defaultMsg);
        }
    }

    /**
     * The server message is shown as given and logged.
     */
    @Override
    protected void requestFail(String msg) {


        if (binding.viewErrorMsg != null) {
            binding.viewErrorMsg.setText(msg);
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            String text = binding.viewErrorMsg.getText().toString().trim();
            BaseBuried.getInstance().uploadBuried("login", "login", BaseBuried.buiriedResponse, text+":"+msg);
        }
    }

    /**
     * Same text as initRegister but with the pressed link color; it is called on touch down or
     * move inside the link box.
     */
    public void initRegisterPress() {
        try {
            String tvStr = registerStr1 + space + "<font color='#215a85'>" + registerStr2 + "</font>";
            binding.tvToRegister.setText(Html.fromHtml(tvStr));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * 需要验证码
     */
    public void doReCaptchaAction(final String email, final String pwd) {
        // Risky sessions must pass reCAPTCHA before the login request. The token path calls
        // submitReqest itself, so doLogin is not reached here in that case.
        if (isDangerousBehavior()) {
            //弹出验证码
            if (TextUtils.isEmpty(securityKey)) {
                // With no key yet, this goes through respRecaptchaCheck(false), which fetches the
                // key first.
                respRecaptchaCheck(false);
            } else {
                if (!isReCaptchaInit || recaptchaTasksClient == null) {
                    initReCAPTCHA();
                } else {
                    getReCaptchaToken();
                }
            }
        } else {//非 危险操作
            doLogin(email,pwd);
        }

    }

    /**
     * 一天内密码错误达到5次视为危险操作
     */
    public boolean isDangerousBehavior() {
        // Returns true only when the saved window has not ended and five or more wrong passwords
        // are recorded. An ended window, or none stored (0), resets both saved values and returns
        // false. Example: window end at T + 86400000, four errors recorded → false; a fifth error
        // before T + 86400000 → true.
        long currentTime = System.currentTimeMillis();
        long lastTime = SPUtils.getLong("USER_RECAPTCHA_TIME", 0L);
        BaseBuried.getInstance().uploadBuried("recaptcha", "login", BaseBuried.buiriedResponse,
                "currentTime:" + currentTime + ",lastTime:" + lastTime);
        // Here the stored time is the end of the window, so "now > end" means the window has run
        // out.
        if (currentTime > lastTime) {
            SPUtils.putLong("USER_RECAPTCHA_TIME", 0L);
            SPUtils.putInt("LOGIN_PSW_ERROR_TIMES", 0);
            return false;
        }
        int errorTimes = SPUtils.getInt("LOGIN_PSW_ERROR_TIMES", 0);
        BaseBuried.getInstance().uploadBuried("recaptcha", "login", BaseBuried.buiriedResponse, "errorTimes:" + errorTimes);
        return errorTimes >= 5;
    }

    /**
     * 执行登录
     *
     * @param email email 为允许自行输入登录的账户名，即邮箱.
     * @param pwd   pwd userPwd 为用户密码.
     */
    public void doLogin(final String email, final String pwd) {
        // Field contents take priority over the arguments, which are used only when a field's text
        // is null. Both are trimmed.
        Editable editable = binding.viewEmailInput.getText();
        String userEmail = email;
        if (editable != null) {
            userEmail = editable.toString().trim();
        }
        editable = binding.viewPwdInput.getText();
        String password = pwd;
        if (editable != null) {
            password = editable.toString().trim();
        }
        showLoadingView(true);
        EventManage.getInstance().eventFB(this, "login_click");
        // An empty token means no reCAPTCHA token is added to the request.
        submitReqest(userEmail, password, "");
    }

    //初始化 reCAPTCHA
    public void initReCAPTCHA() {
        // Without a key the SDK cannot start, so the failure tip is shown and no client is
        // created.
        if (TextUtils.isEmpty(securityKey)) {
            BaseBuried.getInstance().uploadBuried("sk", "login", BaseBuried.buiriedResponse, "sk is null");
            showLoadingView(false);
            binding.viewErrorMsg.setText(getAppSource().getString(R.string.tv_failed_recaptcha_server));
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            return;
        }
        showLoadingView(true);
        // Both listeners are registered with this activity, so the Tasks API removes them when the
        // activity stops and they do not run on a stopped screen.
        Recaptcha.getTasksClient(MyApplication.getInstance(), securityKey)
                .addOnSuccessListener(
                        this,
                        recaptchaTasksClient -> {
                            // The client is stored for reuse; later checks can then request a
                            // token directly through getReCaptchaToken.
                            this.recaptchaTasksClient = recaptchaTasksClient;
                            isReCaptchaInit = true;
                            BaseBuried.getInstance().uploadBuried("sk", "login", BaseBuried.buiriedResponse, "sdk init successful");
                            getReCaptchaToken();
                        })
                .addOnFailureListener(
                        this,
                        e -> {
                            // A failed build marks the client as not ready, so the next attempt
                            // builds it again.
                            e.printStackTrace();
                            showLoadingView(false);
                            isReCaptchaInit = false;
                            binding.viewErrorMsg.setText(getAppSource().getString(R.string.tv_failed_recaptcha_server));
                            binding.viewErrorMsg.setVisibility(View.VISIBLE);
                            BaseBuried.getInstance().uploadBuried("sk", "login", BaseBuried.buiriedResponse, "sdk init failed");
                        });
    }

    /**
     * Attempt, success-streak and failure-streak counts for reCAPTCHA calls, used only in
     * analytics events. A success resets the failure streak and a failure resets the success
     * streak.
     */
    int callReCAPTCHACount = 0,
            callReCAPTCHACountSuccess = 0,
            callReCAPTCHACountFail = 0;

    /**
     * Requests a LOGIN-action token and sends the login request with it. A null client only logs
     * the fact, and the loader stays as it was.
     */
    public void getReCaptchaToken() {
        if (recaptchaTasksClient == null) {
            BaseBuried.getInstance().uploadBuried("sk", "login", BaseBuried.buiriedResponse, "recaptchaTasksClient is null");
            return;
        }
        showLoadingView(true);
        callReCAPTCHACount++;
        BaseBuried.getInstance().uploadBuried("recaptcha", "login", BaseBuried.buiriedRequest, "callReCAPTCHACount:" + callReCAPTCHACount);
        recaptchaTasksClient.executeTask(RecaptchaAction.LOGIN)
                .addOnSuccessListener(
                        this,
                        token -> {
                            callReCAPTCHACountSuccess++;
                            callReCAPTCHACountFail = 0;
                            BaseBuried.getInstance().uploadBuried("recaptcha", "login", BaseBuried.buiriedRequest,
                                    "callReCAPTCHACountSuccess:" + callReCAPTCHACountSuccess);
                            // The token is encoded with QtUtils before it is sent. The credentials
                            // are read fresh from the fields, as doLogin does.
                            token = QtUtils.encodeString(token);
                            String email = "", password = "";
                            Editable editable = binding.viewEmailInput.getText();
                            if (editable != null) {
                                email = editable.toString().trim();
                            }
                            editable = binding.viewPwdInput.getText();
                            if (editable != null) {
                                password = editable.toString().trim();
                            }
                            //request
                            submitReqest(email, password, token);

                        })
                .addOnFailureListener(
                        this,
                        e -> {
                            showLoadingView(false);
                            callReCAPTCHACountFail++;
                            callReCAPTCHACountSuccess = 0;
                            e.getLocalizedMessage();
                            // Exceptions that are not RecaptchaException only stop the loader,
                            // with no message and no request.
                            if (e instanceof RecaptchaException) {
                                RecaptchaErrorCode errorCode = ((RecaptchaException) e).getErrorCode();
                                // For these configuration error codes the login still goes ahead,
                                // with the encoded error code name put where the token would go,
                                // so that the server receives the reason.
                                if (errorCode == RecaptchaErrorCode.INTERNAL_ERROR
                                        || errorCode == RecaptchaErrorCode.INVALID_ACTION
                                        || errorCode == RecaptchaErrorCode.INVALID_SITEKEY
                                        || errorCode == RecaptchaErrorCode.INVALID_KEYTYPE
                                        || errorCode == RecaptchaErrorCode.INVALID_PACKAGE_NAME) {

                                    BaseBuried.getInstance().uploadBuried("recaptcha", "login", BaseBuried.buiriedResponse,
                                            "code:" + errorCode + ", callReCAPTCHACountFail:" + callReCAPTCHACountFail);
                                    //信息收集 ,带上错误信息
                                    String token = "" + errorCode;
                                    token = QtUtils.encodeString(token);
                                    String email = "", password = "";
                                    Editable editable = binding.viewEmailInput.getText();
                                    if (editable != null) {
                                        email = editable.toString().trim();
                                    }
                                    editable = binding.viewPwdInput.getText();
                                    if (editable != null) {
                                        password = editable.toString().trim();
                                    }
                                    //request
                                    submitReqest(email, password, token);
                                } else {
                                    // Any other reCAPTCHA error shows the failure tip and sends no
                                    // login request.
                                    BaseBuried.getInstance().uploadBuried("recaptcha", "login", BaseBuried.buiriedResponse,
                                            "error:" + e.getLocalizedMessage() + ", callReCAPTCHACountFail:" + callReCAPTCHACountFail);
                                    binding.viewErrorMsg.setText(getAppSource().getString(R.string.tv_failed_recaptcha_server));
                                    binding.viewErrorMsg.setVisibility(View.VISIBLE);
                                }
                            }
                        });
    }

    /**
     * Builds the login request and hands it to requestLoginData. This is the one place that turns
     * the credentials plus an optional reCAPTCHA token into a request.
     */
    private void submitReqest(final String email, final String password, final String token) {
        appFireBasePId = EventManage.getInstance().getFireBaseId();
        String emailParam = email;
        if (!TextUtils.isEmpty(emailParam)) {
            // replaceAll with a single space removes every space, matching the plain replace used
            // elsewhere.
            emailParam = emailParam.replaceAll(" ", "");
        }

        faceBookName = "";
        String googleToken = super.getGPToken(new OnCallback() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailed(Object ex) {

            }
        });
        String utmSource = SPUtils.getString("deep_link_source", null), deepLinkId = SPUtils.getString("deepLink", null);
        BaseBuried.getInstance().uploadBuried("log_in", "login", BaseBuried.buiriedClick);
        // Both constructor arguments are the same webSocketUrl value.
        RequestLogin request = new RequestLogin(NetworkAPIConstant.getSocializeApi().webSocketUrl,
                NetworkAPIConstant.getSocializeApi().webSocketUrl);

        if (!TextUtils.isEmpty(appFireBasePId)) {
            request.setAppInstanceId(appFireBasePId);
            SPUtils.putString("AppGPInstanceId", appFireBasePId);

        }
        SPUtils.putString("AppSaveEventVersion", "3.4.4.1");
        request.setAccountNumber(emailParam);
        request.setPassword(password);
        request.setGoogleToken(googleToken);
        request.setUserSource(utmSource);
        request.setUserAdsChannel(deepLinkId);
        // The reCAPTCHA field is set only when there is a token, so a normal login (empty token)
        // leaves it unset.
        if (!TextUtils.isEmpty(token)) {
            request.setGoogleSecretToken(token);
        }
        UserEntity simulateUser = UserManager.getInstance().getSimulateEntity();
        if (simulateUser != null) {
            request.setDemoUserId(simulateUser.getUserId());
        }
        // The false flag marks this as a non-Facebook login for the base handler.
        requestLoginData(request, false);
    }


    /**
     * Runs the base handling first, then asks the server about this Facebook account. The result
     * picks one of three paths: choose between email and Facebook login, register, or bind an
     * email.
     */
    @Override
    public void checkFbBindStatus(final String source, final String password, final String googleToken,
                                  final String accountNumber, final String email, final String name, final String headIconUrl,
                                  final String gaid) {
        super.checkFbBindStatus(source, password, googleToken, accountNumber, email, name, headIconUrl, gaid);

        RequestCheckFbStatus request = new RequestCheckFbStatus(NetworkAPIConstant.getSocializeApi().checkFbStatusUrl,
                NetworkAPIConstant.getSocializeApi().checkFbStatusUrl);
        request.setAcountNumber(accountNumber);
        new FbBindEmailPresent(new FbBindEmailContract.View() {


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
            public void respCheckFbStatusSuccess(Object object) {
                if (isActivityIsRecycling()) {
                    return;
                }
                showLoadingView(false);
                // A bound account gets the choice dialog with the bound address; other success
                // payloads only stop the loader.
                if (object instanceof BindEmailSuccessBean) {
                    BindEmailSuccessBean bean = (BindEmailSuccessBean) object;
                    showChooseMethodLoginDialog(bean.getEmail(), source, password, googleToken, accountNumber, email,
                            name, headIconUrl, gaid);
                    BaseBuried.getInstance().uploadBuried("userEmail", "login", BaseBuried.buiriedLoadComplete, "bindEmail:" + bean.getEmail());
                }
            }

            @Override
            public void respCheckFbStatusFailed(Object and) {
                if (isActivityIsRecycling()) {
                    return;
                }
                showLoadingView(false);
                String msg = getString(R.string.tv_net_error);

                if (and instanceof BaseTypeBean) {
                    BaseTypeBean errMgs = (BaseTypeBean) and;
                    // A not-registered account or one with no bound email each has its own next
                    // step, and no error text is shown. Any other BaseTypeBean shows its message.
                    if (errMgs.getCodeType() == Constant.FB_ACCOUNT_NOT_REGISTER) {
                        showFbNotRegisterDialog();
                        BaseBuried.getInstance().uploadBuried("checkFbStatus", "login", BaseBuried.buiriedResponse,
                                "code:" + errMgs.getCodeType());
                        return;
                    } else if (errMgs.getCodeType() == Constant.FB_ACCOUNT_NOT_BIND_EMAIL) { //未绑定邮箱
                        toBindEmailActivity(accountNumber);
                        BaseBuried.getInstance().uploadBuried("checkFbStatus", "login", BaseBuried.buiriedResponse,
                                "code:" + errMgs.getCodeType());
                        return;
                    } else {
                        msg = errMgs.getMessage();
                    }
                } else if (and instanceof String) {
                    msg = (String) and;
                }
                // hideErrorView runs first, but the same view is filled and shown right after, so
                // the error is displayed anyway.
                hideErrorView();
                binding.viewErrorMsg.setText(msg);
                binding.viewErrorMsg.setVisibility(View.VISIBLE);
                BaseBuried.getInstance().uploadBuried("checkFbStatus", "login", BaseBuried.buiriedResponse, "msg");
            }

            // A network failure shows the generic network error in the error line.
            @Override
            public void respError(Object and) {
                if (isActivityIsRecycling()) {
                    return;
                }
                showLoadingView(false);
                String msg = getString(R.string.tv_net_error);
                binding.viewErrorMsg.setText(msg);
                binding.viewErrorMsg.setVisibility(View.VISIBLE);
                BaseBuried.getInstance().uploadBuried("checkFbStatus", "login", BaseBuried.buiriedResponse, "msg");
            }

            @Override
            public void respCheckEmailValidSuccess(Object object) {

            }

            @Override
            public void respCheckEmailValidFailed(Object and) {

            }

            @Override
            public void respBindEmailSetPswSuccess(Object object) {

            }

            @Override
            public void respBindEmailSetPswFailed(Object and) {

            }
        }).reqCheckFbStatus(request);
    }

    /**
     * FB 绑定了邮箱
     */
    public void showChooseMethodLoginDialog(final String email, final String source, final String password,
                                            final String googleToken,
                                            final String accountNumber, final String eEmail, final String name, final String headIconUrl,
                                            final String gaid) {
        // The dialog is created once and reused, but the email and click listener are set again on
        // each call so that they use this call's values.
        if (fbHadBeenBindEmailDialog == null) {
            fbHadBeenBindEmailDialog = new FbHadBeenBindEmailDialog(this);
        }
        fbHadBeenBindEmailDialog.setEmail(email);
        fbHadBeenBindEmailDialog.setOnViewClickListener(new FbHadBeenBindEmailDialog.OnViewClickListener() {
            @Override
            public void onUseFb() {
                fbHadBeenBindEmailDialog.showLoading();
                // Choosing Facebook keeps the dialog open with loading; respError and
                // respLoginFail then report into it while it is still showing.
                doRequestLogin(source, password, googleToken, accountNumber, eEmail, name, headIconUrl, gaid);
                BaseBuried.getInstance().uploadBuried("userFb", "login", BaseBuried.buiriedClick);
            }

            @Override
            public void onUseEmail() {
                // Choosing email closes the dialog and puts the bound address in the email field
                // with the cursor at the end, so that only the password remains to type.
                fbHadBeenBindEmailDialog.cancel();
                binding.viewEmailInput.requestFocus();
                binding.viewEmailInput.setText(email);
                binding.viewEmailInput.setSelection(email.length());
                BaseBuried.getInstance().uploadBuried("userEmail", "login", BaseBuried.buiriedClick);
            }
        });
        fbHadBeenBindEmailDialog.showDialog();
    }


    /**
     * Reuses one dialog instance. Its listener is replaced on each call, and both buttons close
     * it.
     */
    public void showFbNotRegisterDialog() {
        if (fbNotRegisteredDialog == null) {
            fbNotRegisteredDialog = new FbNotRegisteredDialog(this);
        }
        fbNotRegisteredDialog.setOnViewClickListener(new FbNotRegisteredDialog.OnViewClickListener() {
            @Override
            public void toRegisterNow() {
                BaseBuried.getInstance().uploadBuried("toRegister", "login", BaseBuried.buiriedClick);
                fbNotRegisteredDialog.cancel();
                toRegisterNActivity();
            }

            @Override
            public void onCancel() {
                BaseBuried.getInstance().uploadBuried("cancel", "login", BaseBuried.buiriedClick, "fb not register");
                fbNotRegisteredDialog.cancel();
            }
        });
        fbNotRegisteredDialog.show();

    }

    /**
     * Opens the bind-email screen with the Facebook account number under "fbId".
     */
    public void toBindEmailActivity(String fbId) {
        Intent intent = new Intent();
        intent.setClass(this, FbBindEmailActivity.class);
        intent.putExtra("fbId", fbId);
        startActivity(intent);
    }

    /**
     * A fast-click guard stops duplicate register screens from being opened.
     */
    public void toRegisterNActivity() {
        if (ButtonUtils.isFastClick()) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("log_in", "login", BaseBuried.buiriedClick, "login_switch_regis");
        //关联 deposit 流程
        if (!TextUtils.isEmpty(depositType)
                && depositType.equals("DEPOSIT_TO_LOGIN")) {
            // In the deposit flow the register screen is started for a result, with request code
            // 2454 and the depositType extra, so the result can return here; otherwise it is
            // started normally.
            Intent openRegister = new Intent();
            openRegister.setClass(this, RegisterNewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("DEPOSIT_TO_LOGIN", depositType);
            openRegister.putExtras(bundle);
            startActivityForResult(openRegister, 2454);
        } else {
            ActivityUtil.startGuardedActivityClass(this,
                    RegisterNewActivity.class);
        }

    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    /**
     * On touch down inside the clear or eye icon, the click runs immediately and the event is
     * consumed, so the field underneath never gets that touch.
     */
    @Override
    public boolean coverDispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (binding != null) {
                if (isTouchInView(binding.imgClear, event)) {
                    binding.imgClear.performClick();
                    return true;
                } else if (isTouchInView(binding.imgEyes, event)) {
                    binding.imgEyes.performClick();
                    return true;
                }
            }
        }
        return super.coverDispatchTouchEvent(event);
    }

    /**
     * Fills the email field with the given value and moves the cursor to the end; called on
     * start-up and, by name, after a password change.
     */
    @Override
    protected void loginChangePwdSuccessCall(Object obj) {
        if (binding.viewEmailInput != null) {
            binding.viewEmailInput.requestFocus();
            binding.viewEmailInput.setText(String.valueOf(obj));
            binding.viewEmailInput.setSelection(binding.viewEmailInput.getText().length());
        }
    }

    /**
     * Offers to register the typed email and password as a new account. Values are read once when
     * the dialog is built, so later edits to the fields do not change them.
     */
    @Override
    protected void requestEmailUnRegister() {
        if (isActivityIsRecycling()) {
            return;
        }
        closeLoader();
        Editable editable = binding.viewEmailInput.getText();
        // Spaces are removed and a null field becomes "", so the dialog never gets null.
        String email = editable != null ? editable.toString().trim().replace(" ", "") : "";
        editable = binding.viewPwdInput.getText();
        String pwd = editable != null ? editable.toString().trim() : "";

        final DialogRegisterAlert registerAlert = new DialogRegisterAlert(LoginNewActivity.this);
        registerAlert.init(email);
        registerAlert.setOkClick(new IDialogCall() {

            // The dialog's cancel action moves to the terms dialog with the same credentials
            // instead of just closing.
            @Override
            public void cancelClick() {
                registerAlert.cancel();
                showAcceptDialog(email, pwd);
            }

            // Checks run in order and only the first failure is shown: email format, empty
            // password, longer than 30, shorter than 6. Example: "abc12" has 5 characters and gets
            // the too-short tip. After a failure the dialog is re-initialised in its error state.
            @Override
            public void sureClick(Object o) {
                if (isActivityIsRecycling()) {
                    return;
                }
                String checkMailReuslt = checkEmail(email);
                if (!TextUtils.isEmpty(checkMailReuslt)) {
                    registerAlert.showError(checkMailReuslt);
                    registerAlert.init(email, true);
                    BaseBuried.getInstance().uploadBuried("register_new_account", "login", BaseBuried.buiriedClick, "email:" + email + "," + checkMailReuslt);
                } else if (pwd == null || "".equals(pwd)) {
                    String pwdErrorTip = getResources().getString(R.string.tv_pwd_invalid);
                    registerAlert.showError(pwdErrorTip);
                    registerAlert.init(email, true);
                    BaseBuried.getInstance().uploadBuried("register_new_account", "login", BaseBuried.buiriedClick, pwdErrorTip);
                } else if (pwd.length() > 30) {
                    String pwdErrorTip = getResources().getString(R.string.tv_pwd_to_long);
                    registerAlert.showError(pwdErrorTip);
                    registerAlert.init(email, true);
                    BaseBuried.getInstance().uploadBuried("register_new_account", "login", BaseBuried.buiriedClick, pwdErrorTip);
                } else if (pwd.length() < 6) {
                    String pwdErrorTip = getResources().getString(R.string.tv_pwd_to_short);
                    registerAlert.showError(pwdErrorTip);
                    registerAlert.init(email, true);
                    BaseBuried.getInstance().uploadBuried("register_new_account", "login", BaseBuried.buiriedClick, pwdErrorTip);
                } else {
                    // With the agreement ticked it registers at once; without it the user first
                    // goes through the accept dialog.
                    if (registerAlert.isSelectAgreement()) {
                        registerAlert.showLoading();
                        BaseBuried.getInstance().uploadBuried("register_new_account", "login", BaseBuried.buiriedClick);
                        requestLoginToRegister(email, pwd, registerAlert);
                    } else {
                        registerAlert.cancel();
                        showAcceptDialog(email, pwd);
                    }
                }
            }
        });
        registerAlert.show();
        BaseBuried.getInstance().uploadBuried("register_dialog", "login", BaseBuried.buiriedLoadComplete, "Email is not Register");
    }

    /**
     * Shows the many-failures message followed by a clickable "reset now" link that opens
     * InputEmailActivity with the current email.
     */
    @Override
    protected void requestPwdMoreFail() {
        if (isActivityIsRecycling()) {
            return;
        }
        if (binding.viewErrorMsg != null) {
            String text = getResources().getString(R.string.tv_pwd_more_try_error);
            String enterInfo = getResources().getString(R.string.tv_pwd_reset_now);
            // Both spans start after the separating space and run to the end, so only the link
            // part is clickable and colored. Example: a 20-character message and a 10-character
            // link give the range 21 to 31.
            String fullText = text + " " + enterInfo;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(text);
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(enterInfo);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (ButtonUtils.isFastClick()) {
                        return;
                    }
                    Intent inputEmailActivity = new Intent(LoginNewActivity.this, InputEmailActivity.class);
                    inputEmailActivity.putExtra("emailValue", binding.viewEmailInput.getText().toString());
                    startActivity(inputEmailActivity);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            };

            // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan.
            binding.viewErrorMsg.setMovementMethod(LinkMovementMethod.getInstance());
            spannableStringBuilder.setSpan(clickableSpan, text.length() + 1, fullText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_008DCC)), text.length() + 1, fullText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            binding.viewErrorMsg.setText(spannableStringBuilder);
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            String errText = binding.viewErrorMsg.getText().toString().trim();
            BaseBuried.getInstance().uploadBuried("Pwd_3_fail", "login", BaseBuried.buiriedResponse, errText);

        }
    }

    /**
     * All loading states share one loader with the logging-in text.
     */
    @Override
    protected void showLoadingView(boolean isShow) {
        if (isShow) {
            showLoader(getAppSource().getString(R.string.tv_loggin_in));
        } else {
            closeLoader();
        }
    }

    public List<String> search(String email) {
        List<String> searchEmails = new ArrayList<>();
        Pattern regex = Pattern.compile(Pattern.quote(email), Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < emailEnd.length; i++) {
            if (regex.matcher(emailEnd[i]).find()) {
                searchEmails.add(emailEnd[i]);
            }
        }
        return searchEmails;
    }

    /**
     * Adds one to the persisted wrong-password count; only isDangerousBehavior resets it.
     */
    private void recordLoginPswErrorTimes() {
        int errorTimes = SPUtils.getInt("LOGIN_PSW_ERROR_TIMES", 0) + 1;
        BaseBuried.getInstance().uploadBuried("recaptcha", "login", BaseBuried.buiriedResponse, "recordErrorTimes:" + errorTimes);
        SPUtils.putInt("LOGIN_PSW_ERROR_TIMES", errorTimes);
    }

    // 开始新的一天的验证窗口
    private void updateDangerousStartTime() {
        // A new window starts only when the saved one has ended or none is stored. Errors inside a
        // running window do not move its end. Example: first error at T sets the end to T +
        // 86400000, and an error at T + 1000 leaves it there.
        long currentTime = System.currentTimeMillis();
        if (currentTime > SPUtils.getLong("USER_RECAPTCHA_TIME", 0L)) {
            BaseBuried.getInstance().uploadBuried("recaptcha", "login", BaseBuried.buiriedResponse,
                    "recaptcha_times:" + currentTime);
            SPUtils.putLong("USER_RECAPTCHA_TIME", System.currentTimeMillis() + WHOLE_DAY);
        }
    }

    /**
     * Count of wrong passwords in this activity instance only; onDestroy resets it, unlike the
     * persisted count.
     */
    private int errorCount = 0; // 输入错误的密码次数

    /**
     * EventBus delivers this on the main thread, so the views can be updated directly. Codes 1000
     * and the Facebook bind success fill the email field, 1002 closes the screen, and a null
     * payload is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(final EventResultBean event) {
        if (event.getEventCode() == 1000) {// 邮箱登录
            if (event.getData() != null) {
                binding.viewEmailInput.setText(String.valueOf(event.getData()));
                binding.viewEmailInput.setSelection(binding.viewEmailInput.getText().length());
            }
        } else if (event.getEventCode() == 1002) {//关闭
            finish();
        } else if (event.getEventCode() == EventContractCode.FB_EMAIL_BIND_EMAIL_SUCCESS) {
            if (event.getData() != null) {
                binding.viewEmailInput.setText(String.valueOf(event.getData()));
                CharSequence ch = binding.viewEmailInput.getText();
                if (ch != null) {
                    binding.viewEmailInput.setSelection(binding.viewEmailInput.getText().length());
                }
            }
        }

    }


}
