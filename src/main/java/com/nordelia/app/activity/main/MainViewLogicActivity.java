/*
 * Requests the list of uncompleted trades and reports how many there are to a subclass through the
 * abstract showNum. A DealPresent is created on first use with an anonymous view. Its two
 * uncompleted list callbacks go through handleUnCompleteList to unCompleteLogic, which counts the
 * list and calls showNum.
 */
package com.nordelia.app.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordelia.app.activity.base.BaseSocketActivity;
import com.nordelia.app.activity.main.tab.deal.DealContract;
import com.nordelia.app.activity.main.tab.deal.DealPresent;
import com.nordelia.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MainViewLogicActivity extends BaseSocketActivity {
    /**
     * Created by requestUnCompleteOrderByType on its first call and reused on later calls.
     */
    private DealPresent presenter;
    int mCurrentStep = 1;
    LinearLayout layout_button_top_next;
    TextView tvTopContinue;
    TextView tvTopSkip;

    ImageView img_alert_bottom;
    View translateView;
    LinearLayout layout_button_next;
    LinearLayout layout_button_top_next_2;
    TextView tvContinue;
    TextView tvSkip;
    TextView tvTopContinue2;
    TextView tvTopSkip2;
    ImageView img_alert_top;
    TextView tv_go;
    LinearLayout tv_top_bg;
    TextView tv_no;
    View centerView;
    RelativeLayout layout_guide_first;
    RelativeLayout layout_time;
    TextView tvTime;
    private List<Object> dialogManage = new ArrayList<>();
    private View guideView;

    public void requestUnCompleteOrderByType(int mType){
        if(presenter == null){
            // The anonymous view keeps a reference to this activity through
            // MainViewLogicActivity.this, so presenter callbacks can reach it for as long as the
            // presenter field holds it.
            presenter = new DealPresent(new DealContract.View() {
                // This view answers only showToast and the two uncompleted list callbacks;
                // loading, error, token and every other trade or product callback does nothing.
                @Override
                public void showLoading() {

                }

                @Override
                public void closeLoading() {

                }

                @Override
                public void showToast(String tip) {
                    // Tips from the presenter are shown as error toasts.
                    ToastUtils.getInstance().showErrorToastSimple(tip);
                }

                @Override
                public void respError(String failMessage) {

                }

                @Override
                public void requestSocketHttpFail(String reqID) {

                }

                @Override
                public void respKYCQuery(Object result) {

                }

                @Override
                public void respResetSimulateBalance() {

                }

                @Override
                public void respResetSimulateBalanceFail(String failMessage) {

                }

                @Override
                public void respResetSimulateBalanceFailByOver(String failMessage) {

                }

                @Override
                public void respResetSimulateBalanceNetFail(String failMessage) {

                }

                @Override
                public void respSimulateBalance(Object result) {

                }

                @Override
                public void respSimulateBalanceFail(String failMessage) {

                }

                @Override
                public void respSimulateLogin() {

                }

                @Override
                public void respBalance(Object result) {

                }

                @Override
                public void respBalanceFail(String failMessage) {

                }

                @Override
                public void respProductAll(Object result) {

                }

                @Override
                public void respProductList(Object productList) {

                }

                @Override
                public void respSimulateProductList(Object productList) {

                }

                @Override
                public void respCurrentProduct(Object productList) {

                }

                @Override
                public void respCurrentProductFail() {

                }

                @Override
                public void respProductDetail(Object result) {

                }

                @Override
                public void respSimulateProductDetail(Object result) {

                }

                @Override
                public void respProductDetailFail(String result) {

                }

                @Override
                public void respResultTimeLine(final Object result) {

                }

                @Override
                public void respSimulateResultTimeLine(Object result) {

                }

                @Override
                public void respTradeLimit(Object result) {

                }

                @Override
                public void respTradeSubmitFail() {

                }

                @Override
                public void respTradeSubmitFailFor10319(Object result) {

                }

                @Override
                public void respTradeSubmitFailFor10320(Object result) {

                }

                @Override
                public void respDealQuotation(Object result, Object topProduct) {

                }

                @Override
                public void respTradeLineTimeError() {

                }

                @Override
                public void respTradeLineTime(Object lastPrice, String price) {

                }

                @Override
                public void respProductClosed() {

                }

                @Override
                public void tokenInvalid() {

                }

                @Override
                public void respTradeLineTimeList(Object result, String symbol) {

                }

                @Override
                public void respTradeUnCompliteList(Object result) {
                    // Replies for real trades and for other trades are handled the same way: each
                    // only updates the count.
                    handleUnCompleteList(MainViewLogicActivity.this,result);
                }

                @Override
                public void respRealTradeUnCompliteList(Object result) {
                    handleUnCompleteList(MainViewLogicActivity.this,result);
                }

                @Override
                public void respOneClickClose() {

                }

                @Override
                public void requestLockAmountSuccess(Object result) {

                }

                @Override
                public void requestLockAmountFailed() {

                }

                @Override
                public void respRealTradeSubmit(Object result) {

                }

                @Override
                public void respTradeSubmit(Object result) {

                }

                @Override
                public void respTradeDetail(Object result) {

                }

                @Override
                public void respSimulateTradeDetail(Object result) {

                }
            });
        }
        // A value of 0 requests the real trade list; any other value, such as 1, calls
        // reqTradeUnCompliteList.
        if(mType == 0){
            presenter.reqRealTradeUnCompliteList();
        }else{
            presenter.reqTradeUnCompliteList();
        }
    }

    /**
     * The result is treated as an untyped list. A null result shows 0; otherwise the element count
     * is shown, so a list of 3 orders calls showNum(3). A result that is not a List throws
     * ClassCastException at the cast.
     */
    private void unCompleteLogic(Object object) {
        List<?> list = (List<?>)object;
        if(list != null){
            showNum(list.size());
        }else{
            showNum(0);
        }
    }

    /**
     * Static bridge that lets the anonymous view reach the private unCompleteLogic on the given
     * activity.
     */
    static void handleUnCompleteList(MainViewLogicActivity mainViewLogicActivity, Object result) {
        mainViewLogicActivity.unCompleteLogic(result);
    }

    /**
     * Receives the element count of the uncompleted list, or 0 when the result is null.
     */
    public abstract void showNum(int size);

}
