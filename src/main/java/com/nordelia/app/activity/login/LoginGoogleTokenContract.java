/*
 * Declares a presenter that uploads a Firebase token; its View interface has no methods.
 */
package com.nordelia.app.activity.login;

import com.nordelia.app.http.base.LbwBaseContract;

public class LoginGoogleTokenContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void updateFirebaseToken(String token);
    }

    public interface View {

    }
}
