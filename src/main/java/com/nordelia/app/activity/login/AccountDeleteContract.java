/*
 * Declares the presenter and view interfaces for account deletion. The presenter starts three
 * server calls (request deletion, delete the account, cancel deletion). The view gets a success or
 * failure callback for each call, plus a generic error callback.
 */
package com.nordelia.app.activity.login;

import com.nordelia.app.entity.response.AccountDeleteResponseBean;
import com.nordelia.app.http.base.LbwBaseContract;

public class AccountDeleteContract {

    /**
     * Each method only sends a request; its result comes back through View.
     */
    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        /**
         * 删除用户请求事件
         */
        void requestDeleteUserProcess();

        /**
         * 删除用户账户事件
         */
        void deleteUserAccount();

        /**
         * 取消删除账号
         */
        void cancelDeleteAccount();
    }

    /**
     * The success callbacks for the request and cancel calls carry the response bean;
     * deleteUserAccountRsp carries none.
     */
    public interface View extends LbwBaseContract.LbwBaseView {


        /**
         * 删除用户账号请求接口返回正确执行
         */
        void requestDeleteRsp(AccountDeleteResponseBean accountDeleteResponseBean);

        /**
         * 删除用户失败
         */
        void requestDeleteFail(String msg);

        /**
         * 删除用户账户
         */
        void deleteUserAccountRsp();

        /**
         * 删除用户账户失败
         */
        void deleteUserAccountFail(String msg);

        /**
         * 取消删除账号
         */
        void cancelDeleteAccountRsp(AccountDeleteResponseBean accountDeleteResponseBean);

        /**
         * 取消删除账号失败
         */
        void cancelDeleteAccountFail(String msg);

        /**
         * 提交异常
         */
        void onErrorResponse();
    }

}
