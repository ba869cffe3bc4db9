/*
 * Requests one order's details and hands the reply to TransactionNewDetailContract.View.
 * respOrderDetails sends the request with an order number and type. response passes the
 * TransactionNewModel data on for orderDetailsId, or the failure message. Every reply closes
 * loading, and exceptions end in respDetailsError.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.entity.model.TransactionNewModel;
import com.nordelia.app.entity.request.RequestOrderDetailsTrade;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseNewDetails;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

public class TransactionNewDetailsPresent extends LbwBasePresenter implements TransactionNewDetailContract.Presenter {
    TransactionNewDetailContract.View view;

    public TransactionNewDetailsPresent(TransactionNewDetailContract.View view) {
        super(view);
        this.view = view;
    }

    public void cancelOrderDetailsExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    /**
     * 获取转账详情
     */
    @Override
    public void respOrderDetails(String no, String oStatus) {
        RequestOrderDetailsTrade mode = new RequestOrderDetailsTrade(NetworkAPIConstant.getSocializeApi().orderDetailsId, NetworkAPIConstant.getSocializeApi().orderDetailsId);
        mode.setOrderNo(no);
        // oStatus fills the order type field; the contract names this parameter orderType.
        mode.setOrderType(oStatus);
        dataSource.request(mode, ResponseNewDetails.class);
    }

    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().orderDetailsId.equals(response.getRespId())) {
                ResponseNewDetails model = (ResponseNewDetails) response;
                TransactionNewModel data = model.getData();
                view.respOrderDetails(data);
            }
        } else {
            // No early return here, so a failed details request both calls respOrderDetailsFail
            // and shows a toast with the same message.
            if (NetworkAPIConstant.getSocializeApi().orderDetailsId.equals(response.getRespId())) {
                view.respOrderDetailsFail(response.getRespMessage());
            }

            ToastUtils.getInstance().showErrorToastSimple(response.getRespMessage());
        }
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception e, Object o) {
        super.onErrorResponse(e, o);
        if (view != null) {
            // Exceptions are reported without a message, and loading is not closed on this path.
            view.respDetailsError();
        }
    }
}
