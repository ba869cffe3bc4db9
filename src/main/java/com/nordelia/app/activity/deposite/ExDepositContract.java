/*
 * Pairs the presenter calls for fetching the cancellable-withdrawal list and cancelling chosen
 * withdrawals with the view callbacks that receive each success or failure, all payloads passed as
 * plain Object.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.http.base.LbwBaseContract;

import java.util.List;

public class ExDepositContract {

    public interface Presenter extends LbwBaseContract.LbwBasePresenter{
        void reqCancellableWithdrawList();
        void reqCancellableWithdrawalResult(List<String> list);
    }
    public interface View extends LbwBaseContract.LbwBaseView{
        //取消提单列表
        void respCancellableWithdrawList(Object data);
        void respCancellableWithdrawListError(Object data);

        //点击取消提单返回
        void respCancellableWithdrawResult(Object data);
        void respCancellableWithdrawResultError(Object data);
        void respCancellableWithdrawResultDataError(Object data);

        void respError(Object data);
    }
}
