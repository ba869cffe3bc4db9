/*
 * Presenter that fetches a single UserGroup. reqUserGroup sends the query tagged with
 * userGroupRequestId, and response routes a "0" reply's data to respUserGroup and any other code
 * to respUserGroupFail. onErrorResponse forwards transport errors to the view. The flow matches
 * the function group presenter; only the request, the response class and the data type differ.
 */
package com.nordelia.app.activity.main.tab.deal;

import com.nordelia.app.entity.request.RequestQueryGroup;
import com.nordelia.app.entity.response.ResponseUserGroup;
import com.nordelia.app.entity.response.UserGroup;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class UserGroupPresent extends LbwBasePresenter implements UserGroupContract.Presenter {

    public UserGroupContract.View view;
    public Object paramObj;

    public UserGroupPresent(UserGroupContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void reqUserGroup() {
        RequestQueryGroup param = new RequestQueryGroup(NetworkAPIConstant.getSocializeApi().userGroupRequestId, NetworkAPIConstant.getSocializeApi().userGroupRequestId);
        dataSource.sendRequest(param, ResponseUserGroup.class);
    }

    @Override
    public void response(BaseResponse response) {
        String respCode = response.getRespCode();
        if ("0".equals(respCode)) {
            UserGroup data;
            // The id check keeps replies to other requests from being cast to ResponseUserGroup.
            if (NetworkAPIConstant.getSocializeApi().userGroupRequestId.equals(response.getRespId())) {
                data = ((ResponseUserGroup) response).getData();
                view.respUserGroup(data);
            }
        } else {
            if (NetworkAPIConstant.getSocializeApi().userGroupRequestId.equals(response.getRespId())) {
                view.respUserGroupFail(response.getRespMessage());
            }
        }
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception error, Object tag) {
        super.onErrorResponse(error, tag);
        // The view receives only the localized message, not the exception itself.
        view.respError(error.getLocalizedMessage());
    }
}
