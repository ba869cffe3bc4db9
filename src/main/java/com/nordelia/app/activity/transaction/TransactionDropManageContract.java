/*
 * Pairs the drop-list presenter's single request with the view callbacks for the returned list or
 * an error message.
 */
package com.nordelia.app.activity.transaction;

import com.nordelia.app.http.base.LbwBaseContract;

public class TransactionDropManageContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void reqDepositDropList();
    }

    public interface View extends LbwBaseContract.LbwBaseView {
        void respDepositDropList(Object obj);
        void respError(String msg);
    }

}
