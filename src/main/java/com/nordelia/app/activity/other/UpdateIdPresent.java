/*
 * Posts an ID-update request and routes the reply to its view. postRequest expects a
 * RespUpdateIdCheck back. response() treats code "0" as success only when respId matches
 * updateIdKey, reports any other code as a failure, and closes loading. Errors reaching
 * onErrorResponse go to the base handler and then to respIdFailure.
 */
package com.nordelia.app.activity.other;

import com.nordelia.app.entity.request.UpdateIdRequest;
import com.nordelia.app.entity.response.RespUpdateIdCheck;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class UpdateIdPresent extends LbwBasePresenter implements UpdateIdContract.Presenter {
    public UpdateIdContract.View view;

    public UpdateIdPresent(UpdateIdContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            // A code-"0" reply carrying another respId is ignored here, but loading is still
            // closed below.
            if (NetworkAPIConstant.getInstance().updateIdKey.equals(response.respId))
                view.respIdSuccess((RespUpdateIdCheck) response);
        } else {
            view.respIdFailure(response.getRespMessage());
        }
        view.closeLoading();
    }

    @Override
    public void updateId(UpdateIdRequest request) {
        dataSource.postRequest(request, RespUpdateIdCheck.class);
    }

    @Override
    public void onErrorResponse(Exception e, Object respId) {
        super.onErrorResponse(e, respId);
        view.respIdFailure(e.getLocalizedMessage());
    }
}
