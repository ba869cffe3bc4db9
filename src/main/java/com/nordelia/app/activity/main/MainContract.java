/*
 * Declares the main screen's view callbacks and presenter requests for a version check, a
 * simulation login and a simulation balance, built on the base contract types.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.request.RequestLogin;
import com.nordelia.app.http.base.LbwBaseContract;

public class MainContract {

    public interface View extends LbwBaseContract.LbwBaseView{
        void responseVersion(Object result);
        void checkVersionFail(String result);
        void respSimulationInfo(Object result);
        void respLoginFail(String failMessaga);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter{
        /**
         * MainPresent stores reqId and matches the reply's respId against it.
         */
        void checkVersion(String reqId);
        void querySimulationInfo(String reqId, RequestLogin requestLogin);
        void reqSimulateBalance();
    }

}
