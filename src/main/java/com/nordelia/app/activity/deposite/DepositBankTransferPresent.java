/*
 * Fetches the bank-transfer deposit channel data and hands it to the view. getPayTransferBank
 * sends a plain request that uses payTransferBankId for both constructor arguments. response
 * checks that same id against getRespId, passing the data model on success or the server message
 * on failure, and closes loading in both cases. Failures are also reported as a tracking event
 * through BaseBuried. Transport exceptions reach onErrorResponse, which passes the exception
 * object straight to the view.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.model.BankChannelModel;
import com.nordelia.app.entity.response.DepositTransferBean;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class DepositBankTransferPresent extends LbwBasePresenter implements DepositBankTransferContract.Presenter{
    public DepositBankTransferContract.View view;

    public DepositBankTransferPresent(DepositBankTransferContract.View view) {
        super(view);
        this.view = view;
    }

    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    @Override
    public void getPayTransferBank() {
        BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getSocializeApi().payTransferBankId, NetworkAPIConstant.getSocializeApi().payTransferBankId);
        dataSource.sendRequest(baseRequest, DepositTransferBean.class);
    }

    @Override
    public void response(BaseResponse baseResponse) {
        // Only respCode "0" counts as success; any other code, null included, takes the error
        // branch.
        if ("0".equals(baseResponse.getRespCode())) {
            // Responses with any other id are ignored here, so closeLoading is not called for
            // them.
            if (NetworkAPIConstant.getSocializeApi().payTransferBankId.equals(baseResponse.getRespId())) {
                DepositTransferBean depositTransferBean = (DepositTransferBean) baseResponse;
                BankChannelModel bankChannelModels = depositTransferBean.getData();
                view.respPayTransferBank(bankChannelModels);
                view.closeLoading();
            }
        } else {
            if (NetworkAPIConstant.getSocializeApi().payTransferBankId.equals(baseResponse.getRespId())) {
                view.respPayTransferBankError(baseResponse.getRespMessage());
                view.closeLoading();
                // The event is tagged "getPayTransferBank" and "deposit", with the BaseBuried
                // response marker and the server's message.
                BaseBuried.getInstance().uploadBuried("getPayTransferBank","deposit",BaseBuried.buiriedResponse,baseResponse.getRespMessage());
            }
        }

    }

    @Override
    public void onErrorResponse(Exception e, Object baseRequest) {
        super.onErrorResponse(e, baseRequest);
        view.respError(e);
    }
}
