/*
 * Sends a news like request and reports the outcome to the view. response() acts only on replies
 * whose id is newsLikeId and closes loading after every reply.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.request.ReqLikeBean;
import com.nordelia.app.entity.response.ResponseLike;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.LogUtil;

public class NewsLikePresent extends LbwBasePresenter implements NewsLikeContract.Presenter {

    public NewsLikeContract.View view;
    public Object paramObj;

    public NewsLikePresent(NewsLikeContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void reqNewsLike(ReqLikeBean newsInformationBean) {
        // The caller's bean is sent unchanged; response() recognises the reply only if its respId
        // equals newsLikeId.
        dataSource.sendRequest(newsInformationBean, ResponseLike.class);
    }

    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().newsLikeId.equals(response.getRespId())) {
                // Success carries no data: the view receives an empty string.
                view.respNewsLikeSuccess("");
            }
        } else {
            new StringBuilder().append("uncomplete count: error").append(response.getRespMessage());
            if (NetworkAPIConstant.getSocializeApi().newsLikeId.equals(response.getRespId())) {
                // Failures pass on the server's message.
                view.respNewsLikeFail(response.getRespMessage());
            }
        }
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception error, Object respId) {
        super.onErrorResponse(error, respId);
        // Transport errors go to respError whatever their id, and then the message is written to
        // the debug log.
        view.respError(error.getLocalizedMessage());
        LogUtil.logDebug("net fail broken:" + error.getMessage());
    }
}
