/*
 * Sends history-tab requests through dataSource and routes each reply, by its id, to the matching
 * view callback. A response code of "0" means success, and other codes show a toast. Transport
 * errors reach onErrorResponse, which calls respError. The timeline request and its reply are both
 * reported to BaseBuried under one event name, and response ends by closing the view's loading
 * state.
 */
package com.nordelia.app.activity.main.tab.history;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.request.RequestNewsList;
import com.nordelia.app.entity.request.RequestTradeList;
import com.nordelia.app.entity.request.RequestTradeResultTime;
import com.nordelia.app.entity.response.RespCurrentTimeLine;
import com.nordelia.app.entity.response.ResponseNewsList;
import com.nordelia.app.entity.response.ResponseTradeList;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

import java.util.List;

public class HistoryPresent extends LbwBasePresenter implements HistoryContract.Presenter {
    public HistoryContract.View view;

    public HistoryPresent(HistoryContract.View view) {
        super(view);
        this.view = view;
    }

    /**
     * Cancels by reply class, and both history request methods use ResponseTradeList, so the call
     * is not tied to just one of them.
     */
    public void cancelExistRequest() {
        dataSource.cancelRequest(ResponseTradeList.class);
    }

    @Override
    public void getResultTimeLine(String positionId) {
        // Both constructor arguments get the timeline id, and response later matches the reply
        // against it.
        RequestTradeResultTime request = new RequestTradeResultTime(NetworkAPIConstant.getSocializeApi().resultTimeLineId, NetworkAPIConstant.getSocializeApi().resultTimeLineId);
        request.setPositionId(positionId);
        dataSource.request(request, RespCurrentTimeLine.class);
        // Logs the outgoing position id, and the reply branch in response logs under the same
        // event name.
        BaseBuried.getInstance().uploadBuried("requestResultTime", "HistoryPresent",
                BaseBuried.buiriedRequest, "positionId:" + positionId);
    }

    @Override
    public void getSimulationResultTimeLine(String positionId) {
        // Simulation twin of getResultTimeLine, whose reply reaches respSimulationResultTimeLine.
        RequestTradeResultTime request = new RequestTradeResultTime(NetworkAPIConstant.getSocializeApi().simulationResultTimeLineId, NetworkAPIConstant.getSocializeApi().simulationResultTimeLineId);
        request.setPositionId(positionId);
        dataSource.request(request, RespCurrentTimeLine.class);
        BaseBuried.getInstance().uploadBuried("requestSimulationResultTime", "HistoryPresent",
                BaseBuried.buiriedRequest, "positionId:" + positionId);
    }

    @Override
    public void reqNewsList(int pageNum) {
        RequestNewsList request = new RequestNewsList(NetworkAPIConstant.getSocializeApi().newsListId, NetworkAPIConstant.getSocializeApi().newsListId);
        request.setPageNum(pageNum);
        // Page size is fixed at 30 whatever pageNum is, so callers choose only the page:
        // reqNewsList(2) asks for page 2 of 30-item pages.
        request.setPageSize(30);
        dataSource.request(request, ResponseNewsList.class);
    }

    @Override
    public void reqRealHistory(RequestTradeList request) {
        // The request is sent as the caller built it, so its id decides the branch in response:
        // realHistoryId routes to respRealHistory and simulationHistoryId to
        // respSimulationHistory.
        dataSource.request(request, ResponseTradeList.class);
    }

    @Override
    public void reqSimulationHistory(RequestTradeList request) {
        // Identical to reqRealHistory; only the id the caller set on the request tells the two
        // apart.
        dataSource.request(request, ResponseTradeList.class);
    }

    @Override
    public void response(BaseResponse baseResponse) {
        // A successful reply whose id matches none of these constants gets only closeLoading.
        if ("0".equals(baseResponse.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().realHistoryId.equals(baseResponse.getRespId())) {
                ResponseTradeList responseTradeList = (ResponseTradeList) baseResponse;
                // The whole reply, not only its data, goes to the view together with its model id.
                view.respRealHistory(responseTradeList, baseResponse.getModleId());
            } else if (NetworkAPIConstant.getSocializeApi().newsListId.equals(baseResponse.getRespId())) {
                ResponseNewsList responseNewsList = (ResponseNewsList) baseResponse;
                view.respNewsList(responseNewsList);
            } else if (NetworkAPIConstant.getSocializeApi().simulationHistoryId.equals(baseResponse.getRespId())) {
                ResponseTradeList responseTradeList = (ResponseTradeList) baseResponse;
                view.respSimulationHistory(responseTradeList, baseResponse.getModleId());
            } else if (NetworkAPIConstant.getSocializeApi().resultTimeLineId.equals(baseResponse.getRespId())) {
                RespCurrentTimeLine responseTime = (RespCurrentTimeLine) baseResponse;
                CurrentTimeLine currentTimeLine = responseTime.getData();
                // The view is called even when the data is null. The upload below runs only for
                // non-null data, and a null quotation list counts as size 0.
                view.respResultTimeLine(currentTimeLine);
                if (currentTimeLine != null) {
                    List<CurrentTimeLineReturnEntity> list = currentTimeLine.getQuotationList();
                    int size = list == null ? 0 : list.size();
                    BaseBuried.getInstance().uploadBuried("requestResultTime", "HistoryPresent",
                            BaseBuried.buiriedResponse, "quotationList size:" + size);
                }
            } else if (NetworkAPIConstant.getSocializeApi().simulationResultTimeLineId.equals(baseResponse.getRespId())) {
                RespCurrentTimeLine responseTime = (RespCurrentTimeLine) baseResponse;
                CurrentTimeLine currentTimeLine = responseTime.getData();
                view.respSimulationResultTimeLine(currentTimeLine);
                if (currentTimeLine != null) {
                    List<CurrentTimeLineReturnEntity> list = currentTimeLine.getQuotationList();
                    int size = list == null ? 0 : list.size();
                    BaseBuried.getInstance().uploadBuried("requestSimulationResultTime", "HistoryPresent",
                            BaseBuried.buiriedResponse, "quotationList size:" + size);
                }
            }
        } else {
            // Any failed reply shows its message, and only the two timeline ids also log the error
            // under their event names.
            ToastUtils.getInstance().showErrorToastSimple(baseResponse.getRespMessage());
            if (NetworkAPIConstant.getSocializeApi().resultTimeLineId.equals(baseResponse.getRespId())) {
                BaseBuried.getInstance().uploadBuried("requestResultTime", "HistoryPresent",
                        BaseBuried.buiriedResponse, "error:" + baseResponse.getRespMessage());
            } else if (NetworkAPIConstant.getSocializeApi().simulationResultTimeLineId.equals(baseResponse.getRespId())) {
                BaseBuried.getInstance().uploadBuried("requestSimulationResultTime", "HistoryPresent",
                        BaseBuried.buiriedResponse, "error:" + baseResponse.getRespMessage());
            }
        }
        // Runs after both success and failure, so the loading state closes whichever branch ran.
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception error, Object tag) {
        // The parent handles the error first, then respError gives the view a signal with no
        // payload, guarded against a null view.
        super.onErrorResponse(error, tag);
        if (view != null) {
            view.respError();
        }
    }
}
