/*
 * Screen where a user who signed in with Facebook sets a password for an email received through
 * the Intent, then submits it with the Facebook id to bind the two. The password is length-checked
 * on blur, on the keyboard's done or next action, and before submitting. An eye icon toggles
 * plain-text display, with its state kept in the icon's tag. Submitting builds a
 * RequestFbBindEmail for a new FbBindEmailPresent, whose callbacks arrive in the inner
 * fbBindEmailView. Success shows a dialog whose dismissal posts a success event on EventBus and
 * finishes; an already-bound email shows a dialog that finishes on dismissal; back first asks for
 * confirmation.
 */
package com.nordelia.app.activity.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.databinding.ActivityFbBindEamilSetPswLayoutBinding;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.EventContractCode;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.RequestFbBindEmail;
import com.nordelia.app.entity.model.RegisterModel;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.AppCompatMLengthEditText;
import com.nordelia.app.view.PwdTransactionMethod;
import com.nordelia.app.view.dialog.ConfirmCancelBindEmailDialog;
import com.nordelia.app.view.dialog.EmailHadBeenBindDialog;
import com.nordelia.app.view.dialog.FbBindEmailSuccessDialog;

import org.greenrobot.eventbus.EventBus;

public class FbBindEmailSetPswActivity extends LoginBaseActivity implements View.OnClickListener {
    private ActivityFbBindEamilSetPswLayoutBinding binding;
    /**
     * Sent in analytics payloads from password input and validation.
     */
    private static final String C_TAG = "bind_email_tag";

    //确认取消dialog
    ConfirmCancelBindEmailDialog confirmCancelBindEmailDialog;
    //邮箱已经被绑定
    EmailHadBeenBindDialog emailHadBeenBindDialog;

    //绑定邮箱成功dialog
    FbBindEmailSuccessDialog fbBindEmailSuccessDialog;

    /**
     * Both come from the Intent extras "email" and "fbId" in initView, stay null if absent, and
     * are sent unchanged in the bind request.
     */
    String email;
    String fbId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fb_bind_eamil_set_psw_layout;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // If the cast yields null, the rest of setup is skipped, including every click listener.
        binding = (ActivityFbBindEamilSetPswLayoutBinding) baseBinding;
        if (binding == null) return;
        Intent intent = getIntent();
        if (null != intent) {
            email = intent.getStringExtra("email");
            fbId = intent.getStringExtra("fbId");
        }
        binding.tvBindEmail.setText(email);
        // A missing title view or a failed cast goes to firebaseCrashlytics instead of crashing;
        // the submit and eye listeners below are still set.
        try {
            View titleBar = findViewById(R.id.layout_title_bar);
            ((TextView) titleBar.findViewById(R.id.titleText)).setText(getAppSource().getString(R.string.tv_log_in));
            ((TextView) titleBar.findViewById(R.id.titleText)).setAllCaps(true);
            ((TextView) titleBar.findViewById(R.id.titleText)).setVisibility(View.VISIBLE);
            ((ImageView) titleBar.findViewById(R.id.img_title)).setVisibility(View.GONE);
            binding.titleBar.backLayout.setOnClickListener(this);
            initViewTouchEffect(binding.titleBar.backLayout);
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }

        binding.tvSubmit.setOnClickListener(this);
        binding.imgEyes.setOnClickListener(this);
        // The Boolean tag holds the eye state, with false meaning hidden; iceClickLogic and
        // initEyes read it back.
        binding.imgEyes.setTag(false);

        initViewTouchEffect(binding.tvSubmit, binding.imgEyes);

        // Applies the input type that matches the icon's current selected state.
        initIceLogic();

