/*
 * Requests a type value for two ids and reports it to a view. reqType fills a request tagged with
 * the type request id and sends it through the inherited data source. response then passes the
 * model's type to respType when the code is "0" and the id matches. Every other code, and any
 * transport error, goes to respTypeError.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.model.WelTypeModel;
import com.nordelia.app.entity.request.RequestWelType;
import com.nordelia.app.entity.response.ResponseWelType;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class WelcomePresent extends LbwBasePresenter implements WelcomeContract.Presenter {

    public WelcomeContract.View view;

    public WelcomePresent(WelcomeContract.View v) {
        super(v);
        view = v;
    }

    @Override
    public void reqType(String gaid, String aid) {
        RequestWelType welType = new RequestWelType(
                NetworkAPIConstant.getSocializeApi().typeRequestId,
                NetworkAPIConstant.getSocializeApi().typeRequestId);
        welType.setGaid(gaid);
        welType.setAid(aid);
        dataSource.sendRequest(welType, ResponseWelType.class);
    }

    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            // A success reply for a different request id is ignored without calling the view.
            if (NetworkAPIConstant.getSocializeApi().typeRequestId.equals(response.getRespId())) {
                ResponseWelType type = (ResponseWelType) response;
                WelTypeModel welTypeModel = type.getData();
                view.respType(welTypeModel.getType());
            }
        } else {
            view.respTypeError(response.getRespMessage());
        }
    }

    @Override
    public void onErrorResponse(Exception ex, Object obj) {
        super.onErrorResponse(ex, obj);
        view.respTypeError(ex.getLocalizedMessage());
    }


}
