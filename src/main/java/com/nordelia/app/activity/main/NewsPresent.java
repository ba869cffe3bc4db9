/*
 * Sends news list and product price list requests and routes the replies to the view by id.
 * Success passes the whole cast response object, and failure passes an empty string. Transport
 * errors go to respError and to the debug log.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.request.ReqNewsListBean;
import com.nordelia.app.entity.request.ReqProductPriceList;
import com.nordelia.app.entity.response.ResponseNewsListBean;
import com.nordelia.app.entity.response.ResponseProductPriceBean;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.LogUtil;

public class NewsPresent extends LbwBasePresenter implements NewsContract.Presenter {

    public NewsContract.View view;
    public Object paramObj;

    public NewsPresent(NewsContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void reqNewsList(ReqNewsListBean newsListBean) {
        dataSource.sendRequest(newsListBean, ResponseNewsListBean.class);
    }

    @Override
    public void reqProductPriceList(ReqProductPriceList productPriceList) {
        dataSource.sendRequest(productPriceList, ResponseProductPriceBean.class);
    }

    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().newsListId.equals(response.getRespId())) {
                // The cast relies on newsListId replies having been requested with
                // ResponseNewsListBean, as reqNewsList does.
                ResponseNewsListBean newsListBean = (ResponseNewsListBean) response;
                view.respNewsListSuccess(newsListBean);
            }
            if (NetworkAPIConstant.getSocializeApi().productPriceListId.equals(response.getRespId())) {
                ResponseProductPriceBean productPriceList = (ResponseProductPriceBean) response;
                view.reqProductPriceListSuccess(productPriceList);
            }
        } else {
            if (NetworkAPIConstant.getSocializeApi().newsListId.equals(response.getRespId())) {
                // The server message is dropped here: only an empty string reaches the view.
                view.respNewsListFail("");
            } else if (NetworkAPIConstant.getSocializeApi().productPriceListId.equals(response.getRespId())){
                view.reqProductPriceListFail("");
            }
            new StringBuilder().append("uncomplete count: error").append(response.getRespMessage());
        }
        // Called for every reply, including ids that match neither branch.
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception error, Object respId) {
        super.onErrorResponse(error, respId);
        // Every transport error goes to respError, whichever request it belongs to.
        view.respError(error.getLocalizedMessage());
        LogUtil.logDebug("net fail broken:" + error.getMessage());
    }
}
