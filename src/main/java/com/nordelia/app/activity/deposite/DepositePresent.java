/*
 * Sends the deposit screen's network requests through the inherited dataSource and routes each
 * reply back to the view. Each request method names one endpoint key from
 * NetworkAPIConstant.getSocializeApi(), and response() compares the reply's id against those same
 * keys to pick the response type to cast to and the view callback to call. A respCode of "0" takes
 * the success path. Any other code takes the error path, where some endpoints get their own
 * callback and return, and the rest end in an error toast. Some requests show a loading indicator,
 * which particular reply branches close.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.model.AmountListModel;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DepositLimitModel;
import com.nordelia.app.entity.model.DepositTypeModel;
import com.nordelia.app.entity.model.PTMInfoModel;
import com.nordelia.app.entity.model.PayConfigModel;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.model.ProcessModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.RequestBalance;
import com.nordelia.app.entity.request.RequestFundTradeDeposit;
import com.nordelia.app.entity.request.RequestPTM;
import com.nordelia.app.entity.request.RequestPTMState;
import com.nordelia.app.entity.request.RequestPayConfig;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseBalance;
import com.nordelia.app.entity.response.ResponseDepositAmount;
import com.nordelia.app.entity.response.ResponseDepositLimit;
import com.nordelia.app.entity.response.ResponseDepositType;
import com.nordelia.app.entity.response.ResponsePTMInfo;
import com.nordelia.app.entity.response.ResponsePTMInfoState;
import com.nordelia.app.entity.response.ResponsePayConfig;
import com.nordelia.app.entity.response.ResponsePayInfo;
import com.nordelia.app.entity.response.ResponseProcess;
import com.nordelia.app.entity.response.ResponseTradeDeposit;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.http.bean.ResponseError;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

import java.util.List;

public class DepositePresent extends LbwBasePresenter implements DepositeContract.Presenter {

    /**
     * Held as DepositeContract.View so the deposit-specific callbacks, such as respPaytmInfo, can
     * be called directly; it is the same object passed to super.
     */
    public DepositeContract.View view;

    public DepositePresent(DepositeContract.View view) {
        super(view);
        this.view = view;
    }

    /**
     * 取消网络请求
     */
    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    @Override
    public void reqAmountList() {
        // Both constructor arguments use the same key. response() matches the reply id against
        // embedUrlSecondary and routes it to respAmountList on success, or to respAmountListError
        // on failure.
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().embedUrlSecondary, NetworkAPIConstant.getSocializeApi().embedUrlSecondary);
        dataSource.sendRequest(request, ResponseDepositAmount.class);
    }

    @Override
    public void reqBalance() {
        // The reply is routed by videoIdSecondary to respBalance, and loading is closed for it on
        // both success and failure, even though this method never shows loading.
        RequestBalance requestBalance = new RequestBalance(NetworkAPIConstant.getSocializeApi().videoIdSecondary, NetworkAPIConstant.getSocializeApi().videoIdSecondary);
        dataSource.sendRequest(requestBalance, ResponseBalance.class);
    }

    @Override
    public void reqDepositLimit() {
        // Routed by socializeApi to respDepositLimit on success; a failure has no branch of its
        // own and only shows the error toast.
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().socializeApi, NetworkAPIConstant.getSocializeApi().socializeApi);
        dataSource.sendRequest(request, ResponseDepositLimit.class);
    }

    @Override
    public void reqDepositPayTM(RequestFundTradeDeposit request) {
        // Loading is shown before sending. The request is built by the caller, so its id decides
        // which branch of response() handles the reply, and ResponsePTMInfo is the expected type.
        view.showLoading();
        dataSource.sendRequest(request, ResponsePTMInfo.class);
    }

    @Override
    public void reqDepositType() {
        // Routed by thumbUrlSecondary to respDepositType; on failure only the generic toast
        // appears.
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().thumbUrlSecondary, NetworkAPIConstant.getSocializeApi().thumbUrlSecondary);
        dataSource.sendRequest(request, ResponseDepositType.class);
    }

    @Override
    public void reqFundTradeDeposite(RequestFundTradeDeposit request) {
        // The caller-built request is parsed as ResponseTradeDeposit, the type the appKey branch
        // of response() casts to. On failure that branch closes loading and records a deposit
        // event before the toast.
        view.showLoading();
        dataSource.sendRequest(request, ResponseTradeDeposit.class);
    }

    @Override
    public void reqPayConfig() {
        RequestPayConfig requestPayConfig = new RequestPayConfig(NetworkAPIConstant.getSocializeApi().iconBaseUrl, NetworkAPIConstant.getSocializeApi().iconBaseUrl);
        // The pay type is a fixed value on every call; the reply is routed by iconBaseUrl to
        // respPayConfig.
        requestPayConfig.setPayType("01");
        dataSource.sendRequest(requestPayConfig, ResponsePayConfig.class);
    }

    @Override
    public void reqPayTMInfo(String orderid, String amount) {
        view.showLoading();
        // Routed by ptmInfoUrl. Success calls respPayTMInfo and then closes loading; failure
        // closes loading and shows the toast.
        RequestPTM requestPTMInfo = new RequestPTM(NetworkAPIConstant.getSocializeApi().ptmInfoUrl, NetworkAPIConstant.getSocializeApi().ptmInfoUrl);
        requestPTMInfo.setOrderid(orderid);
        requestPTMInfo.setAmount(amount);
        // The version field is a fixed value sent with every request, whatever the order id and
        // amount are.
        requestPTMInfo.setVersion("5");
        dataSource.sendRequest(requestPTMInfo, ResponsePTMInfo.class);
    }

    @Override
    public void reqPayTMInfoState(String orderid) {
        view.showLoading();
        // Routed by ptmStateUrl, which both paths of response() handle by passing the first
        // transaction, the code and the message to respPayTMInfoState.
        RequestPTMState requestPTMState = new RequestPTMState(NetworkAPIConstant.getSocializeApi().ptmStateUrl, NetworkAPIConstant.getSocializeApi().ptmStateUrl);
        requestPTMState.setOrderid(orderid);
        dataSource.sendRequest(requestPTMState, ResponsePTMInfoState.class);
    }

    @Override
    public void reqPaytmInfo() {
        // Routed by tailBaseUrl to respPaytmInfo, after which loading is closed.
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().tailBaseUrl, NetworkAPIConstant.getSocializeApi().tailBaseUrl);
        dataSource.sendRequest(request, ResponsePayInfo.class);
    }

    @Override
    public void reqProcess() {
        // Routed by youtubeParams to respProcess; no loading is shown or closed for this request.
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().youtubeParams, NetworkAPIConstant.getSocializeApi().youtubeParams);
        dataSource.sendRequest(request, ResponseProcess.class);
    }

    @Override
    public void response(BaseResponse baseResponse) {
        // Only the exact string "0" counts as success; a null code or any other code, such as "3",
        // falls to the error branch. Branches are tested in order and the first matching id wins,
        // and on this path an id that matches none is ignored.
        if ("0".equals(baseResponse.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().tailBaseUrl.equals(baseResponse.getRespId())) {
                ResponsePayInfo responsePayInfo = (ResponsePayInfo) baseResponse;
                PayInfoModel payInfoModel = responsePayInfo.getData();
                view.respPaytmInfo(payInfoModel);

                view.closeLoading();
            } else if (NetworkAPIConstant.getSocializeApi().youtubeParams.equals(baseResponse.getRespId())) {
                ResponseProcess responseProcess = (ResponseProcess) baseResponse;
                ProcessModel processModel = responseProcess.getData();

                view.respProcess(processModel);
            } else if (NetworkAPIConstant.getSocializeApi().iconBaseUrl.equals(baseResponse.getRespId())) {
                ResponsePayConfig responseProcess = (ResponsePayConfig) baseResponse;
                PayConfigModel payConfigModel = responseProcess.getData();

                view.respPayConfig(payConfigModel);
            } else if (NetworkAPIConstant.getSocializeApi().appKey.equals(baseResponse.getRespId())) {
                ResponseTradeDeposit responseTradeDeposit = (ResponseTradeDeposit) baseResponse;
                TransationModel transationModel = responseTradeDeposit.getData();

                view.respFundTradeDeposite(transationModel);
            } else if (NetworkAPIConstant.getSocializeApi().thumbUrlTertiary.equals(baseResponse.getRespId())) {
                ResponsePTMInfo responsePTMInfo = (ResponsePTMInfo) baseResponse;
                PTMInfoModel ptmInfoModel = responsePTMInfo.getData();

                // Loading is closed before the view receives the model, the opposite order from
                // the balance and ptmInfoUrl branches.
                view.closeLoading();
                view.respDepositPayTM(ptmInfoModel);
            } else if (NetworkAPIConstant.getSocializeApi().videoIdSecondary.equals(baseResponse.getRespId())) {
                ResponseBalance responseBalance = (ResponseBalance) baseResponse;
                BalanceModel balance = responseBalance.getData();
                view.respBalance(balance);
                view.closeLoading();
            } else if (NetworkAPIConstant.getSocializeApi().embedUrlSecondary.equals(baseResponse.getRespId())) {
                ResponseDepositAmount responseDepositAmount = (ResponseDepositAmount) baseResponse;
                AmountListModel amountListModel = responseDepositAmount.getData();
                view.respAmountList(amountListModel);
            } else if (NetworkAPIConstant.getSocializeApi().ptmInfoUrl.equals(baseResponse.getRespId())) {
                ResponsePTMInfo ptmInfoModel = (ResponsePTMInfo) baseResponse;
                PTMInfoModel ptmInfo = ptmInfoModel.getData();
                view.respPayTMInfo(ptmInfo);
                view.closeLoading();
            } else if (NetworkAPIConstant.getSocializeApi().thumbUrlSecondary.equals(baseResponse.getRespId())) {
                ResponseDepositType responseDepositType = (ResponseDepositType) baseResponse;
                DepositTypeModel depositTypeModel = responseDepositType.getData();
                view.respDepositType(depositTypeModel);
            } else if (NetworkAPIConstant.getSocializeApi().ptmStateUrl.equals(baseResponse.getRespId())) {
                ResponsePTMInfoState ptmInfoModel = (ResponsePTMInfoState) baseResponse;
                List<TransationModel> transationModels = ptmInfoModel.getData();
                TransationModel transationModel = null;
                // Only the first transaction is used, and an empty list gives null, which is still
                // passed on. The list itself must not be null, because size() is called on it.
                if (transationModels.size() > 0) {
                    transationModel = transationModels.get(0);
                }

                // On this path the code passed to the view is always "0".
                view.respPayTMInfoState(transationModel, baseResponse.getRespCode(), baseResponse.getRespMessage());
            } else if (NetworkAPIConstant.getSocializeApi().socializeApi.equals(baseResponse.getRespId())) {
                ResponseDepositLimit depositLimitModel = (ResponseDepositLimit) baseResponse;
                DepositLimitModel depositLimit = depositLimitModel.getData();
                view.respDepositLimit(depositLimit);
            }
        } else {
            // Error path: ids with an explicit return skip the toast at the end; the others fall
            // through to it after any local handling.
            if (NetworkAPIConstant.getSocializeApi().appKey.equals(baseResponse.getRespId())) {
                view.closeLoading();
                // After closing loading, a deposit event carrying the server message is uploaded,
                // and the generic toast still follows below.
                BaseBuried.getInstance().uploadBuried("deposit", "deposit", BaseBuried.buiriedResponse, baseResponse.getRespMessage());
            } else if (NetworkAPIConstant.getSocializeApi().ptmStateUrl.equals(baseResponse.getRespId())) {
                ResponsePTMInfoState ptmInfoModel = (ResponsePTMInfoState) baseResponse;
                List<TransationModel> transationModels = ptmInfoModel.getData();
                TransationModel transationModel = null;
                if (transationModels.size() > 0) {
                    transationModel = transationModels.get(0);
                }

                // Same callback as on success, now with the failing code and message, so the view
                // tells the outcomes apart by the code. Loading is closed and the toast is
                // skipped.
                view.respPayTMInfoState(transationModel, baseResponse.getRespCode(), baseResponse.getRespMessage());

                view.closeLoading();
                return;
            } else if (NetworkAPIConstant.getSocializeApi().embedUrlSecondary.equals(baseResponse.getRespId())) {
                // The amount-list failure goes to the view alone, with no toast.
                view.respAmountListError();
                return;
            } else if (NetworkAPIConstant.getSocializeApi().thumbUrlTertiary.equals(baseResponse.getRespId())) {
                // Only code "3" may carry a ResponseError object. If it is not one, the message is
                // reported instead, because this branch returns before the toast.
                if ("3".equals(baseResponse.getRespCode())) {
                    ResponseError responseError = null;
                    if (baseResponse instanceof ResponseError) {
                        responseError = (ResponseError) baseResponse;
                        view.respPayTMError(responseError);
                    } else {
                        view.respPayTMError(baseResponse.getRespMessage());
                    }
                } else {
                    view.respPayTMError(baseResponse.getRespMessage());
                }

                return;
            } else if (NetworkAPIConstant.getSocializeApi().videoIdSecondary.equals(baseResponse.getRespId())
                    || NetworkAPIConstant.getSocializeApi().tailBaseUrl.equals(baseResponse.getRespId())
                    || NetworkAPIConstant.getSocializeApi().ptmInfoUrl.equals(baseResponse.getRespId())) {
                // These three ids only close loading before falling through to the toast.
                view.closeLoading();
            }

            // Reached by every error id that did not return above, including appKey and any id not
            // listed.
            ToastUtils.getInstance().showErrorToastSimple(baseResponse.getRespMessage());
        }
    }

    @Override
    public void onErrorResponse(Exception ex, Object request) {
        // A transport failure of any request, not only the amount list, ends in
        // respAmountListError after the base class has handled the exception.
        super.onErrorResponse(ex, request);
        view.respAmountListError();
    }
}
