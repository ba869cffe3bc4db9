package com.nordelia.app.fragment;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import c5.AmountFormatter;
import c5.JsonUtils;
import c5.ScreenUtils;
import c5.SocketManager;
import c5.SpUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.deal.DealContract;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.CurrentTimeLineReturnListEntity;
import com.nordelia.app.entity.ProductLineBean;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.DepositStatusesItemModel;
import com.nordelia.app.entity.model.DepositStatusesModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.base.BaseDealFragment;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.view.chartview.scroll.KLineEntity;
import com.nordelia.app.view.dialog.DialogAccountDescript;
import com.nordelia.app.view.dialog.DialogRefill;

import g9.ViewId;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import v4.AppHolder;

public class DealPageFragment extends BaseDealFragment implements View.OnClickListener, DealContract.View, DepositeStatusesContract.View {

    @ViewId(R.id.rl_deposit)
    TextView chargeImg;
    @ViewId(R.id.ll_asset)
    LinearLayout layout_asset;
    @ViewId(R.id.rl_put)
    RelativeLayout tvPut;
    @ViewId(R.id.rl_call)
    RelativeLayout tvCall;
    @ViewId(R.id.lottie_put)
    LottieAnimationView animalPut;
    @ViewId(R.id.lottie_call)
    LottieAnimationView animalCall;
    @ViewId(R.id.img_add)
    ImageView img_add_amount;

    @ViewId(R.id.cb_deal_lock_data)
    CheckBox cbLock;

    @ViewId(R.id.img_mul)
    ImageView img_mul;
    @ViewId(R.id.ll_investment_add)
    LinearLayout layout_add;

    @ViewId(R.id.ll_investment_mul)
    LinearLayout layout_mul;

    @ViewId(R.id.ll_closed)
    LinearLayout demoDes;

    @ViewId(R.id.k_chart)
    private KChartFragment4 kChartFragment4;

    @ViewId(R.id.rg_chart_range)
    private RadioGroup radioGroupChart;

    @ViewId(R.id.rb_min60)
    RadioButton rbMinHour;

    @ViewId(R.id.rb_min_15)
    RadioButton rbMinHour15;

    @ViewId(R.id.rb_min_30)
    RadioButton rbMinHour30;

    @ViewId(R.id.rb_min_60)
    RadioButton rbMinHour60;

    @ViewId(R.id.cs_layout_parent)
    ConstraintLayout layoutParent;

    /**
     * Demo orders are capped at this amount regardless of the product's own maximum.
     */
    private int DEMO_MAX_AMOUNT = 3000;
    /**
     * Fallback minimum used when the product reports a minimum of zero or less.
     */
    private int DEMO_MIN_AMOUNT = 20;
    private DepositStatusesModel mStatusesModel;

    boolean isAbleAdd = true;
    boolean isAbleReduce = true;

    private double currentAmount = 0d;

    private int addMinAmount = 1;

    /**
     * "1" selects the real balance in checkMulAndAddState; any other value reads the demo balance.
     */
    private String userType = "0";

    private DealInitModel mDealInitModel;
    private ProductModel mProductModel;
    private List<CurrentTimeLineReturnEntity> timeLineCacheList;

    private Handler handler;

    Runnable runnableProduct;

    private Runnable firstChartListIsNull;

    List<KLineEntity> entyModelList;

    private DialogAccountDescript accountDescript;

    private DialogRefill mDialogRefill;
    private boolean isRefreshDataSuccess;           //是否刷新数据成功
    private List<Dialog> dialogList;

    Runnable quotationListRunnable;

    ProductLineBean productLineBean;

    /*
    刷新带延时的图表时，第一次请求不带延时，这里增加一个判断，如果延时则重置第一次请求
     */
    boolean firstChartAutoRequest;

