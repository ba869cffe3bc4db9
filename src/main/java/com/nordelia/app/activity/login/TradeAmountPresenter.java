/*
 * Fetches trade amount tiers and withdrawal difference amounts and passes each list to a
 * TradeAmountContract.View. Both requests go through the shared data source. response tells the
 * replies apart by comparing getRespId with the two endpoint URLs from NetworkAPIConstant.
 */
package com.nordelia.app.activity.login;

import com.nordelia.app.entity.request.RequestTradeAmountList;
import com.nordelia.app.entity.response.RespDiffAmountList;
import com.nordelia.app.entity.response.TradeAmountLisResp;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class TradeAmountPresenter extends LbwBasePresenter implements TradeAmountContract.Presenter {

    private TradeAmountContract.View view;

    public TradeAmountPresenter(TradeAmountContract.View view) {
        super(view);
        this.view = view;
    }

   @Override
    public void reqTradeAmountList(RequestTradeAmountList requestTradeAmountList) {
        // The caller builds this request, and its reply reaches onTradeAmountList only if its id
        // equals tradeAmountListUrl.
        dataSource.sendRequest(requestTradeAmountList, TradeAmountLisResp.class);
    }

    @Override
    public void reqDiffAmountList() {
        // The endpoint URL fills both constructor arguments, and response matches the reply
        // against diffAmountListUrl.
        BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getSocializeApi().diffAmountListUrl, NetworkAPIConstant.getSocializeApi().diffAmountListUrl);
        dataSource.sendRequest(baseRequest, RespDiffAmountList.class);
    }

    @Override
    public void response(BaseResponse response) {
        // Replies with any code other than "0" produce no view callback here.
        if ("0".equals(response.getRespCode()) ) {
            if (NetworkAPIConstant.getSocializeApi().tradeAmountListUrl.equals(response.getRespId())) {
                if (view != null) {
                    view.onTradeAmountList(((TradeAmountLisResp) response).getData());
                }
            }
            if (NetworkAPIConstant.getSocializeApi().diffAmountListUrl.equals(response.getRespId())) {
                if (view != null) {
                    view.respDiffAmountList(((RespDiffAmountList) response).getData());
                }
            }
        }
    }
}