        // Shows the "email linked" toast 500 ms after setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.getInstance().showSuccessToast(getString(R.string.tv_email_linked), getString(R.string.tv_your_email_has_been_linked));
            }
        }, 500);

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        binding.viewPwdInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Clearing the flag means pwdFirstInput is uploaded only on the first change.
                if (isFirstPwdInput) {
                    BaseBuried.getInstance().uploadBuried("pwdFirstInput", "login",
                            BaseBuried.buiriedClick, C_TAG);
                    isFirstPwdInput = false;
                }

                if (null != s) {
                    // Mirrors the text into tvPwd, which initIceLogic keeps hidden.
                    binding.tvPwd.setText(s.toString());
                }

                // Any edit clears an error message that is showing.
                hideErrorView();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        binding.viewPwdInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus validates, so leaving the field shows any length error.
                if (!hasFocus) {
                    isPwdRight();
                }
                binding.layoutPwd.setSelected(hasFocus);
                // Re-syncs the icon's selected state from its tag on every focus change.
                initEyes();
            }
        });
        binding.viewPwdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Done and Next both validate, hide the keyboard and clear focus, and returning
                // true consumes the action; other actions get default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    isPwdRight();
                    hideSoftInput(binding.viewPwdInput.getWindowToken());
                    binding.viewPwdInput.clearFocus();
                    return true;
                }
                return false;
            }
        });
    }


    private void hideErrorView() {
        if (null != binding.viewErrorMsg && View.VISIBLE == binding.viewErrorMsg.getVisibility()) {
            binding.viewErrorMsg.setVisibility(View.GONE);
        }
    }


    /**
     * With a Boolean tag, flips both the tag and the selected state; otherwise flips only the
     * selected state. Then initIceLogic applies the matching input type. Example: tag false
     * becomes tag true and selected true, which gives a visible password.
     */
    private void iceClickLogic() {
        Object tag = binding.imgEyes.getTag();
        if (tag instanceof Boolean) {
            boolean isSelect = (boolean) tag;
            binding.imgEyes.setTag(!isSelect);
            binding.imgEyes.setSelected(!isSelect);
        } else {
            boolean isSelect = binding.imgEyes.isSelected();
            binding.imgEyes.setSelected(!isSelect);
        }
        initIceLogic();

        AppCompatMLengthEditText inputTxt = binding.viewPwdInput;
        // Puts the cursor at the trimmed length, which is the end unless there are trailing
        // spaces; for "abc  " it lands at 3.
        inputTxt.setSelection(inputTxt.getText().toString().trim().length());
    }


    private void initEyes() {
        Object tag = binding.imgEyes.getTag();
        if (tag instanceof Boolean) {
            boolean isSelect = (boolean) tag;
            binding.imgEyes.setSelected(isSelect);
        }
    }

    private void initIceLogic() {
        binding.tvPwd.setText(binding.viewPwdInput.getText().toString());
        binding.tvPwd.setVisibility(View.GONE);
        // Unselected means hidden: PASSWORD variation with PwdTransactionMethod. Selected means
        // VISIBLE_PASSWORD with HideReturnsTransformationMethod.
        if (!binding.imgEyes.isSelected()) {
            binding.viewPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.viewPwdInput.setTransformationMethod(PwdTransactionMethod.getInstance());
        } else {
            binding.viewPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.viewPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }


    /**
     * Checks the trimmed password: empty is invalid, over 30 is too long, under 6 is too short.
     * Each failure shows its message and uploads an open_account event with the tag and the
     * message. Returns true only for lengths 6 to 30; for example "  abc  " trims to length 3 and
     * is rejected as too short.
     */
    private boolean isPwdRight() {
        String pwd = null;
        Editable editablePwd = binding.viewPwdInput.getText();
        if (null != editablePwd) {
            pwd = editablePwd.toString().trim();
        }
        String errorMsg;
        if (null == pwd || "".equals(pwd)) {
            errorMsg = getResources().getString(R.string.tv_pwd_invalid);
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            binding.viewErrorMsg.setText(errorMsg);
            // The empty case uploads with buiriedResponse, while the two length cases use
            // buiriedClick.
            BaseBuried.getInstance().uploadBuried("open_account", "login", BaseBuried.buiriedResponse, C_TAG + "," + errorMsg);
            return false;
        } else if (pwd.length() > 30) {
            errorMsg = getResources().getString(R.string.tv_pwd_to_long);
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            binding.viewErrorMsg.setText(errorMsg);
            BaseBuried.getInstance().uploadBuried("open_account", "login", BaseBuried.buiriedClick, C_TAG + "," + errorMsg);
            return false;
        } else if (pwd.length() < 6) {
            errorMsg = getResources().getString(R.string.tv_pwd_to_short);
            binding.viewErrorMsg.setText(errorMsg);
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            BaseBuried.getInstance().uploadBuried("open_account", "login", BaseBuried.buiriedClick, C_TAG + "," + errorMsg);
            return false;
        }

        return true;
    }



    @Override
    public void tokenInvalid() {

    }

    @Override
    protected void facebookCallSuccess(String content) {

    }

    @Override
    protected void facebookCallCancel(String content) {

    }

    @Override
    protected void facebookCallError(String errorMsg) {

    }

    @Override
    protected void loginChangePwdSuccessCall(Object obj) {

    }

    @Override
    protected void requestPwdMoreFail() {

    }

    @Override
    protected void requestFail(String respMessage) {

    }

    @Override
    protected void requestError(String s) {

    }

    @Override
    protected void requestEmailUnRegister() {

    }

    @Override
    public void respRegisterLimit(String content, RegisterModel registerModel) {

    }

    @Override
    public void respSkError() {

    }

    @Override
    public void respLoginFailPwdError(Object o) {

    }

    @Override
    public void respLoginFailInBlackList() {

    }

    @Override
    public void respRegisterFailed(String errorMsg) {

    }

    @Override
    public void respLoginFailEmailIsNotRegister() {

    }

    /**
     * Callbacks given to the presenter. showLoading, closeLoading and the status and email-check
     * callbacks are empty, so the bind handlers close the loader themselves through
     * showLoadingView(false).
     */
    private FbBindEmailContract.View fbBindEmailView = new FbBindEmailContract.View() {
        @Override
        public void showLoading() {

        }

        @Override
        public void closeLoading() {

        }

        @Override
        public void tokenInvalid() {

        }


        /**
         * 绑定邮箱并设置密码成功
         * @param respBean 成功数据
         */
        @Override
        public void respBindEmailSetPswSuccess(Object respBean) {
            // Skips UI work once the activity is recycling.
            if (isActivityIsRecycling()) return;
            showLoadingView(false);
            showBindSuccessDialog();
            BaseBuried.getInstance().uploadBuried("set_psw", "bindEmailPsw", BaseBuried.buiriedResponse, "");
        }

        /**
         * 绑定邮箱并设置密码失败
         *
         * @param respBean 失败数据
         */
        @Override
        public void respBindEmailSetPswFailed(Object respBean) {
            if (isActivityIsRecycling()) return;
            showLoadingView(false);
            String errorMsg = getString(R.string.tv_net_error);
            // The payload may be a BaseTypeBean with a code type or a plain String; any other type
            // keeps the tv_net_error text.
            if (respBean instanceof BaseTypeBean) {
                BaseTypeBean fbMessageBean = (BaseTypeBean) respBean;
                // Only FB_ACCOUNT_HAD_BEEN_BIND opens the dialog and skips the inline error; any
                // other BaseTypeBean shows its message.
                if (fbMessageBean.getCodeType() == Constant.FB_ACCOUNT_HAD_BEEN_BIND) {
                    //邮箱已经被绑定 显示邮箱已经被绑定弹窗
                    showEmailIsExistDialog();
                    BaseBuried.getInstance().uploadBuried("set_psw", "bindEmailPsw", BaseBuried.buiriedResponse,"code:"+fbMessageBean.getCodeType());
                    return;
                } else {
                    errorMsg = fbMessageBean.getMessage();
                }
            } else if (respBean instanceof String) {
                errorMsg = (String) respBean;
            }
            binding.viewErrorMsg.setText(errorMsg);
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            BaseBuried.getInstance().uploadBuried("setPsw", "bindEmailPsw", BaseBuried.buiriedResponse, errorMsg);
        }

        @Override
        public void respCheckFbStatusSuccess(Object respBean) {

        }

        @Override
        public void respCheckFbStatusFailed(Object respBean) {

        }

        @Override
        public void respCheckEmailValidSuccess(Object respBean) {

        }

        @Override
        public void respCheckEmailValidFailed(Object respBean) {

        }

        /**
         * 请求错误
         */
        @Override
        public void respError(Object error) {
            if (isActivityIsRecycling()) return;
            showLoadingView(false);
            // The error object is ignored and the generic network error is always shown.
            String errorMsg = getString(R.string.tv_net_error);
            binding.viewErrorMsg.setText(errorMsg);
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            BaseBuried.getInstance().uploadBuried("set_psw", "bindEmailPsw", BaseBuried.buiriedResponse, errorMsg);
        }

    };


    //绑定邮箱
    public void fbBindEmail() {
        // An invalid password stops here, with the error already shown by isPwdRight.
        if (!isPwdRight()) {
            return;
        }
        Editable ePwd = binding.viewPwdInput.getText();
        String strPsd = "";
        if (null != ePwd) {
            // Every space is removed, while validation checked only the trimmed length; "ab cd ef"
            // passes at 8 characters and is sent as "abcdef".
            strPsd = ePwd.toString().replace(" ", "");
        }
        // Both constructor arguments are fbBindEmailId, the id the presenter uses to route the
        // reply.
        RequestFbBindEmail requestFbBindEmail = new RequestFbBindEmail(NetworkAPIConstant.getInstance().fbBindEmailId, NetworkAPIConstant.getInstance().fbBindEmailId);
        requestFbBindEmail.setEmail(email);
        requestFbBindEmail.setAcountNumber(fbId);
        requestFbBindEmail.setPassword(strPsd);
        showLoadingView(true);
        BaseBuried.getInstance().uploadBuried("set_psw","bindEmailPsw",BaseBuried.buiriedRequest);

        // Each submit creates a new presenter bound to fbBindEmailView rather than to the
        // activity.
        FbBindEmailContract.Presenter presenter = new FbBindEmailPresent(fbBindEmailView);
        presenter.reqBindEmailSetPsw(requestFbBindEmail);
    }


    /**
     * Back does not finish directly; only the dialog's cancel path finishes the activity.
     */
    @Override
    public void onHandleOnBackPressed() {
        //显示确认取消dialog
       showConfirmCancelDialog();
    }


    @Override
    public void onClick(View view) {

        // A rapid click is tracked but triggers no action.
        if (ButtonUtils.isRapidClick()) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            return;
        }

        int id = view.getId();
        if (id == R.id.cl_left_back) {
            backContent = "app_back";
            onHandleOnBackPressed();
            BaseBuried.getInstance().uploadBuried("layout_back", "bindEmailPsw", BaseBuried.buiriedClick);
        } else if (id == R.id.tv_submit) {
            //提交绑定邮箱
            BaseBuried.getInstance().uploadBuried("sureClick", "login", BaseBuried.buiriedClick);
            // Both submit events are uploaded whether or not validation passes.
            fbBindEmail();
            BaseBuried.getInstance().uploadBuried("tv_submit", "bindEmailPsw", BaseBuried.buiriedClick);
        } else if (id == R.id.img_eyes) {
            //显示隐藏密码图标
            iceClickLogic();
            BaseBuried.getInstance().uploadBuried("img_eyes", "bindEmailPsw", BaseBuried.buiriedClick);
        }
        // Every click that is not rapid is tracked after handling.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }


    public void finishActivity() {
        // Posts FB_CONFIRM_FINISH with a null payload before finishing; the success variant below
        // posts the email instead.
        EventResultBean eventResultBean = new EventResultBean(null, EventContractCode.FB_CONFIRM_FINISH);
        EventBus.getDefault().post(eventResultBean);
        finish();
    }

    //绑定邮箱成功关闭
    public void bindEmailSuccessFinish() {
        EventResultBean eventResultBean = new EventResultBean(email, EventContractCode.FB_EMAIL_BIND_EMAIL_SUCCESS);
        EventBus.getDefault().post(eventResultBean);
        finish();
    }


    /**
     * Left empty; loading is closed through showLoadingView(false).
     */
    @Override
    public void closeLoading() {

    }

    @Override
    protected void showLoadingView(boolean isShow) {
        // Maps onto the inherited showLoader and closeLoader.
        if (isShow) {
            showLoader();
        } else {
            closeLoader();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels each dialog that was created; a null one was never shown.
        if (null != emailHadBeenBindDialog) {
            emailHadBeenBindDialog.cancel();
        }
        if (null != confirmCancelBindEmailDialog) {
            confirmCancelBindEmailDialog.cancel();
        }
        if (null != fbBindEmailSuccessDialog) {
            fbBindEmailSuccessDialog.cancel();
        }
    }



    public void showBindSuccessDialog() {
        // The dialog is created once and reused, but its listeners are reset on each show. Its
        // button cancels it, which fires onDismiss, so any dismissal finishes with the success
        // event.
        if (null == fbBindEmailSuccessDialog) {
            fbBindEmailSuccessDialog = new FbBindEmailSuccessDialog(this);
        }
        fbBindEmailSuccessDialog.setOnViewClickListener(new FbBindEmailSuccessDialog.OnViewClickListener() {
            @Override
            public void onClick() {
                fbBindEmailSuccessDialog.cancel();
                BaseBuried.getInstance().uploadBuried("set_psw", "bindEmailPsw", BaseBuried.buiriedResponse);
            }
        });
        fbBindEmailSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                BaseBuried.getInstance().uploadBuried("set_psw", "bindEmailPsw", BaseBuried.buiriedLoadStart, "");
                bindEmailSuccessFinish();
            }
        });
        fbBindEmailSuccessDialog.setEmail(email);
        fbBindEmailSuccessDialog.show();
    }
    public void showConfirmCancelDialog() {
        if (null == confirmCancelBindEmailDialog) {
            confirmCancelBindEmailDialog = new ConfirmCancelBindEmailDialog(this);
        }
        confirmCancelBindEmailDialog.setOnViewClickListener(new ConfirmCancelBindEmailDialog.OnViewClickListener() {
            @Override
            public void onCancel() {
                //点击取消事件
                BaseBuried.getInstance().uploadBuried("cancel","fbBindEmail",BaseBuried.buiriedClick);
                // Cancel leaves through finishActivity, while both continue cases (i == 0 for the
                // close icon, otherwise the continue button) only upload events.
                finishActivity();
            }

            @Override
            public void onContinue(int i) {
                //点击继续事件
                if (i==0) {
                    //点击叉
                    BaseBuried.getInstance().uploadBuried("close","setPsw",BaseBuried.buiriedClick);

                } else {
                    //点击继续
                    BaseBuried.getInstance().uploadBuried("tv_continue","setPsw",BaseBuried.buiriedClick);

                }
            }
        });
        confirmCancelBindEmailDialog.show();
    }

    public void showEmailIsExistDialog() {
        // Created once and reused; any dismissal, including through its button, finishes the
        // activity without posting an event.
        if (null == emailHadBeenBindDialog) {
            emailHadBeenBindDialog = new EmailHadBeenBindDialog(this);
        }
        emailHadBeenBindDialog.setOnViewClickListener(new EmailHadBeenBindDialog.OnViewClickListener() {
            @Override
            public void onClick() {
                emailHadBeenBindDialog.cancel();
            }
        });
        emailHadBeenBindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        emailHadBeenBindDialog.setEmail(email);
        emailHadBeenBindDialog.show();
    }

}
