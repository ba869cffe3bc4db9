/*
 * Declares the active-check and tips-check requests and the view callbacks that receive their
 * results.
 */
package com.nordelia.app.activity.active;

import com.nordelia.app.http.base.LbwBaseContract;

public class ActiveContract {

    public interface View extends LbwBaseContract.LbwBaseView {
        void respActive(Object obj);
        void respTips(Object obj);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void checkActive();
        void checkTips();
    }
}
