package com.nordelia.app.fragment.B;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.activity.main.tab.deal.DealMorePresent;
import com.nordelia.app.activity.main.tab.deal.ProductListContract;
import com.nordelia.app.activity.main.tab.deal.ProductListPresent;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.CurrentProductModel;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.entity.model.ProductProportionModel;
import com.nordelia.app.listener.KeyboardResetViewCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ProductModelManager;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.view.DialogChooseN;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.dialog.DealDownDialogNUtils;
import com.nordelia.app.view.dialog.DialogRefill;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

/**
 * 交易页面 布局
 */
public class TradePNFragment extends BaseDealTreeCNFragment implements View.OnClickListener, DealMoreContract.View, DepositeStatusesContract.View {
    protected KeyboardResetViewCallback keyboardResetViewCallback;
    protected DealMorePresent presenter;
    protected Handler handler = new Handler();
    protected boolean isRequestLockSuccess, isResetSimulateIng;
    protected boolean isDownOrderSuccess;
    /**
     * `this` here is the Runnable, not the fragment, so `getTimeLineLogic` receives the exact
     * instance that `pauseLineView` later removes from `handler` by identity.
     */
    protected Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getTimeLineLogic(this, 300);
        }
    };
    protected ProductModel mProductModel;
    protected CurrentProductModel mCurrentProductModel;
    protected Runnable runnable3 = new Runnable() {
        @Override
        public void run() {
            getTimeLineLogic(this, 300);
        }
    };
    protected Runnable runnable5 = new Runnable() {
        @Override
        public void run() {
            getTimeLineLogic(this, 300);
        }
    };
    protected Runnable runnable15 = new Runnable() {
        @Override
        public void run() {
            getTimeLineLogic(this, 300);
        }
    };
    protected Runnable runnable30 = new Runnable() {
        @Override
        public void run() {
            getTimeLineLogic(this, 300);
        }
    };
    protected String currentAmount = "0";
    /**
     * "0" is the demo account and "1" is the real account; balance, order and product requests are
     * keyed on it.
     */
    protected String userType = "0";
    protected BigDecimal bigDecimalDivider;
    GOSTextView chargeImg;
    GOSTextView chargeImgHint;
    GOSTextView tvBalanceValue;
    GOSTextView tv_time;
    protected DialogChooseN dialogChoose;
    private DialogRefill mDialogRefill;
    private ConstraintLayout relativeKycFloatView, relativeKycFloatViewNew;
    private TextView tv_product_closed;

    /**
     * All five timeline runnables must be listed here. A runnable added elsewhere but not removed
     * here keeps firing after a pause or after the product closes.
     */
    public void pauseLineView() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable3);
        handler.removeCallbacks(runnable5);
        handler.removeCallbacks(runnable15);
        handler.removeCallbacks(runnable30);
    }

    public void popChooseDemo() {
        tabClick(1);
    }

    public void popChooseReal() {
        tabClick(0);
    }

    public void popDemoDes() {
        showDemoDes();
    }

    public void popRefillDemoBalance() {
        // The reset request is sent before the countdown starts.
        resetSimulateBalance();
        timeDownStart();
    }

    public void popToDeposit() {
        intentToDeposit();
    }

    public void popToOpenAccount() {
        toLogin();
    }

    /**
     * 设置交易界面的产品数据
     */
    protected void processPriceInfo() {
        if (mCurrentProductModel == null) {
            return;
        }
        // `mCurrentProductModel` and a selected product are both required. The close time falls
        // back to empty when `tv_time` is absent, and the dialog keeps its own type.
        NumberFormat numberPercentFormat;
        numberPercentFormat = NumberFormat.getPercentInstance();
        numberPercentFormat.setMinimumFractionDigits(2);
        String unixTime = TimeUtil.formatTimeSeconds(mCurrentProductModel.getCurrentUnixTime());
        //初始弹窗
        ProductModel productModel = getCurrentSelectProduct();
        if (productModel == null) {
            return;
        }
        int accuracy = productModel.getAccuracy();
        // The raw price is divided by `bigDecimalDivider` and rounded to the product's accuracy
        // with HALF_DOWN, so an exact tie rounds toward zero. For example, raw 123455 with divider
        // 1000 and accuracy 2 gives 123.455, which becomes "123.45". `bigDecimalDivider` must be
        // set before this runs.
        String currentPrice = new BigDecimal(mCurrentProductModel.getCurrentPrice()).divide(bigDecimalDivider, accuracy, RoundingMode.HALF_DOWN).toString();
        String investAmount = currentAmount;
        String productName = productModel.getName();
        double productProfit = productModel.getProfit();
        // `profitOri` is the ratio scaled to a percent number (0.85 gives 85.0). The formatted
        // payout keeps at least two decimals, so 0.85 shows as "85.00%" in a typical locale.
        double profitOri = productProfit * 100;
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        String profit = numberFormat.format(productProfit);
        String payout = profit;
        String closeTime = "";
        if (tv_time != null) {
            closeTime = tv_time.getText().toString();
        }
        if (dialogChoose != null) {
            dialogChoose.setData(productName, "",
                    unixTime, currentPrice, investAmount, "", "", dialogChoose.getType(), profitOri, payout, closeTime);
        }
    }

    /**
     * Null products or products with an empty id are ignored. With no current product, any valid
     * product triggers the switch. The same id is a no-op.
     */
    public void productChangeLogic(ProductModel productModel) {
        if (productModel == null || TextUtils.isEmpty(productModel.getProductId())) {
            return;
        }
        if (mProductModel == null) {
        } else {
            if (productModel.getProductId().equals(mProductModel.getProductId())) {//如果产品没有改变，不执行任何操作
                return;
            }
        }
        pauseLineToChangeProduct(productModel);
    }

    /**
     * The timeline is stopped before the closed overlay is shown, so no chart updates run behind
     * it.
     */
    protected void productClosed() {
        pauseLineView();
        tv_product_closed = initProductCloseView();
        if (tv_product_closed != null) {
            if (View.GONE == tv_product_closed.getVisibility()) {
                tv_product_closed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 产品恢复
     */
    protected void productOpened() {
        if (tv_product_closed != null && tv_product_closed.getVisibility() == View.VISIBLE) {
            timeLineHandlerLogic(1000L);
            tv_product_closed.setVisibility(View.GONE);
        }
    }

    /**
     * This is ignored unless `type` matches the active account ("0" demo, anything else real). The
     * source order is the cached deal model string, then the user entity, then 0. An empty cached
     * string counts as 0.00.
     */
    protected void refreshBalance(String type) {
        try {
            if (!userType.equals(type)) {
                return;
            }
            DealInitModel dealModel;
            dealModel = InitCache.getInstance().getDealInitModelValue();
            if (dealModel != null) {
                String balanceStr = "0.00";
                double balanceDouble;
                if ("0".equals(type)) {
                    if (dealModel.getDemoBalanceModel() != null) {
                        balanceStr = dealModel.getDemoBalanceModel().getSimulation();
                        balanceDouble = Double.parseDouble(TextUtils.isEmpty(balanceStr) ? "0.00" : balanceStr);
                    } else if (UserManager.getInstance().getUserEntity() != null) {
                        balanceDouble = UserManager.getInstance().getUserEntity().getSimulateBalance();
                    } else {
                        balanceDouble = 0.00;
                    }
                } else {
                    if (dealModel.getRealBalanceModel() != null) {
                        balanceStr = dealModel.getRealBalanceModel().getBalance();
                        balanceDouble = Double.parseDouble(TextUtils.isEmpty(balanceStr) ? "0.00" : balanceStr);
                    } else if (UserManager.getInstance().getUserEntity() != null) {
                        balanceDouble = UserManager.getInstance().getUserEntity().getBalance();
                    } else {
                        balanceDouble = 0.00;
                    }
                }

                String balance = NumberUtils.formatDoubleValue(balanceDouble);
                // A zero balance is always shown as "0.00", whatever the formatter returns for 0.
                balance = balanceDouble == 0 ? "0.00" : balance;

                if (getContext() == null) {
                    return;
                }
                //余额组装
                balanceInitSuccessCall(balance, "0".equals(type));
            } else {
                // Without a cached deal model the failure callback runs, even if the user entity
                // holds a balance.
                balanceInitFailedCall();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void reqMoreData(long requestTime) {
        // This fragment must be hosted by `NewMainActivity`; the cast assumes it.
        NewMainActivity activity = (NewMainActivity) getActivity();
        if (isActivityIsDestroy() || mProductModel == null || activity == null) {
            return;
        }
        long lastRequestHistoryTime = 0, lastRequestHisSendTime = 0, sendClickTime = -1;
        lastRequestHistoryTime = activity.getLastRequestHistoryTime();
        lastRequestHisSendTime = activity.getLastRequestHisSendTime();
        //同一时间 并且十秒内未到响应数据
        if (lastRequestHistoryTime == requestTime) {
            if (lastRequestHisSendTime != 0) {
                sendClickTime = System.currentTimeMillis() - lastRequestHisSendTime;
            }
            if (sendClickTime != -1 && sendClickTime <= 10 * 1000) {
                return;
            }
        }
        // The send time and request time are stored on the activity, not the fragment. Every
        // fragment in `NewMainActivity` therefore shares one dedupe window.
        activity.setLastRequestHisSendTime(System.currentTimeMillis());
        activity.setLastRequestHistoryTime(requestTime);

        activity.sendQuoHis(mProductModel.getSymbol(), mProductModel.getProductId(), getCurrentType(), requestTime);
        StringBuilder sb = new StringBuilder();
        sb.append("requestHistory:");
        sb.append(requestTime);
    }

    public void reqProductList() {
        new ProductListPresent(new ProductListContract.View() {
            @Override
            public void closeLoading() {
            }

            @Override
            public void respError(String er) {
            }

            @Override
            public void respProductAll(Object object) {
                // The full list is stored globally before the fragment callback, so the callback
                // sees the updated manager. Only this result is handled; the other callbacks do
                // nothing.
                List<ProductModel> allProducts = (List<ProductModel>) object;
                ProductModelManager.getInstance().setProductAllList(allProducts);
                callRespProductAll(TradePNFragment.this, allProducts);
            }

            @Override
            public void respProductAllFail(String er) {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void tokenInvalid() {
            }
        }).reqProductAll(userType);
    }

    /**
     * This always asks for the demo balance. When the real account is active, the type guard in
     * `requestBalanceByType` makes it a no-op.
     */
    public void requestBalance() {
        requestBalanceByType("0");
    }

    /**
     * 按账户类型请求余额
     *
     * @param type 账户类型
     */
    public void requestBalanceByType(String type) {
        if (!userType.equals(type)) {
            return;
        }
        if (isDemoType(type)) {
            requestDemoBalance();
        } else {
            requestRealBalance();
        }
    }

    /**
     * 请求模拟交易余额
     */
    protected void requestDemoBalance() {
        // With no user session, the session is reloaded and the refresh animation stopped instead
        // of sending a request.
        if (UserManager.getInstance().getUserEntity() == null) {
            InitCache.getInstance().loadUserSession(false);
            freshAnimalStop();
            return;
        }
        LogUtil.logDebug("request balance:" + UserManager.getInstance().getUserEntity().getUserId());
        if (presenter == null) {
            return;
        }
        presenter.reqSimulateBalance("");
    }

    @Override
    public void requestLockAmountFailed() {
        isRequestLockSuccess = false;
    }

    @Override
    public void requestLockAmountSuccess(Object object) {
        isRequestLockSuccess = true;
        if (object instanceof String) {
            String lockValue = (String) object;
            if (!TextUtils.isEmpty(lockValue)) {
                UserManager.getInstance().setLockAmountBalance(lockValue);
            }
        }
    }

    protected void requestProduct(String productId, String symbol) {
        if (presenter != null) {
            // The product detail and the full product list are requested together, and only when
            // `presenter` exists.
            presenter.reqProductDetail(userType, productId, symbol);
            reqProductList();
        }
    }

    public void requestProportion(String symbol) {
        if (presenter != null) {
            presenter.getProportion(symbol);
        }
    }

    /**
     * 请求真实交易余额
     */
    protected void requestRealBalance() {
        if (UserManager.getInstance().getUserEntity() == null) {
            LogUtil.logDebug("UserManager.getInstance().getUserEntity() is null");
            return;
        }
        // A simulate-only user never requests a real balance.
        if (UserManager.getInstance().getUserEntity().isSimulate()) {
            LogUtil.logDebug("UserManager.getInstance().getUserEntity() is null");
            return;
        }
        if (presenter == null) {
            return;
        }
        presenter.reqBalance("");
    }

    /**
     * 请求未平仓订单
     */
    protected void requestUnCompleteOrder() {
        if (presenter == null) {
            return;
        }
        if (isDemoType(userType)) {
            presenter.reqTradeUnCompliteList();
        } else {
            presenter.reqRealTradeUnCompliteList();
        }
    }

    /**
     * 充值按钮切换
     */
    protected void resetDepositBtnSize() {
        // The text color is reset to white first because the logged-out branch switches it to
        // green. In the logged-in branch, account types other than "0" keep the green balance
        // color. Theme 2 uses its own colors.
        chargeImg.setTextColor(getAppSource().getColor(R.color.white));
        if ("1".equals(userType)) {//真实交易
            chargeImg.setText(getString(R.string.tv_deposit));
            chargeImg.setBackgroundResource(R.drawable.bg_trade_deposit_btn_n);
            chargeImgHint.setText(getString(R.string.tv_deposit));
            chargeImg.setTextSize(13);
            chargeImgHint.setTextSize(13);
            if (isLand()) {
                if (ThemeManager.getCurrentTheme() == 2) {
                    tvBalanceValue.setTextColor(getAppSource().getColor(R.color.color_333333));
                } else {
                    tvBalanceValue.setTextColor(getAppSource().getColor(R.color.white));
                }
            } else {
                if (ThemeManager.getCurrentTheme() == 2) {
                    tvBalanceValue.setTextColor(getAppSource().getColor(R.color.color_1DE850));
                } else {
                    tvBalanceValue.setTextColor(getAppSource().getColor(R.color.color_0BAA60));
                }
            }

        } else {
            if (isLogin()) {
                chargeImg.setText(getString(R.string.tv_deposit));
                chargeImgHint.setText(getString(R.string.tv_deposit));
                chargeImg.setBackgroundResource(R.drawable.bg_trade_deposit_btn_n);
                chargeImg.setTextSize(13);
                chargeImgHint.setTextSize(13);
                tvBalanceValue.setTextColor(getAppSource().getColor(R.color.color_0BAA60));
                if ("0".equals(userType)) {
                    if (isLand()) {
                        if (ThemeManager.getCurrentTheme() == 2) {
                            tvBalanceValue.setTextColor(getAppSource().getColor(R.color.color_333333));
                        } else {
                            tvBalanceValue.setTextColor(getAppSource().getColor(R.color.white));
                        }
                    } else {
                        if (ThemeManager.getCurrentTheme() == 2) {
                            tvBalanceValue.setTextColor(getAppSource().getColor(R.color.color_ff8117));
                        } else {
                            tvBalanceValue.setTextColor(getAppSource().getColor(R.color.color_E96C15));
                        }
                    }
                }
            } else {//未登录
                chargeImg.setText(getString(R.string.tv_deposit_real_money_n));
                chargeImg.setBackgroundResource(R.drawable.bg_trade_deposit_btn_n_green);
                chargeImgHint.setText(getString(R.string.tv_deposit_real_money_n));
                chargeImg.setTextColor(getAppSource().getColor(R.color.color_0BAA60));
                chargeImg.setTextSize(10);
                chargeImgHint.setTextSize(10);
                if (isLand()) {
                    if (ThemeManager.getCurrentTheme() == 2) {
                        tvBalanceValue.setTextColor(getAppSource().getColor(R.color.color_333333));
                    } else {
                        tvBalanceValue.setTextColor(getAppSource().getColor(R.color.white));
                    }
                } else {
                    if (ThemeManager.getCurrentTheme() == 2) {
                        tvBalanceValue.setTextColor(getAppSource().getColor(R.color.color_ff8117));
                    } else {
                        tvBalanceValue.setTextColor(getAppSource().getColor(R.color.color_E96C15));
                    }
                }
            }
        }
        resetBalanceTextParam();
    }

    protected void resetDialogRefillButton() {
        Dialog dialogBottom = mDialogRefill;
        // The refill button is reset only while the dialog is showing.
        if (dialogBottom != null && dialogBottom.isShowing()) {
            mDialogRefill.resetRefillButton(MyApplication.getInstance().getResources().getString(R.string.tv_refill), false);
        }
    }

    /**
     * 重置模拟余额
     */
    protected void resetSimulateBalance() {
        if (presenter == null) {
            return;
        }
        // The flag is set before the request so the net-failure handler can tell that a reset was
        // pending.
        isResetSimulateIng = true;
        setResetTimeCutDown();
        presenter.resetSimulateBalance();

    }

    @Override
    public void respBalance(Object object) {
        if (object instanceof BalanceModel) {
            BalanceModel balanceModel = (BalanceModel) object;
            String balance = balanceModel.getBalance();
            if (TextUtils.isEmpty(balance)) {
                return;
            }
            int balanceNull = 0;
            LogUtil.logDebug("request balance real:" + balance);
            BaseBuried.getInstance().uploadBuried("real_account_balance", "main", BaseBuried.buiriedResponse, "real account balance:" + balance);
            // If the cache has no real balance model yet, this response becomes that model and is
            // treated as the first load after login. Otherwise only the amount is overwritten.
            // When the deal cache itself is null, `balanceNull` stays 0 and the after-trade path
            // runs.
            if (InitCache.getInstance().getDealInitModelValue() != null) {
                BalanceModel balanceModel2 = InitCache.getInstance().getDealInitModelValue().getRealBalanceModel();
                if (balanceModel2 == null) {
                    InitCache.getInstance().getDealInitModelValue().setRealBalanceModel(balanceModel);
                    balanceNull = 1;
                } else {
                    balanceModel2.setBalance(balance);
                }
            }
            // The cache and user entity are updated before `refreshBalance("1")` reads them, so
            // the display uses this response and not the old value.
            double balanceReal = Double.parseDouble(balance);
            UserManager.getInstance().getUserEntity().setBalance(balanceReal);
            refreshBalance("1");
            freshAnimalStop();
            updateMainAccountInfo();
            StringBuilder sb = new StringBuilder();
            sb.append("respBalance:");
            sb.append(balance);
            // A first real balance runs the login default-balance check. Later balances run the
            // after-trade check, and so does a failed balance request.
            if (balanceNull != 0) {// 登陆
                loginCheckDefaultBalance();
            } else {
                checkMulAndAddAfterTrade();
            }
        }
    }

    @Override
    public void respBalanceFail(String er) {
        showErrorLogic(true);
        freshAnimalStop();
        checkMulAndAddAfterTrade();
    }

    @Override
    public void respCurrentProductFail() {
        showErrorLogic(true);

    }

    @Override
    public void respError() {
    }

    @Override
    public void respKYCQuery(Object object) {
        if (object instanceof KycInfoBean) {
            // The KYC info is stored on the application first and read back from there. The float
            // views are hidden when logged out or when no info is kept.
            MyApplication.getInstance().setKycInfo((KycInfoBean) object);
            KycInfoBean kycBean = MyApplication.getInstance().getKycInfo();
            if (isLogin() && kycBean != null) {
                showKycView(kycBean);
            } else {
                if (relativeKycFloatView != null) {
                    relativeKycFloatView.setVisibility(View.GONE);
                }
                if (relativeKycFloatViewNew != null) {
                    relativeKycFloatViewNew.setVisibility(View.GONE);
                }
            }
        }
    }

    public void respMarket(String data, String history) {
        dealPointData(data, history);
    }

    public void respMarketError() {
        initChartListError();
    }

    @Override
    public void respOneClickClose() {
        showOneClickAlertDialog();
        // The countdown is cancelled before message 4 reaches `orderButtonHandler`, so the
        // countdown cannot override the state that message sets.
        cancelOrderButtonCountDown();
        Message message = new Message();
        message.what = 4;
        orderButtonHandler.sendMessage(message);
    }

    public void respOrderResult(Object object) {
        respSimulateTradeDetail(object);
    }

    @Override
    public void respProductAll(Object object) {
        respProductAllLogic((List<ProductModel>) object);
    }

    @Override
    public void respProductClosed() {
        productClosed();
    }

    @Override
    public void respProductDetail(Object object) {
        if (isActivityIsDestroy()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("respProductDetail:");
        sb.append(object.toString());
        respProductDetailLogic(object);
    }

    @Override
    public void respProductDetailFail(String er) {
        if (isActivityIsDestroy()) {
            return;
        }
        showErrorLogic(true);
        productFreshAnimalStop();
        // The loading state and socket code 2 are shown only while no product detail has been
        // loaded yet. A later failure keeps the existing chart.
        if (!InitCache.getInstance().isProductDetailReady()) {
            showChartLoading();
            showSocketLoadingByCode(2,"defaultProduct_fail");
        }

    }

    @Override
    public void respProportion(Object object, String productId) {
        if (object instanceof ProductProportionModel) {
            showPercentLogic((ProductProportionModel) object, productId);
        }
    }

    @Override
    public void respProportionFail(String er) {
        hidePercent();
    }

    @Override
    public void respRealTradeSubmit(Object object) {
        // The success flag is set even in demo mode, before the demo check returns early.
        isDownOrderSuccess = true;
        if (isDemoType(userType)) {
            return;
        }
        respTradeSubmitLogic(object, "1");
    }

    @Override
    public void respRealTradeUnCompliteList(Object object) {
        // Real-account order lists arriving while demo is active are dropped.
        if (isDemoType(userType)) {
            return;
        }
        unCompleteLogic(object, "1");
    }

    @Override
    public void respResetSimulateBalance() {
        requestDemoBalance();
        closeRefillDiaog();
        showToastCommon(getAppSource().getString(R.string.tv_refill_successfully), true);
        isResetSimulateIng = false;
        if (keyboardResetViewCallback != null) {
            // The callback gets 0 on success and 1 on every failure path. It is cleared after one
            // use, so each registered callback fires at most once.
            keyboardResetViewCallback.UICallback(0);
        }
        keyboardResetViewCallback = null;
        timeDownCancel();
        cancelResetTimeDown();
    }

    @Override
    public void respResetSimulateBalanceFail(String marked) {
        closeRefillDiaog();
        showToastCommon(MyApplication.getInstance().getResources().getString(R.string.tv_demo_account_failed_refill));
        isResetSimulateIng = false;
        if (keyboardResetViewCallback != null) {
            keyboardResetViewCallback.UICallback(1);
        }
        keyboardResetViewCallback = null;
        cancelResetTimeDown();
    }

    /**
     * Here `data` carries the current demo balance. If it is unparsable, this falls back to the
     * plain failure handler, which already clears the callback and countdown. The return keeps
     * that from happening twice. With empty `data`, no toast is shown and the dialog stays open;
     * only the countdown and callback are cleared.
     */
    @Override
    public void respResetSimulateBalanceFailByOver(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                //返回模拟余额
                double balanceDouble = Double.parseDouble(data);
                String balance = NumberUtils.formatGroupedTwoDecimals(balanceDouble + "");
                closeRefillDiaog();
                showToastCommon(
                        MyApplication.getInstance().getResources().getString(R.string.tv_demo_balance_over2) + "\n" + MyApplication.getInstance().getResources().getString(R.string.tv_sufficient_balance) + CountryFormatUtils.getInstance().getCurrencySymbol() + balance);
                isResetSimulateIng = false;
            } catch (Exception e) {
                respResetSimulateBalanceFail(data);
                return;
            }
        }
        timeDownCancel();
        if (keyboardResetViewCallback != null) {
            keyboardResetViewCallback.UICallback(1);
        }
        keyboardResetViewCallback = null;
        cancelResetTimeDown();
    }

    @Override
    public void respResetSimulateBalanceNetFail(String marked) {
        closeRefillDiaog();
        if (isResetSimulateIng) {
            // The failure toast and the flag reset are delayed 500 ms and happen only if a reset
            // was in flight. The callback below fires immediately either way.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToastCommon(MyApplication.getInstance().getResources().getString(R.string.tv_demo_account_failed_refill));
                    isResetSimulateIng = false;
                    cancelResetTimeDown();
                }
            }, 500);
        }
        if (keyboardResetViewCallback != null) {
            keyboardResetViewCallback.UICallback(1);
        }
        keyboardResetViewCallback = null;
    }

    @Override
    public void respResultTimeLine(Object object) {
        // Timeline results arriving after the activity is destroyed are dropped.
        if (isActivityIsDestroy()) {
            return;
        }
        if (object instanceof CurrentTimeLine) {
            CurrentTimeLine currentTimeLine = (CurrentTimeLine) object;
            DealDownDialogNUtils.getInstance().refreshDialogResultTimeLine(currentTimeLine);
        }
    }

}