    /**
     * 更新当前资金的金额
     */
    private synchronized void updateMainAccountInfo() {
        try {
            // Only refreshes while the dialog is visible. Any exception is swallowed, so the
            // dialog keeps its previous text.
            if (null != accountDescript && accountDescript.isShowing()) {
                BalanceModel balanceModel = AppHolder.getInstance().getUserData().getDemoBalanceModel();
                // With no demo balance model, a simulated balance of 10000 is shown.
                String simulation = balanceModel != null ? balanceModel.getSimulation() : "10000";
                Object format = AmountFormatter.format(simulation);
                String asset = format.toString();

                double min = 100;
                // The rule minimum replaces the default of 100 only for user level 0, and only
                // from the first rule in the list.
                if (mStatusesModel != null
                        && mStatusesModel.getUserLevel() == 0
                        && mStatusesModel.getUserRuleList()!=null
                        && mStatusesModel.getUserRuleList().size()>0) {
                    DepositStatusesItemModel depositStatusesItemModel = (DepositStatusesItemModel) mStatusesModel.getUserRuleList().get(0);
                    String minInputAmount = depositStatusesItemModel.getMinInputAmount();
                    if (!TextUtils.isEmpty(minInputAmount)) {
                        min = Double.parseDouble(minInputAmount);
                    }
                }

                // Concatenation gives e.g. "100.0", which is then passed to the formatter.
                Object formatMin = AmountFormatter.format(min + "");
                String demoMin2 = formatMin.toString();

                accountDescript.showDemoRealInfo(asset, demoMin2);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 检查乘 与 加 是否可点击
     *
     * @param amount 下单金额
     */
    public void checkMulAndAddState(double amount) {

        if (mProductModel == null) {
            return;
        }

        // Order matters: the amount is first clamped to max, then to the balance, and the min
        // check runs last, so min wins when it is higher. For example, with balance 5 and min 20,
        // amount 5 is set to 5 and then raised to 20.
        double max = mProductModel.getMax();
        double min = mProductModel.getMin();

        if (min <= 0) {
            min = DEMO_MIN_AMOUNT;
        }

        if (isDemoType(userType)) {
            max = DEMO_MAX_AMOUNT;
        } else {      //实金情况
            // A missing or unparsable rule value leaves the product's own maximum in place.
            try {
                if (mStatusesModel != null
                        && mStatusesModel.getUserLevel() == 0
                        && mStatusesModel.getUserRuleList()!=null
                        && mStatusesModel.getUserRuleList().size()>0) {
                    DepositStatusesItemModel depositStatusesItemModel = (DepositStatusesItemModel) mStatusesModel.getUserRuleList().get(0);
                    String maxInvestmentAmount = depositStatusesItemModel.getMaxInvestmentAmount();
                    if (!TextUtils.isEmpty(maxInvestmentAmount)) {
                        max = Double.parseDouble(maxInvestmentAmount);
                    }
                }
            } catch (Exception e) {

            }
        }


        String balance = "0";
        if (mDealInitModel != null) {
            if ("1".equals(userType)) {
                if (mDealInitModel.getRealBalanceModel() != null) {
                    balance = mDealInitModel.getRealBalanceModel().getBalance();
                }
            } else {
                if (mDealInitModel.getDemoBalanceModel() != null) {
                    balance = mDealInitModel.getDemoBalanceModel().getSimulation();
                }
            }

        }

        if (TextUtils.isEmpty(balance)) {
            balance = "0";
        }

        double asset = Double.parseDouble(balance);

        // Once the amount reaches max, the balance check is skipped.
        if (amount >= max) {
            layout_add.setBackground(null);
            //层叠处理说明，开始下单金额最大值，则加号置灰
            amountValue2(max);

            currentAmount = max;
            img_add_amount.setImageAlpha(80);
            isAbleAdd = false;
        } else {
            //表示启用状态的背景
            layout_add.setBackgroundResource(R.drawable.shape_deal_page_btn_bg);

            if (amount >= asset) {
                amountValue2(asset);

                currentAmount = asset;
                img_add_amount.setImageAlpha(80);
                isAbleAdd = false;
            } else {
                isAbleAdd = true;
                img_add_amount.setImageAlpha(255);
            }
        }


        // Compares the amount passed in, not the value clamped above.
        if (amount <= min) {
            layout_mul.setClickable(false);
            layout_mul.setBackground(null);

            amountValue2(min);

            currentAmount = min;
            img_mul.setImageAlpha(80);
            isAbleReduce = false;
        } else {
            isAbleReduce = true;
            layout_mul.setClickable(true);
            //表示启用状态的背景
            layout_mul.setBackgroundResource(R.drawable.shape_deal_page_btn_bg);

            img_mul.setImageAlpha(255);
        }
    }

    /**
     * 追加单条折线数据到缓存
     *
     * @param cache
     */
    public void addSingleChartLine(CurrentTimeLineReturnEntity cache) {

        if (cache == null) {
            return;
        }

        ProductModel productModel = getCurrentSelectProduct();

        if (productModel == null) {
            return;
        }

        if (productModel.getSymbol() == null) {
            return;
        }

        // Ticks for any symbol other than the selected product are dropped, so a late tick after a
        // product switch cannot enter the cache.
        if (!getCurrentSelectProduct().getSymbol().equals(cache.getSymbol())) {
            return;
        }

        // Ticks arriving before the cache list exists are discarded rather than buffered.
        if (timeLineCacheList == null) {
            return;
        }

        timeLineCacheList.add(cache);
    }

    /**
     * 取消所有dialog
     */
    public void cancelDialogs() {
        if (dialogList != null) {
            for (Dialog dialog : dialogList) {
                if (dialog == null) {
                    continue;
                }

                dialog.cancel();
            }

            // Cleared after cancelling, so the same dialogs are not cancelled again on the next
            // call.
            dialogList.clear();
        }
    }


    /**
     * 检测订单按钮状态
     */
    public void checkOrderButtonStatus() {
        if (kChartFragment4 != null) {

            int orderNumber = kChartFragment4.getOrderListSize();
            // Buttons are re-enabled only when the chart holds no open orders and both animation
            // views are bound.
            if (orderNumber == 0 && animalPut != null && animalCall != null) {
                showOrderButtonEnable();
            }
        }
    }

    /**
     * 切换到第一个开放的产品
     */
    public void checkProduct() {

        // A failure, or a result that is not a ProductModel, leaves the current product selected.
        getProductListFirstOpenItem(mProductModel, new OnCallback() {
            @Override
            public void onSuccess(Object object) {

                if (object instanceof ProductModel) {

                    ProductModel productModel = (ProductModel) object;
                    if (productModel != null) {
                        productChangeLogic(productModel);
                    }
                }
            }

            @Override
            public void onFailed(Object o) {

            }
        });

    }

    protected void checkSDelayLogic(long delay) {

        boolean delayResult = SocketManager.getInstance().isAutoUSocket(getActivity(), delay);

        // States: the first delay after a healthy check reloads the market (code 1). Later delays
        // report code 4 once per successful refresh. A healthy check re-arms the first-delay
        // reload.
        if(delayResult){

            if(getActivity() instanceof NewMainActivity){

                NewMainActivity newMainActivity = (NewMainActivity) getActivity();

                if(!newMainActivity.isSocketConnect()){
                    // Returns without touching either flag, so the reload still happens once the
                    // socket reconnects and is still delayed.
                    showReconnectViewBySocketClose(2,"socket_not_connect");
                    return;
                }
            }

            if(firstChartAutoRequest){
                firstChartAutoRequest = false;
                isRefreshDataSuccess = false;
                showReconnectViewBySocketClose(1,"socket_delay");
                initMarket(mProductModel.getSymbol(),getCurrentType());
            }else{
                if(isRefreshDataSuccess){
                    showReconnectViewBySocketClose(4,"refresh_success_but_still_delay");
                    // Cleared so code 4 is shown at most once per successful refresh.
                    isRefreshDataSuccess = false;
                }
            }
        }else{
            firstChartAutoRequest = true;
            onlyCancelReconnectView();
        }
    }

    /**
     * 清空图表缓存数据
     */
    public void clearChart() {

        showChartLoading();

        clearLineCacheList();

        if (kChartFragment4 != null) {

            // The entity list is only cleared when the chart fragment is bound.
            entyModelList.clear();

            kChartFragment4.restartChart();

            kChartFragment4.clearViewVisible();
        }
    }

    public void closeRefillDiaog() {
        if (mDialogRefill != null) {

            if (mDialogRefill.isShowing()) {
                mDialogRefill.cancel();
            }
        }

        // The reference is dropped even if the dialog was not showing.
        mDialogRefill = null;
    }

    public void depositSuccess(String entityString) {
        refreshBalance();
        showDepositSuccessToast(entityString);
    }

    public void fetchCall() {
        // Work is done only while the fragment is visible, but the load event below is logged
        // either way.
        if (!isHidden()) {
            checkKycFloatView();
            if (mProductModel == null) {
                return;
            }

            timeLineHandlerLogic(1000);
            // Removing first keeps repeated calls from stacking several pending product runnables.
            handler.removeCallbacks(runnableProduct);
            handler.postDelayed(runnableProduct, 1000);

            // The lock state is re-read from preferences on every show.
            boolean lockStatus = SpUtils.getBoolean("trade_lock", false);

            if (cbLock != null) {
                cbLock.setChecked(lockStatus);
            }

            if (getActivity() instanceof NewMainActivity) {
                NewMainActivity activity = (NewMainActivity) getActivity();
                activity.switchUser(userType);
                requestUnCompleteOrder();
            }
        }

        EventManage.getInstance().eventGP_FB(MyApplication.h(), "deal_demo_load_success");
    }

    public int getGuideSecondStepXMargin() {
        int[] location = new int[2];
        chargeImg.getLocationOnScreen(location);
        int footerLeftX = location[0];

        // Distance from the deposit button's left edge to the right screen edge. For example, a
        // 1080 wide screen with the button at x 900 gives 180.
        return ScreenUtils.getScreenWidth(getContext()) - footerLeftX;
    }

    public KLineEntity getNewAddPoint(KLineEntity lineEntity) {
        KLineEntity kLineEntity = new KLineEntity();

        // The synthetic point sits 300 after the source point's price time. It reuses the source's
        // price, and its open comes from the chart.
        kLineEntity.time = lineEntity.getPriceTime() + 300;

        String cp = lineEntity.getCp();

        kLineEntity.drawKTime = kLineEntity.time;

        kLineEntity.mf = lineEntity.mf;
        kLineEntity.ff = lineEntity.ff;

        kLineEntity.divideTag = lineEntity.divideTag;

        kLineEntity.cp = cp;

        //每5分钟，中间差的数据默认为开盘值
        kLineEntity.Open = kChartFragment4.getOpen(cp);
        kLineEntity.inf = -3;
        kLineEntity.setFirst(false);
        kLineEntity.setAddPoint(true);

        return kLineEntity;
    }

    /**
     * Returns null when no product is selected.
     */
    public String getProductId() {
        if(mProductModel == null){
            return null;
        }

        return mProductModel.getProcudtId();
    }

    /**
     * One instance is reused and mutated on each call. If no product can be resolved, the previous
     * symbol and interval stay in it.
     */
    public ProductLineBean getProductLineBean() {

        if (productLineBean == null) {
            productLineBean = new ProductLineBean();
        }

        if (mDealInitModel == null || mProductModel == null) {
            initDefaultProductBean();
        }


        if (mProductModel != null) {
            productLineBean.symbol = mProductModel.getSymbol();
            productLineBean.interval = getCurrentType();
            // Reset on every call.
            productLineBean.startTime = -1L;
        }

        return productLineBean;
    }

    public void hideCall() {

        pauseLineView();

        handler.removeCallbacks(runnableProduct);
    }

    public void initCacheData() {

        initDefaultProductBean();


        // Nothing below runs until the init model exists, and the product defaults above are still
        // applied.
        if (mDealInitModel == null) {
            return;
        }

        initList();

        if (mProductModel == null) {

            // With no product, the amount and step both default to 10.
            currentAmount = 10;
            addMinAmount = 10;
            amountValue2(10);

            // The real balance takes precedence over the demo balance when both exist.
            if (mDealInitModel.getRealBalanceModel() != null) {
                try {
                    BaseBuried.getInstance().uploadBuried("real_account_balance", "main", BaseBuried.buiriedLoadComplete, "real account balance:" + mDealInitModel.getRealBalanceModel().getBalance());
                } catch (Exception e) {

                }
                refreshBalance("1");
            } else if (mDealInitModel.getDemoBalanceModel() != null) {
                refreshBalance("0");
            }

        } else {
            // A closed product is shown as closed first, then the first open product is looked up
            // and switched to.
            if (mProductModel.isClosed()) {
                productClosed();

                checkProduct();
            } else {
                productOpened();
            }

            if (mDealInitModel.getRealBalanceModel() != null) {

                try {
                    BaseBuried.getInstance().uploadBuried("real_account_balance", "main", BaseBuried.buiriedLoadComplete, "real account balance:" + mDealInitModel.getRealBalanceModel().getBalance());
                } catch (Exception e) {

                }

                refreshBalance("1");
            } else if (mDealInitModel.getDemoBalanceModel() != null) {
                refreshBalance("0");
            }
        }

        initProductInfo();

        initProductConfig();

        if (mProductModel == null) {
            return;
        }

        if (kChartFragment4 == null) {
            return;
        }

        // Always loads line type 3 here, whatever range is currently selected.
        initMarket(mProductModel.getSymbol(), 3);

        selectedProduct();

        handler.post(runnableProduct);

        // The quotation list refresh is first scheduled 10 seconds after the cache data is ready.
        handler.postDelayed(quotationListRunnable, 10 * 1000);
    }

    public void initChartList(String data, String idStr) {

        NewMainActivity activity = (NewMainActivity) getActivity();
        // Responses arriving after the activity is gone are logged and ignored.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {

            BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "return");
            return;
        }

        if (!TextUtils.isEmpty(data)) {
            CurrentTimeLineReturnListEntity entity = null;

            try {
                entity = JsonUtils.fromJson(data, CurrentTimeLineReturnListEntity.class);
            } catch (Exception e) {

                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, e.getLocalizedMessage());
            }


            if (entity == null) {
                initChartListError();

                return;
            }


            final List<CurrentTimeLineReturnEntity> quotationList = entity.getQuotationList();

            long firstScreenMark = activity.getFirstScreenMark();
            long lastRequestHistoryTime = activity.getLastRequestHistoryTime();

            // An id matching the first-screen mark is the initial chart load. Any other id is a
            // history page.
            if (String.valueOf(firstScreenMark).equals(idStr)) {

                if (quotationList == null || quotationList.size() <= 0) {

                    // An empty first screen schedules a retry after one second and clears the tick
                    // cache.
                    handler.postDelayed(firstChartListIsNull, 1000);
                    clearLineCacheList();
                    return;
                } else {

                    // Responses whose line type or symbol no longer match the current selection
                    // are stale and dropped.
                    if (getCurrentType() != entity.getLineType()) {
                        BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "current_type:" + getCurrentType() + ",responseType:" + entity.getLineType());
                        return;
                    }

                    if (mProductModel == null) {
                        BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "mProductModel == null");
                        return;
                    }

                    String symbol = mProductModel.getSymbol();
                    if (TextUtils.isEmpty(symbol)) {
                        BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "symbol is null");
                        return;
                    }

                    if (!symbol.equals(entity.getSymbol())) {

                        BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "current_symbol" + symbol + "response:" + entity.getSymbol());

                        return;
                    }

