/*
 * Sends a RequestTransation built by the caller and passes the reply to TransactionContract.View.
 * A "0" code whose respId is transactionsApi delivers the whole ResponseTransation object, not
 * just its data. Any non-zero code calls respError, whatever request it answers, and transport
 * failures reach respError through onErrorResponse.
 */
package com.nordelia.app.activity.transaction;

import com.nordelia.app.entity.request.RequestTransation;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseTransation;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class TransactionPresent extends LbwBasePresenter implements TransactionContract.Presenter {

    public TransactionContract.View view;

    public TransactionPresent(final TransactionContract.View view) {
        super(view);
        this.view = view;
    }

    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    @Override
    public void reqTransactions(RequestTransation requestTransation) {
        // The request object chooses the endpoint, and replies are parsed as ResponseTransation.
        dataSource.sendRequest(requestTransation, ResponseTransation.class);
    }

    @Override
    public void response(BaseResponse response) {
        // A "0" reply with some other respId triggers only closeLoading.
        if ("0".equals(response.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().transactionsApi.equals(response.getRespId())) {
                ResponseTransation dataList = (ResponseTransation) response;
                view.respTransactions(dataList);
            }
        } else {

            if (null != view) {
                view.respError();
            }
        }
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception e, Object respId) {
        super.onErrorResponse(e, respId);

        if (view != null) {
            view.respError();
        }
    }
}
