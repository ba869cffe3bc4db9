package com.nordelia.app.fragment.B;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.entity.LimitTradeTimeBean;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.B.chart.KChartFrameLayout;
import com.nordelia.app.fragment.B.chart.KLineModel;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.socket.SocketManage;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ProductModelManager;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.view.ChartLoadingView;
import com.nordelia.app.view.NetErrorView;
import com.nordelia.app.view.PercentProcessView;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRadioButton;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.dialog.DialogRefill;
import com.nordelia.app.view.dialog.ProfitChangeDialog;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the trade screen. It combines the chart, the amount and duration controls, and the
 * put/call order flow, with balance checks and several lazily inflated ViewStub panels.
 */
public class TradePNFragment extends BaseDealTreeCNFragment implements View.OnClickListener, DealMoreContract.View, DepositeStatusesContract.View {
    LottieAnimationView animalPut;
    LottieAnimationView animalCall;
    ChartLoadingView chat_loading_trade;

    private View confirmView;


    private TextView tv_product_closed;
    private View percentView;
    private ViewStub viewConfirmStub;
    private ViewStub viewPercentStub;
    private ViewStub productCloseStub;

    GOSLinearLayout linearAmountShadow;
    GOSLinearLayout linearRadioGroupShadow;

    protected LimitTradeTimeBean currentLimitTradeTimeBean;
    protected Animation freshAnimal;
    GOSImageView img_add_time;
    GOSImageView img_coin_icon;
    GOSImageView img_mul_time;
    private KChartFrameLayout kChartFrameLayout;
    private double lastRate;
    private String lastSymbol;
    private LinearLayout layoutSessionClose;
    GOSLinearLayout layout_add_time;
    GOSRelativeLayout layout_chart_animal;
    GOSLinearLayout layout_mul_time;
    private DialogRefill mDialogRefill;
    protected ProductModel mProductModel;
    private ViewStub netErrorStub;
    private View netErrorStubView;
    private NetErrorView netErrorView;
    private PercentProcessView percentProcessView;
    private View productCloseStubView;
    private ViewStub productErrorStub;
    private View productErrorStubView;
    private ViewStub productLimitStub;
    private View productLimitStubView;
    protected double productRate;
    private ProfitChangeDialog profitChangeDialog;
    GOSRadioButton rb15Min;
    GOSRadioButton rb1Min;
    GOSRadioButton rb30Min;
    GOSRadioButton rb3Min;
    GOSRadioButton rb5Min;
    private String showRate;
    GOSTextView tvAmount;
    GOSTextView tvCallRate;
    GOSTextView tvCallRateEnd;
    private TextView tvOpenTime;
    GOSTextView tvProductName;
    GOSTextView tvProductNameArrow;
    GOSTextView tvPutRate;
    GOSTextView tvPutRateEnd;
    GOSTextView tv_current_time_value;
    private TextView tv_no_line_time;
    GOSTextView tv_no_rate;
    GOSTextView tv_rate;
    GOSTextView tv_time;

    protected int currentType = 1;// 默认分时图
    protected String userType = "0";
    protected Handler handler = new Handler();
    protected Handler dateHandler = new Handler();
    protected Runnable dateRunnable;

    protected boolean isNeedShowWarningDialog = false;
    protected boolean chartLoadingIsShow = false;

    /**
     * -1 by default; a value of 1 suppresses the locked-amount warning in buyProduct.
     */
    protected int isNotShowTips = -1;


    protected long requestCurrentProductTime = 0;// 请求产品详情时间

    protected List<KLineModel> entryModelList = new ArrayList<>();
    protected boolean isLoadFirstScreen = false;

