/*
 * Presenter for a deposit check-order screen: it sends the request through the inherited data
 * source and routes each reply to the view. A reply with code "0" whose id matches the check-order
 * endpoint is unwrapped into its model and handed to the view before loading closes. Any other
 * code shows an error toast, and for the check-input endpoint it also passes the message to the
 * view and records a tracking event. Transport failures go to the base handler first, then to the
 * view.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.model.DepositCheckOrderModel;
import com.nordelia.app.entity.request.ReqDepositCreate;
import com.nordelia.app.entity.response.DepositCheckOrderBean;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

public class BrzDepositePresent extends LbwBasePresenter implements BrzDepositeContract.Presenter {

    public BrzDepositeContract.View view;


    public BrzDepositePresent(BrzDepositeContract.View view) {
        super(view);
        this.view = view;
    }

    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    @Override
    public void reqCheckOrder(ReqDepositCreate reqBean) {
        // Nothing is returned here; the view changes only when response() or onErrorResponse()
        // runs.
        dataSource.requestData(reqBean, DepositCheckOrderBean.class);
    }


    @Override
    public void response(BaseResponse baseResponse) {
        // Any code other than "0", including a null code, takes the error branch, so every failed
        // reply at least shows a toast.
        if ("0".equals(baseResponse.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().depositCheckOrder.equals(baseResponse.getRespId())) {
                DepositCheckOrderBean respData = (DepositCheckOrderBean) baseResponse;
                DepositCheckOrderModel data = respData.getData();
                view.respCheckOrder(data);
                view.closeLoading();
            }
        } else {
            if (NetworkAPIConstant.getSocializeApi().depositCheckInput.equals(baseResponse.getRespId())) {
                view.respCheckOrderError(baseResponse.getRespMessage());
                view.closeLoading();
                BaseBuried.getInstance().uploadBuried("check_input_info", "deposit", BaseBuried.buiriedResponse,baseResponse.getRespMessage());
            }
            ToastUtils.getInstance().showErrorToastSimple(baseResponse.getRespMessage());
        }
    }

    @Override
    public void onErrorResponse(Exception exception, Object object) {
        super.onErrorResponse(exception, object);
        view.respError(exception);
    }
}
