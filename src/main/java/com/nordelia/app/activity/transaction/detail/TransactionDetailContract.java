/*
 * Contract for a transaction detail screen that loads a support list, loads a support choice and
 * can cancel a trade. Cancel failures that carry a message come back through respCancelTradeFail,
 * separate from the argument-less respError.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.http.base.LbwBaseContract;

public class TransactionDetailContract {
    public interface View extends LbwBaseContract.LbwBaseView {

        void respError();

        void respSupportList(Object model);

        void respSupportChoose(Object model);

        void respCancelTrade(Object model);

        void respCancelTradeFail(String msg);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void reqSupportList();
        void reqSupportChoose();
        void reqCancelTrade(String orderNo);
    }
}
