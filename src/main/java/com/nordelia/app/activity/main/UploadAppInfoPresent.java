/*
 * Sends app-info, gclid and push-id uploads through the inherited data source and routes each
 * reply to the view by its response id. Successful replies reach the matching callback, failures
 * are reported only for the app-info upload, and loading is closed after each reply.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.model.FirebaseResponseBean;
import com.nordelia.app.entity.request.RequestUpAppInfo;
import com.nordelia.app.entity.request.RequestUploadIds;
import com.nordelia.app.entity.response.ResponsePushEventBean;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class UploadAppInfoPresent extends LbwBasePresenter implements UploadAppInfoContract.Presenter {

    public UploadAppInfoContract.View view;

    public UploadAppInfoPresent(UploadAppInfoContract.View contractView) {
        super(contractView);
        view = contractView;
    }

    @Override
    public void reqGoogleGclidInfo(RequestUpAppInfo requestUpAppInfo) {
        // The gclid and app-info uploads both parse as FirebaseResponseBean, and only their respId
        // values tell them apart in response().
        dataSource.request(requestUpAppInfo, FirebaseResponseBean.class);
    }

    @Override
    public void reqUploadAppInfo(RequestUpAppInfo requestUpAppInfo) {
        dataSource.request(requestUpAppInfo, FirebaseResponseBean.class);
    }

    @Override
    public void reqUploadIds(RequestUploadIds requestUploadAppInfo) {
        dataSource.request(requestUploadAppInfo, ResponsePushEventBean.class);
    }

    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            String respId = response.getRespId();
            // The checks are independent, so a respId that matches none of them reaches only
            // closeLoading.
            if (NetworkAPIConstant.getSocializeApi().appInfoRespId.equals(respId)) {
                view.respAppInfo(response.respMessage);
            }
            if (NetworkAPIConstant.getSocializeApi().uploadIdsRespId.equals(respId)) {
                ResponsePushEventBean pushEventBean = (ResponsePushEventBean) response;
                view.respUploadIds(pushEventBean);
            }

            if (NetworkAPIConstant.getSocializeApi().gclidRespId.equals(respId)) {
                view.respGclidInfo(response.respMessage);
            }
        } else {
            // A non-zero code is reported only for app-info; failed gclid or push-id uploads get
            // no view callback.
            if (NetworkAPIConstant.getSocializeApi().appInfoRespId.equals(response.getRespId())) {
                view.respAppInfoFailure(response.getRespMessage());
            }
        }
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception ex, Object respObj) {
        super.onErrorResponse(ex, respObj);
        // respObj is compared with the app-info response id, so only that request's network errors
        // reach the view; other errors are handled by the base class alone, and loading is not
        // closed here.
        if (NetworkAPIConstant.getSocializeApi().appInfoRespId.equals(respObj)) {
            view.respAppInfoFailure(ex.getLocalizedMessage());
        }

    }
}
