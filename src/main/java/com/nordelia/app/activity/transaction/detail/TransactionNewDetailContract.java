/*
 * Contract for loading one order's details. The presenter method respOrderDetails sends the
 * request, and the view gets the data, a failure message, or respDetailsError for exceptions.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.http.base.LbwBaseContract;

public class TransactionNewDetailContract {
    public interface View extends LbwBaseContract.LbwBaseView{

        void respDetailsError();

        void respOrderDetails(Object model);
        void respOrderDetailsFail(String msg);

    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void respOrderDetails(String orderNo, String orderType);
    }
}
