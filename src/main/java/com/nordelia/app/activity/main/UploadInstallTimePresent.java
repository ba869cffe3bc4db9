/*
 * Sends the install-time update through the inherited data source and reports the outcome to the
 * view, matching each reply by the install-time response id.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.InstallResponseBean;
import com.nordelia.app.entity.request.RequestUpInstallTime;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class UploadInstallTimePresent extends LbwBasePresenter implements UploadInstallTimeContract.Presenter {

    public UploadInstallTimeContract.View view;

    public UploadInstallTimePresent(UploadInstallTimeContract.View contractView) {
        super(contractView);
        view = contractView;
    }

    @Override
    public void reqUpdateInstallTime(RequestUpInstallTime requestUpInstallTime) {
        dataSource.request(requestUpInstallTime, InstallResponseBean.class);
    }

    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            String respId = response.getRespId();
            if (NetworkAPIConstant.getSocializeApi().installTimeRespId.equals(respId)) {
                // On code "0" the reply is passed on as the parsed InstallResponseBean.
                InstallResponseBean installResponseBean = (InstallResponseBean) response;
                view.respUpdateInstallTimeSuccess(installResponseBean);
            }

        } else {
            // A failure code reaches the view with the server's message; the loading indicator
            // closes in both cases.
            if (NetworkAPIConstant.getSocializeApi().installTimeRespId.equals(response.getRespId())) {
                view.respUpdateInstallTimeFailure(response.getRespMessage());
            }
        }
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception ex, Object respObj) {
        super.onErrorResponse(ex, respObj);
        // respObj is checked against the install-time response id, so only this request's network
        // errors call the failure callback; loading is not closed here.
        if (NetworkAPIConstant.getSocializeApi().installTimeRespId.equals(respObj)) {
            view.respUpdateInstallTimeFailure(ex.getLocalizedMessage());
        }
    }
}
