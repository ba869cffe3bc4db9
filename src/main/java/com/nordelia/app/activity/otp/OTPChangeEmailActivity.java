/*
 * Lets the user enter an email address to receive a one-time code. The send button runs
 * checkEmail, which strips spaces, applies the Utils format rules and shows the first failing
 * rule's message. Otherwise sendOtpEmail sends a WithdrawOtpRequest through an OtpPresent whose
 * callback view toggles loading and handles the reply. On success, or on failure code 10809,
 * openOtpCode opens OTPCodeEmailActivity with the address, collectionAccountId and infoModel,
 * which initViewListener reads from the launching intent. BaseBuried events are uploaded for
 * loading, typing, clicks, requests and responses.
 */
package com.nordelia.app.activity.otp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.otp.present.OtpPresent;
import com.nordelia.app.activity.otp.view.OtpContract;
import com.nordelia.app.databinding.ActivityOtpChangeEmailBinding;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.model.OtpCodeModel;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.request.WithdrawOtpRequest;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.CustomLoadingBtnView;

public class OTPChangeEmailActivity extends BaseNewActivity implements
        View.OnClickListener {
    /**
     * Serves as both the page name and the event name in BaseBuried uploads.
     */
    private final static String TAG = "otp_change_email";

    private ActivityOtpChangeEmailBinding binding;
    /**
     * Read from the launching intent in initViewListener and forwarded unchanged to
     * OTPCodeEmailActivity; stays null when the intent has no extras.
     */
    private String collectionAccountId;
    /**
     * Read and forwarded in the same way as collectionAccountId, and put into the next screen's
     * bundle even when null.
     */
    private PayInfoModel infoModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_otp_change_email;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The load-start and load-complete events bracket the binding and status-bar setup.
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        binding = (ActivityOtpChangeEmailBinding) baseBinding;

        // When ThemeManager reports theme 2 the bar is white; every other theme uses color_031027.
        if (ThemeManager.getCurrentTheme() == 2) {
            this.initNavigationStatusBar(getAppSource().getColor(R.color.white));
        } else {
            this.initNavigationStatusBar(getAppSource().getColor(R.color.color_031027));
        }

        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        // 返回
        binding.topTitle.tvBack.setOnClickListener(this);
        // 空白
        binding.containerLayout.setOnClickListener(this);

        //验证邮箱
        binding.sendButton.changeButtonText(getAppSource().getString(R.string.txt_gu_send));
        // coverDispatchTouchEvent also intercepts ACTION_DOWN on this button and calls sureClick
        // on it.
        binding.sendButton.addClickListener(new CustomLoadingBtnView.IClickListener() {
            @Override
            public void click(View view) {
                BaseBuried.getInstance().uploadBuried("send", TAG, BaseBuried.buiriedClick);
                checkEmail();
            }
        });

        initViewTouchEffect(binding.topTitle.tvBack);

        String emailTip = getAppSource().getString(R.string.txt_gu_enter_email);

        // 邮箱
        binding.emailInput.setDefaultValue(emailTip,
                1, 60);
        binding.emailInput.changeEditTextColor(1);
        binding.emailInput
                .addEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {

                    @Override
                    public void hasFocus(boolean isHasFocus) {
                        // Only gaining focus clears the error state; losing focus leaves whatever
                        // checkEmail last showed.
                        if (isHasFocus) {
                            showEmailView(true);
                        }

                    }
                });

        binding.emailInput
                .addSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        // Every text change uploads the trimmed text and re-evaluates whether the
                        // send button is clickable.
                        String pass = s.toString().trim();
                        BaseBuried.getInstance().uploadBuried("email_input", TAG, BaseBuried.buiriedClick, "email:" + pass);
                        checkBtnStatus();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

        // getIntentData is empty, so the extras are read here, after the listeners are attached.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            collectionAccountId = bundle.getString("collectionAccountId");
            infoModel = (PayInfoModel) bundle.getSerializable("infoModel");
        }

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void tokenInvalid() {

    }

    private String getEmail() {
        return binding.emailInput.getEditTextStr();
    }

    /**
     * Called on every text change; the send button is clickable only while getEmail returns
     * non-empty text.
     */
    private void checkBtnStatus() {

        String email = getEmail();
        if (TextUtils.isEmpty(email)) {
            binding.sendButton.setClickable(false);
        } else {
            binding.sendButton.setClickable(true);
        }
    }

    private void checkEmail() {

        String email = getEmail();
        if (TextUtils.isEmpty(email)) {
            showEmailView(false);
            binding.errorText.setText(getResources().getString(R.string.tv_email_input));
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "email is empty");
            return;
        }
        String em = email.replace(" ", "");
        String ret = checkEmail(em);
        if (!TextUtils.isEmpty(ret)) {
            showEmailView(false);
            binding.errorText.setText(ret);
            BaseBuried.getInstance().uploadBuried("open_account", "login", BaseBuried.buiriedClick, "email error:" + em);
            return;
        }

        // The space-stripped address is the one sent and later forwarded to the code screen.
        sendOtpEmail(em);
    }

    private void sendOtpEmail(String email) {

        if (TextUtils.isEmpty(email)) {
            return;
        }

        // The same otpChannelId is passed for both constructor arguments; the email is set
        // separately.
        WithdrawOtpRequest request = new WithdrawOtpRequest(NetworkAPIConstant.getInstance().otpChannelId, NetworkAPIConstant.getInstance().otpChannelId);
        request.setOtpEmail(email);

        // respError, sendOtpCodeSuccess and sendOtpCodeFailed each close this loading state again,
        // unless the activity is already finishing or destroyed.
        showLoading();
        BaseBuried.getInstance().uploadBuried("send_otp_email", TAG, BaseBuried.buiriedRequest, "param:" + GsonUtil.toJsonString(request));
        // A new presenter and anonymous view are built for each send. The callbacks capture email,
        // so the next screen gets the exact address that was sent.
        OtpPresent present = new OtpPresent(new OtpContract.View() {
            @Override
            public void respError(boolean isError) {

                // Replies arriving after the screen starts closing are dropped, so no toast or
                // navigation happens on a dead activity.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                closeLoading();
                ToastUtils.showErrorToast(getAppSource().getString(R.string.tv_connect_error), false);
                BaseBuried.getInstance().uploadBuried("send_otp_email", TAG, BaseBuried.buiriedResponse, "error");

            }

            @Override
            public void showLoading() {
                OTPChangeEmailActivity.this.showLoading();
            }

            @Override
            public void closeLoading() {
                OTPChangeEmailActivity.this.closeLoading();
            }

            @Override
            public void sendOtpCodeSuccess(Object object) {

                if (isDestroyed() || isFinishing()) {
                    return;
                }

                closeLoading();
                BaseBuried.getInstance().uploadBuried("send_otp_email", TAG, BaseBuried.buiriedResponse);

                // A success payload of any other type closes loading but opens nothing.
                if (object instanceof OtpCodeModel) {
                    OtpCodeModel model = (OtpCodeModel) object;
                    openOtpCode(email, null, model);
                }

            }

            @Override
            public void sendOtpCodeFailed(Object object) {

                if (isDestroyed() || isFinishing()) {
                    return;
                }

                closeLoading();
                String msg = getAppSource().getString(R.string.tv_connect_error);
                if (object instanceof BaseTypeBean) {
                    BaseTypeBean tyepBean = (BaseTypeBean) object;
                    msg = tyepBean.getMessage();

                    // Code 10809 still moves on to the code screen, passing the failure bean
                    // instead of an OtpCodeModel; other codes only show the server message.
                    if (tyepBean.getCodeType() == 10809) {
                        openOtpCode(email, tyepBean, null);
                    } else {
                        ToastUtils.getInstance().showErrorToastSimple(msg);
                    }
                } else {
                    ToastUtils.getInstance().showErrorToastSimple(msg); //其他错误，直接提示
                }


                // msg holds the server message for a BaseTypeBean, otherwise the generic
                // connect-error text.
                BaseBuried.getInstance().uploadBuried("send_otp_email", TAG, BaseBuried.buiriedResponse, "failed:" + msg);
            }

            // Verification callbacks do nothing on this screen; only sending is handled here.
            @Override
            public void verifyOtpCodeSuccess(Object object) {

            }

            @Override
            public void verifyOtpCodeFailed(Object object) {

            }

            @Override
            public void tokenInvalid() {

            }
        });
        present.sendOtpCode(request);

    }

    /**
     * At both call sites exactly one of errorBean and otpModel is non-null, and only the non-null
     * one is added. infoModel is always put.
     */
    private void openOtpCode(String account, BaseTypeBean errorBean, OtpCodeModel otpModel) {

        Intent intent = new Intent(this, OTPCodeEmailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("otp_account", account);
        bundle.putString("collectionAccountId", collectionAccountId);

        if (null != errorBean) {
            bundle.putSerializable("failedBean", errorBean);
        }

        if (null != otpModel) {
            bundle.putSerializable("otpCodeModel", otpModel);
        }

        bundle.putSerializable("infoModel", infoModel);
        intent.putExtras(bundle);
        ActivityUtil.startGuardedActivity(this, intent);

    }


    /**
     * true restores the normal input look and hides errorText. false shows the error look and
     * makes errorText visible, and the caller sets its text.
     */
    private void showEmailView(boolean isSuccess) {
        if (isSuccess) {
            binding.emailInput.showNormalView();
            binding.errorText.setVisibility(View.GONE);
        } else {
            binding.emailInput.showErrorView();
            binding.errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean coverDispatchTouchEvent(MotionEvent event) {

        // A press inside the send button is consumed here and sureClick is called directly, so it
        // never reaches normal dispatch. The binding check covers touches that arrive before
        // initView.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && binding != null &&
                isTouchInView(binding.sendButton, event)) {
            binding.sendButton.sureClick();
            return true;
        }
        return super.coverDispatchTouchEvent(event);
    }

    @Override
    public void showLoading() {
        showLoader();
    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Rapid repeat clicks on the same id are only tracked, not acted on.
        if (ButtonUtils.isRapidClickByType(id)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }

        if (id == R.id.tv_back) {
            BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
            finish();
        } else if (id == R.id.layout_container) {
            BaseBuried.getInstance().uploadBuried("layout_container", TAG, BaseBuried.buiriedClick);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }


    @Override
    public void showLoader() {
        // Loading shows the button's spinner and makes containerLayout visible; closeLoader
        // reverses both.
        binding.sendButton.showLoadingView();
        binding.containerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeLoader() {
        binding.sendButton.hideLoadingView();
        binding.containerLayout.setVisibility(View.GONE);
    }

    /**
     * Returns "" when em passes, else the message of the first failing rule. The order is: empty,
     * accented characters, non-alphanumeric first character, no "@", hasSingleAtSign false, local
     * part rejected, length outside 5..60, domain rejected. For example, "ab@c" passes the "@"
     * checks and, if Utils accepts its local part, fails on length 4.
     */
    private String checkEmail(String em) {

        String errorTip = "";
        em = em.replace(" ", "");
        if (em == null || "".equals(em)) {
            errorTip = getAppSource().getString(R.string.tv_email_input);
            return errorTip;
        }

        if (Utils.containsAccentedChars(em)) {
            errorTip = getAppSource().getString(R.string.tv_email_format_invalid_2);
            return errorTip;
        } else {

            // Always true at this point, since an empty string was already rejected above.
            if (em.length() > 0) {
                if (!Utils.startsWithAlphanumeric(em)) {
                    errorTip = getAppSource().getString(R.string.tv_email_first_chart_invalid);
                    return errorTip;
                }

                if (!em.contains("@")) {
                    errorTip = getAppSource().getString(R.string.tv_email_format_no_tag);
                    return errorTip;
                } else {
                    if (Utils.hasSingleAtSign(em)) {
                        if (!Utils.isValidEmailLocalPart(em)) {
                            errorTip = getAppSource().getString(R.string.tv_email_format_invalid);
                            return errorTip;
                        } else {
                            // Length is counted after space removal, and both 5 and 60 are
                            // accepted.
                            if (em.length() < 5 || em.length() > 60) {
                                errorTip = getAppSource().getString(R.string.tv_email_length_error);
                                return errorTip;
                            } else {
                                if (!Utils.isValidEmailDomain(em)) {
                                    errorTip = getAppSource().getString(R.string.tv_email_format_invalid_3);
                                    return errorTip;
                                }
                            }
                        }
                    } else {
                        errorTip = getAppSource().getString(R.string.tv_email_format_invalid_3);
                        return errorTip;
                    }

                }
            }

        }
        return errorTip;
    }
}
