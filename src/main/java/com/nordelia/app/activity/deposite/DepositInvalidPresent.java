/*
 * Uploads a list of order event entries under invalidOrderId and reports the outcome to its view.
 * Both response and onErrorResponse act only on that id, so results for any other request are
 * dropped. The constructor does not pass the view to the superclass; it relies on the superclass's
 * no-argument constructor.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.entity.ChromeEventBean;
import com.nordelia.app.entity.request.ReqInvalidOrderBean;
import com.nordelia.app.entity.response.ResponseInvalidOrder;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

import java.util.List;

public class DepositInvalidPresent extends LbwBasePresenter implements DepositInvalidContract.Presenter{
    private DepositInvalidContract.View view;

    public DepositInvalidPresent(DepositInvalidContract.View view) {
        this.view = view;
    }

    @Override
    public void response(BaseResponse baseResponse) {
        if ("0".equals(baseResponse.getRespCode())) {
            if(NetworkAPIConstant.getSocializeApi().invalidOrderId.equals(baseResponse.getRespId())){
                // The whole response object is passed on, not its data.
                view.respInvalidSuccess(baseResponse);
            }
        } else {
            if(NetworkAPIConstant.getSocializeApi().invalidOrderId.equals(baseResponse.getRespId())){
                // respCode "0" is the only success code; any other code with this id reports the
                // server message.
                view.respInvalidFail(baseResponse.getRespMessage());
            }
        }
    }

    @Override
    public void uploadOrderChromeEvent(List<ChromeEventBean> orderNos) {
        ReqInvalidOrderBean bean = new ReqInvalidOrderBean(
                NetworkAPIConstant.getSocializeApi().invalidOrderId,
                NetworkAPIConstant.getSocializeApi().invalidOrderId
        );
        bean.setOrderNos(orderNos);
        dataSource.sendRequest(bean, ResponseInvalidOrder.class);
    }

    @Override
    public void onErrorResponse(Exception e, Object baseRequest) {
        super.onErrorResponse(e, baseRequest);
        // The request object is compared with the id string, so errors for other requests give no
        // callback.
        if (NetworkAPIConstant.getSocializeApi().invalidOrderId.equals(baseRequest)) {
            view.respInvalidFail(e.getLocalizedMessage());
        }
    }
}
