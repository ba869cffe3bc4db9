/*
 * Lets a user set a new password after email verification, using the email, code and host URL
 * passed in the launching Intent. Each of the two password fields has a clear icon that is shown
 * while the field holds non-blank text and hidden when the field loses focus. Each also has an eye
 * icon that switches its input type, and a touch handler that hides the error text and resets the
 * field's border. onClick first validates the password, then the repeat field, shows at most one
 * error with the failing field outlined in red, and calls
 * RecoveryPasswordPresenter.checkNewPassword only when every check passes. The presenter answers
 * through onRecoverySuccess, onRecoveryFailure or onInternetError.
 */
package com.nordelia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.RecoveryPasswordContract;
import com.nordelia.app.activity.login.RecoveryPasswordPresenter;
import com.nordelia.app.databinding.ActivityRecoveryPasswordBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.dialog.DialogCommon;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description Recovery password
 */
public class RecoveryPasswordActivity extends BaseNewActivity implements View.OnClickListener, RecoveryPasswordContract.View {

    private ActivityRecoveryPasswordBinding activityRecoveryPasswordBinding;
    private RecoveryPasswordPresenter recoveryPasswordPresenter;
    /**
     * These three values come from Intent extras in initView and stay null if the extras are
     * absent; they are passed to checkNewPassword as they are.
     */
    private String emailValue;
    private String emailCode;
    private String hostUrl;

    @Override
    public int getLoaderMarginTop() {
        // Depends on the binding set in initView, and reports 0 until the title bar has been laid
        // out.
        return activityRecoveryPasswordBinding.titleBar.containerLayout.getHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recovery_password;
    }

