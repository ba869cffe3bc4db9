/*
 * Contract pairing the bank-transfer deposit screen with its presenter: the presenter fetches bank
 * details, and the view receives the result or errors as untyped objects.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.http.base.LbwBaseContract;

public class DepositBankTransferContract {

    public interface View extends LbwBaseContract.LbwBaseView {
        void respPayTransferBank(Object response);
        void respError(Object error);
        void respPayTransferBankError(Object error);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void getPayTransferBank();
    }

}
