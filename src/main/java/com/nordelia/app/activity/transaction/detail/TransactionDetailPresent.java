/*
 * Implements TransactionDetailContract with three requests, each keyed by its own api id and
 * response class: support list, support choice and trade cancel. response sends each successful
 * reply, chosen by id, to the matching view callback. Failures become a toast, except a cancel
 * rejected with code "-2", which goes to respCancelTradeFail. Exceptions end in respError without
 * a message.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.RequestCancelTrade;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseServerChoose;
import com.nordelia.app.entity.response.ResponseServers;
import com.nordelia.app.entity.response.ResponseTradeDeposit;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

public class TransactionDetailPresent extends LbwBasePresenter implements TransactionDetailContract.Presenter {

    public TransactionDetailContract.View view;

    public TransactionDetailPresent(TransactionDetailContract.View view) {
        super(view);
        this.view = view;
    }

    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    /**
     * 取消转账
     */
    @Override
    public void reqCancelTrade(String orderNo) {
        // The request carries only the order number; the reply arrives under cancelTradeId as a
        // ResponseTradeDeposit.
        RequestCancelTrade mode = new RequestCancelTrade(NetworkAPIConstant.getSocializeApi().cancelTradeId, NetworkAPIConstant.getSocializeApi().cancelTradeId);
        mode.setOrderNo(orderNo);
        dataSource.request(mode, ResponseTradeDeposit.class);
    }

    @Override
    public void reqSupportChoose() {
        BaseRequest mode = new BaseRequest(NetworkAPIConstant.getSocializeApi().supportChooseId, NetworkAPIConstant.getSocializeApi().supportChooseId);
        dataSource.request(mode, ResponseServerChoose.class);
    }

    @Override
    public void reqSupportList() {
        BaseRequest mode = new BaseRequest(NetworkAPIConstant.getSocializeApi().supportListId, NetworkAPIConstant.getSocializeApi().supportListId);
        dataSource.request(mode, ResponseServers.class);
    }

    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().supportListId.equals(response.getRespId())) {
                ResponseServers model = (ResponseServers) response;
                // Unlike the other two branches, the list callback gets the whole ResponseServers
                // object rather than getData().
                view.respSupportList(model);
            } else if (NetworkAPIConstant.getSocializeApi().supportChooseId.equals(response.getRespId())) {
                ResponseServerChoose model = (ResponseServerChoose) response;
                view.respSupportChoose(model.getData());
            } else if (NetworkAPIConstant.getSocializeApi().cancelTradeId.equals(response.getRespId())) {
                ResponseTradeDeposit model = (ResponseTradeDeposit) response;
                TransationModel data = model.getData();
                view.respCancelTrade(data);
            }
        } else {
            if (NetworkAPIConstant.getSocializeApi().cancelTradeId.equals(response.getRespId())) {
                // Only cancelTradeId together with code "-2" reaches respCancelTradeFail. A cancel
                // failure with another code, for example "-1", falls through to the toast like any
                // other failure.
                if ("-2".equals(response.getRespCode())) {
                    view.respCancelTradeFail(response.getRespMessage());
                    view.closeLoading();
                    return;
                }
            }
            ToastUtils.getInstance().showErrorToastSimple(response.getRespMessage());
        }
        // Every path but the "-2" return closes loading here; that branch closes loading itself
        // before returning.
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception e, Object o) {
        super.onErrorResponse(e, o);
        if (view != null) {
            view.respError();
        }
    }
}
