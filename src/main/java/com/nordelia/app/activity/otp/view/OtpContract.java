package com.nordelia.app.activity.otp.view;

import com.nordelia.app.entity.request.WithdrawOtpRequest;
import com.nordelia.app.http.base.LbwBaseContract;

public class OtpContract {
    /**
     * Callbacks invoked by OtpPresent from response() and onErrorResponse().
     */
    public interface View extends LbwBaseContract.LbwBaseView {


        /**
         * 发送otp code 成功
         * @param object
         */
        void sendOtpCodeSuccess(Object object);

        /**
         * errMsg is a BaseTypeBean holding the server message and, for the known codes, a codeType
         * and possibly an OtpCodeModel.
         */
        void sendOtpCodeFailed(Object errMsg);

        /**
         * verify otp_code success
         * @param object
         */
        void verifyOtpCodeSuccess(Object object);

        /**
         * verify otp_code失败
         * @param errMsg
         */
        void verifyOtpCodeFailed(Object errMsg);

        /**
         * other error
         * @param error
         */
        void respError(boolean error);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        /**
         * 请求otp
         * @param request
         */
        void sendOtpCode(WithdrawOtpRequest request);

        /**
         * 校验otp code
         * @param request
         */
        void verifyOtpCode(WithdrawOtpRequest request);

    }
}
