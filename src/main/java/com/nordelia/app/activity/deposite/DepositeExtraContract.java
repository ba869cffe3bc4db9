/*
 * MVP contract for deposit extras: tips text, pay channel, receiving account, pay type list and
 * the first-deposit promotion check. The pay channel and the account each have their own error
 * callback, and respFail carries other failures as a message.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.http.base.LbwBaseContract;

public class DepositeExtraContract {
    public interface View extends LbwBaseContract.LbwBaseView {
        //充值文案
        void respDepositTips(Object data);

        //支付信道
        void respPayChannelError(String msg);

        //支付信道
        void respPayChannel(Object data);

        //收款账户error
        void respDepositAccountError();

        //失败
        void respFail(String msg);

        void respDepositAccount(Object data);

        //支付方式选择列表
        void respPayTypeList(Object data);

        //判断是否满足充值首单优惠活动
        void respCheckDepositFirst(Object data);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        void reqDepositTips();

        //支付信道
        void reqPayChannel(String payCode);

        //获取充值账户
        void reqDepositAccount();

        void reqPayTypeList();

        /**
         * The order number decides whether that order qualifies for the first-deposit promotion.
         */
        void reqCheckDepositFirst(String orderNo);

    }
}
