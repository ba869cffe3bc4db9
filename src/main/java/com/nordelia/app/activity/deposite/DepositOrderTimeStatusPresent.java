/*
 * Sends an order timing status request for one order number and tells the view whether it
 * succeeded, without reading any response payload. The request uses orderTimeStatusId for both
 * constructor arguments, and response matches that id only on the success path.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.entity.request.RequestOrderTimeStatus;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseOrderTimeStatus;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class DepositOrderTimeStatusPresent extends LbwBasePresenter implements DepositOrderTimeStatusContract.Presenter {

    public DepositOrderTimeStatusContract.View view;

    public DepositOrderTimeStatusPresent(DepositOrderTimeStatusContract.View view) {
        super(view);
        this.view = view;
    }

    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    @Override
    public void reqOrderTimeStatus(String orderNo) {
        RequestOrderTimeStatus orderTimeStatus = new RequestOrderTimeStatus(NetworkAPIConstant.getSocializeApi().orderTimeStatusId,
                NetworkAPIConstant.getSocializeApi().orderTimeStatusId);
        orderTimeStatus.setNoNumber(orderNo);
        dataSource.sendRequest(orderTimeStatus, ResponseOrderTimeStatus.class);
    }

    @Override
    public void response(BaseResponse baseResponse) {
        // Success needs both respCode "0" and the matching id. Any response without respCode "0"
        // is reported as a failure, whatever its id.
        if ("0".equals(baseResponse.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().orderTimeStatusId.equals(baseResponse.getRespId())) {
                view.respOrderTimeStatus();
            }
        } else {
            view.respOrderTimeStatusFail(baseResponse.getRespMessage());
        }
        // Runs after every response, including a successful response with another id, which gets
        // no other callback.
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception e, Object baseRequest) {
        super.onErrorResponse(e, baseRequest);
        // Transport errors report failure through the view, but no closeLoading is called here.
        view.respOrderTimeStatusFail(e.getLocalizedMessage());
    }
}
