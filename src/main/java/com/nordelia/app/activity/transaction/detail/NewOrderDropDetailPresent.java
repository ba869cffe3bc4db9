/*
 * Loads and updates a deposit drop application for TransactionOrderDropDetailContract. Both detail
 * lookups use depositDropDetailId and expect NewResponseDepositDrop, while updateDepositDropDetail
 * uses depositDropUpdateId and expects ResponseDepositDrop. response tells replies apart by these
 * ids and picks the view callback. Each reply path closes the loading indicator, and transport
 * errors reach the view through onErrorResponse.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.entity.request.RequestDepositDropDetail;
import com.nordelia.app.entity.response.NewResponseDepositDrop;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseDepositDrop;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

public class NewOrderDropDetailPresent extends LbwBasePresenter implements
        TransactionOrderDropDetailContract.Presenter {

    public TransactionOrderDropDetailContract.View view;

    public NewOrderDropDetailPresent(TransactionOrderDropDetailContract.View view) {
        super(view);
        this.view = view;
    }

    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    /**
     * 详情
     */
    @Override
    public void reqDepositDropDetail(String orderNo) {
        // Lookup by application number: only setApplyNo is filled in on this request.
        RequestDepositDropDetail mode = new RequestDepositDropDetail(NetworkAPIConstant.getSocializeApi().depositDropDetailId
                , NetworkAPIConstant.getSocializeApi().depositDropDetailId);
        mode.setApplyNo(orderNo);
        dataSource.request(mode, NewResponseDepositDrop.class);
    }

    @Override
    public void response(BaseResponse response) {
        // The id decides the cast: detail replies become NewResponseDepositDrop and update replies
        // ResponseDepositDrop, matching the classes passed to dataSource.request. A success under
        // any other id only closes loading.
        if ("0".equals(response.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().depositDropDetailId.equals(response.getRespId())) {
                NewResponseDepositDrop model = (NewResponseDepositDrop) response;
                view.respDepositDropDetail(model.getData());
            } else if (NetworkAPIConstant.getSocializeApi().depositDropUpdateId.equals(response.getRespId())) {
                ResponseDepositDrop m = (ResponseDepositDrop) response;
                view.respUpdateDepositDropDetail(m.getData());
            }
        } else {
            // A failed detail lookup sends the message to respError and closes loading before
            // returning. A failed update falls through to the toast instead.
            if (NetworkAPIConstant.getSocializeApi().depositDropDetailId.equals(response.getRespId())) {
                view.respError(response.getRespMessage());
                view.closeLoading();
                return;
            }
            if (NetworkAPIConstant.getSocializeApi().depositDropDetailId.equals(response.getRespId())) {
                view.respError(response.getRespMessage());
                view.closeLoading();
                return;
            }
            ToastUtils.getInstance().showErrorToastSimple(response.getRespMessage());
        }
        view.closeLoading();
    }

    /**
     * 更新申请状态
     */
    @Override
    public void updateDepositDropDetail(String orderNo, String status, String urgent) {
        // Sends the new status and urgent flag for the application. The reply comes back under
        // depositDropUpdateId and goes to respUpdateDepositDropDetail.
        RequestDepositDropDetail mode = new RequestDepositDropDetail(NetworkAPIConstant.getSocializeApi().depositDropUpdateId
                , NetworkAPIConstant.getSocializeApi().depositDropUpdateId);
        mode.setApplyNo(orderNo);
        mode.setStatus(status);
        mode.setUrgent(urgent);
        dataSource.request(mode, ResponseDepositDrop.class);
    }


    @Override
    public void onErrorResponse(Exception e, Object o) {
        super.onErrorResponse(e, o);
        if (view != null) {
            // Only the exception message is passed on; this path does not call closeLoading
            // itself.
            view.respError(e.getLocalizedMessage());
        }
    }

    /**
     * Looks the record up by oTag in the order number field and ignores orderNo: setApplyNo gets
     * an empty string, and updateAppVersion is called on this request only. Both overloads share
     * depositDropDetailId, so response cannot tell them apart and both replies reach
     * respDepositDropDetail.
     */
    @Override
    public void reqDepositDropDetail(String orderNo, String oTag) {
        RequestDepositDropDetail mode = new RequestDepositDropDetail(NetworkAPIConstant.getSocializeApi().depositDropDetailId
                , NetworkAPIConstant.getSocializeApi().depositDropDetailId);
        mode.setApplyNo("");
        mode.setOrderNo(oTag);
        mode.updateAppVersion();
        dataSource.request(mode, NewResponseDepositDrop.class);
    }
}
