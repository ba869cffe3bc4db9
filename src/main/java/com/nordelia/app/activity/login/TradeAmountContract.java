/*
 * Declares a presenter that fetches trade amount tiers and withdrawal difference amounts, and a
 * view that receives each list.
 */
package com.nordelia.app.activity.login;

import com.nordelia.app.entity.model.DiffAmountListModel;
import com.nordelia.app.entity.model.TradeAmountListModel;
import com.nordelia.app.entity.request.RequestTradeAmountList;
import com.nordelia.app.http.base.LbwBaseContract;

import java.util.List;

public class TradeAmountContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter{
        //获取交易金额档位列表
        void reqTradeAmountList(RequestTradeAmountList requestTradeAmountList);

        //获取提现差额
        void reqDiffAmountList();
    }

    public interface View extends LbwBaseContract.LbwBaseView {

        /**
         * Receives the tier list from a successful response whose id matches the trade amount list
         * endpoint.
         */
        void onTradeAmountList(List<TradeAmountListModel> returnList);
        /**
         * Receives the difference list from a successful response whose id matches
         * diffAmountListUrl.
         */
        void respDiffAmountList(List<DiffAmountListModel> returnList);
    }
}
