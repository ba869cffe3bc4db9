/*
 * Requests the deposit statuses endpoint and hands the parsed model to the view. It reports
 * respError both for a non-"0" response code and for a transport exception. response() closes
 * loading after either outcome, while the exception path only reports the error.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.entity.model.DepositStatusesModel;
import com.nordelia.app.entity.response.ResponseStatuses;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class DepositeStatusesPresent extends LbwBasePresenter implements DepositeStatusesContract.Presenter {

    public DepositeStatusesContract.View view;

    public DepositeStatusesPresent(DepositeStatusesContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void reqStatuses() {
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().statusesUrl, NetworkAPIConstant.getSocializeApi().statusesUrl);
        dataSource.sendRequest(request, ResponseStatuses.class);
    }

    @Override
    public void response(BaseResponse baseResponse) {
        if ("0".equals(baseResponse.getRespCode())) {
            // A success whose id is some other endpoint is ignored here, but loading is still
            // closed below.
            if (NetworkAPIConstant.getSocializeApi().statusesUrl.equals(baseResponse.getRespId())) {
                ResponseStatuses responseStatuses = (ResponseStatuses) baseResponse;
                DepositStatusesModel dataModel = responseStatuses.getData();
                // The model is passed as a plain Object, matching the respStatuses(Object)
                // signature in the contract.
                view.respStatuses(dataModel);
            }
        } else {
            view.respError();
        }

        // Runs after both branches, so loading closes whether the reply succeeded, failed or
        // matched no id.
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception ex, Object request) {
        super.onErrorResponse(ex, request);
        if (view != null) {
            // Called after the base class has handled the exception, and only when a view is still
            // attached.
            view.respError();
        }
    }

}
