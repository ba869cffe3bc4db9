/*
 * Presenter for a single product's detail. reqProductDetail sends one request carrying the use
 * type, symbol and product id, and response routes the reply back to the view. Success and general
 * failure are accepted for both the detail and the common product request ids, while response code
 * "41" has its own view callback. The loading indicator is closed exactly once on every path.
 */
package com.nordelia.app.activity.main.tab.deal;

import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.entity.request.RequestProductDetail;
import com.nordelia.app.entity.response.ResponseProductDetail;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class ProductPresent extends LbwBasePresenter implements ProductContract.Presenter {

    public ProductContract.View view;
    public Object paramObj;

    public ProductPresent(ProductContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void reqProductDetail(String useType,String symbol,String productId) {
        RequestProductDetail param = new RequestProductDetail(NetworkAPIConstant.getSocializeApi().productDetailRequestId, NetworkAPIConstant.getSocializeApi().productDetailRequestId);
        param.setUseType(useType);
        param.setSymbol(symbol);
        param.setProductId(productId);
        // As in the list presenter, useType doubles as the request type.
        param.setReqType(useType);

        dataSource.sendRequest(param, ResponseProductDetail.class);

    }

    @Override
    public void response(BaseResponse response) {
        String respCode = response.getRespCode();
        if ("0".equals(respCode)) {
            ProductModel productDetailModel;
            // The cast to ResponseProductDetail relies on replies with either of these ids having
            // been parsed into that class.
            if (NetworkAPIConstant.getSocializeApi().productCommonRequestId.equals(response.getRespId())
                    ||NetworkAPIConstant.getSocializeApi().productDetailRequestId.equals(response.getRespId())) {
                productDetailModel = ((ResponseProductDetail) response).getData();
                view.respProductDetail(productDetailModel);
            }
        } else if ("41".equals(respCode)) {
            view.respProductClosed();
            // The early return skips the closeLoading call at the end, so calling it here keeps it
            // at one call per response.
            view.closeLoading();
            return;
        } else {
            if (NetworkAPIConstant.getSocializeApi().productCommonRequestId.equals(response.getRespId())
            ||NetworkAPIConstant.getSocializeApi().productDetailRequestId.equals(response.getRespId())) {
                view.respProductDetailFail(response.getRespMessage());
            }
        }
        view.closeLoading();
    }
}
