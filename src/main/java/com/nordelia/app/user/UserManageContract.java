/*
 * Pairs the user-management view and presenter: the presenter's checkBlack starts a check, and the
 * view's respBlackResult is told when that check succeeds.
 */
package com.nordelia.app.user;

import com.nordelia.app.http.base.LbwBaseContract;

public class UserManageContract {

    public interface View extends LbwBaseContract.LbwBaseView {

        void respBlackResult();
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        void checkBlack(String value);
    }
}
