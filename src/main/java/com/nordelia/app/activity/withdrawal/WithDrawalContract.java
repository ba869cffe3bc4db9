/*
 * Declares the view and presenter interfaces for the withdrawal form. The presenter covers bank
 * and receiver lists, account saving and checking, IFSC lookups, the fund trade, trial, OTP,
 * balance, process and pay-config requests. The view receives each result or failure. Most success
 * callbacks take a plain Object, so an implementation has to check the runtime type before using
 * the data.
 */
package com.nordelia.app.activity.withdrawal;

import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.request.RequestFundTradeWithDrawal;
import com.nordelia.app.entity.request.WithDrawCheckRequest;
import com.nordelia.app.entity.request.WithDrawIfscRequest;
import com.nordelia.app.entity.request.WithdrawOtpRequest;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.http.base.LbwBaseContract;

import java.util.Map;

public class WithDrawalContract {
    public interface View extends LbwBaseContract.LbwBaseView {
        void respWithDrawError(BaseFailureBean baseFailureBean);

        void respWithDrawBank(BaseTypeBean baseTypeBean);

        void respWithDrawBrazilBank(BaseTypeBean baseTypeBean);

        void respProcess(Object data);

        void respBalance(Object data);

        void respPayConfig(Object data);

        /**
         * respError carries only a boolean, unlike respWithDrawError, which receives a failure
         * bean.
         */
        void respError(boolean isOpen);

        void responseWithdrawAccount(Object data);

        void responseWithdrawConfig(Object data);

        void responseIfscList(Object data);

        void respTrial(Object data);

        /**
         * The trial and OTP failure callbacks receive only the raw response code string.
         */
        void respTrialFail(String respCode);

        void responseReceiverBankList(Object data);

        void responseWithdrawOTP(Object data);

        void responseWithdrawOTPFail(String respCode);

    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void requestBankNumberList();

        void saveWithdrawAccount(WithDrawCheckRequest withDrawCheckRequest);

        void reqFundTradeWithDrawal(RequestFundTradeWithDrawal requestFundTradeWithDrawal);

        void reqProcess();

        void reqBalance();

        void reqPayConfig();

        void reqTRial(String orderNo);

        //入账账户列表
        void requestReceiverBankList();

        void requestWithdrawConfig();

        void withdrawCheckInfo(WithDrawCheckRequest withDrawCheckRequest);

        void requestIfscList(WithDrawIfscRequest withDrawIfscRequest);

        void requestIFSCCode(Map<String, String> paramMap, boolean aa);

        void checkWithdrawOTP(WithdrawOtpRequest withdrawOtpRequest);
    }
}
