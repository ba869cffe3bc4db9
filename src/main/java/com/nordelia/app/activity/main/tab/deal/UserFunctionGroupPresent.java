/*
 * Presenter that fetches the user's function groups. reqUserGroup sends a query with no
 * parameters, and response delivers either the list of FunctionUserGroup entries or the server's
 * failure message. onErrorResponse passes transport errors to the view. Replies are matched by
 * userFunctionGroupRequestId, which is set as both ids of the request.
 */
package com.nordelia.app.activity.main.tab.deal;

import com.nordelia.app.entity.request.RequestQueryFunctionGroup;
import com.nordelia.app.entity.response.FunctionUserGroup;
import com.nordelia.app.entity.response.ResponseUserFunctionGroup;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

import java.util.List;

public class UserFunctionGroupPresent extends LbwBasePresenter implements UserFunctionGroupContract.Presenter {

    public UserFunctionGroupContract.View view;
    public Object paramObj;

    public UserFunctionGroupPresent(UserFunctionGroupContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void reqUserGroup() {
        RequestQueryFunctionGroup param = new RequestQueryFunctionGroup(NetworkAPIConstant.getSocializeApi().userFunctionGroupRequestId, NetworkAPIConstant.getSocializeApi().userFunctionGroupRequestId);
        // The reply is parsed as ResponseUserFunctionGroup; its data is a list, handed to
        // respUserGroup typed as Object.
        dataSource.sendRequest(param, ResponseUserFunctionGroup.class);
    }

    @Override
    public void response(BaseResponse response) {
        String respCode = response.getRespCode();
        if ("0".equals(respCode)) {
            List<FunctionUserGroup> data;
            if (NetworkAPIConstant.getSocializeApi().userFunctionGroupRequestId.equals(response.getRespId())) {
                data = ((ResponseUserFunctionGroup) response).getData();
                view.respUserGroup(data);
            }
        } else {
            if (NetworkAPIConstant.getSocializeApi().userFunctionGroupRequestId.equals(response.getRespId())) {
                view.respUserGroupFail(response.getRespMessage());
            }
        }
        // Called for every reply, including ones whose id does not match this request.
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception error, Object tag) {
        // Base handling runs first; then the view gets the exception's localized message through
        // respError, which is kept apart from respUserGroupFail, the callback that carries server
        // messages.
        super.onErrorResponse(error, tag);
        view.respError(error.getLocalizedMessage());
    }
}
