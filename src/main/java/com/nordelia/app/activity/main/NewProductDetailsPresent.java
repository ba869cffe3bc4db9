/*
 * Requests the details of one product and forwards the resulting ProductModel, or a failure
 * message, to the view. reqProductDetail builds a request keyed by productDetailId. response()
 * acts only on replies that carry that id, but closes loading for every reply. Transport errors go
 * to respError and are written to the debug log.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.entity.request.RequestProductDetail;
import com.nordelia.app.entity.response.ResponseProductDetail;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.LogUtil;

public class NewProductDetailsPresent extends LbwBasePresenter implements
        NewsProductDetailsContract.Presenter {

    public NewsProductDetailsContract.View view;
    public Object paramObj;

    public NewProductDetailsPresent(NewsProductDetailsContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void reqProductDetail(String useType, String symbol, String productId) {
        // productDetailId is passed as both constructor arguments, and the reply is matched on it
        // in response().
        RequestProductDetail informationDetail = new RequestProductDetail(NetworkAPIConstant.getSocializeApi().productDetailId, NetworkAPIConstant.getSocializeApi().productDetailId);
        informationDetail.setUseType(useType);
        informationDetail.setSymbol(symbol);
        informationDetail.setProductId(productId);
        // useType is set twice: once as the use type and once as the request type.
        informationDetail.setReqType(useType);
        dataSource.sendRequest(informationDetail, ResponseProductDetail.class);
    }

    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().productDetailId.equals(response.getRespId())) {
                ResponseProductDetail responseProductDetail = (ResponseProductDetail) response;
                ProductModel model = responseProductDetail.getData();
                view.respProductDetailSuccess(model);
            }
        } else {
            new StringBuilder().append("uncomplete count: error").append(response.getRespMessage());
            if (NetworkAPIConstant.getSocializeApi().productDetailId.equals(response.getRespId())) {
                view.respProductDetailFail(response.getRespMessage());
            }
        }
        // Runs for every reply, whatever its id or code.
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception error, Object respId) {
        super.onErrorResponse(error, respId);
        view.respError(error.getLocalizedMessage());
        // The log gets getMessage, while the view got getLocalizedMessage.
        LogUtil.logDebug("net fail broken:" + error.getMessage());
    }
}
