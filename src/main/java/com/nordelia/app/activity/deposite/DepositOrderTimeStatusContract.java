/*
 * Declares a single order timing status query keyed by order number. It has a success callback
 * with no arguments and a failure callback that carries the error text.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.http.base.LbwBaseContract;

public class DepositOrderTimeStatusContract {

    public interface View extends LbwBaseContract.LbwBaseView {
        void respOrderTimeStatus();

        void respOrderTimeStatusFail(String error);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void reqOrderTimeStatus(String orderNo);
    }

}
