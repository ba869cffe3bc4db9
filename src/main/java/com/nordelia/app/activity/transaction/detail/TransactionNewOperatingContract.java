/*
 * Contract for the balance-and-cancel presenter. respCancelTradeFail takes an Object because
 * TransactionNewDetailsOperatingPresent passes either a BaseFailureBean or an exception through
 * it.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.http.base.LbwBaseContract;

public class TransactionNewOperatingContract {
    public interface View extends LbwBaseContract.LbwBaseView{

        void respError();

        void respBalance(Object model);

        void respBalanceError();

        void respCancelTrade(Object model);

        void respCancelTradeFail(Object error);

    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        void reqBalance();

        void reqCancelTrade(String orderNo);
    }
}
