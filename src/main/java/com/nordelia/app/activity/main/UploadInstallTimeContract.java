/*
 * Pairs a view and presenter for updating the install time: the presenter sends the request, and
 * the view gets the parsed reply or a failure message.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.request.RequestUpInstallTime;
import com.nordelia.app.http.base.LbwBaseContract;

/**
 * 上传安装时间合约类
 */
public class UploadInstallTimeContract {

    public interface View extends LbwBaseContract.LbwBaseView {
        void respUpdateInstallTimeSuccess(Object respObj);

        void respUpdateInstallTimeFailure(String respDesc);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        //更新安装时间
        void reqUpdateInstallTime(RequestUpInstallTime requestUpInstallTime);
    }
}
