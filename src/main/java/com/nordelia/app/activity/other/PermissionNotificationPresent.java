/*
 * Sends the notification status query, and update requests built by the caller, through the base
 * data source. Each reply is then routed to the view by response code and id, and every matched
 * reply and every transport error ends with closeLoading.
 */
package com.nordelia.app.activity.other;

import com.nordelia.app.entity.model.ResponseNotificationStatus;
import com.nordelia.app.entity.request.ReqNotificationStatusBean;
import com.nordelia.app.entity.request.ReqUpdateNotificationStatusBean;
import com.nordelia.app.entity.response.ResponseNotificationStatusBean;
import com.nordelia.app.entity.response.UpdateNotificationsBean;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class PermissionNotificationPresent extends LbwBasePresenter implements PermissionNotificationContract.Presenter {

    PermissionNotificationContract.View view;
    public PermissionNotificationPresent(PermissionNotificationContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void queryNotificationStatus() {
        ReqNotificationStatusBean requestBody = new ReqNotificationStatusBean(NetworkAPIConstant.getInstance().notificationStatusApi,
                NetworkAPIConstant.getInstance().notificationStatusApi);
        // The reply class given here decides how the response is parsed; response later casts it
        // to ResponseNotificationStatusBean.
        dataSource.sendRequest(requestBody, ResponseNotificationStatusBean.class);
    }

    @Override
    public void reqUpdateNotificationStatus(ReqUpdateNotificationStatusBean requestBody) {
        dataSource.sendRequest(requestBody, UpdateNotificationsBean.class);
    }

    @Override
    public void response(BaseResponse response) {
        // Code "0" means success. A success whose id matches neither API reaches no view method
        // and does not close loading.
        if ("0".equals(response.getRespCode())) {
            if (NetworkAPIConstant.getInstance().updateNotificationStatusApi.equals(response.getRespId())) {
                // The update success passes an empty string, not the response body.
                view.respUpdateStatusSuccess("");
                view.closeLoading();
            }
            if (NetworkAPIConstant.getInstance().notificationStatusApi.equals(response.getRespId())) {
                ResponseNotificationStatusBean responseBean = (ResponseNotificationStatusBean) response;
                ResponseNotificationStatus status = responseBean.getData();
                // A missing data object skips the status callback but still closes loading.
                if (status != null) {
                    view.respNotificationStatus(status.status);
                }
                view.closeLoading();
            }
        } else {
            view.respError(response.getRespMessage());
            view.closeLoading();
        }
    }


    @Override
    public void onErrorResponse(Exception e, Object tag) {
        super.onErrorResponse(e, tag);
        // The tag is compared with the update API id. A failed update gets its own callback with
        // no message; any other failure reports the exception message.
        if (NetworkAPIConstant.getInstance().updateNotificationStatusApi.equals(tag)){
            view.respUpdateStatusFailed();
        }else {
            view.respError(e.getMessage());
        }
        view.closeLoading();
    }

}
