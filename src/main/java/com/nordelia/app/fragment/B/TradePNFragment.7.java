package com.nordelia.app.fragment.B;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.entity.LimitTradeTimeBean;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.B.chart.KChartFrameLayout;
import com.nordelia.app.fragment.B.chart.KChartTransBean;
import com.nordelia.app.fragment.B.chart.KLineModel;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.STimeUtil;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSView;
import com.nordelia.app.view.dialog.DialogRefill;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class TradePNFragment extends BaseDealTreeCNFragment implements View.OnClickListener, DealMoreContract.View, DepositeStatusesContract.View {

    /**
     * Fallback upper bound used when the product's max is zero, for real accounts as well as demo.
     */
    protected int DEMO_MAX_AMOUNT = 5000;
    //演示模式最小下单金额
    protected int DEMO_MIN_AMOUNT = 20;

    protected BigDecimal bigDecimalDivider;
    protected int currentType = 1;
    protected boolean isAbleAdd = true;
    protected boolean isAbleReduce = true;
    protected ProductModel mProductModel;
    protected DealInitModel mDealInitModel;
    /**
     * Decimal string, replaced by checkMulAndAddStateByCache and clamped by
     * getCurrentAmountByBalance.
     */
    protected String currentAmount = "0";
    //取值为1或0”1”代表当前界面为真实账户,“0”代表当前界面为模拟账户
    protected String userType = "0";

    //子线程更新Ui
    protected Handler handler = new Handler();

    LottieAnimationView animalPut;
    LottieAnimationView animalCall;

    GOSLinearLayout layout_add;
    GOSLinearLayout layout_mul;
    GOSImageView img_add_amount;
    GOSImageView img_mul;

    protected String guideSymbol;
    protected boolean isActiveDialogShow = false;
    protected String activeBonus;

    protected boolean isActiveDialogFailShow = false;

    private KChartFrameLayout kChartFrameLayout;
    private boolean isPause = false;
    private boolean isSocketFailToRequestOrder;
    protected boolean isLoadFirstScreen = false;
    //当前图标类型
    protected int mCurrentChartType = 1;
    protected List<KLineModel> entryModelList = new ArrayList<>();

    private List<LimitTradeTimeBean> tradeLimitList = new ArrayList<>();
    protected LimitTradeTimeBean currentLimitTradeTimeBean;

    private DialogRefill mDialogRefill;


    /**
     * Updates currentAmount and the enabled state of the minus and plus controls. targetAmount
     * must be a numeric string, because BigDecimal throws on anything else.
     */
    public void checkMulAndAddStateByCache(String targetAmount) {
        new StringBuilder().append("targetAmount:").append(targetAmount);
        if (mProductModel == null) {
            return;
        }
        BigDecimal balance = new BigDecimal(getCacheBalance());
        BigDecimal max = null;
        BigDecimal min = null;
        if (isDemoType(userType)) {
            max = new BigDecimal(mProductModel.getDemoMax());
            min = new BigDecimal(mProductModel.getDemoMin());
        } else {
            max = new BigDecimal(mProductModel.getMax());
            min = new BigDecimal(mProductModel.getMin());
        }
        // A zero product limit falls back to the fixed demo limits for both account types.
        // Example: a real product with max 0 and min 0 is bounded to 20..5000.
        if (max.compareTo(BigDecimal.ZERO) == 0) {
            max = new BigDecimal(DEMO_MAX_AMOUNT);
        }

        if (min.compareTo(BigDecimal.ZERO) == 0) {
            min = new BigDecimal(DEMO_MIN_AMOUNT);
        }


        BigDecimal tempAmount = new BigDecimal(targetAmount);
        currentAmount = targetAmount;

        // The test is inclusive, so reaching the minimum already disables minus. Example: amount
        // 20 with min 20 disables it.
        if (tempAmount.compareTo(min) <= 0) {
            img_mul.setImageAlpha(70);
            isAbleReduce = false;
            layout_mul.setClickable(false);
        } else {
            img_mul.setImageAlpha(255);
            isAbleReduce = true;
            layout_mul.setClickable(true);
        }
        // Plus is disabled once the amount reaches either the product maximum or the cached
        // balance, whichever is hit first.
        if (tempAmount.compareTo(max) >= 0) {
            img_add_amount.setImageAlpha(70);
            isAbleAdd = false;
            layout_add.setClickable(false);
        } else if (tempAmount.compareTo(balance) >= 0) {
            img_add_amount.setImageAlpha(70);
            isAbleAdd = false;
            layout_add.setClickable(false);
        } else {
            img_add_amount.setImageAlpha(255);
            isAbleAdd = true;
            layout_add.setClickable(true);
        }

        new StringBuilder().append("checkMulAndAddStateByCache:").append(currentAmount);
        amountValue2(currentAmount);
    }


    public void checkOrderButtonStatus() {
        if (kChartFrameLayout != null) {
            int orderSize = kChartFrameLayout.getOrderListSize();
            // The order buttons are re-enabled only when the chart holds no open orders.
            if (orderSize == 0) {
                if (animalPut != null && animalCall != null) {
                    showOrderButtonEnable();
                }
            }
        }
    }



    public void checkProduct(ProductModel productModel) {
        productChangeLogic(getProductListFirstOpenItem(productModel));
    }

    protected void checkSDelayLogic(long delayTime) {
        boolean isAutoUSocket = STimeUtil.getInstance().checkSocketDelay(getActivity(), delayTime);
        new StringBuilder().append("isAutoUSocket:").append(isAutoUSocket);
        onlyCancelSocketLoadingView("checkSocketDelay");

    }

    protected void checkTimeLimitButton(LimitTradeTimeBean currentBean) {
        if (tradeLimitList == null) {
            return;
        }
        if (tradeLimitList.size() == 0) {
            return;
        }
        // currentBean must be non-null; it is dereferenced before any check.
        int currentLimitTime = currentBean.getLimitType();
        LimitTradeTimeBean firstItem = tradeLimitList.get(0);
        LimitTradeTimeBean lastItem = tradeLimitList.get(tradeLimitList.size() - 1);

        int firstLimitTime = firstItem.getLimitType();
        int lastLimitTime = lastItem.getLimitType();
        enableTimeAdd();
        enableTimeRemove();

        // The first and last items are taken as the lower and upper bounds, so tradeLimitList is
        // expected in ascending limitType order. With a single item, both buttons end up disabled.
        if (currentLimitTime <= firstLimitTime) {
            //如果此时是第一个，需要关闭减号按钮
            disEnableTimeRemove();
        }
        if (currentLimitTime >= lastLimitTime) {
            //如果此时是最后一个，需要关闭加号按钮
            disEnableTimeAdd();
        }

        if (currentLimitTime > firstLimitTime && currentLimitTime < lastLimitTime) {
            enableTimeAdd();
            enableTimeRemove();
        }
    }


    public void checkTradeLimitTime() {
        if (mProductModel == null) {
            return;
        }

        if (tradeLimitList == null) {
            tradeLimitList = new ArrayList<>();
        }
        initTradeLimitData();
        //从列表中获得毗邻的一个值作为当前值
        LimitTradeTimeBean nearestLimitTime = findNearestLimitTime(currentLimitTradeTimeBean);
        // With no current bean or no usable match, the current selection is left unchanged, but
        // deadLineChange still runs.
        if (nearestLimitTime != null) {
            nearestLimitTime.setSelect(true);
            currentLimitTradeTimeBean = nearestLimitTime;
        }

        deadLineChange();
    }


    public void checkTradeModeParams() {
        checkTradeLimitTime();
        checkChartTime();
        checkChartTimeRb();
        checkBuyOneClickRb();
    }

    //用于调整工具栏位置
    GOSView check_view;
    GOSLinearLayout layout_total_type;
    GOSLinearLayout layout_time_chart_type;
    GOSRelativeLayout layout_time_type;
    GOSRelativeLayout layout_chart_type;

    public void checkViewWidth() {
        // Posted so the widths are read after layout. Before layout they are zero.
        layout_chart_type.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }

                // If both selectors plus a 16dp gap do not fit in check_view, the combined row is
                // used instead.
                if (layout_time_type.getWidth() + layout_chart_type.getWidth() + Utils.dpToPx(getActivity(), 16.0F) > check_view.getWidth()) {
                    layout_total_type.setVisibility(View.GONE);
                    layout_time_chart_type.setVisibility(View.VISIBLE);
                } else {
                    layout_total_type.setVisibility(View.VISIBLE);
                    layout_time_chart_type.setVisibility(View.GONE);
                }

                checkChartLineSelect();
            }
        });
    }

    public void clearChart() {

        showChartLoading();
        clearLineCacheList();
        if (kChartFrameLayout != null) {
            kChartFrameLayout.restartChart();
            kChartFrameLayout.clearViewVisible();
            kChartFrameLayout.clearAll();
        }

    }

    public void clearRealBalanceModel() {
        if (mDealInitModel != null) {
            mDealInitModel.setRealBalanceModel(null);
        }
    }

    public void closeRefillDiaog() {
        if (mDialogRefill != null && mDialogRefill.isShowing()) {
            mDialogRefill.cancel();
        }
        // Cleared even when not showing, so the next refill dialog is built anew.
        mDialogRefill = null;
    }

    /**
     * Parsing runs on a background scheduler and the result is handled on the Android main thread,
     * where the chart views are updated. A failed load is only reported, with no retry here.
     */
    protected void dealPointData(final String data, final String windowKey) {
        Observable
                .create(new ObservableOnSubscribe<KChartTransBean>() {
                       @Override
                       public void subscribe(@NonNull ObservableEmitter<KChartTransBean> e) throws Exception {
                           KChartTransBean chartTransBean = transFirstScreenData(data, windowKey);
                           e.onNext(chartTransBean);
                       }
                   }
                )
                .p(Schedulers.a())
                .g(AndroidSchedulers.mainThread())
                .m(new Consumer<KChartTransBean>() {
                    @Override
                    public void accept(KChartTransBean chartTransBean) throws Exception {
                        if (chartTransBean.isLoadSuccess) {
                            if (chartTransBean.isFirstScreen) {
                                doFirstScreenData(chartTransBean);
                            } else {
                                doHistoryScreenData(chartTransBean);
                            }
                        } else {
                            BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "error:loadFail");
                        }
                    }
                });
    }

    //充值成功后展示的 Ui-逻辑
    @Override
    public void depositSuccess(String result) {
        refreshBalance();
        showDepositSuccessToast(result);
    }


    protected void doFirstScreenData(final KChartTransBean chartTransBean) {
        if (isActivityIsDestroy()) {
            BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "activity is destroy");
            return;
        }
        // Empty first-screen data schedules firstChartListIsNull after one second and clears the
        // line caches instead of drawing.
        if (chartTransBean.kLineModels == null || chartTransBean.kLineModels.size() == 0) {
            handler.postDelayed(firstChartListIsNull, 1000);
            clearLineCacheList();
            return;
        }

        int accuracy = mProductModel != null ? mProductModel.getAccuracy() : 6;
        kChartFrameLayout.setChartAccuracy(accuracy);

        if (!kChartFrameLayout.isNormalDataType()) {
            isLoadFirstScreen = false;
        }
        entryModelList.clear();
        entryModelList.addAll(chartTransBean.kLineModels);
        // Safe to read the last element because the empty case returned above. Its endTime bounds
        // which cached lines are kept.
        clearLineCacheList(entryModelList.get(entryModelList.size() - 1).endTime);
        isSocketFailToRequestOrder = true;
        requestUnCompleteOrder();
        boolean isSystemLand = SPUtils.getUserBoolean("system_land", false);
        // currentLimitTradeTimeBean must be non-null by this point.
        kChartFrameLayout.startLoadChart(entryModelList, chartTransBean.maxPrice, chartTransBean.minPrice, mCurrentChartType, getCurrentTimeLineType(), accuracy, isSystemLand, currentLimitTradeTimeBean.getLimitType());
        // For non-normal data types, the loading view is cancelled after one second if the type is
        // still non-normal.
        if (!kChartFrameLayout.isNormalDataType()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!kChartFrameLayout.isNormalDataType()) {
                        invokeCancelChartLoading();
                    }
                }
            }, 1000);
        }
        deadLineChange();
        setRefreshDataSuccessByDelay();

        // Quotation updates start only while the fragment is visible and not paused.
        if (!isHidden() && !isPause) {
            timeLineHandlerLogic(1000);
            BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "Size:" + entryModelList.size() + ",start_quotation");
        } else {
            BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "Size:" + entryModelList.size() + "isHidden,don't start_quotation");
        }
    }


    protected void doHistoryScreenData(final KChartTransBean chartTransBean) {

        // On an error, load-more stays open so history can be requested again. An empty page marks
        // the history as fully loaded.
        if (chartTransBean.isHistoryDataError) {
            kChartFrameLayout.setLoadMoreEnd(false);
        } else if (chartTransBean.kLineModels == null || chartTransBean.kLineModels.size() == 0) {
            //说明整个 line 图的 数据没有了，应该设置为 true
            kChartFrameLayout.setLoadMoreEnd(true);
            BaseBuried.getInstance().uploadBuried("chart_his", "main", BaseBuried.buiriedLoadComplete, "no more");
        } else {
            kChartFrameLayout.updateHistoryData(chartTransBean.kLineModels);
        }
        if (chartTransBean.kLineModels != null && chartTransBean.kLineModels.size() > 0) {
            BaseBuried.getInstance().uploadBuried("chart_his", "main", BaseBuried.buiriedResponse, "size:" + chartTransBean.kLineModels.size());
        } else {
            BaseBuried.getInstance().uploadBuried("chart_his", "main", BaseBuried.buiriedResponse, "size:" + 0);
        }

    }

    /**
     * Refreshing open orders and the balance comes first, so they reflect the settled position
     * before the result view is shown.
     */
    protected void doResultBean(HistoryPositionListReturnEntity resultBean) {
        requestUnCompleteOrder();
        requestBalanceByType(userType);
        //开始着手处理当前的 result 的 数据逻辑
        DealResultBean dealResultBean = new DealResultBean();
        if (mProductModel == null) {
            mProductModel = getCurrentSelectProduct();
        }
        if (mProductModel != null) {
            dealResultBean.setSymbol(resultBean.getSymbol());
        }
        dealResultBean.setResultPositionId(String.valueOf(resultBean.getPositionId()));
        //精度处理
        String resultProductId = resultBean.getSymbol();
        int tempAccuracy;
        // Price accuracy comes from the app cache keyed by symbol and defaults to 6 places. The
        // cached value must be an Integer or the cast fails.
        if (TextUtils.isEmpty(resultProductId) == false && MyApplication.getInstance().getCache() != null && MyApplication.getInstance().getCache().containsKey(resultProductId)) {
            tempAccuracy = (Integer) MyApplication.getInstance().getCache().get(resultProductId);
        } else {
            tempAccuracy = 6;
        }
        String productName = resultBean.getName();
        double rate = resultBean.getGrossProfit();
        // Raw prices are divided by bigDecimalDivider, so it must be set before results arrive.
        // Example: with a divider of 100000 and accuracy 5, 1234567 becomes 12.34567. HALF_DOWN
        // only differs from HALF_UP on an exact half.
        String openPrice = new BigDecimal(resultBean.getOpenPrice()).divide(bigDecimalDivider, tempAccuracy, RoundingMode.HALF_DOWN).toString();
        String openTime = resultBean.getStrPositionTime();
        String closePrice = new BigDecimal(resultBean.getClosePrice()).divide(bigDecimalDivider, tempAccuracy, RoundingMode.HALF_DOWN).toString();
        resultBean.setStrCloseTime(TimeUtil.formatTimeMillis(resultBean.getSettleTimestamp()));
        String closeTime = resultBean.getStrCloseTime();
        double amount = resultBean.getAmount();
        int buySell = resultBean.getBuySell();
        String earning = resultBean.getResultAmount();
        boolean resultable = resultBean.isResultable();

        //唯一值对比
        String positionId = String.valueOf(resultBean.getPositionId());
        if (dealResultBean.getResultPositionId().equals(positionId)) {
            dealResultBean.setEarnColorId(getAppSource().getColor(R.color.color_04A941));
            dealResultBean.setTitle(getAppSource().getString(R.string.tv_earning));
            dealResultBean.setResult(resultBean.getResult());

            String myStatus = "";
            if (resultable) {
                myStatus = getAppSource().getString(R.string.tv_correct);
                // The active-bonus flags are set only in demo mode, for a position other than
                // guideSymbol, and when activity is "1". They are only ever set to true here.
                if (isDemoType(userType)) {
                    //非弹窗标识的情况下才能显示
                    if (guideSymbol == null || guideSymbol.equals(positionId) == false) {
                        if ("1".equals(resultBean.getActivity())) {
                            isActiveDialogShow = true;
                            activeBonus = resultBean.getBonusAmount();
                        }
                    }
                }
            } else {
                myStatus = getAppSource().getString(R.string.tv_incorrect);
                // A losing result with a nonzero earning is shown as a refund. An unparsable
                // earning is ignored, and the plain incorrect status is kept.
                if (!TextUtils.isEmpty(earning)) {
                    try {
                        if (Double.parseDouble(earning) != 0) {
                            myStatus = getAppSource().getString(R.string.tv_lever);
                            dealResultBean.setEarnColorId(getAppSource().getColor(R.color.white));
                            dealResultBean.setTitle(getAppSource().getString(R.string.tv_refund));
                        }
                    } catch (NumberFormatException exception) {

                    }
                }
                if (isDemoType(userType)) {
                    //非弹窗标识的情况下才能显示
                    //如果和当前的 id 相同的话，即使是有了激活金，也不能显示-因为这个略过了
                    if (guideSymbol == null || guideSymbol.equals(positionId) == false) {
                        if ("1".equals(resultBean.getActivity())) {

                            isActiveDialogFailShow = true;
                            activeBonus = resultBean.getBonusAmount();
                        }
                    }
                }
            }


            dealResultBean.setType(buySell);

            //其他数值的填充

            dealResultBean.setName(productName);
            dealResultBean.setRate(rate);
            dealResultBean.setOpenPrice(openPrice);
            dealResultBean.setOpenTime(openTime);
            dealResultBean.setClosePrice(closePrice);
            dealResultBean.setCloseTime(closeTime);
            dealResultBean.setAmount(amount);
            dealResultBean.setEarning(earning);
            dealResultBean.setStatus(myStatus);


            dealResultBean.setResultPositionId(positionId);
            dealResultBean.setClosePositionTimestamp(resultBean.getClosePositionTimestamp());
            dealResultBean.setOpenPositionTimestamp(resultBean.getOpenPositionTimestamp());
            dealResultBean.setBuySell(resultBean.getBuySell());
            dealResultBean.setTimeUnit(resultBean.getTimeUnit());
            dealResultBean.setOrderTimestamp(resultBean.getOrderTimestamp());
            dealResultBean.setTimeUnitType(resultBean.getTimeUnitType());
            dealResultBean.setSettleTimestamp(resultBean.getSettleTimestamp());
            showResultTimeLines(dealResultBean);
        }

    }


    public void fetchCall() {

        //执行再次请求的任务
        if (!isHidden()) {
            checkKycFloatView();
            if (mProductModel == null) {
                return;
            }
            timeLineHandlerLogic(1000);
            handler.removeCallbacks(runnableProduct);
            handler.postDelayed(runnableProduct, 1000);
            checkBuyOneClickRb();
            if (getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).switchUser(userType);
                requestUnCompleteOrder();

            }
        }

        // Logged on every call, even when hidden or without a product.
        EventManage.getInstance().eventGP_FB(MyApplication.getInstance(), "deal_demo_load_success");


    }

    /**
     * Returns the list item matching sourceItem's limitType, or a fallback from the same list;
     * null when the list or sourceItem is null.
     */
    protected LimitTradeTimeBean findNearestLimitTime(LimitTradeTimeBean sourceItem) {
        if (tradeLimitList == null) {
            return null;
        }
        if (sourceItem == null) {
            return null;
        }
        List<LimitTradeTimeBean> secondLists = new ArrayList<>();
        List<LimitTradeTimeBean> minuteLists = new ArrayList<>();
        LimitTradeTimeBean foundTimeItem = null;
        for (LimitTradeTimeBean item : tradeLimitList) {
            if ("s".equals(item.getTimeUnitType())) {
                secondLists.add(item);
            } else if ("m".equals(item.getTimeUnitType())) {
                minuteLists.add(item);
            }
            // An exact limitType match takes priority; if several items match, the last one in
            // list order is kept.
            if (item.getLimitType() == sourceItem.getLimitType()) {
                foundTimeItem = item;
            }
        }
        if (foundTimeItem != null) {
            return foundTimeItem;
        }

        boolean isSecondsEmpty = secondLists.isEmpty();
        boolean isMinutesEmpty = minuteLists.isEmpty();

        // With no exact match and only one unit present, the first item of that unit is chosen,
        // with no distance check.
        if (!isSecondsEmpty && isMinutesEmpty) {
            return secondLists.get(0);
        }
        if (!isMinutesEmpty && isSecondsEmpty) {
            return minuteLists.get(0);
        }
        // With both units present, the nearest limitType over the whole list wins, and ties keep
        // the earlier item because the test is strict. Example: limitTypes 30, 60, 300 and source
        // 120 give differences 90, 60, 180, so 60 is chosen.
        if (!isSecondsEmpty && !isMinutesEmpty) {
            int minNum = Integer.MAX_VALUE;
            LimitTradeTimeBean tempItem = null;
            for (LimitTradeTimeBean item : tradeLimitList) {
                int delTime = Math.abs(item.getLimitType() - sourceItem.getLimitType());
                if (delTime < minNum) {
                    minNum = delTime;
                    tempItem = item;
                }
            }
            // 很傻的暴力算法
            foundTimeItem = tempItem;
            return foundTimeItem;
        }
        return null;

    }

    /**
     * "1" reads the real balance and anything else reads the demo simulation value. Missing or
     * empty values count as 0; a non-numeric value makes parseDouble throw.
     */
    protected double getCacheBalance() {
        String currentBalance = "0";
        if (mDealInitModel != null) {
            if ("1".equals(userType)) {
                currentBalance = mDealInitModel.getRealBalanceModel() != null ? mDealInitModel.getRealBalanceModel().getBalance() : "0";
            } else {
                currentBalance = mDealInitModel.getDemoBalanceModel() != null ? mDealInitModel.getDemoBalanceModel().getSimulation() : "0";
            }
        }
        currentBalance = TextUtils.isEmpty(currentBalance) ? "0" : currentBalance;
        return Double.parseDouble(currentBalance);

    }

    /**
     * When the chosen amount exceeds the balance, it is lowered to the balance rounded to 2
     * places, but only if the balance still covers the minimum. Example: balance 35.456, amount
     * 50, min 20 gives 35.46. With a balance of 15 the amount stays at 50. mDealInitModel must be
     * non-null here.
     */
    public void getCurrentAmountByBalance(ProductModel productModel) {
        String currentbalance;
        if ("1".equals(userType)) {
            BalanceModel balanceModel = mDealInitModel.getRealBalanceModel();
            // The minimum is truncated to int before comparing, so a min of 20.9 is treated as 20.
            int min = (int) productModel.getMin();
            if (balanceModel != null) {

                currentbalance = balanceModel.getBalance();

                BigDecimal currentBlance = new BigDecimal(currentbalance);
                BigDecimal targetAmount = new BigDecimal(currentAmount);
                BigDecimal exposeMin = new BigDecimal(min);

                if (targetAmount.compareTo(currentBlance) > 0 && currentBlance.compareTo(exposeMin) >= 0) {
                    currentAmount = currentBlance.setScale(2, RoundingMode.HALF_DOWN).toString();
                    new StringBuilder().append("getCurrentAmountByBalance1:").append(currentAmount);
                }
            }
        } else {
            BalanceModel balanceModel = mDealInitModel.getDemoBalanceModel();
            int min = (int) productModel.getDemoMin();

            if (balanceModel != null) {
                currentbalance = balanceModel.getSimulation();
                BigDecimal currentBlance = new BigDecimal(currentbalance);
                BigDecimal targetAmount = new BigDecimal(currentAmount);
                BigDecimal exposeMin = new BigDecimal(min);

                if (targetAmount.compareTo(currentBlance) > 0 && currentBlance.compareTo(exposeMin) >= 0) {
                    currentAmount = currentBlance.setScale(2, RoundingMode.HALF_DOWN).toString();
                    new StringBuilder().append("getCurrentAmountByBalance2:").append(currentAmount);
                }
            }
        }
        new StringBuilder().append("getCurrentAmountByBalance:").append(currentAmount);
    }

    protected ProductModel getCurrentSelectProduct() {
        return mProductModel;
    }

    protected int getCurrentType() {
        return currentType;
    }


}
