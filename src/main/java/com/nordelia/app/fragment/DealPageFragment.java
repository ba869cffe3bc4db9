/*
 * Runs a trading screen that shows the selected product and its payout rate, an order-amount
 * stepper, the demo ("0") or real ("1") account balance, and a price chart drawn by
 * KChartFragment4. Data arrives through DealPresent and DepositeStatusesPresent callbacks and
 * through public entry points such as respMarket, addSingleChartLine, updateProductBeanInfo and
 * withdrawResultPush. A Handler drives repeating runnables: a chart refresh loop for the chosen
 * period, product polling every 20 seconds and a 10-second quotation fallback. An order runs
 * showButtonDialog, buyProduct, then reqTradeOrder, which disables the order buttons until a
 * submit reply or the countdown messages orderButtonHandler. mProductModel, userType,
 * currentAmount and currentType are the state these paths share.
 */
package com.nordelia.app.fragment;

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
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import a5.NetStateManager;
import c5.CurrencyManager;
import c5.FormatUtils;
import c5.LogUtils;
import c5.SocketManager;
import c5.ViewUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.deposite.DepositeStatusesPresent;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.deal.DealContract;
import com.nordelia.app.activity.main.tab.deal.DealPresent;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.CurrentPriceReturnEntity;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.ProductLineBean;
import com.nordelia.app.entity.SymbolInfosEntity;
import com.nordelia.app.entity.model.CurrentProductModel;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.DepositStatusesModel;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.base.BaseDealFragment;
import com.nordelia.app.listener.KeyboardResetViewCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.DialogChoose;
import com.nordelia.app.view.NetErrorView;
import com.nordelia.app.view.chartview.scroll.KLineEntity;
import com.nordelia.app.view.dialog.DialogAccountDescript;
import com.nordelia.app.view.dialog.DialogProductList;
import com.nordelia.app.view.dialog.DialogRefill;

import g9.BindView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import v4.ConnectionManager;
import c5.e0_2;
import c5.j_2;
import c5.k_2;
import c5.q_2;
import com.airbnb.lottie.LottieDrawable;
import com.nordelia.app.activity.base.BaseSocketActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.listener.OnCallback;
import g9.c_2;
import java.text.NumberFormat;
import v4.b_2;
import c5.l0_2;
import c5.m0_2;
import c5.n0_2;
import c5.v_2;
import c5.y_2;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.view.dialog.DialogKycComplete;
import android.content.Intent;
import c5.CurrencyHelper;
import c5.ClickUtils;
import c5.NumberUtils;
import c5.PrefUtils;
import c5.ToastUtils;
import com.nordelia.app.R;
import com.nordelia.app.activity.transaction.kyc.KycStepFirstActivity;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.view.dialog.DialogAlert;
import com.nordelia.app.view.dialog.DialogCommonAlert;
import g9.BindId;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import c5.g_2;
import c5.m_2;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.view.PopupResultUtil;
import com.nordelia.app.view.dialog.DealDownDialogUtils;
import com.nordelia.app.view.dialog.DialogCommon;
import z5.a_2;
import android.widget.CompoundButton;
import c5.AmountFormatter;
import c5.JsonUtils;
import c5.ScreenUtils;
import c5.SpUtils;
import com.nordelia.app.entity.CurrentTimeLineReturnListEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DepositStatusesItemModel;
import g9.ViewId;
import v4.AppHolder;
import c5.i0_2;
import com.nordelia.app.activity.other.GuruNotificationManager;
import com.nordelia.app.listener.KeyboardCall;
import com.nordelia.app.view.dialog.DialogKeyboard;
import com.jaeger.library.StatusBarUtil;
import c5.QuotationCache;
import c5.TradeLogger;
import c5.TimeUtils;
import c5.CurrencyUtils;
import com.nordelia.app.entity.QuotationListBean;
import com.nordelia.app.entity.model.TradeLimitModel;
import g9.ViewInject;
import org.json.JSONException;
import org.json.JSONObject;
import v4.AccountManager;
import android.app.Activity;
import c5.j0_2;
import com.nordelia.app.activity.withdrawal.WithDrawProcessActivity;
import com.nordelia.app.entity.EventResultBean;

/**
 * <pre>
 *     desc   : 交易页面
 * </pre>
 */
public class DealPageFragment extends BaseDealFragment implements View.OnClickListener, DealContract.View, DepositeStatusesContract.View {

