/*
 * Builds a deposit-drop creation request from form values, sends it through the inherited
 * dataSource, and routes the reply to the bound view. The reply is recognised by comparing
 * getRespId() with createDepositDropApi, the same value the request is built with. Every path
 * through response() closes the view's loading indicator.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.entity.request.RequestDepositDrop;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseDepositDrop;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

public class TransactionOrderDropPresent extends LbwBasePresenter implements TransactionOrderDropContract.Presenter {

    public TransactionOrderDropContract.View view;

    public TransactionOrderDropPresent(TransactionOrderDropContract.View v) {
        super(v);
        this.view = v;
    }

    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    /**
     * Maps positional arguments onto request fields: data becomes the order number, timeLong the
     * payment time, eml and sMobile the contact details, and base64 the payment picture; all
     * values pass through unchecked, so callers must supply them in this order.
     */
    @Override
    public void createDepositDrop(String data, long timeLong, String eml, String sMobile, String remark, String base64, String applyNo) {
        RequestDepositDrop mRequestDepositDrop = new RequestDepositDrop(NetworkAPIConstant.getSocializeApi().createDepositDropApi,NetworkAPIConstant.getSocializeApi().createDepositDropApi);
        mRequestDepositDrop.setOrderNo(data);
        mRequestDepositDrop.setPaymentTime(timeLong);
        mRequestDepositDrop.setContactEmail(eml);
        mRequestDepositDrop.setContactMobile(sMobile);
        mRequestDepositDrop.setRemark(remark);
        mRequestDepositDrop.setPayPic(base64);
        mRequestDepositDrop.setApplyNo(applyNo);
        dataSource.sendRequest(mRequestDepositDrop, ResponseDepositDrop.class);
    }

    @Override
    public void response(BaseResponse baseResponse) {
        if ("0".equals(baseResponse.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().createDepositDropApi.equals(baseResponse.getRespId())) {
                // 获取充值信息
                ResponseDepositDrop mResponse =(ResponseDepositDrop)baseResponse;
                // Success for the create API hands the ResponseDepositDrop data to
                // respDepositDrop; a successful reply with any other respId only closes loading.
                this.view.respDepositDrop(mResponse.getData());
            }
        } else {
            // A failure for the create API goes to respError and returns after closing loading;
            // any other failed respId shows a generic error toast before loading is closed.
            if (NetworkAPIConstant.getSocializeApi().createDepositDropApi.equals(baseResponse.getRespId())) {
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
        // Network exceptions report their localized message through respError, skipped when view
        // is null.
        super.onErrorResponse(exception, tag);
        if (view != null) {
            view.respError(exception.getLocalizedMessage());
        }
    }
}
