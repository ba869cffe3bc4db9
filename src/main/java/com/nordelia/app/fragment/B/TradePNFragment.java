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
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import com.airbnb.lottie.LottieDrawable;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.socket.SocketManage;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;
import java.text.NumberFormat;
import android.graphics.Rect;
import android.view.MotionEvent;
import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.view.dialog.DialogKycComplete;
import android.content.Intent;
import com.nordelia.app.activity.account.kyc.KycBasicInfoActivity;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.entity.response.ResponseTradeSubmit;
import com.nordelia.app.listener.KeyboardCall;
import com.nordelia.app.view.dialog.DialogCommonAlert;
import com.nordelia.app.view.dialog.DialogKeyboardN;
import android.widget.PopupWindow;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.TDSdkAnalyticsUtils;
import com.nordelia.app.view.dialog.DialogCommon;
import com.nordelia.app.view.dialog.PopKeyboardN;
import com.braratra.library.webview.util.CountDownTimerUtils;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.fragment.B.chart.KChartTransBean;
import com.nordelia.app.util.STimeUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.nordelia.app.entity.model.DiffAmountListModel;
import com.nordelia.app.util.CountryConstants;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import com.nordelia.app.activity.other.GuruNotificationManager;
import com.jaeger.library.StatusBarUtil;
import org.json.JSONException;
import org.json.JSONObject;
import com.nordelia.app.activity.main.tab.deal.ProductListContract;
import com.nordelia.app.activity.main.tab.deal.ProductListPresent;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.ProductProportionModel;
import com.nordelia.app.view.dialog.DealDownDialogNUtils;
import app.tool.com.lib.util.common.CommonUtil;
import com.nordelia.app.entity.model.DepositStatusesModel;
import com.nordelia.app.view.PopChartTimeType;
import com.nordelia.app.view.dialog.PopChartType;
import java.util.Comparator;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.PopupResultUtilN;
import com.nordelia.app.view.dialog.DialogAlert;
import com.nordelia.app.view.dialog.PopTimeAreaType;
import androidx.fragment.app.FragmentActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.entity.CurrentTimeLineReturnListEntity;
import com.nordelia.app.util.SocketTimeUtils;
import android.app.Activity;
import com.nordelia.app.activity.withdrawal.WithDrawProcessActivity;
import com.nordelia.app.entity.EventResultBean;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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


    private void initTabView(){
        tabLeft.setTextColor(getAppSource().getColor(R.color.color_main_bg));
        tabLeft.setTextAppearance(getActivity(), R.style.style_text_bold);
        tabLeft.setText(getAppSource().getString(R.string.tv_real_account));
        tabLeft.setBackgroundResource(R.drawable.selector_tab_history_closed);
        setTabLeftEnabled(true);
        setTabRightEnabled(false);
        // Landscape settings are applied after the portrait ones so they override them.
        if (isLand()) {
            tabLeft.setTextColor(getAppSource().getColor(R.color.color_07152D));
            tabLeft.setBackgroundResource(R.drawable.selector_tab_history_land);
        }

        tabRight.setTextColor(getAppSource().getColor(R.color.white));
        tabRight.setTextAppearance(getActivity(), R.style.style_text_nomal);
        tabRight.setText(getAppSource().getString(R.string.tv_demo_account));
        tabRight.setBackgroundResource(R.drawable.selector_tab_history_open);
        setTabRightEnabled(true);
        tabRight.setSelected(false);
        if (isLand()) {
            tabRight.setBackgroundResource(R.drawable.selector_tab_history_land);
            tabRight.setTextColor(getAppSource().getColor(R.color.color_839BC1));
        }

        // Without a user, or with a demo user, the demo tab (1) is chosen. A real user gets the
        // real tab only when the saved ACCOUNT_TYPE is 0; a missing value (-1) falls back to demo.
        UserEntity model = UserManager.getInstance().getUserEntity();
        if (model == null||model.isSimulate()) {
            tabChange(1, false, false);
        } else {
            int type = SPUtils.getUserInt("ACCOUNT_TYPE", -1);
            if (type == 0) {
                tabChange(0, false, false);
            } else {
                tabChange(1, false, false);
            }
        }

        tabLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClick(0);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        tabRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClick(1);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }


    private boolean isConnect() {
        return SocketManage.getInstance().isConnected();
    }

    //登录状态变化后自动选择产品
    private void isLoginChangedAndAutoSelectProduct() {
        if (getActivity() instanceof NewMainActivity) {
            NewMainActivity activity = (NewMainActivity) getActivity();
            if (activity != null && activity.isLoginChange()) {
                activity.setLoginChange(false);
                checkProduct(mProductModel);
            }
        }
    }

    //隐藏无线图时间提示
    private void lineTimeShow() {
        // The tag tracks whether the hint is shown, so it is only hidden when it was marked
        // visible.
        if (tv_no_line_time != null && "visible".equals(tv_no_line_time.getTag())) {
            tv_no_line_time.setVisibility(View.GONE);
            tv_no_line_time.setTag("invisible");
        }
    }

    /**
     * 延迟关闭图表加载
     *
     */
    private void loadingViewDelayClose(int delayMills) {
        // isLoadFirstScreen becomes true only after the delayed close has run.
        chat_loading_trade.postDelayed(new Runnable() {
            @Override
            public void run() {
                TradePNFragment.closeChartLoading(TradePNFragment.this);
                isLoadFirstScreen = true;

            }
        }, delayMills);
    }

    /**
     * The dialog is shown only for a real account ("1") whose KYC info asks for it. Any exception
     * leaves the result false.
     */
    private boolean isShowKYCCompleteDialog() {
        boolean isShowKycCompleteDialog = false;
        try {
            KycInfoBean kycInfoBean = MyApplication.getInstance().getKycInfo();
            if (kycInfoBean == null) {
                return false;
            }
            //真实账户 并且需要弹窗
            if ("1".equals(userType) && kycInfoBean.isShowTradeFloat()) {
                new DialogKycComplete(getContext()).showDialog();
                isShowKycCompleteDialog = true;
            }
        } catch (Exception e) {
        }
        return isShowKycCompleteDialog;
    }

    /**
     * 判断点击是否在区域
     * @param motionEvent
     * @param view
     * @return
     */
    private boolean isTouchInsideView(MotionEvent motionEvent, View view){
        // Compares raw screen coordinates with the view's on-screen bounds. Rect.contains excludes
        // the right and bottom edges.
        int []location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1],location[0] + view.getWidth(), location[1] + view.getHeight());
        int touchX = (int) motionEvent.getRawX();
        int touchY = (int) motionEvent.getRawY();

        if (rect.contains(touchX, touchY)) {
            return true;
        }
        return false;
    }


    /**
     * 下单，附带线图最后一个点的时间
     */
    private void reqTradeOrder(final String biz,final  int orderType) {

        // The time of the chart's last point is sent only for chart types 1, 3 and 5; otherwise it
        // is -1.
        boolean isGuard = cbLock.isChecked();

        long lineUploadTime = -1;
        if (kChartFrameLayout != null) {
            if ((currentType == 3 || currentType == 1 || currentType == 5)) {
                lineUploadTime = kChartFrameLayout.getLastPointTime();
            }
        }

        // This is recorded even when no order follows because no trade time is selected.
        this.lastLineBuriedTime = lineUploadTime;

        if (currentLimitTradeTimeBean == null)
            return;
        String timeUnitType = currentLimitTradeTimeBean.getTimeUnitType();
        reqTradeOrder(biz, orderType, isGuard, lineUploadTime, currentLimitTradeTimeBean.getTimeUnit(), timeUnitType);
    }


    //允许点击
    private void orderEnable() {
        // Both buttons change together, and only when both exist. Disabled buttons are dimmed to
        // half opacity.
        if(tvPut == null){
            return;
        }
        if (null != tvCall) {
            tvPut.setEnabled(true);
            tvPut.setAlpha(1f);
            tvCall.setEnabled(true);
            tvCall.setAlpha(1f);
        }
    }

    //禁止点击
    private void orderUnEnable() {
        if(tvPut == null){
            return;
        }
        if (tvCall != null) {
            tvPut.setEnabled(false);
            tvPut.setAlpha(0.5f);
            tvCall.setEnabled(false);
            tvCall.setAlpha(0.5f);
        }
    }


    private void productFresh() {
        productFreshAnimal();
        // Without a current product, null symbol and id are requested.
        requestProduct(mProductModel != null ? mProductModel.getSymbol() : null, mProductModel != null ? mProductModel.getProductId() : null);
    }

    private void productFreshAnimal() {
        // The animation is loaded once and reused. The linear interpolator keeps the rotation
        // speed constant.
        if (productFreshAnimal == null) {

            productFreshAnimal = AnimationUtils.loadAnimation(getContext(), R.anim.rotation_anim);
            LinearInterpolator lin = new LinearInterpolator();
            productFreshAnimal.setInterpolator(lin);
        }

    }

    /**
     * Steps the amount down by the product's differential, or by addMinAmount when no product is
     * set, and never goes below the product minimum. For example, "25" with differential 10 and
     * min 10 gives "15.00", and a second click gives 5, which is clamped to "10.00". The minimum
     * is cast to int, so a fractional minimum is truncated.
     */
    private void mulClick() {
        BaseBuried.getInstance().uploadBuried("mulClick", "main", BaseBuried.buiriedClick, "beforeAmount:" + currentAmount);
        int minAmount = addMinAmount;

        // currentAmount must always hold a numeric string here, or the BigDecimal constructor
        // throws.
        BigDecimal current = new BigDecimal(currentAmount);
        BigDecimal upCount;
        BigDecimal currentAmountBig;

        if (mProductModel != null) {
            upCount = new BigDecimal(mProductModel.getDifferential());
            currentAmountBig = current.subtract(upCount);
            ///变化
            BaseBuried.getInstance().uploadBuried("mulClick", "main", BaseBuried.buiriedClick, "diff:" + mProductModel.getDifferential());
            minAmount = (int) mProductModel.getMin();
        } else {
            upCount = new BigDecimal(addMinAmount);
            currentAmountBig = current.subtract(upCount);
        }


        BigDecimal minAmountBig = new BigDecimal(minAmount);
        // A result equal to the minimum is also set to the minimum, which changes nothing.
        if (currentAmountBig.compareTo(minAmountBig) <= 0) {
            currentAmountBig = minAmountBig;
        }
        // The amount is always stored with two decimals, so later parsing and display see the same
        // text.
        currentAmount = currentAmountBig.setScale(2, RoundingMode.HALF_DOWN).toString();

        checkMulAndAddByClick();


        amountValue2(currentAmount);
        Utils.hideKeyboard(layout_mul);
        BaseBuried.getInstance().uploadBuried("mulClick", "main", BaseBuried.buiriedClick, "afterAmount:" + currentAmount);
    }

    /**
     * Moves the selected trade time one entry back and stops at the first entry. If nothing is
     * marked selected, index 0 is chosen. If several are marked, the last marked one counts as
     * current. An empty list disables both time buttons.
     */
    private void mulTimeClick() {
        if (tradeLimitList == null || tradeLimitList.size() == 0) {
            disEnableTimeAdd();
            disEnableTimeRemove();
            return;
        }
        int size = tradeLimitList.size();
        int currentPosition = 0;
        for (int i = 0; i < size; i++) {
            LimitTradeTimeBean model = tradeLimitList.get(i);
            if (model.isSelect()) {
                currentPosition = i;
            }
            // Every entry is cleared so that exactly one entry is selected after this loop.
            model.setSelect(false);
        }
        int selectIndex = currentPosition - 1;
        selectIndex = Math.max(0, selectIndex);
        tradeLimitList.get(selectIndex).setSelect(true);
        currentLimitTradeTimeBean = tradeLimitList.get(selectIndex);

        //更新选择的期权时间
        saveUserSelectParam("time_limit_type_bean", new Gson().toJson(currentLimitTradeTimeBean));
        deadLineChange();
    }


    /**
     * 切换产品
     *
     * @param proModel
     */
    private void pauseLineToChangeProduct(ProductModel proModel) {

      // The old chart is cleared and paused before mProductModel is replaced. The amount is reset
      // to "0" before initProductConfig(true) rebuilds it.
      if (proModel == null) {
          return;
      }
      if (getContext() != null) {
          ((NewMainActivity) getContext()).showLoadingDialog();
      }
        //清除图表数据
        clearChart();
        //隐藏无线图时间提示
        lineTimeShow();
        //暂停线图
        pauseLineView();
        mProductModel = proModel;
        if (confirmView != null) {
            confirmView.setVisibility(View.GONE);
        }
        checkTradeModeParams();
        initProductInfo();
        if (!mProductModel.isClosed()) {
            if (tv_product_closed != null && tv_product_closed.getVisibility() == View.VISIBLE) {
                tv_product_closed.setVisibility(View.GONE);
            }
            vv_end_margin.setVisibility(View.VISIBLE);
        }
        //初始化弹框以及金额
        currentAmount = "0";
        initProductConfig(true);
        if (layoutSessionClose != null) {
            layoutSessionClose.setVisibility(View.GONE);
        }
        requestTradeLimit();
        if (getActivity() instanceof NewMainActivity) {
            ((NewMainActivity) getActivity()).switchProduct(mProductModel.getSymbol(), mProductModel.getProductId());
            int tmpType = getCurrentType();
            // Chart type 1 is requested from the market as type 3.
            if (tmpType == 1) {
                tmpType = 3;
            }
            //开始加载
            ((NewMainActivity) getActivity()).reqMarket(mProductModel.getSymbol(), mProductModel.getProductId(), tmpType);
        }
        requestProportion(mProductModel.getProductId());
    }

    /**
     * Only one balance animation runs at a time; a new call cancels the previous one. The duration
     * depends on the difference modulo the smaller value. For example, 100 to 260 gives 160 % 100
     * = 60, which is above 50, so 2000 ms. If the smaller value is 0, the modulo is NaN and the
     * duration stays 1000 ms.
     */
    private void runFloat(float start, final float end, final String realValue) {

        if (numberRunAnimal != null) {
            numberRunAnimal.cancel();
            numberRunAnimal = null;
        }
        numberRunAnimal = ValueAnimator.ofFloat(start, end);
        float diff = Math.abs(start - end);
        float mod = diff % Math.min(start, end);
        int duration = 1000;

        if (mod > 50) {
            duration = 2000;
        }

        numberRunAnimal.setDuration(duration);
        numberRunAnimal.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (numberAnimRun == null) return;
                if (numberHandler == null) return;
                // One shared runnable is reused, so a queued post shows whatever value was set
                // last.
                numberAnimRun.setValue(animation.getAnimatedValue().toString());
                numberHandler.post(numberAnimRun);
                // On the last frame, pending posts are dropped and the exact realValue string is
                // shown instead of the float's own text.
                if (animation.getAnimatedFraction() >= 1) {
                    numberHandler.removeCallbacks(numberAnimRun);
                    numberAnimRun.setValue(realValue);
                    numberHandler.post(numberAnimRun);
                }


            }
        });
        numberRunAnimal.start();
    }


    //根据账户类型调整余额文本宽度
    private void resetBalanceTextParam() {
        // Only portrait changes width: a real account fills the row and demo wraps its content.
        if (!isLand()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBalanceValue.getLayoutParams();
            if ("1".equals(userType)) {
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            tvBalanceValue.setLayoutParams(layoutParams);
        }
    }

    //刷新切换弹框
    private void refreshProductDialog(List<ProductAllModel> list, ProductModel curProduct) {
        // The list is refreshed only while the dialog is showing and the list is not empty.
        if (list != null && list.size() > 0 && dialogProductList != null && dialogProductList.isShowing()) {
            dialogProductList.refreshProductList(list, curProduct);
        }
    }

    private void respProductAllLogic(List<ProductAllModel> list) {
        refreshProductDialog(list, mProductModel);
    }

    /**
     * 处理产品详情返回
     */
    private void respProductDetailLogic(Object result) {
        // Handles a product detail response. A response for a product other than the current one
        // is dropped. A closed product is replaced by a tradable one. Once the product is known,
        // the fragment moves to the opened or closed state.
        if (mProductModel == null) {
            requestTradeLimit();
        }
        ProductModel proModel = (ProductModel) result;
        if (proModel == null) {
            return;
        }
        //返回的不是当前产品则忽略
        if (mProductModel != null) {
            String productId = mProductModel.getProductId();
            if (!TextUtils.isEmpty(productId) && !productId.equals(proModel.getProductId())) {
                BaseBuried.getInstance().uploadBuried("product_detail_return", "main", BaseBuried.buiriedResponse,
                        "curr:" + mProductModel.getProductId() + "resp:" + proModel.getProductId());
                return;
            }
        }
        //休市则换成可交易的产品
        if (proModel.isClosed()) {
            // The replacement keeps the limit flag of the closed product.
            ProductModel targetProduct = getNormalProductModel(proModel);
            if (targetProduct != null && proModel.getIsLimited() != null) {
                targetProduct.setIsLimited(proModel.getIsLimited());
            }
            proModel = targetProduct;
        }
        if (mProductModel == null || !mProductModel.getProductId().equals(proModel.getProductId())) {
            mProductModel = proModel;
            if (getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).switchProduct(proModel.getSymbol(), proModel.getProductId());
            }
        }
        mProductModel = proModel;
        checkTradeModeParams();
        // The product is stored in ProductModelManager only for the first detail that arrives.
        if (!InitCache.getInstance().isProductDetailReady()) {
            InitCache.getInstance().setProductDetailReady(true);
            ProductModelManager.getInstance().setProductModel(mProductModel);
            ProductModelManager.getInstance().saveProductModel(proModel);
            BaseBuried.getInstance().uploadBuried("product", "main", BaseBuried.buiriedResponse, mProductModel.getName());
        }
        judgmentCheckboxStatus();
        processData();
        productFreshAnimalStop();
        orderButtonLogic();
        if (mProductModel != null && !mProductModel.isClosed()) {
            showTradeLimitLogic(mProductModel.getIsLimited(), mProductModel.getOpenDay());
            // During a limit period, only the login check runs and the opened state is not
            // applied.
            if (mProductModel.isLimitPeriod()) {
                isLoginChangedAndAutoSelectProduct();
                return;
            }
            productOpened();
            // After a new account login, the saved amount choice is reset once and the flag is
            // cleared.
            if (isLoginNewAccount) {
                SPUtils.putUserString("input_amount_select", "0");
                initProductConfig(true);
                isLoginNewAccount = false;
            }
            return;
        }
        productClosed();
        isLoginChangedAndAutoSelectProduct();
    }

    //刷新demo金额
    private void refreshDemoBalance() {
        requestBalanceByType("0");
    }

    private void refreshRealBalance() {
        requestBalanceByType("1");
    }


    private void recordBuriedByUser(String biz, String type, String lable) {
        if (isDemoType(userType)) {
            BaseBuried.getInstance().uploadBuried(biz + "_demo", "main", type, lable);
        } else {
            BaseBuried.getInstance().uploadBuried(biz + "_real", "main", type, lable);
        }
    }

    /**
     * 模拟账户充值，余额充足时只提示
     */
    private void refillClick() {
        UserEntity userEntity = UserManager.getInstance().getUserEntity();


        // At 10000 or more, only a toast is shown and the callback is told 0. The callback is then
        // cleared so it fires once. Below that, the balance is reset and the countdown starts.
        double balance = userEntity.getSimulateBalance();

        if (balance >= 10000) {

            String newBalance = balance + "";
            try {
                // If formatting fails, the plain double text is shown.
                newBalance = NumberUtils.formatGroupedTwoDecimals(balance + "");
            } catch (Exception e) {
            }

            closeRefillDiaog();
           
            showToastCommon(MyApplication.getInstance().getResources().getString(R.string.tv_demo_balance_over2)
                    + "\n" + MyApplication.getInstance().getResources().getString(R.string.tv_sufficient_balance)
                    + CountryFormatUtils.getInstance().getSymbol() + newBalance);
            if (keyboardResetViewCallback != null) {
                keyboardResetViewCallback.UICallback(0);
            }
            keyboardResetViewCallback = null;
        } else {

            resetSimulateBalance();
            timeDownStart();

        }
    }

    /**
     * 处理产品数据
     */
    private void processData() {
        initProductName();
        initProductConfig(false);
    }

    /**
     * Package-level accessors expose private state to other classes in this package.
     */
    static KChartFrameLayout getKChartFrameLayout(TradePNFragment fragment){
        return fragment.kChartFrameLayout;
    }

    static View getConfirmView(TradePNFragment fragment){
        return fragment.confirmView;
    }

    static boolean isPaused(TradePNFragment fragment){
        return fragment.isPause;
    }

    static Handler getLongClickHandler(TradePNFragment fragment){
        return fragment.longClickHandler;
    }

    static Runnable getIncrementRunnable(TradePNFragment fragment){
        return fragment.incrementRunnable;
    }

    static AtomicInteger getNumber(TradePNFragment fragment){
        return fragment.number;
    }

    static NumberAnimRun getNumberAnimRun(TradePNFragment fragment){
        return fragment.numberAnimRun;
    }

    static Handler getNumberHandler(TradePNFragment fragment){
        return fragment.numberHandler;
    }
    /**
     * isQuotationIsPost is set even when the page is already destroyed. The loading view closes
     * only once product detail is ready. Until then, the product request is repeated at most once
     * every 10 seconds while loading is shown.
     */
    private void  kChart_chartDown(boolean immediately){
        isQuotationIsPost = true;
        //当前页面是否已经销毁
        if(isActivityIsDestroy()){
            return;
        }
        boolean isLoading = (chat_loading_trade.getVisibility() == View.VISIBLE || img_loading_logo.getVisibility() == View.VISIBLE);
        boolean isProductReady = InitCache.getInstance().isProductDetailReady();

        if(isLoading && isProductReady){
            if(!immediately){
                loadingViewDelayClose(500);
            }else{
                cancelChartLoading();
            }
        }else{
            if(isLoading){
                // A zero time means the product has not been requested yet.
                if(requestCurrentProductTime == 0 || System.currentTimeMillis() - requestCurrentProductTime > 10 * 1000){
                    // The pending request is removed before posting so repeated quotes never queue
                    // duplicates.
                    handler.removeCallbacks(runnableProduct);
                    handler.post(runnableProduct);
                    requestCurrentProductTime = System.currentTimeMillis();
                    BaseBuried.getInstance().uploadBuried( "close_loading", "main",
                            BaseBuried.buiriedLoadComplete, "wait product detail");
                }
            }
        }
    }

    private void  reconnectClick(){
        // Cached line data is cleared before reconnecting so old points are not mixed with new
        // ones.
        clearLineCacheList();
        socketReconnectCall();
    }
    //重新连接
    private void reconnectClickLogic(){
        BaseBuried.getInstance().uploadBuried("reconnect_button", "main",  BaseBuried.buiriedClick);
        // The product is re-requested only if its detail has not arrived. The socket reconnects
        // only when it is down.
        if(!InitCache.getInstance().isProductDetailReady()){
            handler.removeCallbacks(runnableProduct);
            handler.post(runnableProduct);
        }
        if(!SocketManage.getInstance().isConnected()){
            reconnectClick();
        }
    }

    /**
     * Static accessor so code outside an instance can reach this fragment's reduceRunnable.
     */
    static Runnable getReduceRunnable(TradePNFragment tradePNFragment) {
        return tradePNFragment.reduceRunnable;
    }

   private void setProfitExpected() {
        if (mProductModel == null) {
            return;
        }

        double profit = mProductModel.getProfit();
        // The percent formatter multiplies by 100 and uses the default locale, so a profit of 0.85
        // shows as "85%".
        NumberFormat numberFormat = NumberFormat.getPercentInstance();

        // 设置小数点后保留的位数
        numberFormat.setMinimumFractionDigits(0);

        String profitExpectedValue = numberFormat.format(profit);
        setProfitExpected(profitExpectedValue);
    }

    private void setTabLeftEnabled(boolean enabled) {
        tabLeft.setEnabled(enabled);
        tabLeft.setSelected(!enabled);
        StringBuilder sb = new StringBuilder();
        sb.append("tabLeft.setSelected:");
        sb.append(!enabled);
    }

    private void setTabRightEnabled(boolean enabled) {
        tabRight.setEnabled(enabled);
        tabRight.setSelected(!enabled);
        StringBuilder sb = new StringBuilder();
        sb.append("tabRight.setSelected:");
        sb.append(!enabled);
    }


    /**
     * Builds a toast from a trade-submit error whose data carries a close time in seconds; the
     * response message must contain a format slot for that time.
     */
    private void show10319Error(Object obj) {
        try {
            ResponseTradeSubmit responseTradeSubmit = (ResponseTradeSubmit) obj;
            BaseBuried.getInstance().uploadBuried("down_order", "main", BaseBuried.buiriedResponse, "error:" + responseTradeSubmit.getRespMessage());
            HistoryPositionListReturnEntity dataBean = responseTradeSubmit.getData();
            if (dataBean == null) {
                return;
            }
            long closeTime = dataBean.getCloseTime();//单位（s）
            // A missing or non-positive close time ends here without showing a toast.
            if (closeTime <= 0) {
                return;
            }
            String time = "";
            // Both parts are zero-padded to two digits: 125 s gives "02" and "05", and 7 s gives
            // "07".
            if (closeTime >= 60) {
                String min = "" + closeTime / 60;
                String sec = "" + closeTime % 60;
                if (closeTime % 60 < 10) {
                    sec = "0" + sec;
                }
                if (Integer.parseInt(min) < 10) {
                    min = "0" + min;
                }
                time = String.format(getAppSource().getString(R.string.tv_min_s), min, sec);
            } else {
                String sec = "" + closeTime;
                if (closeTime < 10) {
                    sec = "0" + sec;
                }
                time = String.format(getAppSource().getString(R.string.tv_s), sec);
            }
            // The server message is the format string, and the time is inserted into it and then
            // highlighted in the text.
            String content = String.format(responseTradeSubmit.getRespMessage(), time);
            int color = getAppSource().getColor(R.color.color_00B1E9);
            showToastCommon(StringUtil.highlightPattern(content, time, isLand() ? getAppSource().getColor(R.color.color_00A943) : color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAlertDialog(String title, String msg, String okStr, String error_ok) {
        try {
            // Does nothing once the host activity is gone or finishing.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            DialogCommonAlert dialogCommonAlert = new DialogCommonAlert(getActivity());
            dialogCommonAlert.initDatas(title, msg, okStr, error_ok, null);
            dialogCommonAlert.onOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCommonAlert.cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            dialogCommonAlert.showDialog();
        } catch (Exception e) {
        }
    }

    private void showButtonDialog(int type) {
        // The KYC prompt takes priority, so none of the amount checks run while it is shown.
        if (isShowKYCCompleteDialog()) return;
        isSocketFailToRequestOrder = false;
        currentDownType = type;
        isNeedShowWarningDialog = false;
        // These defaults apply only when no product is selected. Product limits are cast to int,
        // which truncates, so a max of 99.99 becomes 99.
        int currentMaxAmount = 10000;
        int currentMinAmount = 10;
        ProductModel productModel = getCurrentSelectProduct();
        if (productModel != null) {
            currentMaxAmount = (int) productModel.getMax();
            currentMinAmount = (int) productModel.getMin();
        }
        // Demo accounts always get a max of at least DEMO_MAX_AMOUNT (5000).
        if (isDemoType(userType)) {
            if (currentMaxAmount < DEMO_MAX_AMOUNT) {
                currentMaxAmount = DEMO_MAX_AMOUNT;
            }
            // 模拟盘逻辑：当可用余额小于投资额时，提示重新注入模拟金弹窗。
            double simulateBalance = UserManager.getInstance().getUserEntity().getSimulateBalance();
            // currentAmount must be a plain numeric string, otherwise BigDecimal throws.
            BigDecimal currentAmountBigDecimal = new BigDecimal(currentAmount);
            // Converting through String.valueOf keeps the printed decimal value of the double, for
            // example 100.1, instead of its exact binary expansion.
            BigDecimal simulateBalanceBigDecimal = new BigDecimal(String.valueOf(simulateBalance));
            BigDecimal maxAmountBigDecimal = new BigDecimal(currentMaxAmount);
            // The refill dialog is shown only when the amount is over the demo balance but not
            // over the max. An amount above the max falls through to the max toast below.
            if (currentAmountBigDecimal.compareTo(simulateBalanceBigDecimal) > 0 && currentAmountBigDecimal.compareTo(maxAmountBigDecimal) <= 0) {
                showRefillDialog(NumberUtils.formatGroupedTwoDecimals(simulateBalance + ""));
                return;
            }
        }
        BigDecimal currentAmountBigDecimal = new BigDecimal(currentAmount);
        BigDecimal maxAmountBigDecimal = new BigDecimal(currentMaxAmount);
        BigDecimal minAmountBigDecimal = new BigDecimal(currentMinAmount);
        if (currentAmountBigDecimal.compareTo(maxAmountBigDecimal) > 0) {
            showToastCommon(getAppSource().getString(R.string.tv_amount_exceeds_max));
            return;
        }
        if (currentAmountBigDecimal.compareTo(minAmountBigDecimal) < 0) {
            showToastCommon(getAppSource().getString(R.string.tv_amount_below_min));
            return;
        }
        boolean isBuyLock = cbLock.isChecked();
        BaseBuried.getInstance().uploadBuried("is_buy_one_click", "main", BaseBuried.buiriedClick, "showDialogLock:" + isBuyLock);
        if (isBuyLock) {
            // This check matters only when the minimum is zero or less, because any positive
            // minimum has already rejected zero.
            if (currentAmountBigDecimal.compareTo(BigDecimal.ZERO) <= 0) {
                showToastCommon(getAppSource().getString(R.string.tv_amount_empty));
                return;
            }
            recordBuriedByUser("down_order", BaseBuried.buiriedClick, mProductModel.getSymbol());
            buyProduct(currentDownType, currentAmount);
        } else {
            // Without one-click buying, the confirm view opens and the one-second price refresh
            // starts.
            showProductOnlineInfo(currentDownType);
            handler.post(runnableNow);
        }

    }

    private void showBuyInOneDialog() {
        try {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            DialogCommonAlert dialogCommonAlert = new DialogCommonAlert(getActivity());
            dialogCommonAlert.initDatas(getAppSource().getString(R.string.bu_in_one_click), getAppSource().getString(R.string.buy_one_dialog_content), getAppSource().getString(R.string.buy_one_dialog_content_desc), getAppSource().getString(R.string.tv_turn_on), getAppSource().getString(R.string.tv_cancel));
            dialogCommonAlert.onOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting stores both the one-click flag and the lock. Cancelling below
                    // clears only the lock and leaves the one-click flag as it was.
                    SPUtils.putUserBoolean("user_buy_in_one_click_flag", true);
                    cbLock.setChecked(true);
                    SPUtils.putUserBoolean("trade_lock", true);
                    dialogCommonAlert.cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            dialogCommonAlert.onCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbLock.setChecked(false);
                    SPUtils.putUserBoolean("trade_lock", false);
                    dialogCommonAlert.cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            // The listeners are already attached, but the dialog is dropped unless this fragment
            // is the current one.
            if (!isCurrentFragment(dialogCommonAlert)) return;
            dialogCommonAlert.showDialog();
        } catch (Exception e) {
        }
    }

    private void showChartLoading() {
        // The flag is set only after the overlay is started, so if an exception occurs earlier the
        // next call tries again. It is also set before orderButtonLogic runs, so that call sees
        // loading as shown.
        if (chartLoadingIsShow) return;
        try {
            layout_chart_animal.setVisibility(View.VISIBLE);
            chat_loading_trade.startAnimation();
            if (img_loading_logo != null) {
                img_loading_logo.setVisibility(View.VISIBLE);
            }
            chartLoadingIsShow = true;
            orderButtonLogic();
            linearAmountShadow.setVisibility(View.VISIBLE);
            linearRadioGroupShadow.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    private void showDate() {
        initLandRunnable();
        // The first date tick runs one second after this call.
        dateHandler.postDelayed(dateRunnable, 1000);
    }

    /**
     * show allError logic
     */
    private void showErrorLogic(boolean isNotifyDialogShowError) {
        /**
         * isNotifyDialogShowError:是否通知Activity显示加载通知的错误弹窗。
         */
        if (getContext() != null) {
            ((NewMainActivity) getContext()).showErrorLoading(isNotifyDialogShowError);
            ((NewMainActivity) getContext()).showLoadingErrorDialog(isNotifyDialogShowError);
        }
    }

    private void showKeyboardDialog() {
        // In landscape a pop-up keyboard replaces the dialog and the invest field is marked
        // selected.
        if (isLand()) {
            layout_invest.setSelected(true);
            showLandKeybordPop();
            return;
        }
        DialogKeyboardN dialogKeyboard = new DialogKeyboardN(getContext());
        // The keyboard treats only userType "1" as demo.
        boolean isDemoType = "1".equals(userType);
        dialogKeyboard.initKeyboard(tvAmount, mProductModel, isDemoType, new KeyboardCall() {
            @Override
            public void refill(KeyboardResetViewCallback callback) {
                TradePNFragment fragment = TradePNFragment.this;
                fragment.keyboardResetViewCallback = callback;
                TradePNFragment.callRefillClick(fragment);
            }

            @Override
            public void toDeposit() {

                BaseBuried.getInstance().uploadBuried("deposit", "main", BaseBuried.buiriedClick, "to deposit");
                intentToDeposit();
            }
        });
        dialogKeyboard.setIDialogCallback(new DialogKeyboardN.IDialogCallback() {
            @Override
            public void sureClick(String amount) {
                if (!TextUtils.isEmpty(amount)) {
                    // Empty input is ignored. The value is rounded to two places with HALF_DOWN:
                    // "12.345" gives 12.34 and "12.346" gives 12.35. Non-numeric input throws.
                    BigDecimal bigDecimal = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    currentAmount = bigDecimal.toString();
                    checkMulAndAddByClick();
                    TradePNFragment fragment = TradePNFragment.this;
                    TradePNFragment.invokeAmountValue2(fragment, fragment.currentAmount);
                }
            }
        });
        if (!isCurrentFragment(dialogKeyboard)) return;
        dialogKeyboard.showDialog();
    }

    private void showKycView(KycInfoBean kycInfoBean) {
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so it is
        // looked up only until kycView exists; later calls reuse kycView.
        if (rootView != null && kycView == null) {
            kycViewStub = (ViewStub) rootView.findViewById(R.id.layout_kyc);
        }
        if (kycViewStub == null) {
            return;
        }


        if (kycView == null) {
            kycView = kycViewStub.inflate();
        }
        if (kycView == null) {
            return;
        }
        // Child views are looked up again on every call, but they come from the same inflated
        // kycView.
        relativeKycFloatView = (ConstraintLayout) kycView.findViewById(R.id.relative_kyc_float_view);
        tvKycBg = (TextView) kycView.findViewById(R.id.tv_kyc_bg);
        tvCompleteNow = (TextView) kycView.findViewById(R.id.tv_complete_now);

        relativeKycFloatViewNew = (ConstraintLayout) kycView.findViewById(R.id.relative_kyc_float_view_new);
        tvKycBgNew = (TextView) kycView.findViewById(R.id.tv_kyc_bg_new);
        tvCompleteNowNew = (TextView) kycView.findViewById(R.id.tv_complete_now_new);
        // Landscape uses the original float view and hides the new one; portrait does the reverse.
        if (isLand()) {
            relativeKycFloatViewNew.setVisibility(View.GONE);
            if (!kycInfoBean.isShowTradeFloat()) {
                if (relativeKycFloatView != null) {
                    relativeKycFloatView.setVisibility(View.GONE);
                }
                return;
            }
            // userType "0" hides the banner even when the server asks for the trade float.
            if ("0".equals(userType)) {
                if (relativeKycFloatView != null) {
                    relativeKycFloatView.setVisibility(View.GONE);
                }
            } else {
                if (relativeKycFloatView != null) {
                    relativeKycFloatView.setVisibility(View.VISIBLE);
                }
                // One animation instance is shared by both layouts. It fades alpha from 0.4 to 1
                // over one second and reverses forever.
                if (kycViewAnimation == null) {
                    kycViewAnimation = new AlphaAnimation(0.4f, 1.0f);
                    kycViewAnimation.setDuration(1000);
                    kycViewAnimation.setRepeatCount(-1);
                    kycViewAnimation.setRepeatMode(AlphaAnimation.REVERSE);

                }

                if (tvKycBg != null) {
                    // Clearing first restarts the pulse on repeated calls.
                    tvKycBg.clearAnimation();
                    tvKycBg.startAnimation(kycViewAnimation);
                }
            }
        } else {
            relativeKycFloatView.setVisibility(View.GONE);
            if (!kycInfoBean.isShowTradeFloat()) {
                if (relativeKycFloatViewNew != null) {
                    relativeKycFloatViewNew.setVisibility(View.GONE);
                }
                return;
            }
            if ("0".equals(userType)) {
                if (relativeKycFloatViewNew != null) {
                    relativeKycFloatViewNew.setVisibility(View.GONE);
                }
            } else {
                if (relativeKycFloatViewNew != null) {
                    relativeKycFloatViewNew.setVisibility(View.VISIBLE);
                }
                if (kycViewAnimation == null) {
                    kycViewAnimation = new AlphaAnimation(0.4f, 1.0f);
                    kycViewAnimation.setDuration(1000);
                    kycViewAnimation.setRepeatCount(-1);
                    kycViewAnimation.setRepeatMode(AlphaAnimation.REVERSE);

                }

                if (tvKycBgNew != null) {
                    tvKycBgNew.clearAnimation();
                    tvKycBgNew.startAnimation(kycViewAnimation);
                }
            }
        }
        // Click listeners are set again on every call, replacing the earlier ones; both buttons
        // open KYC with sourceFlag 1.
        if (tvCompleteNow != null) {
            tvCompleteNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseBuried.getInstance().uploadBuried("complete_now", "main", BaseBuried.buiriedClick, "to_verification");
                    Intent intent = new Intent(getContext(), KycBasicInfoActivity.class);
                    intent.putExtra("sourceFlag", 1);
                    startActivity(intent);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

                }
            });
            initViewTouchEffect(tvCompleteNow);
        }
        if (tvCompleteNowNew != null) {
            tvCompleteNowNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseBuried.getInstance().uploadBuried("complete_now_new", "main", BaseBuried.buiriedClick, "to_verification");
                    Intent intent = new Intent(getContext(), KycBasicInfoActivity.class);
                    intent.putExtra("sourceFlag", 1);
                    startActivity(intent);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            initViewTouchEffect(tvCompleteNowNew);
        }

    }

    private void timeClick(int type) {

        // Picking the line already shown does nothing, so the chart is not cleared and reloaded.
        if (currentType == type) {
            return;
        }
        currentType = type;

        // Order matters: the choice is saved, the old chart is cleared, and then the reload is
        // posted to run after this click returns.
        saveUserSelectParam("line_type_select_new", currentType);
        clearChart();
        handler.post(firstChartListIsNull);
    }

    private void showLandConfirmView(int type) {

        if (confirmView == null) {
            return;
        }
        if (mCurrentProductModel == null) {
            return;
        }

        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);

        String sTime = TimeUtil.formatTimeSeconds(mCurrentProductModel.getCurrentUnixTime());

        int accuracy = getCurrentSelectProduct().getAccuracy();
        // Raw price scaled down with half-down rounding. E.g. "12345" with divider 100 and
        // accuracy 1 gives 123.45, which rounds to 123.4.
        String sPrices = new BigDecimal(mCurrentProductModel.getCurrentPrice()).divide(this.bigDecimalDivider, accuracy, BigDecimal.ROUND_HALF_DOWN).toString();


        ProductModel p = getCurrentSelectProduct();

        if (p == null) {
            return;
        }


        confirmView.setVisibility(View.VISIBLE);
        ImageView imgClose = confirmView.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConfirmView(TradePNFragment.this).setVisibility(View.GONE);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        initViewTouchEffect(imgClose);


        TextView view_product_strike_price = confirmView.findViewById(R.id.view_product_strike_price);
        if (!TextUtils.isEmpty(sPrices)) {
            view_product_strike_price.setText(sPrices);
        }

        TextView view_product_duration = confirmView.findViewById(R.id.view_product_duration);
        view_product_duration.setText(tv_time.getText().toString());


        TextView view_product_current_time = confirmView.findViewById(R.id.view_product_current_time);
        if (!TextUtils.isEmpty(sTime)) {
            view_product_current_time.setText(sTime);
        }

        TextView view_product_amount = confirmView.findViewById(R.id.view_product_amount);

        String sRawAmount = tvAmount.getText().toString();
        // Removes spaces, the currency symbol and grouping commas from the shown amount before it
        // is reformatted. E.g. "$ 1,250.5" becomes "1250.5", then the symbol plus two grouped
        // decimals.
        sRawAmount = sRawAmount.replace(" ", "").replace(CountryFormatUtils.getInstance().getCurrencySymbol(), "").replace(",", "");
        String sAmount = CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedTwoDecimals(sRawAmount);
        view_product_amount.setText(sAmount);


        TextView view_product_Profit = confirmView.findViewById(R.id.view_product_Profit);
        view_product_Profit.setText(tv_rate.getText().toString());


        TextView tv_add_amount = confirmView.findViewById(R.id.tv_add_amount);


        double profit = p.getProfit();
        BigDecimal bigAmount = new BigDecimal(currentAmount);
        // Payout is stake times profit plus stake, cut to two decimals. E.g. 80 with profit 0.75
        // gives 140.00; the initial "0" gives 0.00.
        BigDecimal incomeAmount = bigAmount.multiply(new BigDecimal(profit)).add(bigAmount).setScale(2, BigDecimal.ROUND_DOWN);
        String sIncomeAmount = "+" + CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedTwoDecimals(incomeAmount + "");

        String sTxt = getAppSource().getString(R.string.tv_income_amount_to) + "\n" + sIncomeAmount;
        StringUtil.highlightInView(sTxt, sIncomeAmount, getAppSource().getColor(R.color.color_1FB971), tv_add_amount);


        TextView tv_amount = confirmView.findViewById(R.id.tv_amount);
        tv_amount.setText(sAmount);


        // Type 0 is the down direction (red, down arrow); any other value is shown as up (green).
        int icon_id = (type == 0 ? R.drawable.button_arrow_down_n : R.drawable.button_arrow_up_n);
        int bg_icon_id = (type == 0 ? R.drawable.view_red_circle : R.drawable.view_green_circle);

        LinearLayout layout_confirm_area = confirmView.findViewById(R.id.layout_confirm_area);
        layout_confirm_area.setBackgroundResource(bg_icon_id);


        layout_confirm_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("layout_confirm_area", "main", BaseBuried.buiriedClick);
                getConfirmView(TradePNFragment.this).setVisibility(View.GONE);
                // The view is hidden before the buy call. The amount is read from the field at
                // click time, not when the view was built.
                invokeBuyProduct(TradePNFragment.this, type, currentAmount);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");

            }
        });

        initViewTouchEffect(layout_confirm_area);

        ImageView view_product_direction = confirmView.findViewById(R.id.view_product_direction);
        view_product_direction.setImageResource(icon_id);


        String sDuration = tv_time.getText().toString();
        String sIsDown = String.format(getAppSource().getString(R.string.tv_is_down), sDuration);
        String sIsUp = String.format(getAppSource().getString(R.string.tv_is_up), sDuration);


        String text = sIsUp;
        if (type == 0) {
            text = sIsDown;
        } else {
            text = sIsUp;
        }

        TextView tv_prices_des = confirmView.findViewById(R.id.tv_prices_des);

        final String orgText = text;
        final ProductModel product = p;
        // Refreshes the price and time shown while the confirm view stays visible
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (product != null && mCurrentProductModel != null) {
                    int accuracy = product.getAccuracy();
                    String s = mCurrentProductModel.getCurrentPrice();
                    BigDecimal bigDecimal = new BigDecimal(s).divide(bigDecimalDivider, accuracy, BigDecimal.ROUND_HALF_DOWN);
                    if (tv_prices_des != null) {
                        String sCurrentDValue = bigDecimal.toString();
                        tv_prices_des.setText(sCurrentDValue);
                        String text = orgText + " " + sCurrentDValue;
                        // Theme type 2 uses a dark highlight; other themes use white.
                        int resId = ThemeManager.getThemeType() == 2 ? R.color.color_333333 : R.color.white;
                        StringUtil.highlightInView(text, sCurrentDValue, getAppSource().getColor(resId), tv_prices_des);
                    }

                    String sTime = TimeUtil.formatTimeSeconds(mCurrentProductModel.getCurrentUnixTime());

                    String sPrices = bigDecimal.toString();
                    if (!TextUtils.isEmpty(sPrices)) {
                        view_product_strike_price.setText(sPrices);
                    }

                    if (!TextUtils.isEmpty(sTime)) {
                        view_product_current_time.setText(sTime);
                    }

                }
                // Rescheduling does not depend on the price update above. The loop ends only when
                // the confirm view is gone or null.
                if (getConfirmView(TradePNFragment.this) != null && getConfirmView(TradePNFragment.this).getVisibility() == View.VISIBLE) {
                    handler.postDelayed(this, 500);
                }
            }
        }, 0);


    }


    private void showLandKeybordPop() {


        PopKeyboardN keybordPop = new PopKeyboardN(getContext());
        // The flag passed here is true only when userType equals "1".
        keybordPop.initKeyboard(tvAmount, mProductModel, TextUtils.equals("1", userType), new KeyboardCall() {
            @Override
            public void refill(KeyboardResetViewCallback keyBoardcallback) {
                // Kept so the keyboard view can be reset after the refill flow ends.
                keyboardResetViewCallback = keyBoardcallback;
                callRefillClick(TradePNFragment.this);
            }

            @Override
            public void toDeposit() {
                BaseBuried.getInstance().uploadBuried("deposit", "main", BaseBuried.buiriedClick, "to deposit");
                intentToDeposit();
            }
        });
        keybordPop.setIDialogCallback(new PopKeyboardN.IDialogCallback() {
            @Override
            public void sureClick(String amount) {
                // An empty entry leaves the current amount unchanged.
                if (TextUtils.isEmpty(amount)) {
                    return;
                }
                // Rounds half-down to two decimals: "12.345" becomes 12.34 and "12.346" becomes
                // 12.35. Text that is not a number throws here.
                BigDecimal bigDecimal = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_DOWN);

                // Stored before the two calls below so both see the new amount.
                currentAmount = bigDecimal.toString();
                checkMulAndAddByClick();
                invokeAmountValue2(TradePNFragment.this, currentAmount);
            }
        });
        keybordPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the input highlight whenever the keyboard closes, however it was
                // dismissed.
                layout_invest.setSelected(false);
            }
        });
        keybordPop.showOnAnchor(layout_bottom, 3, 1, 0, 0, false);
    }

    /**
     * 显示当前选择的时区
     *
     * @param bean 当前选择的时区对象
     */
    private void showLimitAreaByLimitType(LimitTradeTimeBean bean) {
        callTimeArealChange(bean);
    }

    /**
     * 时区选择弹框的数据
     *
     * @param bean 当前选择的时区对象
     */
    private void showLimitAreaByType(LimitTradeTimeBean bean) {
        // Set first, because the list refresh and the saved JSON both use the current field.
        this.currentLimitTradeTimeBean = bean;
        updateLimitList();
        saveUserSelectParam("time_limit_type_bean", GsonUtil.toJsonString(currentLimitTradeTimeBean));

        showLimitAreaByLimitType(bean);
    }

    /**
     * 确定按钮的点击时间
     *
     * @param bean 当前选中的选项
     */
    private void showLimitAreaSureClick(LimitTradeTimeBean bean) {
        //切换时区
        showLimitAreaByType(bean);
        // Reported after the switch above has already run.
        BaseBuried.getInstance().uploadBuried(getTradeLimitTime(), "time_limit_dialog", BaseBuried.buiriedClick);
    }

    private void showLineTypeSureClickLine(int checkedId) {
        BaseBuried.getInstance().uploadBuried("chart_line", "chart_select_dialog", BaseBuried.buiriedClick);
        // Theme type 2 uses the land variant of the line icon.
        if (ThemeManager.getThemeType() == 2) {
            showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_line_s_land, true);
        } else {
            showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_line_s, true);
        }
        showLineTypeSureClickLineRequest(checkedId);
    }

    private void showOrderWarningDialog() {
        // A ViewStub can be inflated only once, so the inflated view and its listeners are kept.
        // Later calls only reset the warning state and show it.
        if (downOrderWarnView == null) {

            downOrderWarnView = layout_down_order_intercept.inflate();
            downOrderWarnView.setOnClickListener(this);
            downOrderWarnView.findViewById(R.id.tv_cancel_warn).setOnClickListener(this);
            downOrderWarnView.findViewById(R.id.tv_processed).setOnClickListener(this);


            initViewTouchEffect(downOrderWarnView.findViewById(R.id.tv_cancel_warn),
                    downOrderWarnView.findViewById(R.id.tv_processed));


            ivDownWarn = downOrderWarnView.findViewById(R.id.iv_down_warn);
            rootWarnDownView = downOrderWarnView.findViewById(R.id.warn_view);
            ivDownWarn.setOnClickListener(this);

            initViewTouchEffect(ivDownWarn);


        }
        ivDownWarn.setSelected(false);
        rootWarnDownView.setVisibility(View.VISIBLE);
        BaseBuried.getInstance().uploadBuried("order_intercept_show", "main", BaseBuried.buiriedRequest);
    }

    private void showProductList(float rateNumber) {
        // With no product yet, the list is not shown; a refresh is started instead.
        if (mProductModel == null) {
            productFresh();
            return;
        }

        TDSdkAnalyticsUtils.getInstance().track("product_list_view");

        reqProductList();
        int screenHeight = DisplayUtil.getScreenHeight(getContext());
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        dialogProductList = new PopProductList(getContext(), screenHeight, screenWidth, rateNumber);
        dialogProductList.initView(getContext(), isLand());


        if (mProductModel != null) {
            dialogProductList.setProductType(mProductModel.getProductType());
        }
        dialogProductList.setProductSelectListener(new PopProductList.ProductSelectListener() {
            @Override
            public void productSelect(ProductModel productModel) {


                // A pick is ignored once the activity is gone or closing, so no product change
                // runs on a dead screen.
                if (productModel == null || getActivity() == null
                        || getActivity().isDestroyed()
                        || getActivity().isFinishing()) {

                    return;
                }

                String sMsg = "product choose:" + productModel.getName();

                BaseBuried.getInstance().uploadBuried("asset", "main", BaseBuried.buiriedClick, "asset:" + productModel.getName());
                productChangeLogic(productModel);
            }
        });

        List<ProductAllModel> products = ProductModelManager.getInstance().getProductAllList();


        // A null list shows the loading state instead of rows.
        if (products != null) {
            dialogProductList.refreshDatas(products, mProductModel);
        } else {
            dialogProductList.showLoadingView();
        }

        if (isLand()) {
            // In landscape the popup is 500dp wide, capped at screen width minus 50dp. E.g. screen
            // 1000px at density 2: 1000px is capped to 900px. Its height leaves room for the
            // product bar.
            int minVWidth = DisplayUtil.dip2px(500.0F, getActivity());
            //pop左右预留间隔
            int diff = DisplayUtil.dip2px(50.0F, getActivity());
            int maxVWidth = screenWidth - diff;
            minVWidth = minVWidth > maxVWidth ? maxVWidth : minVWidth;
            dialogProductList.setContentWidth(minVWidth);
            dialogProductList.setHeight(screenHeight - layoutProduct.getHeight());
        } else {
            dialogProductList.setHeight(screenHeight);
        }

        // Anchors to the main root view when available, otherwise to this fragment's own view.
        View targetView = null;
        if (iMainCall != null) {
            targetView = iMainCall.getRootView();
        }
        if (targetView == null) {
            targetView = getView();
        }
        dialogProductList.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vv_product_pop_bg.setVisibility(View.GONE);
            }
        });
        if (isLand()) {
            dialogProductList.showOnAnchor(layoutProduct, 2, 3, 0, 2, false);
        } else {
            // In portrait a dimming background is shown; the dismiss listener above hides it
            // again.
            vv_product_pop_bg.setVisibility(View.VISIBLE);
            dialogProductList.showOnAnchor(targetView, 4, 0, false);
        }

    }

    private void showTimeAreaDialog() {
        if (isActivityIsDestroy()) {
            return;
        }
        showLimitAreaPop(layout_bottom, layout_time_area);
        BaseBuried.getInstance().uploadBuried("time_limit_dialog", "main", BaseBuried.buiriedLoadStart);
    }

    private void showToastCommon(Object o) {
        showToastCommon(o, false);
    }

    private void showProductOnlineInfo(int type) {
        BaseBuried.getInstance().uploadBuried("show_confirm_buy", "main", BaseBuried.buiriedLoadStart);
        // Landscape uses the inline confirm view; the dialog is only for portrait.
        if (isLand()) {
            initConfirmView(type);
            return;
        }
        // Built once and reused. Its callbacks act on this fragment.
        if (dialogChoose == null) {
            dialogChoose = new DialogChooseN(getContext(), new DialogChooseN.Dialogcallback() {
                @Override
                public void confirmClick(int type, String amount) {
                    invokeBuyProduct(TradePNFragment.this, type, amount);
                }

                @Override
                public void onDissmiss() {
                    try {
                        // Closing the dialog stops the once-per-second price tick.
                        synchronized (this) {
                            handler.removeCallbacks(runnableNow);
                        }
                    } catch (Exception e) {
                    }

                }
            });
        }

        String oldtime = "";
        if (tv_time != null) {
            oldtime = tv_time.getText().toString();
        }

        //变化
        if (type != dialogChoose.getType()) {
            dialogChoose.setData("", "", "", "", "", "", "", type, 0.00, "", oldtime);
        }

        if (mProductModel != null) {

            showGuruProductIconToImage(getActivity(), mProductModel.getSymbol(), dialogChoose.getImgIcon());
        }
        // The type is set even when the show below is skipped.
        dialogChoose.setType(type);

        if (!isCurrentFragment(dialogChoose.getDialog())) {
            return;
        }
        dialogChoose.show();
    }

    private void showTradeLimit(String time) {
        // If either view is absent, nothing is shown.
        if (layoutSessionClose == null || tvOpenTime == null) {
            return;
        }
        layoutSessionClose.setVisibility(View.VISIBLE);
        tvOpenTime.setText(time);
    }

    /**
     * All five buttons are reset to normal first. An id that matches none of them leaves all of
     * them normal.
     */
    private void textBoldStyleLogic(int checkedId) {
        rb1Min.setTextAppearance(getContext(), R.style.style_text_nomal);
        rb3Min.setTextAppearance(getContext(), R.style.style_text_nomal);
        rb15Min.setTextAppearance(getContext(), R.style.style_text_nomal);
        rb5Min.setTextAppearance(getContext(), R.style.style_text_nomal);
        rb30Min.setTextAppearance(getContext(), R.style.style_text_nomal);

        if (checkedId == R.id.rb_3_min) {
            rb3Min.setTextAppearance(getContext(), R.style.style_text_bold);
        } else if (checkedId == R.id.rb_15_min) {
            rb15Min.setTextAppearance(getContext(), R.style.style_text_bold);
        } else if (checkedId == R.id.rb_5_min) {
            rb5Min.setTextAppearance(getContext(), R.style.style_text_bold);
        } else if (checkedId == R.id.rb_30_min) {
            rb30Min.setTextAppearance(getContext(), R.style.style_text_bold);
        } else if (checkedId == R.id.rb_1_min) {
            rb1Min.setTextAppearance(getContext(), R.style.style_text_bold);
        }

    }

    private void showRefillDialog(String money) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Built once and reused; its content is set again on every call.
        if (mDialogRefill == null) {
            mDialogRefill = new DialogRefill(getActivity());
        }
        mDialogRefill.initViewContent(MyApplication.getInstance().getResources().getString(R.string.tv_refill),
                MyApplication.getInstance().getResources().getString(R.string.tv_demo_account),
                CountryFormatUtils.getInstance().getCurrencySymbol() + money,
                MyApplication.getInstance().getResources().getString(R.string.tv_demo_can_replenish) + " " + CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedTwoDecimals("10000"),
                MyApplication.getInstance().getResources().getString(R.string.tv_refill),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callRefillClick(TradePNFragment.this);
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invokeCloseClick(TradePNFragment.this);
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");

                    }
                });
        mDialogRefill.setCurrentBalance(money);
        mDialogRefill.showDialog();
    }

    private void showRechargeDialog(String money) {
        DialogCommon dialogCommon = new DialogCommon(getContext());
        dialogCommon.initViewContent(getAppSource().getString(R.string.tv_real_account), money, getAppSource().getString(R.string.recharge_prompt),
                getAppSource().getString(R.string.tv_deposit),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A rapid repeat tap is still tracked, but it neither closes the dialog
                        // nor opens deposit.
                        if (ButtonUtils.isRapidClick()) {
                            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                            return;
                        }
                        dialogCommon.cancel();
                        BaseBuried.getInstance().uploadBuried("deposit", "main", BaseBuried.buiriedClick, "to deposit");
                        intentToDeposit();
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    }
                }, null);
        dialogCommon.show();

        // Theme type 2 uses a different gray; the colors are applied after show().
        int resColor = ThemeManager.getThemeType() == 2 ? R.color.color_9AA2AE : R.color.color_839BC1;
        dialogCommon.resetColor(getAppSource().getColor(resColor), getAppSource().getColor(R.color.color_04A941), getAppSource().getColor(resColor), R.drawable.view_green_circle);
    }

    /**
     * Static entry point that forwards to addClick on the given fragment.
     */
    static void invokeAddClick(TradePNFragment fragment, double d) {
        fragment.addClick(d);
    }

    static void invokeAmountValue2(TradePNFragment fragment, String amount) {
        fragment.amountValue2(amount);
    }

    static void invokeBuyProduct(TradePNFragment fragment, int tradeType, String tradeAmount) {
        fragment.buyProduct(tradeType, tradeAmount);
    }

    static void invokeCloseClick(TradePNFragment fragment) {
        fragment.closeClick();
    }

    void invokeCancelChartLoading() {
        cancelChartLoading();
    }

    static void closeChartLoading(TradePNFragment fragment) {
        fragment.cancelChartLoading();
    }

    static void callRefillClick(TradePNFragment fragment) {
        fragment.refillClick();
    }

    static void callReconnectClick(TradePNFragment fragment) {
        fragment.reconnectClick();
    }

    static void callKChartDown(TradePNFragment fragment, boolean immediately) {
        fragment.kChart_chartDown(immediately);
    }

    static void callSetProfitExpected(TradePNFragment fragment) {
        fragment.setProfitExpected();
    }

    static void callTextBoldStyle(TradePNFragment fragment, int checkedId) {
        fragment.textBoldStyleLogic(checkedId);
    }

    static void callShowBuyInOneDialog(TradePNFragment fragment) {
        fragment.showBuyInOneDialog();
    }

    static void callShowLimitAreaSure(TradePNFragment fragment, LimitTradeTimeBean bean) {
        fragment.showLimitAreaSureClick(bean);
    }

    static void callShow10319Error(TradePNFragment fragment, Object obj) {
        fragment.show10319Error(obj);
    }

    static void callRespProductAll(TradePNFragment fragment, List<ProductAllModel> list) {
        fragment.respProductAllLogic(list);
    }

    static void callShowToastCommon(TradePNFragment fragment, String msg) {
        fragment.showToastCommon(msg);
    }

    /**
     * Tag one holds the last balance string shown and tag two the demo flag it was shown for.
     * Every path that writes the text also refreshes both tags, so the next call compares against
     * what is on screen.
     */
    private void updateBalanceShowView(String value, boolean isDemo) {
        if (tvBalanceValue == null) {
            return;
        }
        String c = CountryFormatUtils.getInstance().getCurrencySymbol();
        Object oldValueObj = tvBalanceValue.getTag(R.id.tag_key_one);
        Object oldDemoStatusObj = tvBalanceValue.getTag(R.id.tag_key_two);
        // On a switch between demo and non-demo, the new balance is set directly with no
        // animation. Any running or queued animation is stopped first so it cannot overwrite the
        // new account's value.
        if (oldDemoStatusObj instanceof Boolean && ((Boolean) oldDemoStatusObj).booleanValue() != isDemo) {
            //如果账号切换,处理默认逻辑,停掉之前的动画
            if (numberRunAnimal != null && numberRunAnimal.isRunning()) {
                numberRunAnimal.cancel();
            }
            if (numberHandler != null && numberAnimRun != null) {
                numberHandler.removeCallbacks(numberAnimRun);
            }
            LogUtil.logDebug("balance value size:" + tvBalanceValue.getTextSize());
            tvBalanceValue.setText(String.format("%s%s", c, NumberUtils.formatGroupedTwoDecimals(value)));
            tvBalanceValue.setTag(R.id.tag_key_one, value);
            tvBalanceValue.setTag(R.id.tag_key_two, isDemo);
            return;
        }
        if (oldValueObj instanceof String) {
            String oldValue = (String) oldValueObj;
            if (!TextUtils.isEmpty(oldValue)) {
                try {
                    // An unchanged value is re-rendered without animating, which still picks up a
                    // changed currency symbol.
                    if (oldValue.equals(value)) {
                        tvBalanceValue.setText(String.format("%s%s", c, NumberUtils.formatGroupedTwoDecimals(value)));
                        tvBalanceValue.setTag(R.id.tag_key_one, value);
                        tvBalanceValue.setTag(R.id.tag_key_two, isDemo);
                        return;
                    } else {
                        // Float.parseFloat throws on non-numeric text. The catch below then shows
                        // the value directly and the tags are still updated.
                        float floatOld = Float.parseFloat(oldValue);
                        float floatNew = Float.parseFloat(value);
                        runFloat(floatOld, floatNew, value);
                    }
                } catch (Exception e) {
                    tvBalanceValue.setText(String.format("%s%s", c, NumberUtils.formatGroupedTwoDecimals(value)));
                }
                tvBalanceValue.setTag(R.id.tag_key_one, value);
                tvBalanceValue.setTag(R.id.tag_key_two, isDemo);
            }
        } else {
            tvBalanceValue.setText(String.format("%s%s", c, NumberUtils.formatGroupedTwoDecimals(value)));
            tvBalanceValue.setTag(R.id.tag_key_one, value);
            tvBalanceValue.setTag(R.id.tag_key_two, isDemo);
        }
    }


    /**
     * Chart types: 1 line, 2 candle, 3 bars, 4 hekin ashi. Theme 2 uses the drawable icon set and
     * other themes use the mipmap set. Any other type changes no icon but still resets the chart
     * time.
     */
    public void checkChartLineSelect() {
        if (mCurrentChartType == 1) {
            if (ThemeManager.getCurrentTheme() == 2) {
                img_chart.setImageResource(R.drawable.icon_chart_line_select_s);
            } else {
                img_chart.setImageResource(R.mipmap.icon_chart_line_select_new);
            }
            img_line_chart.setSelected(true);
            img_candle.setSelected(false);
            img_bar.setSelected(false);
            img_ha.setSelected(false);
        } else if (mCurrentChartType == 2) {
            if (ThemeManager.getCurrentTheme() == 2) {
                img_chart.setImageResource(R.drawable.icon_chart_candle_select_s);
            } else {
                img_chart.setImageResource(R.mipmap.icon_candle_line_select_new1);
            }
            img_line_chart.setSelected(false);
            img_candle.setSelected(true);
            img_bar.setSelected(false);
            img_ha.setSelected(false);
        } else if (mCurrentChartType == 3) {
            if (ThemeManager.getCurrentTheme() == 2) {
                img_chart.setImageResource(R.drawable.icon_chart_bars_select_s);
            } else {
                img_chart.setImageResource(R.mipmap.icon_bar_line_select_new);
            }
            img_line_chart.setSelected(false);
            img_candle.setSelected(false);
            img_bar.setSelected(true);
            img_ha.setSelected(false);
        } else if (mCurrentChartType == 4) {
            if (ThemeManager.getCurrentTheme() == 2) {
                img_chart.setImageResource(R.drawable.icon_chart_hekin_ashi_select_s);
            } else {
                img_chart.setImageResource(R.mipmap.icon_bar_line_select_new);
            }
            img_line_chart.setSelected(false);
            img_candle.setSelected(false);
            img_bar.setSelected(false);
            img_ha.setSelected(true);
        }
        setChartTimeByType();
    }

    /**
     * True for the 1, 3 and 5 minute periods.
     */
    public boolean chartIsNormalType() {
        return currentType == 1 || currentType == 3 || currentType == 5;
    }

    public void checkChartTimeRb() {
        if (mProductModel == null) {
            return;
        }
        // Second-unit products offer the 1-minute button and hide the 3-minute one, and other
        // products the reverse.
        if (isTradeTimeUnitIsS()) {
            rb1Min.setVisibility(View.VISIBLE);
            rb3Min.setVisibility(View.GONE);
            if (currentType == 1) {
                rb1Min.setChecked(true);
                setChartTimeByType();
            }
        } else {
            rb1Min.setVisibility(View.GONE);
            rb3Min.setVisibility(View.VISIBLE);
            if (currentType == 3) {
                rb3Min.setChecked(true);
                setChartTimeByType();
            }
        }
        // Bolds the button that matches currentType. Values other than 1, 3, 5, 15 and 30 bold
        // nothing.
        switch (currentType) {
            case 1:
                textBoldStyleLogic(R.id.rb_1_min);
                break;
            case 3:
                textBoldStyleLogic(R.id.rb_3_min);
                break;
            case 5:
                textBoldStyleLogic(R.id.rb_5_min);
                break;
            case 15:
                textBoldStyleLogic(R.id.rb_15_min);
                break;
            case 30:
                textBoldStyleLogic(R.id.rb_30_min);
                break;
        }
    }

    public void checkBuyOneClickRb() {
        if (mProductModel == null) {
            return;
        }
        iv_flash_open.setVisibility(View.GONE);
        cbLock.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps currentType on a button that checkChartTimeRb can show. Second-unit products map 3 to
     * 1 and others map 1 to 3. checkChartTimeRb only checks a button when currentType already
     * equals it.
     */
    public void checkChartTime() {
        if (mProductModel == null) {
            return;
        }
        if (isTradeTimeUnitIsS()) {
            if (currentType == 3) {
                currentType = 1;
            }
        } else {
            if (currentType == 1) {
                currentType = 3;
            }
        }
    }

    public void changeTheme() {
        int currentTheme = ThemeManager.getCurrentTheme();
        // Toggles between themes 1 and 2. The event reports 2 as "light" and 1 as "dark".
        currentTheme = currentTheme == 1 ? 2 : 1;
        String targetTheme = currentTheme == 2 ? "light":"dark";
        BaseBuried.getInstance().uploadBuried("theme_button", "main", BaseBuried.buiriedClick, "current theme:" + targetTheme);
        changeAppTheme(currentTheme);
    }

    protected void callTimeArealChange(LimitTradeTimeBean limitTradeTimeBean) {
        this.currentLimitTradeTimeBean = limitTradeTimeBean;
        deadLineChange();
    }

    protected void cancelOrderButtonCountDown() {
        CountDownTimerUtils.getInstance().cancel();
    }

    /**
     * Only entries for the currently selected symbol are cached. A null product or symbol drops
     * every entry.
     */
    protected void addSingleChartLine(CurrentTimeLineReturnEntity timeLineEntity) {
        if (timeLineEntity == null) {
            return;
        }
        if (getCurrentSelectProduct() == null) {
            return;
        }
        if (getCurrentSelectProduct().getSymbol() == null) {
            return;
        }
        if (!getCurrentSelectProduct().getSymbol().equals(timeLineEntity.getSymbol())) {
            return;
        }
        if (timeLineCacheList != null) {
            timeLineCacheList.add(timeLineEntity);
        }
    }

    /**
     * Reports the chart period, chart style, trade time limit and current amount. Values outside
     * the known sets are sent as empty strings.
     */
    private void uploadInitConfig() {
        String time_line = "";
        if (getCurrentTimeLineType() == 1) {
            time_line = "1m";
        } else if (getCurrentTimeLineType() == 3) {
            time_line = "3m";
        } else if (getCurrentTimeLineType() == 5) {
            time_line = "5m";
        } else if (getCurrentTimeLineType() == 15) {
            time_line = "15m";
        } else if (getCurrentTimeLineType() == 30) {
            time_line = "30m";
        }
        String chartType = "";
        if (mCurrentChartType == 1) {
            chartType = "line";
        } else if (mCurrentChartType == 2) {
            chartType = "candle";
        } else if (mCurrentChartType == 3) {
            chartType = "bars";
        } else if (mCurrentChartType == 4) {
            chartType = "hekin_ashi";
        }

        String type = "";
        if (currentLimitTradeTimeBean != null) {
            type = currentLimitTradeTimeBean.getTimeUnit() + currentLimitTradeTimeBean.getTimeUnitType();
        }
        BaseBuried.getInstance().uploadBuried("init_user_config", "main", BaseBuried.buiriedLoadComplete, "time_line:" + time_line + ", chartType:" + chartType + ", timeLimitType:" + type + ", inputAmount:" + currentAmount);
    }

    /**
     * Clamps targetAmount into [min, max] and against the cached balance, enables or dims the
     * minus/plus buttons, then stores the result with two decimals in currentAmount. Example with
     * min 20, max 5000, default 50, balance 40, target 30 and checkInitValueIsOverBalance true: 20
     * <= 40 <= 50, so the amount becomes 40. That is >= the balance, so plus is disabled and
     * currentAmount is "40.00". new BigDecimal(targetAmount) throws if the string is not a decimal
     * number.
     */
    public void checkMulAndAddStateByBalance(String targetAmount, boolean isRecovery, boolean checkInitValueIsOverBalance) {
        if (mProductModel == null) {
            return;
        }
        BigDecimal targetAmountBD;
        BigDecimal maxBD;
        BigDecimal minBD;

        BigDecimal defaultTradeAmount;
        BigDecimal cacheBalance = new BigDecimal(getCacheBalance());
        if (isDemoType(userType)) {
            maxBD = new BigDecimal(mProductModel.getDemoMax());
            minBD = new BigDecimal(mProductModel.getDemoMin());
            defaultTradeAmount = new BigDecimal(mProductModel.getDemoAmount());
        } else {
            maxBD = new BigDecimal(mProductModel.getMax());
            minBD = new BigDecimal(mProductModel.getMin());
            defaultTradeAmount = new BigDecimal(mProductModel.getAmount());
        }

        // A product limit of 0 is treated as unset and falls back to the class defaults, for
        // non-demo accounts too.
        if (maxBD.compareTo(BigDecimal.ZERO) == 0) {
            maxBD = new BigDecimal(DEMO_MAX_AMOUNT);
        }
        if (minBD.compareTo(BigDecimal.ZERO) == 0) {
            minBD = new BigDecimal(DEMO_MIN_AMOUNT);
        }

        targetAmountBD = new BigDecimal(targetAmount);
        // With a zero balance, the product default replaces the target only when recovering.
        // Otherwise the target is kept and only clamped below.
        if (cacheBalance.compareTo(BigDecimal.ZERO) == 0) {
            if (isRecovery) {
                targetAmountBD = defaultTradeAmount;
            }
        } else {
            if (checkInitValueIsOverBalance) {
                // If the balance is at or below the minimum, the default amount is used. If the
                // balance lies between the minimum and the default, the whole balance is used.
                // Example: min 20, default 50, balance 10 gives 50; balance 40 gives 40.
                if (cacheBalance.compareTo(minBD) <= 0 && minBD.compareTo(defaultTradeAmount) <= 0) {
                    targetAmountBD = defaultTradeAmount;
                } else if (minBD.compareTo(cacheBalance) <= 0 && cacheBalance.compareTo(defaultTradeAmount) <= 0) {
                    targetAmountBD = cacheBalance;
                }
            }
        }
        // At or below the minimum the amount is raised to it and minus is disabled. Alpha 70 dims
        // the icon and 255 restores it.
        if (targetAmountBD.compareTo(minBD) <= 0) {
            img_mul.setImageAlpha(70);
            isAbleReduce = false;
            layout_mul.setClickable(false);
            targetAmountBD = minBD;
        } else {
            img_mul.setImageAlpha(255);
            isAbleReduce = true;
            layout_mul.setClickable(true);
        }
        if (targetAmountBD.compareTo(maxBD) >= 0) {
            img_add_amount.setImageAlpha(70);
            isAbleAdd = false;
            layout_add.setClickable(false);
            targetAmountBD = maxBD;
        } else {
            // An amount reaching the balance disables plus. If the balance is non-zero but below
            // the minimum, the amount is reset to the product default. Example: balance 10, min 20
            // gives the default.
            if (targetAmountBD.compareTo(cacheBalance) >= 0) {
                if (!(cacheBalance.compareTo(BigDecimal.ZERO) == 0 || cacheBalance.compareTo(minBD) >= 0)) {
                    targetAmountBD = defaultTradeAmount;
                }

                img_add_amount.setImageAlpha(70);
                isAbleAdd = false;
                layout_add.setClickable(false);
            } else {
                img_add_amount.setImageAlpha(255);
                isAbleAdd = true;
                layout_add.setClickable(true);
            }
        }
        // HALF_DOWN rounds an exact half down: 12.345 becomes "12.34", while 12.346 becomes
        // "12.35".
        currentAmount = targetAmountBD.setScale(2, RoundingMode.HALF_DOWN).toString();
        amountValue2(currentAmount);
    }


    /**
     * Only refreshes button states for the current currentAmount, which it never changes. The
     * strict > max check and the >= max check below together disable plus once the amount reaches
     * max.
     */
    public void checkMulAndAddByClick() {
        if (mProductModel == null) {
            return;
        }
        BigDecimal maxBD;
        BigDecimal minBD;
        BigDecimal cacheBalance = new BigDecimal(getCacheBalance());
        if (isDemoType(userType)) {
            maxBD = new BigDecimal(mProductModel.getDemoMax());
            minBD = new BigDecimal(mProductModel.getDemoMin());
        } else {
            maxBD = new BigDecimal(mProductModel.getMax());
            minBD = new BigDecimal(mProductModel.getMin());
        }

        if (maxBD.compareTo(BigDecimal.ZERO) == 0) {
            maxBD = new BigDecimal(DEMO_MAX_AMOUNT);
        }
        if (minBD.compareTo(BigDecimal.ZERO) == 0) {
            minBD = new BigDecimal(DEMO_MIN_AMOUNT);
        }

        BigDecimal targetAmountBD = new BigDecimal(currentAmount);
        if (targetAmountBD.compareTo(minBD) <= 0) {
            layout_mul.setClickable(false);
            img_mul.setImageAlpha(70);
            isAbleReduce = false;
        } else {
            layout_mul.setClickable(true);
            img_mul.setImageAlpha(255);
            isAbleReduce = true;
        }

        if (targetAmountBD.compareTo(maxBD) > 0) {
            layout_add.setClickable(false);
            isAbleAdd = false;
        } else {
            if (targetAmountBD.compareTo(cacheBalance) >= 0) {
                layout_add.setClickable(false);
                img_add_amount.setImageAlpha(70);
                isAbleAdd = false;
            } else if (targetAmountBD.compareTo(maxBD) >= 0) {
                layout_add.setClickable(false);
                img_add_amount.setImageAlpha(70);
                isAbleAdd = false;
            } else {
                layout_add.setClickable(true);
                img_add_amount.setImageAlpha(255);
                isAbleAdd = true;
            }
        }
    }

    /**
     * Same state refresh as checkMulAndAddByClick, but the plus icon is also dimmed when the
     * amount exceeds max.
     */
    public void checkMulAndAddAfterTrade() {
        if (mProductModel == null) {
            return;
        }
        BigDecimal maxBD;
        BigDecimal minBD;
        BigDecimal cacheBalance = new BigDecimal(getCacheBalance());
        if (isDemoType(userType)) {
            maxBD = new BigDecimal(mProductModel.getDemoMax());
            minBD = new BigDecimal(mProductModel.getDemoMin());
        } else {
            maxBD = new BigDecimal(mProductModel.getMax());
            minBD = new BigDecimal(mProductModel.getMin());
        }

        if (maxBD.compareTo(BigDecimal.ZERO) == 0) {
            maxBD = new BigDecimal(DEMO_MAX_AMOUNT);
        }
        if (minBD.compareTo(BigDecimal.ZERO) == 0) {
            minBD = new BigDecimal(DEMO_MIN_AMOUNT);
        }

        BigDecimal targetAmountBD = new BigDecimal(currentAmount);
        if (targetAmountBD.compareTo(minBD) <= 0) {
            layout_mul.setClickable(false);
            img_mul.setImageAlpha(70);
            isAbleReduce = false;
        } else {
            layout_mul.setClickable(true);
            img_mul.setImageAlpha(255);
            isAbleReduce = true;
        }

        if (targetAmountBD.compareTo(maxBD) > 0) {
            layout_add.setClickable(false);
            img_add_amount.setImageAlpha(70);
            isAbleAdd = false;
        } else {
            if (targetAmountBD.compareTo(cacheBalance) >= 0) {
                img_add_amount.setImageAlpha(70);
                layout_add.setClickable(false);
                isAbleAdd = false;
            } else if (targetAmountBD.compareTo(maxBD) >= 0) {
                layout_add.setClickable(false);
                img_add_amount.setImageAlpha(70);
                isAbleAdd = false;

            } else {
                layout_add.setClickable(true);
                img_add_amount.setImageAlpha(255);
                isAbleAdd = true;
            }
        }
    }

    /**
     * Null entries are skipped, and the list is emptied afterwards so the same dialogs are not
     * cancelled twice.
     */
    public void cancelDialogs() {
        if (dialogList != null) {
            for (Dialog dialog : dialogList) {
                if (dialog == null) {
                    continue;
                }
                dialog.cancel();
            }
            dialogList.clear();
        }
    }

    /**
     * Exceptions from cancel() are ignored.
     */
    protected void cancelResetTimeDown() {
        try {
            if (resetTimeCutDown != null) {
                resetTimeCutDown.cancel();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the currency symbol followed by "--" instead of a number.
     */
    public void balanceInitFailedCall() {
        if (tvBalanceValue != null) {
            tvBalanceValue.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + "--");
        }
    }

    public void balanceInitSuccessCall(String balanceValue, boolean demo) {
        updateBalanceShowView(balanceValue, "0".equals(userType));
        freshAnimalStop();
    }

    /**
     * The theme is stored before the activity checks, so it is kept even when no activity can be
     * recreated. The cast throws if the host is not a NewMainActivity.
     */
    public void changeAppTheme(int currentTheme) {
        ThemeManager.setTheme(currentTheme);
        NewMainActivity activity = (NewMainActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.setTheme(ThemeManager.getThemeResId());
        // Disabled before recreate(), which rebuilds the activity and this fragment.
        MyApplication.getInstance().setFrontBackEnabled(false);
        activity.recreate();
    }

    /**
     * Both KYC views are hidden first. A cached KYC record is shown at once and a fresh query is
     * sent, but only for a logged-in user. Exceptions are ignored.
     */
    protected void checkKycFloatView() {
        try {
            if (relativeKycFloatView != null) {
                relativeKycFloatView.setVisibility(View.GONE);
            }
            if (relativeKycFloatViewNew != null) {
                relativeKycFloatViewNew.setVisibility(View.GONE);
            }
            KycInfoBean kycFloatBean = MyApplication.getInstance().getKycInfo();
            if (isLogin()) {
                if (kycFloatBean != null) {
                    showKycView(kycFloatBean);
                }
                if (presenter != null) {
                    presenter.reqKYCQuery();
                }
            } else {
                if (relativeKycFloatView != null) {
                    relativeKycFloatView.setVisibility(View.GONE);
                }
                if (relativeKycFloatViewNew != null) {
                    relativeKycFloatViewNew.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each tap flips the selection. Selected stores 1 under a per-user key and sets isNotShowTips
     * to 1. Deselected removes the key and sets it back to -1. Both cases report the new state.
     */
    private void warningButtonClick() {
        boolean select_status = ivDownWarn.isSelected();
        ivDownWarn.setSelected(!select_status);
        String userId = UserManager.getInstance().getUserEntity().getUserId();
        if (ivDownWarn.isSelected()) {
            SPUtils.putUserInt(userId + "never_show_downTips_dialog", 1);
            isNotShowTips = 1;
            BaseBuried.getInstance().uploadBuried("no_show_ag_button", "main", BaseBuried.buiriedClick, "1");
        } else {
            SPUtils.removeUserKey(userId + "never_show_downTips_dialog");
            isNotShowTips = -1;
            BaseBuried.getInstance().uploadBuried("no_show_ag_button", "main", BaseBuried.buiriedClick, "0");
        }
    }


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
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KChartTransBean>() {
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
            tempAccuracy = MyApplication.getInstance().getCache().get(resultProductId);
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
        return xy_[1];
    }

    /**
     * 新手指引 投资额Y
     */
    public int getGuideThirdStepStartYPosition() {
        int[] xy_ = new int[2];
        layout_asset.getLocationOnScreen(xy_);
        return xy_[1];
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

                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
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
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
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

                boolean flag = SPUtils.getUserBoolean("user_buy_in_one_click_flag", false);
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
                    SPUtils.putUserBoolean("trade_lock", isChecked);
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

                String amountSelect = SPUtils.getUserString("input_amount_select", "10");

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
            String saveBean = SPUtils.getUserString("time_limit_type_bean", "");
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

            this.mCurrentChartType = SPUtils.getUserInt("chart_type_select", 1);
            this.currentType = SPUtils.getUserInt("line_type_select_new", 1);

            if (this.mProductModel != null) {

                this.checkTradeModeParams();

            }

            // An empty cached amount leaves currentAmount unchanged. An unparsable one resets it
            // to "10".
            String cacheAmount = SPUtils.getUserString("input_amount_select", "10");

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

    public boolean isTradeTimeUnitIsS() {
        if (currentLimitTradeTimeBean == null) {
            return false;
        }
        if ("s".equals(currentLimitTradeTimeBean.getTimeUnitType())) {
            return true;
        }
        return false;
    }

    public boolean isNotNetWorkViewShow() {
        return isNotNetWorkViewShow;
    }

    protected boolean isActivityIsDestroy() {
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    /**
     * This has a side effect. The dialog is added to dialogList only when true is returned, which
     * is when the host is not NewMainActivity or its current index is 2. On another tab nothing is
     * recorded.
     */
    protected boolean isCurrentFragment(Dialog dialog) {
        if (getActivity() instanceof NewMainActivity) {
            if (((NewMainActivity) getActivity()).getCurrentIndex() != 2) {
                return false;
            }
        }
        dialogList.add(dialog);
        return true;
    }

    protected void orderButtonLogic() {
        if (mProductModel != null && UserManager.getInstance().getUserEntity() != null && !chartLoadingIsShow) {
            // while an order animation is running the buttons keep their state
            if ((animalPut == null || !animalPut.isAnimating()) && (animalCall == null || !animalCall.isAnimating())) {
                orderEnable();
            }
            return;
        }
        orderUnEnable();
    }

    public void oneClickViewOpenStatus(boolean isOneClick) {
        if (isActivityIsDestroy()) {
            return;
        }
        // The tag is set before setChecked, so it is already present when any checked-change
        // callback fires from this call.
        cbLock.setTag(cbLock.isChecked() != isOneClick);
        cbLock.setChecked(isOneClick);
    }

    public void judgmentCheckboxStatus() {
        if (isActivityIsDestroy() || getContext() == null) {
            return;
        }
        if (mProductModel == null || mProductModel.isOneClickAuto()) {
            // currentIsCloseDrawable records which background is on cbLock: 2 for the selectable
            // box, 1 for the close icon, 0 before either is applied. The drawable is reloaded only
            // when that state changes.
            if (currentIsCloseDrawable != 2) {
                if (ThemeManager.getCurrentTheme() == 2) {
                    cbLock.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_check_box_n_white));
                } else {
                    cbLock.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_check_box_n));
                }

                // The saved "trade_lock" choice is restored only when switching into the
                // selectable state, so a box already in that state keeps its current check.
                boolean lockIsSelect = SPUtils.getUserBoolean("trade_lock", false);
                cbLock.setChecked(lockIsSelect);
                currentIsCloseDrawable = 2;
            }
        } else {
            if (currentIsCloseDrawable != 1) {
                cbLock.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.mask_icon_close));
                currentIsCloseDrawable = 1;
            }
            // In the non-auto case the box is forced unchecked on every call, not only on the
            // switch.
            cbLock.setChecked(false);
        }
    }

    public boolean isNeedAutoReconnect() {
        if (isNotNetWorkViewShow()) {
            return false;
        }

        // Auto-reconnect is wanted only when the no-network view is hidden, the reconnect view is
        // visible, and the user has not yet seen that view.
        if (netErrorView != null && netErrorView.isReconnectViewVisible()) {
            if (isUserSawReconnectView) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public void loginCheckDefaultBalance() {
        double realBalance = getCacheBalance();

        double min = !isDemoType(userType) ? mProductModel.getMin() : mProductModel.getDemoMin();
        double defaultAmount = !isDemoType(userType) ? mProductModel.getAmount() : mProductModel.getDemoAmount();
        double initValue;
        // Both comparisons are strict, so the balance is used only when it lies strictly between
        // the minimum and the default amount. For example, with min 1 and default 10, a balance of
        // 5 gives 5, while 20, 0.5 or exactly 1 give 10. mProductModel must be non-null here.
        if ((min < realBalance) && (realBalance < defaultAmount)) {
            initValue = realBalance;
        } else {
            initValue = defaultAmount;
        }

        // The amount goes out as a string built from a double, so 5 arrives as "5.0".
        checkMulAndAddStateByBalance(initValue + "", false, true);
    }

    protected boolean isDemoType(String type) {
        // userType "0" is the demo account, and userType starts as "0".
        return "0".equals(type);
    }

    protected boolean isLogin() {
        // A logged-in user here means a real account. A simulated user counts as not logged in.
        return UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate();
    }

    protected void noLineTimeShow() {
        tv_no_line_time = initProductErrorView();
        // The "visible" tag stops the view from being shown again once it is already up. The view
        // is looked up afresh on every call.
        if (tv_no_line_time != null && !"visible".equals(tv_no_line_time.getTag())) {
            tv_no_line_time.setVisibility(View.VISIBLE);
            tv_no_line_time.setTag("visible");
        }
    }

    @Override
    public void onClick(View v) {
        // While this flag is set, every click is swallowed. It is only tracked and reported as
        // click_return.
        if (isReturnRecreateFragment) {
            BaseBuried.getInstance().uploadBuried("click_return", "main", BaseBuried.buiriedClick, "isReturnRecreateFragment");
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        if (v.getId() == R.id.rb_1_min) {
            BaseBuried.getInstance().uploadBuried("1min", "main", BaseBuried.buiriedClick, "5min");
            // The argument is the period in minutes: 1, 3, 5, 15 or 30.
            timeClick(1);
        } else if (v.getId() == R.id.rb_3_min) {
            BaseBuried.getInstance().uploadBuried("5min", "main", BaseBuried.buiriedClick, "5min");
            timeClick(3);
        } else if (v.getId() == R.id.rb_5_min) {
            BaseBuried.getInstance().uploadBuried("15min", "main", BaseBuried.buiriedClick, "15min");
            timeClick(5);
        } else if (v.getId() == R.id.rb_15_min) {
            BaseBuried.getInstance().uploadBuried("30min", "main", BaseBuried.buiriedClick, "30min");
            timeClick(15);
        } else if (v.getId() == R.id.rb_30_min) {
            BaseBuried.getInstance().uploadBuried("60min", "main", BaseBuried.buiriedClick, "60min");
            timeClick(30);
        } else {
            if (v.getId() == R.id.tv_amount || v.getId() == R.id.edit_amount) {
                showKeyboardDialog();
            } else if (v.getId() == R.id.tv_put) {
                // Rapid-click checks are keyed per view id, so a fast tap on put does not block a
                // tap on call.
                if (ButtonUtils.isRapidClickByType(R.id.tv_put)) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                // 0 opens the put dialog and 1 opens the call dialog.
                showButtonDialog(0);
            } else if (v.getId() == R.id.tv_call) {
                if (ButtonUtils.isRapidClickByType(R.id.tv_call)) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                showButtonDialog(1);
            } else if (v.getId() == R.id.layout_asset) {
                if (ButtonUtils.isRapidClickByType(R.id.layout_asset)) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                int[] location = new int[2];
                view_top_bg.getLocationOnScreen(location);
                int y = location[1];
                // In landscape the product list opens at the top. In portrait it opens 25dp below
                // the bottom of view_top_bg. For example, top 100px, height 200px and density 2
                // give 100 + 200 + 50 = 350.
                float posY = isLand() ? 0.0F : y + view_top_bg.getHeight() + Utils.dpToPx(getActivity(), 25.0F);

                showProductList(posY);
                BaseBuried.getInstance().uploadBuried("asset", "main", BaseBuried.buiriedClick, "show product list");
            } else if (v.getId() == R.id.img_add) {
                BaseBuried.getInstance().uploadBuried("deposit", "main", BaseBuried.buiriedClick, "to deposit");
                intentToDeposit();
            } else if (v.getId() == R.id.layout_mul) {
                if (!isAbleReduce) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                mulClick();
            } else if (v.getId() == R.id.layout_add) {
                if (!isAbleAdd) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                addClick();
            } else if (v.getId() == R.id.layout_mul_time) {
                BaseBuried.getInstance().uploadBuried("time_limit_view", "main", BaseBuried.buiriedClick, "mul");
                mulTimeClick();
            } else if (v.getId() == R.id.layout_add_time) {
                BaseBuried.getInstance().uploadBuried("time_limit_view", "main", BaseBuried.buiriedClick, "add");
                addTimeClick();
            } else if (v.getId() == R.id.layout_parent) {
                Utils.hideKeyboard(layoutParent);
            } else if (v.getId() == R.id.layout_balance_fresh || v.getId() == R.id.img_fresh) {
                imgFreshLogic();
            } else if (v.getId() == R.id.tv_reconnect) {
                if (ButtonUtils.isRapidClickByType(R.id.tv_reconnect)) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                reconnectClickLogic();
            } else if (v.getId() == R.id.layout_demo_des) {
                BaseBuried.getInstance().uploadBuried("demo_account_note", "main", BaseBuried.buiriedClick, "demo account note");
                showDemoDes();
            } else if (v.getId() == R.id.tv_cancel_warn) {
                if (rootWarnDownView != null) {
                    rootWarnDownView.setVisibility(View.GONE);
                }
                BaseBuried.getInstance().uploadBuried("cancel_button", "main", BaseBuried.buiriedClick);
            } else if (v.getId() == R.id.tv_processed) {
                if (rootWarnDownView != null) {
                    rootWarnDownView.setVisibility(View.GONE);
                }
                // currentDownType 0 maps to showType -1, and any other value maps to 1.
                int showType = currentDownType == 0 ? -1 : 1;
                reqTradeOrder(currentAmount, showType);
                BaseBuried.getInstance().uploadBuried("process_button", "main", BaseBuried.buiriedClick);
            } else if (v.getId() == R.id.iv_down_warn) {
                warningButtonClick();
            } else if (v.getId() == R.id.img_chart_layout) {
                BaseBuried.getInstance().uploadBuried("chart_type_view", "main", BaseBuried.buiriedClick, "line");
                img_line_chart.setSelected(true);
                img_candle.setSelected(false);
                img_bar.setSelected(false);
                img_ha.setSelected(false);
                // Chart types are 1 line, 2 candle, 3 bar and 4 ha. The same number is stored
                // under "chart_type_select".
                updateLineType(1);
                saveUserSelectParam("chart_type_select", 1);
            } else if (v.getId() == R.id.img_candle_layout) {
                BaseBuried.getInstance().uploadBuried("chart_type_view", "main", BaseBuried.buiriedClick, "candle");
                img_line_chart.setSelected(false);
                img_candle.setSelected(true);
                img_bar.setSelected(false);
                img_ha.setSelected(false);
                updateLineType(2);
                saveUserSelectParam("chart_type_select", 2);
            } else if (v.getId() == R.id.img_bar_layout) {
                BaseBuried.getInstance().uploadBuried("chart_type_view", "main", BaseBuried.buiriedClick, "bar");
                img_line_chart.setSelected(false);
                img_candle.setSelected(false);
                img_bar.setSelected(true);
                img_ha.setSelected(false);
                updateLineType(3);
                saveUserSelectParam("chart_type_select", 3);
            } else if (v.getId() == R.id.img_ha_layout) {
                BaseBuried.getInstance().uploadBuried("chart_type_view", "main", BaseBuried.buiriedClick, "ha");
                img_line_chart.setSelected(false);
                img_candle.setSelected(false);
                img_bar.setSelected(false);
                img_ha.setSelected(true);
                updateLineType(4);
                saveUserSelectParam("chart_type_select", 4);
            } else if (v.getId() == R.id.layout_current_type_chart) {
                BaseBuried.getInstance().uploadBuried("chart_type_view", "main", BaseBuried.buiriedClick, "show chart pop");
                float xOff = layout_current_type_chart.getX();
                showChartTypePop(layout_current_type_chart, mCurrentChartType, xOff);
            } else if (v.getId() == R.id.layout_current_time_chart) {
                BaseBuried.getInstance().uploadBuried("time_limit_view", "main", BaseBuried.buiriedClick, "show time limit pop");
                showChartTimeTypePop(layout_current_time_chart, currentType);
            } else if (v.getId() == R.id.layout_account_area || v.getId() == R.id.layout_account_type || v.getId() == R.id.layout_user_account) {
                if (ButtonUtils.isRapidClick()) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                BaseBuried.getInstance().uploadBuried("account_change_view", "main", BaseBuried.buiriedClick, "show account change pop");
                showChooseAccountPop(layoutAccountArea, userType, InitCache.getInstance().getDealInitModelValue());
            } else if (v.getId() == R.id.img_land_change) {
                BaseBuried.getInstance().uploadBuried("land_view", "main", BaseBuried.buiriedClick);
                if (iMainCall != null) {
                    // The product is saved before changeLand so the selection is stored by the
                    // time the orientation switch starts. The same order is used before
                    // changeTheme below.
                    saveCurrentProductModel();
                    iMainCall.changeLand();
                }
            } else if (v.getId() == R.id.layout_time_area) {
                BaseBuried.getInstance().uploadBuried("land_time_limit_view", "main", BaseBuried.buiriedClick);
                showTimeAreaDialog();
            } else if (v.getId() == R.id.img_theme_change) {//切换主题样式
                saveCurrentProductModel();
                changeTheme();
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is cleared before super.onCreate, so any callback reached from super already
        // sees click handling enabled.
        isReturnRecreateFragment = false;
        super.onCreate(savedInstanceState);
    }

    //--------------------lifecycle start-------------------------------

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers, animators and pending runnables are stopped here so none of them runs against a
        // destroyed fragment.
        cancelResetTimeDown();
        timeDownCancel();
        // Unregistered here and not in onDestroyView, so events keep arriving while only the view
        // is torn down.
        EventBus.getDefault().unregister(this);
        if (numberRunAnimal != null && numberRunAnimal.isRunning()) {
            numberRunAnimal.cancel();
        }

        if (numberHandler != null) {
            numberHandler.removeCallbacks(numberAnimRun);
        }

        if (dateRunnable != null && dateHandler != null) {
            dateHandler.removeCallbacks(dateRunnable);
        }
        if (handler != null) {
            // removeCallbacksAndMessages(null) drops every pending runnable and message on
            // handler, including runnableProduct.
            handler.removeCallbacksAndMessages(null);
        }

        if (kChartFrameLayout != null) {
            // The chart is told it is detaching so it can release its own resources.
            kChartFrameLayout.onFragmentDetachWindow();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        guideSymbol = null;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.logDebug("deal fragment is hide:" + hidden);
        if (hidden) {
            hideCall();
        } else {
            // Becoming visible again runs the same refresh steps as onResume: notifications, data
            // fetch and order button state.
            GuruNotificationManager.getInstance().showNotificationDialog(getActivity());
            this.fetchCall();
            checkOrderButtonStatus();
            // The loading animation is resumed only while its container is visible, so a hidden
            // loader does not animate.
            if (layout_chart_animal.getVisibility() == View.VISIBLE) {
                chat_loading_trade.resumeAnimation();
            }
            // This compares the product name and rate last shown with the current product's symbol
            // and profit.
            if (getCurrentSelectProduct() != null) {
                checkProductProfitChangeDialog(tvProductName.getText().toString(), getCurrentSelectProduct().getSymbol(), showRate, getCurrentSelectProduct().getProfit());
            }

            try {
                // Theme 2 uses color_3258A1 for the status bar and every other theme uses
                // color_142646. A failure here is logged and does not stop the rest of the method.
                if (ThemeManager.getCurrentTheme() == 2) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_3258A1), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_142646), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void onlyCancelSocketLoadingView(String msg) {
        if (netErrorView != null) {
            netErrorView.hideReconnectView(msg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        // During a recreate-return the chart and product polling are left untouched, matching the
        // same check in onResume.
        if (getActivity() != null && !isReturnRecreateFragment) {
            LogUtil.logInfo("");
            pauseLineView();
            // Product polling stops while paused. onResume posts it again after one second.
            handler.removeCallbacks(runnableProduct);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        if (getActivity() != null && !isReturnRecreateFragment) {

            if (!isHidden()) {
                GuruNotificationManager.getInstance().showNotificationDialog(getActivity());
            }

            // Without a selected product, nothing below runs, including the status bar colour and
            // the first-load report. The report waits for a later resume that has a product.
            if (mProductModel == null) {
                return;
            }

            showDemoDesIconByUser(userType);
            timeLineHandlerLogic(1000L);
            requestBalanceByType(userType);
            // The pending post is removed first so repeated resumes never queue runnableProduct
            // twice.
            handler.removeCallbacks(runnableProduct);
            handler.postDelayed(runnableProduct, 1000L);
            checkKycFloatView();
            depositeStatusesPresent.reqStatuses();

            if (!isHidden()) {
                // The order button state is refreshed only when the fragment is visible.
                // onHiddenChanged does it when the fragment is shown later.
                checkOrderButtonStatus();
            }

            try {
                if (ThemeManager.getCurrentTheme() == 2) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_3258A1), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_142646), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The load-complete event is sent once per fragment instance. pageT is the
            // milliseconds since startTime, for example 1450 when the first qualifying resume
            // comes 1.45 s after start.
            if (isCreateFirst) {
                isCreateFirst = false;
                try {
                    if (buiredJson == null) {
                        buiredJson = new JSONObject();
                    }
                    if (buiredJson != null) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        long t = System.currentTimeMillis() - startTime;
                        buiredJson.put("pageT", t);
                        buiredJson.put("sdkInt", sdkInt);
                        String json = buiredJson.toString();
                        LogUtil.logDebug("buriedJson:" + json);
                        BaseBuried.getInstance().uploadBuried(this.getClass().getName(), this.getClass().getName(), BaseBuried.buiriedLoadComplete, json);
                    }
                } catch (JSONException e) {
                    // A JSON failure is reported to Crashlytics and the event is skipped.
                    // isCreateFirst is still cleared below, so it is not retried.
                    firebaseCrashlytics(e);
                    e.printStackTrace();
                }
            }
            // Cleared again so the flag is false after any resume that gets past the product
            // check, whether or not the try block finished.
            isCreateFirst = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected void kChartAddPointList(List<CurrentTimeLineReturnEntity> currentTimeLineEntityList) {
        if (kChartFrameLayout == null) {
            return;
        }
        kChartFrameLayout.addDataPointList(currentTimeLineEntityList);
        // The loading view stays until the chart holds more than 100 points. Exactly 100 keeps it
        // shown.
        if (chartLoadingIsShow && kChartFrameLayout.getChartPointCount() > 100) {
            cancelChartLoading();
        }
    }

    /**
     * 当前帧点
     */
    protected void kChartNotifyLastItem(CurrentTimeLineReturnEntity entity) {
        if (kChartFrameLayout == null) {
            return;
        }
        kChartFrameLayout.notifyLastItem(entity);
    }

    protected void kChartClearAll() {
        if (kChartFrameLayout != null) {
            kChartFrameLayout.clearAll();
        }
    }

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
                List<ProductAllModel> allProducts = (List<ProductAllModel>) object;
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
        respProductAllLogic((List<ProductAllModel>) object);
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

    @Override
    public void respSimulateBalance(Object resp) {

        if (resp instanceof BalanceModel) {

            // An empty balance becomes "0" before parsing; a non-numeric string still throws
            // NumberFormatException.
            String balais = CommonUtil.defaultIfEmpty(((BalanceModel) resp).getSimulation(), "0");

            LogUtil.logDebug("request balance:" + balais);

            double bal = Double.parseDouble(balais);

            /* 需要模拟剩余的钱 */
            if (InitCache.getInstance().getDealInitModelValue() != null) {
                // The demo balance model is created on first use and stored back, so later reads
                // of the cache see this balance.
                BalanceModel balanceModel = InitCache.getInstance().getDealInitModelValue().getDemoBalanceModel();
                if (balanceModel == null) {
                    balanceModel = new BalanceModel();
                    InitCache.getInstance().getDealInitModelValue().setDemoBalanceModel(balanceModel);
                }
                balanceModel.setSimulation(balais);
            }


            UserManager.getInstance().getUserEntity().setSimulateBalance(bal);

            // Refreshes with type "0", the same code passed for demo elsewhere in this class.
            refreshBalance("0");
            freshAnimalStop();
            updateMainAccountInfo();
            checkMulAndAddAfterTrade();

        }

    }

    @Override
    public void respSimulateBalanceFail(String info) {
        //模擬
        showErrorLogic(true);
        checkMulAndAddAfterTrade();
    }

    @Override
    public void respSimulateProductDetail(Object resp) {

        if (isActivityIsDestroy()) return;

        respProductDetailLogic(resp);

    }

    @Override
    public void respSimulateProductList(Object resp) {

        List result = (List) resp;
        respProductAllLogic(result);

    }

    @Override
    public void respSimulateResultTimeLine(Object resp) {

        if (isActivityIsDestroy()) return;

        if (resp instanceof CurrentTimeLine) {
            CurrentTimeLine result = (CurrentTimeLine) resp;

            DealDownDialogNUtils.getInstance().refreshDialogResultTimeLine(result);
        }

    }

    @Override
    public void respSimulateTradeDetail(Object resp) {

        if (isActivityIsDestroy()) return;

        if (resp instanceof HistoryPositionListReturnEntity) {
            doResultBean((HistoryPositionListReturnEntity) resp);
        }

    }

    public void respSingleChartLine(final CurrentTimeLineReturnEntity entity) {
        addSingleChartLine(entity);
    }

    @Override
    public void respStatuses(Object resp) {

        if (resp instanceof DepositStatusesModel) {

            checkMulAndAddStateByCache(currentAmount);

            updateMainAccountInfo();

        }

    }

    @Override
    public void respTradeLineTimeError() {
        //线图错误
        noLineTimeShow();

        showErrorLogic(true);

    }

    @Override
    public void respTradeSubmit(Object response) {
        // Marked before handling so the flag is already set while the response is processed.
        isDownOrderSuccess = true;
        respTradeSubmitLogic(response, "0");
    }

    @Override
    public void respTradeSubmitFail() {
        //模拟
        Message message = new Message();
        message.what = 4;
        orderButtonHandler.sendMessageDelayed(message, 500);
        cancelOrderButtonCountDown();

        // Only when no products are cached, the user and the trade amount list are requested
        // again.
        if (InitCache.getInstance().getProductList() == null || InitCache.getInstance().getProductList().size() == 0) {
            if (getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).switchUser(userType);
                ((NewMainActivity) getActivity()).requestTradeAmountList(userType);
            }
        }

        if (null != depositeStatusesPresent) {
            depositeStatusesPresent.reqStatuses();
        }

        String buriedKey;

        if (isDemoType(userType)) {
            buriedKey = "down_order_demo";
        } else {
            buriedKey = "down_order_real";
        }

        BaseBuried.getInstance().uploadBuried(buriedKey, "main", BaseBuried.buiriedResponse, "failed");

    }

    @Override
    public void respTradeSubmitFailFor10319(Object obj) {
        if (obj == null) {
            return;
        }
        show10319Error(obj);
    }

    @Override
    public void respTradeSubmitFailFor10320(Object obj) {

        // Removing first leaves at most one pending product-list request on this handler.
        if (handler != null) {//重新请求一次列表
            handler.removeCallbacks(runnableProduct);
            handler.post(runnableProduct);
        }

    }

    protected void respTradeSubmitLogic(Object response, String type) {

        // This per-user flag makes the event fire only on the first submitted order.
        if (!SPUtils.getUserBoolean("user_create_demo_order", false)) {

            EventManage.getInstance().eventGP_AF(getContext(), "parameter1");

            SPUtils.putUserBoolean("user_create_demo_order", true);
        }

        EventManage.getInstance().eventFB(getContext(), "StartTrial");

        closeLoader();

        // The response must be a HistoryPositionListReturnEntity; any other type throws
        // ClassCastException here.
        HistoryPositionListReturnEntity result = (HistoryPositionListReturnEntity) response;

        float firstChartLineValue = -1;
        if (lastLineBuriedTime <= 0) { //未获取到下单点击时的时间
        } else {
            // Delay between the order click and the server order time, e.g. order timestamp 10500
            // with click time 10000 gives 500. It stays -1 when no click time was recorded.
            firstChartLineValue = result.getOrderTimestamp() - lastLineBuriedTime;
        }
        String buriedKey;
        // Uses the type argument, not userType, so the caller decides whether the demo or real key
        // is logged.
        if (isDemoType(type)) {
            buriedKey = "down_order_demo";
        } else
            buriedKey = "down_order_real";
        BaseBuried.getInstance().uploadBuried(buriedKey, "main", BaseBuried.buiriedResponse, "trade no:" + result.getPositionId() + ",time:" + firstChartLineValue);

        // Copies the submit result into a current-position entity so the new order can appear on
        // the chart at once. grossProfit is stored as a string.
        CurrentPositionListReturnEntity currentPositionListReturnEntity = new CurrentPositionListReturnEntity();

        currentPositionListReturnEntity.setPositionId(result.getPositionId());

        currentPositionListReturnEntity.setPositionTime(result.getOpenPositionTime());
        currentPositionListReturnEntity.setOpenPrice(result.getOpenPrice());

        currentPositionListReturnEntity.setAmount(result.getAmount());
        currentPositionListReturnEntity.setBuySell(result.getBuySell());
        currentPositionListReturnEntity.setInterval(result.getInterval());
        currentPositionListReturnEntity.setSymbol(result.getSymbol());
        currentPositionListReturnEntity.setGrossProfit(result.getGrossProfit() + "");
        currentPositionListReturnEntity.setName(result.getName());
        currentPositionListReturnEntity.setDoPositionTime(result.getPositionTime());

        currentPositionListReturnEntity.setOrderTimestamp(result.getOrderTimestamp());

        currentPositionListReturnEntity.setSettleTimestamp(result.getSettleTimestamp());
        currentPositionListReturnEntity.setOpenPositionTimestamp(result.getOpenPositionTimestamp());
        currentPositionListReturnEntity.setClosePositionTimestamp(result.getClosePositionTimestamp());
        currentPositionListReturnEntity.setTimeUnit(result.getTimeUnit());
        currentPositionListReturnEntity.setTimeUnitType(result.getTimeUnitType());

        // The symbol is kept only while the "guide" flag is set; otherwise it is an empty string.
        guideSymbol = SPUtils.getUserBoolean("guide", false) ? currentPositionListReturnEntity.getSymbol() + "" : "";

        // The order point is added before the balance and open-order lists are requested again.
        singleAddPoint(currentPositionListReturnEntity, true);

        requestBalanceByType(type);

        requestUnCompleteOrder();

    }

    @Override
    public void respTradeUnCompliteList(Object response) {

        // Only demo users are handled; other user types ignore the list.
        if (isDemoType(userType)) {
            unCompleteLogic(response, "0");
        }

    }

    public void saveCurrentProductModel() {
        ProductModelManager.getInstance().setProductModel(mProductModel);
        ProductModelManager.getInstance().saveDefaultProduct(mProductModel);
    }

    /**
     * Only String, Integer and Float are stored; any other value is ignored.
     */
    protected void saveUserSelectParam(String spCenterKey, Object saveObject) {
        if (saveObject instanceof String) {
            SPUtils.putUserString(spCenterKey, (String) saveObject);
        }
        if (saveObject instanceof Integer) {
            SPUtils.putUserInt(spCenterKey, (Integer) saveObject);
        }
        if (saveObject instanceof Float) {
            SPUtils.putUserFloat(spCenterKey, (Float) saveObject);
        }
    }

    /**
     * 选择产品
     */
    protected void selectedProduct() {

        // Falls back to the manager's current product and caches it, even when that is null.
        final ProductModel selectModel = mProductModel != null ? mProductModel : ProductModelManager.getInstance().getCurrentProduct();
        mProductModel = selectModel;

        if (selectModel != null) {

            String symbol = selectModel.getSymbol();

            String productId = selectModel.getProductId();

            // A detached fragment skips the product switch.
            if (getActivity() == null) return;

            if (getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).switchProduct(symbol, productId);
            }

        }
    }

    protected void setChartData(List<CurrentTimeLineReturnEntity> catchTimeLineEntities) {

        dataPointList.clear();

        if (catchTimeLineEntities.size() > 0) {

            dataPointList.addAll(catchTimeLineEntities);
            // Every element now sits in dataPointList, so this empties the caller's list; callers
            // must not expect their list back.
            catchTimeLineEntities.removeAll(dataPointList);

            Collections.sort(dataPointList, new Comparator<CurrentTimeLineReturnEntity>() {
                @Override
                public int compare(CurrentTimeLineReturnEntity o1, CurrentTimeLineReturnEntity o2) {
                    // Sorts ascending by priceTime, so the last element is the newest point and
                    // supplies the current price.
                    return (int) (o1.getPriceTime() - o2.getPriceTime());
                }
            });

            CurrentTimeLineReturnEntity entity = dataPointList.get(dataPointList.size() - 1);

            if (entity != null) {
                if (mCurrentProductModel == null) {
                    mCurrentProductModel = new CurrentProductModel();
                }

                mCurrentProductModel.setCurrentPrice(entity.getCp() + "");
                mCurrentProductModel.setCurrentUnixTime(entity.getPriceTime());

                //判断是否连接
                if (isConnect()) {
                    checkSDelayLogic(entity.getPriceTime());
                }

            }

            // In normal data mode, points whose inf is 30 or 60 are flagged with ff "1".
            if (kChartFrameLayout.isNormalDataType()) {
                for (int i = 0; i < dataPointList.size(); i++) {
                    CurrentTimeLineReturnEntity chartModel = dataPointList.get(i);
                    if (chartModel.getInf() == 30 || chartModel.getInf() == 60) {
                        dataPointList.get(i).setFf("1");
                    }
                }
            }


            // The interval filter applies only to non-normal data shown as a line chart (type 1).
            if (!kChartFrameLayout.isNormalDataType() && mCurrentChartType == 1) {

                CurrentTimeLineReturnEntity third = dataPointList.get(dataPointList.size() - 1);

                if (currentType == 15) {

                    // The newest point is pushed to the last chart item before the filter below
                    // can drop it for having it under 15.
                    if (third.getIt() < 15) {
                        kChartNotifyLastItem(third);
                    }

                } else if (currentType == 30) {

                    if (third.getIt() < 30) {
                        kChartNotifyLastItem(third);
                    }

                }

                // Despite its name, this list holds the points that are kept: with currentType 15
                // only points whose it is 15 or more survive, with 30 only those of 30 or more.
                // Any other currentType keeps nothing, and the method returns without drawing.
                List<CurrentTimeLineReturnEntity> removeEntityList = new ArrayList<>();

                for (int i = 0; i < dataPointList.size(); i++) {

                    CurrentTimeLineReturnEntity ctl = dataPointList.get(i);

                    if (currentType == 15) {

                        if (ctl.getIt() >= 15) {
                            removeEntityList.add(ctl);
                        }

                    } else if (currentType == 30) {

                        if (ctl.getIt() >= 30) {
                            removeEntityList.add(ctl);
                        }
                    }
                }

                dataPointList.clear();
                dataPointList.addAll(removeEntityList);

                if (dataPointList.size() <= 0)
                    return;

            }

        }

        // With no selected product nothing is drawn. An empty input still clears dataPointList and
        // then hands the empty list to the chart.
        if (getCurrentSelectProduct() == null) return;

        kChartAddPointList(dataPointList);

    }

    public void setChartTimeByType() {

        // Values other than 1, 3, 5, 15 and 30 leave the label unchanged.
        switch (currentType) {

            case 1:

                tv_current_time.setText(getString(R.string.tv_chart_1min));

                break;

            case 3:

                tv_current_time.setText(getString(R.string.tv_chart_3min));

                break;

            case 5:

                tv_current_time.setText(getString(R.string.tv_chart_5min));

                break;

            case 15:

                tv_current_time.setText(getString(R.string.tv_chart_15min));

                break;

            case 30:

                tv_current_time.setText(getString(R.string.tv_chart_30min));

                break;

        }

    }

    public void setChartTimeType(int type) {

        switch (type) {

            case 1:

                tv_current_time.setText(getString(R.string.tv_chart_1min));

                break;

            case 3:

                tv_current_time.setText(getString(R.string.tv_chart_3min));

                break;

            case 5:

                tv_current_time.setText(getString(R.string.tv_chart_5min));

                break;

            case 15:

                tv_current_time.setText(getString(R.string.tv_chart_15min));

                break;

            case 30:

                tv_current_time.setText(getString(R.string.tv_chart_30min));

                break;

        }

        // Runs for any type, including one that did not change the label.
        timeClick(type);

    }

    public void setIMainCall(IMainCall iMainCall) {
        this.iMainCall = iMainCall;
    }

    public void setNotNetWorkViewShow(boolean notNetWorkViewShow) {
        isNotNetWorkViewShow = notNetWorkViewShow;
    }

    /**
     * 手动设置百分比
     *
     * @param process
     */
    protected void setPercent(float process) {
        // The view is inflated on demand; if it still isn't there the percentage is dropped.
        initPercentStubView();
        if (percentProcessView == null) {
            return;
        }
        if (percentProcessView.getVisibility() != View.VISIBLE) {
            percentProcessView.setVisibility(View.VISIBLE);
        }
        percentProcessView.setPercentValue(process);
    }

    /**
     * 通过product解析获取占比
     *
     * @param data
     */
    public void setPercentViewBySocketData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            if (mProductModel != null) {
                String mProduct = mProductModel.getSymbol();
                JSONObject jsonObject = new JSONObject(data);
                String dataJson = jsonObject.optString("data");
                if (TextUtils.isEmpty(dataJson)) {
                    return;
                }
                JSONObject json = new JSONObject(dataJson);
                String product = json.optString("productId");
                String putProportion = json.optString("putProportion");
                // The ratio applies only when the message's productId equals the current product
                // symbol.
                if (!TextUtils.isEmpty(product) && product.equals(mProduct)) {
                    if (!TextUtils.isEmpty(putProportion)) {
                        setPercent(Float.parseFloat(putProportion));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            firebaseCrashlytics(e);
        }
    }

    protected void setRealOrderCount(int realOrderCount) {
        this.realOrderCount = realOrderCount;
    }

    protected void setResetTimeCutDown() {

        try {
            // The timer is built once and reused. Each call cancels any running countdown and
            // starts a fresh 15 s one.
            if (resetTimeCutDown == null) {
                resetTimeCutDown = new CountDownTimer(15000L, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {

                        // The failure toast shows only if the reset is still pending after 15 s.
                        // Clearing the flag keeps it to one toast per reset.
                        if (isResetSimulateIng) {

                            callShowToastCommon(TradePNFragment.this, MyApplication.getInstance().getResources().getString(R.string.tv_demo_account_failed_refill));

                            isResetSimulateIng = false;

                        }

                    }
                };
            }
            //令旧的停掉
            timeDownCancel();

            //重新开始倒计时
            resetTimeCutDown.start();
        } catch (Exception e) {

        }

    }

    protected void setSimulateOrderCount(int simulateOrderCount) {
        this.simulateOrderCount = simulateOrderCount;
    }


    protected void showChartTimeTypePop(View view, int type) {

        PopChartTimeType lineType = new PopChartTimeType(getActivity());
        lineType.initView(getActivity());
        lineType.setLineType(type);
        lineType.setProductTradingModel(isTradeTimeUnitIsS());
        float v;
        if (isLand()) {
            float rollX = iMainCall != null ? iMainCall.getRollX() : 0f;
            // Arrow x is the horizontal centre of the anchor, e.g. x 100 and width 40 gives 120.
            // In landscape the roll offset is added (120 + 30 = 150), or 0 when no iMainCall is
            // set.
            v = view.getX() + (view.getWidth() >> 1) + rollX;
        } else {
            v = view.getX() + (view.getWidth() >> 1);
        }

        lineType.initArrowX(v);

        lineType.setOnPopBtnClick(new PopChartTimeType.OnPopBtnClick() {
            @Override
            public void onSureClick(int type) {
                setChartTimeType(type);
            }

        });

        lineType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (view != null) {
                    view.setSelected(false);
                }
            }
        });

        if (isLand()) {
            lineType.showOnAnchor(view, 2, 3, 0, 2);
        } else {
            lineType.showOnAnchor(view, 2, 2, 0, 10);
        }

    }



    protected void showChartTypePop(View view, int type, float w) {

        // The anchor stays selected while the popup shows; the dismiss listener clears it.
        view.setSelected(true);

        PopChartType lineType = new PopChartType(getActivity());

        lineType.initView(getActivity(), isLand());
        lineType.setLineType(type);

        float v;
        if (isLand()) {
            float rollX = iMainCall != null ? iMainCall.getRollX() : 0f;
            v = view.getX() + (view.getWidth() >> 1) + rollX;
        } else {
            v = view.getX() + (view.getWidth() >> 1);
        }

        lineType.initArrowX(v);

        lineType.setOnPopBtnClick(new PopChartType.OnPopBtnClick() {
            @Override
            public void onSureClick(int type) {

                showChartTypeClick(type);


            }

        });
        lineType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (view != null) {
                    view.setSelected(false);
                }
            }
        });

        if (isLand()) {
            lineType.showOnAnchor(view, 2, 3, 0, 2);
        } else {
            lineType.showOnAnchor(view, 2, 2, 0, 10);
        }

    }

    public void showChartTypeClick(int type) {

        // The choice is persisted only when it differs from the current chart type.
        if (mCurrentChartType != type) {
            saveUserSelectParam("chart_type_select", type);
        }

        if (type == 1) {
            showLineTypeSureClickLine(type);
        } else if (type == 2 || type == 3 || type == 4) {
            if (ThemeManager.getCurrentTheme() == 2) {
                showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_candle_s_light, true);
            } else {
                showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_candle_s, true);
            }

            // Coming from the line chart goes through the request path. Switching between types 2
            // to 4 only updates mCurrentChartType and reloads the data here.
            if (mCurrentChartType == 1) {
                showLineTypeSureClickLineRequest(type);
            } else {
                // The line-chart branch above does not set mCurrentChartType in this method.
                mCurrentChartType = type;
                updateDateByType(mCurrentChartType);
            }

            // Overrides the generic candle background set above with the drawable for the chosen
            // type. Theme 2 uses the _light variants.
            if (type == 2) {
                if (ThemeManager.getCurrentTheme() == 2) {
                    showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_candle_s_light, true);
                } else {
                    showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_candle_s, true);
                }
                BaseBuried.getInstance().uploadBuried("chart_candle", "chart_select_dialog", BaseBuried.buiriedClick);
            } else if (type == 3) {
                if (ThemeManager.getCurrentTheme() == 2) {
                    showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_bar_s_light, true);
                } else {
                    showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_bar_s, true);
                }
                BaseBuried.getInstance().uploadBuried("chart_bars", "chart_select_dialog", BaseBuried.buiriedClick);
            } else {
                if (ThemeManager.getCurrentTheme() == 2) {
                    showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_ha_s_light, true);
                } else {
                    showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_ha_s, true);
                }

                BaseBuried.getInstance().uploadBuried("chart_HA", "chart_select_dialog", BaseBuried.buiriedClick);
            }
        }
    }

    public void showChooseAccountPop(final View anchor, String userType, DealInitModel initModel) {
        // Any open popup is dismissed first, so at most one instance is on screen and its
        // listeners refer to the new anchor.
        if (popChooseAccount != null && popChooseAccount.isShowing()) {
            popChooseAccount.dismiss();
        }
        popChooseAccount = new PopChooseAccount(getActivity());
        popChooseAccount.initView(getActivity());
        popChooseAccount.setUserType(userType, initModel);
        popChooseAccount.setOnPopBtnClick(new PopChooseAccount.OnPopBtnClick() {
            @Override
            public void onChooseDemo() {
                popChooseAccount.dismiss();
                popChooseDemo();
            }

            @Override
            public void onChooseReal() {
                popChooseAccount.dismiss();
                popChooseReal();
            }

            @Override
            public void onRefillDemoBalance() {
                popChooseAccount.dismiss();
                popRefillDemoBalance();
            }

            @Override
            public void onToOpenAccount() {
                popChooseAccount.dismiss();
                popToOpenAccount();
            }

            @Override
            public void onToDeposit() {
                popChooseAccount.dismiss();
                popToDeposit();
            }

            @Override
            public void onDemoDes() {
                popChooseAccount.dismiss();
                popDemoDes();
            }
        });

        // The anchor is deselected on every dismissal, including outside taps, not only after a
        // button callback.
        popChooseAccount.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (anchor != null) {
                    anchor.setSelected(false);
                }
            }
        });

        // Landscape and portrait use different offsets on the same anchor.
        if (isLand()) {
            popChooseAccount.showOnAnchor(anchor, 2, 4, 0, 2);
        } else {
            popChooseAccount.showOnAnchor(anchor, 2, 2, 0, 10);
        }
    }


    /**
     * 模拟账户余额说明
     */

    protected void showDemoDes() {
        // Any exception, including a format mismatch in the string resource, is swallowed and no
        // dialog appears.
        try {
            String currencyCn = CountryFormatUtils.getInstance().getCurrencySymbol();
            // The fixed balance "10000" is grouped to two decimals and prefixed with the currency
            // symbol, then fills the format placeholder.
            String money = currencyCn + NumberUtils.formatGroupedTwoDecimals("10000");
            String des = String.format(MyApplication.getInstance().getResources().getString(R.string.tv_demo_balance_des), money);
            showAlertDialog(MyApplication.getInstance().getResources().getString(R.string.tv_what_demo_account),
                    des,
                    MyApplication.getInstance().getResources().getString(R.string.tv_demo_account_no_withdraw),
                    MyApplication.getInstance().getResources().getString(R.string.tv_ok));
        } catch (Exception e) {
        }
    }

    /*当前的用户分别判断显示和隐藏DemoDes*/

    protected void showDemoDesIconByUser(String userType) {
        if (demoDes == null) {
            return;
        }
        // Only "0" shows the icon; any other value, including null, hides it.
        if ("0".equals(userType)) {
            demoDes.setVisibility(View.VISIBLE);
        } else {
            demoDes.setVisibility(View.GONE);
        }
    }

    /**
     * 显示入金成功的提示
     */
    public void showDepositSuccessToast(String msg) {
        // Returns before the event upload, so nothing is logged once the activity is destroyed.
        if (isActivityIsDestroy()) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("deposit_toast", "main", BaseBuried.buiriedResponse);
        // backGroundRun holds the result of isAppInForeground(). Only the success popup depends on
        // it; the KYC flag below is updated either way.
        boolean backGroundRun = MyApplication.getInstance().isAppInForeground();
        try {
            // The payload is nested: the outer object's "data" field is itself a JSON string and
            // is parsed a second time. A missing key makes getString throw JSONException, which is
            // swallowed, so nothing changes and no popup appears.
            JSONObject data = new JSONObject(msg);
            String data2 = data.getString("data");
            JSONObject data3 = new JSONObject(data2);
            String orderStatus = data3.getString("orderStatus");
            String depositAmount = data3.getString("amount");
            // Status "01" is the only value that marks the KYC info as paid and refreshes the
            // float view. Any other status, or a null KYC bean, leaves both untouched.
            if ("01".equals(orderStatus)) {
                //入金成功后标记已支付，并刷新kyc浮窗
                KycInfoBean kycInfoBean = MyApplication.getInstance().getKycInfo();
                if (kycInfoBean != null) {
                    kycInfoBean.setPayOrder(true);
                    checkKycFloatView();
                }

            }
            if (backGroundRun && orderStatus.equals("01")) {
                String title = getResources().getString(R.string.deposit_success_hint);
                String content = getResources().getString(R.string.deposit_success_amount_hint) + getResources().getString(R.string.tv_indian_unit) + NumberUtils.formatGroupedTwoDecimals(depositAmount);
                // The host must be a NewMainActivity, or this cast throws. A null activity skips
                // the popup.
                NewMainActivity activity = (NewMainActivity) getActivity();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.showDepositResultSuccess(title, content);
                }
            }
        } catch (JSONException e) {
        }
    }


    protected void showLimitAreaPop(View anchor, final View clickView) {
        if (clickView == null) {
            return;
        }
        // The start and complete events bracket the popup setup; an exception in between leaves
        // only the start event.
        BaseBuried.getInstance().uploadBuried("land_limit_area_dialog", "main", BaseBuried.buiriedLoadStart);
        clickView.setSelected(true);
        final PopTimeAreaType popupWindow = new PopTimeAreaType(getActivity());
        int yoff = -DisplayUtil.dp2px(1, getActivity());
        int xoff = DisplayUtil.dp2px(1, getActivity());
        // -1 equals MATCH_PARENT in Android layout params, so portrait spans the full width and
        // landscape is fixed at 220dp.
        int width = isLand() ? DisplayUtil.dp2px(220, getActivity()) : -1;
        popupWindow.initView(getActivity(), isLand());
        popupWindow.setList(tradeLimitList, isLand());
        popupWindow.setWidth(width);

        if (isLand()) {
            popupWindow.showOnAnchor(anchor, 3, 1, yoff, xoff, false);
        } else {
            // Portrait anchors to the main root view and falls back to this fragment's own view
            // when no root is available.
            View rooView = null;
            if (iMainCall != null) {
                rooView = iMainCall.getRootView();
            }
            if (rooView == null) {
                rooView = getView();
            }
            popupWindow.showOnAnchor(rooView, 4, 0, false);
        }
        // Dismissing by any route clears clickView's selection and hides the shadow. Tapping the
        // shadow only dismisses, so both paths end in the same state.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (clickView != null) {
                    clickView.setSelected(false);
                }
                if (vv_shadow_bg != null) {
                    vv_shadow_bg.setVisibility(View.GONE);
                }
            }

        });
        popupWindow.setOnPopBtnClick(new PopTimeAreaType.OnPopBtnClick() {
            @Override
            public void onSureClick(final LimitTradeTimeBean timeBean) {
                callShowLimitAreaSure(TradePNFragment.this, timeBean);
            }
        });

        if (vv_shadow_bg != null) {
            vv_shadow_bg.setVisibility(View.VISIBLE);
            vv_shadow_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
        }
        BaseBuried.getInstance().uploadBuried("land_limit_area_dialog", "main", BaseBuried.buiriedLoadComplete);
    }

    protected void showMainAccountDialog() {
        if (getActivity() == null || !(getActivity() instanceof NewMainActivity)) {
            return;
        }
        boolean needShowDescript = ((NewMainActivity) getActivity()).isNeedShowDescript();
        if (!needShowDescript) {
            return;
        }
        String stringValue = SPUtils.getUserString("USER_ACCOUNT_DIALOG_TAG", "");
        if (!TextUtils.isEmpty(stringValue)) {
            return;
        }
        if (accountDescript == null) {
            accountDescript = new DialogAccountDescript(getActivity());
        }
        if (!accountDescript.isShowing()) {
            // The flag is written before showDialog, so the dialog counts as shown once per user
            // even if it never reaches the screen. A non-empty stored value blocks every later
            // call.
            SPUtils.putUserString("USER_ACCOUNT_DIALOG_TAG", "USER_ACCOUNT_DIALOG_TAG");
            accountDescript.showDialog();
        }
        // The OK listener is set again on every call, including when the dialog was already
        // showing. updateMainAccountInfo also runs in that case.
        accountDescript.setOkButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid taps are still tracked but return early, so deposit is opened once per
                // deliberate tap.
                if (ButtonUtils.isRapidClick()) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                BaseBuried.getInstance().uploadBuried("deposit_with", "main", BaseBuried.buiriedClick, "to deposit");
                intentToDeposit();
                accountDescript.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        updateMainAccountInfo();
    }

    protected void showNum(int unreadMsgNum, String unreadMsgNumView) {
        // The context must be a NewMainActivity, or this cast throws.
        if (getContext() != null)
            ((NewMainActivity) getContext()).showNum(unreadMsgNum);
    }

    protected void showOneClickAlertDialog() {
        if (getContext() == null) {
            return;
        }
        // The dialog is built before the check because isCurrentFragment receives it. If this
        // fragment is not current, it is never shown.
        final DialogAlert dialogAlert = new DialogAlert(getContext());
        dialogAlert.initDatas(R.mipmap.icon_alert, getAppSource().getString(R.string.tv_notice),
                getAppSource().getString(R.string.tv_alert_one_click),
                getAppSource().getString(R.string.tv_ok), null);
        dialogAlert.onOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the alert always unchecks cbLock.
                cbLock.setChecked(false);
                dialogAlert.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        boolean currentFragment = isCurrentFragment(dialogAlert);
        if (!currentFragment) {
            return;
        }
        dialogAlert.showDialog();
    }


    protected void showOrderButtonEnable() {
        // orderEnable runs first. Any exception, from it or the animations, is swallowed.
        try {
            orderEnable();

            if (animalPut != null && animalCall != null) {
                //隐藏下单按钮动画
                animalPut.setVisibility(View.GONE);
                animalPut.cancelAnimation();
                animalCall.setVisibility(View.GONE);
                animalCall.cancelAnimation();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Unlike the enable path, this requires both animation views to be non-null.
     */
    protected void showOrderButtonUnEnable() {
        orderUnEnable();
        animalPut.setVisibility(View.VISIBLE);
        animalPut.resumeAnimation();
        animalCall.setVisibility(View.VISIBLE);
        animalCall.resumeAnimation();
    }

    protected void showTradeLimitLogic(String marketStatus, String marketTime) {
        ProductModel currentSelectProduct = mProductModel;
        // A closed product is skipped entirely, so layoutSessionClose keeps whatever state it had.
        if (currentSelectProduct != null && currentSelectProduct.isClosed()) {
            return;
        }
        // Status "01" shows the opening-time text; any other status hides the session-closed
        // layout.
        if ("01".equals(marketStatus)) {
            initProductLimitView();
            showTradeLimit(getAppSource().getString(R.string.tv_will_open_at) + " " + marketTime);
        } else {
            if (layoutSessionClose != null) {
                layoutSessionClose.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 显示买卖比例控件
     */
    protected void showPercent(String productSymbol) {
        if (percentProcessView != null) {
            // The tag records which symbol the bar is currently showing.
            percentProcessView.setTag(productSymbol);
            percentProcessView.setVisibility(View.VISIBLE);
        }
    }

    protected void showPercentLogic(final ProductProportionModel tradeQuotationModel, final String productSymbol) {
        if (tradeQuotationModel == null) {
            return;
        }
        float putProportion = tradeQuotationModel.getPutProportion();
        StringBuilder append = new StringBuilder().append("putPercent:");
        append.append(putProportion);
        setPercent(putProportion);
        showPercent(productSymbol);
    }

    @Override
    public void showToast(final String msg) {
        showToastCommon(msg);
    }

    protected void showResult(final DealResultBean dealResultBean, final boolean realTime) {
        if (dealResultBean == null) {
            return;
        }
        DealDownDialogNUtils.getInstance().showDealResultDialog(getContext(), dealResultBean, userType, realTime);
        String tradeNo = dealResultBean.getResultPositionId();
        if (isDemoType(userType)) {
            BaseBuried.getInstance().uploadBuried("down_order_result_demo", "main", BaseBuried.buiriedClick, "show dialog_demo,trade no:" + tradeNo);
            // presenter must be set before a result arrives; demo and real accounts request
            // different timelines.
            presenter.getSimulateResultTimeLine(tradeNo);
        } else {
            BaseBuried.getInstance().uploadBuried("adown_order_result_real", "main", BaseBuried.buiriedClick, "show dialog_real,trade no:" + tradeNo);
            presenter.getResultTimeLine(tradeNo);
        }
    }

    protected void showPopResult(final DealResultBean dealResultBean) {
        if (dealResultBean == null) {
            return;
        }
        // Created once and reused for later results. Only the two timeline callbacks, the 10319
        // failure and toasts do any work; every other callback is a no-op.
        if (resultPresent == null) {
            resultPresent = new DealMorePresent(new DealMoreContract.View() {
                @Override
                public void showLoading() {

                }

                @Override
                public void closeLoading() {

                }

                @Override
                public void respResultTimeLine(Object o) {
                    // The timeline response can arrive after the screen is gone, so the popup is
                    // only fed while the activity is alive.
                    if (isActivityIsDestroy()) {
                        return;
                    }
                    if (o instanceof CurrentTimeLine) {
                        CurrentTimeLine timeLine = (CurrentTimeLine) o;
                        PopupResultUtilN.getInstance().setChartData(timeLine);
                    }
                }

                @Override
                public void respSimulateResultTimeLine(Object o) {
                    if (isActivityIsDestroy()) {
                        return;
                    }
                    if (o instanceof CurrentTimeLine) {
                        CurrentTimeLine timeLine = (CurrentTimeLine) o;
                        PopupResultUtilN.getInstance().setChartData(timeLine);
                    }
                }

                @Override
                public void respTradeSubmitFailFor10319(Object o) {
                    if (o == null) {
                        return;
                    }
                    callShow10319Error(TradePNFragment.this, o);
                }

                @Override
                public void respTradeSubmitFailFor10320(Object o) {

                }

                @Override
                public void respError(String msg) {

                }

                @Override
                public void showToast(String msg) {
                    ToastUtils.getInstance().showErrorToastSimple(msg);
                }

                @Override
                public void tokenInvalid() {

                }

                @Override
                public void requestSocketHttpFail(String msg) {

                }

                @Override
                public void respRealTradeSubmit(Object o) {

                }

                @Override
                public void respSimulateLogin() {

                }

                @Override
                public void respSimulateBalance(Object o) {

                }

                @Override
                public void respSimulateBalanceFail(String msg) {

                }

                @Override
                public void respSimulateProductList(Object o) {

                }

                @Override
                public void respSimulateTradeDetail(Object o) {

                }

                @Override
                public void respSimulateProductDetail(Object o) {

                }

                @Override
                public void respTradeSubmit(Object o) {

                }

                @Override
                public void requestLockAmountSuccess(Object message) {

                }

                @Override
                public void requestLockAmountFailed() {

                }

                @Override
                public void respKYCQuery(Object o) {

                }

                @Override
                public void respTradeSubmitFail() {

                }

                @Override
                public void respResetSimulateBalance() {

                }

                @Override
                public void respResetSimulateBalanceFail(String msg) {

                }

                @Override
                public void respResetSimulateBalanceFailByOver(String msg) {

                }

                @Override
                public void respResetSimulateBalanceNetFail(String msg) {

                }

                @Override
                public void respProductList(Object productList) {

                }

                @Override
                public void respProductClosed() {


                }

                @Override
                public void respProportion(Object o, String productSymbol) {

                }

                @Override
                public void respProportionFail(String productSymbol) {

                }

                @Override
                public void respBalance(Object o) {

                }

                @Override
                public void respBalanceFail(String msg) {

                }

                @Override
                public void respCurrentProduct(Object currentProduct) {

                }

                @Override
                public void respCurrentProductFail() {

                }

                @Override
                public void respTradeLineTimeList(Object o, String productSymbol) {

                }

                @Override
                public void respTradeLineTime(Object o, String productSymbol) {

                }

                @Override
                public void respTradeLineTimeError() {

                }

                @Override
                public void respProductDetail(Object productDetail) {

                }

                @Override
                public void respProductAll(Object o) {

                }

                @Override
                public void respTradeDetail(Object tradeDetail) {

                }

                @Override
                public void respProductDetailFail(String msg) {

                }

                @Override
                public void respTradeUnCompliteList(Object tradeModelList) {

                }

                @Override
                public void respDealQuotation(Object quotationModel, Object proportionModel) {

                }

                @Override
                public void respTradeLimit(Object tradeLimitModel) {

                }

                @Override
                public void respOneClickClose() {

                }

                @Override
                public void respRealTradeUnCompliteList(Object o) {

                }
            });
        }

        PopupResultUtilN.getInstance().initComposition(getContext());
        if (getActivity() == null || getActivity().getWindow() == null) {
            BaseBuried.getInstance().uploadBuried("adown_order_result_real", "main", BaseBuried.buiriedClick, "getActivity or window");
            return;
        }
        // The popup's parent is the activity's content frame. Without a window or that frame, an
        // event is logged and nothing is shown.
        View decorView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        if (decorView == null) {
            BaseBuried.getInstance().uploadBuried("adown_order_result_real", "main", BaseBuried.buiriedClick, "rootView is null");
            return;
        }
        //直接显示PopUpWindow
        PopupResultUtilN.getInstance().
                tradeResultPop(getActivity(), userType, decorView, dealResultBean, isLand());
        // The timeline is requested only after the popup has been shown. The response is written
        // into the same PopupResultUtilN instance that shows it.
        String tradePosition = dealResultBean.getResultPositionId();
        if (isDemoType(userType)) {
            BaseBuried.getInstance().uploadBuried("down_order_result_demo", "main", BaseBuried.buiriedClick, "show dialog_demo,trade no:" + tradePosition);
            resultPresent.getSimulateResultTimeLine(tradePosition);
        } else {
            BaseBuried.getInstance().uploadBuried("adown_order_result_real", "main", BaseBuried.buiriedClick, "show dialog_real,trade no:" + tradePosition);
            resultPresent.getResultTimeLine(tradePosition);
        }
    }

    /* 在主线程中展示交易结果 */
    protected void showResultTimeLines(final DealResultBean dealResultBean) {
        if (isActivityIsDestroy()) {
            return;
        }
        // Callers may be off the main thread. runOnUiThread runs at once when already on it and
        // posts otherwise.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPopResult(dealResultBean);
            }
        });
    }

    /*网络连接状态改变时候的回调函数*/
    public void showSocketLoadingByCode(int showLoadingType, String msg) {
        // While the no-network view is showing, only the socket loading is cancelled and the error
        // view is left as it is.
        if (isNotNetWorkViewShow()) {
            onlyCancelSocketLoadingView(msg);
            return;
        }
        if (netErrorView == null) {
            initErrorView();//初始化errorView
        }
        View v = netErrorView;
        if (v == null) {
            return;
        }
        if (netErrorView.getVisibility() != View.VISIBLE) {
            netErrorView.setVisibility(View.VISIBLE);//展示errorView
        }
        // Type 2 records whether the user actually saw the reconnect view. It is false while the
        // fragment is hidden or paused. Every other type resets the flag.
        if (showLoadingType == 2) {
            isUserSawReconnectView = isHidden() || isPause ? false : true;
        } else {
            isUserSawReconnectView = false;
        }
        netErrorView.showReconnectViewWithCode(showLoadingType, msg);

    }

    /*
     * 切换图表类型后清空K线并重新请求
     * **/
    protected void showLineTypeSureClickLineRequest(int resultType) {
        //region 清空K线图
        mCurrentChartType = resultType;
        // The loading view only appears while the socket is connected; the chart is cleared either
        // way.
        if (SocketManage.getInstance().isConnected()) {
            showChartLoading();
        }
        clearChart();
        // Posted rather than called, so it runs after the current message, once clearChart has
        // returned.
        handler.post(firstChartListIsNull);
        requestUnCompleteOrder();//获取未完成的订单
        //endregion
    }

    /**
     * 设置图形的背景数据
     *
     * @param buyimageResource 图像的背景
     * @param selected         是否选中
     */
    protected void showLineTypeSureClick_ImageLineBackground(int buyimageResource, boolean selected) {

        if (img_chart != null) {
            img_chart.setImageResource(buyimageResource);
            img_chart.setSelected(selected);
        }
    }

    //图像上 添加一个点
    protected void singleAddPoint(final CurrentPositionListReturnEntity entity, final boolean useCallBack) {
        ProductModel currentSelectProduct = getCurrentSelectProduct();
        if (currentSelectProduct == null) {
            return;
        }
        String symbol = entity.getSymbol();
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        // Only orders for the currently selected product's symbol are drawn. An empty symbol or no
        // selected product returns early.
        if (symbol.equals(currentSelectProduct.getSymbol())) {
            int chartAccuracy = currentSelectProduct.getAccuracy();
            kChartFrameLayout.setChartAccuracy(chartAccuracy);
            KLineModel kLineModel = new KLineModel();

            // Every time field gets the order timestamp, and all four prices get the open price.
            // This draws a single flat point at the moment the order was placed.
            long kTime = entity.getOrderTimestamp();
            kLineModel.kTime = kTime;
            kLineModel.from = kTime;
            kLineModel.to = kTime;
            kLineModel.fTime = kTime;
            kLineModel.endTime = kTime;
            kLineModel.isSelect = true;
            // openPrice must be numeric text. A null value throws NullPointerException and a
            // non-numeric one throws NumberFormatException, both before anything is drawn.
            float openPrice = Float.parseFloat(entity.getOpenPrice());
            kLineModel.Open = openPrice;
            kLineModel.Close = openPrice;
            kLineModel.High = openPrice;
            kLineModel.Low = openPrice;
            kLineModel.cp = "" + entity.getOpenPrice();
            kLineModel.targetObj = entity;
            kLineModel.isFirst = true;
            // Order duration is settle time minus order time in the entity's own unit. For
            // example, 1000 and 1060 give 60.
            kLineModel.orderT = entity.getSettleTimestamp() - entity.getOrderTimestamp();
            int buySell = entity.getBuySell();
            // Only 1 counts as a buy; every other value is treated as not buy.
            if (buySell == 1) {
                kLineModel.isOrderBuy = true;//下单buy
            } else {
                kLineModel.isOrderBuy = false;
            }
            // Only types 1, 3 and 5 get setInf(1); other types keep the model's default.
            if (currentType == 1 || currentType == 3 ||
                    currentType == 5) {
                kLineModel.setInf(1);
            }
            // The point is drawn before the duplicate check. A repeated position is still selected
            // on the chart but is added to downOrderTimeList at most once, keyed by positionId.
            kChartFrameLayout.selectItem(kLineModel);
            int size = downOrderTimeList.size();
            for (int i = 0; i < size; i++) {
                CurrentPositionListReturnEntity single = downOrderTimeList.get(i);
                if (single.getPositionId() == entity.getPositionId()) {
                    return;
                }
            }
            downOrderTimeList.add(entity);
        }
    }//锁定金额接口是否请求成功

    protected void socketReconnectCall() {
        // Reconnects only when hosted in NewMainActivity. The timeout and retry flag are set
        // before autoReconnect starts.
        if (getActivity() instanceof NewMainActivity) {
            NewMainActivity newMainActivity = (NewMainActivity) getActivity();
            newMainActivity.setSocketConnectTimeOut(5);
            newMainActivity.setRetryClick(true);
            showSocketLoadingByCode(1, "retry_click");
            newMainActivity.autoReconnect(false, true, "retry_click");
        }

    }

    @Override
    public void tabChange(int index, boolean guide, boolean freezing) {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        try {

            // The index is saved before the login check, so choosing the real tab is stored even
            // when the user is sent to log in.
            SPUtils.putUserInt("ACCOUNT_TYPE", index);

            // Index 0 is the real account and index 1 is the demo account.
            if (index == 0) {  //实盘
                tabLeft.setTextColor(getAppSource().getColor(R.color.color_main_bg));
                tabLeft.setTextAppearance(activity, R.style.style_text_bold);
                setTabLeftEnabled(false);
                // In landscape this colour replaces the one set just above.
                if (isLand()) {
                    tabLeft.setTextColor(getAppSource().getColor(R.color.color_07152E));
                }

                if (ThemeManager.getCurrentTheme() == 2) {
                    tabRight.setTextColor(getAppSource().getColor(R.color.color_CCFFFFFF));
                } else {
                    tabRight.setTextColor(getAppSource().getColor(R.color.white));
                }
                tabRight.setTextAppearance(activity, R.style.style_text_nomal);
                setTabRightEnabled(true);
                if (isLand()) {
                    tabRight.setTextColor(getAppSource().getColor(R.color.color_839BC1));
                }

                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                if (userEntity != null) {
                    // A demo user, or no user at all, cannot open the real tab. They are sent to
                    // log in, and userChange is not called.
                    if (userEntity.isSimulate()) {
                        BaseBuried.getInstance().uploadBuried("toLogin", "main", BaseBuried.buiriedClick, "tabChange");
                        toLogin();
                        return;
                    } else {
                        SPUtils.putUserBoolean("is_real_account", true);
                        tv_account_type_title.setText(getString(R.string.tv_real_account));
                        tv_account_type_title.setTextColor(ContextCompat.getColor(context, R.color.color_1DE850));

                    }
                } else {
                    BaseBuried.getInstance().uploadBuried("toLogin", "main", BaseBuried.buiriedClick, "tabChange");
                    toLogin();
                    return;
                }
            } else if (index == 1) {  //模拟
                tabRight.setTextColor(getAppSource().getColor(R.color.color_main_bg));
                tabRight.setTextAppearance(activity, R.style.style_text_bold);
                setTabRightEnabled(false);
                if (isLand()) {
                    tabRight.setTextColor(getAppSource().getColor(R.color.color_07152D));
                }

                if (ThemeManager.getCurrentTheme() == 2) {
                    tabLeft.setTextColor(getAppSource().getColor(R.color.color_CCFFFFFF));
                } else {
                    tabLeft.setTextColor(getAppSource().getColor(R.color.white));
                }
                tabLeft.setTextAppearance(activity, R.style.style_text_nomal);
                setTabLeftEnabled(true);
                if (isLand()) {
                    tabLeft.setTextColor(getAppSource().getColor(R.color.color_839BC1));
                }

                SPUtils.putUserBoolean("is_real_account", false);
                // The warning view is hidden when switching to demo.
                if (rootWarnDownView != null && rootWarnDownView.getVisibility() == View.VISIBLE) {
                    rootWarnDownView.setVisibility(View.GONE);
                }

                tv_account_type_title.setText(getString(R.string.tv_demo_account));
                tv_account_type_title.setTextColor(ContextCompat.getColor(context, R.color.color_E96C15));
            }

            // Passes "0" for the demo tab and "1" for anything else.
            userChange(index == 1 ? "0" : "1",guide,freezing);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    protected void startOrderButtonCountDown() {
        // Only one order-button timer runs at a time. The timer object is shared through the
        // CountDownTimerUtils instance.
        cancelOrderButtonCountDown();
        CountDownTimerUtils.getInstance().setMillisInFuture(16_000);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {

                // After 16 s without being cancelled, message 3 goes to orderButtonHandler and a
                // connection error toast is shown.
                Message message = new Message();
                message.what = 3;
                orderButtonHandler.sendMessage(message);

                callShowToastCommon(TradePNFragment.this, getAppSource().getString(R.string.tv_connect_error));
            }
        });
        CountDownTimerUtils.getInstance().start();
    }//重新加载

    protected void timeDownCancel() {
        if (mRefillCountDown != null) {
            mRefillCountDown.cancel();
        }
    }

    protected void timeDownStart() {
        // The same 15 s timer is reused, so a second call restarts it instead of starting a
        // parallel one. Ticks are ignored; only the finish resets the refill button.
        timeDownCancel();
        if (mRefillCountDown == null) {
            mRefillCountDown = new CountDownTimer(15000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    resetDialogRefillButton();
                }
            };
        }
        mRefillCountDown.start();
    }

    protected void timeLineHandlerLogic(long timeLine) {
        if (handler == null) {
            return;
        }

        // All five polls are removed so that at most one is pending. A currentType other than 1,
        // 3, 5, 15 or 30 posts nothing, and polling stops.
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable3);
        handler.removeCallbacks(runnable5);
        handler.removeCallbacks(runnable15);
        handler.removeCallbacks(runnable30);
        switch (currentType) {
            case 1:
                handler.postDelayed(runnable, timeLine);
                break;
            case 3:
                handler.postDelayed(runnable3, timeLine);
                break;
            case 5:
                handler.postDelayed(runnable5, timeLine);
                break;
            case 15:
                handler.postDelayed(runnable15, timeLine);
                break;
            case 30:
                handler.postDelayed(runnable30, timeLine);
                break;
        }
    }

    protected KChartTransBean transFirstScreenData(String jsonData, String fistScreenMark) {
        // Sentinels that the first kept point overwrites. If every point has cp <= 0 they are
        // returned unchanged.
        float minPrice = 0x7fffffff;//最小值
        float maxPrice = -0x80000000;//最大值
        KChartTransBean kChartBean = new KChartTransBean();
        try {

            NewMainActivity activity = (NewMainActivity) getActivity();
            if (activity == null) {
                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "return");
                return kChartBean;
            }

            if (activity.isDestroyed() || activity.isFinishing()) {
                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "return");
                return kChartBean;
            }

            if (TextUtils.isEmpty(jsonData)) {
                return kChartBean;
            }
            // Set before parsing. Every early return below this line reports first-screen data
            // unless it is cleared.
            kChartBean.isFirstScreen = true;
            CurrentTimeLineReturnListEntity response = GsonUtil.parseJson(jsonData, CurrentTimeLineReturnListEntity.class);

            if (response == null) {
                return kChartBean;
            }

            List<CurrentTimeLineReturnEntity> quotationList = response.getQuotationList();
            // Any chart type other than 1 gets Heikin-Ashi values computed below.
            boolean hasFf = mCurrentChartType != 1;

            if (kChartFrameLayout == null) {
                BaseBuried.getInstance().uploadBuried("test_fragment_null", "main", BaseBuried.buiriedResponse, "isAdd:" + isAdded() + ";" + fragmentIds);
            }

            int candleTime = kChartFrameLayout.getCandleTimeByLineType(getCurrentTimeLineType(), mCurrentChartType);

            // A mark that differs from the activity's current first-screen mark means the data is
            // history for a screen already shown. It is handed to addHistoryData instead of being
            // built here.
            if (!String.valueOf(activity.getFirstScreenMark()).equals(fistScreenMark)) {
                kChartBean.isFirstScreen = false;
                kChartBean.isLoadSuccess = true;
                if (quotationList == null || quotationList.size() <= 0) {
                    return kChartBean;
                }

                if (getCurrentType() != response.getLineType()) {
                    return kChartBean;
                }
                if (mProductModel == null) {
                    return kChartBean;
                }
                if (!TextUtils.isEmpty(mProductModel.getSymbol()) && mProductModel.getSymbol().equals(response.getSymbol())) {
                    kChartBean.isLoadSuccess = true;

                    // Sorts newest first: the arguments to Long.compare are swapped.
                    Collections.sort(quotationList, new Comparator<CurrentTimeLineReturnEntity>() {
                        @Override
                        public int compare(CurrentTimeLineReturnEntity currentTimeLineReturnEntity, CurrentTimeLineReturnEntity t1) {
                            return Long.compare(t1.getPriceTime(), currentTimeLineReturnEntity.getPriceTime());
                        }
                    });
                    for (int i = 0; i < quotationList.size(); i++) {
                        CurrentTimeLineReturnEntity entity = quotationList.get(i);
                        boolean isNormalType = chartIsNormalType();
                        // Only applies to the normal chart type. Points with Inf 30 or 60 are
                        // flagged with Ff "1".
                        if (isNormalType && !"1".equals(entity.getMf())) {
                            if (entity.getInf() == 30 || entity.getInf() == 60) {
                                entity.setFf("1");
                            } else {
                                continue;
                            }
                        }

                    }
                    List<KLineModel> listModels = kChartFrameLayout.addHistoryData(quotationList);
                    if (listModels == null || listModels.size() == 0) {
                        kChartBean.isHistoryDataError = true;
                    }
                    kChartBean.kLineModels = listModels;
                    return kChartBean;
                } else {
                    return kChartBean;
                }
            }

            // A 3-minute reply to a 1-minute request is only reported and still drawn. Any other
            // type mismatch is reported and dropped.
            if (getCurrentType() == 1 && response.getLineType() == 3) {  //修复当前请求1分钟K 线但是返回3分钟
                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "current_type:" + getCurrentType() + ",responseType:" + response.getLineType());
            } else if (getCurrentType() != response.getLineType()) {
                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "current_type:" + getCurrentType() + ",responseType:" + response.getLineType());
                return kChartBean;
            }


            SocketTimeUtils.getInstance().reportAndReset("first_screen_data", fragmentIds);

            // An empty list counts as a successful load that has no candles.
            if (quotationList == null || quotationList.size() <= 0) {
                kChartBean.isLoadSuccess = true;
                return kChartBean;
            }

            if (mProductModel == null) {
                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "mProductModel == null");
                return kChartBean;
            }
            String chartSymbol = mProductModel.getSymbol();
            if (TextUtils.isEmpty(chartSymbol)) {
                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "symbol is null");
                return kChartBean;
            }

            if (!chartSymbol.equals(response.getSymbol())) {
                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "current_symbol" + chartSymbol + "response:" + response.getSymbol());
                return kChartBean;
            }
            kChartBean.isLoadSuccess = true;
            Collections.sort(quotationList, new Comparator<CurrentTimeLineReturnEntity>() {
                @Override
                public int compare(CurrentTimeLineReturnEntity currentTimeLineReturnEntity, CurrentTimeLineReturnEntity t1) {
                    return Long.compare(t1.getPriceTime(), currentTimeLineReturnEntity.getPriceTime());
                }
            });
            List<KLineModel> listModelTem = new ArrayList<>();

            KLineModel currentModel = null;
            for (int i = 0; i < quotationList.size(); i++) {
                CurrentTimeLineReturnEntity entity = quotationList.get(i);
                long entityPriceTime = entity.getPriceTime();
                boolean isNormalType = chartIsNormalType();
                if (isNormalType) {
                    if (entity.getInf() == 30 || entity.getInf() == 60) {
                        entity.setFf("1");
                    }
                }

                double openValue = entity.getCp();
                // Points with a non-positive price are left out of the candles and the min/max.
                if (openValue <= 0) {
                    continue;
                }
                // Index 0 is the newest point after sorting. If it has cp <= 0 it is skipped, and
                // the current price is not updated.
                if (i == 0) {
                    if (mCurrentProductModel == null) {
                        mCurrentProductModel = new CurrentProductModel();
                    }
                    mCurrentProductModel.setCurrentPrice(openValue + "");
                    mCurrentProductModel.setCurrentUnixTime(entityPriceTime);
                }

                float kLineValue = kChartFrameLayout.getOpen(openValue + "");
                if (currentModel == null) {
                    currentModel = new KLineModel();
                    // Align the newest point to the start of its candle. Example with candleTime
                    // 60: 1000000125 s gives 1000000125 % 60 = 45, so from = 1000000080000 ms and
                    // to = 1000000140000 ms. Below 10 seconds the remainder is taken from the last
                    // two digits first: 1000000125 % 100 = 25, and with candleTime 3 that gives 25
                    // % 3 = 1, so from = 1000000124000.
                    long baseTimeSeconds = entityPriceTime / 1000;
                    long dex;
                    if (candleTime < 10) {
                        dex = (baseTimeSeconds % 100) % candleTime;
                    } else {
                        dex = (baseTimeSeconds % 60) % candleTime;
                    }

                    if (dex == 0) {
                        currentModel.from = baseTimeSeconds * 1000;
                    } else {
                        currentModel.from = (baseTimeSeconds - dex) * 1000;
                    }
                    // candleTime is in seconds, and from and to are in milliseconds.
                    currentModel.to = currentModel.from + candleTime * 1000L;
                    currentModel.Open = kLineValue;
                    currentModel.Close = kLineValue;
                    currentModel.High = kLineValue;
                    currentModel.Low = kLineValue;

                    currentModel.endTime = entityPriceTime;
                    // Times used for display are shifted back by the candle's dexTime.
                    currentModel.kTime = currentModel.to - currentModel.dexTime;
                    currentModel.cp = openValue + "";
                    listModelTem.add(currentModel);
                    minPrice = kLineValue;
                    maxPrice = kLineValue;
                } else {
                    long lastModelFromTime = currentModel.from;
                    long lastModelDelayTime = currentModel.dexTime;

                    // The previous candle's delay is applied before testing whether the point
                    // falls in its range (from, to].
                    long currentTime = entityPriceTime + lastModelDelayTime;//当前时间

                    // Points arrive newest first, so a point outside the current candle opens the
                    // candle directly before it. It gets from = lastFrom - candleTime and to =
                    // lastFrom, however far back the point lies.
                    if (currentTime <= currentModel.from || currentTime > currentModel.to) {//创建新的K线数据点
                        KLineModel newlineModel = new KLineModel();
                        newlineModel.Open = kLineValue;
                        newlineModel.High = kLineValue;
                        newlineModel.Close = kLineValue;
                        newlineModel.Low = kLineValue;
                        newlineModel.from = lastModelFromTime - candleTime * 1000L;
                        newlineModel.to = lastModelFromTime;
                        newlineModel.endTime = entityPriceTime;//不延时
                        newlineModel.cp = openValue + "";

                        newlineModel.dexTime = lastModelDelayTime;

                        // When the point lies before even that earlier candle and the newer
                        // neighbour has Mf "1", the gap is added to dexTime. Example: lastFrom
                        // 120000 and currentTime 30000 add 90000 ms. get(i - 1) is in range
                        // because currentModel is set only after the first kept point.
                        if (currentTime <= newlineModel.from) {
                            if ("1".equals(quotationList.get(i - 1).getMf())) {
                                long difDelay = lastModelFromTime - currentTime;
                                if (difDelay > 0) {
                                    newlineModel.dexTime = lastModelDelayTime + difDelay;//重新匹配后移时间戳
                                }
                            }
                        }

                        newlineModel.kTime = newlineModel.to - newlineModel.dexTime;
                        newlineModel.setkFromTime(newlineModel.from - newlineModel.dexTime);

                        if (kLineValue > maxPrice) {
                            maxPrice = kLineValue;
                        }
                        if (kLineValue < minPrice) {
                            minPrice = kLineValue;
                        }
                        listModelTem.add(newlineModel);
                        currentModel = newlineModel;
                    } else {
                        // High is never below Low, so a value can only raise one of them.
                        if (kLineValue > currentModel.High) {
                            currentModel.High = kLineValue;
                        } else if (kLineValue < currentModel.Low) {
                            currentModel.Low = kLineValue;
                        }
                        // Walking backwards in time, the last point seen in a candle is its
                        // earliest, so Open keeps being overwritten while Close stays at the
                        // newest value.
                        currentModel.Open = kLineValue;

                        if (kLineValue > maxPrice) {
                            maxPrice = kLineValue;
                        }
                        if (kLineValue < minPrice) {
                            minPrice = kLineValue;
                        }
                    }
                }
                // mf and fTime end up from the oldest point of the candle. ff is replaced only by
                // a non-empty value, so a "1" set earlier is kept.
                currentModel.mf = entity.getMf();
                if (!TextUtils.isEmpty(entity.getFf())) {
                    currentModel.ff = entity.getFf();
                }
                currentModel.fTime = entityPriceTime;

            }


            // Turn the list back to oldest first. The Heikin-Ashi pass below depends on this
            // order.
            Collections.reverse(listModelTem);

            if (hasFf) {// 非默认图表类型计算HA数据
                // The first candle is seeded with its own Open. Each later candle is seeded with
                // (hOpen + hClose) / 2 of the candle before it.
                float op = -1;
                for (int k = 0; k < listModelTem.size(); k++) {
                    KLineModel newKLineModel = listModelTem.get(k);
                    if (k == 0) {
                        kChartFrameLayout.dealHAModelData(newKLineModel.Open, newKLineModel);
                    } else {
                        kChartFrameLayout.dealHAModelData(op, newKLineModel);
                    }
                    op = (newKLineModel.hOpen + newKLineModel.hClose) / 2;
                }
            }

            kChartBean.kLineModels = listModelTem;
            kChartBean.maxPrice = maxPrice;
            kChartBean.minPrice = minPrice;
        } catch (Exception e) {
            firebaseCrashlytics(e);
            BaseBuried.getInstance().uploadBuried("chart_error", "main", BaseBuried.buiriedResponse, mProductModel.getSymbol());
        }
        return kChartBean;

    }

    public void socketConnectSuccessUpdateLock() {
        // An isNotShowTips value of 1 turns off the lock-amount refresh.
        if (isNotShowTips == 1) {
            return;
        }

        if (UserManager.getInstance().isLogin()) {
            // Asks again when a lock balance is already held, or when the last lock request did
            // not succeed.
            if (!TextUtils.isEmpty(UserManager.getInstance().getLockAmountBalance()) || !isRequestLockSuccess) {
                if (presenter != null) {
                    presenter.requestLockAmount();
                }
            }
        }
    }


    protected void freshAnimalStop() {


    }

    protected void productFreshAnimalStop() {

    }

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
