/*
 * Sends a request for an email one-time code and passes the result to an InputEmailContract.View.
 * reqEmailCode builds the endpoint URL, stores it in sendOtpUrl and sends a RequestEmailCode
 * through the shared data source. response then uses that stored string to recognise the reply. It
 * calls emailCodeSuccess when the response code is "0" and emailCodeFailure otherwise, while
 * network-level errors go through onErrorResponse to onResponseError.
 */
package com.nordelia.app.activity.login;

import android.text.TextUtils;

import com.nordelia.app.entity.request.RequestEmailCode;
import com.nordelia.app.entity.response.RecoveryPasswordResponse;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class InputEmailPresenter extends LbwBasePresenter implements InputEmailContract.Presenter {

    private InputEmailContract.View view;
    /**
     * Set by reqEmailCode and null until then, so response ignores every reply that arrives before
     * the first call.
     */
    private String sendOtpUrl;

    public InputEmailPresenter(InputEmailContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void reqEmailCode(String requestID, String emailvalue) {
        sendOtpUrl = NetworkAPIConstant.apiBaseUrl + "/ou/user/emailOTP";
        // The same URL string fills both constructor arguments, and response later compares
        // getRespId against it.
        RequestEmailCode emailCode = new RequestEmailCode(sendOtpUrl, sendOtpUrl);
        emailCode.setEmailValue(emailvalue);
        dataSource.sendRequest(emailCode, RecoveryPasswordResponse.class);
    }

    @Override
    public void response(BaseResponse response) {
        // A response code of "0" is success; any other value is treated as a failure that carries
        // a server message.
        if ("0".equals(response.getRespCode())) {
            if (!TextUtils.isEmpty(sendOtpUrl) && sendOtpUrl.equals(response.getRespId())) {
                if (view != null) {
                    view.emailCodeSuccess(((RecoveryPasswordResponse) response).getData());
                }
            }
        } else {
            if (!TextUtils.isEmpty(sendOtpUrl) && sendOtpUrl.equals(response.getRespId())) {
                if (view != null) {
                    view.emailCodeFailure(response.getRespMessage());
                }
            }
        }
    }

    @Override
    public void onErrorResponse(Exception error, Object requestID) {
        super.onErrorResponse(error, requestID);
        if (view != null) {
            // A null exception yields an empty message instead of a NullPointerException.
            view.onResponseError(error != null ? error.getLocalizedMessage() : "");
        }
    }
}
