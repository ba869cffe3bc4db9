package com.nordelia.app.fragment.B;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.deposite.DepositeStatusesPresent;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.activity.other.GuruNotificationManager;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.LimitTradeTimeBean;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.B.chart.KChartFrameLayout;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.ChartLoadingView;
import com.nordelia.app.view.NetErrorView;
import com.nordelia.app.view.custom.GOSCheckBox;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;
import com.jaeger.library.StatusBarUtil;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TradePNFragment extends BaseDealTreeCNFragment implements View.OnClickListener, DealMoreContract.View, DepositeStatusesContract.View {
    private RelativeLayout rootWarnDownView;
    GOSView view_top_bg;
    GOSConstraintLayout layoutParent;
    LottieAnimationView animalPut;
    LottieAnimationView animalCall;
    GOSRelativeLayout layout_chart_animal;
    GOSTextView tvProductName;
    ChartLoadingView chat_loading_trade;

    private NetErrorView netErrorView;
    GOSLinearLayout layout_asset;
    GOSLinearLayout layoutAccountArea;
    GOSCheckBox cbLock;

    protected IMainCall iMainCall;
    protected int currentIsCloseDrawable;
    protected DepositeStatusesPresent depositeStatusesPresent;
    protected String guideSymbol;
    protected ProductModel mProductModel;

    private String showRate;
    protected int currentDownType;
    protected boolean isNotNetWorkViewShow;
    protected LimitTradeTimeBean currentLimitTradeTimeBean;
    public boolean isReturnRecreateFragment = false;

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
        cbLock.setTag(true);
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
            checkProductProfitChangeDialog(tvProductName.getText().toString(), getCurrentSelectProduct().getSymbol(), showRate, getCurrentSelectProduct().getProfit());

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

    private boolean isUserSawReconnectView;


    public void onlyCancelSocketLoadingView(String msg) {
        if (netErrorView != null) {
            netErrorView.hideReconnectView(msg);
        }
    }

    private boolean isPause = false;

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

    //--------------------lifecycle end-------------------------------


    //-------------------chart lineView start-------------------------
    private KChartFrameLayout kChartFrameLayout;
    GOSImageView img_line_chart;
    GOSImageView img_candle;
    GOSImageView img_bar;
    GOSImageView img_ha;
    GOSRelativeLayout layout_current_type_chart, layout_current_time_chart;

    protected int currentType = 1;
    protected int mCurrentChartType = 1;
    protected Handler handler = new Handler();
    protected Handler dateHandler = new Handler();
    protected Runnable dateRunnable;
    protected List<Dialog> dialogList = new ArrayList<>();
    protected boolean isAbleAdd = true;
    protected boolean isAbleReduce = true;
    /**
     * The amount is kept as a string and passed unchanged to reqTradeOrder.
     */
    protected String currentAmount = "0";
    protected String userType = "0";


    private TextView tv_no_line_time;

    protected boolean chartLoadingIsShow = false;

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

    private Handler numberHandler = new Handler();
    private NumberAnimRun numberAnimRun = new NumberAnimRun();


    //-------------------chart lineView end-------------------------

    private ValueAnimator numberRunAnimal;
}
