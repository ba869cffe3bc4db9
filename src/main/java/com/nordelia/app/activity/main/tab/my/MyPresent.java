/*
 * Sends three requests through dataSource and routes each successful reply by id to its view
 * callback, passing the reply's data rather than the whole reply. Failed replies show a toast of
 * the reply message.
 */
package com.nordelia.app.activity.main.tab.my;

import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.ProcessModel;
import com.nordelia.app.entity.request.RequestBalance;
import com.nordelia.app.entity.response.ResponseBalance;
import com.nordelia.app.entity.response.ResponseDropState;
import com.nordelia.app.entity.response.ResponseProcess;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

public class MyPresent extends LbwBasePresenter implements MyContract.Presenter{
    public MyContract.View view;

    public MyPresent(MyContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void reqBalance() {
        // Both constructor arguments carry the same id, and response matches the reply against it.
        RequestBalance request = new RequestBalance(NetworkAPIConstant.getSocializeApi().balanceId,NetworkAPIConstant.getSocializeApi().balanceId);
        this.dataSource.request(request, ResponseBalance.class);
    }

    @Override
    public void reqDropOrders() {
        // A plain BaseRequest carrying only the id; nothing else is set on it.
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().dropOrdersId, NetworkAPIConstant.getSocializeApi().dropOrdersId);
        this.dataSource.request(request, ResponseDropState.class);
    }

    @Override
    public void reqProcess() {
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().processId,NetworkAPIConstant.getSocializeApi().processId);
        this.dataSource.request(request, ResponseProcess.class);
    }

    @Override
    public void response(BaseResponse baseResponse) {
        if ("0".equals(baseResponse.getRespCode())) {
            // A successful process reply returns before closeLoading, so this reply leaves the
            // view's loading state as it was, unlike balance and drop orders.
            if(NetworkAPIConstant.getSocializeApi().processId.equals(baseResponse.getRespId())) {
                ProcessModel model = ((ResponseProcess) baseResponse).getData();
                view.respProcess(model);
                return;
            }
            if (NetworkAPIConstant.getSocializeApi().balanceId.equals(baseResponse.getRespId())) {
                BalanceModel balanceModel = ((ResponseBalance) baseResponse).getData();
                view.respBalance(balanceModel);
            } else if (NetworkAPIConstant.getSocializeApi().dropOrdersId.equals(baseResponse.getRespId())) {
                // The boolean is boxed when passed as Object, so respDropOrders receives a
                // Boolean.
                boolean data = ((ResponseDropState) baseResponse).isData();
                view.respDropOrders(data);
            }
        } else {
            // Failed replies of any id get a toast and then reach closeLoading.
            ToastUtils.getInstance().showErrorToastSimple(baseResponse.getRespMessage());
        }
        view.closeLoading();
    }
}
