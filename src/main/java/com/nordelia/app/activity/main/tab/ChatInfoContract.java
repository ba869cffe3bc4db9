/*
 * Defines the chat-info request contract: a presenter that starts the request, and a view that
 * gets separate success, server-failure and transport-error callbacks.
 */
package com.nordelia.app.activity.main.tab;

import com.nordelia.app.http.base.LbwBaseContract;

public class ChatInfoContract {
    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void reqChatInfo();
    }
    public interface View extends LbwBaseContract.LbwBaseView {
        void respSuccess(Object obj);
        void respFailure(String error);
        void respError(Object obj);
    }
}
