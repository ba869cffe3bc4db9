package com.nordelia.app.fragment.B;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.activity.main.tab.deal.DealMorePresent;
import com.nordelia.app.activity.withdrawal.WithDrawProcessActivity;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.entity.LimitTradeTimeBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.B.chart.KChartFrameLayout;
import com.nordelia.app.fragment.B.chart.KLineModel;
import com.nordelia.app.socket.SocketManage;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ProductModelManager;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.dialog.DialogAccountDescript;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TradePNFragment extends BaseDealTreeCNFragment implements DealMoreContract.View, DepositeStatusesContract.View, View.OnClickListener {

    protected int DEMO_MAX_AMOUNT = 5000;
    protected int currentType = 1;
    protected String currentAmount = "0";
    //最小的增加数额
    protected int addMinAmount = 1;
    protected String userType = "0";
    protected String userId = "";
    protected BigDecimal bigDecimalDivider;

    protected ProductModel mProductModel;

    protected DealMorePresent presenter;
    protected List<CurrentTimeLineReturnEntity> timeLineCacheList = new ArrayList<>();

    protected Handler handler = new Handler();
    protected boolean isNeedShowWarningDialog = false;
    public boolean isReturnRecreateFragment = false;

    //是否显示下单锁定全局提示框
    protected int isNotShowTips = -1;


    private List<LimitTradeTimeBean> tradeLimitList = new ArrayList<>();
    protected LimitTradeTimeBean currentLimitTradeTimeBean;
    protected boolean isDownOrderSuccess;//是否下单成功。

    protected int mCurrentChartType = 1;


    protected DialogAccountDescript accountDescript;

    private KChartFrameLayout kChartFrameLayout;

    GOSLinearLayout layout_add;
    GOSLinearLayout layout_mul;
    GOSTextView tvAmount;
    GOSTextView tvBalanceValue;
    GOSTextView tvProductName;
    GOSTextView tvProfitValue;


    protected void freshAnimalStop() {


    }

    protected void productFreshAnimalStop() {

    }

    class NumberAnimRun implements Runnable {
        private String value;

        @Override
        public void run() {
            try {
                // An empty value is shown as 0.00. If the view is already gone, nothing is drawn.
                if (TextUtils.isEmpty(value)) {
                    value = "0.00";
                }
                if (tvBalanceValue == null) {
                    return;
                }
                String unformatedValue = NumberUtils.formatGroupedTwoDecimals(value);
                tvBalanceValue.setText(String.format("%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(),
                        unformatedValue));
            } catch (Exception ef) {
                firebaseCrashlytics(ef);
            }

        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    private boolean isSocketFailToRequestOrder;

    protected void unCompleteLogic(Object o, String type) {
        List<HistoryPositionListReturnEntity> pageList = (List<HistoryPositionListReturnEntity>) o;
        if (pageList != null) {
            // This reverses the caller's list in place before turning each history entry into a
            // chart point.
            Collections.reverse(pageList);
            for (HistoryPositionListReturnEntity entity : pageList) {
                CurrentPositionListReturnEntity p = new CurrentPositionListReturnEntity();
                p.setPositionId(entity.getPositionId());
                //掉单逻辑兼容 之前字段
                p.setPositionTime(entity.getOpenPositionTime());
                p.setOpenPrice(entity.getOpenPrice());
                p.setAmount(entity.getAmount());
                p.setBuySell(entity.getBuySell());
                p.setInterval(entity.getInterval());
                p.setSymbol(entity.getSymbol());
                p.setProductId(entity.getProductId());
                p.setGrossProfit("" + entity.getGrossProfit());
                p.setName(entity.getName());

                //新增字段
                p.setDoPositionTime(entity.getPositionTime());
                //多周期
                p.setOrderTimestamp(entity.getOrderTimestamp());
                p.setSettleTimestamp(entity.getSettleTimestamp());
                p.setOpenPositionTimestamp(entity.getOpenPositionTimestamp());
                p.setClosePositionTimestamp(entity.getClosePositionTimestamp());
                p.setTimeUnit(entity.getTimeUnit());
                p.setTimeUnitType(entity.getTimeUnitType());
                singleAddPoint(p, false);

            }

            new StringBuilder().append("uncomplete count:").append(pageList.size());
            showNum(pageList.size(), type);
        } else {
            showNum(0, type);
            if (isSocketFailToRequestOrder) {
                isSocketFailToRequestOrder = false;
                kChartFrameLayout.checkOrderList(null);
            }
        }
    }

    @Override
    public void respProductList(Object o) {
    }

    protected List<KLineModel> entryModelList = new ArrayList<>();


    public void updateCurrentProduct(ProductModel model, boolean isSelectSameProduct) {
        if (model == null) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("check_product", "main", BaseBuried.buiriedLoadStart,
                "isClosed:" + isSelectSameProduct);
        // The same product is re-checked, and a different one goes through the full change logic.
        // Null is ignored.
        if (isSelectSameProduct) {
            checkProduct(model);
        } else {
            productChangeLogic(model);
        }
    }

    public void updateCurrentType() {
        // Only types 1 and 3 are swapped. Seconds-based products use 1 and all others use 3, and
        // any other type is left as is.
        if (isTradeTimeUnitIsS()) {
            if (currentType == 3) {
                currentType = 1;
                setChartTimeType(1);
                kChartFrameLayout.setCurrentType(currentType);
            }
        } else {
            if (currentType == 1) {
                currentType = 3;
                setChartTimeType(3);
                kChartFrameLayout.setCurrentType(currentType);
            }
        }

        checkChartTimeRb();
    }

    protected void updateDateByType(int mCurrentChartType) {
        kChartFrameLayout.updateChartType(mCurrentChartType);
    }

    protected synchronized void updateMainAccountInfo() {
        try {
            // This only runs while the dialog is showing. Demo falls back to 10000 without a demo
            // balance model, real always shows 100, and any exception leaves the dialog unchanged.
            if (accountDescript != null && accountDescript.isShowing()) {
                BalanceModel model = InitCache.getInstance().getDealInitModelValue().getDemoBalanceModel();
                String demoValue = model != null ? model.getSimulation() : "10000";

                demoValue = NumberUtils.formatMoney(demoValue).toString();
                String realVaule = NumberUtils.formatMoney("100").toString();
                accountDescript.showDemoRealInfo(demoValue, realVaule);
            }
        } catch (Exception e) {

        }
    }


    public void updateLimitList() {
        if (tradeLimitList == null) {
            return;
        }
        // currentLimitTradeTimeBean must be set whenever the list is non-empty. Exactly the beans
        // with the same limit type end up selected.
        for (LimitTradeTimeBean bean : tradeLimitList) {
            if (bean.getLimitType() == currentLimitTradeTimeBean.getLimitType()) {

                bean.setSelect(true);
            } else {

                bean.setSelect(false);
            }
        }

    }



    public void updateLineType(int type) {
        if (mCurrentChartType == type) {
            return;
        }
        // Any switch to or from line type 1 goes through the confirm request. Switches between
        // other types apply directly, and the same type is a no-op.
        if (type == 1) {
            showLineTypeSureClickLineRequest(type);
        } else {
            if (mCurrentChartType == 1) {
                showLineTypeSureClickLineRequest(type);
            } else {
                mCurrentChartType = type;
                updateDateByType(type);
            }
        }

    }

    private void showToastCommon(Object msg, boolean isSuccess) {
        if (isLand()) {
            if (getActivity() instanceof NewMainActivity) {
                NewMainActivity activity = (NewMainActivity) getActivity();
                if (isSuccess) {
                    activity.showLandToast(msg, isSuccess);
                } else {
                    activity.showLandToast(msg);

                }

            }

        } else {

            if (isSuccess) {
                ToastUtils.getInstance().showSuccessToastSimple(msg);
            } else {
                ToastUtils.getInstance().showErrorToastSimple(msg);
            }

        }
    }

    public void updateLockAmount() {

        if (UserManager.getInstance().isLogin()) {
            isNeedShowWarningDialog = false;
            // The tip setting is stored per user id, and -1 means not set. The cached lock amount
            // is cleared before a new one is requested.
            isNotShowTips = SPUtils.getUserInt(
                    UserManager.getInstance().getUserEntity().getUserId() + "never_show_downTips_dialog",
                    -1);
            UserManager.getInstance().setLockAmountBalance("");
            if (isNotShowTips != 1) {
                if (presenter != null) {
                    presenter.requestLockAmount();
                }
            }
        }


    }

    public void updateProductBeanInfo(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // Without a current product or the name view, the push is dropped without logging.
            if (mProductModel == null || tvProductName == null) {
                return;
            }
            String currentProductId = mProductModel.getProductId();
            JSONObject jsonObject = new JSONObject(data);
            // The "data" field holds a JSON string that is parsed a second time.
            String result = jsonObject.optString("data");
            if (!TextUtils.isEmpty(result)) {
                JSONObject dataObj = new JSONObject(result);
                String productId = dataObj.optString("productId");
                String profitStr = dataObj.optString("profit");
                String isLimited = dataObj.optString("isLimited");

                if (!TextUtils.isEmpty(productId)) {
                    // Pushes for any other product are ignored. A non-numeric profit throws, the
                    // exception is caught, and nothing after it is applied.
                    if (productId.equals(currentProductId)) {
                        //更新收益率
                        if (!TextUtils.isEmpty(profitStr)) {
                            double profit = Double.parseDouble(profitStr);
                            mProductModel.setProfit(profit);
                        }
                        if (!TextUtils.isEmpty(isLimited)) {
                            mProductModel.setIsLimited(isLimited);
                            // isLimited decides whether the closed or opened state is shown.
                            if (mProductModel.isClosed()) {

                                productClosed();
                            } else {
                                productOpened();
                            }
                        }

                        initProductName();

                    }
                }
            }
            // This is logged for every push that gets this far, including pushes for other
            // products.
            BaseBuried.getInstance().uploadBuried("socket_push_profit", "main", BaseBuried.buiriedResponse,
                    "product info:" + result);
        } catch (Exception e) {
            e.printStackTrace();
            firebaseCrashlytics(e);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean eventBus) {

        // Event 3002 restarts product loading for a new login. Removing before posting keeps at
        // most one runnableProduct pending, and a delay of 0 still defers it to the next pass of
        // the message loop.
        if (eventBus.getEventCode() == 3002) {
            // A recreated fragment only logs the event and does not reload.
            if (isReturnRecreateFragment) {
                BaseBuried.getInstance().uploadBuried("loginCodeReturn", "main", BaseBuried.buiriedResponse);
                return;
            }
            handler.removeCallbacks(runnableProduct);
            isLoginNewAccount = true;
            handler.postDelayed(runnableProduct, 0);

        }
    }

    boolean isLoginNewAccount = false;

    // 只保留时间戳晚于 removeTimeStamp 的缓存点，否则清空缓存
    protected void clearLineCacheList(long removeTimeStamp) {

        // The line view is paused before the cache it draws from is changed.
        pauseLineView();
        if (timeLineCacheList != null) {

            // A non-positive timestamp, or an empty cache or chart model list, clears the whole
            // cache instead of filtering it.
            if (removeTimeStamp > 0 && !timeLineCacheList.isEmpty() && !entryModelList.isEmpty()) {

                List<CurrentTimeLineReturnEntity> tempTimeLine = new ArrayList<>();

                // This walks backwards, so the kept points end up in the reverse of their cached
                // order. A timestamp equal to removeTimeStamp is dropped.
                for (int i = timeLineCacheList.size() - 1; i >= 0; i--) {
                    if (timeLineCacheList.get(i).getPriceTime() > removeTimeStamp) {
                        tempTimeLine.add(timeLineCacheList.get(i));
                    }
                }

                timeLineCacheList.clear();
                timeLineCacheList.addAll(tempTimeLine);
            } else {
                timeLineCacheList.clear();
            }

        }

    }

    private void addClick(double min) {

        BigDecimal amountDecimal = new BigDecimal(currentAmount);
        BigDecimal addResultDecimal = null;
        if (mProductModel != null) {
            addResultDecimal = amountDecimal.add(new BigDecimal(min));
            //如果是当前产品限制的最大值
            int maxMoney = (int) (isDemoType(userType) ? mProductModel.getDemoMax() : mProductModel.getMax());
            if (maxMoney == 0) {
                maxMoney = DEMO_MAX_AMOUNT;
            }
            //输入金额大于等于最大值  直接返回最大值
            BigDecimal maxValueDecimal = new BigDecimal(maxMoney);
            if (addResultDecimal.compareTo(maxValueDecimal) >= 0) {
                addResultDecimal = maxValueDecimal;
            }
        } else {
            // With no product selected, the step is always addMinAmount and the passed-in min is
            // ignored. No product maximum applies, only the balance.
            addResultDecimal = amountDecimal.add(new BigDecimal(addMinAmount));
        }
        // The balance cap is applied after the product maximum, so the balance wins. For example,
        // 4990 + 20 with max 5000 gives 5000, but with a balance of 3000 the result is 3000.00.
        BigDecimal balanceDecimal = new BigDecimal(getCacheBalance());
        if (addResultDecimal.compareTo(balanceDecimal) >= 0) {
            addResultDecimal = balanceDecimal;
        }

        // Two decimals with HALF_DOWN keeps currentAmount in the "0.00" form that later new
        // BigDecimal(currentAmount) calls parse.
        currentAmount = addResultDecimal.setScale(2, RoundingMode.HALF_DOWN).toString();
        checkMulAndAddByClick();
        amountValue2(currentAmount);

        Utils.hideKeyboard(layout_add);
    }

    private void mulClick(double min) {

        int minValue = addMinAmount;
        //如果是当前产品设置的最小值
        BigDecimal amountDecimal = new BigDecimal(currentAmount);
        BigDecimal reduceResultDecimal;
        if (mProductModel != null) {
            // Decreasing has a floor but no balance or maximum check. For example, 25 - 10 = 15 is
            // raised to a product minimum of 20. Without a product, the floor is addMinAmount (1).
            reduceResultDecimal = amountDecimal.subtract(new BigDecimal(min));
            minValue = (int) (isDemoType(userType) ? mProductModel.getDemoMin() : mProductModel.getMin());

        } else {
            reduceResultDecimal = amountDecimal.subtract(new BigDecimal(addMinAmount));
        }
        //减法结果小于等于最小值  直接返回最小值
        BigDecimal minValueDecimal = new BigDecimal(minValue);
        if (reduceResultDecimal.compareTo(minValueDecimal) <= 0) {
            reduceResultDecimal = minValueDecimal;
        }
        currentAmount = reduceResultDecimal.setScale(2, RoundingMode.HALF_DOWN).toString();
        checkMulAndAddByClick();
        amountValue2(currentAmount);
        Utils.hideKeyboard(layout_mul);

    }

    public void refreshBalance() {
        refreshRealBalance();
        refreshDemoBalance();
    }

    @Override
    public void respTradeLineTime(Object o, String type) {
    }

    @Override
    public void respTradeLineTimeList(Object o, String type) {
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {

    }

    protected void reqTradeOrder(String amount, int type, boolean isAggre, long time, int type1, String mulFactor) {
        ProductModel currentSelectProduct = getCurrentSelectProduct();
        if (null != currentSelectProduct) {
            String isNewcomer = "";
            if (SPUtils.getUserBoolean("guide", false)) {
                isNewcomer = "1";
            }

            // The button is disabled and the countdown started before submitting, and success is
            // reset to false so the button stays locked until a response arrives. Nothing is sent
            // without a selected product.
            showOrderButtonUnEnable();
            String symbol = currentSelectProduct.getSymbol();
            String productId = currentSelectProduct.getProductId();
            startOrderButtonCountDown();
            isDownOrderSuccess = false;
            //产品收益率
            String profit = String.valueOf(currentSelectProduct.getProfit());
            // Type -1 is logged as put, and every other value as call.
            String typeLog = type == -1 ? "put" : "call";
            if (isDemoType(userType)) {

                BaseBuried.getInstance().uploadBuried("down_order_demo", "main", BaseBuried.buiriedRequest,
                        "input amount:" + amount + "," + typeLog + ",time:" + time);
                // The newcomer flag ("1" when the guide flag is set) is sent only with demo
                // orders.
                presenter.reqTradeSubmit(symbol, productId, amount, "" + type,
                        isAggre ? 1 : 0, isNewcomer, time, profit, type1, mulFactor);

            } else {
                BaseBuried.getInstance().uploadBuried("down_order_real", "main", BaseBuried.buiriedRequest,
                        "input amount:" + amount + "," + typeLog + ",time:" + time);
                presenter.reqRealTradeSubmit(symbol, productId, amount, "" + type,
                        isAggre ? 1 : 0, time, profit, type1, mulFactor);
            }
        }
    }

    @Override
    public void respDealQuotation(Object o, Object o1) {

    }

    @Override
    public void requestSocketHttpFail(String msg) {
    }

    @Override
    public void respSimulateLogin() {
    }


    @Override
    public void tokenInvalid() {
    }

    @Override
    public void respTradeDetail(Object o) {
    }


    public void requestUnCompleteOrder(String type) {
        if (!this.userType.equals(type)) {
            return;
        }
        // Open orders are requested this way only for the active user type, and only while the
        // socket is not connected.
        if (SocketManage.getInstance().isConnected()) {
            return;
        }

        requestUnCompleteOrder();

    }


    @Override
    public void respCurrentProduct(Object o) {


    }

    protected void kChartCurrentUserType(String type) {

    }

    private void initChartLoadingView() {


    }

    public void initOnClickListenter() {



    }

    public void eventFragmentVisible() {


    }

    public void setRefreshDataSuccessByDelay() {
    }



    private void setProfitExpected(String profit) {
        if (mProductModel != null) {
            double profitRation = mProductModel.getProfit();
            //下单页面金额
            String amountValue = tvAmount.getText().toString();
            if (profitRation == 0 || TextUtils.isEmpty(amountValue)) {
                tvProfitValue.setText("--");
            } else {

                // The amount is read back from the displayed text, so the currency symbol, spaces
                // and grouping commas are stripped before parsing. If parsing still fails, the
                // amount falls back to 20.
                amountValue = amountValue.replace(CountryFormatUtils.getInstance().getCurrencySymbol(), "")
                        .replace(" ", "")
                        .replace(",", "");
                double downOrderAmount = 20;
                try {
                    downOrderAmount = Double.parseDouble(amountValue);
                } catch (Exception e) {
                    firebaseCrashlytics(e);
                }
                // Double.toString keeps the profit in its short decimal form, so 0.85 does not
                // carry binary noise into the product.
                BigDecimal bigDecimal3 = new BigDecimal(Double.toString(profitRation));
                BigDecimal bigDecimal4 = new BigDecimal(downOrderAmount);
                if (bigDecimalDivider == null) {
                    bigDecimalDivider = new BigDecimal(1);
                }
                // Expected payout is amount × (1 + profit) ÷ divider, cut to two decimals with
                // RoundingMode.DOWN so it never shows more than the formula gives. For example,
                // amount 100, profit 0.85 and divider 1 give 185.00.
                BigDecimal worstResult = bigDecimal4.multiply(bigDecimal3).add(bigDecimal4).divide(bigDecimalDivider, 2, RoundingMode.DOWN);
                String worstStr = worstResult.toString();
                worstStr = NumberUtils.formatGroupedTwoDecimals(worstStr);
                tvProfitValue.setText(String.format("+%s%s (%s)", CountryFormatUtils.getInstance().getCurrencySymbol(),
                        worstStr, profit));
            }
        }
    }

    @Override
    public void respError(String msg) {
        getContext();
        freshAnimalStop();

        productFreshAnimalStop();
        cancelOrderButtonCountDown();
        // After an error, message 4 goes to the order button handler 500 ms later.
        Message message = new Message();
        message.what = 4;
        orderButtonHandler.sendMessageDelayed(message, 500);


    }


    @Override
    public void respTradeLimit(Object o) {
    }


    public void requestTradeLimit() {
    }

    public void userChange(String userType, boolean isNeedFresh, boolean isRequest) {
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        String userId = "";
        if (userEntity != null) {
            userId = userEntity.getUserId();
            LogUtil.logDebug("user change call:" + userId);
        }
        // Same account type without a forced refresh: only the id and the deposit button are
        // updated.
        if (this.userType.equals(userType) && !isNeedFresh) {
            this.userId = userId;
            resetDepositBtnSize();
            return;
        }
        // Same type and the same non-empty user id: nothing changed, so nothing is reset.
        if (this.userType.equals(userType) && !TextUtils.isEmpty(userId)) {
            if (userId.equals(this.userId)) {
                return;
            }

        }

        // Both fields are stored before the resets below, so later calls see the new user.
        this.userId = userId;
        this.userType = userType;

        resetDepositBtnSize();
        showDemoDesIconByUser(userType);
        //重置余额
        refreshBalance(userType);

        requestBalanceByType(userType);

        checkKycFloatView();
        if (getActivity() instanceof NewMainActivity) {
            NewMainActivity mainActivity = (NewMainActivity) getActivity();
            mainActivity.switchUser(userType);
            mainActivity.requestTradeAmountList(userType);
        }

        //清空图表
        kChartClearAll();
        //清空未完订单 图标
        showNum(0, userType);

        // The chart learns the new user type before open orders are requested for it.
        kChartCurrentUserType(userType);
        //请求订单
        requestUnCompleteOrder();

        //重置下单成功状态

        if (isDownOrderSuccess) {

            showOrderButtonEnable();

        }

        checkMulAndAddStateByBalance(currentAmount, true, isRequest);

    }

    public void withdrawResultPush(String result) {

        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            String desValue = jsonObject.optString("data");
            if (!TextUtils.isEmpty(desValue)) {
                JSONObject desObj = new JSONObject(desValue);
                String status = desObj.optString("orderStatus");
                // Order statuses "00" and "02" both refresh the real balance, and only for
                // non-demo users.
                if ("00".equals(status) && !isDemoType(userType)) {
                    requestRealBalance();
                } else if ("02".equals(status) && !isDemoType(userType)) {
                    requestRealBalance();
                }
                // The lock amount is refreshed unless the user chose never to see the lock tips
                // (1).
                if (isNotShowTips != 1) {
                    if (presenter != null) {
                        presenter.requestLockAmount();
                    }
                }
                List<Activity> activityList = MyApplication.getInstance().getActivityStack();
                if (activityList != null && activityList.size() > 0) {
                    // The last entry in the activity stack is the top activity.
                    Activity lastActivity = activityList.get(activityList.size() - 1);
                    // 提现流程页在栈顶时通知其刷新
                    if (lastActivity instanceof WithDrawProcessActivity) {
                        EventBus.getDefault().post(new EventResultBean<>("", 2012));
                    }
                }
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }

    }


    // 当前产品休市或限时段时，返回列表中第一个可交易的其他产品
    private ProductModel getProductListFirstOpenItem(ProductModel currentProductModel) {
        // An open product is returned as is. A closed product is also returned when no product
        // list is loaded. Otherwise the first product in any group that is neither closed nor in a
        // limit period is returned, or null if none is.
        if (currentProductModel == null) {
            return null;
        }
        ProductModel resultModel = null;
        boolean isClosed = currentProductModel.isClosed() || currentProductModel.isLimitPeriod();
        if (isClosed) {
            String productId = currentProductModel.getProductId();
            List<ProductAllModel> listAll = ProductModelManager.getInstance().getProductAllList();
            if (listAll == null || listAll.size() <= 0) {
                return currentProductModel;

            }
            List<ProductModel> productList = new ArrayList<>();
            String currentSelectProductType = mProductModel.getProductType();
            //过滤产品
            if (productList.size() == 0) {

                for (int i = 0; i < listAll.size(); i++) {

                    ProductAllModel entity = listAll.get(i);
                    List<ProductModel> childProductList = entity.getProductList();

                    productList.addAll(childProductList);

                }
            }
            for (ProductModel pro : productList) {
                if (pro == null) {
                    continue;
                }
                String newProductId = pro.getSymbol();
                boolean productIsClosed = pro.isClosed() || pro.isLimitPeriod();
                if (!productIsClosed && !TextUtils.isEmpty(newProductId) && !newProductId.equals(productId)) {
                    resultModel = pro;
                    break;
                }
            }
        } else {
            resultModel = currentProductModel;
        }
        return resultModel;
    }
}
