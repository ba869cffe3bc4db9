/*
 * Sends the deposit drop list request and routes the reply to the view. The request uses
 * depositDropListApi, and response compares getRespId with it to tell its replies apart. A "0"
 * code delivers getData to respDepositDropList. A failed reply to this request goes to respError,
 * while failed replies to other requests only toast the server message. Transport failures reach
 * onErrorResponse, which passes the exception's localized message to respError.
 */
package com.nordelia.app.activity.transaction;

import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseDepositDropList;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

/**
 * 订单管理
 *
 */
public class TransactionDropManagePresent extends LbwBasePresenter implements TransactionDropManageContract.Presenter {

    public TransactionDropManageContract.View view;

    public TransactionDropManagePresent(final TransactionDropManageContract.View view) {
        super(view);
        this.view = view;
    }

    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    @Override
    public void reqDepositDropList() {
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().depositDropListApi,
                NetworkAPIConstant.getSocializeApi().depositDropListApi);
        dataSource.sendRequest(request, ResponseDepositDropList.class);
    }

    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().depositDropListApi.equals(response.getRespId())) {
                ResponseDepositDropList dataList = (ResponseDepositDropList) response;
                view.respDepositDropList(dataList.getData());
            }
        } else {
            if (NetworkAPIConstant.getSocializeApi().depositDropListApi.equals(response.getRespId())){
                view.respError(response.getRespMessage());
                view.closeLoading();
                // The early return keeps this path from calling closeLoading a second time below.
                return;
            }else{
                ToastUtils.getInstance().showErrorToastSimple(response.getRespMessage());
            }
        }
        // Reached by every success reply and by failed replies to other requests.
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception e, Object respId) {
        super.onErrorResponse(e, respId);

        // A null view is skipped, so a failure arriving without a view is dropped after the base
        // handling.
        if (view != null) {
            view.respError(e.getLocalizedMessage());
        }
    }
}
