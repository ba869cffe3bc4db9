/*
 * Sends the two cancel-withdrawal requests through the inherited dataSource and routes each reply
 * to the activity view. The endpoint URL serves as the request id, so response and onErrorResponse
 * tell replies apart by comparing that id with the same URL. A response code of "0" delivers the
 * parsed list or result. Any other code passes respMessage to the list error or the result data
 * error callback, and replies with other ids are ignored.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.entity.model.OrderCancelBean;
import com.nordelia.app.entity.model.OrderCancelResultBean;
import com.nordelia.app.entity.request.RequestWithdrawResult;
import com.nordelia.app.entity.response.ResponseWithdrawalList;
import com.nordelia.app.entity.response.ResponseWithdrawalResult;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

import java.util.List;

public class ExDepositPresent extends LbwBasePresenter implements ExDepositContract.Presenter {

    public ExDepositContract.View view;
    public ExDepositPresent(ExDepositContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void reqCancellableWithdrawList() {
        // The list URL is given for both constructor arguments; response later matches getRespId
        // against that URL.
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().cancellableWithdrawListUrl, NetworkAPIConstant.getSocializeApi().cancellableWithdrawListUrl);
        dataSource.sendRequest(request, ResponseWithdrawalList.class);
    }

    @Override
    public void reqCancellableWithdrawalResult(List<String> orderNos) {
        RequestWithdrawResult requestWithdrawResult = new RequestWithdrawResult(NetworkAPIConstant.getSocializeApi().cancelWithdrawalResultUrl, NetworkAPIConstant.getSocializeApi().cancelWithdrawalResultUrl);
        requestWithdrawResult.setOrderNos(orderNos);
        dataSource.sendRequest(requestWithdrawResult, ResponseWithdrawalResult.class);
    }

    @Override
    public void response(BaseResponse response) {
        if("0".equals(response.getRespCode())) {
            if(NetworkAPIConstant.getSocializeApi().cancellableWithdrawListUrl.equals(response.getRespId())) {
                List<OrderCancelBean> list = ((ResponseWithdrawalList)response).getData();
                view.respCancellableWithdrawList(list);
            }else if(NetworkAPIConstant.getSocializeApi().cancelWithdrawalResultUrl.equals(response.getRespId())) {
                OrderCancelResultBean model = ((ResponseWithdrawalResult) response).getData();
                view.respCancellableWithdrawResult(model);
            }
        }else {
            if(NetworkAPIConstant.getSocializeApi().cancellableWithdrawListUrl.equals(response.getRespId())) {
                view.respCancellableWithdrawListError(response.respMessage);
            }else if(NetworkAPIConstant.getSocializeApi().cancelWithdrawalResultUrl.equals(response.getRespId())) {
                view.respCancellableWithdrawResultDataError(response.respMessage);
            }
        }
    }

    public void cancelRequest() {

    }

    @Override
    public void onErrorResponse(Exception e, Object requestId) {
        super.onErrorResponse(e, requestId);
        if(NetworkAPIConstant.getSocializeApi().cancellableWithdrawListUrl.equals(requestId)) {
            view.respCancellableWithdrawListError(e.getLocalizedMessage());
        }else if(NetworkAPIConstant.getSocializeApi().cancelWithdrawalResultUrl.equals(requestId)) {
            view.respCancellableWithdrawResultError(e.getLocalizedMessage());
        }else {
            view.respError(e.getLocalizedMessage());
        }
    }
}
