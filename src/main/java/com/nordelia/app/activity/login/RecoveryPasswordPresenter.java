/*
 * Sends a new password together with an email code and reports the outcome to a
 * RecoveryPasswordContract.View. checkNewPassword builds the update endpoint from the given base
 * URL, remembers it in hostUrl and sends the request. response acts only on replies whose id
 * equals the last built hostUrl, calling onRecoverySuccess for code "0" and onRecoveryFailure
 * otherwise. Network errors reach onInternetError.
 */
package com.nordelia.app.activity.login;

import android.text.TextUtils;

import com.nordelia.app.entity.request.RequestRecoveryPassword;
import com.nordelia.app.entity.response.RecoveryPasswordResponse;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;

public class RecoveryPasswordPresenter extends LbwBasePresenter implements RecoveryPasswordContract.Presenter {

    private RecoveryPasswordContract.View view;
    /**
     * Null until checkNewPassword runs, so replies that arrive earlier produce no callback.
     */
    private String hostUrl;

    public RecoveryPasswordPresenter(RecoveryPasswordContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void checkNewPassword(String apiURL, String emailCode,String newPassword,String requestID) {
        hostUrl=apiURL+"/ou/user/updatePassword";
        RequestRecoveryPassword recoveryPassword = new RequestRecoveryPassword(hostUrl,  hostUrl);
        recoveryPassword.setPassword(newPassword);
        recoveryPassword.setEmail(emailCode);
        recoveryPassword.setCode(requestID);
        dataSource.sendRequest(recoveryPassword, RecoveryPasswordResponse.class);
    }

    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            // Without braces, the view check below is the whole body of this condition.
            if(!TextUtils.isEmpty(hostUrl)&&hostUrl.equals(response.getRespId()))
                if (view != null) {
                    view.onRecoverySuccess();
                }

        } else {
            if (!TextUtils.isEmpty(hostUrl) && hostUrl.equals(response.getRespId())) {
                if (view != null) {
                    view.onRecoveryFailure(response.getRespMessage());
                }
            }
        }
    }

    @Override
    public void onErrorResponse(Exception error, Object requestID) {
        super.onErrorResponse(error, requestID);
        if (view != null) {
            // A null exception becomes an empty message.
            view.onInternetError(error != null ? error.getLocalizedMessage() : "");
        }
    }
}
