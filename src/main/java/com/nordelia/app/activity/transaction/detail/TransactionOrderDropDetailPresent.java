/*
 * Sends deposit-drop detail lookups and updates through the inherited dataSource and routes the
 * replies back to the bound view. Each request is built with one API value from
 * NetworkAPIConstant.getSocializeApi(), and response() tells replies apart by comparing
 * getRespId() with those same values, so the builders and the dispatcher must keep using the same
 * constants. On success the ResponseDepositDrop data goes to the matching view callback. Every
 * path through response() ends with the view's loading indicator closed.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.entity.request.RequestDepositDropDetail;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseDepositDrop;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

public class TransactionOrderDropDetailPresent extends LbwBasePresenter implements TransactionOrderDropDetailContract.Presenter {

    /**
     * Typed reference to the view, needed to call contract callbacks such as
     * respDepositDropDetail; set once in the constructor.
     */
    public TransactionOrderDropDetailContract.View view;

    public TransactionOrderDropDetailPresent(TransactionOrderDropDetailContract.View v) {
        super(v);
        this.view = v;
    }

    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    @Override
    public void reqDepositDropDetail(String applyNo) {
        // The same API value is given for both constructor arguments; response() matches the
        // reply's respId against this value to route the result to respDepositDropDetail.
        RequestDepositDropDetail mRequestDepositDropDetail = new RequestDepositDropDetail(NetworkAPIConstant.getSocializeApi().depositDropDetailApi,NetworkAPIConstant.getSocializeApi().depositDropDetailApi);
        mRequestDepositDropDetail.setApplyNo(applyNo);
        dataSource.sendRequest(mRequestDepositDropDetail, ResponseDepositDrop.class);
    }

    @Override
    public void reqDepositDropDetail(String applyNo, String status) {

    }

    @Override
    public void updateDepositDropDetail(String applyNo, String status, String urgent) {
        // Built with the update API value so response() routes the reply to
        // respUpdateDepositDropDetail; status and urgent are sent as given, without checks.
        RequestDepositDropDetail mRequestDepositDropDetail = new RequestDepositDropDetail(NetworkAPIConstant.getSocializeApi().updateDepositDropApi,NetworkAPIConstant.getSocializeApi().updateDepositDropApi);
        mRequestDepositDropDetail.setApplyNo(applyNo);
        mRequestDepositDropDetail.setStatus(status);
        mRequestDepositDropDetail.setUrgent(urgent);
        dataSource.sendRequest(mRequestDepositDropDetail, ResponseDepositDrop.class);
    }

    @Override
    public void response(BaseResponse baseResponse) {
        // Only a respCode of exactly "0" counts as success; any other code, including null, takes
        // the error branch.
        if ("0".equals(baseResponse.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().depositDropDetailApi.equals(baseResponse.getRespId())) {
                // 获取充值信息
                ResponseDepositDrop mResponse =(ResponseDepositDrop)baseResponse;
                this.view.respDepositDropDetail(mResponse.getData());
            }else if (NetworkAPIConstant.getSocializeApi().updateDepositDropApi.equals(baseResponse.getRespId())) {
                // 获取充值信息
                ResponseDepositDrop mResponse =(ResponseDepositDrop)baseResponse;
                this.view.respUpdateDepositDropDetail(mResponse.getData());
            }
        } else {
            // Failures from the two known APIs go to the view's respError and return right after
            // closing loading; a failure with any other respId falls through to a generic error
            // toast instead.
            if (NetworkAPIConstant.getSocializeApi().depositDropDetailApi.equals(baseResponse.getRespId())) {
                view.respError(baseResponse.getRespMessage());
                view.closeLoading();
                return;
            }else if (NetworkAPIConstant.getSocializeApi().updateDepositDropApi.equals(baseResponse.getRespId())) {
                view.respError(baseResponse.getRespMessage());
                view.closeLoading();
                return;
            }
            ToastUtils.getInstance().showErrorToastSimple(baseResponse.getRespMessage());
        }
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception exception, Object tag) {
        // A transport failure reports the exception's localized message through respError
        // whichever request failed; the call is skipped when view is null.
        super.onErrorResponse(exception, tag);
        if (view != null) {
            view.respError(exception.getLocalizedMessage());
        }
    }
}
