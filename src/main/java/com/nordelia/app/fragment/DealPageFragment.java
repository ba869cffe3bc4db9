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
import com.guru.paylibrary.R;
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

/**
 * <pre>
 *     desc   : 交易页面
 * </pre>
 */
public class DealPageFragment extends BaseDealFragment implements View.OnClickListener, DealContract.View, DepositeStatusesContract.View {

    public static final int MASK_VALUE = 80;
    public static final int NORMAL_VALUE = 255;
    //进入等待状态
    private static final int PUT_CLICK_UN_ENABLE = 0;
    private static final int CALL_CLICK_UN_ENABLE = 1;
    //进入可点击状态
    private static final int CALL_CLICK_ENABLE = 4;
    private static final int PUT_CLICK_ENABLE = 3;
    private DealPresent presenter;
    private DealPresent resultPresent;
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


    private RelativeLayout rootWarnDownView;
    @BindView(R.id.product_fresh)
    ImageView tvProductFresh;
    private ImageView ivDownWarn;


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

    private AlphaAnimation kycViewAnimation;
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

    private DialogAccountDescript accountDescript;
    private TextView tvCompleteNow;
    private TextView tv_no_line_time;
    private TextView tvOpenTime;
    private TextView tv_product_closed;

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


    private int currentDownType;
    private int currentIsCloseDrawable;

    // 余额数字动画
    private ValueAnimator numberRunAnimal;

    /**
     * Writes the balance text with the currency symbol. An empty value is shown as 0.00. The task
     * does nothing once the view is unbound. Errors are sent to Crashlytics and not rethrown.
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

    private String activeBonus;
    private String guidePositionId;
    private int buyCount;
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

    private int currentType = 0;
    private CurrentProductModel mCurrentProductModel;

    private DialogChoose dialogChoose;
    private DialogProductList dialogProductList;
    private DialogRefill mDialogRefill;

    private View downOrderWarnView;


    boolean isResetSimulateIng;

    /**
     * Upper limit for demo accounts. It overrides the product maximum in addClick.
     */
    private int DEMO_MAX_AMOUNT = 3000;
    private int DEMO_MIN_AMOUNT = 20;
    boolean isAbleAdd = true;
    boolean isAbleReduce = true;
    private ViewStub netErrorStub;
    private double currentAmount = 0;
    private int addMinAmount = 1;
    private String userType = "0";
    private String userId = "";
    private final int nomalProductDetail = 0;
    private final int nomalBalance = 1;
    private final int nomalCurrent = 2;
    private final int nomalLine = 3;
    /**
     * Indexed by nomalProductDetail, nomalBalance, nomalCurrent and nomalLine (0 to 3). The array
     * length must stay in step with those constants.
     */
    private boolean[] interfaceNomal = new boolean[]{false, false, false, false};
    /**
     * Product id recorded per request, using the same indexes as interfaceNomal.
     * changeProdcutIsNormal reads the last two entries.
     */
    private String[] interfaceProductId = new String[]{"1", "1", "1", "1"};
    private boolean productHaveChanged = false;
    private boolean productHaveChangedReset = true;
    private List<CurrentTimeLineReturnEntity> timeLineCacheList = new ArrayList<>();
    private Handler handler = new Handler();
    private int isNotShowTips = -1;
    private boolean isNeedShowWarningDialog = false;
    private DepositeStatusesPresent depositeStatusesPresent;
    private boolean isRequestLockSuccess;
    private boolean isDownOrderSuccess;
    private boolean isRefreshDataSuccess;
    private CountDownTimer mRefillCountDown;
    private SocketTimeCallBack socketTimeCallBack;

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

    Runnable runnableNow = new Runnable() {
        @Override
        public void run() {
            // The task reschedules itself before the hidden check, so the 1 s loop keeps running
            // while hidden and only the update is skipped.
            DealPageFragment.g(DealPageFragment.this).postDelayed(this, 1000);
            if (isHidden()) {
                return;
            }
            DealPageFragment.J(DealPageFragment.this);
        }
    };
    Runnable runnableProduct = new Runnable() {
        @Override
        public void run() {
            // The 20 s repost comes before the hidden check, so polling never stops while the
            // fragment is hidden. Only the requests are skipped.
            DealPageFragment.g(DealPageFragment.this).postDelayed(this, 20 * 1000);
            if (isHidden()) {
                return;
            }
            String productId = null;
            if (DealPageFragment.m(DealPageFragment.this) != null)
                productId = DealPageFragment.m(DealPageFragment.this).getProcudtId();
            DealPageFragment.q(DealPageFragment.this).reqProductDetail(DealPageFragment.s(DealPageFragment.this), productId);
            // The full product list is requested only while it is null or empty. After that, only
            // the current product's detail is refreshed.
            if (DealPageFragment.l(DealPageFragment.this) == null || DealPageFragment.l(DealPageFragment.this).size() <= 0) {
                DealPageFragment.q(DealPageFragment.this).reqProductAll(DealPageFragment.s(DealPageFragment.this));
            }
            requestTradeLimit();
        }
    };