    @Override
    public void initNetRequest() {
        BaseBuried.getInstance().uploadBuried("recovery_password", "recovery_password", BaseBuried.buiriedLoadStart);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            emailValue = mIntent.getStringExtra("emailValue");
            emailCode = mIntent.getStringExtra("emailCode");
            hostUrl = mIntent.getStringExtra("hostUrl");
        }
        // The binding must be assigned before any of the listener and touch-effect setup below,
        // since every step reads views from it.
        activityRecoveryPasswordBinding = (ActivityRecoveryPasswordBinding) this.baseBinding;
        recoveryPasswordPresenter = new RecoveryPasswordPresenter(this);
        activityRecoveryPasswordBinding.titleBar.rightText.setVisibility(View.GONE);
        activityRecoveryPasswordBinding.titleBar.titleText.setText(getAppSource().getString(R.string.tv_password_recovery));
        activityRecoveryPasswordBinding.titleBar.titleText.setVisibility(View.VISIBLE);
        activityRecoveryPasswordBinding.tvChangePassword.setOnClickListener(this);
        activityRecoveryPasswordBinding.tvBackLogin.setOnClickListener(this);
        activityRecoveryPasswordBinding.linearContent.setOnClickListener(this);
        activityRecoveryPasswordBinding.ivIconIce.setOnClickListener(this);
        activityRecoveryPasswordBinding.ivIconIceRepeat.setOnClickListener(this);
        activityRecoveryPasswordBinding.ivIconClear.setOnClickListener(this);
        activityRecoveryPasswordBinding.ivIconClearRepeat.setOnClickListener(this);
        activityRecoveryPasswordBinding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(activityRecoveryPasswordBinding.titleBar.backLayout);
        initViewTouchEffect(activityRecoveryPasswordBinding.tvChangePassword);
        initViewTouchEffect(activityRecoveryPasswordBinding.tvBackLogin);
        initViewTouchEffect(activityRecoveryPasswordBinding.ivIconIce);
        initViewTouchEffect(activityRecoveryPasswordBinding.ivIconIceRepeat);
        initViewTouchEffect(activityRecoveryPasswordBinding.ivIconClear);
        initViewTouchEffect(activityRecoveryPasswordBinding.ivIconClearRepeat);
        //set edittext touch event
        activityRecoveryPasswordBinding.editPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event clears the error and resets this field's border.
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // placement work normally. Theme value 2 picks the _light drawable variants here
                // and throughout the file.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    activityRecoveryPasswordBinding.tvErrorDesc.setVisibility(View.GONE);
                    int resId = (ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd);
                    activityRecoveryPasswordBinding.layoutPassword.setBackgroundResource(resId);
                }
                return false;
            }
        });
        activityRecoveryPasswordBinding.editRepeatPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    activityRecoveryPasswordBinding.tvErrorDesc.setVisibility(View.GONE);
                    int resId = (ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd);
                    activityRecoveryPasswordBinding.layoutRepeatPassword.setBackgroundResource(resId);
                }
                return false;
            }
        });
        activityRecoveryPasswordBinding.editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit so the clear icon follows the trimmed content. Typing only
                // spaces keeps the icon hidden, because the trimmed text is empty.
                pwdChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        activityRecoveryPasswordBinding.editPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus shows the icon only when the trimmed text is non-empty, and losing
                // focus always hides it. A later edit can show it again through pwdChange.
                String editPwdStr = activityRecoveryPasswordBinding.editPassword.getText().toString().trim();
                if (b && !TextUtils.isEmpty(editPwdStr)) {
                    activityRecoveryPasswordBinding.ivIconClear.setVisibility(View.VISIBLE);
                    return;
                }
                activityRecoveryPasswordBinding.ivIconClear.setVisibility(View.GONE);
            }
        });
        //Repeat verification box listening
        activityRecoveryPasswordBinding.editRepeatPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pwdChangeRe();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        activityRecoveryPasswordBinding.editRepeatPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                String editPwdStr = activityRecoveryPasswordBinding.editRepeatPassword.getText().toString().trim();
                if (b && !TextUtils.isEmpty(editPwdStr)) {
                    activityRecoveryPasswordBinding.ivIconClearRepeat.setVisibility(View.VISIBLE);
                    return;
                }
                activityRecoveryPasswordBinding.ivIconClearRepeat.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The keyboard is hidden for every click, including the eye and clear icons, before the id
        // is matched.
        Utils.hideKeyboard(activityRecoveryPasswordBinding.linearContent);
        if (i == R.id.tv_change_password) {
            // Each early return calls trackViewOnClick itself, because it skips the call at the
            // end of the method.
            if (ButtonUtils.isRapidClickByType(R.id.tv_change_password)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            // The password is checked untrimmed and in a fixed order: empty, shorter than 6,
            // contains a space, longer than 16. A field that fails several checks reports only the
            // first. For example, "ab c" (4 chars) reports too short, "abc def" (7 chars) reports
            // the space error, and a 17-char value with a space reports the space, not the length.
            String editPwdStr = activityRecoveryPasswordBinding.editPassword.getText().toString();
            if (TextUtils.isEmpty(editPwdStr)) {
                activityRecoveryPasswordBinding.tvErrorDesc.setText(R.string.tv_pwd_invalid);
                activityRecoveryPasswordBinding.tvErrorDesc.setVisibility(View.VISIBLE);
                int resPwdId = (ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.red_input_bg);
                activityRecoveryPasswordBinding.layoutPassword.setBackgroundResource(resPwdId);
                // The repeat field's border is reset to normal so that only the password field is
                // shown in red.
                int resConfirmPwdId = (ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd);
                activityRecoveryPasswordBinding.layoutRepeatPassword.setBackgroundResource(resConfirmPwdId);
                clearFocus();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            if (editPwdStr.length() < 6) {
                activityRecoveryPasswordBinding.tvErrorDesc.setText(R.string.tv_pwd_to_short);
                activityRecoveryPasswordBinding.tvErrorDesc.setVisibility(View.VISIBLE);
                int resPwdId = (ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.red_input_bg);
                activityRecoveryPasswordBinding.layoutPassword.setBackgroundResource(resPwdId);
                int resConfirmPwdId = (ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd);
                activityRecoveryPasswordBinding.layoutRepeatPassword.setBackgroundResource(resConfirmPwdId);
                clearFocus();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            if (editPwdStr.contains(" ")) {
                activityRecoveryPasswordBinding.tvErrorDesc.setText(R.string.tv_pwd_contains_space);
                activityRecoveryPasswordBinding.tvErrorDesc.setVisibility(View.VISIBLE);
                int resPwdId = (ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.red_input_bg);
                activityRecoveryPasswordBinding.layoutPassword.setBackgroundResource(resPwdId);
                int resConfirmPwdId = (ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd);
                activityRecoveryPasswordBinding.layoutRepeatPassword.setBackgroundResource(resConfirmPwdId);
                clearFocus();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            // The upper bound is inclusive, so 16 characters pass and 17 fail.
            if (editPwdStr.length() > 16) {
                activityRecoveryPasswordBinding.tvErrorDesc.setText(R.string.tv_pwd_to_long);
                activityRecoveryPasswordBinding.tvErrorDesc.setVisibility(View.VISIBLE);
                int resPwdId = (ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.red_input_bg);
                activityRecoveryPasswordBinding.layoutPassword.setBackgroundResource(resPwdId);
                int resConfirmPwdId = (ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd);
                activityRecoveryPasswordBinding.layoutRepeatPassword.setBackgroundResource(resConfirmPwdId);
                clearFocus();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            // The repeat field is checked only after the password itself passes every rule.
            String editConfirmPwdStr = activityRecoveryPasswordBinding.editRepeatPassword.getText().toString();
            if (TextUtils.isEmpty(editConfirmPwdStr)) {
                activityRecoveryPasswordBinding.tvErrorDesc.setText(R.string.tv_pwd_invalid);
                activityRecoveryPasswordBinding.tvErrorDesc.setVisibility(View.VISIBLE);
                // For errors in the repeat field the colours swap: the password field returns to
                // normal and the repeat field turns red.
                int resPwdId = (ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd);
                activityRecoveryPasswordBinding.layoutPassword.setBackgroundResource(resPwdId);
                int resConfirmPwdId = (ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.red_input_bg);
                activityRecoveryPasswordBinding.layoutRepeatPassword.setBackgroundResource(resConfirmPwdId);
                clearFocus();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            } else {
                // Exact, untrimmed comparison, so "abcdef" and "abcdef " (with a trailing space)
                // count as a mismatch.
                if (!editConfirmPwdStr.equals(editPwdStr)) {
                    activityRecoveryPasswordBinding.tvErrorDesc.setText(R.string.tv_pwd_match_des);
                    activityRecoveryPasswordBinding.tvErrorDesc.setVisibility(View.VISIBLE);
                    int resPwdId = (ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd);
                    activityRecoveryPasswordBinding.layoutPassword.setBackgroundResource(resPwdId);
                    int resConfirmPwdId = (ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.red_input_bg);
                    activityRecoveryPasswordBinding.layoutRepeatPassword.setBackgroundResource(resConfirmPwdId);
                    clearFocus();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                    return;
                }
            }
            //reset pwd
            showLoader();
            // The arguments go in the order host URL, email, new password, email code. The loader
            // shown just above is closed in the success, failure and internet-error callbacks.
            recoveryPasswordPresenter.checkNewPassword(hostUrl,emailValue, editPwdStr, emailCode);
            BaseBuried.getInstance().uploadBuried("change_password", "recovery_password", BaseBuried.buiriedClick, "");
        } else if (i == R.id.cl_left_back || i == R.id.tv_back_login) {
            // The back arrow and the back-to-login text share this branch. While linearSuccess is
            // visible, a non-rapid click goes to the login screen through
            // intentToLoginOrRegister(null); otherwise the activity just finishes.
            if (activityRecoveryPasswordBinding.linearSuccess.getVisibility() == View.VISIBLE) {
                if (ButtonUtils.isRapidClick()) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                    return;
                }
                BaseBuried.getInstance().uploadBuried("toLogin", "recovery_password", BaseBuried.buiriedClick, "");
                intentToLoginOrRegister(null);
            } else {
                finish();
            }
        } else if (i == R.id.iv_icon_ice) {
            // The icon's selected state records which of the two input types is active. Selected
            // switches the field to 129 and unselected to 145, then the state is flipped so the
            // next tap reverses it.
            if (activityRecoveryPasswordBinding.ivIconIce.isSelected()) {
                activityRecoveryPasswordBinding.editPassword.setInputType(129);
            } else {
                activityRecoveryPasswordBinding.editPassword.setInputType(145);
            }
            activityRecoveryPasswordBinding.ivIconIce.setSelected(!activityRecoveryPasswordBinding.ivIconIce.isSelected());
            // Changing the input type can move the cursor, so it is put back at the trimmed
            // length. If the text ends in spaces, the cursor lands before them.
            activityRecoveryPasswordBinding.editPassword.setSelection(activityRecoveryPasswordBinding.editPassword.getText().toString().trim().length());
        } else if (i == R.id.iv_icon_ice_re) {
            if (activityRecoveryPasswordBinding.ivIconIceRepeat.isSelected()) {
                activityRecoveryPasswordBinding.editRepeatPassword.setInputType(129);
            } else {
                activityRecoveryPasswordBinding.editRepeatPassword.setInputType(145);
            }
            activityRecoveryPasswordBinding.ivIconIceRepeat.setSelected(!activityRecoveryPasswordBinding.ivIconIceRepeat.isSelected());
            activityRecoveryPasswordBinding.editRepeatPassword.setSelection(activityRecoveryPasswordBinding.editRepeatPassword.getText().toString().trim().length());
        } else if (i == R.id.iv_icon_clear) {
            // setText("") fires the TextWatcher, which hides the clear icon through pwdChange.
            activityRecoveryPasswordBinding.editPassword.setText("");
        } else if (i == R.id.iv_icon_clear_re) {
            activityRecoveryPasswordBinding.editRepeatPassword.setText("");
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    /**
     * Clearing focus fires both focus listeners, which hide the clear icons whenever an error is
     * shown.
     */
    private void clearFocus() {
        activityRecoveryPasswordBinding.editPassword.clearFocus();
        activityRecoveryPasswordBinding.editRepeatPassword.clearFocus();
    }

    private void pwdChange() {
        String editPwdStr = activityRecoveryPasswordBinding.editPassword.getText().toString().trim();
        if (TextUtils.isEmpty(editPwdStr)) {
            activityRecoveryPasswordBinding.ivIconClear.setVisibility(View.GONE);
        } else {
            activityRecoveryPasswordBinding.ivIconClear.setVisibility(View.VISIBLE);
        }
    }

    private void pwdChangeRe() {
        String editPwdStr = activityRecoveryPasswordBinding.editRepeatPassword.getText().toString().trim();
        if (TextUtils.isEmpty(editPwdStr)) {
            activityRecoveryPasswordBinding.ivIconClearRepeat.setVisibility(View.GONE);
        } else {
            activityRecoveryPasswordBinding.ivIconClearRepeat.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRecoverySuccess() {
        // The presenter may answer after the screen has closed; in that case no event is posted
        // and no dialog is shown.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        closeLoader();
        // The email and the value 1000 are posted on the default EventBus before the dialog opens.
        EventBus.getDefault().post(new EventResultBean<>(emailValue, 1000));
        final DialogCommon dialogCommon = new DialogCommon(this);
        // The dialog's only action button cancels the dialog and goes to the login screen, guarded
        // against rapid clicks; no second listener is given.
        dialogCommon.initViewContent("", getAppSource().getString(R.string.tv_success_big),
                getAppSource().getString(R.string.tv_pwd_reset_success), getAppSource().getString(R.string.tv_back_to_login), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ButtonUtils.isRapidClick()) {
                            ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                            return;
                        }
                        dialogCommon.cancel();
                        BaseBuried.getInstance().uploadBuried("toLogin", "recovery_password", BaseBuried.buiriedClick, "");
                        intentToLoginOrRegister(null);
                        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                    }
                }, null);
        dialogCommon.hideBodyTitle();
        dialogCommon.showDialog();
        int btnNoId = (ThemeManager.getCurrentTheme() == 2 ? R.color.color_9AA2AE : R.color.color_839BC1);
        // resetColor is applied after showDialog, with theme value 2 selecting a different grey
        // for the two outer colours.
        dialogCommon.resetColor(getAppSource().getColor(btnNoId), getAppSource().getColor(R.color.color_04A941), getAppSource().getColor(btnNoId), R.drawable.button_click_blue);
        BaseBuried.getInstance().uploadBuried("change_password", "recovery_password", BaseBuried.buiriedResponse);
    }

    @Override
    public void onRecoveryFailure(String errorMsg) {
        closeLoader();
        // A null or empty message falls back to the generic failure string, and the reported event
        // carries that final text.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getAppSource().getString(R.string.tv_change_pwd_failed);
        }
        activityRecoveryPasswordBinding.tvErrorDesc.setText(errorMsg);
        activityRecoveryPasswordBinding.tvErrorDesc.setVisibility(View.VISIBLE);
        clearFocus();
        BaseBuried.getInstance().uploadBuried("change_password", "recovery_password", BaseBuried.buiriedResponse, "error:" + errorMsg);
    }

    @Override
    public void onInternetError(String errorMsg) {
        closeLoader();
        // The errorMsg argument is not used; a fixed internet-error string is shown instead, and
        // unlike a failure, no event is reported.
        activityRecoveryPasswordBinding.tvErrorDesc.setText(getResources().getString(R.string.tv_internet_error));
        activityRecoveryPasswordBinding.tvErrorDesc.setVisibility(View.VISIBLE);
        clearFocus();
    }

    @Override
    public void closeLoading() {
        // Maps the contract's closeLoading onto the base class loader.
        closeLoader();
    }

    @Override
    public void tokenInvalid() {

    }
}
