/*
 * Pairs a view and presenter for uploading app info, a Google gclid value and push ids. The
 * presenter sends each request; the view receives app-info success or failure, the gclid reply and
 * the parsed push-event reply.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.request.RequestUpAppInfo;
import com.nordelia.app.entity.request.RequestUploadIds;
import com.nordelia.app.entity.response.ResponsePushEventBean;
import com.nordelia.app.http.base.LbwBaseContract;

/**
 * 推送合约类
 */
public class UploadAppInfoContract {

    public interface View extends LbwBaseContract.LbwBaseView {
        void respAppInfo(Object respObj);

        void respAppInfoFailure(String respDesc);

        void respGclidInfo(Object respObj);

        /**
         * Unlike the other success callbacks, this one receives the typed push-event bean.
         */
        void respUploadIds(ResponsePushEventBean eventBean);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        //上传Google gclid信息
        void reqGoogleGclidInfo(RequestUpAppInfo requestUpAppInfo);

        //上传App信息
        void reqUploadAppInfo(RequestUpAppInfo requestUpAppInfo);

        //上传推送ids
        void reqUploadIds(RequestUploadIds requestUploadAppInfo);

    }
}
