/*
 * Declares how the deposit order flow passes between view and presenter. The flow covers creating
 * an order, querying order details and timing status, reading the balance and checking whether an
 * order is a first deposit. The view has success callbacks for each request, failure callbacks for
 * most of them, and respError for transport errors.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.entity.request.RequestFundTradeDeposit;
import com.nordelia.app.http.base.LbwBaseContract;

public class DepositBrzContract {

    public interface View extends LbwBaseContract.LbwBaseView {
        void respCreateOrderSuccess(Object object);

        void respCreateOrderFailure(Object object);

        /**
         * DepositBrzPresent fills state with the response code and paTxtOid with the response
         * message, on success and on failure alike.
         */
        void respOrderDetailsSuccess(Object object, String state, String paTxtOid);

        void respOrderTimeStatusSuccess(Object object);

        void respOrderTimeStatusFailure(Object object);

        void respError(String error);

        void respBalanceSuccess(Object object);

        void respBalanceFailure(Object object);

        void respCheckDepositFirst(Object object);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void reqCreateOrder(RequestFundTradeDeposit deposit);

        void reqOrderDetails(String orderId);

        void reqOrderTimeStatus(String orderNo);

        void reqBalance();

        /**
         * 查询用户是否充值首存
         * @param orderId 首存订单编号
         */
        void reqCheckDepositFirst(String orderId);
    }

}