                    //请求完毕，刷新未平仓订单，与盈利信息
                    requestUnCompleteOrder();

                    setChartData(entity);
                    setRefreshDataSuccessByDelay();
                    BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "Size:" + quotationList.size());

                }

            } else {
                //加载历史数据
                if (quotationList == null || quotationList.size() <= 0) {

                    if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty history page marks the chart as having no more data to
                                // load.
                                getChartFragment(DealPageFragment.this).setLoadMoreEnd(true);
                            }
                        });
                    }

                    BaseBuried.getInstance().uploadBuried("socHis", "main", BaseBuried.buiriedLoadComplete, "no more" + lastRequestHistoryTime);
                    return;
                }

                if (getCurrentType() != entity.getLineType()) {
                    return;
                }

                if (mProductModel == null) {
                    return;
                }

                if (TextUtils.isEmpty(mProductModel.getSymbol())) {
                    return;
                }

                if (!mProductModel.getSymbol().equals(entity.getSymbol())) {
                    return;
                }

                // History is ordered newest first by price time before it is handed to the chart.
                Collections.sort(quotationList, new Comparator<CurrentTimeLineReturnEntity>() {
                    @Override
                    public int compare(CurrentTimeLineReturnEntity o1, CurrentTimeLineReturnEntity o2) {
                        return Long.compare(o2.getPriceTime(), o1.getPriceTime());
                    }
                });

                final int finalAccuracy = mProductModel != null ? mProductModel.getAccuracy() : 6;

                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            getChartFragment(DealPageFragment.this).addHistoryData(quotationList, finalAccuracy);
                        }
                    });
                }

                BaseBuried.getInstance().uploadBuried("chart_his", "main", BaseBuried.buiriedResponse, "size:" + quotationList.size());
            }

            // Runs only when neither branch returned early.
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshChartView(DealPageFragment.this);
                    }
                });
            }

        } else {
            initChartListError();
        }

    }

    public void initDepositBtn() {
        // Real users and logged-in demo users see the cash label. Logged-out demo users see a
        // smaller prompt text.
        if ("1".equals(userType)) {
            chargeImg.setText(getString(R.string.cash));
            chargeImg.setTextSize(14);
        } else {
            if (isLogin()) {
                chargeImg.setText(getString(R.string.cash));
                chargeImg.setTextSize(14);
            } else {
                chargeImg.setText(getString(R.string.try_money_tip));
                chargeImg.setTextSize(10);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        textBoldStyleLogic(R.id.rb_min60);

        if (radioGroupChart != null) {
            radioGroupChart.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    onChartRangeChecked(DealPageFragment.this, checkedId);
                }
            });
        }

        if (layoutParent != null) {
            layoutParent.setOnClickListener(this);
        }

        // Without the checkbox, the listeners and touch effects below are never set, including the
        // closed-product click.
        if (cbLock == null) {
            return;
        }

        boolean lockStatus = SpUtils.getBoolean("trade_lock", false);
        cbLock.setChecked(lockStatus);
        cbLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // A true tag marks a programmatic change. It is consumed once and reset, without
                // saving.
                Object object = cbLock.getTag();
                if (object instanceof Boolean) {
                    if ((Boolean) object) {
                        cbLock.setTag(false);
                        return;
                    }
                }

                boolean mOneClickStatus = SpUtils.getBoolean("user_buy_in_one_click_flag", false);

                // Locking needs the product's one-click auto and the user's one-click flag.
                // Otherwise the box is unchecked again and a prompt is shown.
                if (isChecked && getProductOf(DealPageFragment.this) != null && !getProductOf(DealPageFragment.this).isOneClickAuto()) {
                    //未开启一键买入情况
                    cbLock.setChecked(false);
                    showOneClickSettings(DealPageFragment.this);
                } else if (isChecked && !mOneClickStatus) {
                    cbLock.setChecked(false);
                    showTradeLockTip(DealPageFragment.this);

                } else {
                    SpUtils.putBoolean("trade_lock", isChecked);
                }
            }
        });

        demoDes.setOnClickListener(this);

        initViewTouchEffect(rbMinHour, rbMinHour15, rbMinHour30, rbMinHour60);
        initViewTouchEffect(layout_asset, tvPut, tvCall, chargeImg);

    }

}
