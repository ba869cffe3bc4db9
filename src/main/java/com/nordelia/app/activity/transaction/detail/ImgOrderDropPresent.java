/*
 * Sends one request for order images and routes the reply to the view. reqDropImgOrder builds a
 * request keyed by dropImgOrderId, and response checks getRespId against that same id before
 * casting the reply to ResponseDepositDropImg and passing its data on. Network exceptions reach
 * the view through onErrorResponse as respError with the exception message.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.entity.model.RequestDepositDropImg;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseDepositDropImg;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

public class ImgOrderDropPresent extends LbwBasePresenter implements ImgOrderDropContract.Presenter {

    public ImgOrderDropContract.View view;

    public ImgOrderDropPresent(ImgOrderDropContract.View view) {
        super(view);
        this.view = view;
    }

    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    /**
     * 请求订单图片
     */
    @Override
    public void reqDropImgOrder() {
        // response recognises the reply only by comparing getRespId with dropImgOrderId, so this
        // request must be built with that id.
        RequestDepositDropImg mode = new RequestDepositDropImg(NetworkAPIConstant.getSocializeApi().dropImgOrderId
                , NetworkAPIConstant.getSocializeApi().dropImgOrderId);
        dataSource.request(mode, ResponseDepositDropImg.class);
    }



    @Override
    public void response(BaseResponse response) {
        // Code "0" means success and anything else is failure. A failure for the image id gives
        // the view the message and closes loading before returning, while failures for other ids
        // only show a toast. On every path closeLoading runs once.
        if ("0".equals(response.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().dropImgOrderId.equals(response.getRespId())) {
                ResponseDepositDropImg model = (ResponseDepositDropImg) response;
                view.respDropOrderImg(model.getData());
            }
        } else {
            if (NetworkAPIConstant.getSocializeApi().dropImgOrderId.equals(response.getRespId())) {
                view.respError(response.getRespMessage());
                view.closeLoading();
                return;
            }
            ToastUtils.getInstance().showErrorToastSimple(response.getRespMessage());
        }
        view.closeLoading();
    }


    @Override
    public void onErrorResponse(Exception e, Object o) {
        super.onErrorResponse(e, o);
        // Unlike response, this path does not call closeLoading itself.
        if (view != null) {
            view.respError(e.getLocalizedMessage());
        }
    }
}
