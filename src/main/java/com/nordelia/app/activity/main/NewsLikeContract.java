/*
 * Declares the like action for news items: one request, reqNewsLike, and success, failure and
 * error callbacks. NewsLikePresent calls the success callback with an empty string rather than
 * data from the reply.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.request.ReqLikeBean;
import com.nordelia.app.http.base.LbwBaseContract;

public class NewsLikeContract {

    public interface View extends LbwBaseContract.LbwBaseView {
        /**
         * 成功 喜欢
         *
         * @param response
         */
        void respNewsLikeSuccess(Object response);

        /**
         * 失败 喜欢
         *
         * @param message
         */
        void respNewsLikeFail(String message);

        /**
         * 错误
         *
         * @param message
         */
        void respError(String message);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        void reqNewsLike(ReqLikeBean newRequestBean);
    }

}
