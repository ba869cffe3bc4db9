/*
 * Presenter for the withdrawal screen. Each request method builds a request, or takes one from the
 * caller, and passes it to dataSource.sendRequest together with the response class to parse it as.
 * Server replies are handled in response(), and transport failures in onErrorResponse(). Both
 * callbacks pick a branch by comparing the reply id or tag with ids from
 * NetworkAPIConstant.getSocializeApi(), the same ids used to build the outgoing requests, so a new
 * endpoint needs its id in both places. List replies are wrapped in BaseTypeBean with a codeType
 * constant, which lets one view callback tell them apart.
 */
package com.nordelia.app.activity.withdrawal;

import android.text.TextUtils;

import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.IFSCCodeBean;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.PayConfigModel;
import com.nordelia.app.entity.model.ProcessModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.IFSCCodeRequest;
import com.nordelia.app.entity.request.RequestBalance;
import com.nordelia.app.entity.request.RequestFundTradeWithDrawal;
import com.nordelia.app.entity.request.RequestFundTradeWithDrawalTrial;
import com.nordelia.app.entity.request.RequestPayConfig;
import com.nordelia.app.entity.request.WithDrawCheckRequest;
import com.nordelia.app.entity.request.WithDrawIfscRequest;
import com.nordelia.app.entity.request.WithdrawOtpRequest;
import com.nordelia.app.entity.response.IFSCBankResponse;
import com.nordelia.app.entity.response.IFSCCodeResponse;
import com.nordelia.app.entity.response.IFSCResponse;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseBalance;
import com.nordelia.app.entity.response.ResponsePayConfig;
import com.nordelia.app.entity.response.ResponseProcess;
import com.nordelia.app.entity.response.ResponseTradeWithdrawal;
import com.nordelia.app.entity.response.ResponseWithdrawConfig;
import com.nordelia.app.entity.response.ResponseWithdrawModel;
import com.nordelia.app.entity.response.ResponseWithdrawOtp;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

import java.util.List;
import java.util.Map;

public class WithDrawalPresent extends LbwBasePresenter implements WithDrawalContract.Presenter {

    /**
     * These codeType tags go into BaseTypeBean or BaseFailureBean so the view can tell which reply
     * a shared callback is carrying.
     */
    public static final int REQUEST_IFSC_CODE = 16; // 获取IFSC code, IFSC code List
    /**
     * Set on a successful trade-withdrawal reply, sent through respWithDrawBank, and also on a
     * failed one, sent through respWithDrawError as the string "17".
     */
    public static final int WITHDRAW_CHECK_INFO = 17; // 获取WithDrawal Info
    /**
     * Used only in onErrorResponse, when the trade-withdrawal request fails in transport; it is
     * passed as the string "18".
     */
    public static final int WITHDRAW_NET_ERROR = 18; // 获取WithDrawal Info，网络错误
    public static final int REQUEST_BANK_NUMBER_LIST = 19; // 获取银行卡列表(IFSC code)
    public static final int REQUEST_WITHDRAW_BRAZIL_BRANCH_LIST = 20; // 巴西提现 - 获取分行List
    /**
     * Chosen when a failed trade-withdrawal reply carries server code "4001". Unlike other
     * failures, it is delivered through respWithDrawBank along with the server message.
     */
    public static final int WITHDRAW_ADID_LIMIT = 4001;


    /**
     * Typed reference used for every view callback. onErrorResponse null-checks it, but response()
     * does not.
     */
    public WithDrawalContract.View view;

    public WithDrawalPresent(WithDrawalContract.View view) {
        super(view);
        this.view = view;
    }

    /**
     * Asks dataSource to cancel by the RespUpgradeVersion response class.
     */
    public void cancelExistRequest() {
        dataSource.cancelRequest(RespUpgradeVersion.class);
    }

    /**
     * A reply with withdrawOtpId goes to responseWithdrawOTP on success. On failure it goes to
     * responseWithdrawOTPFail, followed by an error toast.
     */
    @Override
    public void checkWithdrawOTP(WithdrawOtpRequest request) {
        dataSource.sendRequest(request, ResponseWithdrawOtp.class);
    }

    /**
     * Both constructor arguments are balanceId. A server failure and a transport failure both end
     * in respError(true).
     */
    @Override
    public void reqBalance() {
        RequestBalance request = new RequestBalance(NetworkAPIConstant.getSocializeApi().balanceId, NetworkAPIConstant.getSocializeApi().balanceId);
        dataSource.sendRequest(request, ResponseBalance.class);
    }

