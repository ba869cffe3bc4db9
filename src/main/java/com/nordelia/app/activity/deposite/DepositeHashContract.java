/*
 * MVP contract for fetching a deposit hash: one request method and two view callbacks, one for the
 * hash and one for an error.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.http.base.LbwBaseContract;

public class DepositeHashContract {
    public interface View extends LbwBaseContract.LbwBaseView {
        //入金hash值
        void respHash(Object data);

        void respError();
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        void reqHash(String transId, String amount);
    }
}