    private int MAX_ORDER_COUNT = 20;
    private String fragmentIds = "";

    private Runnable firstChartListIsNull = new Runnable() {
        @Override
        public void run() {
            // Takes the product from the model while the field is still empty.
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
    private boolean chartLoadingIsShow = false;
    /**
     * 0 means product info has not been requested yet from cancelChartLoading.
     */
    private long requestCurrentProductTime = 0;


    List<KLineEntity> entyModelList = new ArrayList<>();

    private List<CurrentTimeLineReturnEntity> priceTimeTagList = new ArrayList<>();

    private final List<CurrentTimeLineReturnEntity> dataPointList = new ArrayList<>();
    private Handler orderButtonHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The literals 0 and 1 equal PUT_CLICK_UN_ENABLE and CALL_CLICK_UN_ENABLE. Both
                // wait states are handled the same way.
                case 0:
                case 1:
                    DealPageFragment.P(DealPageFragment.this);
                    break;
                // PUT_CLICK_ENABLE and CALL_CLICK_ENABLE share one branch, so either value
                // re-enables the buttons in the same way.
                case PUT_CLICK_ENABLE:
                case CALL_CLICK_ENABLE:
                    DealPageFragment.O(DealPageFragment.this);
                    break;
            }
        }
    };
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
    Runnable quotationListRunnable = new Runnable() {
        @Override
        public void run() {

            //无数据请求websocket
            if (entyModelList != null && entyModelList.size() == 0) {
                if (NetStateManager.getInstance().isConnected()) {
                    // The socket callback is created once and reused on later polls.
                    if (DealPageFragment.r(DealPageFragment.this) == null) {
                        DealPageFragment.x(DealPageFragment.this, new SocketTimeCallBack());
                    }
                    SocketManager.getInstance().registerListener(DealPageFragment.r(DealPageFragment.this), DealPageFragment.f(DealPageFragment.this));
                }

            } else {
                // Chart data is present, so the pending "quotationRunnable" socket request is
                // cancelled instead of being re-registered.
                SocketManager.getInstance().cancelRequest("quotationRunnable", DealPageFragment.f(DealPageFragment.this));
            }
            // Once the activity is gone the task is not reposted, which ends the 10 s polling
            // chain.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            //轮询时间
            DealPageFragment.g(DealPageFragment.this).postDelayed(this, 10 * 1000);
        }
    };
    ProductLineBean productLineBean = new ProductLineBean();
    private Handler numberHandler = new Handler();
    private NumberAnimRun numberAnimRun = new NumberAnimRun();
    boolean firstChartAutoRequest = true;

    public DealPageFragment() {
    }

    private void addClick() {

        if (mProductModel != null) {
            // The step is the product's differential cut to an int, so 5.9 adds 5. The amount is
            // then capped at the product maximum, or at DEMO_MAX_AMOUNT for demo accounts.
            // Example: a demo account at 2998 with a step of 5 reaches 3003 and is set to 3000.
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
            // Without a product model the amount grows by addMinAmount with no upper cap.
            currentAmount = currentAmount + addMinAmount;
        }

        checkMulAndAddState(currentAmount);
        amountValue2(currentAmount);
        ViewUtils.animateClick(layout_add);
    }

    private void amountValue2(double amount) {
        String amountStr = String.valueOf(amount);
        if (tvAmount != null) {
            String amountText = "20.00";
            try {
                // "20.00" is shown only if the amount string fails to parse.
                amountText = FormatUtils.formatAmount(Double.parseDouble(amountStr));
            } catch (NumberFormatException e) {
                // Keep default amount text if parsing fails
            }
            tvAmount.setText((CurrencyManager.getInstance().getSymbol() + amountText));
        }
    }

    private void buyProduct(final int direction, double amount) {
        if (entyModelList != null && entyModelList.size() > 0) {
            // Direction 0 becomes -1. Any other value becomes 1.
            int orderDirection = direction == 0 ? -1 : 1;
            buyCount++;
            LogUtils.debug("add buy count is :" + buyCount);
            // Only non-demo accounts check the balance. Demo orders skip straight to the warning
            // flag and the order request.
            if (!isDemoType(userType)) {
                if (UserManager.getInstance().getUserEntity() == null) {
                    cancelOrderButtonCountDown();
                    Message message = new Message();
                    // PUT_CLICK_ENABLE is sent whichever direction was clicked, because the
                    // handler treats both enable values alike.
                    message.what = PUT_CLICK_ENABLE;
                    orderButtonHandler.sendMessage(message);
                    return;
                }
                final double balance = UserManager.getInstance().getUserEntity().getBalance();
                if (amount > balance) {
                    showRechargeDialog(CurrencyManager.getInstance().getSymbol() + FormatUtils.formatMoney(balance));
                    cancelOrderButtonCountDown();
                    Message message = new Message();
                    message.what = PUT_CLICK_ENABLE;
                    orderButtonHandler.sendMessage(message);
                    return;
                }
                String lockAmountBalance = UserManager.getInstance().getLockAmountBalance();
                // The lock warning is skipped when isNotShowTips is 1. Example: balance 100,
                // locked 90, amount 20 gives 110 > 100, so the warning is raised.
                if (!TextUtils.isEmpty(lockAmountBalance) && isNotShowTips != 1) {
                    if (Double.parseDouble(lockAmountBalance) + amount > balance) {
                        isNeedShowWarningDialog = true;
                    }
                }
            }
            // Once set, the warning dialog replaces the order. This method never clears the flag.
            if (isNeedShowWarningDialog) {
                showOrderWarningDialog();
                return;
            }
            if (UserManager.getInstance().getUserEntity() != null &&
                    UserManager.getInstance().getUserEntity().isSimulate()) {
                EventManage.getInstance().eventFB(getContext(), "deal_simulate_demo_buy_product");
            } else {
                EventManage.getInstance().eventFB(getContext(), "deal_demo_buy_product");
            }
            reqTradeOrder(amount, orderDirection);
        } else {
            // With no chart data, no order is placed and the buttons are re-enabled after 500 ms.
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
        // Returns at once when no loading view is shown, so repeated calls are harmless.
        if (!chartLoadingIsShow) {
            return;
        }
        //连接未就绪时重新请求产品信息，间隔不少于10秒
        if (!ConnectionManager.getInstance().isReady()) {
            // A time of 0 means no request has been made yet. After that, product info is
            // re-requested at most once every 10 s while the connection is not ready. The loading
            // view stays up until the connection is ready.
            if (requestCurrentProductTime == 0 || (System.currentTimeMillis() - requestCurrentProductTime > 10000)) {
                requestCurrentProductTime = System.currentTimeMillis();
                // runnableProduct reposts itself every 20 s. Removing it before posting keeps a
                // single polling chain instead of adding a second one.
                handler.removeCallbacks(runnableProduct);
                handler.post(runnableProduct);
            }
            return;
        }
        try {
            chartLoading.cancelAnimation();
            layout_chart_animal.setVisibility(View.GONE);
            chartLoadingIsShow = false;
            orderButtonLogic();
            linearAmountShadow.setVisibility(View.GONE);
            linearRadioGroupShadow.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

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
        if (mProductModel!=null){
            for (int i = 0; i < interfaceProductId.length; i++) {
                // Only the last two entries (index 2 and 3, the current-price and line requests)
                // are compared. Every pass of the loop tests the same pair, so the result is
                // decided on the first pass. With no product model this returns false.
                if (interfaceProductId[interfaceProductId.length - 2].equals(mProductModel.getProcudtId())
                        && interfaceProductId[interfaceProductId.length - 1].equals(mProductModel.getProcudtId())) {
                    return true;
                }
            }

        }

        return false;
    }

    private void checkKycFloatView() {
        try {
            if (relativeKycFloatView != null) {
                // The float view is hidden first. It is shown again only through showKycView for a
                // logged-in user with cached KYC info.
                relativeKycFloatView.setVisibility(View.GONE);
            }
            KycInfoBean kycInfoBean = MyApplication.getInstance().getKycInfo();
            if (isLogin()) {
                if (kycInfoBean != null) {
                    // Cached KYC info is shown right away. The query below then asks for fresh
                    // data.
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
        // The line view is paused before its cache is cleared.
        pauseLineView();
        if (timeLineCacheList != null) {
            timeLineCacheList.clear();
        }
    }

    private void closeClick() {
        if (mDialogRefill != null) {
            mDialogRefill.cancel();
        }
        // Cleared so that a later refill dialog is built anew instead of reusing a cancelled one.
        mDialogRefill = null;

    }

    private void freshAnimal() {
        // The rotate animation is loaded once and reused. The linear interpolator keeps the spin
        // speed even.
        if (freshAnimal == null) {
            freshAnimal = AnimationUtils.loadAnimation(getContext(), R.anim.anim_round_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            freshAnimal.setInterpolator(lin);

        }

        imgFresh.startAnimation(freshAnimal);
    }

    private void freshAnimalStop() {
        // This may run after the views are unbound.
        if (imgFresh == null) {
            return;
        }
        // Re-enables the refresh button and stops its spin.
        imgFresh.setEnabled(true);
        imgFresh.clearAnimation();

    }

}
