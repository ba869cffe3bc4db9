/*
 * Adds the product-list request to the history presenter and handles that reply itself before
 * handing every reply to the parent's dispatch.
 */
package com.nordelia.app.activity.main.tab.history;

import com.nordelia.app.entity.request.RequestProductListCP;
import com.nordelia.app.entity.response.RespProductCPList;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class HistoryMorePresent extends HistoryPresent implements HistoryMoreContract.Presenter {
    /**
     * Holds the same object as the parent's view field, typed narrowly enough to reach
     * resProductList.
     */
    public HistoryMoreContract.View view;

    public HistoryMorePresent(HistoryMoreContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void reqProductList(String symbols) {
        RequestProductListCP request = new RequestProductListCP(NetworkAPIConstant.getSocializeApi().productListId, NetworkAPIConstant.getSocializeApi().productListId);
        request.setSymbols(symbols);
        dataSource.request(request, RespProductCPList.class);
    }


    @Override
    public void response(BaseResponse baseResponse) {
        // On success the product-list data is delivered here, and the reply still falls through to
        // the parent, which ends with closeLoading.
        if ("0".equals(baseResponse.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().productListId.equals(baseResponse.getRespId())) {
                RespProductCPList respProductCPList = (RespProductCPList) baseResponse;
                view.resProductList(respProductCPList.getData());
            }
        } else {
            // A failed product-list reply returns early, so it gets neither the parent's error
            // toast nor closeLoading.
            if (NetworkAPIConstant.getSocializeApi().productListId.equals(baseResponse.getRespId()))
                return;
        }
        super.response(baseResponse);
    }

    @Override
    public void onErrorResponse(Exception error, Object tag) {
        super.onErrorResponse(error, tag);
    }
}
