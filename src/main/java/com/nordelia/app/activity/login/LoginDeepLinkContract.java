/*
 * Declares a presenter that reports deep-link information to the server; its View interface has no
 * methods.
 */
package com.nordelia.app.activity.login;

import com.nordelia.app.http.base.LbwBaseContract;

public class LoginDeepLinkContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void updateDeepLink(String reqID, String info);
    }

    public interface View {
    }
}
