/*
 * Defines the view and presenter pair for checking the ad ID and the IP address, each sent to a
 * caller-given URL, with results reported through the View callbacks.
 */
package com.nordelia.app.activity.other;

import com.nordelia.app.http.base.LbwBaseContract;

public class IPContract {

    public interface View extends LbwBaseContract.LbwBaseView{

        void respGAIDResult(Object respStr);

        void respGAIDError();

        void respGAIDFail(String msg);

        void respIP(Object object);
    }


    public interface Presenter extends LbwBaseContract.LbwBasePresenter{

        void checkADID(String gaid,String uri);

        void checkIP(String uri);
    }
}
