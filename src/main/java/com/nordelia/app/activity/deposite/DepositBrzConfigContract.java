/*
 * Declares the view callbacks and presenter requests for deposit configuration. It covers the
 * channel list, the preset amount list and the deposit limit, each with a success and an error
 * callback, plus a general failure callback.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.http.base.LbwBaseContract;

public class DepositBrzConfigContract {
    public interface View extends LbwBaseContract.LbwBaseView {
        void respDepositChannelList(Object obj);

        void respDepositAmountList(Object obj);

        void respDepositLimit(Object obj);

        void respDepositAmountError(Object obj);

        void respDepositChannelListError(Object obj);

        void respDepositLimitError(Object obj);

        /**
         * DepositBrzConfigPresent uses this for failures with an unrecognised id and for transport
         * errors other than the channel request.
         */
        void respFail(String error);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void reqDepositChannel();

        void reqDepositAmountList();

        void reqDepositLimit();
    }
}
