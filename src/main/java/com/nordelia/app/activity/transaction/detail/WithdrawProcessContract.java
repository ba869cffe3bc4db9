/*
 * Pairs a view callback interface with a presenter interface for the withdrawal process: each
 * presenter request, covering order details, balance, cancelling and lock amount, has a success
 * and a failure callback on View.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.http.base.LbwBaseContract;

public class WithdrawProcessContract {
    public interface View extends LbwBaseContract.LbwBaseView {
        void respOrderDetails(Object obj);

        void respOrderDetailsFail(String msg);

        void respDetailsError();

        void respBalance(Object obj);

        void respBalanceError();

        void respCancelSuccess();

        void respCancelFailed(String msg);

        void requestLockAmountSuccess(Object obj);

        void requestLockAmountFailed();
    }

    /**
     * Replies to these requests come back only through the View callbacks above.
     */
    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        void reqOrderDetails(String orderId, String orderType);

        void reqBalance();

        void reqCancelTrade(String orderNo);

        void requestLockAmount();
    }
}
