/*
 * Pairs a presenter that queries or updates a notification status setting with a view that
 * receives the status, an update success or failure, or an error message.
 */
package com.nordelia.app.activity.other;

import com.nordelia.app.entity.request.ReqUpdateNotificationStatusBean;
import com.nordelia.app.http.base.LbwBaseContract;

public class PermissionNotificationContract {
    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void queryNotificationStatus();
        void reqUpdateNotificationStatus(ReqUpdateNotificationStatusBean requestBody);
    }

    public interface View extends LbwBaseContract.LbwBaseView {
        void respUpdateStatusFailed();
        void respError(Object obj);
        void respUpdateStatusSuccess(Object obj);
        void respNotificationStatus(Object obj);
    }
}
