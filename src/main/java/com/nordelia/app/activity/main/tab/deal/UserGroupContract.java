/*
 * Contract for the user group screen: the presenter issues the group request, and the view
 * receives the group data, a server failure message, or a transport error message.
 */
package com.nordelia.app.activity.main.tab.deal;

import com.nordelia.app.http.base.LbwBaseContract;

public class UserGroupContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        void reqUserGroup();
    }

    public interface View extends LbwBaseContract.LbwBaseView {

        void respUserGroup(Object data);

        void respUserGroupFail(String errorMsg);

        void respError(String errorMsg);
    }
}
