/*
 * Drives the deposit order flow. It sends requests to create an order, read the order state, check
 * order timing, read the balance and check for a first deposit, then sends each response to the
 * view by its response id. Order creation sends the caller-built request unchanged, and response
 * recognises it only when its id equals createOrderId. On failure, ids with their own callback
 * return early. The balance id and unknown ids fall through to a toast showing the server message.
 * Transport errors reach the view only as text through respError.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DepositFirstModel;
import com.nordelia.app.entity.model.PTMInfoModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.RequestBalance;
import com.nordelia.app.entity.request.RequestDepositCheckFirst;
import com.nordelia.app.entity.request.RequestFundTradeDeposit;
import com.nordelia.app.entity.request.RequestOrderTimeStatus;
import com.nordelia.app.entity.request.RequestPTMState;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseBalance;
import com.nordelia.app.entity.response.ResponseDepositCheckFirst;
import com.nordelia.app.entity.response.ResponseOrderTimeStatus;
import com.nordelia.app.entity.response.ResponsePTMInfo;
import com.nordelia.app.entity.response.ResponsePTMInfoState;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

import java.util.List;

public class DepositBrzPresent extends LbwBasePresenter implements DepositBrzContract.Presenter {

    public DepositBrzContract.View view;

    public DepositBrzPresent(DepositBrzContract.View view) {
        super(view);
        this.view = view;
    }

    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    @Override
    public void reqCreateOrder(RequestFundTradeDeposit fundTradeDeposit) {
        // The loader opened here is closed in response only on success; the failure path calls
        // respCreateOrderFailure without closeLoading.
        view.showLoading();
        dataSource.sendRequest(fundTradeDeposit, ResponsePTMInfo.class);
    }

    @Override
    public void reqOrderDetails(String orderId) {
        // This loader is closed in response only when the state query fails; the success branch
        // leaves it to the view.
        view.showLoading();
        RequestPTMState ptmState = new RequestPTMState(NetworkAPIConstant.getSocializeApi().ptmStateUrl,
                NetworkAPIConstant.getSocializeApi().ptmStateUrl);
        ptmState.setOrderid(orderId);
        dataSource.sendRequest(ptmState, ResponsePTMInfoState.class);
    }

    @Override
    public void reqOrderTimeStatus(String orderNo) {
        // No loader is shown for the timing check, and neither response branch closes one.
        RequestOrderTimeStatus orderTimeStatus = new RequestOrderTimeStatus(NetworkAPIConstant.getSocializeApi().orderTimeStatusId,
                NetworkAPIConstant.getSocializeApi().orderTimeStatusId);
        orderTimeStatus.setNoNumber(orderNo);
        dataSource.sendRequest(orderTimeStatus, ResponseOrderTimeStatus.class);
    }

    @Override
    public void reqBalance() {
        RequestBalance balance = new RequestBalance(NetworkAPIConstant.getSocializeApi().balanceId,
                NetworkAPIConstant.getSocializeApi().balanceId);
        dataSource.sendRequest(balance, ResponseBalance.class);
    }

    @Override
    public void reqCheckDepositFirst(String orderId) {
        RequestDepositCheckFirst requestDepositCheckFirst =
                new RequestDepositCheckFirst(NetworkAPIConstant.getSocializeApi().checkDepositFirstId,
                NetworkAPIConstant.getSocializeApi().checkDepositFirstId);
        requestDepositCheckFirst.setOrderNo(orderId);
        dataSource.sendRequest(requestDepositCheckFirst, ResponseDepositCheckFirst.class);
    }

    @Override
    public void response(BaseResponse baseResponse) {
        if ("0".equals(baseResponse.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().createOrderId.equals(baseResponse.getRespId())) {
                ResponsePTMInfo responsePTMInfo = (ResponsePTMInfo) baseResponse;
                PTMInfoModel ptmInfoModel = responsePTMInfo.getData();
                view.closeLoading();
                view.respCreateOrderSuccess(ptmInfoModel);
            } else if (NetworkAPIConstant.getSocializeApi().orderTimeStatusId.equals(baseResponse.getRespId())) {
                // No payload is read; success and failure both pass null.
                view.respOrderTimeStatusSuccess(null);
            } else if (NetworkAPIConstant.getSocializeApi().ptmStateUrl.equals(baseResponse.getRespId())) {
                ResponsePTMInfoState ptmInfoState = (ResponsePTMInfoState) baseResponse;
                List<TransationModel> transationModels = ptmInfoState.getData();
                TransationModel transationModel = null;
                // Only the first transaction is used, and an empty list gives the view null.
                if (transationModels.size() > 0) {
                    transationModel = transationModels.get(0);
                }

                // On this branch the state argument is always "0", and the server message is
                // passed as the third argument.
                view.respOrderDetailsSuccess(transationModel,
                        baseResponse.getRespCode(),
                        baseResponse.getRespMessage());
            }else if(NetworkAPIConstant.getSocializeApi().balanceId.equals(baseResponse.getRespId())){
                ResponseBalance responseBalance = (ResponseBalance) baseResponse;
                BalanceModel balanceModel = responseBalance.getData();
                view.respBalanceSuccess(balanceModel);
                view.closeLoading();
            } else if(NetworkAPIConstant.getSocializeApi().checkDepositFirstId.equals(baseResponse.getRespId())) {
                ResponseDepositCheckFirst responseCheckDepositFirst =
                        (ResponseDepositCheckFirst) baseResponse;
                DepositFirstModel depositFirstModel = responseCheckDepositFirst.getData();
                view.respCheckDepositFirst(depositFirstModel);
            }
        } else {
            if (NetworkAPIConstant.getSocializeApi().createOrderId.equals(baseResponse.getRespId())) {
                view.respCreateOrderFailure(baseResponse.getRespMessage());
                return;
            } else if (NetworkAPIConstant.getSocializeApi().ptmStateUrl.equals(baseResponse.getRespId())) {
                // Failed state queries are parsed the same way and reach the same callback, so the
                // view tells success from failure by the state code.
                ResponsePTMInfoState ptmInfoState = (ResponsePTMInfoState) baseResponse;
                List<TransationModel> transationModels = ptmInfoState.getData();
                TransationModel transationModel = null;
                if (transationModels.size() > 0) {
                    transationModel = transationModels.get(0);
                }
                view.respOrderDetailsSuccess(transationModel,
                        baseResponse.getRespCode(),
                        baseResponse.getRespMessage());
                view.closeLoading();
                return;
            } else if (NetworkAPIConstant.getSocializeApi().orderTimeStatusId.equals(baseResponse.getRespId())) {
                view.respOrderTimeStatusFailure(null);
                return;
            } else if(NetworkAPIConstant.getSocializeApi().balanceId.equals(baseResponse.getRespId())){
                // There is no return here, so a failed balance query also falls through to the
                // toast below.
                view.closeLoading();
            }
            // Reached for balance failures, first-deposit check failures and failures with any
            // unknown id.
            ToastUtils.getInstance().showErrorToastSimple(baseResponse.getRespMessage());

        }
    }

    @Override
    public void onErrorResponse(Exception e, Object baseRequest) {
        super.onErrorResponse(e, baseRequest);
        // Every transport error is reported through this one callback, whichever request failed.
        view.respError(e.getLocalizedMessage());
    }
}
