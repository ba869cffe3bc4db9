/*
 * Requests the chat-info details and sends the outcome to a ChatInfoContract.View. reqChatInfo
 * sends the request through the inherited dataSource, and the response arrives in response or
 * onErrorResponse. Both check the respId against the same chatInfoId used to build the request.
 */
package com.nordelia.app.activity.main.tab;

import com.nordelia.app.entity.request.RequestChatInfo;
import com.nordelia.app.entity.response.ChatInfoDetails;
import com.nordelia.app.entity.response.RespChatInfo;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class ChatInfoPresenter extends LbwBasePresenter implements ChatInfoContract.Presenter {

    public ChatInfoContract.View view;


    public ChatInfoPresenter( ChatInfoContract.View view) {
        super(view);
        this.view = view;
    }

    // 高级聊天服务
    @Override
    public void reqChatInfo() {
        // The same chatInfoId fills both constructor arguments, and response later uses it to
        // recognise this request's reply.
        RequestChatInfo requestChatInfo = new RequestChatInfo(NetworkAPIConstant.getSocializeApi().chatInfoId, NetworkAPIConstant.getSocializeApi().chatInfoId);
        dataSource.sendRequest(requestChatInfo, RespChatInfo.class);
    }

    /**
     * Routing by outcome: a "0" code with a matching id calls respSuccess and then closeLoading. A
     * non-"0" code with a matching id calls respFailure and returns, so closeLoading is skipped. A
     * reply with any other id only calls closeLoading.
     */
    @Override
    public void response(BaseResponse result) {
        if ("0".equals(result.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().chatInfoId.equals(result.getRespId())) {
                ChatInfoDetails infoDetails = ((RespChatInfo) result).getData();
                view.respSuccess(infoDetails);
            }
        } else {
            if (NetworkAPIConstant.getSocializeApi().chatInfoId.equals(result.getRespId())) {
                view.respFailure(result.getRespMessage());
                return;
            }
        }
        view.closeLoading();
    }

    /**
     * The base handling runs first, then the view gets the exception's localized message, which
     * may be null.
     */
    @Override
    public void onErrorResponse(Exception error, Object id) {
        super.onErrorResponse(error, id);
        view.respError(error.getLocalizedMessage());
    }


}
