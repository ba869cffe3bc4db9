package com.nordelia.app.fragment.B;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.deposite.DepositeStatusesPresent;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.activity.main.tab.deal.DealMorePresent;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.LimitTradeTimeBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ProductModelManager;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.view.ChartLoadingView;
import com.nordelia.app.view.custom.GOSCheckBox;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRadioButton;
import com.nordelia.app.view.custom.GOSRadioGroup;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Trade screen fragment. It wires the amount, time and chart controls and is the view for both the
 * deal presenter and the deposit-status presenter. Both presenters are created in initView only
 * after the orientation check passes.
 */
public class TradePNFragment extends BaseDealTreeCNFragment implements View.OnClickListener, DealMoreContract.View, DepositeStatusesContract.View {
    protected DepositeStatusesPresent depositeStatusesPresent;
    GOSTextView tvBalanceValue;
    GOSTextView tvProductName;
    GOSTextView tvProductNameArrow;
    GOSRelativeLayout tvPut;
    GOSTextView tvAmount;
    GOSRelativeLayout tvCall;
    GOSLinearLayout layout_add, layout_mul;
    GOSConstraintLayout layoutParent;
    GOSTextView tv_rate, tv_no_rate;
    GOSImageView img_coin_icon;
    GOSLinearLayout layout_time_area, img_chart_layout, img_candle_layout, img_bar_layout, img_ha_layout, layoutAccountArea, img_theme_change, layout_asset,
            layout_balance_fresh, layout_add_time, layout_mul_time, layout_land_change;
    GOSRelativeLayout layout_current_type_chart, layout_current_time_chart;
    GOSCheckBox cbLock;
    GOSLinearLayout cbLockRoot, linearRadioGroupShadow, linearAmountShadow;
    GOSTextView chargeImg;
    protected BigDecimal bigDecimalDivider;
    GOSRadioButton rb1Min, rb3Min, rb5Min, rb15Min, rb30Min;
    GOSLinearLayout demoDes;
    private GOSRadioGroup radioGroupChart;
    ChartLoadingView chat_loading_trade;
    protected LimitTradeTimeBean currentLimitTradeTimeBean;
    protected DealInitModel mDealInitModel;
    protected ProductModel mProductModel;
    protected DealMorePresent presenter;
    protected double productRate;
    private String fragmentIds = "";
    protected int currentType = 1;
    protected boolean isAbleAdd = true;
    protected boolean isAbleReduce = true;
    protected String currentAmount = "0";
    protected int addMinAmount = 1;
    protected String userType = "0";
    protected List<CurrentTimeLineReturnEntity> timeLineCacheList = new ArrayList<>();
    protected Handler handler = new Handler();
    public boolean isReturnRecreateFragment = false;
    protected int mCurrentChartType = 1;
    boolean isLoginNewAccount = false;

