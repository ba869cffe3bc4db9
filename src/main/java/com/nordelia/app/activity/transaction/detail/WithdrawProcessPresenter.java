/*
 * Sends the withdrawal-process requests for order details, balance, cancelling and lock amount
 * through the inherited dataSource and routes replies to the matching View callbacks. Each request
 * is built with one API value from getSocializeApi(); response() compares getRespId() with those
 * values and onErrorResponse compares the String tag, so both dispatchers must stay in step with
 * the request builders. Order details use separate callbacks for server and transport failures,
 * while balance and lock amount use one failure callback each for both kinds.
 */
package com.nordelia.app.activity.transaction.detail;

import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.TransactionNewModel;
import com.nordelia.app.entity.request.RequestBalance;
import com.nordelia.app.entity.request.RequestCancelTrade;
import com.nordelia.app.entity.request.RequestOrderDetailsTrade;
import com.nordelia.app.entity.response.RespLockAmount;
import com.nordelia.app.entity.response.ResponseBalance;
import com.nordelia.app.entity.response.ResponseNewDetails;
import com.nordelia.app.entity.response.ResponseTradeDeposit;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class WithdrawProcessPresenter extends LbwBasePresenter implements WithdrawProcessContract.Presenter {

    public WithdrawProcessContract.View view;

    public WithdrawProcessPresenter(WithdrawProcessContract.View v) {
        super(v);
        this.view = v;
    }


    // 获取提现信息
    @Override
    public void reqOrderDetails(String orderNo, String orderType) {
        // orderNo and orderType are sent as given; a successful reply reaches respOrderDetails as
        // a TransactionNewModel.
        RequestOrderDetailsTrade mRequestOrderDetailsTrade =new RequestOrderDetailsTrade(NetworkAPIConstant.getSocializeApi().orderDetailsApi,NetworkAPIConstant.getSocializeApi().orderDetailsApi);
        mRequestOrderDetailsTrade.setOrderNo(orderNo);
        mRequestOrderDetailsTrade.setOrderType(orderType);
        dataSource.sendRequest(mRequestOrderDetailsTrade, ResponseNewDetails.class);
    }

    @Override
    public void reqBalance() {
        // The balance request carries no parameters; a successful reply reaches respBalance as a
        // BalanceModel.
        RequestBalance mRequestBalance = new RequestBalance(NetworkAPIConstant.getSocializeApi().balanceApi,NetworkAPIConstant.getSocializeApi().balanceApi);
        dataSource.sendRequest(mRequestBalance, ResponseBalance.class);
    }

    @Override
    public void reqCancelTrade(String orderNo) {
        RequestCancelTrade mRequestCancelTrade = new RequestCancelTrade(NetworkAPIConstant.getSocializeApi().cancelTradeApi,NetworkAPIConstant.getSocializeApi().cancelTradeApi);
        mRequestCancelTrade.setOrderNo(orderNo);
        dataSource.sendRequest(mRequestCancelTrade, ResponseTradeDeposit.class);
    }

    @Override
    public void requestLockAmount() {
        // Lock amount needs no parameters, so a plain BaseRequest is enough; the reply is parsed
        // as RespLockAmount.
        BaseRequest mRequest = new BaseRequest(NetworkAPIConstant.getSocializeApi().lockAmountApi,NetworkAPIConstant.getSocializeApi().lockAmountApi);
        dataSource.sendRequest(mRequest, RespLockAmount.class);
    }

    @Override
    public void response(BaseResponse baseResponse) {
        // A respCode of exactly "0" is success; a reply whose respId matches none of the four APIs
        // is dropped without notifying the view on either branch.
        if ("0".equals(baseResponse.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().orderDetailsApi.equals(baseResponse.getRespId())) {
                // 获取提现信息
                ResponseNewDetails mResponseNewDetails =(ResponseNewDetails)baseResponse;
                TransactionNewModel mTransactionNewModel = mResponseNewDetails.getData();
                this.view.respOrderDetails(mTransactionNewModel);
            } else if (NetworkAPIConstant.getSocializeApi().balanceApi.equals(baseResponse.getRespId())) {
                //获取余额信息
                ResponseBalance mResponseBalance =(ResponseBalance)baseResponse;
                BalanceModel mBalanceModel = mResponseBalance.getData();
                this.view.respBalance(mBalanceModel);
            }  else if (NetworkAPIConstant.getSocializeApi().cancelTradeApi.equals(baseResponse.getRespId())) {
                // 撤销提现
                ResponseTradeDeposit mResponseTradeDeposit =(ResponseTradeDeposit)baseResponse;
                mResponseTradeDeposit.getData();
                // The view is told only that the cancel succeeded; no reply data is passed on.
                this.view.respCancelSuccess();
            } else if (NetworkAPIConstant.getSocializeApi().lockAmountApi.equals(baseResponse.getRespId())) {
                //获取锁定金额信息
                RespLockAmount mLockAmountResponse = (RespLockAmount) baseResponse;
                // The lock amount arrives as a String and is handed to the view as an Object, so
                // the view has to cast it back.
                String lockAmount = mLockAmountResponse.getData();
                this.view.requestLockAmountSuccess(lockAmount);
            }
        } else {
            // Server failures pass the reply's message for order details and cancelling, while
            // balance and lock amount failures carry no message.
            if (NetworkAPIConstant.getSocializeApi().orderDetailsApi.equals(baseResponse.getRespId())) {
                // 读取提现详情失败
                this.view.respOrderDetailsFail(baseResponse.getRespMessage());
            } else if (NetworkAPIConstant.getSocializeApi().balanceApi.equals(baseResponse.getRespId())) {
                this.view.respBalanceError();
            } else if (NetworkAPIConstant.getSocializeApi().cancelTradeApi.equals(baseResponse.getRespId())) {
                this.view.respCancelFailed(baseResponse.getRespMessage());
            } else if (NetworkAPIConstant.getSocializeApi().lockAmountApi.equals(baseResponse.getRespId())) {
                this.view.requestLockAmountFailed();
            }
        }
    }


    @Override
    public void onErrorResponse(Exception exception, Object tag) {
        super.onErrorResponse(exception, tag);
        // Only String tags are matched, and a tag matching none of the four APIs is ignored; a
        // cancel failure passes an empty message because there is no server text.
        if(tag instanceof String) {
            if (NetworkAPIConstant.getSocializeApi().orderDetailsApi.equals(tag)) {
                this.view.respDetailsError();
            }  else if (NetworkAPIConstant.getSocializeApi().balanceApi.equals(tag)) {
                this.view.respBalanceError();
            } else if (NetworkAPIConstant.getSocializeApi().cancelTradeApi.equals(tag)) {
                this.view.respCancelFailed("");
            } else if (NetworkAPIConstant.getSocializeApi().lockAmountApi.equals(tag)) {
                this.view.requestLockAmountFailed();
            }
        }
    }
}
