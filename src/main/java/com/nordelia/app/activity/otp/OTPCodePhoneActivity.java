/*
 * Phone variant of the OTP entry screen. It fills the OTPCodeActivity hooks with phone-specific
 * text, reads the phone number from the launching Intent, and requests a new code over the
 * network. resendOtpCode sends whatever the inherited account field holds, and in this file only
 * showAccount assigns it. The resend path builds an OtpPresent around an inline OtpContract.View.
 * The presenter calls that view back, and the view ignores replies once the activity is closing,
 * hides loading, reports through BaseBuried, and then either restarts the countdown or shows an
 * error.
 */
package com.nordelia.app.activity.otp;

import android.content.Intent;
import android.os.Bundle;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.otp.present.OtpPresent;
import com.nordelia.app.activity.otp.view.OtpContract;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.model.OtpCodeModel;
import com.nordelia.app.entity.request.WithdrawOtpRequest;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ToastUtils;

public class OTPCodePhoneActivity extends OTPCodeActivity {


    @Override
    String showOtpType() {

        return getAppSource().getString(R.string.txt_gu_check_and_enter_otp_phone);
    }

    @Override
    String showAccount() {
        // Without extras the label is empty and account is left unchanged. If the "otp_account"
        // extra alone is missing, receiveCode, and so account, become null.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            String receiveCode = bundle.getString("otp_account");
            account = receiveCode;
            // The label is the phone prefix string, one space, then the number as formatted by
            // StringUtil.formatDigitsWithDashes.
            return getAppSource().getString(R.string.tv_sub_phone) + " " + StringUtil.formatDigitsWithDashes(receiveCode);
        } else {
            return "";
        }
    }

    @Override
    void changeVerifyType() {
        // Switches to the email flow, carrying over only collectionAccountId. finish() removes
        // this screen from the back stack, so going back does not return to phone entry.
        Intent intentOtpChangeEmail = new Intent(OTPCodePhoneActivity.this, OTPChangeEmailActivity.class);
        Bundle extras = new Bundle();
        extras.putString("collectionAccountId", collectionAccountId);
        intentOtpChangeEmail.putExtras(extras);
        ActivityUtil.startGuardedActivity(this, intentOtpChangeEmail);
        finish();
    }

    @Override
    String changeOtpType() {
        return getAppSource().getString(R.string.txt_gu_otp_verify_email);
    }

    @Override
    boolean isPhoneType() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // TAG is assigned before delegating so it is already set while the base initialization
        // runs. resendOtpCode passes it to every BaseBuried report.
        TAG = "otp_code_phone";
        super.initView(savedInstanceState);
    }


    @Override
    void resendOtpCode() {
        // sendOtpId fills both constructor arguments. OtpPresent.response routes replies whose id
        // is sendOtpId to the send callbacks below.
        final WithdrawOtpRequest request = new WithdrawOtpRequest(
                NetworkAPIConstant.getSocializeApi().sendOtpId, NetworkAPIConstant.getSocializeApi().sendOtpId);
        request.setOtpPhone(account);
        showLoading();
        // Logs the outgoing request as JSON before the call. The response reports below reuse the
        // event name "send_otp_phone".
        BaseBuried.getInstance().uploadBuried("send_otp_phone", TAG, BaseBuried.buiriedRequest, "param:" + GsonUtil.toJsonString(request));
        new OtpPresent(new OtpContract.View() {
            @Override
            public void closeLoading() {
                OTPCodePhoneActivity.this.closeLoading();
            }

            @Override
            public void sendOtpCodeSuccess(Object object) {
                // The reply can arrive after the user has left, so UI work on a finishing or
                // destroyed activity is skipped.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                closeLoading();
                BaseBuried.getInstance().uploadBuried("send_otp_phone", TAG, BaseBuried.buiriedResponse);
                if (object instanceof OtpCodeModel) {
                    OtpCodeModel model = (OtpCodeModel) object;
                    // The server's expiry becomes the countdown length before the timer restarts.
                    // A payload of any other type leaves the countdown alone.
                    TOTAL_TIME = model.getExpire();
                    startCountDownTime();
                }
            }

            @Override
            public void sendOtpCodeFailed(Object errMsg) {
                if (isDestroyed() || isFinishing()){
                    return;
                }

                closeLoading();
                // The generic connection error is the default. It is replaced by the server
                // message only when the presenter supplied a BaseTypeBean.
                String errorMsg = getAppSource().getString(R.string.tv_connect_error);
                if(errMsg instanceof BaseTypeBean) {
                    BaseTypeBean tempBean = (BaseTypeBean) errMsg;
                    errorMsg = tempBean.getMessage();
                    int codeType = tempBean.getCodeType();
                    // All four known OTP codes (wrong code, wrong phone, expired, locked) pass the
                    // whole bean, which may carry an OtpCodeModel, to showOtpCodeFailed. Any other
                    // code only shows a toast.
                    if(codeType == OtpPresent.REQUEST_OTP_CODE_ERROR) {
                        showOtpCodeFailed(tempBean);
                    } else if(codeType == OtpPresent.REQUEST_OTP_PHONE_ERROR) {
                        //otp手机号错误
                        showOtpCodeFailed(tempBean);
                    } else if(codeType == OtpPresent.REQUEST_OTP_TIME_OUT) {
                        showOtpCodeFailed(tempBean);
                    } else if(codeType == OtpPresent.REQUEST_OTP_LOCKED) {
                        showOtpCodeFailed(tempBean);
                    } else {
                        ToastUtils.getInstance().showErrorToastSimple(errorMsg);
                    }
                } else {
                    ToastUtils.getInstance().showErrorToastSimple(errorMsg);
                }

                // Logged after the UI is updated, with the same message the user saw.
                BaseBuried.getInstance().uploadBuried("send_otp_phone", TAG, BaseBuried.buiriedResponse, "failed:" + errorMsg);

            }

            // This presenter instance only ever calls sendOtpCode, so the verify callbacks have
            // nothing to handle.
            @Override
            public void verifyOtpCodeSuccess(Object object) {

            }

            @Override
            public void verifyOtpCodeFailed(Object errMsg) {

            }

            @Override
            public void respError(boolean error) {
                // Reached from OtpPresent.onErrorResponse on a transport failure. The boolean
                // argument is not consulted.
                if (isDestroyed() || isFinishing()){
                    return;
                }
                closeLoading();
                ToastUtils.showErrorToast(getAppSource().getString(R.string.tv_connect_error), false);
                BaseBuried.getInstance().uploadBuried("send_otp_phone", TAG, BaseBuried.buiriedResponse, "error");
            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void showLoading() {
                OTPCodePhoneActivity.this.showLoading();
            }
        }).sendOtpCode(request);

    }


}
