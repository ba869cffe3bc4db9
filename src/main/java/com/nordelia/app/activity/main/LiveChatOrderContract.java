/*
 * Declares the callbacks and requests exchanged between the live chat screen and its presenter for
 * order lists and order updates.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.request.RequestChatOrderList;
import com.nordelia.app.entity.request.RequestUpdateChatOrder;
import com.nordelia.app.http.base.LbwBaseContract;

public class LiveChatOrderContract {

    /**
     * Order list results arrive through the first two callbacks and order update results through
     * the next two.
     */
    public interface View extends LbwBaseContract.LbwBaseView {
        public void respOrderListSuccess(Object data);

        public void respOrderFailure(String message);

        public void respPushMessageSuccess(Object data);
        public void respPushMessageFailure(String message);
        public void respError(Object error);

    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        public void reqChatOrderList(RequestChatOrderList request);

        public void reqChangeChatOrder(RequestUpdateChatOrder request);

    }
}
