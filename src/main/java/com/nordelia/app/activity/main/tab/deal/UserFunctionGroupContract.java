/*
 * Contract pairing the user function group presenter with its view: the presenter starts the
 * request, and the view receives the data, a server failure message, or a transport error message.
 */
package com.nordelia.app.activity.main.tab.deal;

import com.nordelia.app.http.base.LbwBaseContract;

public class UserFunctionGroupContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        void reqUserGroup();
    }

    public interface View extends LbwBaseContract.LbwBaseView {

        void respUserGroup(Object data);

        void respUserGroupFail(String errorMsg);

        void respError(String errorMsg);
    }
}
