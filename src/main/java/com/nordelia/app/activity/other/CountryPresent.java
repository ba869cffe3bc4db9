/*
 * Sends a language-change request and reports every outcome through the single view callback
 * choiceLngSuccess. On success it passes the login data with an empty error. A failed reply passes
 * null with the server message, and a transport error passes null with an empty string. Replies
 * with other ids are ignored, and closeLoading is never called here.
 */
package com.nordelia.app.activity.other;

import com.nordelia.app.entity.request.ChangeLngRequest;
import com.nordelia.app.entity.response.ResponseLogin;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class CountryPresent extends LbwBasePresenter implements CountryPresentContract.Presenter {

    private CountryPresentContract.View view;

    public CountryPresent(CountryPresentContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void changeLngRequest(ChangeLngRequest request) {
        dataSource.request(request, ResponseLogin.class);
    }

    @Override
    public void response(BaseResponse baseResponse) {
        if ("0".equals(baseResponse.respCode)) {
            if (NetworkAPIConstant.getSocializeApi().changeLngId.equals(baseResponse.getRespId())) {
                // All three outcome paths check view for null before calling it.
                if (view != null) {
                    ResponseLogin responseLogin = (ResponseLogin) baseResponse;
                    view.choiceLngSuccess(responseLogin.getData(), "");
                }
            }
        } else {
            if (NetworkAPIConstant.getSocializeApi().changeLngId.equals(baseResponse.getRespId())) {
                if (view != null) {
                    view.choiceLngSuccess(null, baseResponse.getRespMessage());
                }
            }
        }
    }

    @Override
    public void onErrorResponse(Exception error, Object tag) {
        super.onErrorResponse(error, tag);
        //如果是切换语言接口报错
        if (NetworkAPIConstant.getSocializeApi().changeLngId.equals(tag)) {
            if (view != null) {
                view.choiceLngSuccess(null, "");
            }
        }
    }
}
