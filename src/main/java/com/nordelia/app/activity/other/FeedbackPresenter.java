/*
 * Sends feedback requests for the feedback screen and routes every reply back to the view. Each
 * request method gives dataSource a request and a response class. Every parsed reply comes back
 * through response(), which matches respId against the NetworkAPIConstant ids. A respCode of "0"
 * calls the matching success callback with the parsed data, and any other code calls the matching
 * error callback with the server message. Transport failures go to onErrorResponse, which calls
 * respError.
 */
package com.nordelia.app.activity.other;

import com.nordelia.app.entity.FeedbackHistoryBean;
import com.nordelia.app.entity.FeedbackHistoryDetailBean;
import com.nordelia.app.entity.request.RequestFeedback;
import com.nordelia.app.entity.request.RequestFeedbackHistory;
import com.nordelia.app.entity.request.RequestFeedbackRead;
import com.nordelia.app.entity.response.FeedbackHistoryResponseBean;
import com.nordelia.app.entity.response.FeedbackReadBean;
import com.nordelia.app.entity.response.ResponseAskFeedback;
import com.nordelia.app.entity.response.ResponseFeedback;
import com.nordelia.app.entity.response.ResponseFeedbackRead;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

import java.util.List;

public class FeedbackPresenter extends LbwBasePresenter implements FeedbackContract.Presenter {

    /**
     * Kept as the typed contract view so that response() can call the feedback-specific callbacks.
     */
    private FeedbackContract.View view;

    public FeedbackPresenter(FeedbackContract.View mView){
        super(mView);
        this.view = mView;
    }

    @Override
    public void reqFeedbackHistory(RequestFeedbackHistory request) {
        // The class passed here decides how the reply is parsed, and response() later casts it to
        // that same type. A history reply, for example, is cast to FeedbackHistoryResponseBean.
        dataSource.sendRequest(request, FeedbackHistoryResponseBean.class);
    }

    @Override
    public void reqFeedbackQuestion(RequestFeedback request) {
        dataSource.sendRequest(request, ResponseAskFeedback.class);
    }

    @Override
    public void reqFeedbackReadStatus(RequestFeedback request) {
        // A read-status query is sent as a RequestFeedback but parsed as ResponseFeedbackRead,
        // matching the cast in the feedbackReadStatusId branch.
        dataSource.sendRequest(request, ResponseFeedbackRead.class);
    }

    @Override
    public void reqUpdateFeedback(RequestFeedback request) {
        dataSource.sendRequest(request, ResponseFeedback.class);
    }

    @Override
    public void response(BaseResponse response) {
        // Because the literal comes first, a null respCode fails the check and goes to the error
        // branch.
        if("0".equals(response.getRespCode())){
            // If respId matches none of the five ids, or is null, neither branch calls the view
            // and the reply is dropped.
            if(NetworkAPIConstant.getInstance().updateFeedbackId.equals(response.getRespId())){
                // The update and read-update successes pass an empty string, so the body of those
                // replies is never read.
                view.respUpdateFeedback("");
            }else if(NetworkAPIConstant.getInstance().feedbackHistoryId.equals(response.getRespId())){
                FeedbackHistoryResponseBean historyResponseBean = (FeedbackHistoryResponseBean)response;
                List<FeedbackHistoryBean> data = historyResponseBean.getData();
                view.respFeedbackHistory(data);
            }else if(NetworkAPIConstant.getInstance().feedbackQuestionId.equals(response.getRespId())){
                ResponseAskFeedback askFeedback = (ResponseAskFeedback)response;
                FeedbackHistoryDetailBean respFeedbackHistoryDetailBean = askFeedback.getData();
                view.respFeedbackQuestion(respFeedbackHistoryDetailBean);
            }else if(NetworkAPIConstant.getInstance().feedbackReadStatusId.equals(response.getRespId())){
                ResponseFeedbackRead responseFeedbackRead = (ResponseFeedbackRead)response;
                FeedbackReadBean data = responseFeedbackRead.getData();
                view.respFeedbackReadStatus(data);
            }else if(NetworkAPIConstant.getInstance().updateFeedbackReadStatusId.equals(response.getRespId())){
                view.updateFeedbackReadStatus("");
            }
        }else{
            // Every error callback gets the server's respMessage, which may be empty or null
            // depending on the reply.
            if(NetworkAPIConstant.getInstance().updateFeedbackId.equals(response.getRespId())){
                view.respUpdateFeedbackError(response.getRespMessage());
            }else if(NetworkAPIConstant.getInstance().feedbackHistoryId.equals(response.getRespId())){
                view.respFeedbackHistoryError(response.getRespMessage());
            }else if(NetworkAPIConstant.getInstance().feedbackQuestionId.equals(response.getRespId())){
                view.respFeedbackQuestionError(response.getRespMessage());
            }else if(NetworkAPIConstant.getInstance().feedbackReadStatusId.equals(response.getRespId())){
                view.respFeedbackReadStatusError(response.getRespMessage());
            }else if(NetworkAPIConstant.getInstance().updateFeedbackReadStatusId.equals(response.getRespId())){
                view.updateFeedbackReadStatusError(response.getRespMessage());
            }
        }
    }

    @Override
    public void updateFeedbackReadStatus(RequestFeedbackRead readStatus) {
        // This reply is parsed as ResponseFeedback but is routed by updateFeedbackReadStatusId, so
        // it ends in updateFeedbackReadStatus and not respUpdateFeedback.
        dataSource.sendRequest(readStatus, ResponseFeedback.class);
    }

    @Override
    public void onErrorResponse(Exception error, Object tag) {
        // The base presenter handles the failure first. The view is then checked for null before
        // respError is called.
        super.onErrorResponse(error, tag);
        if (view != null) {
            view.respError();
        }
    }
}
