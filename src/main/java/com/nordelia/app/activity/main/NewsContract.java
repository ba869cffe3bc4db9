/*
 * Declares the news screen's callbacks and requests: a news list and a product price list, each
 * with a success callback and a failure callback, plus respError for transport errors.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.request.ReqNewsListBean;
import com.nordelia.app.entity.request.ReqProductPriceList;
import com.nordelia.app.http.base.LbwBaseContract;

public class NewsContract {

    /**
     * NewsPresent passes the whole cast response object to both success callbacks and an empty
     * string to both failure callbacks.
     */
    public interface View extends LbwBaseContract.LbwBaseView {
        /**
         * 成功 新闻列表
         *
         * @param response
         */
        void respNewsListSuccess(Object response);

        /**
         * 失败 新闻列表
         *
         * @param message
         */
        void respNewsListFail(String message);

        /**
         * 成功 产品价格列表
         *
         * @param response
         */
        void reqProductPriceListSuccess(Object response);


        /**
         * 失败 产品价格列表
         *
         * @param message
         */
        void reqProductPriceListFail(String message);

        /**
         * 错误
         *
         * @param message
         */
        void respError(String message);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        /**
         * The bean is sent unchanged, so it must already carry the id and URL that NewsPresent
         * matches against.
         */
        void reqNewsList(ReqNewsListBean newRequestBean);

        void reqProductPriceList(ReqProductPriceList newRequestBean);
    }

}
