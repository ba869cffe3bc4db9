/*
 * Pairs a view and presenter for fetching configuration by a list of keys; the view gets the reply
 * object or a failure description.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.http.base.LbwBaseContract;

import java.util.List;

/**
 * 动态配置合约类
 */
public class WelcomeConfigContract {
    public interface View extends LbwBaseContract.LbwBaseView {
        void reqConfig(Object respObj);
        void reqFailed(String respDesc);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void getConfig(List<String> keyList);
    }

}
