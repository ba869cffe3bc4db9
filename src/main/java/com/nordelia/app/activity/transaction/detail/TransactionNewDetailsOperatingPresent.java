/*
 * Handles balance lookups and trade cancellation for TransactionNewOperatingContract. Requests are
 * keyed by balanceId and cancelTradeId, and response routes each reply to the view by that id.
 * Cancel failures reach respCancelTradeFail in two shapes: server rejections as a BaseFailureBean
 * tagged with CANCEL_ORDER, and exceptions as the raw exception. The view must therefore check
 * which type it got.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.RequestBalance;
import com.nordelia.app.entity.request.RequestCancelTrade;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseBalance;
import com.nordelia.app.entity.response.ResponseTradeDeposit;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

public class TransactionNewDetailsOperatingPresent extends LbwBasePresenter
        implements TransactionNewOperatingContract.Presenter {
    TransactionNewOperatingContract.View view;

    public TransactionNewDetailsOperatingPresent(TransactionNewOperatingContract.View view) {
        super(view);
        this.view = view;
    }

    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    @Override
    public void reqBalance() {
        RequestBalance mode = new RequestBalance(NetworkAPIConstant.getSocializeApi().balanceId, NetworkAPIConstant.getSocializeApi().balanceId);
        dataSource.request(mode, ResponseBalance.class);
    }

    /**
     * 取消转账
     */
    @Override
    public void reqCancelTrade(String orderNo) {
        RequestCancelTrade mode = new RequestCancelTrade(NetworkAPIConstant.getSocializeApi().cancelTradeId, NetworkAPIConstant.getSocializeApi().cancelTradeId);
        mode.setOrderNo(orderNo);
        dataSource.request(mode, ResponseTradeDeposit.class);
    }

    /**
     * 取消转账
     */
    public static final String CANCEL_ORDER = "0000";


    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().cancelTradeId.equals(response.getRespId())) {
                ResponseTradeDeposit model = (ResponseTradeDeposit) response;
                TransationModel data = model.getData();
                view.respCancelTrade(data);
            } else if (NetworkAPIConstant.getSocializeApi().balanceId.equals(response.getRespId())) {
                ResponseBalance model = (ResponseBalance) response;
                BalanceModel data = model.getData();
                view.respBalance(data);
            }
        } else {
            // A cancel failure closes loading and returns early, so no toast is shown. A balance
            // failure calls respBalanceError and still shows the toast below.
            if (NetworkAPIConstant.getSocializeApi().cancelTradeId.equals(response.getRespId())) {
                BaseFailureBean base = new BaseFailureBean();
                base.setMessage(response.getRespMessage());
                base.setCodeType(CANCEL_ORDER);
                view.respCancelTradeFail(base);
                view.closeLoading();
                return;
            }
            if (NetworkAPIConstant.getSocializeApi().balanceId.equals(response.getRespId())) {
                view.respBalanceError();
            }
            ToastUtils.getInstance().showErrorToastSimple(response.getRespMessage());
        }
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception e, Object o) {
        super.onErrorResponse(e, o);
        // Matches the second argument against cancelTradeId. On a match the view gets the
        // exception object and loading is closed; other exceptions go to respError.
        if (NetworkAPIConstant.getSocializeApi().cancelTradeId.equals(o)) {
            view.respCancelTradeFail(e);
            view.closeLoading();

            return;
        }
        if (view != null) {
            view.respError();
        }
    }
}