    private void amountValue2(String userAmount) {
        if (tvAmount != null) {
            // "20.00" is the fallback shown when userAmount parses to zero or is not numeric.
            // compareTo treats "0.00" as zero regardless of scale. A null userAmount is not
            // covered, because only NumberFormatException is caught.
            String txtUserAmount = "20.00";
            try {
                BigDecimal tempAmount = new BigDecimal(userAmount);
                if (tempAmount.compareTo(BigDecimal.ZERO) != 0) {
                    txtUserAmount = NumberUtils.formatDoubleTwoDecimals(tempAmount.doubleValue());
                }
            } catch (NumberFormatException ignored) {
            }
            LogUtil.logDebug("---------------input amount:" + txtUserAmount);
            String sAmount = StringUtil.removeTrailingZeros(txtUserAmount);
            tvAmount.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + sAmount);
        }
    }

    private void buyProduct(int tradeType, String tradeAmount) {
        if (!isConnect()) {
            return;
        }
        // With no chart data loaded, no order is sent and the button message is posted after 500
        // ms.
        if (entryModelList != null && entryModelList.size() > 0) {
            // 根据开仓传参，开仓：1买涨，-1买跌
            int orderUp = -1;
            // tradeType 0 maps to -1, and every other value maps to 1.
            if (tradeType == 0) {
                orderUp = -1;
            } else {
                orderUp = 1;
            }
            // Demo accounts skip both the balance check and the locked-amount check.
            if (!isDemoType(userType)) {
                //不是demo账户  且满足警告条件，则弹出警告框
                if (UserManager.getInstance().getUserEntity() == null) {
                    // With no user entity, the countdown is cancelled and the handler is messaged
                    // before returning, so no order is sent.
                    cancelOrderButtonCountDown();
                    Message msg = new Message();
                    msg.what = 3;
                    orderButtonHandler.sendMessage(msg);
                    return;
                }
                //todo 不是模拟账户
                double balanceValue = UserManager.getInstance().getUserEntity().getBalance();
                // tradeAmount must be decimal text; a NumberFormatException from here is not
                // caught.
                BigDecimal tradeAmountBig = new BigDecimal(tradeAmount);
                // String.valueOf keeps the double's shortest decimal text, so a balance of 0.1
                // compares as 0.1 and not as 0.1000000000000000055511151231257827.
                BigDecimal balanceBigValue = new BigDecimal(String.valueOf(balanceValue));
                // The comparison is strictly greater, so an amount exactly equal to the balance
                // goes on to the order request.
                if (tradeAmountBig.compareTo(balanceBigValue) > 0) {
                    showRechargeDialog(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatDoubleValue(balanceValue));
                    cancelOrderButtonCountDown();
                    Message msg = new Message();
                    msg.what = 3;
                    orderButtonHandler.sendMessage(msg);
                    return;
                }

                String lockAmountStr = UserManager.getInstance().getLockAmountBalance();
                // A value of 1 skips the locked-amount check; the default of -1 keeps it.
                if (!TextUtils.isEmpty(lockAmountStr) && isNotShowTips != 1) {
                    BigDecimal lockAmount;
                    lockAmount = new BigDecimal(lockAmountStr);
                    // The warning is raised when locked plus trade exceeds the balance. For
                    // example, locked 30 plus trade 80 against a balance of 100 gives 110 > 100,
                    // so the dialog shows. This method only sets the flag and never clears it.
                    if (lockAmount.add(tradeAmountBig).compareTo(balanceBigValue) > 0) {
                        isNeedShowWarningDialog = true;
                    }
                }
            }
            //-----------验证是否需要有余额验证---结束-------------
            if (isNeedShowWarningDialog) {
                showOrderWarningDialog();
            } else {
                // A null user entity falls through to the non-simulate event name.
                if (UserManager.getInstance().getUserEntity() != null && UserManager.getInstance().getUserEntity().isSimulate()) {
                    EventManage.getInstance().eventFB(getContext(), "deal_simulate_demo_buy_product");
                } else {
                    EventManage.getInstance().eventFB(getContext(), "deal_demo_buy_product");
                }
                reqTradeOrder(tradeAmount, orderUp);
            }
        } else {
            cancelOrderButtonCountDown();
            Message msg = new Message();
            msg.what = 4;
            orderButtonHandler.sendMessageDelayed(msg, 500);
        }
    }

    private void cancelChartLoading() {
        // This only runs while the loading overlay is marked as shown; while product detail is not
        // ready, it keeps the overlay and only schedules a request.
        if (!chartLoadingIsShow) {
            return;
        }
        //todo 没有线的时候，尸检产品详情接口
        if (!InitCache.getInstance().isProductDetailReady()) {
            //隔10s钟发一次详情请求
            if (requestCurrentProductTime == 0 || (System.currentTimeMillis() - requestCurrentProductTime) > 1000 * 10) {
                requestCurrentProductTime = System.currentTimeMillis();
                //去掉再发，发重复一次请求
                handler.removeCallbacks(runnableProduct);
                handler.post(runnableProduct);
            }
            return;
        }
        // Exceptions are swallowed. If one is thrown before the flag is cleared,
        // chartLoadingIsShow stays true and a later call tries again.
        try {
            chat_loading_trade.stopAnimation();
            layout_chart_animal.setVisibility(View.GONE);
            chartLoadingIsShow = false;

            orderButtonLogic();
            linearAmountShadow.setVisibility(View.GONE);
            linearRadioGroupShadow.setVisibility(View.GONE);
        } catch (Exception ignored) {

        }
    }


    private void checkProductProfitChangeDialog(String productName, String symbol, String profit, double profitDouble) {
        // The profit dialog is updated only for an open current product while the fragment is not
        // hidden.
        if (getCurrentSelectProduct() != null && !getCurrentSelectProduct().isClosed()) {
            if (isHidden()) {
                return;
            }
            // The dialog is created once and reused for later profit changes.
            if (profitChangeDialog == null) {
                profitChangeDialog = new ProfitChangeDialog(getContext());
                profitChangeDialog.setOnProfitChangeListener(new ProfitChangeDialog.OnProfitChangeListener() {
                    @Override
                    public void updateProductSymbol(String productSymbol, ImageView img) {
                        showGuruProductIconToImage(getActivity(), productSymbol, img);
                    }
                });
            }
            profitChangeDialog.updateProductProfit(productName, symbol, profit, profitDouble);
        }
    }

    private void clearLineCacheList() {
        clearLineCacheList(-1);
    }

    private void closeClick() {
        if (mDialogRefill != null) {
            mDialogRefill.cancel();
        }
        mDialogRefill = null;
    }


    private void closeConnect(String from) {
        SocketManage.getInstance().forceClose(from);
    }

    /**
     * currentLimitTradeTimeBean must be non-null; only the chart layout is null-checked.
     */
    private void deadLineChange() {
        if (kChartFrameLayout != null) {
            kChartFrameLayout.updateLimitAreaWidth(currentLimitTradeTimeBean.getLimitType());
        }
        BaseBuried.getInstance().uploadBuried("time_limit_view", "main", BaseBuried.buiriedRequest, currentLimitTradeTimeBean.getTimeUnit() + "," + currentLimitTradeTimeBean.getTimeUnitType());
        tv_time.setText(getTradeLimitTime());
        tvPutRateEnd.setText(String.format(getAppSource().getString(R.string.tv_of_fall_sec_end), "" + getTradeLimitTime()));
        tvCallRateEnd.setText(String.format(getAppSource().getString(R.string.tv_of_rises_sec_end), "" + getTradeLimitTime()));
        checkTimeLimitButton(currentLimitTradeTimeBean);
        updateCurrentType();
    }

    private void disEnableTimeAdd() {
        layout_add_time.setEnabled(false);
        // An alpha of 70 out of 255 dims the disabled button; 255 restores full opacity.
        img_add_time.setImageAlpha(70);
    }

    private void disEnableTimeRemove() {
        layout_mul_time.setEnabled(false);
        img_mul_time.setImageAlpha(70);
    }


    private void enableTimeAdd() {
        layout_add_time.setEnabled(true);
        img_add_time.setImageAlpha(255);
    }

    private void enableTimeRemove() {
        layout_mul_time.setEnabled(true);
        img_mul_time.setImageAlpha(255);
    }


    private void freshAnimal() {
        if (freshAnimal == null) {
            freshAnimal = AnimationUtils.loadAnimation(getContext(), R.anim.rotation_anim);
            LinearInterpolator interpolator = new LinearInterpolator();
            freshAnimal.setInterpolator(interpolator);
        }
    }

    private int getCurrentTimeLineType() {
        return currentType;
    }

    /**
     * 获取产品列表中第一个开盘且与当前产品不同的产品
     */
    private void getProductListFirstOpenItem(ProductModel itemModel, OnCallback callback) {
        // The search runs only when the given product is closed or in a limit period. Otherwise,
        // or when the product list is null or empty, the callback is never called.
        if (itemModel != null && (itemModel.isClosed() || itemModel.isLimitPeriod())) {
            String lastItemSymbol = itemModel.getSymbol();
            List<ProductAllModel> productAllList = ProductModelManager.getInstance().getProductAllList();
            if (productAllList != null && productAllList.size() > 0) {
                List<ProductModel> sortProduct = new ArrayList<>();

                mProductModel.getProductType();
                //获取全部列表集合
                if (sortProduct.size() == 0) {
                    for (int i = 0; i < productAllList.size(); i++) {
                        ProductAllModel model = productAllList.get(i);
                        sortProduct.addAll(model.getProductList());
                    }
                }

                for (ProductModel product : sortProduct) {
                    if (product == null) {
                        continue;
                    }
                    String itemSymbol = product.getSymbol();
                    // The first product in list order that is open, outside a limit period, and
                    // has a non-empty symbol different from the current one wins.
                    if (!product.isClosed() && !product.isLimitPeriod() && !TextUtils.isEmpty(itemSymbol) && !itemSymbol.equals(lastItemSymbol)) {
                        if (callback != null) {
                            callback.onSuccess(product);
                        }
                        return;
                    }
                }
                // When no other product qualifies, onFailed is called with an empty string.
                if (callback != null) {
                    callback.onFailed("");
                }
            }
        }
    }

    private void imgFreshLogic() {
        freshAnimal();
        requestBalanceByType(userType);
    }

    /**
     * Record types 1 to 4 pick the line, candle, bar and ha selectors. Theme 2 uses the light
     * variants, and other values change nothing.
     */
    private void initChartTypeByRecordType(int recordType) {
        if (recordType == 1) {
            showLineTypeSureClick_ImageLineBackground(ThemeManager.getCurrentTheme() == 2 ? R.drawable.selector_chart_line_s_light : R.drawable.selector_chart_line_s, false);
        } else if (recordType == 2) {
            showLineTypeSureClick_ImageLineBackground(ThemeManager.getCurrentTheme() == 2 ? R.drawable.selector_chart_candle_s_light : R.drawable.selector_chart_candle_s, false);
        } else if (recordType == 3) {
            showLineTypeSureClick_ImageLineBackground(ThemeManager.getCurrentTheme() == 2 ? R.drawable.selector_chart_bar_s_light : R.drawable.selector_chart_bar_s, false);
        } else if (recordType == 4) {
            showLineTypeSureClick_ImageLineBackground(ThemeManager.getCurrentTheme() == 2 ? R.drawable.selector_chart_ha_s_light : R.drawable.selector_chart_ha_s, false);
        }
    }

    private void initConfirmView(int showType) {
        // Each ViewStub can be inflated only once, so both the stub and its inflated view are
        // cached in fields and reused.
        if (rootView != null && viewConfirmStub == null) {
            viewConfirmStub = rootView.findViewById(R.id.confirm_view);
        }
        if (viewConfirmStub == null) {
            return;
        }
        if (confirmView == null) {
            confirmView = viewConfirmStub.inflate();
        }
        if (confirmView == null) {
            return;
        }
        showLandConfirmView(showType);
    }

    private void initDate_handler() {
        // Landscape starts the clock display; otherwise the pending clock runnable is removed so
        // it stops ticking.
        if (isLand()) {
            showDate();
        } else {
            if (dateHandler != null) {
                if (dateRunnable != null) {
                    dateHandler.removeCallbacks(dateRunnable);
                }
            }
        }
    }

    private void initErrorView() {
        try {
            // The stub lookup and its inflation happen together, once. Failures are reported
            // rather than thrown.
            if (rootView != null && netErrorStub == null) {
                netErrorStub = rootView.findViewById(R.id.layout_net_error);
                netErrorStubView = netErrorStub.inflate();
            }
            if (netErrorStubView == null) {
                return;
            }
            if (netErrorView == null) {
                netErrorView = netErrorStubView.findViewById(R.id.layout_net_error_view);
            }
            if (netErrorView != null) {
                // The listener is set again on each call, replacing the previous one.
                netErrorView.setNetErrorViewListener(new NetErrorView.NetErrorViewListener() {
                    @Override
                    public void reconnectClick() {
                        TradePNFragment.callReconnectClick(TradePNFragment.this);
                    }
                });
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    private void initHeadView() {
        kChartFrameLayout.setChartListener(new KChartFrameLayout.ChartListener() {
            @Override
            public void loadMoreData(long currentRecordCacheTimeCount) {
                TradePNFragment.this.reqMoreData(currentRecordCacheTimeCount);
            }

            @Override
            public void chartDown() {
                TradePNFragment.callKChartDown(TradePNFragment.this, isLoadFirstScreen);
            }

            @Override
            public void downLineIsShow() {
                //请求下K数据成功，解锁下单按钮
                if (isActivityIsDestroy()) {
                    return;
                }
                // Once the lower chart data shows, the countdown is cancelled and the order button
                // is unlocked.
                cancelOrderButtonCountDown();
                Message msg = new Message();
                msg.what = 4;
                orderButtonHandler.sendMessage(msg);
            }

            @Override
            public void resetLastSendHisTime() {
                if (isActivityIsDestroy()) {
                    return;
                }
                // Clearing the last history request time to 0 lets the activity request history
                // again.
                NewMainActivity mainActivity = (NewMainActivity) getActivity();
                if (isActivityIsDestroy() || mainActivity == null) {
                    return;
                }
                mainActivity.setLastRequestHistoryTime(0);
            }
        });
    }


    private void initLandRunnable() {
        if (dateRunnable == null) {
            dateRunnable = new Runnable() {
                @Override
                public void run() {
                    String current_time = TimeUtil.formatIsoDateTime(System.currentTimeMillis());
                    // The label is left unchanged when formatting yields empty text.
                    if (!TextUtils.isEmpty(current_time)) {
                        if (tv_current_time_value != null) {
                            tv_current_time_value.setText(String.format("%s %s", getAppSource().getString(R.string.tv_server_time), current_time));
                        }
                    }
                    // The runnable reposts itself every 1000 ms until it is removed from
                    // dateHandler.
                    dateHandler.postDelayed(this, 1000);
                }
            };
        }
    }


    private void initLoadingAnimal() {
        // Both buttons loop the same Lottie asset indefinitely, restarting from the beginning.
        animalPut.setAnimation("loading_req.json");
        animalPut.setRepeatMode(LottieDrawable.RESTART);
        animalPut.setRepeatCount(LottieDrawable.INFINITE);
        animalCall.setAnimation("loading_req.json");
        animalCall.setRepeatMode(LottieDrawable.RESTART);
        animalCall.setRepeatCount(LottieDrawable.INFINITE);
        initChartLoadingView();
    }

    private void initPercentStubView() {
        if (rootView != null && viewPercentStub == null) {
            viewPercentStub = rootView.findViewById(R.id.view_percent_stub);
        }

        if (percentView == null) {
            // Inflation happens only the first time; later calls reuse percentView.
            percentView = viewPercentStub.inflate();
        }
        if (percentView == null) {
            return;
        }
        if (percentProcessView == null) {
            percentProcessView = percentView.findViewById(R.id.view_percent);
        }
    }

    /**
     * This is lazily inflated. The click listener is attached on every call, and it returns null
     * if the view could not be found.
     */
    private TextView initProductCloseView() {
        if (tv_product_closed == null) {
            if (rootView != null && productCloseStub == null) {
                productCloseStub = rootView.findViewById(R.id.layout_product_closed);
                productCloseStubView = productCloseStub.inflate();
            }
            if (productCloseStubView != null) {
                tv_product_closed = productCloseStubView.findViewById(R.id.tv_product_closed);
            }
        }
        if (tv_product_closed != null) {
            tv_product_closed.setOnClickListener(this);
        }
        return tv_product_closed;
    }

    /**
     * This works like the closed-product view: it is lazily inflated and returns null when the
     * stub or view is absent.
     */
    private TextView initProductErrorView() {
        if (tv_no_line_time == null) {
            if (rootView != null && productErrorStub == null) {
                productErrorStub = rootView.findViewById(R.id.layout_product_error);
                productErrorStubView = productErrorStub.inflate();
            }
            if (productErrorStubView != null) {
                tv_no_line_time = productErrorStubView.findViewById(R.id.tv_no_line_time);
            }
        }
        if (tv_no_line_time != null) {
            tv_no_line_time.setOnClickListener(this);
        }
        return tv_no_line_time;
    }

    private void initProductInfo() {
        // Any null view or model ends the method silently, which also skips orderButtonLogic.
        try {
            ProductModel itemModel = getCurrentSelectProduct();
            if (itemModel != null) {
                // Percent format with the default of whole percents, so a profit of 0.85 shows as
                // 85%.
                NumberFormat nt = NumberFormat.getPercentInstance();
                nt.setMinimumFractionDigits(0);
                tvProductName.setVisibility(View.VISIBLE);
                tvProductNameArrow.setVisibility(View.VISIBLE);
                tvProductName.setText(itemModel.getName());
                productRate = itemModel.getProfit();
                showGuruProductIconToImage(getActivity(), itemModel.getSymbol(), img_coin_icon);
                // A zero or negative profit shows the no-rate label and leaves the put/call button
                // texts as they were.
                if (productRate <= 0) {
                    tv_no_rate.setVisibility(View.VISIBLE);
                    tv_rate.setText("");
                } else {
                    tv_no_rate.setVisibility(View.INVISIBLE);
                    String stringRate = nt.format(productRate);
                    tv_rate.setText(stringRate);
                    initPutOrCallButtonContent(productRate);
                }
            }
            orderButtonLogic();
        } catch (NullPointerException ignored) {
        }
    }

    private void initProductLimitView() {
        if (rootView != null && productLimitStub == null) {
            productLimitStub = rootView.findViewById(R.id.layout_product_limit_stub);
            productLimitStubView = productLimitStub.inflate();
        }
        if (productLimitStub == null) {
            return;
        }
        if (productLimitStubView == null) {
            return;
        }
        if (layoutSessionClose == null) {
            layoutSessionClose = (LinearLayout) productLimitStubView.findViewById(R.id.layout_session_close);
        }
        if (tvOpenTime == null) {
            tvOpenTime = (TextView) productLimitStubView.findViewById(R.id.tv_open_time);
        }
    }

    private void initPutOrCallButtonContent(double rate) {
        NumberFormat nt = NumberFormat.getPercentInstance();
        nt.setMinimumFractionDigits(0);
        showRate = nt.format(rate);

        tvPutRate.setText(String.format("%s %s", showRate, getAppSource().getString(R.string.tv_of_fall_min_n)));
        tvCallRate.setText(String.format("%s %s", showRate, getAppSource().getString(R.string.tv_of_rises_min_n)));
        tvPutRateEnd.setText(String.format(getAppSource().getString(R.string.tv_of_fall_min_end), "" + getTradeLimitTime()));
        tvCallRateEnd.setText(String.format(getAppSource().getString(R.string.tv_of_rises_min_end), "" + getTradeLimitTime()));
        setProfitExpected(showRate);
        // The current selected product must be non-null here.
        checkProductProfitChangeDialog(tvProductName.getText().toString(), getCurrentSelectProduct().getSymbol(), showRate, rate);

        // Analytics are uploaded only when the rate or symbol changes. The first call always
        // uploads because lastSymbol starts null.
        if (lastRate != rate || TextUtils.isEmpty(lastSymbol) || !lastSymbol.equals(mProductModel.getSymbol())) {
            lastRate = rate;
            lastSymbol = mProductModel.getSymbol();
            BaseBuried.getInstance().uploadBuried("profit", "main", BaseBuried.buiriedResponse, "isHidden:" + isHidden() + ",profit:" + rate + ",symbol:" + mProductModel.getSymbol());
        }
    }

    /**
     * Only record types 1, 3, 5, 15 and 30 have buttons; any other value leaves the checked state
     * unchanged.
     */
    private void initRadioByRecordType(int recordType) {
        if (recordType == 1) {
            rb1Min.setChecked(true);
        } else if (recordType == 3) {
            rb3Min.setChecked(true);
        } else if (recordType == 5) {
            rb5Min.setChecked(true);
        } else if (recordType == 15) {
            rb15Min.setChecked(true);
        } else if (recordType == 30) {
            rb30Min.setChecked(true);
        }
    }

}
