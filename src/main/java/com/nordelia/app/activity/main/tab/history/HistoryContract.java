/*
 * Pairs each presenter request for the history tab with the view callback that receives its
 * result: real and simulated trade history, a news list, and real and simulated result timelines.
 * Payloads arrive as Object, so views must cast them.
 */
package com.nordelia.app.activity.main.tab.history;

import com.nordelia.app.entity.request.RequestTradeList;
import com.nordelia.app.http.base.LbwBaseContract;

public class HistoryContract {
    public interface View extends LbwBaseContract.LbwBaseView {
        void respRealHistory(Object data, String modelId);

        void respSimulationHistory(Object data, String modelId);

        void respNewsList(Object data);

        void respResultTimeLine(Object data);

        void respSimulationResultTimeLine(Object data);

        void respError();
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void reqNewsList(int pageNum);

        void reqRealHistory(RequestTradeList request);

        void reqSimulationHistory(RequestTradeList request);

        void getResultTimeLine(String positionId);

        void getSimulationResultTimeLine(String positionId);
    }

}
