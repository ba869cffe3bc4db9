/*
 * Sends notification list and status-update requests and routes successful answers by comparing
 * the response id with two URLs from NetworkAPIConstant. A list answer passes its
 * NotificationsBean list to the view, and an update answer passes the server message. A non-"0"
 * code or a network failure goes to respError.
 */
package com.nordelia.app.activity.other;

import com.nordelia.app.entity.NotificationsBean;
import com.nordelia.app.entity.request.ReqNotificationBean;
import com.nordelia.app.entity.request.ReqUpdateNotificationBean;
import com.nordelia.app.entity.response.ResponseNotificationsBean;
import com.nordelia.app.entity.response.UpdateNotificationsBean;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

import java.util.List;

public class NotificationPresent extends LbwBasePresenter implements NotificationContract.Presenter {


    NotificationContract.View view;
    public NotificationPresent(NotificationContract.View mView) {
        super(mView);
        this.view = mView;
    }




    @Override
    public void reqNotification(ReqNotificationBean notificationBean) {
        dataSource.sendRequest(notificationBean, ResponseNotificationsBean.class);
    }

    @Override
    public void response(BaseResponse response) {
        // A successful response whose id matches neither URL calls no view method and leaves
        // loading open.
        if ("0".equals(response.getRespCode())){
            if (NetworkAPIConstant.getInstance().notificationsUrl.equals(response.getRespId())){
                ResponseNotificationsBean notificationsBean = (ResponseNotificationsBean) response;
                List<NotificationsBean>  list = notificationsBean.getData();
                view.respNotification(list);
                view.closeLoading();
            }
            if (NetworkAPIConstant.getInstance().updateNotificationsUrl.equals(response.getRespId())){

                view.respUpdateSuccess(response.getRespMessage());
                view.closeLoading();
            }
        }else {
            // Every non-"0" code is treated as an error, whichever request it answers.
            view.respError(response.getRespMessage());
            view.closeLoading();
        }
    }

    @Override
    public void updateNotificationStatus(ReqUpdateNotificationBean updateNotificationStatusBean) {
        dataSource.sendRequest(updateNotificationStatusBean, UpdateNotificationsBean.class);
    }

    @Override
    public void onErrorResponse(Exception volleyError, Object tag) {
        // The exception object itself is passed to respError, not a message string, and this
        // override does not call closeLoading.
        super.onErrorResponse(volleyError, tag);
        view.respError(volleyError);
    }
}
