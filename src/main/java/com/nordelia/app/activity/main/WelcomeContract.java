/*
 * Defines the presenter request for a type by two ids and the view callbacks for its result or
 * error.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.http.base.LbwBaseContract;

public class WelcomeContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        void reqType(String gaid, String aid);

    }

    public interface View extends LbwBaseContract.LbwBaseView {

        void respType(String type);

        void respTypeError(String msg);
    }

}
