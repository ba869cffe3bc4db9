/*
 * Declares the presenter and view pair for checking a deposit order: the presenter receives a
 * ReqDepositCreate, and the view is given the check result, a general error, or a check-specific
 * error.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.entity.request.ReqDepositCreate;
import com.nordelia.app.http.base.LbwBaseContract;

public class BrzDepositeContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void reqCheckOrder(ReqDepositCreate reqChecOrder);
    }

    public interface View extends LbwBaseContract.LbwBaseView {
        void respCheckOrder(Object respData);

        void respError(Object respError);

        void respCheckOrderError(Object respError);
    }
}
