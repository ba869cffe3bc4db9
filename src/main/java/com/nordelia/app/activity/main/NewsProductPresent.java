/*
 * Requests the news list through the inherited data source and routes the parsed reply to a
 * NewsContract view, closing loading after each reply; the price-list request does nothing here.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.request.ReqNewsListBean;
import com.nordelia.app.entity.request.ReqProductPriceList;
import com.nordelia.app.entity.response.ResponseNewsListBean;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.LogUtil;

public class NewsProductPresent extends LbwBasePresenter implements NewsContract.Presenter {

    public Object paramObj;
    public NewsContract.View view;

    public NewsProductPresent(NewsContract.View contractView) {
        super(contractView);
        view = contractView;
    }

    @Override
    public void reqProductPriceList(ReqProductPriceList priceList) {
    }

    @Override
    public void reqNewsList(ReqNewsListBean reqNewsListBean) {
        // The reply arrives later in response(), already parsed as ResponseNewsListBean.
        dataSource.request(reqNewsListBean, ResponseNewsListBean.class);
    }

    @Override
    public void response(BaseResponse response) {
        // Only code "0" with the news-list id reaches the view; any other code gets no success or
        // failure callback, though loading is still closed below.
        if ("0".equals(response.getRespCode())) {
            String respId = response.getRespId();
            if (NetworkAPIConstant.getSocializeApi().newsListRespId.equals(respId)) {
                ResponseNewsListBean newsListBean = (ResponseNewsListBean) response;
                view.respNewsListSuccess(newsListBean);
            }
        }
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception ex, Object respObj) {
        super.onErrorResponse(ex, respObj);
        // Network errors go to respError with the exception's localized message, after the base
        // class has handled them.
        view.respError(ex.getLocalizedMessage());
        LogUtil.logDebug("net fail broken:" + ex.getMessage());
    }
}
