/*
 * Second step of a password recovery flow. It shows the email passed in from the previous screen,
 * takes a six-character code, and asks the presenter either to check that code or to send a new
 * one, both against the host URL passed in. The presenter answers through the contract callbacks.
 * The result callbacks close the loader, then show an error in textView4, show a toast, or start
 * RecoveryPasswordActivity with the email, host URL and entered code. emailValue and hostUrl are
 * read once in initView and reused by each request and by the hand-off. Each step also uploads a
 * tracking event.
 */
package com.nordelia.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.CheckEmailCodeContract;
import com.nordelia.app.activity.login.CheckEmailCodePresenter;
import com.nordelia.app.databinding.ActivityCheckEmailCodeBinding;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.EmailCodeEditView;

/**
 * 验证验证码，忘记密码第二步
 */
public class CheckEmailCodeActivity extends BaseNewActivity implements View.OnClickListener,CheckEmailCodeContract.View {
    /**
     * Created in initView with this activity as its view, so request results come back through the
     * contract methods below.
     */
    private CheckEmailCodePresenter checkEmailCodePresenter;
    private ActivityCheckEmailCodeBinding activityCheckEmailCodeBinding;
    /**
     * Null if the launching intent lacks the extra; textView3 then shows nothing, and null is
     * passed to the presenter and forwarded to the next screen.
     */
    private String emailValue;//邮箱
    /**
     * Base URL from the launching intent, which InputEmailActivity fills from
     * NetworkAPIConstant.getApiBaseUrl. It is passed unchanged to both presenter requests and
     * forwarded to RecoveryPasswordActivity.
     */
    private String hostUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_email_code;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {
        //打点
        BaseBuried.getInstance().uploadBuried("recovery_password_code","recovery_password", BaseBuried.buiriedLoadStart);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null){
            emailValue = intent.getStringExtra("emailValue");
            hostUrl = intent.getStringExtra("hostUrl");
        }
        // The binding is only set here, so getLoaderMarginTop, the click handler and every
        // callback rely on initView having run first.
        activityCheckEmailCodeBinding = (ActivityCheckEmailCodeBinding) baseBinding;
        activityCheckEmailCodeBinding.textView3.setText(emailValue);
        activityCheckEmailCodeBinding.titleBar3.leftImageView.setVisibility(View.GONE);
        activityCheckEmailCodeBinding.titleBar3.titleText.setText(getAppSource().getString(R.string.tv_password_recovery));
        activityCheckEmailCodeBinding.titleBar3.titleText.setVisibility(View.VISIBLE);
        checkEmailCodePresenter = new CheckEmailCodePresenter(this);
        activityCheckEmailCodeBinding.titleBar3.backLayout.setOnClickListener(this);
        initViewTouchEffect(activityCheckEmailCodeBinding.titleBar3.backLayout);
        activityCheckEmailCodeBinding.textView1.setOnClickListener(this);
        activityCheckEmailCodeBinding.textView5.setOnClickListener(this);
        activityCheckEmailCodeBinding.relativeLayout.setOnClickListener(this);
        // Lets the code input hide the error line in textView4 on its own, apart from the
        // TextWatcher below.
        activityCheckEmailCodeBinding.emailCodeEditView.setOnClearWarnInfoListener(new EmailCodeEditView.OnClearWarnInfoListener() {
            @Override
            public void clearWarnInfo() {
                activityCheckEmailCodeBinding.textView4.setVisibility(View.GONE);
            }
        });

