/*
 * Pairs the presenter requests of the Facebook email-binding flow with the view callbacks that get
 * their results: checking email availability, binding the email with a password, and checking
 * Facebook status. Each request has success and failed callbacks carrying untyped Object payloads,
 * plus respError for other errors.
 */
package com.nordelia.app.activity.login;

import com.nordelia.app.entity.RequestCheckEmailValid;
import com.nordelia.app.entity.RequestCheckFbStatus;
import com.nordelia.app.entity.RequestFbBindEmail;
import com.nordelia.app.http.base.LbwBaseContract;

public class FbBindEmailContract {
    public interface Presenter extends LbwBaseContract.LbwBasePresenter{

        /**
         * 检查邮箱是否被注册过
         */
        void reqCheckEmailValid(RequestCheckEmailValid requestCheckEmailValid);

        /**
         * FB 绑定邮箱设置密码的请求
         */
        void reqBindEmailSetPsw(RequestFbBindEmail requestFbBindEmail);


        void reqCheckFbStatus(RequestCheckFbStatus requestCheckEmailValid);
    }

    public interface View extends LbwBaseContract.LbwBaseView{
        void respCheckEmailValidSuccess(Object obj);

        void respCheckEmailValidFailed(Object obj);

        /**
         * 返回检查FB 的状态接口
         */
        void respCheckFbStatusSuccess(Object obj);

        void respCheckFbStatusFailed(Object obj);

        /**
         * FB绑定邮箱成功
         */
        void respBindEmailSetPswSuccess(Object obj);

        void respBindEmailSetPswFailed(Object obj);



        /**
         * Separate from the per-request failed callbacks; FbBindEmailActivity treats it as a
         * generic network error.
         */
        void respError(Object obj);
    }
}
