/*
 * MVP contract for the main deposit flow. Each Presenter request is paired with a View callback:
 * deposit types, fund trade deposit, limits, pay configuration, amount list, balance, Paytm
 * payment, process and Paytm info. Results arrive as untyped Object, so each implementing view
 * must cast them to the model it expects.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.entity.request.RequestFundTradeDeposit;
import com.nordelia.app.http.base.LbwBaseContract;

public class DepositeContract {
    public interface View extends LbwBaseContract.LbwBaseView {
        //入金方式
        void respDepositType(Object data);

        void respFundTradeDeposite(Object data);

        //额度
        void respDepositLimit(Object data);

        void respPayConfig(Object data);

        void respAmountList(Object data);//数量列表

        void respAmountListError();

        void respBalance(Object data); // 余额

        void respDepositPayTM(Object data);

        void respProcess(Object data);

        void respPayTMInfo(Object data);

        /**
         * Besides the payload, it passes a status string and an error message for the info-state
         * query.
         */
        void respPayTMInfoState(Object data, String status, String erro_mag);

        void respPayTMError(Object data);

        void respPaytmInfo(Object data);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void reqDepositType();
        /**
         * reqFundTradeDeposite and reqDepositPayTM take the same request type for two different
         * submissions.
         */
        void reqFundTradeDeposite(RequestFundTradeDeposit depositData);
        void reqDepositLimit();
        void reqPayConfig();
        void reqAmountList();
        void reqBalance();
        void reqDepositPayTM(RequestFundTradeDeposit depositData);
        void reqProcess();
        void reqPayTMInfo(String code, String itgInfo);
        void reqPayTMInfoState(String itgInfo);
        void reqPaytmInfo();
    }
}
