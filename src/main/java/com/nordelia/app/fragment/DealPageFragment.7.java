package com.nordelia.app.fragment;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import c5.e0_2;
import c5.g_2;
import c5.i0_2;
import c5.j_2;
import c5.m0_2;
import c5.n0_2;
import c5.v_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.guru.paylibrary.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.deposite.DepositeStatusesPresent;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.tab.deal.DealContract;
import com.nordelia.app.activity.main.tab.deal.DealPresent;
import com.nordelia.app.activity.other.GuruNotificationManager;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.DepositStatusesModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.base.BaseDealFragment;
import com.nordelia.app.listener.KeyboardCall;
import com.nordelia.app.listener.KeyboardResetViewCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.NetErrorView;
import com.nordelia.app.view.chartview.scroll.KLineEntity;
import com.nordelia.app.view.dialog.DialogKeyboard;
import com.jaeger.library.StatusBarUtil;

import g9.c_2;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import v4.b_2;

public class DealPageFragment extends BaseDealFragment implements View.OnClickListener, DealContract.View, DepositeStatusesContract.View {
    @c_2(R.id.layout_parent)
    ConstraintLayout layoutParent;


    private DealInitModel mDealInitModel;
    private DealPresent presenter;
    private DepositeStatusesPresent depositeStatusesPresent;
    private DepositStatusesModel mStatusesModel;

    private ProductModel mProductModel;
    private int currentType = 0;

    @c_2(2131361939)
    CheckBox cbLock;
    private int currentIsCloseDrawable;
    private ConstraintLayout relativeKycFloatView;

    @c_2(2131362416)
    RelativeLayout layout_chart_animal;

    private boolean isDownOrderSuccess;

    private boolean isRequestLockSuccess;


    /**
     * request state flags: product detail, balance and current product
     */
    private boolean[] interfaceNomal;

    private String userType = "0";

    private List<CurrentTimeLineReturnEntity> timeLineCacheList;

    private int DEMO_MAX_AMOUNT = 3000;
    private int DEMO_MIN_AMOUNT = 20;

    private Handler handler;

    private int isNotShowTips;


    private ImageView ivDownWarn;
    private RelativeLayout rootWarnDownView;

    private int currentDownType;

    private double currentAmount = 0;

    private String guidePositionId;

    KeyboardResetViewCallback keyboardResetViewCallback;

    boolean isResetSimulateIng;

    private String userId = "";

    private ValueAnimator numberRunAnimal;

    private String fragmentIds;

    private NetErrorView netErrorView;


    private BigDecimal bigDecimalDivider;

    @c_2(2131361953)
    private KChartFragment4 kChartFragment4;

    @c_2(R.id.tv_amount)
    TextView tvAmount;

    boolean isAbleAdd = true;
    boolean isAbleReduce = true;

    Runnable runnable;
    Runnable runnable15;
    Runnable runnable30;
    Runnable runnable60;
    Runnable runnableProduct;

    private Runnable firstChartListIsNull;

    List<KLineEntity> entyModelList;

    private Handler orderButtonHandler;
    private Handler numberHandler;
    private NumberAnimRun numberAnimRun;

