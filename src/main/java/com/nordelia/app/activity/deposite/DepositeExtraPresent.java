/*
 * Sends the five deposit-extra requests through the inherited dataSource and routes each reply in
 * response() by respId. With code "0" it casts the reply to its response class and passes
 * getData() to the matching view callback. On failure, the first-deposit check is silent, the
 * account and pay channel get their own error callbacks, and anything else goes to respFail.
 * closeLoading runs only for replies that reach the end of response().
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.entity.model.DepositAccount;
import com.nordelia.app.entity.model.DepositFirstModel;
import com.nordelia.app.entity.model.DepositPayChannel;
import com.nordelia.app.entity.model.DepositPayTypeModel;
import com.nordelia.app.entity.model.DepositTips;
import com.nordelia.app.entity.request.RequestDepositCheckFirst;
import com.nordelia.app.entity.request.RequestDepositPayType;
import com.nordelia.app.entity.request.RequestFundTradeDeposit;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseDepositAccount;
import com.nordelia.app.entity.response.ResponseDepositCheckFirst;
import com.nordelia.app.entity.response.ResponseDepositPayType;
import com.nordelia.app.entity.response.ResponseDepositTips;
import com.nordelia.app.entity.response.ResponsePayChannel;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

import java.util.List;

public class DepositeExtraPresent extends LbwBasePresenter implements DepositeExtraContract.Presenter {
    public DepositeExtraContract.View view;

    public DepositeExtraPresent(DepositeExtraContract.View view) {
        super(view);
        this.view = view;
    }

    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    // 判断是否满足充值首单优惠活动
    @Override
    public void reqCheckDepositFirst(String orderNo) {
        // The API path is passed for both constructor arguments; response() identifies the reply
        // by comparing getRespId() with this same path.
        RequestDepositCheckFirst request = new RequestDepositCheckFirst(NetworkAPIConstant.getSocializeApi().checkDepositFirstApi, NetworkAPIConstant.getSocializeApi().checkDepositFirstApi);
        request.setOrderNo(orderNo);
        dataSource.sendRequest(request, ResponseDepositCheckFirst.class);
    }
    @Override
    public void reqDepositAccount() {
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().depositAccountApi, NetworkAPIConstant.getSocializeApi().depositAccountApi);
        dataSource.sendRequest(request, ResponseDepositAccount.class);
    }

    @Override
    public void reqDepositTips() {
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().depositTipsApi, NetworkAPIConstant.getSocializeApi().depositTipsApi);
        dataSource.sendRequest(request, ResponseDepositTips.class);
    }

    @Override
    public void reqPayChannel(String channelCode) {
        RequestFundTradeDeposit request = new RequestFundTradeDeposit(NetworkAPIConstant.getSocializeApi().payChannelApi, NetworkAPIConstant.getSocializeApi().payChannelApi);
        request.setChannelCode(channelCode);
        // The pay version is fixed at "5" for every channel query.
        request.setPayVersion("5");
        dataSource.sendRequest(request, ResponsePayChannel.class);
    }

    @Override
    public void reqPayTypeList() {
        RequestDepositPayType request = new RequestDepositPayType(NetworkAPIConstant.getSocializeApi().payTypeListApi, NetworkAPIConstant.getSocializeApi().payTypeListApi);
        dataSource.sendRequest(request, ResponseDepositPayType.class);
    }

    @Override
    public void response(BaseResponse response) {
        // Respcode "0" is the only success value; any other code, including null, takes the
        // failure branch.
        if ("0".equals(response.getRespCode())) {
            // The pay type and first-deposit branches do not return, so they fall through to
            // closeLoading. The channel, account and tips branches return early and leave the
            // loading state to the view.
            if (NetworkAPIConstant.getSocializeApi().payTypeListApi.equals(response.getRespId())) {
                List<DepositPayTypeModel> data = ((ResponseDepositPayType) response).getData();
                view.respPayTypeList(data);
            } else if (NetworkAPIConstant.getSocializeApi().checkDepositFirstApi.equals(response.getRespId())) {
                DepositFirstModel data = ((ResponseDepositCheckFirst) response).getData();
                view.respCheckDepositFirst(data);
            } else if (NetworkAPIConstant.getSocializeApi().payChannelApi.equals(response.getRespId())) {
                DepositPayChannel data = ((ResponsePayChannel) response).getData();
                view.respPayChannel(data);
                return;
            } else if (NetworkAPIConstant.getSocializeApi().depositAccountApi.equals(response.getRespId())) {
                DepositAccount data = ((ResponseDepositAccount) response).getData();
                view.respDepositAccount(data);
                return;
            } else if (NetworkAPIConstant.getSocializeApi().depositTipsApi.equals(response.getRespId())) {
                DepositTips data = ((ResponseDepositTips) response).getData();
                view.respDepositTips(data);
                return;
            }
        }else {
            // A failed first-deposit check is dropped with no error callback and no closeLoading.
            if (NetworkAPIConstant.getSocializeApi().checkDepositFirstApi.equals(response.getRespId())) {
                return;
            }if (NetworkAPIConstant.getSocializeApi().depositAccountApi.equals(response.getRespId())) {
                view.respDepositAccountError();
                return;
            }
            if (NetworkAPIConstant.getSocializeApi().payChannelApi.equals(response.getRespId())) {
                view.respPayChannelError(response.getRespMessage());
                return;
            }
            // Failures of pay type and tips requests end here, followed by closeLoading below.
            view.respFail(response.getRespMessage());
        }
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception e, Object respId) {
        super.onErrorResponse(e, respId);
        view.respFail(e.getLocalizedMessage());
    }
}
