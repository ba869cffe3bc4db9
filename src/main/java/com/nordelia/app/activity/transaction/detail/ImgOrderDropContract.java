/*
 * Defines the view callbacks and presenter request for fetching order images; ImgOrderDropPresent
 * implements the presenter and answers through respDropOrderImg or respError.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.http.base.LbwBaseContract;

public class ImgOrderDropContract {
    public interface View extends LbwBaseContract.LbwBaseView {

        void respError(String msg);

        void respDropOrderImg(Object model);

    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void reqDropImgOrder();
    }
}
