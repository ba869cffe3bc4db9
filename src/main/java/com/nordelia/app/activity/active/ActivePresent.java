/*
 * Requests active-check and tips-check data and forwards successful replies to the view, matching
 * each reply by its response id. Each request passes its API constant for both constructor
 * arguments. Whatever the outcome, every response ends with the view's closeLoading.
 */
package com.nordelia.app.activity.active;

import com.nordelia.app.entity.model.ActiveCheckModel;
import com.nordelia.app.entity.model.AlertModel;
import com.nordelia.app.entity.model.AlertModelList;
import com.nordelia.app.entity.response.RespActiveCheck;
import com.nordelia.app.entity.response.RespTipsCheck;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

import java.util.List;

public class ActivePresent extends LbwBasePresenter implements ActiveContract.Presenter {

    public ActiveContract.View view;

    public ActivePresent(ActiveContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void checkActive() {
        BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getSocializeApi().checkActiveApi,NetworkAPIConstant.getSocializeApi().checkActiveApi);
        dataSource.sendRequest(baseRequest, RespActiveCheck.class);
    }

    @Override
    public void checkTips() {
        BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getSocializeApi().checkTipsApi,NetworkAPIConstant.getSocializeApi().checkTipsApi);
        dataSource.sendRequest(baseRequest, RespTipsCheck.class);
    }

    @Override
    public void response(BaseResponse baseResponse) {
        // A non-"0" code sends no data to the view, but the code still falls through to
        // closeLoading below.
        if ("0".equals(baseResponse.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().checkActiveApi.equals(baseResponse.getRespId())){
                ActiveCheckModel data = ((RespActiveCheck) baseResponse).getData();
                view.respActive(data);
            } else if (NetworkAPIConstant.getSocializeApi().checkTipsApi.equals(baseResponse.getRespId())) {
                // When the reply has no data, respTips is skipped entirely; otherwise the tips
                // list is passed on as it is, even if it is null.
                AlertModelList data = ((RespTipsCheck) baseResponse).getData();
                if (data != null) {
                    List<AlertModel> tipsModelList = data.getTips();
                    view.respTips(tipsModelList);
                }
            }
        }
        // Runs after every response, whatever its code or id, so a loader shown for either request
        // is closed even on failure or an unknown id.
        view.closeLoading();
    }
}
