/*
 * Defines the view and presenter pair for a notification list: the presenter fetches the list or
 * sends a status update, and the View gets the list, the update message or an error.
 */
package com.nordelia.app.activity.other;

import com.nordelia.app.entity.request.ReqNotificationBean;
import com.nordelia.app.entity.request.ReqUpdateNotificationBean;
import com.nordelia.app.http.base.LbwBaseContract;

public class NotificationContract {

    public interface View extends LbwBaseContract.LbwBaseView{
        void respNotification(Object o);

        void respUpdateSuccess(Object o);

        void respError(Object o);
    }


    public interface Presenter extends LbwBaseContract.LbwBasePresenter{
        void reqNotification(ReqNotificationBean notificationBean);

        void updateNotificationStatus(ReqUpdateNotificationBean updateNotificationStatusBean);
    }
}
