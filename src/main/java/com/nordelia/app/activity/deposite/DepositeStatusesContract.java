/*
 * Declares the view callbacks and the single presenter request for loading deposit statuses, on
 * top of the shared base contracts.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.http.base.LbwBaseContract;

public class DepositeStatusesContract {

    public interface View extends LbwBaseContract.LbwBaseView {

        void respStatuses(Object data);

        void respError();
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        void reqStatuses();
    }

}
