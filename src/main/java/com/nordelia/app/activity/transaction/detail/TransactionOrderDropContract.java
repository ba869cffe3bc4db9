/*
 * Contract for creating a deposit drop. The presenter takes order number, amount as a long,
 * payment key, account name, account number, image url and remark; the view gets the created
 * result or an error message.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.http.base.LbwBaseContract;

public class TransactionOrderDropContract {
    public interface View extends LbwBaseContract.LbwBaseView {

        void respError(String msg);

        void respDepositDrop(Object model);

    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void createDepositDrop(String orderNo,long payMount,String payKey,String accName,String accNo
                                ,String imgUrl,String remark);

    }
}
