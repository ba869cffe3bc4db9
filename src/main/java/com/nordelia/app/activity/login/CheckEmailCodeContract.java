/*
 * Declares the presenter and view interfaces for emailed one-time codes. The presenter requests a
 * code or verifies one against a base URL supplied by the caller. The view gets success, failure
 * or network-error callbacks.
 */
package com.nordelia.app.activity.login;

import com.nordelia.app.http.base.LbwBaseContract;

public class CheckEmailCodeContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {


        /**
         * httpUrl is a base address; the presenter appends the endpoint path to it.
         */
        void checkoutEmailCode(String httpUrl,String email,String code);

        void reqEmailCode(String httpUrl,String email);
    }

    public interface View extends LbwBaseContract.LbwBaseView {

        /**
         * 邮箱验证码正确
         */
        void emailCodeMatch();

        /**
         * 邮箱验证码失败
         */
        void emailCodeError(String msg);

        /**
         * 找回邮箱失败
         */
        void emailSendFailure(String msg);

        /**
         * 找回邮箱成功
         */
        void emailSendSuccess(String msg);

        /**
         * Called for transport errors, with the exception's message or an empty string.
         */
        void internetError(String msg);

    }

}