    /**
     * The loading indicator is shown before sending. A successful tradeWithdrawalId reply reaches
     * the closeLoading call at the end of response().
     */
    @Override
    public void reqFundTradeWithDrawal(RequestFundTradeWithDrawal request) {
        view.showLoading();
        dataSource.sendRequest(request, ResponseTradeWithdrawal.class);
    }

    /**
     * The pay type is fixed to "10". Failures map to respError(true), the same as the balance
     * request.
     */
    @Override
    public void reqPayConfig() {
        RequestPayConfig request = new RequestPayConfig(NetworkAPIConstant.getSocializeApi().payConfigId, NetworkAPIConstant.getSocializeApi().payConfigId);
        request.setPayType("10");
        dataSource.sendRequest(request, ResponsePayConfig.class);
    }

    /**
     * Only a successful reply has a branch in response(). A failed one just gets the error toast
     * and closeLoading.
     */
    @Override
    public void reqProcess() {
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().processId, NetworkAPIConstant.getSocializeApi().processId);
        dataSource.sendRequest(request, ResponseProcess.class);
    }

    /**
     * The amount string is sent unchanged. The reply is parsed as ResponseTradeWithdrawal but
     * dispatched on trialId, to respTrial or respTrialFail; a transport error gives respTrialFail
     * with an empty message.
     */
    @Override
    public void reqTRial(String amount) {
        view.showLoading();
        RequestFundTradeWithDrawalTrial request = new RequestFundTradeWithDrawalTrial(NetworkAPIConstant.getSocializeApi().trialId, NetworkAPIConstant.getSocializeApi().trialId);
        request.setAmount(amount);
        dataSource.sendRequest(request, ResponseTradeWithdrawal.class);
    }

    // 获取银行卡列表
    @Override
    public void requestBankNumberList() {
        // The reply is parsed as IFSCCodeResponse and reaches respWithDrawBrazilBank, tagged
        // REQUEST_BANK_NUMBER_LIST.
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().bankNumberListId, NetworkAPIConstant.getSocializeApi().bankNumberListId);
        dataSource.sendRequest(request, IFSCCodeResponse.class);
    }

    // 获取IFSC Code Bank List
    @Override
    public void requestIFSCCode(Map<String, String> params, boolean isRequestBrazilBranchBank) {
        // The flag only chooses the endpoint id, brazilBranchListId or ifscCodeId. The codeType
        // set on the reply, REQUEST_WITHDRAW_BRAZIL_BRANCH_LIST or REQUEST_IFSC_CODE, follows from
        // that id.
        IFSCCodeRequest request;
        if (isRequestBrazilBranchBank) {
            request = new IFSCCodeRequest(NetworkAPIConstant.getSocializeApi().brazilBranchListId, NetworkAPIConstant.getSocializeApi().brazilBranchListId);
        } else {
            request = new IFSCCodeRequest(NetworkAPIConstant.getSocializeApi().ifscCodeId, NetworkAPIConstant.getSocializeApi().ifscCodeId);
        }
        // With null params the request goes out with no filters. Only keys that are present are
        // copied, so {"bank":"X"} sets the bank alone, and a key mapped to null sets null.
        if (params != null) {
            if (params.containsKey("bank")) {
                request.setBank(params.get("bank"));
            }
            if (params.containsKey("state")) {
                request.setState(params.get("state"));
            }
            if (params.containsKey("city")) {
                request.setCity(params.get("city"));
            }
            if (params.containsKey("branch")) {
                request.setBranch(params.get("branch"));
            }
        }

        dataSource.sendRequest(request, IFSCCodeResponse.class);
    }

    // 获取IFSC 列表
    @Override
    public void requestIfscList(WithDrawIfscRequest request) {
        // The success branch returns right after responseIfscList, so it skips the closeLoading
        // call in response(). A failure calls respError(false) and then shows the toast.
        dataSource.sendRequest(request, IFSCResponse.class);
    }

    // 获取Receiver Bank List
    @Override
    public void requestReceiverBankList() {
        // On success only getData() is passed to responseReceiverBankList. On failure
        // respError(true) is called and then the error toast is shown.
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().receiverBankListId, NetworkAPIConstant.getSocializeApi().receiverBankListId);
        dataSource.sendRequest(request, IFSCBankResponse.class);
    }

    // 获取WithDraw Config
    @Override
    public void requestWithdrawConfig() {
        // The success and failure branches for withdrawConfigId both return early, which skips the
        // toast and closeLoading.
        BaseRequest request = new BaseRequest(NetworkAPIConstant.getSocializeApi().withdrawConfigId, NetworkAPIConstant.getSocializeApi().withdrawConfigId);
        dataSource.sendRequest(request, ResponseWithdrawConfig.class);
    }

    /**
     * A respCode of "0" counts as success and anything else as failure; within each case the
     * respId chooses the branch. Branches that return skip the closeLoading call at the end. An
     * unmatched id on success only closes the loading indicator, while on failure it also shows
     * the toast.
     */
    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().processId.equals(response.getRespId())) {
                ProcessModel processModel = ((ResponseProcess) response).getData();
                view.respProcess(processModel);
            } else if (NetworkAPIConstant.getSocializeApi().payConfigId.equals(response.getRespId())) {
                PayConfigModel payConfigModel = ((ResponsePayConfig) response).getData();
                view.respPayConfig(payConfigModel);
            } else if (NetworkAPIConstant.getSocializeApi().balanceId.equals(response.getRespId())) {
                BalanceModel model = ((ResponseBalance) response).getData();
                view.respBalance(model);
            } else if (NetworkAPIConstant.getSocializeApi().trialId.equals(response.getRespId())) {
                TransationModel model = ((ResponseTradeWithdrawal) response).getData();
                view.respTrial(model);
            } else if (NetworkAPIConstant.getSocializeApi().ifscCodeId.equals(response.getRespId())) {
                List<IFSCCodeBean> responseData = ((IFSCCodeResponse) response).getData();
                BaseTypeBean data = new BaseTypeBean();
                data.setCodeType(REQUEST_IFSC_CODE);
                data.setDataList(responseData);
                view.respWithDrawBank(data);
            } else if (NetworkAPIConstant.getSocializeApi().brazilBranchListId.equals(response.getRespId())) {
                List<IFSCCodeBean> responseData = ((IFSCCodeResponse) response).getData();
                BaseTypeBean data = new BaseTypeBean();
                data.setCodeType(REQUEST_WITHDRAW_BRAZIL_BRANCH_LIST);
                data.setDataList(responseData);
                view.respWithDrawBank(data);
            } else if (NetworkAPIConstant.getSocializeApi().tradeWithdrawalId.equals(response.getRespId())) {
                // This branch uses setObject, not setDataList, holding the reply data tagged
                // WITHDRAW_CHECK_INFO.
                ResponseTradeWithdrawal responseTradeWithdrawal = (ResponseTradeWithdrawal) response;
                BaseTypeBean data = new BaseTypeBean();
                data.setCodeType(WITHDRAW_CHECK_INFO);
                data.setObject(responseTradeWithdrawal.getData());
                view.respWithDrawBank(data);
            } else if (NetworkAPIConstant.getSocializeApi().bankNumberListId.equals(response.getRespId())) {
                // The public data field is read directly, and the result goes to
                // respWithDrawBrazilBank rather than respWithDrawBank.
                List<IFSCCodeBean> list = ((IFSCCodeResponse) response).data;
                BaseTypeBean data = new BaseTypeBean();
                data.setCodeType(REQUEST_BANK_NUMBER_LIST);
                data.setDataList(list);
                view.respWithDrawBrazilBank(data);
            } else if (NetworkAPIConstant.getSocializeApi().receiverBankListId.equals(response.getRespId())) {
                IFSCBankResponse list = (IFSCBankResponse) response;
                view.responseReceiverBankList(list.getData());
            } else if (NetworkAPIConstant.getSocializeApi().ifscListId.equals(response.getRespId())) {
                IFSCResponse ifscResponse = (IFSCResponse) response;
                view.responseIfscList(ifscResponse);
                return;
            } else if (NetworkAPIConstant.getSocializeApi().withdrawAccountId.equals(response.getRespId())) {
                ResponseWithdrawModel withdrawModel = (ResponseWithdrawModel) response;
                view.responseWithdrawAccount(withdrawModel);
            } else if (NetworkAPIConstant.getSocializeApi().withdrawConfigId.equals(response.getRespId())) {
                ResponseWithdrawConfig withdrawConfig = (ResponseWithdrawConfig) response;
                view.responseWithdrawConfig(withdrawConfig);
                return;
            } else if (NetworkAPIConstant.getSocializeApi().withdrawOtpId.equals(response.getRespId())) {
                ResponseWithdrawOtp responseWithdrawOtp = (ResponseWithdrawOtp) response;
                view.responseWithdrawOTP(responseWithdrawOtp);
                return;
            }
        } else {
            // Trial failure is checked first and returns before the toast, so the server message
            // reaches only respTrialFail.
            if (NetworkAPIConstant.getSocializeApi().trialId.equals(response.getRespId())) {
                view.respTrialFail(response.getRespMessage());
                return;
            }
            // Pay-config and balance failures return after respError(true), without a toast.
            if (NetworkAPIConstant.getSocializeApi().payConfigId.equals(response.getRespId())
                    || NetworkAPIConstant.getSocializeApi().balanceId.equals(response.getRespId())) {
                view.respError(true);
                return;
            } else if (NetworkAPIConstant.getSocializeApi().tradeWithdrawalId.equals(response.getRespId())) {
                BaseTypeBean data = new BaseTypeBean();
                // With code "4001" the reply goes to respWithDrawBank as WITHDRAW_ADID_LIMIT. Any
                // other code, including an empty or null one, goes to respWithDrawError with
                // codeType "17". Both paths return before the toast.
                String code = response.getCode();
                if (!TextUtils.isEmpty(code) && "4001".equals(code)) {
                    data.setCodeType(WITHDRAW_ADID_LIMIT);
                    data.setMessage(response.getRespMessage());
                    view.respWithDrawBank(data);
                    return;
                } else {
                    BaseFailureBean data2 = new BaseFailureBean();
                    data2.setCodeType("" + WITHDRAW_CHECK_INFO);
                    data2.setMessage(response.getRespMessage());
                    view.respWithDrawError(data2);
                    return;
                }
            } else if (NetworkAPIConstant.getSocializeApi().receiverBankListId.equals(response.getRespId())) {
                // The receiver-bank, ifscList and OTP failure branches do not return, so they fall
                // through to the toast and closeLoading.
                view.respError(true);
            } else if (NetworkAPIConstant.getSocializeApi().ifscListId.equals(response.getRespId())) {
                view.respError(false);
            } else if (NetworkAPIConstant.getSocializeApi().withdrawAccountId.equals(response.getRespId())) {
                // The account-save failure carries only the message and no codeType.
                BaseFailureBean data2 = new BaseFailureBean();
                data2.setMessage(response.getRespMessage());
                view.respWithDrawError(data2);
                return;
            } else if (NetworkAPIConstant.getSocializeApi().withdrawConfigId.equals(response.getRespId())) {
                view.respError(false);
                return;
            } else if (NetworkAPIConstant.getSocializeApi().withdrawOtpId.equals(response.getRespId())) {
                view.responseWithdrawOTPFail(response.getRespMessage());
            }

            // This toast is reached only by failures that did not return above, including ids with
            // no branch.
            ToastUtils.getInstance().showErrorToastSimple(response.getRespMessage());
        }
        view.closeLoading();
    }

    // withdraw account save
    @Override
    public void saveWithdrawAccount(WithDrawCheckRequest request) {
        // A reply with withdrawAccountId goes to responseWithdrawAccount on success. On failure it
        // goes to respWithDrawError with the message.
        dataSource.sendRequest(request, ResponseWithdrawModel.class);
    }

    // 校验提现信息
    @Override
    public void withdrawCheckInfo(WithDrawCheckRequest request) {
        // The reply is parsed as ResponseTradeWithdrawal. A tradeWithdrawalId reply becomes
        // WITHDRAW_CHECK_INFO on success; on failure it follows the 4001 or WITHDRAW_CHECK_INFO
        // split in response().
        dataSource.sendRequest(request, ResponseTradeWithdrawal.class);
    }

    /**
     * Handles transport failures by matching the request tag against the same ids. The base
     * handler runs first.
     */
    @Override
    public void onErrorResponse(Exception error, Object tag) {
        super.onErrorResponse(error, tag);
        if (NetworkAPIConstant.getSocializeApi().tradeWithdrawalId.equals(tag)) {
            if (view != null) {
                BaseFailureBean data2 = new BaseFailureBean();
                data2.setCodeType("" + WITHDRAW_NET_ERROR);
                view.respWithDrawError(data2);
            }
            return;
        }
        if (NetworkAPIConstant.getSocializeApi().trialId.equals(tag)) {
            if (view != null)
                view.respTrialFail("");
            return;
        }
        // Every other tag reaches respError, and the flag is true only for payConfigId, balanceId
        // and bankNumberListId. For example, a failed receiver-bank request passes false here,
        // although its server failure passes true.
        boolean netWorkOk = NetworkAPIConstant.getSocializeApi().payConfigId.equals(tag) || NetworkAPIConstant.getSocializeApi().balanceId.equals(tag) || NetworkAPIConstant.getSocializeApi().bankNumberListId.equals(tag);
        if (view != null) {
            view.respError(netWorkOk);
        }
    }
}
