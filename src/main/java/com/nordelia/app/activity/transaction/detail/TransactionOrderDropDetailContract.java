/*
 * Contract implemented by NewOrderDropDetailPresent. It offers two detail lookups, one by
 * application number and one that also takes a tag, and a status update. Results return through
 * respDepositDropDetail, respUpdateDepositDropDetail or respError.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.http.base.LbwBaseContract;

public class TransactionOrderDropDetailContract {
    public interface View extends LbwBaseContract.LbwBaseView {

        void respError(String msg);

        void respDepositDropDetail(Object model);

        void respUpdateDepositDropDetail(Object model);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void reqDepositDropDetail(String orderNo);

        void reqDepositDropDetail(String orderNo,String oTag);

        void updateDepositDropDetail(String orderNo, String status, String urgent);
    }
}
