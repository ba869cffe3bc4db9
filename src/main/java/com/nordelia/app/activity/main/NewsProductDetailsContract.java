/*
 * Pairs a view and presenter for the news detail screen: the presenter requests a detail by news
 * id, country and app id, and the view receives a success object, a failure description or an
 * error.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.http.base.LbwBaseContract;

/**
 * 资讯合约类
 */
public class NewsProductDetailsContract {

    public interface View extends LbwBaseContract.LbwBaseView {
        void respProductDetailSuccess(Object respObj);

        void respProductDetailFail(String respDesc);

        void respError(String respDesc);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        //获取资讯详情
        void reqProductDetail(String newsId, String country, String appId);
    }
}