        activityCheckEmailCodeBinding.emailCodeEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit drops the error state set by the length check in onClick, so the field
                // does not stay marked while the user retypes.
                activityCheckEmailCodeBinding.emailCodeEditView.setError(false);
            }
        });
        // This screen is opened from InputEmailActivity after a code was sent, so the send is
        // confirmed as soon as it appears.
        ToastUtils.showToastWithIcon(getAppSource().getString(R.string.tv_success), R.mipmap.icon_alert_success,  Color.WHITE);

    }

    @Override
    public void initViewListener() {
        initViewTouchEffect(activityCheckEmailCodeBinding.textView5, activityCheckEmailCodeBinding.textView1);
        initViewTouchLinkEffect(activityCheckEmailCodeBinding.titleBar3.leftText, activityCheckEmailCodeBinding.titleBar3.leftImage);

    }

    @Override
    public void initViewData() {

    }

    @Override
    public boolean isShowLoadShadow() {
        return true;
    }

    @Override
    public int getLoaderMarginTop() {
        // The loader is placed below the title bar; before layout has run, getHeight returns 0 and
        // the loader starts at the top.
        return activityCheckEmailCodeBinding.titleBar3.containerLayout.getHeight();
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void internetError(String errorMsg) {
        // The server message is ignored here; a generic internet-error text is shown in the same
        // line used for code errors.
        closeLoading();
        activityCheckEmailCodeBinding.textView4.setVisibility(View.VISIBLE);
        activityCheckEmailCodeBinding.textView4.setText(getResources().getString(R.string.tv_internet_error));
    }

    /**
     * 收到验证码，接口验证失败
     */
    @Override
    public void emailCodeError(String errorMsg) {
        // A null or empty message becomes "", so the tracking string is "error:" rather than
        // "error:null", which string concatenation would give.
        errorMsg = TextUtils.isEmpty(errorMsg) ? "" : errorMsg;
        closeLoading();
        activityCheckEmailCodeBinding.textView4.setVisibility(View.VISIBLE);
        // Marks the code field as wrong, in addition to the text in textView4.
        activityCheckEmailCodeBinding.emailCodeEditView.setIsError(true);
        activityCheckEmailCodeBinding.textView4.setText(errorMsg);
        BaseBuried.getInstance().uploadBuried("confirm","recovery_password", BaseBuried.buiriedResponse,"error:"+errorMsg);
    }

    /**
     * 比对验证码是否正确-正确
     */
    @Override
    public void emailCodeMatch() {
        //去下一个页面
        closeLoading();
        BaseBuried.getInstance().uploadBuried("confirm","recovery_password", BaseBuried.buiriedResponse);
        // The next step gets the email, the host URL and the code text currently in the field.
        Intent recoveryPasswordIntent = new Intent(this, RecoveryPasswordActivity.class);
        recoveryPasswordIntent.putExtra("emailValue", emailValue);
        recoveryPasswordIntent.putExtra("hostUrl", hostUrl);
        recoveryPasswordIntent.putExtra("emailCode", activityCheckEmailCodeBinding.emailCodeEditView.getText().toString());
        startActivity(recoveryPasswordIntent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The keyboard is hidden on every click, including taps on the background relativeLayout,
        // which has no branch of its own.
        Utils.hideKeyboard(activityCheckEmailCodeBinding.relativeLayout);

        if (id == R.id.tv_confirm){
            // A repeated tap within the rapid-click window is dropped before any request, but it
            // is still reported to tracking, as every early return here does.
            if (ButtonUtils.isRapidClickByType(R.id.tv_confirm)){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            // length() counts the characters in the field. Anything other than exactly 6 (for
            // example 5 digits) shows tv_otp_invalid and returns with no request and no tracking
            // upload.
            if (activityCheckEmailCodeBinding.emailCodeEditView.length() != 6) {
                activityCheckEmailCodeBinding.textView4.setVisibility(View.VISIBLE);
                activityCheckEmailCodeBinding.textView4.setText(R.string.tv_otp_invalid);
                activityCheckEmailCodeBinding.emailCodeEditView.setError(true);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            String emailCodeStr = activityCheckEmailCodeBinding.emailCodeEditView.getText().toString();//验证码
            // The loader stays up until a callback calls closeLoading.
            showLoader();
            checkEmailCodePresenter.checkoutEmailCode(hostUrl, emailValue, emailCodeStr);
            //打点
            BaseBuried.getInstance().uploadBuried("confirm","recovery_password", BaseBuried.buiriedClick);
        }else if (id == R.id.tv_send_otp){
            if (ButtonUtils.isRapidClickByType(R.id.tv_send_otp)){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            showLoader();
            // A resend uses the same email and host as the check, with no length check.
            checkEmailCodePresenter.reqEmailCode(hostUrl, emailValue);
            //打点
            BaseBuried.getInstance().uploadBuried("send_otp_again","recovery_password", BaseBuried.buiriedClick,"email:"+emailValue);
        }else if (id == R.id.cl_left_back){
            finish();
        }
        // Reached by every click that did not return early, so each tap is tracked exactly once.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void emailSendSuccess(String message) {
        closeLoading();
        // The current toast is cancelled first, so the server message replaces the one shown in
        // initView or by an earlier resend.
        ToastUtils.cancelToast();
        ToastUtils.showToastWithIcon(message, R.mipmap.icon_alert_success,  Color.WHITE);
        //打点
        BaseBuried.getInstance().uploadBuried("send_otp_again","recovery_password", BaseBuried.buiriedResponse);
    }

    @Override
    public void emailSendFailure(String errorMsg) {
        // Same normalisation as in emailCodeError; the message goes to textView4 without marking
        // the code field as wrong.
        errorMsg = TextUtils.isEmpty(errorMsg) ? "" : errorMsg;
        closeLoading();
        activityCheckEmailCodeBinding.textView4.setVisibility(View.VISIBLE);
        activityCheckEmailCodeBinding.textView4.setText(errorMsg);
        //打点
        BaseBuried.getInstance().uploadBuried("send_otp_again","recovery_password", BaseBuried.buiriedResponse,"error:"+errorMsg);
    }

    @Override
    public void closeLoading() {
        // Callbacks call closeLoading; here it simply delegates to the base class loader.
        closeLoader();
    }
}
