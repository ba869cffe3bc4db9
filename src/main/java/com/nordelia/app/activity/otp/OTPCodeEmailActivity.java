/*
 * Email variant of the one-time-code screen. It reads the address from the otp_account extra,
 * requests a new email code on resend and restarts the countdown from the returned expiry. Send
 * failures with codes 10808, 10227, 10807 or 10809 go to the shared showOtpCodeFailed, which may
 * lock the screen; any other error is shown as a toast. Switching method opens
 * OTPChangePhoneActivity with the same collectionAccountId and closes this screen.
 */
package com.nordelia.app.activity.otp;

import android.content.Intent;
import android.os.BaseBundle;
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
import com.nordelia.app.util.ToastUtils;

/**
 * 邮箱验证码
 */
public class OTPCodeEmailActivity extends OTPCodeActivity {

    @Override
    public void initView(Bundle savedInstanceState) {

        // Set before super.initView so the load events already carry the email page name.
        TAG = "otp_code_email";
        super.initView(savedInstanceState);
    }

    @Override
    void resendOtpCode() {

        // Both request arguments are the send-email endpoint. account must already hold the
        // address stored by showAccount.
        WithdrawOtpRequest request = new WithdrawOtpRequest(NetworkAPIConstant.getInstance().sendEmailOtpApi, NetworkAPIConstant.getInstance().sendEmailOtpApi);
        request.setOtpEmail(account);

        // Uses the activity's general loader, not the button spinner used while verifying.
        showLoading();
        BaseBuried.getInstance().uploadBuried("send_otp_email", TAG, BaseBuried.buiriedRequest, "param:" + GsonUtil.toJsonString(request));
        OtpPresent present = new OtpPresent(new OtpContract.View() {
            @Override
            public void showLoading() {
                OTPCodeEmailActivity.this.showLoading();
            }

            @Override
            public void closeLoading() {
                OTPCodeEmailActivity.this.closeLoading();
            }

            @Override
            public void respError(boolean isTokenError) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                closeLoading();
                ToastUtils.showErrorToast(getAppSource().getString(R.string.tv_connect_error), false);
                BaseBuried.getInstance().uploadBuried("send_otp_email", TAG, BaseBuried.buiriedResponse, "error");
            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void verifyOtpCodeSuccess(Object object) {

            }

            @Override
            public void verifyOtpCodeFailed(Object object) {

            }

            @Override
            public void sendOtpCodeSuccess(Object object) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                closeLoading();
                BaseBuried.getInstance().uploadBuried("send_otp_email", TAG, BaseBuried.buiriedResponse);
                if (object instanceof OtpCodeModel) {
                    OtpCodeModel responseMode = (OtpCodeModel) object;
                    // The expiry is read as seconds. The resend link is only tappable after
                    // stopCountDownTime has cleared the timer, so startCountDownTime runs here
                    // instead of returning early.
                    TOTAL_TIME = responseMode.getExpire();
                    startCountDownTime();
                }
            }

            @Override
            public void sendOtpCodeFailed(Object errorObject) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                closeLoading();
                String responseText = getAppSource().getString(R.string.tv_connect_error);
                if (errorObject instanceof BaseTypeBean) {
                    BaseTypeBean resp = (BaseTypeBean) errorObject;
                    responseText = resp.getMessage();
                    int codeType = resp.getCodeType();
                    // These four codes share the lock-aware handler; the message also goes into
                    // the analytics event below.
                    if (codeType == 10808) {
                        showOtpCodeFailed(resp);
                    } else if (codeType == 10227) {
                        showOtpCodeFailed(resp);
                    } else if (codeType == 10807) {
                        showOtpCodeFailed(resp);
                    } else if (codeType == 10809) {
                        showOtpCodeFailed(resp);
                    } else {
                        ToastUtils.getInstance().showErrorToastSimple(responseText);
                    }
                } else {
                    ToastUtils.getInstance().showErrorToastSimple(responseText);
                }
                BaseBuried.getInstance().uploadBuried("send_otp_email", TAG, BaseBuried.buiriedResponse, "failed:" + responseText);
            }
        });
        present.sendOtpCode(request);

    }

    @Override
    void changeVerifyType() {
        // Only the account id is passed on; the phone screen gets neither the address nor
        // infoModel.
        Intent intent = new Intent(this, OTPChangePhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("collectionAccountId", collectionAccountId);
        intent.putExtras(bundle);
        ActivityUtil.startGuardedActivity(this, intent);
        finish();
    }

    @Override
    String showAccount() {
        // Reset first, so a missing extras bundle leaves account empty and checkOtpCode then sends
        // nothing.
        account = "";
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            account = bundle.getString("otp_account");
        }
        return account;
    }

    @Override
    boolean isPhoneType() {
        // False makes checkOtpCode use the email verify endpoint and setOtpEmail.
        return false;
    }

    @Override
    String showOtpType() {
        return getAppSource().getString(R.string.txt_gu_check_and_enter_otp_email);
    }

    @Override
    String changeOtpType() {
        return getAppSource().getString(R.string.txt_gu_otp_verify_phone);
    }
}