    @Override
    protected void initListener() {
        super.initListener();

        this.layout_time_area.setOnClickListener(this);
        this.rb3Min.setOnClickListener(this);
        this.rb15Min.setOnClickListener(this);
        this.rb5Min.setOnClickListener(this);
        this.rb30Min.setOnClickListener(this);
        this.rb1Min.setOnClickListener(this);
        tvPut.setOnClickListener(this);
        tvAmount.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        this.chargeImg.setOnClickListener(this);
        layout_mul.setOnClickListener(this);
        layout_add.setOnClickListener(this);
        layout_add_time.setOnClickListener(this);
        layout_mul_time.setOnClickListener(this);
        layout_asset.setOnClickListener(this);
        layout_balance_fresh.setOnClickListener(this);
        layout_land_change.setOnClickListener(this);
        linearRadioGroupShadow.setOnClickListener(this);
        linearAmountShadow.setOnClickListener(this);

        img_chart_layout.setOnClickListener(this);
        img_candle_layout.setOnClickListener(this);
        img_bar_layout.setOnClickListener(this);
        img_ha_layout.setOnClickListener(this);

        layout_current_type_chart.setOnClickListener(this);
        layout_current_time_chart.setOnClickListener(this);
        layoutAccountArea.setOnClickListener(this);
        img_theme_change.setOnClickListener(this);

        layout_add.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Resets the shared counter before starting the repeat runnable, so the touch
                // listener below sees a nonzero value only once steps have been counted for this
                // press.
                getNumber(TradePNFragment.this).set(0);
                getLongClickHandler(TradePNFragment.this).postDelayed(getIncrementRunnable(TradePNFragment.this), 0);
                return true;

            }
        });
        // Returns false so the press still reaches the view's own click and long-click handling.
        // This listener only dims the button and ends the long press.
        layout_add.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dimming applies only while adding is allowed. Every other action, including UP
                // and CANCEL, restores full opacity.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

                    if (isAbleAdd) {
                        v.setAlpha(0.5f);
                    }
                } else {
                    v.setAlpha(1f);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(getIncrementRunnable(TradePNFragment.this));
                    // The end event is logged only for a press that moved the counter off the zero
                    // set in onLongClick.
                    if (getNumber(TradePNFragment.this).get() != 0) {
                        BaseBuried.getInstance().uploadBuried("addLongClickEnd","main",BaseBuried.buiriedClick,"currentAmount:"+currentAmount);
                    }
                    getNumber(TradePNFragment.this).set(0);// 重置计数器
                }
                return false;
            }
        });
        layout_mul.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {


                getNumber(TradePNFragment.this).set(0);
                getLongClickHandler(TradePNFragment.this).postDelayed(getReduceRunnable(TradePNFragment.this), 0);// 开始延迟执行
                return true;
            }
        });
        // Mirrors the add button for reducing, gated by isAbleReduce.
        layout_mul.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {


                    if (isAbleReduce) {
                        v.setAlpha(0.5f);
                    }
                } else {
                    v.setAlpha(1f);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(getReduceRunnable(TradePNFragment.this));
                    if (getNumber(TradePNFragment.this).get() != 0) {
                        BaseBuried.getInstance().uploadBuried("mulLongClickEnd","main",BaseBuried.buiriedClick,"currentAmount:"+currentAmount);
                    }
                    getNumber(TradePNFragment.this).set(0);// 重置计数器
                }
                return false;
            }
        });

        if (isLand()) {
            chat_loading_trade.setWidthScaleHeight(1, 10);
        } else {
            chat_loading_trade.setWidthScaleHeight(2, 15);

        }

        chat_loading_trade.setOnClickListener(this);
        this.tvAmount.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }

                // The currency symbol is stripped so the cached "input_amount_select" holds only
                // the number. initProductConfig and initSaveConfig later parse it with BigDecimal.
                String text = s.toString().replace(CountryFormatUtils.getInstance().getCurrencySymbol(), "");
                saveUserSelectParam("input_amount_select", text);

                callSetProfitExpected(TradePNFragment.this);

            }
        });

        if (this.radioGroupChart != null) {

            this.radioGroupChart.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    callTextBoldStyle(TradePNFragment.this, checkedId);
                    ThinkingDataAutoTrackHelper.trackRadioGroup(group, checkedId, "");
                }
            });
        }

        if (this.layoutParent != null) {
            this.layoutParent.setOnClickListener(this);
        }


        // Layouts without the lock checkbox stop here. The lock root, the demo description click
        // and the touch effects below are never wired for them.
        if (cbLock == null) {
            return;
        }

        checkBuyOneClickRb();

        this.cbLockRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TradePNFragment.this.cbLock.getVisibility() == View.VISIBLE) {

                    // Toggles only while the checkbox is visible. The tracking call runs either
                    // way.
                    TradePNFragment.this.cbLock.setChecked(!cbLock.isChecked());
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        this.cbLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // A true tag marks the next change as set from code. The flag is consumed once,
                // and the preference logic is skipped.
                Object tag = TradePNFragment.this.cbLock.getTag();
                if (tag instanceof Boolean && ((Boolean) tag)) {
                    TradePNFragment.this.cbLock.setTag(false);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(buttonView, "");
                    return;

                }

                boolean flag = SPUtils.getBoolean("user_buy_in_one_click_flag", false);
                // Calling setChecked(false) inside this listener fires it again with isChecked
                // false. That pass lands in the last branch and stores "trade_lock" as false, so a
                // refused check also clears the saved lock.
                if (isChecked && mProductModel != null && !mProductModel.isOneClickAuto()) {
                    TradePNFragment.this.cbLock.setChecked(false);
                    showOneClickAlertDialog();
                } else if (isChecked && !flag) {
                    TradePNFragment.this.cbLock.setChecked(false);

                    callShowBuyInOneDialog(TradePNFragment.this);
                } else {
                    // The lock is persisted only when unchecking, or when the product allows
                    // one-click auto and the user's one-click flag is already set.
                    SPUtils.putBoolean("trade_lock", isChecked);
                }

                ThinkingDataAutoTrackHelper.trackViewOnClick(buttonView, "");
            }
        });

        this.demoDes.setOnClickListener(this);

        initViewTouchEffect(rb3Min, rb5Min, rb15Min, rb30Min);
        initViewTouchEffect(this.chargeImg, this.demoDes);

        addTouchEffect();
    }

    protected void initMarket(String period, String symbol, int chartType) {
        // Clears cached timeline points so data from the previous symbol or period is not mixed
        // in.
        if (this.timeLineCacheList != null) {
            this.timeLineCacheList.clear();
        }

        // Chart type 1 is sent to the market request as 3. Other types pass through unchanged.
        if (chartType == 1) {
            chartType = 3;
        }

        BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedRequest);

        // The request event is logged even when no request follows. Market and proportion data are
        // requested only under NewMainActivity with a product set.
        if (getActivity() instanceof NewMainActivity) {
            NewMainActivity activity = (NewMainActivity) getActivity();
            if (this.mProductModel != null) {
                activity.reqMarket(period, symbol, chartType);
                requestProportion(symbol);
            }
        }
    }

    /**
     * Shows the cached balance before any product data arrives. userType "1" shows the real
     * balance, and any other value shows the demo one. A missing model or an empty value shows the
     * symbol plus a dash placeholder.
     */
    public void initProductByCache() {
        initDefaultProductBean();

        if (this.mDealInitModel != null) {
            if ("1".equals(this.userType)) {
                BalanceModel realBalanceModel = this.mDealInitModel.getRealBalanceModel();
                if (realBalanceModel != null) {
                    String balance = realBalanceModel.getBalance();
                    if (!TextUtils.isEmpty(balance)) {
                        tvBalanceValue.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatAmount(balance));
                    } else {
                        tvBalanceValue.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + " \u2014 \u2014");
                    }
                } else {
                    tvBalanceValue.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + " \u2014 \u2014");
                }
            } else {
                BalanceModel demoBalanceModel = this.mDealInitModel.getDemoBalanceModel();
                if (demoBalanceModel != null) {
                    String simulation = demoBalanceModel.getSimulation();
                    if (!TextUtils.isEmpty(simulation)) {
                        tvBalanceValue.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatAmount(simulation));
                    } else {
                        tvBalanceValue.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + " \u2014 \u2014");
                    }
                } else {
                    tvBalanceValue.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + " \u2014 \u2014");
                }
            }
        } else {
            tvBalanceValue.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + " \u2014 \u2014");
        }

        this.tv_no_rate.setVisibility(View.VISIBLE);
        tvProductName.setVisibility(View.GONE);
        tvProductNameArrow.setVisibility(View.GONE);

        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            String country = userEntity.getCountry();
            // Amount text is shrunk only for Brazilian users.
            if (CountryConstants.BRAZIL.getCountry().equals(country)) {
                tvAmount.setTextSize(13f);
            }
        }
    }

    protected void initProductConfig(boolean isFirst) {
        ProductModel productModel = getCurrentSelectProduct();

        // Runs on the first call or whenever the amount is not positive, which includes the
        // initial "0".
        if (isFirst || new BigDecimal(this.currentAmount).compareTo(BigDecimal.ZERO) <= 0) {
            if (productModel != null) {

                // Limits are cast to int and so truncated. For example, 9.99 becomes 9.
                int max = (int) productModel.getMax();

                int min = (int) productModel.getMin();
                // The demo account, userType "0", uses the demo limits instead.
                if ("0".equals(userType)) {
                    max = (int) productModel.getDemoMax();
                    min = (int) productModel.getDemoMin();
                }

                String amountSelect = SPUtils.getString("input_amount_select", "10");

                BigDecimal bigDecimalAmountSelect = new BigDecimal("10");

                if (!TextUtils.isEmpty(amountSelect)) {
                    try {
                        bigDecimalAmountSelect = new BigDecimal(amountSelect);
                    } catch (Exception e) {
                        bigDecimalAmountSelect = new BigDecimal("10");

                    }
                }

                BigDecimal bigDecimalMax = new BigDecimal(max);
                BigDecimal bigDecimalMin = new BigDecimal(min);


                // A cached amount outside [min, max] falls back to the product default. For
                // example, with min 1, max 5000 and cached "20000", the product amount is used.
                if (bigDecimalAmountSelect.compareTo(bigDecimalMax) > 0 ||
                        bigDecimalAmountSelect.compareTo(bigDecimalMin) < 0) {

                    // HALF_DOWN to two places, so 12.345 gives "12.34" and 12.346 gives "12.35".
                    this.currentAmount = new BigDecimal(productModel.getAmount()).setScale(2,  RoundingMode.HALF_DOWN).toString();
                } else {
                    this.currentAmount = bigDecimalAmountSelect.setScale(2,  RoundingMode.HALF_DOWN).toString();
                }

                // For a newly logged-in account, the amount is recomputed from the balance after
                // the cached choice was applied.
                if(isLoginNewAccount){
                    getCurrentAmountByBalance(productModel);
                }


                // The step for add and reduce is the product differential, truncated to int.
                this.addMinAmount = (int) productModel.getDifferential();

                checkMulAndAddStateByCache(this.currentAmount);
            }
        }
    }

    /**
     * 储存产品
     */
    protected void initProductList() {


        // With no cached product list, a request is made only once the presenter exists. Before
        // initView creates it, this returns silently.
        List<ProductAllModel> productAllModels = ProductModelManager.getInstance().getProductAllModels();
        if (productAllModels == null || productAllModels.size() == 0) {
            if (this.presenter == null) {
                return;
            }

            reqProductList();
            return;
        }

        // Runs until a match is found. If no symbol matches, the init flag stays false and the
        // next call searches again.
        if (!InitCache.getInstance().isProductInit()) {
            ProductModel intentProductModel = this.mProductModel;
            if (intentProductModel != null) {
                String intentSymbol = intentProductModel.getSymbol();


                List<ProductModel> productModels = new ArrayList<>();

                for (int i = 0; i < productAllModels.size(); i++) {
                    productModels.addAll(productAllModels.get(i).getProductList());
                }


                for (int j = 0; j < productModels.size(); j++) {
                    ProductModel model = productModels.get(j);
                    String symbol = model.getSymbol();
                    // An empty symbol never matches. The first matching product across all groups
                    // replaces mProductModel and becomes the saved current product.
                    if (!TextUtils.isEmpty(intentSymbol) && intentSymbol.equals(symbol)) {
                        this.mProductModel = model;

                        this.checkTradeModeParams();

                        InitCache.getInstance().setProductInit(true);
                        ProductModelManager.getInstance().setCurrentProduct(mProductModel);
                        ProductModelManager.getInstance().saveCurrentProduct(mProductModel);
                        break;
                    }
                }
            }
        }
    }

    protected void initProductName() {
        String noRate = "";
        ProductModel productModel = getCurrentSelectProduct();
        if (productModel != null) {
            // Whole percent, for example a profit of 0.85 shows as "85%".
            NumberFormat nt = NumberFormat.getPercentInstance();
            nt.setMinimumFractionDigits(0);
            String doubleSubStr = nt.format(productModel.getProfit());

            tvProductName.setVisibility(View.VISIBLE);
            tvProductNameArrow.setVisibility(View.VISIBLE);

            CharSequence productName = this.tvProductName.getText();

            // The name and icon are reset only when the displayed name differs, so the icon is not
            // reloaded on every refresh.
            if (TextUtils.isEmpty(productName) || !productName.equals(productModel.getName())) {
                if (TextUtils.isEmpty(productModel.getName())) {
                    tvProductName.setText("--");
                } else {
                    tvProductName.setText(productModel.getName());
                }
                showGuruProductIconToImage(getActivity(), productModel.getSymbol(), img_coin_icon);
            }

            this.productRate = productModel.getProfit();

            noRate = doubleSubStr;

            this.tv_no_rate.setVisibility(View.INVISIBLE);
            CharSequence tvProNoRateText = this.tv_rate.getText();

            // The text is rewritten only when the formatted rate changed.
            if (TextUtils.isEmpty(tvProNoRateText) || !tvProNoRateText.equals(noRate)) {
                this.tv_rate.setText(noRate);
            }

            initPutOrCallButtonContent(this.productRate);
        }
    }

    public void initSaveConfig() {


        try {
            String saveBean = SPUtils.getString("time_limit_type_bean", "");
            // An empty or unparsable saved time bean falls back to the default.
            if (TextUtils.isEmpty(saveBean)) {//使用默认的
                initDefaultTimeLimitBean();
            } else {
                try {
                    this.currentLimitTradeTimeBean = (LimitTradeTimeBean) GsonUtil.fromJson(saveBean, LimitTradeTimeBean.class);
                } catch (Exception e) {
                    initDefaultTimeLimitBean();

                }
            }

            this.mCurrentChartType = SPUtils.getInt("chart_type_select", 1);
            this.currentType = SPUtils.getInt("line_type_select_new", 1);

            if (this.mProductModel != null) {

                this.checkTradeModeParams();

            }

            // An empty cached amount leaves currentAmount unchanged. An unparsable one resets it
            // to "10".
            String cacheAmount = SPUtils.getString("input_amount_select", "10");

            if (!TextUtils.isEmpty(cacheAmount)) {
                try {
                    // Only accept the cached amount if it parses as a number
                    BigDecimal bigDecimalAmountSelect = new BigDecimal(cacheAmount);
                    this.currentAmount = cacheAmount;
                } catch (Exception e) {
                    this.currentAmount = "10";
                }
            }
            uploadInitConfig();

        } catch (Exception e) {
            this.mCurrentChartType = 1;
            this.currentType = 3;
            initDefaultTimeLimitBean();
        }
    }

    private List<LimitTradeTimeBean> tradeLimitList = new ArrayList<>();

    /**
     * Rebuilds the selectable time list from the product, with no entry selected.
     */
    public void initTradeLimitData() {

        if (mProductModel == null) {
            return;
        }
        if (this.tradeLimitList == null) {
            tradeLimitList = new ArrayList<>();
        }
        this.tradeLimitList.clear();

        List<LimitTradeTimeBean> tradeTimeRespList = this.mProductModel.getTradeTimeRespList();

        if (tradeTimeRespList == null) {
            return;
        }
        for (int i = 0; i < tradeTimeRespList.size(); i++) {
            LimitTradeTimeBean timeBean = tradeTimeRespList.get(i);


            int timeUnit = timeBean.getTimeUnit();
            String timeUnitType = timeBean.getTimeUnitType();
            // limitType is in seconds. For example, 5 "m" gives 300. A unit type other than "s" or
            // "m" leaves limitType untouched.
            if ("s".equals(timeUnitType)) {
                timeBean.setLimitType(timeUnit);
            } else if ("m".equals(timeUnitType)) {
                timeBean.setLimitType(timeUnit * 60);
            }
            timeBean.setSelect(false);
            this.tradeLimitList.add(timeBean);

        }
    }

    @Override
    protected void initView() {
        // Registration happens before the orientation check, so it also runs when the method
        // returns early below.
        EventBus.getDefault().register(this);

        initBindView();

        // Landscape was requested but the device is still in portrait. Setup stops here, so the
        // presenters stay null.
        if(isLand() && getContext() != null && getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            isReturnRecreateFragment = true;
            BaseBuried.getInstance().uploadBuried("stop_recreate_fragment","main",BaseBuried.buiriedLoadStart,"request is land,but orientation is portrait");
        }

        if(isReturnRecreateFragment){
            return;
        }

        super.initView();
        String landText = isLand() ? "land" : "port";
        BaseBuried.getInstance().uploadBuried("main_start", "main", BaseBuried.buiriedLoadStart, "land:" + landText);


        this.presenter = new DealMorePresent(this);

        this.depositeStatusesPresent = new DepositeStatusesPresent(this);

        this.bigDecimalDivider = new BigDecimal(1);


        // The field is replaced by a synchronized wrapper. Code must read the field after this
        // point, not keep the earlier list.
        this.timeLineCacheList = Collections.synchronizedList(this.timeLineCacheList);

        // Order matters. The cached balance is shown first, then saved choices and the product,
        // then the remaining cached data.
        initProductByCache();
        initSaveConfig();
        initCacheData();

        // Each block catches NullPointerException on its own, so one failing part still lets the
        // later ones run.
        try {

            initDemoDefaultValue();
            initTabView();
        } catch (NullPointerException e) {
            BaseBuried.getInstance().uploadBuried("exception", "main", BaseBuried.buiriedResponse, "initTabView");
            firebaseCrashlytics(e);
        }

        try {
            initHeadView();
        } catch (NullPointerException e) {
            BaseBuried.getInstance().uploadBuried("exception", "main", BaseBuried.buiriedResponse, "initHeadView");
            firebaseCrashlytics(e);
        }

        try {
            initLoadingAnimal();
        } catch (NullPointerException e) {
            BaseBuried.getInstance().uploadBuried("exception", "main", BaseBuried.buiriedResponse, "initLoadingAnimal");
            firebaseCrashlytics(e);
        }
        showChartLoading();

        initDate_handler();
        showMainAccountDialog();

        updateLockAmount();

        if (isLand()) {
            checkViewWidth();
        }

        // The identity string tags the create event, so separate fragment instances can be told
        // apart in the logs.
        fragmentIds = this.toString();
        BaseBuried.getInstance().uploadBuried("trade_fragment_create", "main", BaseBuried.buiriedLoadComplete, "id:" + fragmentIds);
    }



}
