/*
 * Declares the password-reset presenter and its view. The view learns of success, of a server-side
 * failure with a message, or of a network error.
 */
package com.nordelia.app.activity.login;

import com.nordelia.app.http.base.LbwBaseContract;

public class RecoveryPasswordContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void checkNewPassword(String url, String emailCode,String newPassword,String requestID);
    }

    public interface View extends LbwBaseContract.LbwBaseView {
        void onRecoveryFailure(String message);
        void onRecoverySuccess();
        void onInternetError(String error);
    }
}
