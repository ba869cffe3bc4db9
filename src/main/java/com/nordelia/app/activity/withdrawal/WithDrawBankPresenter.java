/*
 * Issues the process and withdrawal-info requests through the inherited dataSource and routes each
 * reply back to the view by matching its response id against the API path used to build the
 * request. A response code of "0" counts as success, and the payout info or process model then
 * goes to the matching view callback. A failure code reaches the view only for the withdrawal-info
 * request. Transport errors always end in respWithDrawTypeError, whichever request failed.
 */
package com.nordelia.app.activity.withdrawal;

import android.text.TextUtils;

import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.model.ProcessModel;
import com.nordelia.app.entity.response.ResponsePayInfo;
import com.nordelia.app.entity.response.ResponseProcess;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class WithDrawBankPresenter extends LbwBasePresenter implements WithDrawBankContract.WithDrawPresenter {

    /**
     * Typed view reference used for every callback below.
     */
    private WithDrawBankContract.WithDrawView withDrawView;

    public WithDrawBankPresenter(WithDrawBankContract.WithDrawView withDrawView) {
        super(withDrawView);
        this.withDrawView = withDrawView;
    }

    @Override
    public void requestProcess() {
        // The API path fills both constructor arguments; response() tells the two replies apart by
        // comparing getRespId() with this same path.
        BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getSocializeApi().processApi, NetworkAPIConstant.getSocializeApi().processApi);
        dataSource.sendRequest(baseRequest,ResponseProcess.class);
    }

    @Override
    public void requestWithDrawInfo() {
        BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getSocializeApi().withdrawInfoApi, NetworkAPIConstant.getSocializeApi().withdrawInfoApi);
        dataSource.sendRequest(baseRequest,ResponsePayInfo.class);
    }

    @Override
    public void response(BaseResponse baseResponse) {
        if ("0".equals(baseResponse.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().withdrawInfoApi.equals(baseResponse.getRespId())) {
                ResponsePayInfo response = (ResponsePayInfo)baseResponse;
                String code = response.getCode();
                PayInfoModel data = response.getData();
                // The top-level code is copied onto the model only when both are present, so a
                // null data still reaches the view unchanged.
                if (!TextUtils.isEmpty(code) && data != null) {
                    data.setCode(code);
                }
                withDrawView.respWithDrawTypeInfo(data);
            } else if (NetworkAPIConstant.getSocializeApi().processApi.equals(baseResponse.getRespId())) {
                ResponseProcess response = (ResponseProcess)baseResponse;
                ProcessModel data = response.getData();
                withDrawView.respProcess(data);
            }

        } else {
            BaseFailureBean baseFailureBean = new BaseFailureBean();
            baseFailureBean.setCodeType(baseResponse.getRespCode());
            // A failed process request falls through here without any view callback.
            if (NetworkAPIConstant.getSocializeApi().withdrawInfoApi.equals(baseResponse.getRespId())) {
                withDrawView.respWithDrawTypeError(baseFailureBean);
            }

        }
    }

    @Override
    public void onErrorResponse(Exception error, Object tag) {
        super.onErrorResponse(error, tag);
        // Reported as a withdrawal-info error whatever the tag is, so a failed process request
        // also shows the error state.
        withDrawView.respWithDrawTypeError(new BaseFailureBean());
    }
}
