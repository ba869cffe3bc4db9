/*
 * Requests a deposit hash and returns the reply's data through respHash. A non-"0" code or a
 * transport exception calls respError. No path here calls closeLoading.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.entity.request.RequestDepositHash;
import com.nordelia.app.entity.response.ResponseDepositHash;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class DepositeHashPresent extends LbwBasePresenter implements DepositeHashContract.Presenter {
    public DepositeHashContract.View view;

    public DepositeHashPresent(DepositeHashContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void reqHash(String hashData, String orderNo) {
        RequestDepositHash request = new RequestDepositHash(NetworkAPIConstant.getSocializeApi().depositHashApi, NetworkAPIConstant.getSocializeApi().depositHashApi);
        request.setHashData(hashData);
        request.setOrderNo(orderNo);
        dataSource.sendRequest(request, ResponseDepositHash.class);
    }

    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            // A successful reply with any other respId is ignored without a callback.
            if (NetworkAPIConstant.getSocializeApi().depositHashApi.equals(response.getRespId())) {
                ResponseDepositHash hash = (ResponseDepositHash) response;
                view.respHash(hash.getData());
            }
        } else {
            // Any failure code calls respError whatever the respId, and the server message is not
            // passed on.
            view.respError();
        }
    }

    @Override
    public void onErrorResponse(Exception e, Object respId) {
        super.onErrorResponse(e, respId);
        view.respError();
    }
}
