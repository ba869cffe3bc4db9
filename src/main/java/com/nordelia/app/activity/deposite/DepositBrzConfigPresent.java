/*
 * Fetches three pieces of deposit configuration, the channel list, the preset amount list and the
 * deposit limit, and sends each response to the matching view callback. Each request uses its API
 * id for both constructor arguments, and response dispatches on getRespId against those same ids.
 * Recognised responses return early, so the closing closeLoading runs only for an unrecognised id,
 * after respFail when the response failed. onErrorResponse compares the request object it receives
 * with the channel id to choose the error callback.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.entity.model.AmountListModel;
import com.nordelia.app.entity.model.DepositPayTypeModel;
import com.nordelia.app.entity.model.PayConfigModel;
import com.nordelia.app.entity.request.RequestDepositPayType;
import com.nordelia.app.entity.request.RequestPayConfig;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseDepositAmount;
import com.nordelia.app.entity.response.ResponseDepositPayType;
import com.nordelia.app.entity.response.ResponsePayConfig;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

import java.util.List;

public class DepositBrzConfigPresent extends LbwBasePresenter implements DepositBrzConfigContract.Presenter {

    public DepositBrzConfigContract.View view;

    public DepositBrzConfigPresent(DepositBrzConfigContract.View view) {
        super(view);
        this.view = view;
    }

    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    @Override
    public void reqDepositChannel() {
        RequestDepositPayType depositPayType = new RequestDepositPayType(
                NetworkAPIConstant.getSocializeApi().depositChannelId,
                NetworkAPIConstant.getSocializeApi().depositChannelId);
        depositPayType.setCheckOutVersion("1.0");
        dataSource.sendRequest(depositPayType, ResponseDepositPayType.class);
    }

    @Override
    public void reqDepositLimit() {
        RequestPayConfig requestPayConfig = new RequestPayConfig(NetworkAPIConstant.getSocializeApi().depositLimitId,
                NetworkAPIConstant.getSocializeApi().depositLimitId);
        requestPayConfig.setPayType("01");
        dataSource.sendRequest(requestPayConfig, ResponsePayConfig.class);
    }

    @Override
    public void reqDepositAmountList() {
        BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getSocializeApi().depositAmountListId,
                NetworkAPIConstant.getSocializeApi().depositAmountListId);
        dataSource.sendRequest(baseRequest, ResponseDepositAmount.class);
    }

    @Override
    public void response(BaseResponse baseResponse) {
        // Success means respCode "0"; anything else, including null, goes to the error branch.
        if ("0".equals(baseResponse.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().depositChannelId
                    .equals(baseResponse.getRespId())) {
                ResponseDepositPayType depositPayType = (ResponseDepositPayType) baseResponse;
                List<DepositPayTypeModel> list = depositPayType.getData();
                view.respDepositChannelList(list);
                // Returning here skips closeLoading below, so hiding the loader is left to the
                // view's callback; the same holds for every early return.
                return;
            } else if (NetworkAPIConstant.getSocializeApi().depositAmountListId
                    .equals(baseResponse.getRespId())) {
                ResponseDepositAmount depositAmount = (ResponseDepositAmount) baseResponse;
                AmountListModel amountListModel = depositAmount.getData();
                view.respDepositAmountList(amountListModel);
                return;
            } else if(NetworkAPIConstant.getSocializeApi().depositLimitId
                    .equals(baseResponse.getRespId())){
                ResponsePayConfig responsePayConfig = (ResponsePayConfig) baseResponse;
                PayConfigModel payConfigModel = responsePayConfig.getData();
                view.respDepositLimit(payConfigModel);
                return;
            }
        } else {
            if (NetworkAPIConstant.getSocializeApi().depositChannelId
                    .equals(baseResponse.getRespId())) {
                view.respDepositChannelListError(baseResponse.getRespMessage());
                return;
            } else if (NetworkAPIConstant.getSocializeApi().depositAmountListId.equals(baseResponse.getRespId())) {
                view.respDepositAmountError(baseResponse.getRespMessage());
                return;
            } else  if(NetworkAPIConstant.getSocializeApi().depositLimitId
                    .equals(baseResponse.getRespId())){
                view.respDepositLimitError(baseResponse.getRespMessage());
                return;
            } else {
                // Fallback for failed responses whose id matches none of the three requests.
                view.respFail(baseResponse.getRespMessage());
            }
        }
        // Reached only for a successful response with an unknown id, or for a failure that went
        // through respFail.
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception e, Object baseRequest) {
        super.onErrorResponse(e, baseRequest);
        // Only channel errors go to the channel error callback; amount-list and limit errors end
        // up in respFail. No closeLoading is called in this method.
        if (NetworkAPIConstant.getSocializeApi().depositChannelId.equals(baseRequest)) {
            view.respDepositChannelListError(e.getLocalizedMessage());
        } else {
            view.respFail(e.getLocalizedMessage());
        }
    }
}
