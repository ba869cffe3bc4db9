/*
 * Declares the presenter calls for batch, single-event and exception uploads, and the view
 * callbacks that report whether a batch upload succeeded or failed.
 */
package com.nordelia.app.activity.device;

import com.nordelia.app.http.base.LbwBaseContract;

public class BuriedContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        /**
         * 上传埋点数据
         */
        void uploadBuriedInfoList(String t);

        void uploadException(String exceptionType, String exceptionDetail);

        /**
         * 上传在线埋点数据
         */
        void uploadOnLineBuriedInfo(String buriedInfo);

    }

    /**
     * 埋点上传结果回调
     */
    public interface View extends LbwBaseContract.LbwBaseView {

        void uploadBuriedSuccess();

        void uploadBuriedFail(String err);

    }
}
