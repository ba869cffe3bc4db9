/*
 * Presenter that sends OTP send and verify requests through the inherited dataSource and turns
 * each reply into a call on the OtpContract.View given at construction. The reply's respId decides
 * whether the send or the verify callbacks fire, not which public method was called. Phone and
 * email ids of each kind are handled alike. A respCode of "0" passes the OtpCodeModel to the
 * success callback. Any other code is wrapped in a BaseTypeBean holding the server message and,
 * for the four known OTP codes, a code type. Transport failures arrive in onErrorResponse and
 * become respError.
 */
package com.nordelia.app.activity.otp.present;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.otp.view.OtpContract;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.model.OtpCodeModel;
import com.nordelia.app.entity.request.WithdrawOtpRequest;
import com.nordelia.app.entity.response.ResponseOtpCode;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class OtpPresent extends LbwBasePresenter implements OtpContract.Presenter {
    /**
     * Typed as OtpContract.View so the OTP-specific callbacks can be called on it. It is checked
     * for null only in onErrorResponse.
     */
    private OtpContract.View view;
    // otp验证码错误
    public static final int REQUEST_OTP_CODE_ERROR = 10808;
    // otp手机号错误
    public static final int REQUEST_OTP_PHONE_ERROR = 10227;
    // 验证码过期错误
    public static final int REQUEST_OTP_TIME_OUT = 10807;
    // 锁定错误
    public static final int REQUEST_OTP_LOCKED = 10809;

    public OtpPresent(OtpContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void sendOtpCode(WithdrawOtpRequest request) {
        // sendOtpCode and verifyOtpCode do the same thing. Only the request object tells them
        // apart, and both expect the reply parsed as ResponseOtpCode.
        dataSource.request(request, ResponseOtpCode.class);
    }

    @Override
    public void verifyOtpCode(WithdrawOtpRequest request) {
        dataSource.request(request, ResponseOtpCode.class);
    }

    @Override
    public void response(BaseResponse response) {
        String rapiId = response.getRespId();
        String respCode = response.getRespCode();
        // Success means exactly the string "0". A null or any other code takes the error branch.
        if ("0".equals(respCode)) {
            // A successful reply whose id matches none of the four OTP ids calls nothing on the
            // view.
            if (NetworkAPIConstant.getSocializeApi().sendOtpId.equals(rapiId) || NetworkAPIConstant.getSocializeApi().sendOtpEmailId.equals(rapiId)) {
                // The cast relies on the ResponseOtpCode class both request methods ask for. The
                // data is passed on as is.
                ResponseOtpCode respGrantEntity = (ResponseOtpCode) response;
                OtpCodeModel data = respGrantEntity.getData();
                view.sendOtpCodeSuccess(data);
            } else if (NetworkAPIConstant.getSocializeApi().verifyOtpId.equals(rapiId) || NetworkAPIConstant.getSocializeApi().verifyOtpEmailId.equals(rapiId)) {
                ResponseOtpCode respGrantEntity = (ResponseOtpCode) response;
                OtpCodeModel data = respGrantEntity.getData();
                view.verifyOtpCodeSuccess(data);
            }
        } else {
            // The server message always goes into the bean, so the activity can show it even when
            // no code type is set.
            String errorMsg = response.getRespMessage();
            if (NetworkAPIConstant.getSocializeApi().sendOtpId.equals(rapiId) || NetworkAPIConstant.getSocializeApi().sendOtpEmailId.equals(rapiId)) {
                BaseTypeBean typeBean = new BaseTypeBean();
                typeBean.setMessage(errorMsg);
                // Codes are compared as strings, so respCode "10807" maps to REQUEST_OTP_TIME_OUT.
                // An empty or null code, or one outside the four, leaves the code type unset.
                if (!TextUtils.isEmpty(respCode)) {
                    if (respCode.equals(String.valueOf(REQUEST_OTP_CODE_ERROR))) {
                        //verify otp code error
                        typeBean.setCodeType(REQUEST_OTP_CODE_ERROR);
                        // Wrong-code and locked replies may carry an OtpCodeModel. The cast and
                        // read are guarded, so a reply of another class is recorded to Crashlytics
                        // and the callback still fires without data.
                        try {
                            ResponseOtpCode respGrantEntity = (ResponseOtpCode) response;
                            OtpCodeModel data = respGrantEntity.getData();
                            typeBean.setObject(data);
                        }catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    } else if (respCode.equals(String.valueOf(REQUEST_OTP_PHONE_ERROR))) {
                        //otp手机号错误
                        typeBean.setCodeType(REQUEST_OTP_PHONE_ERROR);
                    } else if (respCode.equals(String.valueOf(REQUEST_OTP_TIME_OUT))) {
                        //verify otp time expire
                        typeBean.setCodeType(REQUEST_OTP_TIME_OUT);
                    }  else if (respCode.equals(String.valueOf(REQUEST_OTP_LOCKED))) {
                        //otp locked
                        typeBean.setCodeType(REQUEST_OTP_LOCKED);
                        try {
                            ResponseOtpCode respGrantEntity = (ResponseOtpCode) response;
                            OtpCodeModel data = respGrantEntity.getData();
                            typeBean.setObject(data);
                        }catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
                // Fires for every non-zero send reply, whether or not a code type was set.
                view.sendOtpCodeFailed(typeBean);
            } else if (NetworkAPIConstant.getSocializeApi().verifyOtpId.equals(rapiId) || NetworkAPIConstant.getSocializeApi().verifyOtpEmailId.equals(rapiId)) {
                BaseTypeBean typeBean = new BaseTypeBean();
                typeBean.setMessage(errorMsg);
                if (!TextUtils.isEmpty(respCode)) {
                    if (respCode.equals(String.valueOf(REQUEST_OTP_CODE_ERROR))) {
                        //verify otp code error
                        typeBean.setCodeType(REQUEST_OTP_CODE_ERROR);
                        try {
                            ResponseOtpCode respGrantEntity = (ResponseOtpCode) response;
                            OtpCodeModel data = respGrantEntity.getData();
                            typeBean.setObject(data);
                        }catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    } else if (respCode.equals(String.valueOf(REQUEST_OTP_PHONE_ERROR))) {
                        //otp手机号错误
                        typeBean.setCodeType(REQUEST_OTP_PHONE_ERROR);
                    } else if (respCode.equals(String.valueOf(REQUEST_OTP_TIME_OUT))) {
                        //verify otp time expire
                        typeBean.setCodeType(REQUEST_OTP_TIME_OUT);
                    }  else if (respCode.equals(String.valueOf(REQUEST_OTP_LOCKED))) {
                        //otp locked
                        typeBean.setCodeType(REQUEST_OTP_LOCKED);
                        try {
                            ResponseOtpCode respGrantEntity = (ResponseOtpCode) response;
                            OtpCodeModel data = respGrantEntity.getData();
                            typeBean.setObject(data);
                        }catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
                view.verifyOtpCodeFailed(typeBean);
            }
        }

    }

    @Override
    public void onErrorResponse(Exception error, Object object) {
        // The base handling runs first, then the view is checked for null before any callback.
        super.onErrorResponse(error, object);
        if (view == null) {
            return;
        }
        // object is compared only with the plain send and verify ids. Any other value, the email
        // ids included, produces no view callback.
        if (NetworkAPIConstant.getSocializeApi().sendOtpId.equals(object)) {
            view.respError(false);
        } else if (NetworkAPIConstant.getSocializeApi().verifyOtpId.equals(object)) {
            view.respError(false);
        }
    }
}
