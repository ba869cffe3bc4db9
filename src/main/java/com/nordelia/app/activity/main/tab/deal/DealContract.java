/*
 * Declares the pair of interfaces the deal tab's view and presenter are written against. The
 * presenter interface takes request calls, most of them carrying a token and a product or order
 * id. Every one returns void, so each outcome must come back through a View callback. Success
 * results reach the view typed only as Object, so an implementation has to cast them to whatever
 * the presenter actually sends. Both interfaces extend the shared Lbw base contracts, so whatever
 * those declare must also be implemented.
 */
package com.nordelia.app.activity.main.tab.deal;

import com.nordelia.app.http.base.LbwBaseContract;

public class DealContract {

    /**
     * Callbacks that report success take an untyped Object. Those that report failure take a
     * message string or no argument at all.
     */
    public interface View extends LbwBaseContract.LbwBaseView {

        void showToast(String message);

        void respKYCQuery(Object response);

        void respProductList(Object response);

        void respProductDetail(Object response);

        void respProductDetailFail(String respMsg);

        void respDealQuotation(Object response, Object respObject);

        /**
         * Both time-line callbacks receive the productId next to the data, so a reply can be
         * matched to the product it was requested for.
         */
        void respTradeLineTime(Object responseTimeShare, String productId);

        void respTradeLineTimeList(Object responseTimeShareList, String productId);

        void respTradeLineTimeError();

        void respCurrentProduct(Object response);

        void respCurrentProductFail();

        void respBalance(Object response);

        void respBalanceFail(String msg);

        void respSimulateBalance(Object response);

        void respSimulateBalanceFail(String msg);

        void respSimulateLogin();

        void respTradeSubmit(Object response);

        void respTradeSubmitFail();

        /**
         * These two failure callbacks are named after specific codes. Unlike respTradeSubmitFail,
         * they receive the whole response object.
         */
        void respTradeSubmitFailFor10319(Object response);

        void respTradeSubmitFailFor10320(Object response);

        void respTradeUnCompliteList(Object response);

        void respTradeDetail(Object response);

        void respTradeLimit(Object response);

        void respSimulateTradeDetail(Object response);

        void requestSocketHttpFail(String errorMessage);

        void respSimulateResultTimeLine(Object response);

        void respResultTimeLine(Object response);

        void requestLockAmountSuccess(Object response);

        void requestLockAmountFailed();

        void respResetSimulateBalance();

        void respResetSimulateBalanceFail(String msg);

        void respResetSimulateBalanceNetFail(String msg);

        void respProductAll(Object response);

        void respSimulateProductList(Object response);

        void respSimulateProductDetail(Object response);

        void respProductClosed();

        void respResetSimulateBalanceFailByOver(String msg);

        void respRealTradeSubmit(Object response);

        void respRealTradeUnCompliteList(Object response);

        void respOneClickClose();

        void respError(String errorMsg);
    }

    /**
     * Request entry points. Callers get nothing back directly and must wait for the matching View
     * callback.
     */
    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        void reqKYCQuery();

        void reqProductList(String token);

        void reqProductDetail(String token, String productId, String type);

        void reqProductAll(String productId);

        void reqLineTime(String token, String productId, int type);

        void reqLineTimeList(String token, String productId, int type, String dateStr);

        void reqDealQuotation(String token, String productId, Object param);

        void reqCurrentProduct(String token, String productId);

        void reqBalance(String token);

        void reqSimulateBalance(String token);

        /**
         * This submit takes a buySell argument, while reqRealTradeSubmit below does not.
         * DealMoreContract adds longer overloads of both.
         */
        void reqTradeSubmit(String token, String productId, String amount, int typetime, String buySell, long time, String profit);

        void reqTradeUnCompliteList();

        void reqTradeDetail(String token, String orderId);

        void reqSimulateTradeDetail(String token, String orderId);

        void requestSocketHttp();

        void getResultTimeLine(String orderId);

        void getSimulateResultTimeLine(String orderId);

        void requestLockAmount();

        void resetSimulateBalance();

        void reqRealTradeSubmit(String token, String productId, String amount, int typetime, long time, String profit);

        void reqRealTradeUnCompliteList();
    }
}
