/*
 * MVP contract for user feedback. It pairs Presenter requests for submitting, updating, listing
 * and read-status handling with View callbacks, and the View has a success and an error callback
 * named after each request.
 */
package com.nordelia.app.activity.other;

import com.nordelia.app.entity.request.RequestFeedback;
import com.nordelia.app.entity.request.RequestFeedbackHistory;
import com.nordelia.app.entity.request.RequestFeedbackRead;
import com.nordelia.app.http.base.LbwBaseContract;

public class FeedbackContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter{
        void reqFeedbackQuestion(RequestFeedback bean);
        void reqFeedbackHistory(RequestFeedbackHistory bean);
        void reqUpdateFeedback(RequestFeedback bean);
        void reqFeedbackReadStatus(RequestFeedback bean);
        void updateFeedbackReadStatus(RequestFeedbackRead bean);
    }

    public interface View extends LbwBaseContract.LbwBaseView{
        void respFeedbackQuestion(Object o);
        void respFeedbackHistory(Object o);
        void respUpdateFeedback(Object o);
        void respFeedbackReadStatus(Object o);
        void respFeedbackQuestionError(String msg);
        void respFeedbackHistoryError(String msg);
        void respUpdateFeedbackError(String msg);
        void respFeedbackReadStatusError(String msg);
        /**
         * Unlike the per-request error callbacks, respError carries no message.
         */
        void respError();
        void updateFeedbackReadStatus(Object o);
        void updateFeedbackReadStatusError(String msg);
    }
}
