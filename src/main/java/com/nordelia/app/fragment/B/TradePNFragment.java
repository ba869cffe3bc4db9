package com.nordelia.app.fragment.B;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.deposite.DepositeStatusesPresent;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.activity.main.tab.deal.DealMorePresent;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.CurrentPriceReturnEntity;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.LimitTradeTimeBean;
import com.nordelia.app.entity.ProductLineBean;
import com.nordelia.app.entity.SymbolInfosEntity;
import com.nordelia.app.entity.model.CurrentProductModel;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.B.chart.KChartFrameLayout;
import com.nordelia.app.fragment.B.chart.KLineModel;
import com.nordelia.app.listener.KeyboardResetViewCallback;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ProductModelManager;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.ChartLoadingView;
import com.nordelia.app.view.DialogChooseN;
import com.nordelia.app.view.NetErrorView;
import com.nordelia.app.view.PercentProcessView;
import com.nordelia.app.view.PopChooseAccount;
import com.nordelia.app.view.custom.GOSCheckBox;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRadioButton;
import com.nordelia.app.view.custom.GOSRadioGroup;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;
import com.nordelia.app.view.dialog.DialogAccountDescript;
import com.nordelia.app.view.dialog.DialogRefill;
import com.nordelia.app.view.dialog.PopProductList;
import com.nordelia.app.view.dialog.ProfitChangeDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TradePNFragment extends BaseDealTreeCNFragment implements View.OnClickListener, DealMoreContract.View, DepositeStatusesContract.View {


    protected static final int PUT_CLICK_UN_ENABLE = 0;
    protected static final int CALL_CLICK_UN_ENABLE = 1;
    protected static final int PUT_CLICK_ENABLE = 3;
    protected static final int CALL_CLICK_ENABLE = 4;
    protected static final int MASK_VALUE = 70;
    protected static final int NORMAL_VALUE = 255;
    private static final int DELAY_TIME = 200;
    private static final int INCREMENT_VALUE_1 = 1;
    protected int DEMO_MAX_AMOUNT = 5000;
    protected int DEMO_MIN_AMOUNT = 20;
    protected DealMorePresent presenter;
    protected BigDecimal bigDecimalDivider;
    protected DialogChooseN dialogChoose;
    protected PopProductList dialogProductList;
    protected List<CurrentPriceReturnEntity> entitys;
    protected DealInitModel mDealInitModel;
    protected DialogAccountDescript accountDescript;
    protected Animation freshAnimal;
    protected Animation productFreshAnimal;
    protected boolean isDownOrderSuccess;
    protected int currentDownType;
    protected boolean isResetSimulateIng;
    protected int realOrderCount;
    protected int simulateOrderCount;
    protected int currentIsCloseDrawable;
    protected double productRate;
    protected DealMorePresent resultPresent;
    protected ArrayList<SymbolInfosEntity> symbolInfos = new ArrayList<>();
    protected boolean isRequestFail = true;
    protected int currentType = 1;
    protected boolean isAbleAdd = true;
    protected boolean isAbleReduce = true;
    protected String currentAmount = "0";
    protected int addMinAmount = 1;
    protected String userType = "0";
    protected String userId = "";
    protected String kycResult = "";
    protected List<CurrentTimeLineReturnEntity> timeLineCacheList = new ArrayList<>();
    protected final List<CurrentTimeLineReturnEntity> dataPointList = new ArrayList<>();
    protected List<Dialog> dialogList = new ArrayList();
    protected List<CurrentPositionListReturnEntity> allReadDownPositions = new ArrayList<>();
    protected List<CurrentPositionListReturnEntity> downOrderTimeList = new ArrayList<>();
    protected boolean isActiveDialogFailShow = false;

    protected Handler handler = new Handler();
    protected Handler dateHandler = new Handler();
    protected boolean isNeedShowWarningDialog = false;
    protected Runnable dateRunnable;
    // 当前的指定产品
    protected ProductModel mProductModel;
    protected CurrentProductModel mCurrentProductModel;

    protected int mCurrentChartType = 1;
    protected IMainCall iMainCall;
    protected KeyboardResetViewCallback keyboardResetViewCallback;
    protected DepositeStatusesPresent depositeStatusesPresent;
    /**
     * Polls once per second until the product manager has a current product, then starts market
     * loading for it.
     */
    protected Runnable firstChartListIsNull = new Runnable() {
        @Override
        public void run() {
            if (mProductModel == null) {
                mProductModel = ProductModelManager.getInstance().getCurrentProduct();
                checkTradeModeParams();
            }
            if (mProductModel == null) {
                handler.postDelayed(firstChartListIsNull, 1000);
            } else {
                initMarket(mProductModel.getSymbol(), mProductModel.getProductId(), getCurrentType());
            }


        }
    };
    private List<LimitTradeTimeBean> tradeLimitList = new ArrayList<>();
    protected boolean chartLoadingIsShow = false;
    /**
     * Each chart refresh runnable passes itself to getTimeLineLogic, so that call decides whether
     * and when the same runnable runs again.
     */
    protected Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getTimeLineLogic(this, 300);
        }
    };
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
    protected Runnable runnableNow = new Runnable() {
        @Override
        public void run() {
            // Reschedules before the hidden check, so the one-second loop keeps running while the
            // fragment is hidden and only the price processing is skipped. It stops only when
            // removed from handler.
            handler.postDelayed(this, 1000L);
            if (isHidden()) {
                return;
            }
            processPriceInfo();
        }
    };
    // 根据 消息 切换 下单 按钮 的 可用 状态
    protected Handler orderButtonHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Codes 0 and 1 disable the order buttons, and 3 and 4 enable them. Any other code,
            // including 2, is ignored.
            switch (message.what) {
                case PUT_CLICK_UN_ENABLE:
                case CALL_CLICK_UN_ENABLE:
                    showOrderButtonUnEnable();
                    break;
                case PUT_CLICK_ENABLE:
                case CALL_CLICK_ENABLE:
                    showOrderButtonEnable();
                    break;
                default:
                    break;
            }
        }
    };
    protected boolean isQuotationIsPost = false;
    protected LimitTradeTimeBean currentLimitTradeTimeBean;
    protected boolean isActiveDialogShow = false;
    public boolean isReturnRecreateFragment = false;
    protected int isNotShowTips = -1;
    /**
     * 记录 上次 请求 产品 数据 时间
     */
    protected long requestCurrentProductTime = 0;
    protected boolean isRequestLockSuccess;
    protected String activeBonus;
    private GOSTextView tabLeft;
    private GOSTextView tabRight;
    GOSCheckBox cbLock;
    GOSLinearLayout cbLockRoot;
    GOSTextView chargeImg;
    GOSTextView chargeImgHint;
    ChartLoadingView chat_loading_trade;
    GOSView check_view;
    GOSLinearLayout demoDes;
    GOSImageView img_add_amount;
    GOSImageView img_add_time;
    GOSImageView img_bar;
    GOSLinearLayout img_bar_layout;
    GOSImageView img_candle;
    GOSLinearLayout img_candle_layout;
    GOSImageView img_chart;
    GOSLinearLayout img_chart_layout;
    GOSImageView img_coin_icon;
    GOSImageView img_ha;
    GOSLinearLayout img_ha_layout;
    GOSImageView img_line_chart;
    GOSImageView img_loading_logo;
    GOSImageView img_mul;
    GOSImageView img_mul_time;
    GOSLinearLayout img_theme_change;
    private ViewStub kycViewStub;
    GOSLinearLayout layoutAccountArea;
    GOSConstraintLayout layoutParent;
    GOSLinearLayout layoutProduct;
    GOSRelativeLayout layout_account_type;
    GOSLinearLayout layout_add;
    GOSLinearLayout layout_add_time;
    GOSLinearLayout layout_amount;
    GOSLinearLayout layout_asset;
    GOSLinearLayout layout_balance_fresh;
    GOSConstraintLayout layout_bottom;
    GOSRelativeLayout layout_chart_animal;
    GOSRelativeLayout layout_chart_type;
    GOSRelativeLayout layout_current_time_chart;
    GOSRelativeLayout layout_current_type_chart;
    ViewStub layout_down_order_intercept;
    GOSLinearLayout layout_invest;
    GOSLinearLayout layout_land_change;
    GOSLinearLayout layout_mul;
    GOSLinearLayout layout_mul_time;
    GOSLinearLayout layout_time_area;
    GOSLinearLayout layout_time_chart_type;
    GOSRelativeLayout layout_time_type;
    GOSLinearLayout layout_total_type;
    GOSLinearLayout layout_user_account;
    GOSLinearLayout linearAmountShadow;
    GOSLinearLayout linearRadioGroupShadow;
    PopChooseAccount popChooseAccount;
    private GOSRadioGroup radioGroupChart;
    GOSRadioButton rb15Min;
    GOSRadioButton rb1Min;
    GOSRadioButton rb30Min;
    GOSRadioButton rb3Min;
    GOSRadioButton rb5Min;
    GOSTextView tvAmount;
    GOSTextView tvBalanceValue;
    GOSRelativeLayout tvCall;
    GOSTextView tvCallRate;
    GOSTextView tvCallRateEnd;
    GOSTextView tvProductName;
    GOSTextView tvProductNameArrow;
    GOSRelativeLayout tvPut;
    GOSTextView tvPutRate;
    GOSTextView tvPutRateEnd;
    GOSTextView tv_account_type_title;
    GOSTextView tv_current_time;
    GOSTextView tv_current_time_value;
    GOSTextView tv_no_rate;
    GOSTextView tv_rate;
    GOSTextView tv_time;
    GOSView view_top_bg;
    GOSView vv_end_margin;
    GOSView vv_product_pop_bg;
    GOSView vv_shadow_bg;
    GOSView vv_touch;
    protected boolean isNotNetWorkViewShow;
    LottieAnimationView animalCall;
    LottieAnimationView animalPut;
    protected String guideSymbol;
    private String showRate;
    private String lastSymbol;
    private View confirmView;
    private View kycView;
    private KChartFrameLayout kChartFrameLayout;

    // 长按 的时候 记录 次数：前 10 次 按 产品 差额 变化，之后 按 当前 金额 计算 变化量
    private final AtomicInteger number = new AtomicInteger(0);
    private final Handler longClickHandler = new Handler();
    /**
     * Repeats while a long press on the add control is held. It stops rescheduling itself once
     * mProductModel is null, so the chain must be restarted after a product is set again.
     */
    private final Runnable incrementRunnable = new Runnable() {
        @Override
        public void run() {
            if (mProductModel == null) {
                return;
            }
            // The analytics start event is sent only on the first tick, while the counter is still
            // zero. The counter must be reset to zero before each new press, or that press sends
            // no start event.
            if (number.get() == 0) {
                BaseBuried.getInstance().uploadBuried("addLongClickStart", "main", BaseBuried.buiriedClick, "currentAmount:" + currentAmount);
            }
            double diffByAMount = 0;
            // The first 10 ticks step by the product differential. Later ticks step by an amount
            // derived from the current amount. At 200 ms per tick, the switch comes about 2
            // seconds into the press.
            if (number.get() < 10) {
                diffByAMount = mProductModel.getDifferential();
            } else {
                diffByAMount = getDiffByAMount(currentAmount);
            }
            // A zero or negative step would leave the amount unchanged or lower it, so 10 is used
            // instead.
            if (diffByAMount <= 0) {
                diffByAMount = 10;
            }
            // The step is applied only if the counter did not change between the read and the
            // swap. A failed swap skips this tick's change but still reschedules.
            if (number.compareAndSet(number.get(), number.get() + 1)) {
                addClick(diffByAMount);
            }
            // Reposts on handler, not longClickHandler, so stopping the repeat means removing this
            // runnable from handler.
            handler.postDelayed(this, DELAY_TIME);
        }
    };
    /**
     * Mirror of incrementRunnable for the reduce control. It follows the same counter, step size,
     * fallback of 10 and 200 ms repeat rules, but calls mulClick.
     */
    private final Runnable reduceRunnable = new Runnable() {
        @Override
        public void run() {
            if (mProductModel == null) {
                return;
            }
            if (number.get() == 0) {
                BaseBuried.getInstance().uploadBuried("mulLongClickStart", "main", BaseBuried.buiriedClick, "currentAmount:" + currentAmount);
            }
            double diffByAMount = 0;
            if (number.get() < 10) {
                diffByAMount = mProductModel.getDifferential();
            } else {
                diffByAMount = getDiffByAMount(currentAmount);
            }
            if (diffByAMount <= 0) {
                diffByAMount = 10;
            }
            if (number.compareAndSet(number.get(), number.get() + 1)) {
                mulClick(diffByAMount);
            }
            handler.postDelayed(this, DELAY_TIME);
        }
    };
    boolean isRequestDiff = false;
    boolean isLoginNewAccount = false;
    private boolean isSocketFailToRequestOrder;
    private boolean isUserSawReconnectView;
    private RelativeLayout rootWarnDownView;
    private ImageView ivDownWarn;
    private ConstraintLayout relativeKycFloatView;
    private TextView tv_no_line_time;
    private LinearLayout layoutSessionClose;
    private TextView tvOpenTime;
    private TextView tvKycBg;
    private TextView tvCompleteNow;
    private ConstraintLayout relativeKycFloatViewNew;
    private TextView tvKycBgNew;
    private TextView tvCompleteNowNew;
    private TextView tv_product_closed;
    private NetErrorView netErrorView;
    private ViewStub productErrorStub;
    private View productErrorStubView;
    private ViewStub productLimitStub;
    private View productLimitStubView;
    private ViewStub productCloseStub;
    private View productCloseStubView;
    private View netErrorStubView;
    private PercentProcessView percentProcessView;
    private View percentView;
    private ViewStub viewPercentStub;
    private ViewStub viewConfirmStub;
    private ProfitChangeDialog profitChangeDialog;
    private String fragmentIds = "";
    private long lastLineBuriedTime = -1;
    private ViewStub netErrorStub;
    ProductLineBean productLineBean = new ProductLineBean();
    GOSTextView tvTopLine;
    private double lastRate;
    private Handler numberHandler = new Handler();
    private NumberAnimRun numberAnimRun = new NumberAnimRun();
    private ValueAnimator numberRunAnimal;
    protected List<KLineModel> entryModelList = new ArrayList<>();
    protected boolean isLoadFirstScreen = false;
    protected Runnable runnableProduct = new Runnable() {
        @Override
        public void run() {
            // Same pattern as runnableNow, with a 20-second period. Rescheduling comes first, so a
            // hidden fragment keeps the loop alive.
            handler.postDelayed(this, 20000L);
            if (isHidden()) {
                return;
            }
            // With no current product, the detail request is still sent, with a null symbol and
            // product id.
            String productId = null;
            String symbol = null;
            if (mProductModel != null) {
                symbol = mProductModel.getSymbol();
            }
            if (mProductModel != null) {
                productId = mProductModel.getProductId();
            }
            if (presenter != null) {
                presenter.reqProductDetail(userType, symbol, productId);
            }

            // 同时 刷新 余额
            refreshBalance();
            // 产品 列表 为空 的时候 重新请求
            List<ProductModel> allList = ProductModelManager.getInstance().getProductAllList();
            if (allList == null || allList.size() <= 0) {
                reqProductList();
            }
        }
    };
    private boolean isPause = false;
    private DialogRefill mDialogRefill;
    protected CountDownTimer mRefillCountDown;
    GOSTextView tvProfitValue;
    private View downOrderWarnView;
    protected CountDownTimer resetTimeCutDown;
    GOSImageView iv_flash_open;
    private AlphaAnimation kycViewAnimation;


    // 显示 余额
    class NumberAnimRun implements Runnable {
        private String value;

        @Override
        public void run() {
            try {
                // A missing or empty value is shown as zero instead of leaving the previous text.
                if (TextUtils.isEmpty(value)) {
                    value = "0.00";
                }
                // The view can be null when this runs after the layout is gone, so the update is
                // skipped.
                if (tvBalanceValue == null) {
                    return;
                }
                tvBalanceValue.setText(String.format("%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatAmount(value)));
            } catch (Exception e) {
                firebaseCrashlytics(e);
            }
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Adds one step to currentAmount. The step is the product differential, or addMinAmount when
     * no product is set. currentAmount must parse as a decimal, or the BigDecimal constructor
     * throws NumberFormatException.
     */
    private void addClick() {
        BaseBuried.getInstance().uploadBuried("addClick", "main", BaseBuried.buiriedClick, "beforeAmount:" + currentAmount);
        BigDecimal db = new BigDecimal(currentAmount);
        if (mProductModel != null) {
            BigDecimal diff = new BigDecimal(mProductModel.getDifferential());
            db = db.add(diff);
            BaseBuried.getInstance().uploadBuried("addClick", "main", BaseBuried.buiriedClick, "diff:" + mProductModel.getDifferential());
            // Casting to int drops any fraction of the product maximum. Demo users are capped at
            // DEMO_MAX_AMOUNT (5000) instead.
            int mOffer = (int) mProductModel.getMax();
            if (isDemoType(userType)) {
                mOffer = DEMO_MAX_AMOUNT;
            }
            // A sum that reaches or passes the cap is set to the cap exactly. For example, 95 + 10
            // with a maximum of 100 gives 100.
            if (db.compareTo(new BigDecimal(mOffer)) >= 0) {
                db = new BigDecimal(mOffer);
            }
        } else {
            // With no product there is no maximum cap here. Only the balance cap below applies.
            db = db.add(new BigDecimal(addMinAmount));
        }

        BigDecimal lBig = new BigDecimal(
                getCacheBalance());
        // The balance cap runs last, so it wins over the product maximum. For example, 100 capped
        // by a balance of 80 gives 80.
        if (db.compareTo(lBig) >= 0) {
            db = lBig;
        }
        // Stored with exactly two decimals. HALF_DOWN rounds an exact half toward zero, so 12.345
        // becomes 12.34, while 12.3451 becomes 12.35.
        currentAmount = db.setScale(2, RoundingMode.HALF_DOWN).toString();
        checkMulAndAddByClick();
        amountValue2(currentAmount);
        Utils.hideKeyboard(layout_add);
        BaseBuried.getInstance().uploadBuried("addClick", "main", BaseBuried.buiriedClick, "beforeAmount:" + currentAmount);
    }

    /**
     * 延长 过期时间
     */
    private void addTimeClick() {
        // With no time options there is nothing to step through, so both the add and remove time
        // controls are disabled.
        if (tradeLimitList == null || tradeLimitList.size() == 0) {
            disEnableTimeAdd();
            disEnableTimeRemove();
            return;
        }
        int currentIndex = 0;
        // If several entries are flagged, the last flagged index wins. If none is flagged,
        // currentIndex stays 0, so the step lands on index 1. Every flag is cleared so that
        // exactly one is set below.
        for (int i = 0; i < tradeLimitList.size(); i++) {
            LimitTradeTimeBean bean = tradeLimitList.get(i);
            if (bean.isSelect()) {
                currentIndex = i;
            }
            bean.setSelect(false);
        }
        // Moves one step forward but never past the last entry. With 3 options and index 2
        // selected, index 2 stays selected.
        int minMinus = Math.min(tradeLimitList.size() - 1, currentIndex + 1);
        tradeLimitList.get(minMinus).setSelect(true);
        currentLimitTradeTimeBean = tradeLimitList.get(minMinus);
        // The chosen bean is saved as JSON under "time_limit_type_bean" before the deadline
        // display is refreshed.
        saveUserSelectParam("time_limit_type_bean", new Gson().toJson(currentLimitTradeTimeBean));
        deadLineChange();
    }

    /**
     * 设置 view 的点击触摸效果 Touch Listener
     */
    private void addTouchEffect() {
        initViewTouchEffect(tabLeft, tabRight);
        initViewTouchEffect(layout_mul_time
                , layout_add_time);

        initViewTouchEffect(cbLock);

        initViewTouchEffect(layoutAccountArea);

        initViewTouchEffect(layout_current_time_chart);

        initViewTouchEffect(layout_current_type_chart, img_theme_change, layout_land_change);
        // The asset row and its child views share one linked touch effect, so pressing the row
        // highlights them together.
        initViewTouchLinkEffect(layout_asset, rootView.findViewById(R.id.tv_asset_title)
                , rootView.findViewById(R.id.tv_asset_value)
                , rootView.findViewById(R.id.img_coin_icon)
                , rootView.findViewById(R.id.ll_rate));
    }

}
