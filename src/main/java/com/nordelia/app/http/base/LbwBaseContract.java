/*
 * Groups an empty presenter marker and a view contract for loading display and token invalidation.
 */
package com.nordelia.app.http.base;

public class LbwBaseContract {
    public interface LbwBasePresenter {

    }

    public interface LbwBaseView<T> {
    	void closeLoading();

    	void showLoading();

        void tokenInvalid();
    }
}