    /**
     * Alpha levels for a dimmed and a fully opaque image; checkMulAndAddState passes the same
     * numbers, 80 and 255, as literals when it disables or enables the plus and minus icons.
     */
    public static final int MASK_VALUE = 80;
    public static final int NORMAL_VALUE = 255;
    //进入等待状态
    private static final int PUT_CLICK_UN_ENABLE = 0;
    private static final int CALL_CLICK_UN_ENABLE = 1;
    //进入可点击状态
    private static final int CALL_CLICK_ENABLE = 4;
    private static final int PUT_CLICK_ENABLE = 3;
    /**
     * Main presenter, created in initView with this fragment as its view; product, balance, order,
     * lock-amount and KYC requests go through it and its replies arrive in the resp* methods
     * below.
     */
    private DealPresent presenter;
    /**
     * Second presenter, built lazily in showPopResult with an anonymous view whose only non-empty
     * callbacks forward result time lines to PopupResultUtil or show a toast.
     */
    private DealPresent resultPresent;
    /**
     * Set when the amount keyboard asks for a demo refill; the reset outcome calls UICallback(0)
     * on success or UICallback(1) on failure and then clears the field, so one callback answers
     * one refill.
     */
    KeyboardResetViewCallback keyboardResetViewCallback;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.img_loading_logo)
    ImageView img_loading_logo;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_no_rate)
    TextView tv_no_rate;

    @BindView(R.id.tv_balance_value)
    TextView tvBalanceValue;
    @BindView(R.id.layout_amount)
    LinearLayout layout_amount;
    @BindView(R.id.img_add_amount)
    ImageView img_add_amount;
    @BindView(R.id.layout_add)
    LinearLayout layout_add;
    @BindView(R.id.layout_asset)
    LinearLayout layout_asset;
    @BindView(R.id.img_add)
    TextView chargeImg;
    @BindView(R.id.layout_parent)
    ConstraintLayout layoutParent;

    @BindView(R.id.layout_mul)
    LinearLayout layout_mul;
    @BindView(R.id.img_mul)
    ImageView img_mul;
    @BindView(R.id.tv_top_line)
    TextView tvTopLine;

    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.img_coin_icon)
    ImageView img_coin_icon;


    /**
     * Root of the order-warning overlay, inflated once from layout_down_order_intercept in
     * showOrderWarningDialog; onClick and tabChange hide it again.
     */
    private RelativeLayout rootWarnDownView;
    @BindView(R.id.product_fresh)
    ImageView tvProductFresh;
    /**
     * Don't-show-again toggle inside the warning overlay; onClick passes its state to e0_2 under a
     * key built from the user id, the same key updateLockAmount reads through SpUtils.
     */
    private ImageView ivDownWarn;


    /**
     * Chart fragment that receives full point lists, pushed points, order markers and history
     * pages; chart paths return early when it is null.
     */
    @BindView(R.id.fragment_kline_chart)
    private KChartFragment4 kChartFragment4;
    @BindView(R.id.tv_tab_left)
    private TextView tabLeft;
    @BindView(R.id.tv_tab_right)
    private TextView tabRight;
    @BindView(R.id.radioGroup_chart)
    private RadioGroup radioGroupChart;

    @BindView(R.id.rb_min_hour)
    RadioButton rbMinHour;
    @BindView(R.id.rb_min_hour30)
    RadioButton rbMinHour30;
    @BindView(R.id.rb_min_hour15)
    RadioButton rbMinHour15;
    @BindView(R.id.rb_min_hour60)
    RadioButton rbMinHour60;
    @BindView(R.id.rb_min_hour_day)
    RadioButton rbMinHourDay;

    /**
     * Pulsing alpha animation for the KYC banner, built once in showKycView and restarted on every
     * showing.
     */
    private AlphaAnimation kycViewAnimation;
    /**
     * KYC banner views: the stub is inflated at most once in showKycView and the child views are
     * looked up after it; relativeKycFloatView stays null until then, which is why
     * checkKycFloatView and respKYCQuery null-check it.
     */
    private ViewStub kycViewStub;
    private View kycView;
    private ConstraintLayout relativeKycFloatView;
    private TextView tvKycBg;
    @BindView(R.id.tv_call_rate)
    TextView tvCallRate;
    @BindView(R.id.tv_put_rate)
    TextView tvPutRate;

    @BindView(R.id.layout_chart_animal)
    RelativeLayout layout_chart_animal;
    @BindView(R.id.chart_loading)
    LottieAnimationView chartLoading;

    @BindView(R.id.tv_call)
    RelativeLayout tvCall;

    @BindView(R.id.tv_put)
    RelativeLayout tvPut;

    @BindView(R.id.cb_lock)
    CheckBox cbLock;

    @BindView(R.id.tv_product_name_arrow)
    TextView tvProductNameArrow;
    @BindView(R.id.layout_socket_reconnect)
    LinearLayout layoutSocketReconnect;
    @BindView(R.id.tv_reconnect)
    TextView tvReconnect;
    @BindView(R.id.animal_call)
    LottieAnimationView animalCall;
    @BindView(R.id.animal_put)
    LottieAnimationView animalPut;
    @BindView(R.id.linear_radioGroup_shadow)
    LinearLayout linearRadioGroupShadow;
    @BindView(R.id.linear_amount_shadow)
    LinearLayout linearAmountShadow;
    @BindView(R.id.layout_balance_fresh)
    LinearLayout layout_balance_fresh;

    /**
     * Account description dialog, created once in showMainAccountDialog; updateMainAccountInfo
     * fills its amounts only while it is showing.
     */
    private DialogAccountDescript accountDescript;
    private TextView tvCompleteNow;
    private TextView tv_no_line_time;
    private TextView tvOpenTime;
    private TextView tv_product_closed;

    /**
     * Roots and stubs of views inflated on first use. A ViewStub can be inflated only once, so the
     * init*View methods keep the inflated root and child references and reuse them on later calls
     * instead of inflating again.
     */
    private View netErrorStubView;
    private View productCloseStubView;
    private View productLimitStubView;
    private View productErrorStubView;
    private ViewStub productErrorStub;
    private ViewStub productCloseStub;
    private ViewStub productLimitStub;
    /**
     * 切换产品动画
     */
    private Animation productFreshAnimal;
    /**
     * 刷新按钮旋转动画
     */
    private Animation freshAnimal;
    /**
     * 网络错误视图
     */
    private NetErrorView netErrorView;


    /**
     * Direction of the last order attempt from showButtonDialog (0 becomes put, 1 call), kept so
     * the warning overlay's proceed button can resubmit it with currentAmount.
     */
    private int currentDownType;
    /**
     * Which lock-box background is applied: 0 none yet, 1 the drawable for products without
     * one-click auto, 2 the other one; judgmentCheckboxStatus compares it so an unchanged
     * background is not reloaded.
     */
    private int currentIsCloseDrawable;

    // 余额数字动画
    private ValueAnimator numberRunAnimal;

    /**
     * Frame task for the balance count-up: runFloat sets the animated value and posts it for each
     * frame; an empty value is shown as 0.00 and an unbound balance view ends the run without
     * output.
     */
    class NumberAnimRun implements Runnable {
        private String value;

        @Override
        public void run() {
            try {
                if (TextUtils.isEmpty(value)) {
                    value = "0.00";
                }
                if (tvBalanceValue == null) {
                    return;
                }
                String balance = CurrencyManager.getInstance().getSymbol() + " " + FormatUtils.formatDecimal(value);
                tvBalanceValue.setText(balance);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        public void setValue(String balance) {
            this.value = balance;
        }
    }

    /**
     * Bonus amount of a settled demo position whose activity field is "1"; respSimulateTradeDetail
     * sets it together with isActiveDialogShow or isActiveDialogFailShow.
     */
    private String activeBonus;
    /**
     * Position id of an order placed while the "guide" preference is true; respSimulateTradeDetail
     * skips the bonus flags for this id, and onDestroyView clears it.
     */
    private String guidePositionId;
    /**
     * Count of open orders: incremented on each buy attempt, decremented with a floor of 0 when a
     * submit fails, and overwritten with the number of open positions in unCompleteLogic.
     */
    private int buyCount;
    /**
     * Price divisor, set to 1 in initView; dividing by 1 with a scale and rounding mode only fixes
     * the decimals, e.g. 1.234567 at scale 4 with HALF_DOWN gives 1.2346.
     */
    private BigDecimal bigDecimalDivider;
    private List<CurrentPriceReturnEntity> entitys;
    double productRate;

    @BindView(R.id.layout_demo_des)
    LinearLayout demoDes;

    @BindView(R.id.img_fresh)
    ImageView imgFresh;
    private LinearLayout layoutSessionClose;
    private DealInitModel mDealInitModel;

    private List<ProductAllModel> mProductAllModelList;
    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    private ProductModel mProductModel;
    private ArrayList<SymbolInfosEntity> symbolInfos = new ArrayList<>();

    private boolean isRequestFail = true;

    /**
     * Chart period: 0 for the minute line, 900, 1800 or 3600 for the longer ones. onClick sets it,
     * setChartData filters and picks the line type by it, timeLineHandlerLogic picks the refresh
     * runnable, and getCurrentType maps it to 3, 15, 30 or 60 for requests.
     */
    private int currentType = 0;
    private CurrentProductModel mCurrentProductModel;

    private DialogChoose dialogChoose;
    private DialogProductList dialogProductList;
    private DialogRefill mDialogRefill;

    private View downOrderWarnView;


    boolean isResetSimulateIng;

    /**
     * Demo order limits; initView multiplies both by j_2.BRAZIL.d() for users whose country
     * matches j_2.BRAZIL.a(), so they are fields rather than constants.
     */
    private int DEMO_MAX_AMOUNT = 3000;
    private int DEMO_MIN_AMOUNT = 20;
    /**
     * Whether the plus and minus controls may act; checkMulAndAddState sets them and onClick
     * returns early while they are false.
     */
    boolean isAbleAdd = true;
    boolean isAbleReduce = true;
    private ViewStub netErrorStub;
    /**
     * Amount for the next order; 0 means not set, so initProductConfig fills it from the product
     * default only while it is not positive.
     */
    private double currentAmount = 0;
    /**
     * Step used by addClick and mulClick when no product is loaded; initProductConfig replaces it
     * with the product's differential truncated to an int.
     */
    private int addMinAmount = 1;
    /**
     * Account type: "0" demo, "1" real, as isDemoType tests for "0". Balance requests, order
     * submission and result handling branch on it, and userChange is the only place that assigns
     * it.
     */
    private String userType = "0";
    private String userId = "";
    /**
     * Indexes into interfaceNomal: 0 product detail, 1 balance, 2 current product, 3 line data;
     * response handlers set the matching flag true on success or false on failure.
     */
    private final int nomalProductDetail = 0;
    private final int nomalBalance = 1;
    private final int nomalCurrent = 2;
    private final int nomalLine = 3;
    /**
     * Per-request success flags in the order of the index constants above; isNormal is true only
     * when all four are true.
     */
    private boolean[] interfaceNomal = new boolean[]{false, false, false, false};
    /**
     * Product ids per request, reset to "1" by resetInterfaceNomal; changeProdcutIsNormal compares
     * the last two entries with the current product id.
     */
    private String[] interfaceProductId = new String[]{"1", "1", "1", "1"};
    /**
     * Set by pauseLineToChangeProduct so showLoadLogic closes the loading dialog after a product
     * switch even for a logged-in real user; showLoadLogic clears it again.
     */
    private boolean productHaveChanged = false;
    private boolean productHaveChangedReset = true;
    /**
     * Pending chart points: addSingleChartLine appends pushed points and setChartData(List) drains
     * them into dataPointList. initView wraps it in Collections.synchronizedList.
     */
    private List<CurrentTimeLineReturnEntity> timeLineCacheList = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * -1 lets the locked-balance warning show, 1 suppresses it; loaded for the user in
     * updateLockAmount and switched from the warning overlay toggle.
     */
    private int isNotShowTips = -1;
    /**
     * Set by buyProduct when locked funds plus the new amount exceed the real balance;
     * showButtonDialog resets it before each attempt and updateLockAmount on reload.
     */
    private boolean isNeedShowWarningDialog = false;
    private DepositeStatusesPresent depositeStatusesPresent;
    /**
     * isRequestLockSuccess records the outcome of the last lock-amount request; isDownOrderSuccess
     * is set by a submit reply and lets userChange re-enable the order buttons;
     * isRefreshDataSuccess pairs with firstChartAutoRequest in checkSDelayLogic.
     */
    private boolean isRequestLockSuccess;
    private boolean isDownOrderSuccess;
    private boolean isRefreshDataSuccess;
    /**
     * 15-second refill timer started by refillClick; when it ends it resets the refill dialog's
     * button. timeDownCancel stops it when a reset result arrives.
     */
    private CountDownTimer mRefillCountDown;
    /**
     * Created on first use by quotationListRunnable and registered with SocketManager while no
     * chart data exists.
     */
    private SocketTimeCallBack socketTimeCallBack;

    /**
     * Chart refresh loops, one per period so each can be removed on its own. Each run passes
     * itself and 300 to E; timeLineHandlerLogic removes all four and posts the one matching
     * currentType, and pauseLineView removes all four.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            DealPageFragment.E(DealPageFragment.this, this, 300);
        }
    };

    Runnable runnable15 = new Runnable() {
        @Override
        public void run() {
            DealPageFragment.E(DealPageFragment.this, this, 300);
        }
    };
    Runnable runnable30 = new Runnable() {
        @Override
        public void run() {
            DealPageFragment.E(DealPageFragment.this, this, 300);
        }
    };
    Runnable runnable60 = new Runnable() {
        @Override
        public void run() {
            DealPageFragment.E(DealPageFragment.this, this, 300);
        }
    };

    /**
     * Re-posts itself every second before checking isHidden, so the loop keeps ticking while the
     * fragment is hidden and only the work is skipped. showButtonDialog starts it when the confirm
     * dialog opens and the dialog's onDissmiss removes it.
     */
    Runnable runnableNow = new Runnable() {
        @Override
        public void run() {
            DealPageFragment.g(DealPageFragment.this).postDelayed(this, 1000);
            if (isHidden()) {
                return;
            }
            DealPageFragment.J(DealPageFragment.this);
        }
    };
    /**
     * Polls product data every 20 seconds: the detail for the current id (null when no product is
     * set) and the full list while the cached list is empty. Because it re-posts itself, callers
     * remove it before posting so only one loop runs; onPause and hideCall stop it.
     */
    Runnable runnableProduct = new Runnable() {
        @Override
        public void run() {
            DealPageFragment.g(DealPageFragment.this).postDelayed(this, 20 * 1000);
            if (isHidden()) {
                return;
            }
            String productId = null;
            if (DealPageFragment.m(DealPageFragment.this) != null)
                productId = DealPageFragment.m(DealPageFragment.this).getProcudtId();
            DealPageFragment.q(DealPageFragment.this).reqProductDetail(DealPageFragment.s(DealPageFragment.this), productId);
            if (DealPageFragment.l(DealPageFragment.this) == null || DealPageFragment.l(DealPageFragment.this).size() <= 0) {
                DealPageFragment.q(DealPageFragment.this).reqProductAll(DealPageFragment.s(DealPageFragment.this));
            }
            requestTradeLimit();
        }
    };


    /**
     * Maximum order count; showButtonDialog overwrites it with the product's getMaxNumber
     * truncated to an int.
     */
    private int MAX_ORDER_COUNT = 20;
    private String fragmentIds = "";

    /**
     * Retries the first chart load. It restores the product from mDealInitModel if none is set,
     * tries again after one second while there is still no product, and otherwise calls F with the
     * symbol and D. initChartList, initChartListError, onClick and SocketTimeCallBack post it.
     */
    private Runnable firstChartListIsNull = new Runnable() {
        @Override
        public void run() {
            if (DealPageFragment.m(DealPageFragment.this) == null && DealPageFragment.i(DealPageFragment.this) != null) {
                DealPageFragment.v(DealPageFragment.this, DealPageFragment.i(DealPageFragment.this).getProductModel());
            }
            //产品仍为空时一秒后重试
            if (DealPageFragment.m(DealPageFragment.this) == null) {
                DealPageFragment.g(DealPageFragment.this).postDelayed(DealPageFragment.e(DealPageFragment.this), 1000);
                return;
            }
            DealPageFragment.F(DealPageFragment.this, DealPageFragment.m(DealPageFragment.this).getSymbol(),
                    DealPageFragment.D(DealPageFragment.this));
        }
    };
    /**
     * True while the chart loading overlay is visible; orderButtonLogic keeps the order buttons
     * disabled for that time.
     */
    private boolean chartLoadingIsShow = false;
    /**
     * Time of the last product re-request made by cancelChartLoading while the connection is not
     * ready; 0 means none yet.
     */
    private long requestCurrentProductTime = 0;


    /**
     * Points of the last full chart load built by setChartData(CurrentTimeLineReturnListEntity).
     * Its emptiness tells quotationListRunnable, respTradeLineTimeList and requestSocketHttpFail
     * that no chart data exists yet and the HTTP fallback may run.
     */
    List<KLineEntity> entyModelList = new ArrayList<>();

    private List<CurrentTimeLineReturnEntity> priceTimeTagList = new ArrayList<>();

    /**
     * Scratch list for the batch handed to the chart in setChartData(List); cleared at the start
     * of each pass.
     */
    private final List<CurrentTimeLineReturnEntity> dataPointList = new ArrayList<>();
    /**
     * Dispatches the order-button message codes: 0 and 1 call P, 3 and 4 call O. Going through a
     * Handler lets timer and network callbacks queue the change, including with a 500 ms delay.
     */
    private Handler orderButtonHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                case 1:
                    DealPageFragment.P(DealPageFragment.this);
                    break;
                case PUT_CLICK_ENABLE:
                case CALL_CLICK_ENABLE:
                    DealPageFragment.O(DealPageFragment.this);
                    break;
            }
        }
    };
    /**
     * Deposit status from respStatuses; for user level 0 its first rule supplies the real-account
     * order cap in checkMulAndAddState and the minimum deposit in updateMainAccountInfo.
     */
    private DepositStatusesModel mStatusesModel;


    //=========================下单拦截================================
    private List<Dialog> dialogList = new ArrayList<>();
    @BindView(R.id.layout_down_order_intercept)
    ViewStub layout_down_order_intercept;
    private List<CurrentPositionListReturnEntity> allReadDownPositions = new ArrayList<>();
    private List<CurrentPositionListReturnEntity> downOrderTimeList = new ArrayList<>();
    private int isSencondRequest = 0;

    private boolean isActiveDialogShow = false;
    private boolean isActiveDialogFailShow = false;
    private CountDownTimer resetTimeCutDown;
    /**
     * Quotation fallback every 10 seconds. While no chart points exist and the network is
     * connected it registers SocketTimeCallBack with SocketManager, creating it on first use; once
     * data exists it cancels that request. It stops re-posting when the activity is gone or
     * destroyed.
     */
    Runnable quotationListRunnable = new Runnable() {
        @Override
        public void run() {

            //无数据请求websocket
            if (entyModelList != null && entyModelList.size() == 0) {
                if (NetStateManager.getInstance().isConnected()) {
                    if (DealPageFragment.r(DealPageFragment.this) == null) {
                        DealPageFragment.x(DealPageFragment.this, new SocketTimeCallBack());
                    }
                    SocketManager.getInstance().registerListener(DealPageFragment.r(DealPageFragment.this), DealPageFragment.f(DealPageFragment.this));
                }

            } else {
                SocketManager.getInstance().cancelRequest("quotationRunnable", DealPageFragment.f(DealPageFragment.this));
            }
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            //轮询时间
            DealPageFragment.g(DealPageFragment.this).postDelayed(this, 10 * 1000);
        }
    };
    /**
     * Reused descriptor that getProductLineBean fills and returns.
     */
    ProductLineBean productLineBean = new ProductLineBean();
    private Handler numberHandler = new Handler();
    /**
     * Single frame task reused for every balance animation; runFloat updates its value and posts
     * it again.
     */
    private NumberAnimRun numberAnimRun = new NumberAnimRun();
    /**
     * True until a delayed-socket check triggers one automatic chart reload; checkSDelayLogic sets
     * it back when the delay clears.
     */
    boolean firstChartAutoRequest = true;

    public DealPageFragment() {
    }

    /**
     * Raises the amount by the product differential, clamped to the product max (demo accounts use
     * DEMO_MAX_AMOUNT instead). E.g. amount 20, differential 10, max 25 gives 30, clamped to 25.
     * Without a product it adds addMinAmount with no clamp. checkMulAndAddState may then lower it
     * again to the balance.
     */
    private void addClick() {

        if (mProductModel != null) {
            // The differential is cast to int before adding, so a differential of 2.5 adds 2.
            currentAmount = currentAmount + ((int) mProductModel.getDifferential());

            int maxAmount = (int) mProductModel.getMax();
            //演示账户的上限为 DEMO_MAX_AMOUNT
            if (isDemoType(userType)) {
                maxAmount = DEMO_MAX_AMOUNT;
            }
            if (currentAmount >= maxAmount) {
                currentAmount = maxAmount;
            }
        } else {
            currentAmount = currentAmount + addMinAmount;
        }

        checkMulAndAddState(currentAmount);
        amountValue2(currentAmount);
        ViewUtils.animateClick(layout_add);
    }

    /**
     * Shows the amount with the currency symbol and no space; if the string does not parse, the
     * text falls back to "20.00".
     */
    private void amountValue2(double amount) {
        String amountStr = String.valueOf(amount);
        if (tvAmount != null) {
            String amountText = "20.00";
            try {
                amountText = FormatUtils.formatAmount(Double.parseDouble(amountStr));
            } catch (NumberFormatException e) {
                // Keep default amount text if parsing fails
            }
            tvAmount.setText((CurrencyManager.getInstance().getSymbol() + amountText));
        }
    }

    /**
     * Places an order after showButtonDialog has validated it. direction 0 becomes -1, anything
     * else 1. Without chart points nothing is sent and code 4 is queued after 500 ms. For real
     * accounts a missing user or a balance below the amount stops here with code 3, and a
     * locked-funds overrun shows the warning overlay instead of ordering.
     */
    private void buyProduct(final int direction, double amount) {
        if (entyModelList != null && entyModelList.size() > 0) {
            int orderDirection = direction == 0 ? -1 : 1;
            buyCount++;
            LogUtils.debug("add buy count is :" + buyCount);
            if (!isDemoType(userType)) {
                if (UserManager.getInstance().getUserEntity() == null) {
                    cancelOrderButtonCountDown();
                    Message message = new Message();
                    message.what = PUT_CLICK_ENABLE;
                    orderButtonHandler.sendMessage(message);
                    return;
                }
                final double balance = UserManager.getInstance().getUserEntity().getBalance();
                // An amount above the real balance, e.g. 100 against 80, opens the recharge dialog
                // showing the balance and re-enables the buttons.
                if (amount > balance) {
                    showRechargeDialog(CurrencyManager.getInstance().getSymbol() + FormatUtils.formatMoney(balance));
                    cancelOrderButtonCountDown();
                    Message message = new Message();
                    message.what = PUT_CLICK_ENABLE;
                    orderButtonHandler.sendMessage(message);
                    return;
                }
                String lockAmountBalance = UserManager.getInstance().getLockAmountBalance();
                // When a locked amount is known and tips are not suppressed, locked plus new
                // amount is compared with the balance: locked 70 plus amount 40 against balance
                // 100 gives 110 > 100, so the warning overlay shows and its proceed button
                // decides.
                if (!TextUtils.isEmpty(lockAmountBalance) && isNotShowTips != 1) {
                    if (Double.parseDouble(lockAmountBalance) + amount > balance) {
                        isNeedShowWarningDialog = true;
                    }
                }
            }
            if (isNeedShowWarningDialog) {
                showOrderWarningDialog();
                return;
            }
            // The analytics event name depends on whether the user entity is a simulate account.
            if (UserManager.getInstance().getUserEntity() != null &&
                    UserManager.getInstance().getUserEntity().isSimulate()) {
                EventManage.getInstance().eventFB(getContext(), "deal_simulate_demo_buy_product");
            } else {
                EventManage.getInstance().eventFB(getContext(), "deal_demo_buy_product");
            }
            reqTradeOrder(amount, orderDirection);
        } else {
            cancelOrderButtonCountDown();
            Message message = new Message();
            message.what = CALL_CLICK_ENABLE;
            orderButtonHandler.sendMessageDelayed(message, 500);
        }

    }


    /**
     * 取消加载动画
     */
    private void cancelChartLoading() {
        // Hides the chart overlay only once the connection is ready. Before that it re-runs
        // runnableProduct at most once per 10 seconds: a first call with time 0 requests at once,
        // a call 4 s later does nothing, one 11 s later requests again.
        if (!chartLoadingIsShow) {
            return;
        }
        //连接未就绪时重新请求产品信息，间隔不少于10秒
        if (!ConnectionManager.getInstance().isReady()) {
            if (requestCurrentProductTime == 0 || (System.currentTimeMillis() - requestCurrentProductTime > 10000)) {
                requestCurrentProductTime = System.currentTimeMillis();
                handler.removeCallbacks(runnableProduct);
                handler.post(runnableProduct);
            }
            return;
        }
        try {
            chartLoading.cancelAnimation();
            layout_chart_animal.setVisibility(View.GONE);
            chartLoadingIsShow = false;
            // Re-evaluated after chartLoadingIsShow turns false, so the order buttons can become
            // clickable.
            orderButtonLogic();
            linearAmountShadow.setVisibility(View.GONE);
            linearRadioGroupShadow.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * Stops the 15-second demo reset watchdog when it exists.
     */
    private void cancelResetTimeDown() {
        try {
            if (resetTimeCutDown != null) {
                resetTimeCutDown.cancel();

            }
        } catch (Exception e) {

        }
    }

    //最后两个接口记录的产品 id 都是当前产品时返回 true
    private boolean changeProdcutIsNormal() {
        // True only when the last two recorded request ids both equal the current product's id;
        // false when no product is selected.
        if (mProductModel!=null){
            for (int i = 0; i < interfaceProductId.length; i++) {
                if (interfaceProductId[interfaceProductId.length - 2].equals(mProductModel.getProcudtId())
                        && interfaceProductId[interfaceProductId.length - 1].equals(mProductModel.getProcudtId())) {
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * Hides the KYC banner, then for a logged-in real user shows it from cached KYC info and asks
     * the presenter for fresh data; respKYCQuery redraws the banner when that reply arrives.
     */
    private void checkKycFloatView() {
        try {
            if (relativeKycFloatView != null) {
                relativeKycFloatView.setVisibility(View.GONE);
            }
            KycInfoBean kycInfoBean = MyApplication.getInstance().getKycInfo();
            if (isLogin()) {
                if (kycInfoBean != null) {
                    showKycView(kycInfoBean);
                }
                if (presenter != null) {
                    presenter.reqKYCQuery();
                }
            } else {
                if (relativeKycFloatView != null) {
                    relativeKycFloatView.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * 清除线缓存
     */
    private void clearLineCacheList() {
        // Stops the four chart loops and drops pending points; the loop is started again by
        // timeLineHandlerLogic once new data is loaded.
        pauseLineView();
        if (timeLineCacheList != null) {
            timeLineCacheList.clear();
        }
    }

    /**
     * Cancels and drops the refill dialog; closeRefillDiaog does the same but cancels only while
     * it is showing.
     */
    private void closeClick() {
        if (mDialogRefill != null) {
            mDialogRefill.cancel();
        }
        mDialogRefill = null;

    }

    /**
     * Spins the balance refresh icon at constant speed; the animation is loaded once and reused.
     */
    private void freshAnimal() {
        if (freshAnimal == null) {
            freshAnimal = AnimationUtils.loadAnimation(getContext(), R.anim.anim_round_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            freshAnimal.setInterpolator(lin);

        }

        imgFresh.startAnimation(freshAnimal);
    }

    /**
     * Re-enables the refresh icon that imgFreshLogic disabled to block repeat taps while a balance
     * request runs.
     */
    private void freshAnimalStop() {
        if (imgFresh == null) {
            return;
        }
        imgFresh.setEnabled(true);
        imgFresh.clearAnimation();

    }



    //Obtain the first product opened from the list of the current product （Closed，Break）
    private void getProductListFirstOpenItem(ProductModel currProduct, OnCallback callback) {
        // Acts only when the given product is closed or in a limit period and a product list is
        // cached. It flattens all groups and reports the first product that is neither closed nor
        // limited and has a non-empty id different from the current one; with no match it calls
        // onFailed(""). For an open product or an empty list no callback runs.
        if (currProduct != null) {
            boolean isClosed = currProduct.isClosed();
            boolean isTing = currProduct.isLimitPeriod();
            if (isClosed || isTing) {
                String productId = currProduct.getProductId();
                if (mProductAllModelList != null && mProductAllModelList.size() > 0) {
                    List<ProductModel> productList = new ArrayList<>();
                    for (int i = 0; i < mProductAllModelList.size(); i++) {
                        productList.addAll(mProductAllModelList.get(i).getProductList());
                    }
                    for (ProductModel productModel : productList) {
                        if (productModel == null) continue;
                        String iPId = productModel.getProductId();
                        if (productModel.isClosed()
                                || productModel.isLimitPeriod()) {
                            continue;//neglect
                        } else {
                            if (!TextUtils.isEmpty(iPId)) {
                                if (!iPId.equals(productId)) {
                                    if (callback != null) callback.onSuccess(productModel);
                                    return;
                                }
                            }
                        }
                    }
                    if (callback != null) callback.onFailed("");
                }
            }
        }
    }

    //Find the product with the same id in the product list
    private ProductModel getProductModel(ProductModel currProduct) {

        // Returns the cached list entry with the same product id. The argument comes back when no
        // list is cached or nothing matches, and null when the argument is null and a list exists.
        if (mProductAllModelList == null) {
            return currProduct;
        }
        List<ProductModel> productList = new ArrayList<>();
        for (int i = 0; i < mProductAllModelList.size(); i++) {
            productList.addAll(mProductAllModelList.get(i).getProductList());
        }

        if (currProduct == null) return null;

        for (int i = 0; i < productList.size(); i++) {
            ProductModel iPModel = productList.get(i);
            if (iPModel == null) continue;
            if (iPModel != null && currProduct.getProductId() != null && iPModel.getProductId() != null) {
                if (iPModel.getProductId().equals(currProduct.getProductId())) {
                    return iPModel;
                }
            }
        }
        return currProduct;
    }

    //Logic operation after receiving time sharing data
    private void getTimeLineLogic(Runnable mRun, int delay) {
        // While hidden it returns without posting mRun; otherwise it pushes pending points to the
        // chart and schedules mRun after delay.
        if (isHidden()) return;

        setChartData(this.timeLineCacheList);
        handler.postDelayed(mRun, delay);//Timer loop execution
    }

    /**
     * Ignores taps while a refresh runs, since the icon stays disabled until freshAnimalStop;
     * otherwise it spins the icon and requests the current account's balance.
     */
    private void imgFreshLogic() {
        if (imgFresh == null) return;
        if (imgFresh.isEnabled()) {
            imgFresh.setEnabled(false);
            freshAnimal();
            requestBalanceByType(userType);//refresh balance
        }
    }

    /**
     * Wires the chart listener and click listeners and puts the header into its placeholder state
     * until product and balance data arrive.
     */
    private void initHeadView() {
        kChartFragment4.setChartListener(new KChartFragment4.ChartListener() {
            @Override
            public void downLineIsShow() {
                DealPageFragment.A(DealPageFragment.this);
                Message mesage = new Message();
                mesage.what = 4;
                DealPageFragment.p(DealPageFragment.this).sendMessage(mesage);
            }

            @Override
            public void resetLastSendHisTime() {
                // Clears the activity's last requested history time unless G is true, so the next
                // loadMoreData for that time is not treated as a repeat.
                BaseSocketActivity baseSocketActivity = (NewMainActivity) getActivity();
                if (!DealPageFragment.G(DealPageFragment.this) && baseSocketActivity != null) {
                    baseSocketActivity.setLastRequestHistoryTime(0);
                }
            }

            @Override
            public void chartDown() {
            }

            @Override
            public void loadMoreData(long dataTime) {
                // Requests an older history page for the current symbol and period. The same
                // dataTime asked again within 10 seconds of the last send is dropped: sent at 0 s,
                // repeat at 4 s skipped, repeat at 12 s sent. A send time of 0 means nothing sent
                // yet, so the request goes out.
                BaseSocketActivity activity = (NewMainActivity) getActivity();
                if (DealPageFragment.G(DealPageFragment.this)) return;
                if (DealPageFragment.m(DealPageFragment.this) == null) return;
                if (activity == null) return;

                long lastRequestHistoryTime = activity.getLastRequestHistoryTime();
                long lastRequestHisSendTime = activity.getLastRequestHisSendTime();

                if (lastRequestHistoryTime == dataTime) {

                    //Prevent invalid requests
                    long span = lastRequestHisSendTime == 0 ? -1 : System.currentTimeMillis() - lastRequestHisSendTime;
                    if (span != -1) {
                        if (span <= 10000) {
                            //Validity time not ended
                            return;
                        }
                    }
                }
                activity.setLastRequestHisSendTime(System.currentTimeMillis());
                activity.setLastRequestHistoryTime(dataTime);
                activity.sendQuoHis(DealPageFragment.m(DealPageFragment.this).getSymbol(),
                        DealPageFragment.D(DealPageFragment.this),
                        dataTime, DealPageFragment.m(DealPageFragment.this).getProcudtId());

                new StringBuilder().append("requestHistory:").append(dataTime);
            }
        });

        // Placeholder balance with dashes until refreshBalance supplies a value.
        tvBalanceValue.setText(k_2.c().a() + " — —");
        imgFresh.setVisibility(View.VISIBLE);
        img_coin_icon.setImageResource(2131624488);//Set default icon
        tv_no_rate.setVisibility(View.VISIBLE);

        tvProductFresh.setVisibility(View.VISIBLE);
        tvProductName.setVisibility(View.GONE);
        tvProductNameArrow.setVisibility(View.GONE);


        rbMinHour.setOnClickListener(this);
        rbMinHour30.setOnClickListener(this);
        rbMinHour15.setOnClickListener(this);
        rbMinHour60.setOnClickListener(this);
        rbMinHourDay.setOnClickListener(this);
        tvPut.setOnClickListener(this);
        tvAmount.setOnClickListener(this);
        tvCall.setOnClickListener(this);

        layoutProduct.setOnClickListener(this);

        chargeImg.setOnClickListener(this);

        layout_mul.setOnClickListener(this);
        layout_add.setOnClickListener(this);
        layout_asset.setOnClickListener(this);
        layout_balance_fresh.setOnClickListener(this);
        imgFresh.setOnClickListener(this);

        linearRadioGroupShadow.setOnClickListener(this);
        linearAmountShadow.setOnClickListener(this);
        //Smaller amount text for Brazil
        UserEntity mUserEntity = UserManager.getInstance().getUserEntity();
        if (mUserEntity != null) {
            String currentCountry = mUserEntity.getCountry();
            boolean isBrazil = j_2.BRAZIL.a().equals(currentCountry);
            if (isBrazil) {
                tvAmount.setTextSize(13);
            }
        }
    }

    /**
     * Inflates the closed-product stub on first use and caches the label; later calls reuse it.
     * The click listener is set again on each call.
     */
    private TextView initProductCloseView() {
        if (tv_product_closed == null) {
            if (rootView != null && productCloseStub == null) {
                productCloseStub = rootView.findViewById(2131362533);
            }
            if (productCloseStubView == null)
                productCloseStubView = productCloseStub.inflate();
            if (productCloseStubView != null) {
                tv_product_closed = productCloseStubView.findViewById(2131363591);
            }
        }
        if (tv_product_closed != null) tv_product_closed.setOnClickListener(this);
        return tv_product_closed;
    }

    /**
     * Inflates the trading-limit stub once and caches the session-close layout and the
     * opening-time label that showTradeLimit fills.
     */
    private void initProductLimitView() {
        if (rootView != null && productLimitStub == null) {
            productLimitStub = rootView.findViewById(2131362535);
        }
        if (productLimitStub != null) {
            if (productLimitStubView == null)
                productLimitStubView = productLimitStub.inflate();
            if (productLimitStubView != null) {
                if (layoutSessionClose == null) {
                    layoutSessionClose = productLimitStubView.findViewById(2131362562);
                }
                if (tvOpenTime == null) {
                    tvOpenTime = productLimitStubView.findViewById(2131363523);
                }
            }
        }
    }

    /**
     * Same once-only inflation for the no-line-data stub used by noLineTimeShow.
     */
    private TextView initProductErrorView() {
        if (tv_no_line_time == null) {
            if (rootView != null && productErrorStub == null) {
                productErrorStub = rootView.findViewById(2131362534);
            }
            if (productErrorStubView == null)
                productErrorStubView = productErrorStub.inflate();
            if (productErrorStubView != null) {
                tv_no_line_time = productErrorStubView.findViewById(2131363502);
            }
        }
        if (tv_no_line_time != null) tv_no_line_time.setOnClickListener(this);
        return tv_no_line_time;
    }


    /**
     * Inflates the network-error stub once; the reconnect click is forwarded to K. Failures are
     * sent to Crashlytics instead of being thrown.
     */
    private void initErrorView() {
        if (isActivityIsDestroy()) return;
        try {
            if (rootView != null && netErrorStub == null) {
                netErrorStub = rootView.findViewById(2131362511);
                netErrorStubView = netErrorStub.inflate();
            }

            if (netErrorStubView != null) {
                if (netErrorView == null)
                    netErrorView = netErrorStubView.findViewById(2131362512);
                if (netErrorView != null) {
                    netErrorView.setNetErrorViewListener(new NetErrorView.NetErrorViewListener() {
                        @Override
                        public void reconnectClick() {
                            DealPageFragment.K(DealPageFragment.this);
                        }
                    });
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void initChartLoadingView() {
        //Loading animation is initialized
        chartLoading.setAnimation("chart_loading.json");
        chartLoading.setRepeatMode(LottieDrawable.RESTART);
        chartLoading.setRepeatCount(LottieDrawable.INFINITE);
    }

    /**
     * Uses the demo product list from the init model when it has entries; while b_2.o().u() is
     * false it replaces mProductModel with the list entry of the same id, stores it in the init
     * model and passes it to e0_2 with q_2.c. With no cached list it asks the presenter for one.
     */
    private void initList() {
        if (mDealInitModel != null
                && mDealInitModel.getDemoProductAllModelList().size() != 0) {
            mProductAllModelList = mDealInitModel.getDemoProductAllModelList();
            if (!b_2.o().u()) {
                if (mProductModel != null) {
                    String s = mProductModel.getProductId();
                    List<ProductModel> productList = new ArrayList<>();
                    for (int i = 0; i < mProductAllModelList.size(); i++) {
                        productList.addAll(mProductAllModelList.get(i).getProductList());
                    }
                    for (ProductModel productModel : productList) {
                        String t = productModel.getProductId();
                        if (!TextUtils.isEmpty(s) && s.equals(t)) {
                            mProductModel = productModel;
                            mDealInitModel.setProductModel(mProductModel);
                            b_2.o().J(true);
                            e0_2.l("AppDefaultProductDetail", q_2.c(mProductModel));
                            return;
                        }
                    }
                }
            }

        } else {
            //Request
            if (presenter == null) return;
            presenter.reqProductAll(userType);

        }
    }

    /**
     * Takes mDealInitModel from the application if unset and, only while no product is set, uses
     * its product.
     */
    private void initDefaultProductBean() {
        if (mDealInitModel == null) {
            mDealInitModel = MyApplication.h().j();
        }
        if (mDealInitModel != null
                && mProductModel == null) {

            mProductModel = mDealInitModel.getProductModel();
        }
    }

    private void initLoadingAnimal() {
        //Loading animation is initialized
        animalPut.setAnimation("loading_req.json");
        animalPut.setRepeatMode(LottieDrawable.RESTART);
        animalPut.setRepeatCount(LottieDrawable.INFINITE);

        animalCall.setAnimation("loading_req.json");
        animalCall.setRepeatMode(LottieDrawable.RESTART);
        animalCall.setRepeatCount(LottieDrawable.INFINITE);

        initChartLoadingView();
    }

    /**
     * Shows the current product's name, icon and payout. A rate of 0 or below shows the no-rate
     * label; otherwise percent formatting turns 0.85 into "85%". The button state is re-evaluated
     * even without a product, and a NullPointerException from unbound views is swallowed.
     */
    private void initProductInfo() {
        try {
            ProductModel currProduct = getCurrentSelectProduct();
            if (currProduct != null) {
                NumberFormat percentInstance = NumberFormat.getPercentInstance();
                percentInstance.setMinimumFractionDigits(0);
                tvProductName.setVisibility(View.VISIBLE);
                tvProductNameArrow.setVisibility(View.VISIBLE);
                tvProductFresh.setVisibility(View.GONE);

                tvProductName.setText(currProduct.getName());

                productRate = currProduct.getProfit();
                int productIconBySymbol = getProductIconBySymbol(currProduct.getSymbol());
                if (productIconBySymbol != -1) {
                    img_coin_icon.setImageResource(productIconBySymbol);
                }
                if (productRate <= 0) {
                    tv_no_rate.setVisibility(View.VISIBLE);
                } else {
                    tv_no_rate.setVisibility(View.INVISIBLE);
                    String profit = percentInstance.format(productRate);
                    tv_rate.setText(profit);
                    initPutOrCallButtonContent(productRate);
                }
            }
            orderButtonLogic();
        } catch (NullPointerException ignored) {

        }
    }

    /**
     * Rebuilds symbolInfos with a single entry for the current product, with type 4 and its
     * symbol, platform and exchange names.
     */
    private void initProductPrice() {
        if (mProductModel == null) return;
        if (symbolInfos.size() > 0) {
            symbolInfos.clear();
        }
        ProductModel currProduct = getCurrentSelectProduct();
        SymbolInfosEntity symbolInfosEntity = new SymbolInfosEntity();
        symbolInfosEntity.setAType(4);
        symbolInfosEntity.setSymbol(currProduct.getSymbol());
        symbolInfosEntity.setPlatformName(currProduct.getPlatformName());
        symbolInfosEntity.setExchangeName(currProduct.getExchangeName());
        symbolInfos.add(symbolInfosEntity);
    }

    /**
     * Percent text followed by a localized suffix for each order button, e.g. 0.9 gives "90%" plus
     * the suffix.
     */
    private void initPutOrCallButtonContent(double probability) {
        //Set data for button
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMinimumFractionDigits(0);
        String profit = percentInstance.format(probability);

        tvPutRate.setText(profit + getAppSource().getString(2131821595));
        tvCallRate.setText(profit + getAppSource().getString(2131821598));
    }


    /**
     * Styles both tabs, then selects tab 0 (real, type "1") for a non-simulate user and tab 1
     * (demo, type "0") for a simulate user or no user, without forcing a balance request.
     */
    private void initTabView() {
        tabLeft.setTextColor(getAppSource().getColor(2131100054));
        tabLeft.setTextAppearance(getActivity(), 2131886855);
        tabLeft.setText(getAppSource().getString(2131821749));
        tabLeft.setBackgroundResource(2131231426);
        tabLeft.setEnabled(true);

        tabRight.setEnabled(false);
        tabRight.setTextColor(getAppSource().getColor(2131100283));
        tabRight.setTextAppearance(getActivity(), 2131886856);
        tabRight.setText(getAppSource().getString(2131821224));
        tabRight.setBackgroundResource(2131231429);
        tabRight.setEnabled(true);

        UserEntity mUserEntity = UserManager.getInstance().getUserEntity();
        if (mUserEntity != null) {
            boolean simulate = mUserEntity.isSimulate();
            if (!simulate) {
                tabChange(0, false);
            } else {
                tabChange(1, false);
            }
        } else {
            tabChange(1, false);
        }
        tabLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClick(0);
            }
        });
        tabRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClick(1);
            }
        });
    }

    /**
     * Logged in here means a user entity exists and is not a simulate account.
     */
    private boolean isLogin() {
        return UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate();
    }

    //Select time - sharing, time type
    private void initMarket(String requestPeriod, int fromPeriod) {
        // Drops pending points and asks the activity for market data of the current product;
        // nothing is requested when the host is not NewMainActivity or no product is set.
        if (this.timeLineCacheList != null) {
            this.timeLineCacheList.clear();
        }

        BaseBuried.getInstance().uploadBuried("start_chart_data", "main", BaseBuried.buiriedRequest);


        if (getActivity() instanceof NewMainActivity) {
            NewMainActivity activity = (NewMainActivity) getActivity();
            if (mProductModel != null) {
                String productId = mProductModel.getProcudtId();
                activity.reqMarket(requestPeriod, fromPeriod, productId);
            }
        }
    }

    /**
     * Sets the product's default amount and step, truncated to int, unless an amount is already
     * set; pauseLineToChangeProduct zeroes the amount first so a new product gets its own default.
     */
    private void initProductConfig() {
        ProductModel currProduct = getCurrentSelectProduct();
        if (currentAmount > 0) {
            return;//Keep the amount already set
        }
        if (currProduct != null) {
            currentAmount = (int) currProduct.getAmount();
            addMinAmount = (int) currProduct.getDifferential();
            amountValue2(currentAmount);
            checkMulAndAddState(currentAmount);
        }
    }

    //Update exchange rate profit
    private void initProductName() {
        // Refreshes name, icon, payout and button texts from the current product; name and rate
        // are rewritten only when their text differs, so repeated pushes do not reload the icon.
        ProductModel currProduct = getCurrentSelectProduct();
        if (currProduct != null) {
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMinimumFractionDigits(0);
            tvProductName.setVisibility(View.VISIBLE);
            tvProductNameArrow.setVisibility(View.VISIBLE);
            tvProductFresh.setVisibility(View.GONE);


            CharSequence tvProductNameText = tvProductName.getText();

            if (!TextUtils.isEmpty(tvProductNameText) && tvProductNameText.equals(currProduct.getName())) {//update
            } else {
                tvProductName.setText(currProduct.getName());//Show product
                int productIconBySymbol = getProductIconBySymbol(currProduct.getSymbol());
                if (productIconBySymbol != -1) {
                    img_coin_icon.setImageResource(productIconBySymbol);
                }
            }

            productRate = currProduct.getProfit();

            String profit = percentInstance.format(currProduct.getProfit());
            tv_no_rate.setVisibility(View.INVISIBLE);

            CharSequence tv_rate_value = tv_rate.getText();
            if (!TextUtils.isEmpty(tv_rate_value) && tv_rate_value.equals(profit)) {//update
            } else {
                tv_rate.setText(profit);//Show rate
            }
            initPutOrCallButtonContent(productRate);
        }
    }


    /**
     * True when all four interfaceNomal flags are set.
     */
    private boolean isNormal() {
        for (int i = 0; i < interfaceNomal.length; i++) {
            if (!interfaceNomal[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Admits a dialog only while the main activity's current index is 2, and records it for
     * cancelDialogs; with another host activity the index is not checked.
     */
    private boolean isCurrentFragment(Dialog dialog) {
        if (getActivity() instanceof NewMainActivity) {
            NewMainActivity activity = (NewMainActivity) getActivity();
            if (activity.getCurrentIndex() != 2) {
                return false;
            }
        }
        dialogList.add(dialog);
        return true;
    }

    /***
     * 判断是否需要提示用户更新kyc
     * @return
     */
    private boolean isShowKYCCompleteDialog(){
        // For real accounts ("1") whose cached KYC info asks for the trade float, shows the KYC
        // completion dialog and returns true so showButtonDialog stops; any exception counts as
        // not shown.
        boolean isShow = false;
        try {
            KycInfoBean mKycInfoBean = MyApplication.h().k();
            if(mKycInfoBean == null) return isShow;
            if("1".equals(userType)){
                // 展示诱导kyc信息
               boolean isShowDiaog = mKycInfoBean.isShowTradeFloat();
               if(isShowDiaog){
                   new DialogKycComplete(getContext()).showDialog();
                   isShow = true;
               }
            }
            return isShow;
        } catch (Exception e) {
        }
        return isShow;
    }


    /**
     * Hides the no-line label only when its tag says visible; the tag mirrors the state so repeat
     * calls do nothing.
     */
    private void lineTimeShow() {

        if (tv_no_line_time != null && "visible".equals(tv_no_line_time.getTag())) {

            tv_no_line_time.setVisibility(View.GONE);
            tv_no_line_time.setTag("invisible");
        }
    }

    /**
     * 减少下单金额
     */
    private void mulClick() {
        // Lowers the amount by the differential with the product minimum as floor: 30 with
        // differential 10 and min 25 gives 20, raised to 25. Without a product the step and the
        // floor are both addMinAmount.
        int minAmount = addMinAmount;
        if (mProductModel != null) {
            currentAmount -= (int) mProductModel.getDifferential();
            minAmount = (int) mProductModel.getMin();
        } else {
            currentAmount -= minAmount;
        }
        if (currentAmount <= minAmount) {
            currentAmount = minAmount;
        }

        checkMulAndAddState(currentAmount);
        amountValue2(currentAmount);
        n0_2.e(layout_mul);
    }

    /**
     * Inflates the no-line label if needed and shows it, once per state change as tracked by its
     * tag.
     */
    private void noLineTimeShow() {
        tv_no_line_time = initProductErrorView();
        if (tv_no_line_time != null && !"visible".equals(tv_no_line_time.getTag())) {
            tv_no_line_time.setVisibility(View.VISIBLE);
            tv_no_line_time.setTag("visible");
        }

    }

    /****订单按钮状态上下订单逻辑****/
    private void orderButtonLogic() {
        // 判断是否存在当前产品
        if(mProductModel == null || UserManager.getInstance().getUserEntity() == null){
            // Without a product or a user the order buttons stay disabled.
            orderUnEnable();
            return;
        }
        if( chartLoadingIsShow ){
            orderUnEnable();
            return;
        }
        // 判断动画是否在播放
        if(animalPut != null && animalPut.isAnimating()){
            return;
        }
        if(animalCall != null && animalCall.isAnimating()){
            return;
        }
        // Reached only when neither loading animation plays; while one plays, as after
        // reqTradeOrder, the button state is left as it was.
        orderEnable();
    }

    /*** 显示订单按钮可点击 ***/
    private void orderEnable() {
        // Full opacity and clickable; returns quietly when the buttons are not bound.
        if(tvPut == null || tvCall == null ){
            return;
        }
        tvPut.setEnabled(true);
        tvPut.setAlpha(1.0f);
        tvCall.setEnabled(true);
        tvCall.setAlpha(1.0f);

    }

    /***显示订单按钮不可点击**/
    private void orderUnEnable() {
        // Half opacity and not clickable; returns quietly when the buttons are not bound.
        if(tvPut == null || tvCall == null ){
            return;
        }
        tvPut.setEnabled(false);
        tvPut.setAlpha(0.5f);
        tvCall.setEnabled(false);
        tvCall.setAlpha(0.5f);
    }


    /**
     * 暂停折线图，重载新的产品
     */
    private void pauseLineToChangeProduct(ProductModel model) {

        // Switches to another product: shows the activity's loading dialog, clears the chart and
        // its loops, sets the new product and its views, resets the amount to the new default and
        // marks productHaveChanged so showLoadLogic closes the dialog later. Finally the activity
        // switches symbol and requests market data with "-1".
        if (model == null) return;
        if(getContext() != null)  ((NewMainActivity) getContext()).showLoadingDialog();
        clearChart();
        // 隐藏无折线提示
        lineTimeShow();
        // 暂停折线动画
        pauseLineView();
        // 统一设置当前产品
        mProductModel = model;
        initProductInfo();
        // 判断当前产品状态
        if (!mProductModel.isClosed()) {
            if (tv_product_closed != null && tv_product_closed.getVisibility() == View.VISIBLE) {
                tv_product_closed.setVisibility(View.GONE);
            }
        }
        currentAmount = 0.0;
        initProductConfig();
        productHaveChanged = true;
        if(layoutSessionClose != null) layoutSessionClose.setVisibility(View.GONE);
        requestTradeLimit();
        if (getActivity() instanceof NewMainActivity) {
            NewMainActivity mainActivity = ((NewMainActivity)getActivity());
            mainActivity.switchProduct(mProductModel.getSymbol());
            mainActivity.reqMarket(mProductModel.getSymbol(), getCurrentType(),"-1");
        }
    }

    /**
     * 处理订单和产品公共数据
     */
    private void processData() {
        // 设置产品名称
        initProductName();
        // 设置产品收益率，图片，文本
        initProductConfig();
    }

    /**
     * 处理价格信息
     */
    private void processPriceInfo() {
        // Fills the confirm dialog with the time, the latest price scaled to the product accuracy
        // with HALF_DOWN, and the amount; e.g. price 1.234567 with accuracy 4 gives 1.2346.
        if (mCurrentProductModel == null) return;
        NumberFormat nt = NumberFormat.getPercentInstance();
        nt.setMinimumFractionDigits(2);

        String timeStamp = l0_2.i(mCurrentProductModel.getCurrentUnixTime());
        int precision = getCurrentSelectProduct().getAccuracy();
        String closePrice = new BigDecimal(mCurrentProductModel.getCurrentPrice()).divide(bigDecimalDivider,precision, BigDecimal.ROUND_HALF_DOWN).toString();
        String openPrice = String.valueOf(currentAmount);
        if (dialogChoose != null) {
            ProductModel model = getCurrentSelectProduct();
            if (model == null) return;
            String productName = model.getName();
            double ratio = model.getProfit();
            NumberFormat percent = NumberFormat.getPercentInstance();
            percent.setMinimumFractionDigits(2);
            String ratioStr = percent.format(ratio);
            dialogChoose.setData(productName, "",
                    timeStamp, closePrice, openPrice, "", "", dialogChoose.getType(), ratio * 100, ratioStr);
        }
    }

    /**
     * 产品闭市
     */
    private void productClosed() {
        // 暂停折线图
        pauseLineView();

        // Stops the chart loops before showing the closed-product label; productOpened hides the
        // label and restarts the loop.
        tv_product_closed = initProductCloseView();
        if (tv_product_closed != null) {
            if (View.GONE == tv_product_closed.getVisibility()) {
                tv_product_closed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 产品刷新
     */
    private void productFresh() {
        // Ignores taps while a product refresh runs; the icon stays disabled until
        // productFreshAnimalStop, called from respProductDetailLogic, respProductDetailFail and
        // respError.
        if(tvProductFresh == null) return;
        if (!tvProductFresh.isEnabled()) return;
        tvProductFresh.setEnabled(false);
        productFreshAnimal();
        requestProduct();
    }

    /***
     * 顶部刷新动作
     */
    private void productFreshAnimal() {
        if (productFreshAnimal == null) {
            productFreshAnimal = AnimationUtils.loadAnimation(getContext(), 2130772019);
            productFreshAnimal.setInterpolator(new LinearInterpolator());
        }
        tvProductFresh.startAnimation(productFreshAnimal);
    }

    /**
     * 顶部刷新停止
     */
    private void productFreshAnimalStop() {
        if (tvProductFresh == null) return;
        tvProductFresh.setEnabled(true);
        if (tvProductFresh.getAnimation() != null) {
            tvProductFresh.clearAnimation();
        }
    }


    /**
     * 产品交易状态
     */
    private void productOpened() {
        // Acts only if the closed label is showing: restarts the chart loop after one second and
        // hides the label.
        if (tv_product_closed != null && tv_product_closed.getVisibility() == View.VISIBLE) {
            timeLineHandlerLogic(1000);
            tv_product_closed.setVisibility(View.GONE);
        }
    }


    /**
     * 重连 KLine
     */
    private void reconnectClick() {
        // Drops pending chart points and asks the activity to reconnect its socket with code 3.
        clearLineCacheList();
        if(getActivity() instanceof  NewMainActivity) ((NewMainActivity)getActivity()).reconnectSocket(3);
    }

    /******重连点击的真正实现*********/
    private void reconnectClickLogic() {
        // Re-runs product polling when b_2.o().u() is false and reconnects the chart when
        // a5.c_2.k().m() is false.
        BaseBuried.getInstance().uploadBuried("reconnect_button", "main", BaseBuried.buiriedClick);
        //产品重连
        if (!b_2.o().u()) {
            handler.removeCallbacks(runnableProduct);
            handler.post(runnableProduct);
        }
        // K线重连
        if (!a5.c_2.k().m()) {
            reconnectClick();
        }
    }

    /**
     * 续值按钮
     */
    private void refillClick() {
        // With a simulate balance of 10 000 or more it closes the refill dialog, shows a message
        // with the balance and answers the keyboard callback with 0; below that, e.g. 9 500, it
        // asks for a reset and starts the 15-second refill timer.
        double value = UserManager.getInstance().getUserEntity().getSimulateBalance();
        if (value >= 10000.0) {
            String valueStr = value + "";
            try {
                valueStr = y_2.g(value);
            } catch (Exception e) {
            }
            closeRefillDiaog();
            String valueItem = MyApplication.h().getResources().getString(2131821232) + "\n" + MyApplication.h().getResources().getString(2131821904) + c5.k_2.c().a() + valueStr;
            m0_2.a().j(valueItem);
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
     * 余额刷新
     *
     * @param userType
     */
    private void refreshBalance(String userType) {
        // Shows the balance of the given type only if it is the current type. It reads the demo
        // simulation or real balance from the cached init model, falling back to the user entity;
        // an empty string counts as 0.00. Without an init model it shows dashes and the refresh
        // icon.
        try {
            if (!this.userType.equals(userType)) return;
            DealInitModel dealInitModel = b_2.o().k();
            if (dealInitModel != null) {
                double balance = 0.0;
                String value = "0.00";
                if ("0".equals(userType)) {
                    if (dealInitModel.getDemoBalanceModel() != null) {
                        value = dealInitModel.getDemoBalanceModel().getSimulation();
                        if (TextUtils.isEmpty(value)) value = "0.00";
                        balance = Double.parseDouble(value);
                    } else if (UserManager.getInstance().getUserEntity() != null) {
                        balance = UserManager.getInstance().getUserEntity().getSimulateBalance();
                    }
                } else {
                    if (dealInitModel.getRealBalanceModel() != null) {
                        value = dealInitModel.getRealBalanceModel().getBalance();
                        if (TextUtils.isEmpty(value)) value = "0.00";
                        balance = Double.parseDouble(value);
                    } else if (UserManager.getInstance().getUserEntity() != null) {
                        balance = UserManager.getInstance().getUserEntity().getBalance();
                    }
                }
                value = y_2.l(balance);
                if (balance == 0.0) value = "0.00";
                if (tvBalanceValue != null) {
                    if (getContext() == null)
                        return; // 避免抛异常，此处如果没判断，则进入此方法的线程有可能此时fragment正在或已经onDetach(),导致getContext为空
                    // The flag is true for the demo type; updateBalanceShowView uses it to detect
                    // a type switch and then skips the count-up animation.
                    updateBalanceShowView(value, "0".equals(userType));
                    freshAnimalStop();
                    if (imgFresh != null) {
                        imgFresh.setVisibility(View.GONE);
                    }
                }
            } else {
                if (tvBalanceValue != null) {
                    tvBalanceValue.setText(c5.k_2.c().a() + "--");
                }
                if (imgFresh != null) {
                    imgFresh.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits an order for the current product. Protection is 1 when the lock box is checked, and
     * isGuide is "1" when e0_2 reports the guide flag. The buttons switch to loading and the
     * countdown starts before the request. The last chart time is sent only for the minute chart,
     * -1 otherwise.
     */
    private void reqTradeOrder(double amount, int orderType) {

        ProductModel selectProductModel = getCurrentSelectProduct();
        if (selectProductModel != null) {

            int isProtected = cbLock.isChecked() ? 1 : 0;
            String isGuide = "";
            if (e0_2.c("guide",false)) {
                isGuide = "1";
            }
            //重置按钮无法点击
            showOrderButtonUnEnable();
            String porductId = selectProductModel.getProcudtId();//当前选择的产品ID
            startOrderButtonCountDown();
            long lastTime = -1;
            if(kChartFragment4 != null && currentType == 0) lastTime = kChartFragment4.getLastLineTime();
            isDownOrderSuccess = false;
            String profitStr = String.valueOf(selectProductModel.getProfit());
            String orderIndex = orderType == -1 ? "put" : "call";
            if (isDemoType(userType)) {
                new StringBuilder().append("demo put or call:").append(orderIndex).toString();
                BaseBuried.getInstance().uploadBuried("down_order_demo", "main", BaseBuried.buiriedRequest, "input amount:" + amount + "," + orderIndex);
                presenter.reqTradeSubmit(porductId, amount + "", orderType + "", isProtected, isGuide, lastTime,profitStr);
            } else {
                new StringBuilder().append("real put or call:").append(orderIndex).toString();
                BaseBuried.getInstance().uploadBuried("down_order_real", "main", BaseBuried.buiriedRequest, "input amount:" + amount + "," + orderIndex);
                presenter.reqRealTradeSubmit(porductId, amount + "", orderType + "", isProtected, lastTime,profitStr);
            }
        }
    }

    /**
     * 更新虚拟金额
     */
    private void requestDemoBalance() {
        // Requests the simulate balance when a user exists; otherwise passes false to b_2.o().v
        // and stops the refresh spinner.
        if (UserManager.getInstance().getUserEntity() != null) {
            v_2.c("request balance:" + UserManager.getInstance().getUserEntity().getUserId());
            if (presenter == null) return;
            presenter.reqSimulateBalance("");
        } else {
            b_2.o().v(false);
            freshAnimalStop();
        }
    }

    /**
     * 更新产品
     */
    private void requestProduct() {
        // Asks for the current product's detail (null id when none) and the full list, which
        // respProductAllLogic caches.
        String productId = mProductModel != null ? mProductModel.getProcudtId() : null;
        if(presenter != null){
            presenter.reqProductDetail(userType, productId);
            // 重新获取产品列表用于更新产品列表
            presenter.reqProductAll(userType);
        }
    }

    /**
     * 更新真实金额
     */
    private void requestRealBalance() {
        // Requests the real balance only for a non-simulate user.
        if (UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate()) {
            if (presenter == null) return;
            presenter.reqBalance("");
        } else {
            v_2.c("UserManager.getInstance().getUserEntity() is null");
        }

    }

    /**
     * 请求结果
     *
     * @param dealResultBean
     */
    private void requestResultTimeLines(final DealResultBean dealResultBean) {
        // Shows a settled order on the UI thread. If the per-user result-dialog preference is true
        // (the default) and the fragment is visible, the dialog opens and the order's target line
        // is removed by its position id parsed as a long; otherwise the chart shows the result
        // inline and reports closing through onResultDialogClosed.
        if(isActivityIsDestroy()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dealResultBean == null) return;
                String tradeNo = dealResultBean.getResultPositionId();
                if (isDemoType(userType)) {
                    BaseBuried.getInstance().uploadBuried("down_order_result_demo","main",BaseBuried.buiriedResponse,"show_tag_demo,trade no:" + tradeNo);
                } else {
                    BaseBuried.getInstance().uploadBuried("down_order_result_real", "main", BaseBuried.buiriedResponse, "show_tag_real,trade no:" + tradeNo);
                }
                boolean isShowResult = e0_2.c("result_dialog_lock" + UserManager.getInstance().getUserEntity().getUserId(), true);
                if (isShowResult && !isHidden()) {
                    showResultDialog(dealResultBean);
                    long lineTimeStamp = Long.parseLong(dealResultBean.getResultPositionId());
                    kChartFragment4.removeTargetLineById(lineTimeStamp);
                } else {
                    kChartFragment4.showResultLogic(dealResultBean, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onResultDialogClosed(dealResultBean, true);
                        }
                    });
                }
            }
        });

    }

    /**
     * Resets every recorded request id to "1"; the return value is true in every case.
     */
    private boolean resetInterfaceNomal() {
        for (int i = 0; i < interfaceProductId.length; i++) {
            interfaceProductId[i] = "1";
        }
        return true;
    }

    /***
     * 充值
     */
    private void resetSimulateBalance() {
        // Starts the 15-second watchdog before the reset request, so a reply that never comes
        // still ends with a failure toast.
        if (presenter == null)
            return;
        isResetSimulateIng = true;
        setResetTimeCutDown();
        presenter.resetSimulateBalance();
    }

    /**
     * 产品列表返回
     *
     * @param data
     */
    private void respProductAllLogic(Object data) {
        // Caches the product list, refreshes an open product-list dialog and records each symbol's
        // accuracy; a null or empty list leaves the dialog alone.
        mProductAllModelList = (List<ProductAllModel>) data;
        if (mProductAllModelList != null && mProductAllModelList.size() > 0) {
            if (dialogProductList != null && dialogProductList.isShowing()) {
                dialogProductList.refreshDatas(mProductAllModelList, mProductModel);
            }
            saveProductAccuracy(mProductAllModelList);
        }
    }


    /**
     * 产品详情返回处理
     *
     * @param data
     */
    private void respProductDetailLogic(Object data) {
        // Handles a product detail reply; with no product yet the trade-limit request runs first.
        // A reply for another id than the selected one is dropped. A closed product is swapped for
        // the cached list entry, keeping the reply's limit flag. While b_2.o().u() is false the
        // product is stored in the init model and passed to e0_2 under AppDefaultProductDetail. A
        // closed or limited product moves to the first open one only right after a login change.
        if(this.mProductModel == null){
            requestTradeLimit();
        }
        interfaceNomal[0] = true;
        ProductModel model = (ProductModel) data;
        if (model == null) return;
        // 如果当前请求的产品id和返回的产品id不一样直接不处理
        if (mProductModel != null) {
            String curProductId = mProductModel.getProcudtId();
            if (!TextUtils.isEmpty(curProductId) && !curProductId.equals(model.getProductId())) {
                BaseBuried.getInstance().uploadBuried("product_detail_return", "main", BaseBuried.buiriedResponse, "curr:" + mProductModel.getProductId() + "resp:" + model.getProductId());
                return;
            }
        }

        if (model.isClosed()) {
            ProductModel productModel = getProductModel(model);
            if(productModel != null){
                if(model.getIsLimited() != null){
                    productModel.setIsLimited(model.getIsLimited());
                }
            }
            model = productModel;
        }
        showLoadLogic();
        // 如果当前没有产品，使用返回的产品
        if (mProductModel == null) {
            mProductModel = model;
            if (getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).switchProduct(mProductModel.getSymbol());
            }
        }
        // Assigned in both cases; the branch above only tells the activity the first symbol.
        mProductModel = model;

        if (!b_2.o().u()) {
            if (mDealInitModel != null) {
                mDealInitModel.setProductModel(mProductModel);
            }
            b_2.o().J(true);
            e0_2.l("AppDefaultProductDetail", q_2.c(model));
            BaseBuried.getInstance().uploadBuried("product","main",BaseBuried.buiriedResponse,mProductModel.getName());
        }
        judgmentCheckboxStatus();

        processData();
        productFreshAnimalStop();
        orderButtonLogic();

        if (mProductModel != null && !mProductModel.isClosed()) {
            showTradeLimitLogic(mProductModel.getIsLimited(), mProductModel.getNextDay());
            // In a limit period the chart stays paused and productOpened is skipped.
            if (mProductModel != null && mProductModel.isLimitPeriod()) {
                boolean isLast = false;
                if (getActivity() instanceof NewMainActivity) {
                    NewMainActivity mainActivity = ((NewMainActivity) getActivity());
                    if (mainActivity != null && mainActivity.isLoginChange()) {
                        mainActivity.setLoginChange(false);
                        isLast = true;
                    }
                }
                if (isLast) {
                    checkProduct();
                }
                return;
            }
            productOpened();
        } else {
            productClosed();
            boolean isLast = false;
            if (getActivity() instanceof NewMainActivity) {
                NewMainActivity mainActivity = ((NewMainActivity) getActivity());
                if (mainActivity != null && mainActivity.isLoginChange()) {
                    mainActivity.setLoginChange(false);
                    isLast = true;
                }
            }
            if (isLast) {
                checkProduct();
            }
        }

    }

  /**
   * Records a successful submission: the first-order event fires while its preference is unset,
   * the reply is copied into a position that becomes a chart marker, the balance of this type is
   * reloaded and the open-order list refreshed.
   */
  private void respTradeSubmitLogic(Object response, String useType) {

    if (!PrefUtils.getBoolean("user_create_demo_order", false)) {
      EventManage.getInstance().eventGP_AF(getContext(), "parameter1");
      PrefUtils.setBoolean("user_create_demo_order", true);
    }
    EventManage.getInstance().eventFB(getContext(), "StartTrial");

    closeLoader();
    HistoryPositionListReturnEntity entity = (HistoryPositionListReturnEntity) response;
    if (isDemoType(useType)) {
      BaseBuried.getInstance()
          .uploadBuried("down_order_demo", "main", BaseBuried.buiriedResponse,
              "trade no:" + entity.getPositionId());
    } else {
      BaseBuried.getInstance()
          .uploadBuried("down_order_real", "main", BaseBuried.buiriedResponse,
              "trade no:" + entity.getPositionId());
    }
    // 只刷新这个点
    CurrentPositionListReturnEntity mCurrentPositionListReturnEntity =
        new CurrentPositionListReturnEntity();
    mCurrentPositionListReturnEntity.setPositionId(entity.getPositionId());
    mCurrentPositionListReturnEntity.setPositionTime(entity.getOpenPositionTime());
    mCurrentPositionListReturnEntity.setOpenPrice(entity.getOpenPrice());
    mCurrentPositionListReturnEntity.setAmount(entity.getAmount());
    mCurrentPositionListReturnEntity.setBuySell(entity.getBuySell());
    mCurrentPositionListReturnEntity.setInterval(entity.getInterval());
    mCurrentPositionListReturnEntity.setSymbol(entity.getSymbol());
    mCurrentPositionListReturnEntity.setGrossProfit(entity.getGrossProfit() + "");
    mCurrentPositionListReturnEntity.setName(entity.getName());
    mCurrentPositionListReturnEntity.setDoPositionTime(entity.getPositionTime());
    mCurrentPositionListReturnEntity.setProductId(entity.getProductId());
    mCurrentPositionListReturnEntity.setOrderTimestamp(entity.getOrderTimestamp());
    mCurrentPositionListReturnEntity.setSettleTimestamp(entity.getSettleTimestamp());
    mCurrentPositionListReturnEntity.setOpenPositionTimestamp(entity.getOpenPositionTimestamp());
    mCurrentPositionListReturnEntity.setClosePositionTimestamp(entity.getClosePositionTimestamp());
    // Remembered only in guide mode so the bonus check in respSimulateTradeDetail can skip this
    // order.
    guidePositionId = PrefUtils.getBoolean("guide", false) ? mCurrentPositionListReturnEntity.getPositionId() + "" : "";

    singleAddPoint(mCurrentPositionListReturnEntity, true);
    requestBalanceByType(useType);

    LogUtils.log("select entity:" + mCurrentPositionListReturnEntity);


    requestUnCompleteOrder();
  }

  /**
   * 数字递增动画
   */
  private void runFloat(float min, final float max, final String amountStr) {
    // Counts the balance text from min to max. Duration is 2000 ms when |min − max| modulo the
    // smaller value exceeds 50, else 1000 ms: 100 to 160 gives 60 % 100 = 60, so 2000; 100 to 150
    // gives 50, so 1000. With a 0 endpoint the float remainder is NaN and the duration stays 1000.
    // The last frame posts the exact target string.
    if (numberRunAnimal != null) {
      numberRunAnimal.cancel();
      numberRunAnimal = null;
    }
    numberRunAnimal = ValueAnimator.ofFloat(min, max);
    float absValue = Math.abs(min - max) % Math.min(min, max);
    int time = 1000;
    if (absValue > 50) {
      time = 2000;
    }
    numberRunAnimal.setDuration(time);
    numberRunAnimal.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        if (numberAnimRun != null && numberRunHandler != null) {
          numberAnimRun.setValue(animation.getAnimatedValue().toString());
          numberRunHandler.post(numberAnimRun);
          if (animation.getAnimatedFraction() >= 1) {
            numberRunHandler.removeCallbacks(numberAnimRun);
            numberAnimRun.setValue(amountStr);
            numberRunHandler.post(numberAnimRun);
          }
        }
      }
    });
    numberRunAnimal.start();
  }

  /**
   * Copies each product's accuracy into the application's symbol map; a null map skips the work
   * and exceptions are printed.
   */
  private void saveProductAccuracy(List<ProductAllModel> data) {
    try {
      Map<String, Integer> accuracyMap = MyApplication.h().l();
      if (accuracyMap == null) {
        return;
      }
      for (ProductAllModel entity : data) {
        List<ProductModel> list = entity.getProductList();
        for (ProductModel product : list) {
          accuracyMap.put(product.getSymbol(), product.getAccuracy());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      System.gc();
    }
  }

  /**
   * K线图填入数据
   */
  private void setChartData(List<CurrentTimeLineReturnEntity> entityList) {

    // Moves pending points into dataPointList and sorts them by time ascending; the newest updates
    // the current price and the socket delay check. For longer periods the chart is told about the
    // newest point, then only points with getIt() at or above 15, 30 or 60 for 900, 1800 or 3600
    // are kept; none left ends the pass. Loading hides once the chart holds more than 100 points.
    dataPointList.clear();
    if (entityList.size() > 0) {
      dataPointList.addAll(entityList);
      // removeAll drops only the copied points from the cache; points appended in the meantime
      // stay for the next pass.
      entityList.removeAll(dataPointList);
      Collections.sort(dataPointList, new Comparator<CurrentTimeLineReturnEntity>() {
        @Override
        public int compare(CurrentTimeLineReturnEntity o1, CurrentTimeLineReturnEntity o2) {
          return (int) (o1.getPriceTime() - o2.getPriceTime());
        }
      });

      CurrentTimeLineReturnEntity mCurrentTimeLineReturnEntity =
          dataPointList.get(dataPointList.size() - 1);
      if (mCurrentTimeLineReturnEntity != null) {
        if (mCurrentProductModel == null) {
          mCurrentProductModel = new CurrentProductModel();
        }
        mCurrentProductModel.setCurrentPrice(mCurrentTimeLineReturnEntity.getCp());
        mCurrentProductModel.setCurrentUnixTime(mCurrentTimeLineReturnEntity.getPriceTime());
        checkSDelayLogic(mCurrentTimeLineReturnEntity.getPriceTime());
      }

      // 按所选周期过滤数据点
      if (currentType != 0) {
        int len = dataPointList.size();
        CurrentTimeLineReturnEntity lastEntity = dataPointList.get(len - 1);
        kChartFragment4.notifyLastItem(lastEntity);
        List<CurrentTimeLineReturnEntity> its = new ArrayList<>();
        for (int i = 0; i < dataPointList.size(); i++) {
          CurrentTimeLineReturnEntity tmp = dataPointList.get(i);
          if (currentType == 900) {
            if (tmp.getIt() >= 15) {
              its.add(tmp);
            }
          } else if (currentType == 1800) {
            if (tmp.getIt() >= 30) {
              its.add(tmp);
            }
          } else if (currentType == 3600) {
            if (tmp.getIt() >= 60) {
              its.add(tmp);
            }
          }
        }
        dataPointList.clear();
        dataPointList.addAll(its);
        if (dataPointList.size() <= 0) return;
      }
    }

    ProductModel mProductModel = getCurrentSelectProduct();
    if (mProductModel == null) {
      return;
    }
    if (kChartFragment4 == null) {
      return;
    }
    kChartFragment4.addPointList(dataPointList);
    // 画图第一次
    if (chartLoadingIsShow && (kChartFragment4.getChartPointCount() > 100)) {
      cancelChartLoading();
    }
  }

  /**
   * Creates the 15-second watchdog once and restarts it, stopping the refill timer first. If the
   * reset is still running when it finishes, a failure toast shows and the flag clears.
   */
  private void setResetTimeCutDown() {
    try {

      if (resetTimeCutDown == null) {

        resetTimeCutDown = new CountDownTimer(15 * 1000, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
          }

          @Override
          public void onFinish() {
            if (isResetSimulateIng) {
              ToastUtils.getInstance().showToast(MyApplication.h().getResources().getString(2131821225));
              isResetSimulateIng = false;
            }
          }
        };
      }
      timeDownCancel();
      resetTimeCutDown.start();
    } catch (Exception e) {
    }
  }

  /**
   * Validates an order before buyProduct. Without a product the limits are 10 000 and 10. Demo max
   * is raised to at least DEMO_MAX_AMOUNT, and a demo amount above the simulate balance but within
   * max opens the refill dialog, e.g. balance 15, amount 20. Amounts outside min–max show a toast.
   * With the lock box checked the order goes out at once, otherwise through the confirm dialog.
   */
  private void showButtonDialog(final int type) {
    if (isShowKYCCompleteDialog()) {
      return;
    }

    currentDownType = type;
    isNeedShowWarningDialog = false;
    int maxAmount = 10000;
    int minAmount = 10;
    ProductModel mProductModel = getCurrentSelectProduct();
    if (mProductModel != null) {
      maxAmount = (int) mProductModel.getMax();
      minAmount = (int) mProductModel.getMin();
      MAX_ORDER_COUNT = (int) mProductModel.getMaxNumber();
    }
    if (isDemoType(userType)) {
      maxAmount = maxAmount < DEMO_MAX_AMOUNT ? DEMO_MAX_AMOUNT : maxAmount;
      UserEntity demoUser = UserManager.getInstance().getUserEntity();
      if (demoUser == null) {
        return;
      }
      double clearBalance = demoUser.getSimulateBalance();
      if (currentAmount > clearBalance && currentAmount <= maxAmount) {// 余额不足弹出充值
        showRefillDialog(NumberUtils.format(clearBalance));
        return;
      }
    }
    if (currentAmount > maxAmount) {// 大于最大值
      ToastUtils.getInstance().showToast(getAppSource().getString(2131821030));
      return;
    }
    if (currentAmount < minAmount) {// 小于最小值
      ToastUtils.getInstance().showToast(getAppSource().getString(2131821028));
      return;
    }
    if (cbLock.isChecked()) {
      if (currentAmount <= 0) {
        ToastUtils.getInstance().showToast(getAppSource().getString(2131821029));
        return;
      }
      buyProduct(type, currentAmount);
    } else {
      if (dialogChoose == null) {
        dialogChoose = new DialogChoose(getContext(), new DialogChoose.Dialogcallback() {
          @Override
          public void onDissmiss() {
            try {
              synchronized (this) {
                handler.removeCallbacks(runnableNow);
              }
            } catch (Exception e) {
            }
          }

          @Override
          public void confirmClick(int downType, double momey) {
            buyProduct(downType, momey);
          }
        });
      }
      // Clears the dialog's data when the direction differs from the last one it showed.
      if (type != dialogChoose.getType()) {
        dialogChoose.setData("", "", "", "", "", "", "", type, 0, "");
      }
      if (this.mProductModel != null) {
        int resId = getProductIconBySymbol(this.mProductModel.getSymbol());
        if (resId != -1) {
          dialogChoose.iconImageSet(resId);
        }
      }

      dialogChoose.setType(type);
      if (!isCurrentFragment(dialogChoose.getDialog())) return;
      dialogChoose.show();
      handler.post(runnableNow);
    }
  }

  /**
   * 展示一键投资弹窗
   */
  private void showBuyInOneDialog() {
    // Confirms one-click buying: OK sets the one-click flag and turns the lock box on, Cancel
    // turns it off; both store trade_lock.
    try {
      if (getActivity() == null || getActivity().isFinishing()) {
        return;
      }
      final DialogCommonAlert dialogCommonAlert = new DialogCommonAlert(getActivity());
      dialogCommonAlert.initDatas(getAppSource().getString(2131820585),
          getAppSource().getString(2131820587),
          getAppSource().getString(2131820588),
          getAppSource().getString(2131821995),
          getAppSource().getString(2131821099));
      dialogCommonAlert.onOkClick(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          PrefUtils.setBoolean("user_buy_in_one_click_flag", true);
          cbLock.setChecked(true);
          PrefUtils.setBoolean("trade_lock", true);
          dialogCommonAlert.cancel();
        }
      });
      dialogCommonAlert.onCancelClick(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          cbLock.setChecked(false);
          PrefUtils.setBoolean("trade_lock", false);
          dialogCommonAlert.cancel();
        }
      });
      if (!isCurrentFragment(dialogCommonAlert)) return;
      dialogCommonAlert.showDialog();
    } catch (Exception e) {

    }
  }

  /**
   * Shows the chart overlay and the shadow layers over the amount and period controls, and
   * disables ordering until cancelChartLoading.
   */
  private void showChartLoading() {
    if (chartLoadingIsShow) {
      return;
    }
    try {
      layout_chart_animal.setVisibility(View.VISIBLE);
      chartLoading.playAnimation();
      if (img_loading_logo != null) {
        img_loading_logo.setVisibility(View.VISIBLE);
      }
      chartLoadingIsShow = true;

      orderButtonLogic();
      linearAmountShadow.setVisibility(View.VISIBLE);
      linearRadioGroupShadow.setVisibility(View.VISIBLE);

    } catch (Exception e) {
    }
  }


  /**
   * Explains the demo account with its 10 000 starting amount in the current currency.
   */
  private void showDemoDes() {
    try {

      String symbol = CurrencyHelper.getInstance().getSymbol() + NumberUtils.format(10000.0);
      String result = String.format(MyApplication.h().getResources().getString(2131821228), symbol);

      showAlertDialog(MyApplication.h().getResources().getString(2131822044),
          result,
          MyApplication.h().getResources().getString(2131821226),
          MyApplication.h().getResources().getString(2131821602));
    } catch (Exception e) {
    }
  }



  /**
   * 根据用户类型显示或隐藏标题中心DEMO字符
   */

  private void showDemoDesIconByUser(String userType) {
    // DEMO badge is visible for type "0" and hidden otherwise.
    if (demoDes == null) {
      return;
    }
    if ("0".equals(userType)) {
      demoDes.setVisibility(View.VISIBLE);
    } else {
      demoDes.setVisibility(View.GONE);
    }
  }

  /**
   * Delegates error display to the activity; the context is cast to NewMainActivity.
   */
  private void showErrorLogic(boolean isFromSpeed) {
    if (getContext() != null) {
      ((NewMainActivity) getContext()).showErrorLoading(isFromSpeed);
      ((NewMainActivity) getContext()).showLoadingErrorDialog(isFromSpeed);
    }
  }

  /**
   * Inflates the KYC stub once, then hides the banner when the KYC info does not ask for the trade
   * float or the account is demo. For real accounts it shows the banner with an alpha pulse from
   * 0.4 to 1.0 over one second, reversing without end, and its button opens KycStepFirstActivity
   * with sourceFlag 1.
   */
  private void showKycView(KycInfoBean kycInfoBean) {
    if (rootView != null && kycView == null) {
      kycViewStub = rootView.findViewById(R.id.viewstub_kyc);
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
    relativeKycFloatView = kycView.findViewById(R.id.relative_kyc_float_view);
    tvKycBg = kycView.findViewById(R.id.tv_kyc_bg);
    tvCompleteNow = kycView.findViewById(R.id.tv_complete_now);

    if (!kycInfoBean.isShowTradeFloat()) {
      if (relativeKycFloatView != null) {
        relativeKycFloatView.setVisibility(View.GONE);
      }
      return;
    }
    if ("0".equals(userType)) {
      if (relativeKycFloatView != null) {
        relativeKycFloatView.setVisibility(View.GONE);
      }
    } else {
      if (relativeKycFloatView != null) {
        relativeKycFloatView.setVisibility(View.VISIBLE);
      }
      if (kycViewAnimation == null) {
        kycViewAnimation = new AlphaAnimation(0.4f, 1.0f);
        kycViewAnimation.setDuration(1000);
        kycViewAnimation.setRepeatCount(-1);
        kycViewAnimation.setRepeatMode(AlphaAnimation.REVERSE);
      }
      if (tvKycBg != null) {
        tvKycBg.clearAnimation();
        tvKycBg.startAnimation(kycViewAnimation);
      }
    }
    if (tvCompleteNow != null) {
      tvCompleteNow.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          BaseBuried.getInstance()
              .uploadBuried("complete_now", "main", BaseBuried.buiriedClick, "to_verification");
          Intent intent = new Intent(getContext(), KycStepFirstActivity.class);
          intent.putExtra("sourceFlag", 1);
          startActivity(intent);
        }
      });
    }
  }

  /**
   * 加载成功逻辑处理
   */
  private void showLoadLogic() {
    // Closes the activity's loading when the recorded ids match the product. A logged-in real user
    // keeps the loading unless a product switch is pending; productHaveChanged is then cleared.
    if (changeProdcutIsNormal()) {
      if (!productHaveChanged
          && UserManager.getInstance().getUserEntity() != null
          && !UserManager.getInstance().getUserEntity().isSimulate()) {
        return;
      }
      if (getContext() != null) {
        ((NewMainActivity) getContext()).closeLoad();
        ((NewMainActivity) getContext()).cancelLoadingDialog();
      }
      productHaveChanged = false;
    }
  }

  /**
   * Shows the account description once: a stored tag blocks later showings. OK goes to deposit,
   * ignoring fast double taps, and updateMainAccountInfo fills the amounts.
   */
  private void showMainAccountDialog() {
    if (getActivity() == null) {
      return;
    }
    if (!(getActivity() instanceof NewMainActivity)) {
      return;
    }
    boolean isShow = ((NewMainActivity) getActivity()).isNeedShowDescript();
    if (!isShow) {
      return;
    }
    String tag = PrefUtils.getString("USER_ACCOUNT_DIALOG_TAG", "");
    if (!TextUtils.isEmpty(tag)) {
      return;
    }
    if (accountDescript == null) {
      accountDescript = new DialogAccountDescript(getActivity());
    }
    if (!accountDescript.isShowing()) {
      PrefUtils.setString("USER_ACCOUNT_DIALOG_TAG", "USER_ACCOUNT_DIALOG_TAG");
      accountDescript.showDialog();
    }
    accountDescript.setOkButtonClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickUtils.isFastClick()) return;
        BaseBuried.getInstance()
            .uploadBuried("deposit_with", "main", BaseBuried.buiriedClick, "to deposit");
        intentToDeposit();
        accountDescript.cancel();
      }
    });
    updateMainAccountInfo();

  }



  /**
   * Forwards the open-order count to the activity, cast to NewMainActivity.
   */
  private void showNum(int num) {
    if (getContext() != null) {
      ((NewMainActivity) getContext()).showNum(num);
    }
  }

  /**
   * Tells the user one-click trading was closed and unchecks the lock box on OK.
   */
  private void showOneClickAlertDialog() {
    if (getContext() == null) return;
    final DialogAlert dialogAlert = new DialogAlert(getContext());
    dialogAlert.initDatas(2131624132,
        getAppSource().getString(2131821580), getAppSource().getString(2131821016),
        getAppSource().getString(2131821602),
        null);
    dialogAlert.onOkClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        cbLock.setChecked(false);
        dialogAlert.cancel();
      }
    });
    if (!isCurrentFragment(dialogAlert)) return;
    dialogAlert.showDialog();
  }



  /**
   * Enables the buttons, then hides and stops both loading animations.
   */
  private void showOrderButtonEnable() {
    try {
      orderEnable();
      if (animalPut != null && animalCall != null) {
        animalPut.setVisibility(View.GONE);
        animalPut.cancelAnimation();
        animalCall.setVisibility(View.GONE);
        animalCall.cancelAnimation();
      }
    } catch (Exception e) {
    }
  }

  /**
   * Disables the buttons and plays both loading animations; orderButtonLogic leaves the buttons
   * alone while they play.
   */
  private void showOrderButtonUnEnable() {
    orderUnEnable();
    animalPut.setVisibility(View.VISIBLE);
    animalPut.playAnimation();
    animalCall.setVisibility(View.VISIBLE);
    animalCall.playAnimation();
  }

    /**
     * Inflates the warning overlay once and wires its controls to onClick; each showing starts
     * with the don't-show-again toggle cleared.
     */
    private void showOrderWarningDialog() {
        if (downOrderWarnView == null) {
            downOrderWarnView = layout_down_order_intercept.inflate();
            downOrderWarnView.setOnClickListener(this);
            downOrderWarnView.findViewById(R.id.tv_second).setOnClickListener(this);
            downOrderWarnView.findViewById(R.id.view_hide_warn).setOnClickListener(this);
            ivDownWarn = (ImageView) downOrderWarnView.findViewById(R.id.iv_warn_down);
            rootWarnDownView = (RelativeLayout) downOrderWarnView.findViewById(R.id.root_warn_down);
            ivDownWarn.setOnClickListener(this);
        }
        ivDownWarn.setSelected(false);
        rootWarnDownView.setVisibility(View.VISIBLE);
        BaseBuried.getInstance().uploadBuried("order_intercept_show", "main", BaseBuried.buiriedRequest);
    }

    /**
     * Opens the trade result popup and requests the position's time line through resultPresent,
     * using the simulate call for demo accounts; its time-line callbacks feed the popup chart.
     */
    private void showPopResult(DealResultBean bean) {


        if (bean == null) {
            return;
        }
        if (resultPresent == null) {
            resultPresent = new DealPresent(new DealContract.View() {

                @Override
                public void respResultTimeLine(Object data) {
                    if (DealPageFragment.G(DealPageFragment.this)) return;
                    if (data instanceof CurrentTimeLine) {

                        CurrentTimeLine currentTimeLine = (CurrentTimeLine) data;
                        PopupResultUtil.getInstance().setChartData(currentTimeLine);
                    }

                }

                @Override
                public void respSimulateResultTimeLine(Object data) {
                    if (DealPageFragment.G(DealPageFragment.this)) return;
                    if (data instanceof CurrentTimeLine) {

                        CurrentTimeLine currentTimeLine = (CurrentTimeLine) data;
                        PopupResultUtil.getInstance().setChartData(currentTimeLine);
                    }
                }

                @Override
                public void tokenInvalid() {

                }

                @Override
                public void showLoading() {

                }

                @Override
                public void closeLoading() {

                }

                @Override
                public void showToast(String msg) {
                    m0_2.a().j(msg);
                }

                @Override
                public void respError(String msg) {

                }

                @Override
                public void respSimulateLogin() {

                }

                @Override
                public void respTradeLimit(Object data) {

                }

                @Override
                public void respOneClickClose() {

                }

                @Override
                public void respBalance(Object data) {

                }

                @Override
                public void respBalanceFail(String msg) {

                }

                @Override
                public void respSimulateBalance(Object data) {

                }

                @Override
                public void respSimulateBalanceFail(String msg) {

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
                public void respProductList(Object data) {


                }

                @Override
                public void respCurrentProductFail() {

                }

                @Override
                public void respProductDetail(Object data) {


                }

                @Override
                public void respTradeDetail(Object data) {
                }

                @Override
                public void respCurrentProduct(Object data) {

                }

                @Override
                public void respSimulateProductDetail(Object data) {

                }

                @Override
                public void respDealQuotation(Object data, Object respMsg) {

                }

                @Override
                public void respSimulateProductList(Object data) {

                }

                @Override
                public void requestSocketHttpFail(String lastRequest) {

                }

                @Override
                public void respProductDetailFail(String lastRequest) {

                }

                @Override
                public void respSimulateTradeDetail(Object data) {


                }

                @Override
                public void respRealTradeSubmit(Object data) {

                }

                @Override
                public void respTradeUnCompliteList(Object data) {
                }

                @Override
                public void respRealTradeUnCompliteList(Object data) {

                }

                @Override
                public void respProductClosed() {

                }

                @Override
                public void respProductAll(Object data) {


                }

                @Override
                public void respKYCQuery(Object data) {

                }

                @Override
                public void respTradeSubmit(Object data) {

                }

                @Override
                public void respTradeSubmitFail() {

                }

                @Override
                public void respTradeLineTimeList(Object data, String product) {


                }

                @Override
                public void respTradeLineTimeError() {

                }

                @Override
                public void respTradeLineTime(Object data, String product) {


                }

                @Override
                public void requestLockAmountSuccess(Object data) {

                }

                @Override
                public void requestLockAmountFailed() {
                }
            });
        }

        PopupResultUtil.getInstance().initComposition(getContext());
        PopupResultUtil.getInstance().tradeResultPop(getContext(), this.userType, getActivity()
                .findViewById(android.R.id.content), bean);

        String tradeNo = bean.getResultPositionId();

        if (isDemoType(userType)) {
            BaseBuried.getInstance().uploadBuried("down_order_result_demo", "main", BaseBuried.buiriedClick, "show dialog_demo,trade no:" + tradeNo);
            resultPresent.getSimulateResultTimeLine(tradeNo);
        } else {//真实
            BaseBuried.getInstance().uploadBuried("adown_order_result_real", "main", BaseBuried.buiriedClick,"show dialog_real,trade no:" + tradeNo);
            resultPresent.getResultTimeLine(tradeNo);
        }


    }


    /**
     * Without a product the tap refreshes the product instead. Otherwise it requests a fresh list,
     * opens a new full-width dialog with the cached list and switches products on selection;
     * respProductAllLogic refreshes the dialog when the new list arrives.
     */
    private void showProductList() {
        if (mProductModel == null) {
            productFresh();
        } else {
            if (presenter != null) {
                presenter.reqProductAll(userType);
            }

            int width = (m_2.c(getContext()));
            dialogProductList = new DialogProductList(getContext(), width);

            dialogProductList.setProductSelectListener(new DialogProductList.ProductSelectListener() {
                @Override
                public void productSelect(ProductModel productModel) {
                    if (productModel == null) {
                        return;
                    }

                    BaseBuried.getInstance().uploadBuried("asset", "main", BaseBuried.buiriedClick, "asset:" + productModel.getName());
                    productChangeLogic(productModel);
                }
            });

            if (mProductAllModelList != null) {
                dialogProductList.refreshDatas(mProductAllModelList, mProductModel);
            }

            if (!isCurrentFragment(dialogProductList)) return;


            dialogProductList.showDialog();

        }
    }

    /**
     * Insufficient-balance dialog; its button goes to deposit unless g_2.a() returns true.
     */
    private void showRechargeDialog(String msg) {

        final DialogCommon dialogCommon = new DialogCommon(getContext());

        dialogCommon.initViewContent(
                getAppSource().getString(2131821749),
                msg
                , getAppSource().getString(2131820818)
                , getAppSource().getString(2131821236), new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (g_2.a()) {

                            return;
                        }
                        dialogCommon.cancel();
                        BaseBuried.getInstance().uploadBuried("deposit", "main", BaseBuried.buiriedClick, "to deposit");
                        intentToDeposit();
                    }
                }, null);
        dialogCommon.show();
        dialogCommon.resetColor(getAppSource().getColor(2131099907),
                getAppSource().getColor(2131099749),
                getAppSource().getColor(2131099907),
                2131231706);

    }

    /**
     * Reuses one refill dialog while the activity lives; the first click listener calls L, the
     * second C, and the current demo balance is shown with the 10 000 reset amount.
     */
    private void showRefillDialog(String balance) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mDialogRefill == null) {
                mDialogRefill = new DialogRefill(getActivity());
            }
            mDialogRefill.initViewContent(
                    MyApplication.h().getResources().getString(2131821760),
                    MyApplication.h().getResources().getString(2131821224),
                    k_2.c().a() + balance,
                    MyApplication.h().getResources().getString(2131821233) + " " + k_2.c().a() + y_2.g(10000.0),
                    MyApplication.h().getResources().getString(2131821760), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DealPageFragment.L(DealPageFragment.this);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DealPageFragment.C(DealPageFragment.this);
                        }
                    });
            mDialogRefill.setCurrentBalance(balance);
            mDialogRefill.showDialog();
        }
    }

    /**
     * Shows a balance. Two view tags hold the last value and mode flag. On a mode change the
     * animation stops and the text is set at once. An equal value is redrawn, a different one
     * counts up from the old value with runFloat, an unparsable one is set directly. Without a
     * stored value the text and tags are set; an empty stored string leaves both unchanged.
     */
    private void updateBalanceShowView(String value, boolean isReal) {
        if (tvBalanceValue == null) return;
        String currenty = k_2.c().a();
        Object targetTag = tvBalanceValue.getTag(R.id.tag_tv_amount);
        Object targetIsReal = tvBalanceValue.getTag(R.id.tag_tv_rate);
        if (targetIsReal instanceof Boolean && ((Boolean) targetIsReal).booleanValue() != isReal) {//切换模式
            if (numberRunAnimal != null && numberRunAnimal.isRunning()) {
                numberRunAnimal.cancel();
            }
            if (numberHandler != null && numberAnimRun != null) {
                numberHandler.removeCallbacks(numberAnimRun);
            }
            tvBalanceValue.setText(String.format("%s %s", currenty, y_2.i(value)));
            tvBalanceValue.setTag(R.id.tag_tv_amount, value);
            tvBalanceValue.setTag(R.id.tag_tv_rate, isReal);
            return;
        }
        if (targetTag instanceof String) {
            String lastAssert = (String) targetTag;
            if (!TextUtils.isEmpty(lastAssert)) {
                try {
                    if (lastAssert.equals(value)) {
                        tvBalanceValue.setText(String.format("%s %s", currenty, y_2.i(value)));
                        tvBalanceValue.setTag(R.id.tag_tv_amount, value);
                        tvBalanceValue.setTag(R.id.tag_tv_rate, isReal);
                        return;
                    }
                    runFloat(Float.parseFloat(lastAssert), Float.parseFloat(value), value);

                } catch (Exception e) {
                    tvBalanceValue.setText(String.format("%s %s", currenty, y_2.i(value)));

                }
                tvBalanceValue.setTag(R.id.tag_tv_amount, value);
                tvBalanceValue.setTag(R.id.tag_tv_rate, isReal);
            }


        } else {
            tvBalanceValue.setText(String.format("%s %s", currenty, y_2.i(value)));
            tvBalanceValue.setTag(R.id.tag_tv_amount, value);
            tvBalanceValue.setTag(R.id.tag_tv_rate, isReal);
        }


    }

    /**
     * Shows the result dialog through DealDownDialogUtils and loads the position's time line with
     * the main presenter.
     */
    private void showResult(DealResultBean mResultBean, boolean isRefreshBalance) {


        if (mResultBean == null) {
            return;
        }
        DealDownDialogUtils.getInstance().showDealResultDialog(getContext(), mResultBean, this.userType, isRefreshBalance);

        String tradeNo = mResultBean.getResultPositionId();

        if (isDemoType(userType)) {

            BaseBuried.getInstance().uploadBuried("down_order_result_demo", "main", BaseBuried.buiriedClick, "show dialog_demo,trade no:" + tradeNo);

            presenter.getSimulateResultTimeLine(tradeNo);

        } else {//真实

            BaseBuried.getInstance().uploadBuried("adown_order_result_real", "main", BaseBuried.buiriedClick,"show dialog_real,trade no:" + tradeNo);
            presenter.getResultTimeLine(tradeNo);
        }


    }

    /**
     * Needs both views from initProductLimitView; otherwise nothing shows.
     */
    private void showTradeLimit(String time) {
        if (layoutSessionClose == null || tvOpenTime == null) {
            return;
        }

        layoutSessionClose.setVisibility(View.VISIBLE);
        tvOpenTime.setText(time);
    }

    /**
     * For an open product, close type "01" shows the limit banner with the opening-time text
     * followed by time; other types hide it.
     */
    private void showTradeLimitLogic(String closeType, String time) {

        if (mProductModel != null && mProductModel.isClosed()) {
            return;
        }

        if ("01".equals(closeType)) {
            initProductLimitView();
            String startTime = getAppSource().getString(2131822049);
            String resultShowTime = startTime + " " + time;
            showTradeLimit(resultShowTime);
        } else {
            if (layoutSessionClose != null) {
                layoutSessionClose.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Marks an order on the chart when its symbol matches the current product: a selected point at
     * the open timestamp and price, with inf 1 on the minute chart. isFirst restarts the chart
     * loop at once. The chart gets the point even for a known id; the id check only keeps
     * downOrderTimeList free of repeats.
     */
    private void singleAddPoint(CurrentPositionListReturnEntity position, boolean isFirst) {
        ProductModel mPromodel = getCurrentSelectProduct();
        if (mPromodel == null) {
            return;
        }
        String st = position.getSymbol();
        if (!TextUtils.isEmpty(st) && st.equals(mPromodel.getSymbol())) {

            int accuracy = mPromodel.getAccuracy();

            kChartFragment4.setChartAccuracy(accuracy);


            KLineEntity point = new KLineEntity();
            point.drawKTime = point.time = position.getOpenPositionTimestamp();
            point.isSelect = true;
            point.Open = (float) position.getOpenPrice();
            point.targetObj = position;
            point.cp = position.getOpenPrice() + "";
            point.isFirst = true;

            if (currentType == 0) {
                point.setInf(1);
            }
            kChartFragment4.selectItem(point);
            if (isFirst) {
                this.timeLineHandlerLogic(0);
            }

            // 假如已经有了这个id则不添加
            for (int i = 0; i < downOrderTimeList.size(); i++) {
                if (downOrderTimeList.get(i).getPositionId() == position.getPositionId()) {
                    return;
                }
            }

            downOrderTimeList.add(position);

        }
    }

    /**
     * Replaces any running countdown with a 16 000 ms one through a_2; when it ends, message 3 is
     * sent through p and a toast shows.
     */
    private void startOrderButtonCountDown() {
        cancelOrderButtonCountDown();
        a_2.c().e(16 * 1000L);
        a_2.c().d(new a_2.a_3() {
            @Override
            public void onFinish() {
                Message message = new Message();
                message.what = 3;
                DealPageFragment.p(DealPageFragment.this).sendMessage(message);
                m0_2.a().j(DealPageFragment.this.getAppSource().getString(2131821175));
            }
        });

        a_2.c().f();
    }


    /**
     * Resets all period labels to one text style, then applies the other style to the label
     * matching radioId; an id with no case leaves all five reset.
     */
    private void textBoldStyleLogic(int radioId) {
        rbMinHour.setTextAppearance(getContext(), 2131886856);
        rbMinHour30.setTextAppearance(getContext(), 2131886856);
        rbMinHour15.setTextAppearance(getContext(), 2131886856);
        rbMinHour60.setTextAppearance(getContext(), 2131886856);
        rbMinHourDay.setTextAppearance(getContext(), 2131886856);


        switch (radioId) {

            case R.id.rb_min_hour_60:
                rbMinHour60.setTextAppearance(getContext(), 2131886855);

                break;
            case R.id.rb_min_hour_15:
                rbMinHour15.setTextAppearance(getContext(), 2131886855);

                break;

            case R.id.rb_min_hour_day:
                rbMinHourDay.setTextAppearance(getContext(), 2131886855);

                break;

            case R.id.rb_min_hour_30:
                rbMinHour30.setTextAppearance(getContext(), 2131886855);

                break;
            case R.id.rb_min_hour:
                rbMinHour.setTextAppearance(getContext(), 2131886855);

                break;
        }


    }


    /**
     * Stops the refill timer when it exists.
     */
    private void timeDownCancel() {
        if (mRefillCountDown != null) {
            mRefillCountDown.cancel();
        }
    }

    /**
     * Restarts the 15-second refill timer, which is created once; when it ends and the dialog
     * returned by k is showing, that dialog's refill button is reset.
     */
    private void timeDownStart() {
        timeDownCancel();
        if (mRefillCountDown == null) {
            mRefillCountDown = new CountDownTimer(15000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (DealPageFragment.k(DealPageFragment.this) != null)
                        if (DealPageFragment.k(DealPageFragment.this).isShowing()) {
                            DealPageFragment.k(DealPageFragment.this).resetRefillButton(MyApplication.h().getResources().getString(2131821760), false);
                        }
                }
            };
        }
        mRefillCountDown.start();
    }


    /**
     * Draws each open order from the reply as a chart marker, after reversing the list and without
     * restarting the chart loop, then sets buyCount to the number of orders and passes it to
     * showNum; a null reply means 0.
     */
    private void unCompleteLogic(Object data) {
        List<HistoryPositionListReturnEntity> history = (List<HistoryPositionListReturnEntity>) data;

        if (history != null) {
            Collections.reverse(history);
            for (HistoryPositionListReturnEntity temp : history) {
                CurrentPositionListReturnEntity position = new CurrentPositionListReturnEntity();
                position.setPositionId(temp.getPositionId());
                position.setPositionTime(temp.getOpenPositionTime());
                position.setOpenPrice(temp.getOpenPrice());
                position.setAmount(temp.getAmount());
                position.setBuySell(temp.getBuySell());
                position.setInterval(temp.getInterval());
                position.setSymbol(temp.getSymbol());
                position.setGrossProfit(temp.getGrossProfit() + "");
                position.setName(temp.getName());
                position.setDoPositionTime(temp.getPositionTime());
                position.setProductId(temp.getProductId());
                position.setOrderTimestamp(temp.getOrderTimestamp());
                position.setSettleTimestamp(temp.getSettleTimestamp());
                position.setOpenPositionTimestamp(temp.getOpenPositionTimestamp());
                position.setClosePositionTimestamp(temp.getClosePositionTimestamp());
                this.singleAddPoint(position, false);

            }
            this.buyCount = history.size();
            showNum(this.buyCount);
        } else {
            this.buyCount = 0;
            showNum(this.buyCount);
        }
    }


    /**
     * Removes all four chart loops and posts the one for currentType after time ms; any other
     * period value schedules nothing.
     */
    private void timeLineHandlerLogic(long time) {
        if (handler == null) {
            return;
        }
        this.handler.removeCallbacks(runnable);
        this.handler.removeCallbacks(runnable15);
        this.handler.removeCallbacks(runnable30);
        this.handler.removeCallbacks(runnable60);

        // other chart types get no scheduled refresh
        switch (currentType) {
            case 0:
                this.handler.postDelayed(runnable, time);
                break;
            case 900:
                this.handler.postDelayed(runnable15, time);
                break;
            case 1800:
                this.handler.postDelayed(runnable30, time);
                break;
            case 3600:
                this.handler.postDelayed(runnable60, time);
                break;
        }
    }

    /**
     * 更新当前资金的金额
     */
    private synchronized void updateMainAccountInfo() {
        // Fills the account dialog while it is showing: demo assets default to "10000" without a
        // cached balance, and the minimum deposit is 100 unless a level-0 rule gives one.
        try {
            if (null != accountDescript && accountDescript.isShowing()) {
                BalanceModel balanceModel = AppHolder.getInstance().getUserData().getDemoBalanceModel();
                String simulation = balanceModel != null ? balanceModel.getSimulation() : "10000";
                Object format = AmountFormatter.format(simulation);
                String asset = format.toString();

                double min = 100;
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

        // Clamps an amount and sets the plus and minus states. max is the product max,
        // DEMO_MAX_AMOUNT for demo, or a level-0 rule's cap for real; min is the product min, or
        // DEMO_MIN_AMOUNT if 0 or below; the balance also caps it. E.g. real max 1 000, balance
        // 50, min 20, amount 80: plus is dimmed and the amount becomes 50, while minus stays
        // enabled because its check uses the original 80.
        if (mProductModel == null) {
            return;
        }

        double max = mProductModel.getMax();
        double min = mProductModel.getMin();

        if (min <= 0) {
            min = DEMO_MIN_AMOUNT;
        }

        if (isDemoType(userType)) {
            max = DEMO_MAX_AMOUNT;
        } else {      //实金情况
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

        // Appends a pushed point only when it belongs to the current product's symbol; the chart
        // loop later drains the cache.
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

        if (!getCurrentSelectProduct().getSymbol().equals(cache.getSymbol())) {
            return;
        }

        if (timeLineCacheList == null) {
            return;
        }

        timeLineCacheList.add(cache);
    }

    /**
     * 取消所有dialog
     */
    public void cancelDialogs() {
        // Cancels every recorded dialog and forgets them.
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
     * 检测订单按钮状态
     */
    public void checkOrderButtonStatus() {
        // Re-enables ordering only when the chart lists no open orders.
        if (kChartFragment4 != null) {

            int orderNumber = kChartFragment4.getOrderListSize();
            if (orderNumber == 0 && animalPut != null && animalCall != null) {
                showOrderButtonEnable();
            }
        }
    }

    /**
     * 切换到第一个开放的产品
     */
    public void checkProduct() {

        // Moves away from a closed or limited current product to the first open one.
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

    /**
     * Reacts to the socket delay check for the newest point. If the socket is down, code 2 shows.
     * The first delayed point shows code 1 and reloads the chart; if that reload succeeded and
     * points still lag, code 4 shows once. When the delay clears the cycle resets and the
     * reconnect view hides.
     */
    protected void checkSDelayLogic(long delay) {

        boolean delayResult = SocketManager.getInstance().isAutoUSocket(getActivity(), delay);

        if(delayResult){

            if(getActivity() instanceof NewMainActivity){

                NewMainActivity newMainActivity = (NewMainActivity) getActivity();

                if(!newMainActivity.isSocketConnect()){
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

        // Shows loading, stops the chart loops and empties both the pending points and the last
        // full load before restarting the chart.
        showChartLoading();

        clearLineCacheList();

        if (kChartFragment4 != null) {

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

        mDialogRefill = null;
    }

    /**
     * Requests the balance for the current type and shows the deposit result from the push
     * message.
     */
    public void depositSuccess(String entityString) {
        refreshBalance();
        showDepositSuccessToast(entityString);
    }

    /**
     * Runs when the fragment is shown: KYC check and, with a product, the chart loop after 1 s,
     * product polling after 1 s, the lock box from trade_lock, the user switch and open orders.
     * The load event fires even while hidden.
     */
    public void fetchCall() {
        if (!isHidden()) {
            checkKycFloatView();
            if (mProductModel == null) {
                return;
            }

            timeLineHandlerLogic(1000);
            handler.removeCallbacks(runnableProduct);
            handler.postDelayed(runnableProduct, 1000);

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

    /**
     * Distance from the deposit button's left edge to the right screen edge.
     */
    public int getGuideSecondStepXMargin() {
        int[] location = new int[2];
        chargeImg.getLocationOnScreen(location);
        int footerLeftX = location[0];

        return ScreenUtils.getScreenWidth(getContext()) - footerLeftX;
    }

    /**
     * Filler point 300 after the given point's price time, copying its price and flags; the open
     * value comes from the chart for that price.
     */
    public KLineEntity getNewAddPoint(KLineEntity lineEntity) {
        KLineEntity kLineEntity = new KLineEntity();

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
     * Null when no product is set.
     */
    public String getProductId() {
        if(mProductModel == null){
            return null;
        }

        return mProductModel.getProcudtId();
    }

    /**
     * Returns the shared descriptor with the current symbol, request period and startTime -1,
     * loading defaults first if needed; without a product the fields keep earlier values.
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
            productLineBean.startTime = -1L;
        }

        return productLineBean;
    }

    /**
     * Stops chart loops and product polling while hidden.
     */
    public void hideCall() {

        pauseLineView();

        handler.removeCallbacks(runnableProduct);
    }

    /**
     * Startup from cached data. Without a product it sets amount and step to 10. It shows the real
     * balance if cached, else the demo one; a closed product shows its label and moves to the
     * first open one. Then it fills the product views, calls initMarket with 3, and starts product
     * polling at once and the quotation fallback after 10 seconds.
     */
    public void initCacheData() {

        initDefaultProductBean();


        if (mDealInitModel == null) {
            return;
        }

        initList();

        if (mProductModel == null) {

            currentAmount = 10;
            addMinAmount = 10;
            amountValue2(10);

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

        initMarket(mProductModel.getSymbol(), 3);

        selectedProduct();

        handler.post(runnableProduct);

        handler.postDelayed(quotationListRunnable, 10 * 1000);
    }

    /**
     * Handles a chart reply. When idStr matches the activity's first-screen mark it is the initial
     * load: empty data retries after one second, and period, product and symbol must match before
     * setChartData. Otherwise it is a history page: empty data ends paging, and matching data is
     * sorted newest first and added on the UI thread. A null or unparsable reply goes to
     * initChartListError.
     */
    public void initChartList(String data, String idStr) {

        NewMainActivity activity = (NewMainActivity) getActivity();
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

            if (String.valueOf(firstScreenMark).equals(idStr)) {

                if (quotationList == null || quotationList.size() <= 0) {

                    handler.postDelayed(firstChartListIsNull, 1000);
                    clearLineCacheList();
                    return;
                } else {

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

    /**
     * The cash label for the real type or a logged-in user, otherwise the try-money text at size
     * 10.
     */
    public void initDepositBtn() {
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

    /**
     * Sets up the period group, the parent tap and the lock box from trade_lock before attaching
     * its listener.
     */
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

        if (cbLock == null) {
            return;
        }

        boolean lockStatus = SpUtils.getBoolean("trade_lock", false);
        cbLock.setChecked(lockStatus);
        cbLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // A true tag marks a change made by oneClickViewOpenStatus: the tag is cleared and
                // the change is not treated as a user action.
                Object object = cbLock.getTag();
                if (object instanceof Boolean) {
                    if ((Boolean) object) {
                        cbLock.setTag(false);
                        return;
                    }
                }

                boolean mOneClickStatus = SpUtils.getBoolean("user_buy_in_one_click_flag", false);

                // Checking is refused for a product without one-click auto and, while the
                // one-click flag is unset, until the user accepts the tip. The setChecked(false)
                // inside calls this listener again with false, which stores false.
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

    /**
     * Creates the presenters, makes the cache synchronized, scales the demo limits for Brazil
     * users and sets up views; a NullPointerException in the three init steps is logged instead of
     * crashing. Cached data loads here if none was loaded yet.
     */
    @Override
    protected void initView() {
        super.initView();

        presenter = new DealPresent(this);
        depositeStatusesPresent = new DepositeStatusesPresent(this);

        bigDecimalDivider = new BigDecimal(1);

        timeLineCacheList = Collections.synchronizedList(timeLineCacheList);

        try {
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity != null) {
                String userCountry = userEntity.getCountry();
                if (j_2.BRAZIL.a().equals(userCountry)) {
                    DEMO_MAX_AMOUNT = (int) (DEMO_MAX_AMOUNT * j_2.BRAZIL.d());
                    DEMO_MIN_AMOUNT = (int) (DEMO_MIN_AMOUNT * j_2.BRAZIL.d());
                }
            }
            initTabView();
        } catch (NullPointerException e) {
            BaseBuried.getInstance().uploadBuried("exception", "main", BaseBuried.buiriedResponse, "initTabView");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        try {
            initHeadView();
        } catch (NullPointerException e) {
            BaseBuried.getInstance().uploadBuried("exception", "main", BaseBuried.buiriedResponse, "initHeadView");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        try {
            initLoadingAnimal();
        } catch (NullPointerException e) {
            BaseBuried.getInstance().uploadBuried("exception", "main", BaseBuried.buiriedResponse, "initLoadingAnimal");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        showChartLoading();
        if (mDealInitModel == null) {
            initCacheData();
        }
        showMainAccountDialog();
        updateLockAmount();

        fragmentIds = this.toString();
        BaseBuried.getInstance().uploadBuried("deal_fragment_create", "main", BaseBuried.buiriedLoadComplete, "id:" + fragmentIds);

    }

    /**
     * Pads the incoming point list with generated points based on the chart's last point.
     */
    public void isNeedAddHidePoint(List<KLineEntity> list) {
        // Pads a point batch from the chart's last point. An empty batch gets one filler point
        // unless the last point is already filler and the chart limits filler. A batch ending
        // later than a filler last point gets the chart's last actual point moved by 1 at its
        // head; otherwise a filler at the last point's time plus 300 is appended. After a real
        // last point a non-empty batch is left as is.
        KLineEntity lastPoint = kChartFragment4.getLastPoint();
        if (lastPoint == null) {
            return;
        }
        if (list.size() == 0) {
            if (lastPoint.isAddPoint) {
                if (!kChartFragment4.isLimitAddPoint()) {
                    if (kChartFragment4.getLastActPoint() != null) {
                        kChartFragment4.getLastActPoint().setFirst(true);
                    }
                    list.add(getNewAddPoint(lastPoint));
                    new StringBuilder().append("point size is 0 ; point time:").append(getNewAddPoint(lastPoint).time);
                }
            } else {
                list.add(getNewAddPoint(lastPoint));
            }
        } else if (lastPoint.isAddPoint()) {
            if (list.get(list.size() - 1).getPriceTime() > lastPoint.getPriceTime()) {
                if (kChartFragment4.getLastActPoint() != null) {
                    list.add(0, updateLastAddPoint(kChartFragment4.getLastActPoint(), 1L, false));
                }
            } else {
                list.add(getNewAddPoint(list.get(list.size() - 1), lastPoint.time + 300L));
                new StringBuilder().append("Insert point time:").append(getNewAddPoint(lastPoint).time);
            }
        }
    }

    /**
     * Products without one-click auto get the closed background and an unchecked box; others get
     * the normal background. currentIsCloseDrawable skips reapplying an unchanged background.
     */
    public void judgmentCheckboxStatus() {
        if (isActivityIsDestroy()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (mProductModel != null && !mProductModel.isOneClickAuto()) {
            if (currentIsCloseDrawable != 1) {
                cbLock.setBackground(n.a_2.f(getContext(), 2131624685));
                currentIsCloseDrawable = 1;
            }
            cbLock.setChecked(false);
        } else {
            if (currentIsCloseDrawable != 2) {
                cbLock.setBackground(n.a_2.f(getContext(), 2131231379));
                currentIsCloseDrawable = 2;
            }
        }
    }


    /**
     * Central click handler. Order and reconnect taps pass through g_2.b first. Period taps ignore
     * the period already shown, clear the chart and post the first-load runnable. The warning
     * overlay's buttons hide it, and the proceed one resubmits the remembered direction.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh_ma:
            case R.id.rl_refresh_ma:
                imgFreshLogic();
                break;
            case R.id.btn_buy_up:
                if (g_2.b(R.id.btn_buy_up)) return;
                showButtonDialog(1);
                break;
            case R.id.rl_up:
                if (g_2.b(R.id.rl_up)) return;
                showProductList();
                break;
            case R.id.btn_buy_down:
                if (g_2.b(R.id.btn_buy_down)) return;
                showButtonDialog(0);
                break;
            case R.id.btn_reconnect:
                if (g_2.b(R.id.btn_reconnect)) return;
                reconnectClickLogic();
                break;
            case R.id.rl_15m:
                if (currentType == 900)
                    return;
                currentType = 900;
                clearChart();
                handler.post(firstChartListIsNull);
                break;
            case R.id.rl_30m_select:
                if (currentType == 1800)
                    return;
                currentType = 1800;
                clearChart();

                handler.post(firstChartListIsNull);
                break;
            case R.id.rl_hour:
                if (currentType == 3600)
                    return;
                currentType = 3600;
                clearChart();
                handler.post(firstChartListIsNull);
                break;
            case R.id.rl_minute:
                if (currentType == 0)
                    return;
                currentType = 0;
                clearChart();
                handler.post(firstChartListIsNull);
                break;
            case R.id.layout_parent:
                n0_2.e(layoutParent);
                break;
            case R.id.iv_demo_des:
                BaseBuried.getInstance().uploadBuried("demo_account_note", "main", BaseBuried.buiriedClick, "demo account note");
                showDemoDes();
                break;
            case R.id.iv_down_warn:
                // The toggle is kept per user; selected means the warning stays off for that user.
                boolean isCheck = ivDownWarn.isSelected();
                ivDownWarn.setSelected(!isCheck);
                String userId = UserManager.getInstance().getUserEntity().getUserId();
                if (ivDownWarn.isSelected()) {
                    e0_2.j(userId + "never_show_downTips_dialog", 1);
                    isNotShowTips = 1;
                    BaseBuried.getInstance().uploadBuried("no_show_ag_button", "main", BaseBuried.buiriedClick, "1");
                } else {
                    e0_2.m(userId + "never_show_downTips_dialog");
                    isNotShowTips = -1;
                    BaseBuried.getInstance().uploadBuried("no_show_ag_button", "main", BaseBuried.buiriedClick, "0");
                }
                break;
            case R.id.btn_cancel_warn_view:
                if (rootWarnDownView != null) {
                    rootWarnDownView.setVisibility(View.GONE);
                }
                BaseBuried.getInstance().uploadBuried("cancel_button", "main", BaseBuried.buiriedClick);
                break;
            case R.id.btn_sendTup_warn_view:
                if (rootWarnDownView != null) {
                    rootWarnDownView.setVisibility(View.GONE);
                }
                int orderType;
                if (currentDownType == 0) {
                    orderType = -1;
                } else {
                    orderType = 1;
                }

                reqTradeOrder(currentAmount, orderType);
                BaseBuried.getInstance().uploadBuried("process_button", "main", BaseBuried.buiriedClick);

                break;
            case R.id.btn_deposit:
                BaseBuried.getInstance().uploadBuried("deposit", "main", BaseBuried.buiriedClick, "to deposit");
                intentToDeposit();
                break;
            case R.id.rl_amount_add:
                if (!isAbleAdd) {
                    return;
                }
                addClick();
                break;
            case R.id.rl_amount_mul:
                if (!isAbleReduce) {
                    return;
                }
                mulClick();
                break;
            case R.id.et_amount:
            case R.id.tv_amount:

                // Manual amount entry: the value is rounded to 2 decimals with HALF_DOWN, so
                // "12.345" becomes 12.34 and "12.346" becomes 12.35, then passed to t and checked
                // against the limits.
                DialogKeyboard keyboard = new DialogKeyboard(getContext());
                keyboard.initKeyboard(tvAmount,mProductModel, mStatusesModel, "1".equals(userType), new KeyboardCall() {
                    @Override
                    public void refill(KeyboardResetViewCallback reset) {
                        keyboardResetViewCallback = reset;
                        L(DealPageFragment.this);
                    }

                    @Override
                    public void toDeposit() {
                        BaseBuried.getInstance().uploadBuried("deposit", "main", BaseBuried.buiriedClick, "to deposit");
                        intentToDeposit();
                    }
                });
                keyboard.setIDialogCallback(new DialogKeyboard.IDialogCallback() {
                    @Override
                    public void sureClick(String sureValue) {
                        if (!TextUtils.isEmpty(sureValue)) {
                            double amountSure = new BigDecimal(sureValue).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                            t(DealPageFragment.this, amountSure);
                            checkMulAndAddState(d(DealPageFragment.this));
                        }
                    }
                });
                if (!isCurrentFragment(keyboard)) {
                    return;
                }
                keyboard.showDialog();
                break;
            default:
        }
    }

    /**
     * Sets the lock box programmatically; the tag is true only when the state will change, so the
     * listener consumes exactly that one event.
     */
    public void oneClickViewOpenStatus(boolean status) {
        if (isActivityIsDestroy()) {
            return;
        }
        cbLock.setTag(cbLock.isChecked() != status);
        cbLock.setChecked(status);
    }

    /**
     * Hides only the reconnect part of the error view.
     */
    public void onlyCancelReconnectView() {
        if (netErrorView != null) {
            netErrorView.hideReconnectView();
        }
    }


    /**
     * Stops the reset watchdog, the balance animation and its frames, and the chart's timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        cancelResetTimeDown();
        if (numberRunAnimal != null && numberRunAnimal.isRunning()) {
            numberRunAnimal.cancel();
        }
        if (numberHandler != null) {
            numberHandler.removeCallbacks(numberAnimRun);
        }

        if (kChartFragment4 != null) {
            kChartFragment4.stopTime();
        }
        BaseBuried.getInstance().uploadBuried("deal_fragment_destroy", "main", BaseBuried.buiriedLoadComplete, fragmentIds);
    }

    @Override
    public void onDestroyView() {
        guidePositionId = null;
        super.onDestroyView();
    }


    /**
     * Hidden: stop chart and product loops. Shown: notification dialog, refresh, button check, a
     * chart reconnect when the error view shows without its reconnect part and a5.c_2.k().m() is
     * false, then the status bar color.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        v_2.c("deal fragment is hide:" + hidden);
        if (hidden) {
            hideCall();
        } else {
            GuruNotificationManager.getInstance().showNotificationDialog(getActivity());
            fetchCall();
            checkOrderButtonStatus();

            if (netErrorView != null && netErrorView.getVisibility() == View.VISIBLE && !netErrorView.isReconnectViewVisible()) {
                if (!a5.c_2.k().m()) {
                    reconnectClick();
                }
            }

            try {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(2131100054), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Stops the chart loops and product polling while paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        v_2.a("");
        pauseLineView();

        handler.removeCallbacks(runnableProduct);
    }


    /**
     * Without a product nothing restarts. Otherwise the chart loop, balance, product polling, KYC
     * banner, deposit statuses and the button check resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mProductModel == null) {
            return;
        }
        if (!isHidden()) {
            GuruNotificationManager.getInstance().showNotificationDialog(getActivity());
        }
        showDemoDesIconByUser(userType);
        timeLineHandlerLogic(1000);
        requestBalanceByType(userType);

        handler.removeCallbacks(runnableProduct);
        handler.postDelayed(runnableProduct, 1000);
        checkKycFloatView();

        depositeStatusesPresent.reqStatuses();

        if (!isHidden()) {
            checkOrderButtonStatus();
        }

        try {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(2131100054), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes all four chart refresh loops from the handler.
     */
    public void pauseLineView() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable15);
        handler.removeCallbacks(runnable30);
        handler.removeCallbacks(runnable60);
    }

    /**
     * Selecting the product already shown does nothing.
     */
    public void productChangeLogic(ProductModel product) {
        if (mProductModel != null && product.getProcudtId().equals(mProductModel.getProcudtId())) {
            return;
        }
        pauseLineToChangeProduct(product);
    }


    /**
     * Drops requests for a type other than the current one, so refreshBalance() ends up refreshing
     * only the current account.
     */
    public void requestBalanceByType(String newType) {
        if (!userType.equals(newType)) {
            return;
        }
        if (isDemoType(newType)) {
            requestDemoBalance();
        } else {
            requestRealBalance();
        }
    }


    /**
     * Stores a non-empty lock amount for buyProduct's warning check.
     */
    @Override
    public void requestLockAmountSuccess(Object t) {
        isRequestLockSuccess = true;
        if (t instanceof String) {
            String lockAmount = (String) t;
            if (!TextUtils.isEmpty(lockAmount)) {
                UserManager.getInstance().setLockAmountBalance(lockAmount);
            }
        }
    }


    /**
     * When no chart points exist and a5.c_2.k().m() is true, calls a5.c_2.k().g() while the
     * loading overlay shows.
     */
    @Override
    public void requestSocketHttpFail(String reason) {
        i0_2.c().a("requestSocketHttpFail", fragmentIds);
        if (entyModelList != null && entyModelList.size() > 0) {
            return;
        }
        if (!a5.c_2.k().m()) {
            return;
        }
        if (entyModelList != null && entyModelList.size() == 0 && a5.c_2.k().m()) {
            if (layout_chart_animal!=null && layout_chart_animal.getVisibility() == View.VISIBLE) {
                a5.c_2.k().g();
            }
        }

        BaseBuried.getInstance().uploadBuried("http_quotation_list", "main", BaseBuried.buiriedResponse,reason);
    }


    /**
     * Open orders of the current type; the reply reaches unCompleteLogic.
     */
    public void requestUnCompleteOrder() {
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
     * Real balance reply: updates the cached init model, creating its real model if absent, then
     * the user entity and the display, marks the balance request done and refreshes the account
     * dialog. An empty balance is ignored.
     */
    @Override
    public void respBalance(Object object) {
        if (object instanceof BalanceModel) {
            final BalanceModel mBalanceModel = (BalanceModel) object;
            String realBalance = mBalanceModel.getBalance();
            if (TextUtils.isEmpty(realBalance)) {
                return;
            }
            v_2.c("request balance real:" + realBalance);
            BaseBuried.getInstance().uploadBuried("real_account_balance", "main", BaseBuried.buiriedResponse, "real account balance:" + realBalance);

            if (b_2.o().k() != null) {
                BalanceModel cacheModel = b_2.o().k().getRealBalanceModel();
                if (cacheModel == null) {
                    b_2.o().k().setRealBalanceModel(mBalanceModel);
                } else {
                    cacheModel.setBalance(realBalance);
                }
            }
            double mRealBalance = Double.parseDouble(realBalance);
            UserManager.getInstance().getUserEntity().setBalance(mRealBalance);
            refreshBalance("1");

            interfaceNomal[1] = true;
            showLoadLogic();
            freshAnimalStop();

            updateMainAccountInfo();
        }
    }

    /**
     * Balance failure shows the error and stops the spinner.
     */
    @Override
    public void respBalanceFail(String error) {
        showErrorLogic(true);
        freshAnimalStop();
    }

    /**
     * Current product failure clears its flag and shows the error.
     */
    @Override
    public void respCurrentProductFail() {
        interfaceNomal[2] = false;
        showErrorLogic(true);
    }

    /**
     * Any error stops both refresh animations, cancels the order countdown and sends code 4 after
     * 500 ms.
     */
    @Override
    public void respError(String error) {
        getContext();
        freshAnimalStop();
        productFreshAnimalStop();
        cancelOrderButtonCountDown();
        Message message = new Message();
        message.what = 4;
        orderButtonHandler.sendMessageDelayed(message, 500);
    }


    /**
     * Caches the KYC info, then shows the banner for a logged-in user or hides it.
     */
    @Override
    public void respKYCQuery(Object object) {
        if (object instanceof KycInfoBean) {
            KycInfoBean kycInfoBean = (KycInfoBean) object;
            MyApplication.h().z(kycInfoBean);
            KycInfoBean cacheKycInfo = MyApplication.h().k();
            if (isLogin() && cacheKycInfo != null) {
                showKycView(cacheKycInfo);
            } else {
                if (relativeKycFloatView != null) {
                    relativeKycFloatView.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Ignores replies once the activity is finishing or destroyed.
     */
    @Override
    public void respProductDetail(Object object) {
        if (isActivityIsDestroy()) {
            return;
        }
        respProductDetailLogic(object);
    }

    /**
     * Marks the detail request failed and, while b_2.o().u() is false, shows retry code 8 with
     * loading.
     */
    @Override
    public void respProductDetailFail(String error) {
        if (isActivityIsDestroy()) {
            return;
        }
        interfaceNomal[0] = false;
        showErrorLogic(true);
        productFreshAnimalStop();
        if (!b_2.o().u()) {
            showRetryView(8, "default_product");
        }
    }

    /**
     * A real submit reply is marked but otherwise ignored if the user has switched to demo
     * meanwhile.
     */
    @Override
    public void respRealTradeSubmit(Object object) {
        isDownOrderSuccess = true;
        if (isDemoType(userType)) {
            return;
        }
        respTradeSubmitLogic(object, "1");
    }

    /**
     * Real open orders are ignored while the demo type is active.
     */
    @Override
    public void respRealTradeUnCompliteList(Object object) {
        if (isDemoType(userType)) {
            return;
        }
        unCompleteLogic(object);
    }


    /**
     * Demo reset succeeded: reload balance, close dialog, toast, answer the keyboard with 0 and
     * stop both timers.
     */
    @Override
    public void respResetSimulateBalance() {
        requestDemoBalance();
        closeRefillDiaog();
        m0_2.c(getAppSource().getString(2131821761), 2131624140, -1);
        isResetSimulateIng = false;
        if (keyboardResetViewCallback != null) {
            keyboardResetViewCallback.UICallback(0);
        }
        keyboardResetViewCallback = null;
        timeDownCancel();
        cancelResetTimeDown();

    }


    /**
     * 模拟请求余额失败
     *
     * @param msg
     */
    @Override
    public void respSimulateBalanceFail(String msg) {
        // Demo balance failure clears the balance flag and shows the error.
        interfaceNomal[1] = false;
        showErrorLogic(true);
    }

    /**
     * 模拟请求余额
     *
     * @param obj
     */
    @Override
    public void respSimulateBalance(Object obj) {
        // Demo balance reply: an empty value counts as "0". Updates the account cache, creating
        // its demo model, then the user entity and display, and marks the balance request done.
        if (obj instanceof BalanceModel) {
            BalanceModel userInfoModel = (BalanceModel) obj;
            String value = l0.StringUtils.defaultIfEmpty(userInfoModel.getSimulation(), "0");
            BaseBuried.getInstance().uploadBuried("demo_account_balance", "main",
                    BaseBuried.buiriedResponse, "demo account balance:" + value);
            LogUtils.debug("request balance:" + value);
            double balance = Double.parseDouble(value);
            if (AccountManager.getInstance().getAccountInfo() != null) {
                BalanceModel balanceModel = AccountManager.getInstance().getAccountInfo().getDemoBalanceModel();
                if (balanceModel == null) {
                    balanceModel = new BalanceModel();
                    AccountManager.getInstance().getAccountInfo().setDemoBalanceModel(balanceModel);
                }
                balanceModel.setSimulation(value);
            }
            UserManager.getInstance().getUserEntity().setSimulateBalance(balance);
            refreshBalance("0");
            interfaceNomal[1] = true;
            showLoadLogic();
            freshAnimalStop();
            updateMainAccountInfo();
        }
    }

    @Override
    public void respSimulateProductDetail(Object obj) {
        if (isActivityIsDestroy()){
            return;
        }
        respProductDetailLogic(obj);
    }

    /**
     * Demo submit reply goes through the shared submit handling with type "0".
     */
    @Override
    public void respTradeSubmit(Object obj) {
        isDownOrderSuccess=true;
        respTradeSubmitLogic(obj,"0");

    }

    /**
     * Undoes the count from buyProduct with a floor of 0 and re-enables the buttons after 500 ms.
     */
    @Override
    public void respTradeSubmitFail() {
        if (--buyCount <= 0) {
            buyCount = 0;
        }
        Message msg = new Message();
        msg.what = 4;
        orderButtonHandler.sendMessageDelayed(msg,500);
        LogUtils.error("fail buy count is :" + buyCount);
        cancelOrderButtonCountDown();
        if (isDemoType(userType)) {
            BaseBuried.getInstance().uploadBuried("down_order_demo", "main",
                    BaseBuried.buiriedResponse, "failed");
        } else {
            //真实盘仅记录下单失败;
            BaseBuried.getInstance().uploadBuried("down_order_real", "main",
                    BaseBuried.buiriedResponse, "failed");
        }
    }


    /**
     * 模拟交易接口
     *
     * @param arg0
     */
    @Override
    public void respSimulateTradeDetail(Object arg0) {
        // Builds the result of a settled position and reloads orders and balance. Prices are
        // rescaled to the symbol's precision (6 if unknown) with rounding mode 5, HALF_DOWN. A
        // resultable position is a win; otherwise a non-zero earning makes it a draw, else lost.
        // In demo, activity "1" on a non-guide position stores the bonus and sets the win or loss
        // bonus flag.
        if (isActivityIsDestroy()){
            return;
        }
        if (arg0 instanceof HistoryPositionListReturnEntity) {
            requestUnCompleteOrder();
            requestBalanceByType(userType);
            HistoryPositionListReturnEntity positionListReturn = (HistoryPositionListReturnEntity) arg0;
            DealResultBean resultBean = new DealResultBean();
            if (mProductModel == null) {
                mProductModel = getCurrentSelectProduct();
            }
            if (mProductModel != null) {
                int icon = getProductIconBySymbol(positionListReturn.getSymbol());
                if (icon != -1) {
                    resultBean.setIconResId(icon);
                }
            }
            resultBean.setResultPositionId(String.valueOf(positionListReturn.getPositionId()));


            String symbol = positionListReturn.getSymbol();
            int perc = 6;
            if (!TextUtils.isEmpty(symbol) &&
                    MyApplication.getInstance().getSymbolPrecisionMap() != null &&
                    MyApplication.getInstance().getSymbolPrecisionMap().containsKey(symbol)) {
                perc = MyApplication.getInstance().getSymbolPrecisionMap().get(symbol);
            }

            String name = positionListReturn.getName();
            double rate = positionListReturn.getGrossProfit();
            BigDecimal openPriceBigDecimal = new BigDecimal(positionListReturn.getOpenPrice());
            BigDecimal openPriceResult = openPriceBigDecimal.divide(bigDecimalDivider, perc, 5);
            String openPrice = openPriceResult.toString();
            String openTime = positionListReturn.getStrPositionTime();
            BigDecimal closePriceBigDecimal = new BigDecimal(positionListReturn.getClosePrice());
            BigDecimal closePriceResult = closePriceBigDecimal.divide(bigDecimalDivider, perc, 5);
            String closePrice = closePriceResult.toString();
            String closeTime = TimeUtils.formatTimestamp(positionListReturn.getSettleTimestamp());
            positionListReturn.setStrCloseTime(closeTime);
            String closeTimeAll = positionListReturn.getStrCloseTime();
            double amount = positionListReturn.getAmount();
            int buySell = positionListReturn.getBuySell();

            String earn = positionListReturn.getResultAmount();
            boolean resultable = positionListReturn.isResultable();
            String resultPositionId = String.valueOf(positionListReturn.getPositionId());

            if (resultBean.getResultPositionId().equals(resultPositionId)) {
                String status = null;
                resultBean.setEarnColorId(getAppSource().getColor(com.nordelia.app.R.color.text_color_win));
                resultBean.setTitle(getAppSource().getString(R.string.dialog_title_deal_win));
                resultBean.setResult(positionListReturn.getResult());
                if (resultable) {
                    status = getAppSource().getString(R.string.win);
                    if (isDemoType(userType)){
                        if (guidePositionId==null || !guidePositionId.equals(resultPositionId)) {
                            if ("1".equals(positionListReturn.getActivity())) {
                                isActiveDialogShow=true;
                                activeBonus = positionListReturn.getBonusAmount();
                            }
                        }
                    }

                } else {
                    status = getAppSource().getString(R.string.lost);
                    if (!TextUtils.isEmpty(earn)) {
                        try {
                            if (Double.parseDouble(earn) != 0) {
                                status = getAppSource().getString(R.string.draw);
                                resultBean.setEarnColorId(getAppSource().getColor(com.nordelia.app.R.color.gold));
                                resultBean.setTitle(getAppSource().getString(R.string.draw_title));
                            }
                        } catch (NumberFormatException e) {
                        }
                    }
                    if (isDemoType(userType)){
                        if (guidePositionId==null || !guidePositionId.equals(resultPositionId)) {
                            if ("1".equals(positionListReturn.getActivity())) {
                                isActiveDialogFailShow=true;
                                activeBonus = positionListReturn.getBonusAmount();
                            }
                        }
                    }
                }
                resultBean.setType(buySell);
                resultBean.setName(name);
                resultBean.setRate(rate);
                resultBean.setOpenPrice(openPrice);
                resultBean.setOpenTime(openTime);
                resultBean.setClosePrice(closePrice);
                resultBean.setCloseTime(closeTimeAll);
                resultBean.setAmount(amount);
                resultBean.setEarning(earn);
                resultBean.setStatus(status);
                resultBean.setResultPositionId(resultPositionId);
                resultBean.setClosePositionTimestamp(positionListReturn.getClosePositionTimestamp());
                resultBean.setOpenPositionTimestamp(positionListReturn.getOpenPositionTimestamp());
                resultBean.setBuySell(positionListReturn.getBuySell());
                requestResultTimeLines(resultBean);
            }
        }
    }

    /**
     * HTTP quotation reply, used only while no chart points exist and the socket is connected, and
     * only for the current product id; it is passed to the activity with the product symbol.
     */
    @Override
    public void respTradeLineTimeList(Object obj, String productId) {
        if (obj instanceof String) {

            String valueStr = (String) obj;
            QuotationCache.save(valueStr);
            if (TextUtils.isEmpty(valueStr)) {
                return;
            }
            if (entyModelList != null && entyModelList.size() > 0) {
                TradeLogger.getInstance().log("respTradeLineTimeList", fragmentIds);
                return;
            }

            //socket未连接时不往下执行
            if (!SocketManager.getInstance().isConnected()) {
                TradeLogger.getInstance().log("respTradeLine_not_connect", fragmentIds);
                return;
            }

            //校验是否需要更新
            if (mProductModel != null) {
                String product = mProductModel.getProcudtId();
                if (TextUtils.isEmpty(product)) {
                    return;
                }
                if (product.equals(productId)) {
                    //只有当前选中产品才放notice出去
                } else {
                    return;
                }
            } else {
                return;
            }
            QuotationListBean quotationListBean = new QuotationListBean();
            quotationListBean.setDataStr(valueStr);
            quotationListBean.setSymbol(mProductModel.getSymbol());

            BaseBuried.getInstance().uploadBuried("http_quotation_list", "main",
                    BaseBuried.buiriedResponse);
            if (getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).respSocketQuotationList(quotationListBean);
            } else {
                TradeLogger.getInstance().log("respTradeLine:activityError", fragmentIds);
            }
        }
    }

    /**
     * Line data failed: show the no-line label, clear the line flag and show the error.
     */
    @Override
    public void respTradeLineTimeError() {
        noLineTimeShow();
        interfaceNomal[3] = false;
        showErrorLogic(true);
    }


    /**
     * Result time line for a demo position refreshes the open result dialog.
     */
    @Override
    public void respSimulateResultTimeLine(Object arg0) {
        if (isActivityIsDestroy()){
            return;
        }
        if (arg0 instanceof CurrentTimeLine) {
            CurrentTimeLine currentProduct = (CurrentTimeLine) arg0;
            DealDownDialogUtils.getInstance().refreshDialogResultTimeLine(currentProduct);
        }
    }

    /**
     * Result time line for a real position refreshes the open result dialog.
     */
    @Override
    public void respResultTimeLine(Object arg0) {
        if (isActivityIsDestroy()){
            return;
        }
        if (arg0 instanceof CurrentTimeLine) {
            CurrentTimeLine currentProduct = (CurrentTimeLine) arg0;
            DealDownDialogUtils.getInstance().refreshDialogResultTimeLine(currentProduct);
        }
    }


    /**
     * A new deposit status can change the real-account cap, so the amount limits and account
     * dialog are rechecked.
     */
    @Override
    public void respStatuses(Object obj) {
        if (obj instanceof DepositStatusesModel) {
            DepositStatusesModel statusesModel = (DepositStatusesModel) obj;
            mStatusesModel = statusesModel;

            checkMulAndAddState(currentAmount);
            updateMainAccountInfo();
        }
    }

    @Override
    public void respTradeLimit(Object obj) {
        if (obj instanceof TradeLimitModel) {
            TradeLimitModel limitModel = (TradeLimitModel) obj;
        }
    }

    /**
     * Demo open orders are handled only while the demo type is active.
     */
    @Override
    public void respTradeUnCompliteList(Object arg0) {
        boolean isSimulate = isDemoType(userType);
        if (isSimulate) {
            unCompleteLogic(arg0);
        }
    }

    /**
     * 模拟账户充值返回错误
     *
     * @param arg0
     */
    @Override
    public void respResetSimulateBalanceFail(String arg0) {
        // Reset failed: close dialog, toast, clear flag, answer the keyboard with 1 and stop the
        // watchdog.
        closeRefillDiaog();
        ToastUtils.getInstance().show(MyApplication.getInstance()
                .getResources().getString(R.string.reset_fail));
        isResetSimulateIng = false;
        if (keyboardResetViewCallback != null) {
            keyboardResetViewCallback.UICallback(1);
        }
        keyboardResetViewCallback = null;
        cancelResetTimeDown();
    }

    /**
     * Reset refused over the limit, handled only while a refill dialog exists. arg0 is parsed as
     * the next refill amount for the toast; unparsable input falls back to
     * respResetSimulateBalanceFail. Then the refill timer and watchdog stop and the keyboard gets
     * 1.
     */
    @Override
    public void respResetSimulateBalanceFailByOver(String arg0) {
        if (mDialogRefill != null) {
            if(!TextUtils.isEmpty(arg0)){
                try {
                    double per=Double.parseDouble(arg0);
                    String dialogTag = NumberUtils.formatDouble(per);
                    closeRefillDiaog();
                    String tipsContent=MyApplication.getInstance().getResources().getString(R.string.reset_fail_over)+"\n"
                            +MyApplication.getInstance().getResources().getString(R.string.next_refill)
                            + CurrencyUtils.getInstance().getSymbol()+dialogTag;
                    ToastUtils.getInstance().show(tipsContent);
                    isResetSimulateIng = false;
                }catch (Exception e){
                    respResetSimulateBalanceFail(arg0);
                    return;
                }
            }
            //超过额度或者其他。
            timeDownCancel();
            if (keyboardResetViewCallback != null) {
                keyboardResetViewCallback.UICallback(1);
            }
            keyboardResetViewCallback = null;

            cancelResetTimeDown();
        }
    }

    /**
     * 模拟充值网络失败
     *
     * @param netLimitErrorCode
     */
    @Override
    public void respResetSimulateBalanceNetFail(String netLimitErrorCode) {
        // Network failure: if a reset was running, a failure toast shows 500 ms later and B runs;
        // the keyboard gets 1 in either case.
        closeRefillDiaog();
        if (isResetSimulateIng) {
            //网络错误
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.getInstance().show(MyApplication.getInstance().
                            getResources().getString(R.string.reset_fail));
                    isResetSimulateIng = false;
                    DealPageFragment.B(DealPageFragment.this);
                }
            }, 500);
        }
        if (keyboardResetViewCallback != null) {
            keyboardResetViewCallback.UICallback(1);
        }
        keyboardResetViewCallback = null;
    }

    /**
     * Falls back to the init model's product and tells the activity its symbol.
     */
    public void selectedProduct() {
        if (mProductModel == null) {
            mProductModel = mDealInitModel.getProductModel();
        }
        if (mProductModel != null) {
            String symbol = mProductModel.getSymbol();
            if (getActivity() != null && getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).switchProduct(symbol);
            }
        }
    }

    /**
     * Marks a reload done only after an automatic delay reload, for checkSDelayLogic's code 4.
     */
    public void setRefreshDataSuccessByDelay(){
        if (!firstChartAutoRequest) {
            isRefreshDataSuccess = true;
            BaseBuried.getInstance().uploadBuried("refresh_delay_success", "main",
                    BaseBuried.buiriedResponse);
        }
    }

    public void socketConnectSuccessUpdateLock() {
        //未勾选不再提示时，锁定余额未知或上次请求未成功则重新请求
        if (isNotShowTips != 1 && UserManager.getInstance().isLogin()
                && (!TextUtils.isEmpty(UserManager.getInstance().getLockAmountBalance()) || !isRequestLockSuccess)) {
            if (presenter != null) {
                presenter.requestLockAmount();
            }
        }
    }

    /**
     * Parses a push whose "data" field holds a JSON string with orderStatus and amount. Status
     * "01" marks the cached KYC info as paid and rechecks the banner; with deposit tips enabled it
     * also shows the success message with the formatted amount. Malformed JSON is ignored.
     */
    public void showDepositSuccessToast(String msg) {
        if (isActivityIsDestroy()){
            return;
        }
        BaseBuried.getInstance().uploadBuried("deposit_toast", "main",
                BaseBuried.buiriedResponse);
        boolean showToast = MyApplication.getInstance().isDepositTipEnabled();
        try {
            String dataStr = new JSONObject(msg).getString("data");
            JSONObject jsonObject = new JSONObject(dataStr);
            String depositStatus = jsonObject.getString("orderStatus");
           String depositAmount = jsonObject.getString("amount");
            if ("01".equals(depositStatus)){
                KycInfoBean kycInfoBean=MyApplication.getInstance().getKycInfoBean();
                if (kycInfoBean!=null) {
                    kycInfoBean.setPayOrder(true);
                    checkKycFloatView();
                }
            }
            if (showToast && "01".equals(depositStatus)) {

                String tips = getResources().getString(R.string.refill_success);
                String tipMoneyStr = getResources().getString(R.string.refill_money);
                tipMoneyStr += getResources().getString(R.string.currency) + NumberUtils.formatAmount(depositAmount);

                NewMainActivity activity= (NewMainActivity) getActivity();
                if (activity!=null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.showDepositResultSuccess(tips, tipMoneyStr);
                }
            }
        } catch (JSONException e) {
        }


    }

    /**
     * For logged-in users: clears the warning flag and stored lock amount, loads this user's
     * don't-show setting (-1 if absent) and requests the lock amount unless the warning is off.
     */
    public void updateLockAmount() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        isNeedShowWarningDialog = false;
        isNotShowTips = SpUtils.getInt(UserManager.getInstance().getUserEntity().getUserId() + "never_show_downTips_dialog", -1);
        UserManager.getInstance().setLockAmountBalance("");
        if (isNotShowTips != 1) {
            if (presenter != null) {
                presenter.requestLockAmount();
            }
        }

    }


    /**
     * Styles the tabs. Tab 0 is the real account: a guest or simulate user goes to login and
     * nothing else changes. Tab 1 is demo and hides the warning overlay. Then the type, "1" for
     * tab 0 and "0" for tab 1, goes to userChange.
     */
    @Override
    public void tabChange(final int pagePosition, boolean doConnect) {

        //reset之前状态
        if (pagePosition == 0) {
            tabLeft.setTextColor(getAppSource().getColor(R.color.white));
            tabLeft.setTextAppearance(getActivity(),R.style.style_text_sub_title);
            tabLeft.setEnabled(false);
            tabRight.setTextColor(getAppSource().getColor(R.color.gold));
            tabRight.setTextAppearance(getActivity(),R.style.style_text_main_button_enable);
            tabRight.setEnabled(true);
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity == null || userEntity.isSimulate()) {
                //游客状态下 跳转登录页;
                BaseBuried.getInstance().uploadBuried("toLogin", "main",
                        BaseBuried.buiriedClick, "tabChange");
                toLogin();
                return;
            } else {
                SpUtils.putBoolean("is_real_account", true);
            }

        } else if (pagePosition == 1) {
            tabRight.setTextColor(getAppSource().getColor(R.color.white));
            tabRight.setTextAppearance(getActivity(),R.style.style_text_sub_title);
            tabRight.setEnabled(false);
            tabLeft.setTextColor(getAppSource().getColor(R.color.gold));
            tabLeft.setTextAppearance(getActivity(),R.style.style_text_main_button_enable);
            tabLeft.setEnabled(true);
            SpUtils.putBoolean("is_real_account", false);
            if (rootWarnDownView!=null && rootWarnDownView.getVisibility()==View.VISIBLE){
                rootWarnDownView.setVisibility(View.GONE);
            }

        }

        String userType = pagePosition == 1 ? "0" : "1";
        userChange(userType, doConnect);

    }


    /**
     * Code 8 shows the chart loading overlay; other codes show the reconnect view with that code.
     */
    public void showChartLoadingWithoutReconnect(int showReconnect,String buiryHeader){
        if (showReconnect == 8) {
            showChartLoading();
            if (img_loading_logo != null) {
                img_loading_logo.setVisibility(View.VISIBLE);
            }
        } else {
            showReconnectViewBySocketClose(showReconnect,buiryHeader);
        }
    }

    /**
     * Stops the chart loops; code 8 shows loading plus reconnect code 2, other codes the reconnect
     * view directly.
     */
    public void showRetryView(int showReconnect,String buiryHeader) {
        pauseLineView();
        if (showReconnect == 8) {
            showChartLoading();
            showReconnectViewBySocketClose(2,buiryHeader);
        } else {
            showReconnectViewBySocketClose(showReconnect,buiryHeader);
        }
    }

    /**
     * 根据最后一个点生成新的追加点
     */
    public KLineEntity updateLastAddPoint(KLineEntity entity, long period, boolean finishOperate) {
        // Copy of a point moved by period, marked as filler when finishOperate is true.
        long currentTime = entity.getPriceTime() + period;
        KLineEntity entyModel = new KLineEntity();
        entyModel.time = currentTime;
        String priceUnit = entity.getCp();
        entyModel.drawKTime = entyModel.time;
        entyModel.mf = entity.mf;
        entyModel.ff = entity.ff;
        entyModel.divideTag = entity.divideTag;
        entyModel.cp = priceUnit;
        entyModel.Open = kChartFragment4.getOpen(priceUnit);
        entyModel.inf = -3;
        entyModel.setFirst(false);
        entyModel.setAddPoint(finishOperate);
        return entyModel;
    }

    /**
     * Alert whose OK closes it; skipped when the activity is gone or finishing.
     */
    public void showOneClickDialog(String title, String content1, String content2, String buttonText, final String contentTag) {
        try {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            final DialogCommonAlert dialogCommonAlert = new DialogCommonAlert(getActivity());
            dialogCommonAlert.initDatas(title,content1,content2,buttonText,contentTag);
            dialogCommonAlert.onOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCommonAlert.cancel();
                }
            });
            dialogCommonAlert.showDialog();
        } catch (Exception e) {
        }
    }

    /**
     * Alert with cancel and OK texts whose OK closes it; skipped when the activity is gone or
     * finishing.
     */
    public void showAlertDialog(String title, String content, String cancelText, String okText) {

        try {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            final DialogCommonAlert dialogCommonAlert = new DialogCommonAlert(getActivity());
            dialogCommonAlert.initDatas(title, content, cancelText, okText, null);
            dialogCommonAlert.onOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCommonAlert.cancel();
                }
            });
            dialogCommonAlert.showDialog();
        } catch (Exception e) {
        }
    }

    /**
     * While the loading lock is held the reconnect view is hidden; otherwise the error stub is
     * inflated if needed and shows the code.
     */
    public void showReconnectViewBySocketClose(int showReconnect,String buiryHeader){
        if (isLoadingLock()) {
            //如果此时正在显示loading，那么reconnect隐藏或者直接不显示
           onlyCancelReconnectView();
           return;
        }
        if (netErrorView==null){
            initErrorView();
        }
        if (netErrorView==null) {
            return;
        }
        if (netErrorView.getVisibility()!=View.VISIBLE){
            netErrorView.setVisibility(View.VISIBLE);
        }
        netErrorView.showReconnectViewWithCode(showReconnect,buiryHeader);
    }

    @Override
    public void respSimulateLogin() {

    }

    @Override
    public void respSimulateProductList(Object object) {
        respProductAllLogic(object);
    }

    @Override
    public void respProductClosed() {
        productClosed();
    }

    @Override
    public void respOneClickClose() {
        showOneClickAlertDialog();
    }

    @Override
    public void respProductList(Object object) {

    }

    /**
     * Moves away from the given product when it is closed or limited.
     */
    public void checkProduct(ProductModel productModel) {
        getProductListFirstOpenItem(productModel, new OnCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof ProductModel) {
                    ProductModel productModel1 = (ProductModel) obj;
                    if (productModel1 != null)
                        productChangeLogic(productModel1);
                }
            }

            @Override
            public void onFailed(Object obj) {

            }
        });
    }


    @Override
    public void respTradeDetail(Object object) {

    }

    /**
     * A settled order push, handled like a demo trade detail.
     */
    public void respOrderResult(Object object) {
        respSimulateTradeDetail(object);
    }

    public void showDownDialog(Object obj) {

    }

    @Override
    public void respTradeLineTime(Object object, String url) {

    }

    public void requestTradeLimit() {

    }

    /**
     * Retries the first chart load after one second.
     */
    public void initChartListError() {
        handler.postDelayed(firstChartListIsNull, 1000);
    }

    public void respMarketError() {
        initChartListError();
    }

    @Override
    public void showToast(String msg) {
        m0_2.a().j(msg);
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void requestLockAmountFailed() {
        isRequestLockSuccess = false;
    }

    public String getUserType() {
        return this.userType;
    }

    /**
     * Updates profit and limit state of the current product from a push message.
     *
     * @param result
     */
    public void updateProductBeanInfo(String result) {
        // Applies a push whose "data" JSON string holds productId, profit and isLimited. Only the
        // current product is updated; a new limit flag switches between closed and open display,
        // then name and rate refresh. Parse errors go to Crashlytics.
        if (!TextUtils.isEmpty(result)) {
            try {
                if (mProductModel != null && tvProductName != null) {

                    String productId = mProductModel.getProductId();
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject dataObj = new JSONObject(data);
                        String tempProductId = dataObj.optString("productId");
                        String tempProfit = dataObj.optString("profit");
                        String tempIsLimited = dataObj.optString("isLimited");
                        if (!TextUtils.isEmpty(tempProductId) && tempProductId.equals(productId)) {
                            if (!TextUtils.isEmpty(tempProfit)) {
                                mProductModel.setProfit(Double.parseDouble(tempProfit));
                            }
                            if (!TextUtils.isEmpty(tempIsLimited)) {
                                mProductModel.setIsLimited(tempIsLimited);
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
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Socket fallback callbacks: needRequestHttpSocket asks the activity for market data with the
     * product name, period and id; onNeedSendSecondRequest posts the first-load retry at once.
     */
    class SocketTimeCallBack implements i0_2.a_2 {

        @Override
        public void needRequestHttpSocket() {
            if (DealPageFragment.this.presenter != null && mProductModel != null) {
                int type = DealPageFragment.this.getCurrentType();
                if (DealPageFragment.this.presenter != null) {
                    NewMainActivity newMainActivity = (NewMainActivity) DealPageFragment.this.getActivity();
                    if (newMainActivity == null) return;
                    if (newMainActivity.isDestroyed() || newMainActivity.isFinishing()) return;
                    newMainActivity.market(mProductModel.getName(), type, mProductModel.getProcudtId());
                }
            }
        }


        @Override
        public void onNeedSendSecondRequest() {

            if (DealPageFragment.this.handler != null && DealPageFragment.this.firstChartListIsNull != null) {
                DealPageFragment.this.handler.postDelayed(DealPageFragment.this.firstChartListIsNull, 0);
            }
        }
    }


    /**
     * Switches account type. Same type without force only updates the id and deposit button; same
     * type with the same non-empty user also stops. Otherwise it updates type, badge, balance, KYC
     * and the activity, clears chart orders, reloads open orders, re-enables buttons after an
     * earlier order and rechecks the amount, as for a switch from demo to real.
     */
    public void userChange(String newType, boolean isMustRequestBalance) {
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        String newMemberId = "";
        if (userEntity != null) {
            newMemberId = userEntity.getUserId();
            v_2.c("user change call:" + newMemberId);
        }

        if (userType.equals(newType) && !isMustRequestBalance) {
            userId = newMemberId;
            initDepositBtn();
            return;
        }

        if (userType.equals(newType)
                && !TextUtils.isEmpty(newMemberId) && newMemberId.equals(userId)
        ) {
            return;
        }


        userId = newMemberId;
        userType = newType;
        initDepositBtn();


        showDemoDesIconByUser(newType);
        refreshBalance(newType);
        requestBalanceByType(newType);
        checkKycFloatView(); //check kyc

        if (getActivity() instanceof NewMainActivity) {
            ((NewMainActivity) getActivity()).switchUser(newType);
        }

        if (kChartFragment4 != null) {
            kChartFragment4.clearAll();
            showNum(0);
            kChartFragment4.currentUserType(userType);
        }


        requestUnCompleteOrder();

        if (isDownOrderSuccess) {
            showOrderButtonEnable();
        }

        checkMulAndAddState(currentAmount);

    }


    /**
     * real withdraw push
     */
    public void withdrawResultPush(String obj) {
        // Withdrawal push: status "00" reloads the real balance for real accounts; the lock amount
        // is re-requested unless warnings are off, and if the top activity is
        // WithDrawProcessActivity an event with code 2012 is posted through p8.c_2.
        if (!TextUtils.isEmpty(obj)) {
            try {
                JSONObject jsonObject = new JSONObject(obj);
                String result = jsonObject.optString("data");
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject1 = new JSONObject(result);
                    //00success
                    String status = jsonObject1.optString("orderStatus");
                    if ("00".equals(status)) {
                        if (!DealPageFragment.this.isDemoType(userType)) {
                            requestRealBalance();
                        }
                    }
                    if (isNotShowTips != 1&&presenter!=null) {
                        presenter.requestLockAmount();
                    }

                    List<Activity> stack = MyApplication.h().g();
                    if (stack != null && stack.size() > 0) {
                        Activity tempActivity = stack.get(stack.size() - 1);
                        if (tempActivity instanceof WithDrawProcessActivity) {
                            p8.c_2.c().j(new EventResultBean<>("", 2012));
                        }
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
    }

    @Override
    public void showLoading() {
    }

    public void respMarket(String obj, String ids) {
        initChartList(obj, ids);
    }

    @Override
    public void respDealQuotation(Object object, Object integerObj) {

    }

    public void eventFragmentVisible() {
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void respError() {
    }

    @Override
    public void respCurrentProduct(Object obj) {

    }


    @Override
    public void respProductAll(Object obj) {
        respProductAllLogic(obj);
    }


    public void showLoadingChartWithoutReconnect(final int type, final String id) {
        this.showChartLoadingWithoutReconnect(type, id);
    }


    /**
     * Requests the demo balance, which runs only while the type is demo.
     */
    public void requestBalance() {
        requestBalanceByType("0");
    }

    /**
     * Asks for both types; requestBalanceByType keeps only the current one.
     */
    public void refreshBalance() {
        this.refreshRealBalance();
        this.refreshDemoBalance();
    }

    private void refreshDemoBalance() {
        this.requestBalanceByType("0");
    }

    private void refreshRealBalance() {
        this.requestBalanceByType("1");
    }

    private boolean isDemoType(String type) {
        return "0".equals(type);
    }

    private boolean isActivityIsDestroy() {
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    private ProductModel getCurrentSelectProduct() {
        return mProductModel;
    }

    /**
     * Get the current time period
     */
    private int getCurrentType() {
        // Maps the period to the request value: 3600 to 60, 1800 to 30, 900 to 15, anything else,
        // the minute chart, to 3.
        int result = 3;
        switch (this.currentType) {
            case 3600:
                result = 60;
                break;
            case 1800:
                result = 30;
                break;
            case 900:
                result = 15;
                break;
        }
        return result;
    }

    private void refreshChartData() {
    }


    public int getGuideSecondStepYPosition() {
        int[] location = new int[2];
        tvTopLine.getLocationOnScreen(location);
        return location[1];
    }

    public int getGuideThirdStepStartYPosition() {
        int[] location = new int[2];
        layout_asset.getLocationOnScreen(location);
        return location[1];
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Filler point at an explicit time, copying price and flags from lastEntity.
     */
    public KLineEntity getNewAddPoint(KLineEntity lastEntity, long time) {
        KLineEntity kLineEntity = new KLineEntity();
        kLineEntity.time = time;
        String cp = lastEntity.getCp();
        kLineEntity.drawKTime = kLineEntity.time;
        kLineEntity.mf = lastEntity.mf;
        kLineEntity.ff = lastEntity.ff;
        kLineEntity.divideTag = lastEntity.divideTag;

        kLineEntity.cp = cp;
        kLineEntity.Open = kChartFragment4.getOpen(cp);

        kLineEntity.inf = -3;
        kLineEntity.setFirst(false);
        kLineEntity.setAddPoint(true);
        return kLineEntity;
    }


    /**
     * Full chart load. Sorts newest first, converts each point and closes gaps after points whose
     * mf is "1": a flagged point at 1 000 followed by one at 990 adds 10 − 1 = 9, so 990 draws at
     * 999 and every older point shifts by the running total. The list is reversed to oldest first
     * and started on the UI thread with line type 1, 5, 10 or 20, then the loop restarts and
     * loading hides after one second.
     */
    private void setChartData(CurrentTimeLineReturnListEntity currentTimeLineReturnListEntity) {
        if (currentTimeLineReturnListEntity == null) return;
        List<CurrentTimeLineReturnEntity> tempList = currentTimeLineReturnListEntity.getQuotationList();
        if (tempList == null || tempList.size() <= 0) return;


        Collections.sort(tempList, new Comparator<CurrentTimeLineReturnEntity>() {
            @Override
            public int compare(CurrentTimeLineReturnEntity o1, CurrentTimeLineReturnEntity o2) {
                return (int) (o2.getPriceTime() - o1.getPriceTime());
            }
        });

        CurrentTimeLineReturnEntity currentTimeLineReturnEntity = tempList.get(tempList.size() - 1);
        if (currentTimeLineReturnEntity != null) {
            if (mCurrentProductModel == null) {
                mCurrentProductModel = new CurrentProductModel();
            }
            mCurrentProductModel.setCurrentPrice(currentTimeLineReturnEntity.getCp());
            mCurrentProductModel.setCurrentUnixTime(currentTimeLineReturnEntity.getPriceTime());
        }

        int accuracy = 6;
        if (getCurrentSelectProduct() != null) {
            accuracy = getCurrentSelectProduct().getAccuracy();
        }

        if (this.entyModelList == null) return;
        this.entyModelList.clear();
        // calculation drawKTime algorithm
        long addTime = 0;
        for (int i = 0; i < tempList.size(); i++) {
            if (i >= tempList.size()) {
                break;
            }
            CurrentTimeLineReturnEntity entity = tempList.get(i);
            if (entity != null) {
                KLineEntity kLineEntity = new KLineEntity();
                long time = entity.getPriceTime();
                String currentCp = String.valueOf(entity.getCp());
                if (TextUtils.isEmpty(currentCp)) continue;
                kLineEntity.time = time;
                kLineEntity.ff = entity.getFf();
                kLineEntity.mf = entity.getMf();
                kLineEntity.cp = currentCp;
                kLineEntity.Open = j0_2.f(currentCp);

                kLineEntity.isFirst = entity.getIsFirst();
                kLineEntity.inf = entity.getInf();


                if (i != 0) {
                    CurrentTimeLineReturnEntity beforeEntity = tempList.get(i - 1);
                    if ("1".equals(beforeEntity.getMf())) {
                        long tempTime = beforeEntity.getPriceTime() - time;
                        long mulTime = tempTime - 1;
                        if (mulTime > 0) {
                            addTime += mulTime;
                        }
                    }
                }

                kLineEntity.drawKTime = time + addTime;

                this.entyModelList.add(kLineEntity);
            }
        }

        Collections.reverse(this.entyModelList);

        int tempLineType = 1;
        switch (this.currentType) {
            case 3600:
                tempLineType = 20;
                break;
            case 1800:
                tempLineType = 10;
                break;
            case 900:
                tempLineType = 5;
                break;
        }

        if (this.entyModelList != null && this.entyModelList.size() > 0 && getActivity() != null
                && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            int finalLineType = tempLineType;
            int finalAccuracy = accuracy;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (kChartFragment4 == null) return;

                    List<KLineEntity> entityList = new ArrayList<>();
                    entityList.addAll(entyModelList);
                    if (entityList.size() > 0) {
                        kChartFragment4.startChart(entityList, finalLineType, finalAccuracy);
                        timeLineHandlerLogic(1000);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cancelChartLoading();
                            }
                        }, 1000);
                    }
                }
            });
        }
    }

    /**
     * Cancels the countdown held by a_2.
     */
    private void cancelOrderButtonCountDown() {
        a_2.c().a();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_deal_page;
    }
}
