/*
 * Declares the login screen's presenter and view. The presenter sends login, registration,
 * Facebook-update and reCAPTCHA secret-key requests, and the view receives one callback for each
 * outcome, including the distinct login and registration failure cases.
 */
package com.nordelia.app.activity.login;

import com.nordelia.app.entity.model.RegisterModel;
import com.nordelia.app.entity.request.RequestLogin;
import com.nordelia.app.entity.request.RequestRegister;
import com.nordelia.app.http.base.LbwBaseContract;

public class LoginContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void reqFBUpdate(RequestLogin requestID);
        void reqLogin(RequestLogin requestLogin);
        void reqRegist(RequestRegister requestRegister);
        /**
         * Requests the reCAPTCHA secret key; LoginPresent answers through respRech on success or
         * respSkError on failure.
         */
        void resGetRechSKE();
    }

    public interface View extends LbwBaseContract.LbwBaseView {
        void respLogin(Object data);
        void respFBUpdate(Object data);
        void respRegist(Object data);
        void respLoginFail(Object data);
        void respLoginFailPwdError(Object data);
        void respLoginFailEmailIsNotRegister();
        void respLoginFailInBlackList();
        void respRegisterFail(Object data);
        void respRegisterFailed(String code);
        /**
         * LoginPresent calls this for register response code 10109, passing the server message and
         * the returned RegisterModel.
         */
        void respRegisterLimit(String code, RegisterModel data);
        void respError(String error);

        //登录需要人机验证时回调
        void respRecaptchaCheck(boolean isExistGpScToken);
        //重新获取证书码
        void respRech(Object dociumentOrResponseOrDto);
        //重新获取证书码失败
        void respSkError();
    }
}