    @Override
    protected void initView() {
        super.initView();

        presenter = new DealPresent(this);
        depositeStatusesPresent = new DepositeStatusesPresent(this);

        bigDecimalDivider = new BigDecimal(1);

        // From here on every access goes through the synchronized wrapper. Iterating it still
        // needs a synchronized block on the list.
        timeLineCacheList = Collections.synchronizedList(timeLineCacheList);

        // Each init step has its own try so a NullPointerException in one still lets the later
        // steps run. Each failure is sent to both analytics and Crashlytics under its step name.
        try {
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity != null) {
                String userCountry = userEntity.getCountry();
                if (j_2.BRAZIL.a().equals(userCountry)) {
                    // The int cast truncates the scaled limits. A factor of 1.33 turns 3000 into
                    // 3990 and 20 into 26.6, stored as 26. A failure here also skips initTabView,
                    // which shares this try.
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
        // Cached data is only loaded when no init model is present, so a model already set is not
        // overwritten.
        if (mDealInitModel == null) {
            initCacheData();
        }
        showMainAccountDialog();
        updateLockAmount();

        // toString carries the identity hash, which tells fragment instances apart in analytics.
        fragmentIds = this.toString();
        BaseBuried.getInstance().uploadBuried("deal_fragment_create", "main", BaseBuried.buiriedLoadComplete, "id:" + fragmentIds);

    }

    /**
     * Pads the incoming point list with generated points based on the chart's last point.
     */
    public void isNeedAddHidePoint(List<KLineEntity> list) {
        KLineEntity lastPoint = kChartFragment4.getLastPoint();
        if (lastPoint == null) {
            return;
        }
        // With an empty update, a chart ending in a generated point gets another only below the
        // chart's limit, and the last real point is marked first. A chart ending in a real point
        // always gets one.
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
            // A newer real point in the update replaces the generated tail, so an adjusted copy of
            // the last real point goes in front.
            if (list.get(list.size() - 1).getPriceTime() > lastPoint.getPriceTime()) {
                if (kChartFragment4.getLastActPoint() != null) {
                    list.add(0, updateLastAddPoint(kChartFragment4.getLastActPoint(), 1L, false));
                }
            } else {
                // Otherwise the new generated point sits 300 after the chart's last point time,
                // for example 1000 becomes 1300.
                list.add(getNewAddPoint(list.get(list.size() - 1), lastPoint.time + 300L));
                new StringBuilder().append("Insert point time:").append(getNewAddPoint(lastPoint).time);
            }
        }
    }

    public void judgmentCheckboxStatus() {
        if (isActivityIsDestroy()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (mProductModel != null && !mProductModel.isOneClickAuto()) {
            // The state code records which background is applied, so repeated calls don't reload
            // the drawable. The starting value of 0 makes the first call always set one. Only the
            // non-auto branch forces the box unchecked.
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
                // Tabs map to currentType 0, 900, 1800 and 3600, which is 15 minutes as 900
                // seconds. Re-tapping the active tab returns early so the chart isn't wiped.
                // Clearing comes before the reload is posted so old-period points don't mix in.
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
                boolean isCheck = ivDownWarn.isSelected();
                ivDownWarn.setSelected(!isCheck);
                // The key carries the user id, so the choice is kept per account. Selecting stores
                // 1 and unselecting removes the key. The field becomes 1 or -1, keeping 0 for "not
                // read yet".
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
                // currentDownType 0 comes from the down button and is sent as order type -1. Any
                // other value is sent as 1.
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
                            // Keeps two decimals with ties going down: "12.345" becomes 12.34 and
                            // "12.346" becomes 12.35. Text that is not a number throws
                            // NumberFormatException; only empty text is filtered out.
                            double amountSure = new BigDecimal(sureValue).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                            t(DealPageFragment.this, amountSure);
                            checkMulAndAddState(d(DealPageFragment.this));
                        }
                    }
                });
                // The dialog is built either way but is only shown while this fragment is the
                // current one.
                if (!isCurrentFragment(keyboard)) {
                    return;
                }
                keyboard.showDialog();
                break;
            default:
        }
    }

    public void oneClickViewOpenStatus(boolean status) {
        if (isActivityIsDestroy()) {
            return;
        }
        // The tag is set before setChecked because any checked-change listener runs inside
        // setChecked and must already see it.
        cbLock.setTag(true);
        cbLock.setChecked(status);
    }

    public void onlyCancelReconnectView() {
        if (netErrorView != null) {
            netErrorView.hideReconnectView();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        cancelResetTimeDown();
        // The animator and pending number runnable are stopped so they don't update views after
        // destroy.
        if (numberRunAnimal != null && numberRunAnimal.isRunning()) {
            numberRunAnimal.cancel();
        }
        if (numberHandler != null) {
            numberHandler.removeCallbacks(numberAnimRun);
        }

        if (kChartFragment4 != null) {
            kChartFragment4.stopTime();
        }
        // Uses the same id as the create event so both events can be paired per instance.
        BaseBuried.getInstance().uploadBuried("deal_fragment_destroy", "main", BaseBuried.buiriedLoadComplete, fragmentIds);
    }

    @Override
    public void onDestroyView() {
        guidePositionId = null;
        super.onDestroyView();
    }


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

            // When shown again with the error view up but no reconnect button, a reconnect is
            // started on its own unless the check below says otherwise.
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


    @Override
    public void onPause() {
        super.onPause();

        v_2.a("");
        pauseLineView();

        // Stops the product refresh posted in onResume from running while paused.
        handler.removeCallbacks(runnableProduct);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Nothing is refreshed until a product is known.
        if (mProductModel == null) {
            return;
        }
        if (!isHidden()) {
            GuruNotificationManager.getInstance().showNotificationDialog(getActivity());
        }
        showDemoDesIconByUser(userType);
        timeLineHandlerLogic(1000);
        requestBalanceByType(userType);

        // Any pending product refresh is removed before reposting, so resume after pause never
        // leaves two queued.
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

    public void pauseLineView() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable15);
        handler.removeCallbacks(runnable30);
        handler.removeCallbacks(runnable60);
    }

    public void productChangeLogic(ProductModel product) {
        // Picking the product already shown does nothing.
        if (mProductModel != null && product.getProcudtId().equals(mProductModel.getProcudtId())) {
            return;
        }
        pauseLineToChangeProduct(product);
    }


    public void requestBalanceByType(String newType) {
        // Requests for an account type other than the active one are dropped, so a late call can't
        // load the wrong account's balance.
        if (!userType.equals(newType)) {
            return;
        }
        if (isDemoType(newType)) {
            requestDemoBalance();
        } else {
            requestRealBalance();
        }
    }


    @Override
    public void requestLockAmountSuccess(Object t) {
        // The flag is set even when the value is not a String or is empty. In those cases the
        // previously stored lock amount stays.
        isRequestLockSuccess = true;
        if (t instanceof String) {
            String lockAmount = (String) t;
            if (!TextUtils.isEmpty(lockAmount)) {
                UserManager.getInstance().setLockAmountBalance(lockAmount);
            }
        }
    }


    @Override
    public void requestSocketHttpFail(String reason) {
        i0_2.c().a("requestSocketHttpFail", fragmentIds);
        // A chart that already has points ignores the failure. Analytics is only sent when the
        // check below passes. The loading step runs only for a non-null empty list while the
        // loading layout is visible.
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


    @Override
    public void respBalance(Object object) {
        if (object instanceof BalanceModel) {
            final BalanceModel mBalanceModel = (BalanceModel) object;
            String realBalance = mBalanceModel.getBalance();
            // An empty balance leaves every cache and flag untouched.
            if (TextUtils.isEmpty(realBalance)) {
                return;
            }
            v_2.c("request balance real:" + realBalance);
            BaseBuried.getInstance().uploadBuried("real_account_balance", "main", BaseBuried.buiriedResponse, "real account balance:" + realBalance);

            // An existing cached model is updated in place, so anyone holding that object sees the
            // new balance.
            if (b_2.o().k() != null) {
                BalanceModel cacheModel = b_2.o().k().getRealBalanceModel();
                if (cacheModel == null) {
                    b_2.o().k().setRealBalanceModel(mBalanceModel);
                } else {
                    cacheModel.setBalance(realBalance);
                }
            }
            // parseDouble throws NumberFormatException on non-numeric text. That happens after the
            // cached model has already changed.
            double mRealBalance = Double.parseDouble(realBalance);
            UserManager.getInstance().getUserEntity().setBalance(mRealBalance);
            refreshBalance("1");

            // Index 1 is the balance flag. It must be set before showLoadLogic reads the flags.
            interfaceNomal[1] = true;
            showLoadLogic();
            freshAnimalStop();

            updateMainAccountInfo();
        }
    }

    @Override
    public void respBalanceFail(String error) {
        showErrorLogic(true);
        freshAnimalStop();
    }

    @Override
    public void respCurrentProductFail() {
        // Index 2 is the current-product flag.
        interfaceNomal[2] = false;
        showErrorLogic(true);
    }

    @Override
    public void respError(String error) {
        getContext();
        freshAnimalStop();
        productFreshAnimalStop();
        cancelOrderButtonCountDown();
        // Message 4 goes out 500 ms after the countdown is cancelled, so the button handler acts
        // on the stopped state.
        Message message = new Message();
        message.what = 4;
        orderButtonHandler.sendMessageDelayed(message, 500);
    }


    @Override
    public void respKYCQuery(Object object) {
        if (object instanceof KycInfoBean) {
            KycInfoBean kycInfoBean = (KycInfoBean) object;
            MyApplication.h().z(kycInfoBean);
            // The stored value is read back from the application cache, and only that is shown.
            // Logged-out users always get the float view hidden.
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


    @Override
    public void respProductDetail(Object object) {
        if (isActivityIsDestroy()) {
            return;
        }
        respProductDetailLogic(object);
    }

    @Override
    public void respProductDetailFail(String error) {
        if (isActivityIsDestroy()) {
            return;
        }
        // Index 0 is the product-detail flag.
        interfaceNomal[0] = false;
        showErrorLogic(true);
        productFreshAnimalStop();
        if (!b_2.o().u()) {
            showRetryView(8, "default_product");
        }
    }

    @Override
    public void respRealTradeSubmit(Object object) {
        // The submit flag is set for demo users too, but only real accounts handle the result
        // here.
        isDownOrderSuccess = true;
        if (isDemoType(userType)) {
            return;
        }
        respTradeSubmitLogic(object, "1");
    }

    @Override
    public void respRealTradeUnCompliteList(Object object) {
        if (isDemoType(userType)) {
            return;
        }
        unCompleteLogic(object);
    }


    @Override
    public void respResetSimulateBalance() {
        requestDemoBalance();
        closeRefillDiaog();
        m0_2.c(getAppSource().getString(2131821761), 2131624140, -1);
        isResetSimulateIng = false;
        // The keyboard callback is notified once and then dropped. A later reset needs a new
        // refill call to register it again.
        if (keyboardResetViewCallback != null) {
            keyboardResetViewCallback.UICallback(0);
        }
        keyboardResetViewCallback = null;
        timeDownCancel();
        cancelResetTimeDown();

    }
}
