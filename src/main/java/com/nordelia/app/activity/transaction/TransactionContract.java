/*
 * Declares the transaction-list contract: the presenter sends a RequestTransation, and the view
 * receives the result or an error callback.
 */
package com.nordelia.app.activity.transaction;

import com.nordelia.app.entity.request.RequestTransation;
import com.nordelia.app.http.base.LbwBaseContract;

public class TransactionContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void reqTransactions(RequestTransation requestTransation);
    }

    public interface View extends LbwBaseContract.LbwBaseView {
        void respTransactions(Object obj);
        void respError();
    }

}
