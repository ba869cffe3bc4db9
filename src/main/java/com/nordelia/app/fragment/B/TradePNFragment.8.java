package com.nordelia.app.fragment.B;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.LimitTradeTimeBean;
import com.nordelia.app.entity.ProductLineBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.DiffAmountListModel;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.B.chart.KChartFrameLayout;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.ProductModelManager;
import com.nordelia.app.view.ChartLoadingView;
import com.nordelia.app.view.PercentProcessView;
import com.nordelia.app.view.custom.GOSCheckBox;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRadioButton;
import com.nordelia.app.view.custom.GOSRadioGroup;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TradePNFragment extends BaseDealTreeCNFragment implements View.OnClickListener, DealMoreContract.View,
        DepositeStatusesContract.View {

    protected ProductModel mProductModel;
    protected DealInitModel mDealInitModel;
    protected int DEMO_MAX_AMOUNT=5000;
    protected int DEMO_MIN_AMOUNT=20;
    protected int currentType = 1;
    protected String currentAmount = "0";
    protected int addMinAmount = 1;
    protected String userType = "0";
    protected LimitTradeTimeBean currentLimitTradeTimeBean;
    protected List<CurrentTimeLineReturnEntity> timeLineCacheList = new ArrayList<>();
    /**
     * Bound to the looper of the thread that constructs the fragment. All delayed chart and
     * product work runs there.
     */
    protected Handler handler = new Handler();
    protected int mCurrentChartType = 1;

    /**
     * Set when the diff list request is sent, and never cleared in this class.
     */
    boolean isRequestDiff = false;

    /**
     * Returns the spread for an order amount. It starts at 10, is replaced by the product's own
     * differential when a product is set, and is replaced again by a matching entry from the
     * cached pending list. A null or non-numeric amountStr throws once the list is non-empty.
     */
    public double getDiffByAMount(String amountStr) {
        double defaultDiff = 10;
        List<DiffAmountListModel> list = InitCache.getInstance().getPendingList();
        if (mProductModel != null) {
            defaultDiff = mProductModel.getDifferential();
        }
        if(list == null || list.size() == 0) {
            // The list is requested at most once per fragment instance. After that, an empty cache
            // silently yields the default instead of firing repeated requests.
            if (isRequestDiff) {
                //已经请求过了,没有数据
                return defaultDiff;
            }
            // This assumes the host activity is a NewMainActivity. A finishing or destroyed
            // activity is skipped without setting the flag, so a later call can still trigger the
            // request.
            NewMainActivity activity = (NewMainActivity) getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                isRequestDiff = true;
                activity.requestDiffAmountList();
            }
            return defaultDiff;
        }

        BigDecimal amount = new BigDecimal(amountStr);
        double returnDiff = defaultDiff;
        // The loop does not break, so if ranges overlap, the last matching entry wins. Each range
        // includes its begin amount and excludes its end amount. Example: with entries [0,100)->5
        // and [100,1000)->8, "100" gives 8, "99.5" gives 5, and "1000" keeps the default.
        for (int i = 0; i < list.size(); i++) {
            BigDecimal greater = new BigDecimal(list.get(i).getBeginAmount());
            BigDecimal less = new BigDecimal(list.get(i).getEndAmount());
            if (amount.compareTo(greater) >= 0 && amount.compareTo(less) < 0) {
                returnDiff = list.get(i).getDifferential();
            }
        }
        return returnDiff;
    }

    /**
     * 新手指引 点击加号 get margin left
     */
    public int getGuideSecondStepXMargin() {

        int[] xy_ = new int[2];
        chargeImg.getLocationOnScreen(xy_);
        int x_ = xy_[0];
        return DisplayUtil.getScreenWidth(getContext()) - x_;
    }


    /**
     * 新手指引 余额
     */
    public int getGuideSecondStepYPosition() {
        int[] xy_ = new int[2];
        tvTopLine.getLocationOnScreen(xy_);
        int y_ = xy_[1];
        return y_;
    }

    /**
     * 新手指引 投资额Y
     */
    public int getGuideThirdStepStartYPosition() {
        int[] xy_ = new int[2];
        layout_asset.getLocationOnScreen(xy_);
        int y_ = xy_[1];
        return y_;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_trade;
    }

    /**
     * These are window coordinates, unlike the guide helpers, which use screen coordinates.
     */
    public int[] getLayoutLandRightAreaXY() {
        int[] xy2 = new int[2];
        layout_bottom.getLocationInWindow(xy2);
        return xy2;
    }

    /**
     * 投资按钮
     */
    GOSRelativeLayout tvCall;
    GOSConstraintLayout layoutParent;
    GOSRelativeLayout tvPut;
    GOSTextView tvProductName;
    GOSTextView tvProductNameArrow;
    GOSTextView tv_no_rate;
    GOSTextView tv_rate;
    GOSTextView tvBalanceValue;
    GOSTextView tvTopLine;
    GOSTextView chargeImg;
    GOSTextView chargeImgHint;
    GOSImageView img_mul;
    GOSLinearLayout layout_mul;
    GOSImageView img_add_amount;
    GOSLinearLayout layout_add;
    GOSTextView tvAmount;
    GOSCheckBox cbLock;
    GOSLinearLayout cbLockRoot;
    GOSImageView iv_flash_open;
    GOSTextView tv_time;
    GOSTextView tvPutRate;
    GOSTextView tvCallRate;

    GOSTextView tvPutRateEnd;
    GOSTextView tvCallRateEnd;
    GOSLinearLayout layoutProduct;
    GOSLinearLayout layoutAccountArea;
    GOSRelativeLayout layout_account_type;
    GOSTextView tv_account_type_title;
    ChartLoadingView chat_loading_trade;
    GOSLinearLayout layout_balance_fresh;
    GOSRelativeLayout layout_chart_animal;
    GOSLinearLayout layout_time_area;
    GOSImageView img_loading_logo;
    GOSLinearLayout linearAmountShadow;
    GOSLinearLayout linearRadioGroupShadow;
    LottieAnimationView animalPut;
    LottieAnimationView animalCall;
    GOSLinearLayout layout_amount;
    GOSImageView img_add_time;

    GOSImageView img_mul_time;
    GOSView view_top_bg;
    ViewStub layout_down_order_intercept;

    GOSLinearLayout img_chart_layout;
    GOSLinearLayout img_candle_layout;
    GOSLinearLayout img_bar_layout;
    GOSLinearLayout img_ha_layout;
    private KChartFrameLayout kChartFrameLayout;
    GOSRelativeLayout layout_time_type;
    GOSRelativeLayout layout_chart_type;
    GOSLinearLayout layout_land_change;
    GOSConstraintLayout layout_bottom;

    GOSImageView img_line_chart;
    GOSImageView img_candle;
    GOSImageView img_bar;
    GOSImageView img_ha;
    GOSImageView img_chart;
    GOSView check_view;

    GOSRelativeLayout layout_current_type_chart;
    GOSRelativeLayout layout_current_time_chart;
    GOSTextView tv_current_time;
    GOSTextView tv_current_time_value;

    GOSLinearLayout layout_user_account;

    GOSLinearLayout img_theme_change;
    GOSView vv_product_pop_bg;

    GOSView vv_end_margin;
    GOSView vv_touch;
    GOSView vv_shadow_bg;
    GOSLinearLayout layout_time_chart_type;

    GOSLinearLayout demoDes;
    GOSImageView img_coin_icon;
    GOSLinearLayout layout_add_time;
    GOSLinearLayout layout_mul_time;
    GOSLinearLayout layout_asset;
    GOSLinearLayout layout_invest;
    GOSLinearLayout layout_total_type;
    private PercentProcessView percentProcessView;
    private GOSRadioGroup radioGroupChart;
    GOSRadioButton rb15Min;
    GOSRadioButton rb1Min;
    GOSRadioButton rb30Min;
    GOSRadioButton rb3Min;
    GOSRadioButton rb5Min;
    private GOSTextView tabLeft;
    private GOSTextView tabRight;
    GOSTextView tvProfitValue;

    ProductLineBean productLineBean=new ProductLineBean();

    /**
     * Retries chart setup one second later through firstChartListIsNull.
     */
    protected void initChartListError() {
        handler.postDelayed(firstChartListIsNull, 1000L);
    }

    /**
     * Swaps the given model for the instance held by ProductModelManager with the same product id.
     * It falls back to the argument when the list is not loaded or nothing matches. Null ids never
     * match.
     */
    protected ProductModel getNormalProductModel(ProductModel productModel) {
        List<ProductAllModel> productAllList = ProductModelManager.getInstance().getProductAllList();
        if (productAllList == null) {
            return productModel;
        }
        if (productModel == null) {
            return null;
        } else {
            List<ProductModel> list = new ArrayList<>();
            for (int i = 0; i < productAllList.size(); i++) {
                list.addAll(productAllList.get(i).getProductList());
            }
            for (int i = 0; i < list.size(); i++) {
                ProductModel sProductModel = list.get(i);
                if (sProductModel != null) {
                    if (productModel.getProductId() != null && sProductModel.getProductId() != null) {
                        if (sProductModel.getProductId().equals(productModel.getProductId())) {
                            return sProductModel;
                        }
                    }
                }
            }
        }
        return productModel;
    }

    /**
     * Without an activity, every view field stays null, and later calls that touch them will fail.
     */
    public void initBindView() {
        if (getActivity() == null) {
            return;
        }
        tabLeft = rootView.findViewById(R.id.tab_left);
        tabRight = rootView.findViewById(R.id.tab_right);
        radioGroupChart = rootView.findViewById(R.id.radiogroup_chart);
        kChartFrameLayout = rootView.findViewById(R.id.chart_container3);
        rb1Min = rootView.findViewById(R.id.rb_1_min);
        rb3Min = rootView.findViewById(R.id.rb_3_min);
        rb5Min = rootView.findViewById(R.id.rb_5_min);
        rb15Min = rootView.findViewById(R.id.rb_15_min);
        rb30Min = rootView.findViewById(R.id.rb_30_min);
        img_coin_icon = rootView.findViewById(R.id.img_coin_icon);
        tvPut = rootView.findViewById(R.id.tv_put);
        tvCall = rootView.findViewById(R.id.tv_call);
        tvTopLine = rootView.findViewById(R.id.top_line);
        tvBalanceValue = rootView.findViewById(R.id.tv_balance_value);
        layoutProduct = rootView.findViewById(R.id.layout_product);
        tvProductName = rootView.findViewById(R.id.tv_asset_value);
        tvProductNameArrow = rootView.findViewById(R.id.tv_asset_value_arrow);
        tv_no_rate = rootView.findViewById(R.id.tv_no_rate);
        tv_rate = rootView.findViewById(R.id.tv_rate);
        chargeImg = rootView.findViewById(R.id.img_add);
        chargeImgHint = rootView.findViewById(R.id.tv_img_add_hint);
        layout_mul = rootView.findViewById(R.id.layout_mul);
        layout_add = rootView.findViewById(R.id.layout_add);
        tvAmount = rootView.findViewById(R.id.tv_amount);
        layoutParent = rootView.findViewById(R.id.layout_parent);
        cbLock = rootView.findViewById(R.id.cb_lock);
        cbLockRoot = rootView.findViewById(R.id.linear_one_click);
        iv_flash_open = rootView.findViewById(R.id.iv_flash_open);
        tvPutRate = rootView.findViewById(R.id.tv_put_rate);
        tvCallRate = rootView.findViewById(R.id.tv_call_rate);
        tvPutRateEnd = rootView.findViewById(R.id.tv_put_rate_end);
        tvCallRateEnd = rootView.findViewById(R.id.tv_call_rate_end);
        layout_asset = rootView.findViewById(R.id.layout_asset);
        view_top_bg = rootView.findViewById(R.id.view_top_bg);
        chat_loading_trade = rootView.findViewById(R.id.chat_loading_trade);
        layout_chart_animal = rootView.findViewById(R.id.layout_chart_animal);
        img_loading_logo = rootView.findViewById(R.id.img_loading_logo);
        layout_balance_fresh = rootView.findViewById(R.id.layout_balance_fresh);
        layout_amount = rootView.findViewById(R.id.layout_amount);
        animalPut = rootView.findViewById(R.id.animation_put);
        animalCall = rootView.findViewById(R.id.animation_call);
        linearAmountShadow = rootView.findViewById(R.id.linear_amount_shadow);
        linearRadioGroupShadow = rootView.findViewById(R.id.linear_radio_group_shadow);
        img_add_amount = rootView.findViewById(R.id.img_add_amount);
        img_mul = rootView.findViewById(R.id.img_mul);
        demoDes = rootView.findViewById(R.id.layout_demo_des);
        layout_down_order_intercept = rootView.findViewById(R.id.layout_down_order_intercept);
        tvProfitValue = rootView.findViewById(R.id.tv_profit_value);
        img_chart_layout = rootView.findViewById(R.id.img_chart_layout);
        img_candle_layout = rootView.findViewById(R.id.img_candle_layout);
        img_bar_layout = rootView.findViewById(R.id.img_bar_layout);
        img_ha_layout = rootView.findViewById(R.id.img_ha_layout);
        layout_add_time = rootView.findViewById(R.id.layout_add_time);
        layout_mul_time = rootView.findViewById(R.id.layout_mul_time);
        tv_time = rootView.findViewById(R.id.tv_time);
        img_add_time = rootView.findViewById(R.id.img_add_time);
        img_mul_time = rootView.findViewById(R.id.img_mul_time);
        layout_land_change = rootView.findViewById(R.id.img_land_change);
        layout_time_area = rootView.findViewById(R.id.layout_time_area);
        layout_bottom = rootView.findViewById(R.id.layout_bottom);
        layout_invest = rootView.findViewById(R.id.layout_invest);
        layout_time_type = rootView.findViewById(R.id.layout_time_type);
        layout_chart_type = rootView.findViewById(R.id.layout_chart_type);
        layout_time_chart_type = rootView.findViewById(R.id.layout_time_chart_type);

        layout_total_type = rootView.findViewById(R.id.layout_total_type);
        check_view = rootView.findViewById(R.id.check_view);
        img_line_chart = rootView.findViewById(R.id.img_line_chart);
        img_candle = rootView.findViewById(R.id.img_candle);
        img_bar = rootView.findViewById(R.id.img_bar);
        img_ha = rootView.findViewById(R.id.img_ha);

        img_chart = rootView.findViewById(R.id.img_chart);
        layout_current_type_chart = rootView.findViewById(R.id.layout_current_type_chart);
        layout_current_time_chart = rootView.findViewById(R.id.layout_current_time_chart);
        tv_current_time = rootView.findViewById(R.id.tv_current_time);
        tv_current_time_value = rootView.findViewById(R.id.tv_current_time_value);
        layout_user_account = rootView.findViewById(R.id.layout_user_account);

        layout_account_type = rootView.findViewById(R.id.layout_account_type);
        layoutAccountArea = rootView.findViewById(R.id.layout_account_area);
        tv_account_type_title = rootView.findViewById(R.id.tv_account_type_title);
        img_theme_change = rootView.findViewById(R.id.img_theme_change);
        vv_product_pop_bg = rootView.findViewById(R.id.vv_product_pop_bg);
        vv_end_margin = rootView.findViewById(R.id.vv_end_margin);
        vv_touch = rootView.findViewById(R.id.vv_touch);
        vv_shadow_bg = rootView.findViewById(R.id.vv_shadow_bg);

        // Listeners are attached only after every view above has been found.
        initOnClickListenter();
    }

    /**
     * init cache data(用來初始化產品數據)
     */
    public void initCacheData() {
        initDefaultProductBean();
        if (mDealInitModel == null) {
            return;
        }
        initProductList();

        // With no product selected, the amount and its step both fall back to 10.
        if (mProductModel == null) {
            currentAmount = "10";
            addMinAmount = 10;
            // The real account takes priority over demo. "1" selects real and "0" selects demo. If
            // neither balance exists, no balance is refreshed.
            if (mDealInitModel.getRealBalanceModel() != null) {
                //有真帳戶  採用真帳戶
                try {
                    BaseBuried.getInstance().uploadBuried("real_account_balance", "main", BaseBuried.buiriedLoadComplete,
                            "real account balance:" + mDealInitModel.getRealBalanceModel().getBalance());
                } catch (Exception e) {
                }
                refreshBalance("1");
            } else if (mDealInitModel.getDemoBalanceModel() != null) {
                //真帳戶數據為空  (demo數據不為空)
                refreshBalance("0");
            }
        } else {
            if (mProductModel.isClosed()) {
                productClosed();
                checkProduct(mProductModel);
            } else {
                //產品開放
                productOpened();
            }

            if (mDealInitModel.getRealBalanceModel() != null) {
                //真帳戶數據非空 採用真帳戶
                try {
                    BaseBuried.getInstance().uploadBuried("real_account_balance", "main", BaseBuried.buiriedLoadComplete,
                            "real account balance:" + mDealInitModel.getRealBalanceModel().getBalance());
                } catch (Exception e) {
                }
                refreshBalance("1");
                //真帳戶數據為空  (demo數據不為空)
            } else if (mDealInitModel.getDemoBalanceModel() != null) {
                refreshBalance("0");
            }
        }

        // Config and info are initialised even without a product. The chart, market and product
        // polling below need one.
        initProductConfig(true);
        initProductInfo();
        if (mProductModel == null) {
            return;
        }
        initRadioByRecordType(currentType);
        initChartTypeByRecordType(mCurrentChartType);
        initMarket(mProductModel.getSymbol(), mProductModel.getProductId(), getCurrentType());
        selectedProduct();
        handler.post(runnableProduct);

        checkTimeLimitButton(currentLimitTradeTimeBean);
    }

    public String getUserType() {
        return userType;
    }

    public int getLineType() {
        return mCurrentChartType;
    }

    /**
     * Returns null while no product is selected.
     */
    public String getProductId() {
        if (mProductModel == null) {
            return null;
        }
        return mProductModel.getProductId();
    }

    /**
     * The bean is rebuilt if lost, and defaults are loaded when models are missing. If no product
     * can be found, the bean is returned with whatever fields it already held.
     */
    public ProductLineBean getProductLineBean() {
        if(productLineBean==null){
            productLineBean=new ProductLineBean();
        }
        if(mDealInitModel==null||mProductModel==null){
            initDefaultProductBean();
            checkTradeModeParams();
        }
        if (mProductModel != null) {
            productLineBean.symbol = mProductModel.getSymbol();
            productLineBean.interval = getCurrentType();
            productLineBean.startTime = -1;
        }
        return productLineBean;
    }

    /**
     * A hidden fragment does not repost the runnable, which ends the polling chain. Something must
     * start it again when the fragment is shown. Each tick pushes the cached list, not fresh data.
     */
    protected void getTimeLineLogic(Runnable runnable, int delay) {
        if (isHidden()) {
            return;
        }
        setChartData(timeLineCacheList);
        handler.postDelayed(runnable, delay);
    }

    /**
     * Falls back to "1" plus the minute label, matching initDefaultTimeLimitBean. Only the unit
     * type "s" is read as seconds; any other type is shown as minutes. Example: timeUnit 30 with
     * "s" gives "30" plus the seconds label.
     */
    public String getTradeLimitTime() {
        String tv_min = getAppSource().getString(R.string.tv_min);
        String tv_sec = getAppSource().getString(R.string.tv_sec);
        if (currentLimitTradeTimeBean == null) {
            return "1" + tv_min;
        } else {
            int timeUnit = currentLimitTradeTimeBean.getTimeUnit();
            if ("s".equals(currentLimitTradeTimeBean.getTimeUnitType())) {
                return timeUnit + tv_sec;
            } else {
                return timeUnit + tv_min;
            }
        }
    }

    /**
     * Stops product polling. The loading animation is paused only while its container is visible.
     */
    public void hideCall() {
        pauseLineView();
        handler.removeCallbacks(runnableProduct);
        if (layout_chart_animal.getVisibility() == View.VISIBLE) {
            chat_loading_trade.pauseAnimation();
        }
    }

    protected void hidePercent() {
        if (percentProcessView != null) {
            percentProcessView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills only the missing models, so values already set are kept.
     */
    protected void initDefaultProductBean() {
        if (mDealInitModel == null) {
            mDealInitModel = MyApplication.getInstance().getDealInitModel();
        }
        if (mProductModel == null) {
            mProductModel = ProductModelManager.getInstance().getCurrentProduct();
        }
    }

    /**
     * Default selection: one minute, marked selected.
     */
    public void initDefaultTimeLimitBean() {

        currentLimitTradeTimeBean = new LimitTradeTimeBean();
        currentLimitTradeTimeBean.setTimeUnit(1);
        currentLimitTradeTimeBean.setTimeUnitType("m");
        currentLimitTradeTimeBean.setSelect(true);
        currentLimitTradeTimeBean.setLimitType(60);
    }

    /**
     * Scales the demo limits in place, so calling it twice compounds the country rate. The int
     * cast truncates. Example: with a rate of 5.5, 5000 becomes 27500 and 20 becomes 110.
     */
    protected void initDemoDefaultValue() {
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            String country = userEntity.getCountry();
            if (CountryConstants.BRAZIL.getCountry().equals(country)) {
                DEMO_MAX_AMOUNT = (int) (DEMO_MAX_AMOUNT * CountryConstants.BRAZIL.getRate());
                DEMO_MIN_AMOUNT = (int) (DEMO_MIN_AMOUNT * CountryConstants.BRAZIL.getRate());
            }
        }

    }

}
