package com.nordelia.app.fragment;

import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import c5.g_2;
import c5.k_2;
import c5.m0_2;
import c5.m_2;
import c5.y_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.guru.paylibrary.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.tab.deal.DealContract;
import com.nordelia.app.activity.main.tab.deal.DealPresent;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.base.BaseDealFragment;
import com.nordelia.app.view.PopupResultUtil;
import com.nordelia.app.view.chartview.scroll.KLineEntity;
import com.nordelia.app.view.dialog.DealDownDialogUtils;
import com.nordelia.app.view.dialog.DialogCommon;
import com.nordelia.app.view.dialog.DialogProductList;
import com.nordelia.app.view.dialog.DialogRefill;

import g9.c_2;
import java.util.Collections;
import java.util.List;

import z5.a_2;

public class DealPageFragment extends BaseDealFragment implements
        View.OnClickListener, DealContract.View, DepositeStatusesContract.View {

    @c_2(R.id.tv_balance_value)
    TextView tvBalanceValue;

    @c_2(R.id.layout_down_order_intercept)
    ViewStub layout_down_order_intercept;
    private View downOrderWarnView;
    private RelativeLayout rootWarnDownView;
    private ImageView ivDownWarn;

    private int buyCount;
    @c_2(R.id.kChartFragment4)
    private KChartFragment4 kChartFragment4;
    private List<CurrentPositionListReturnEntity> downOrderTimeList;

    private TextView tvOpenTime;


    @c_2(R.id.rb_min_hour_15)
    RadioButton rbMinHour15;
    @c_2(R.id.rb_min_hour_30)
    RadioButton rbMinHour30;
    @c_2(R.id.rb_min_hour_60)
    RadioButton rbMinHour60;
    @c_2(R.id.rb_min_hour_day)
    RadioButton rbMinHourDay;
    @c_2(R.id.rb_min_hour)
    RadioButton rbMinHour;

    private int currentType = 0;


    private String userType = "0";


    Runnable runnable;
    Runnable runnable15;
    Runnable runnable30;
    Runnable runnable60;


    private List<ProductAllModel> mProductAllModelList;

    private Handler handler;
    private DealPresent presenter;

    private DealPresent resultPresent;

    private DialogProductList dialogProductList;
    private ProductModel mProductModel;
    private DialogRefill mDialogRefill;
    private CountDownTimer mRefillCountDown;
    private LinearLayout layoutSessionClose;

    private Handler numberHandler;
    private NumberAnimRun numberAnimRun;
    private ValueAnimator numberRunAnimal;

    /**
     * Inflates the ViewStub only on first use. A stub can be inflated once, so later calls reuse
     * the cached views and only reset their state.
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
        // Every showing starts with the warning icon unselected, whatever state the last showing
        // left it in.
        ivDownWarn.setSelected(false);
        rootWarnDownView.setVisibility(View.VISIBLE);
        BaseBuried.getInstance().uploadBuried("order_intercept_show", "main", BaseBuried.buiriedRequest);
    }

    /**
     * Shows the trade result popup and requests the timeline for that trade. A null bean shows
     * nothing and sends no request.
     */
    private void showPopResult(DealResultBean bean) {


        if (bean == null) {
            return;
        }
        // Built once and kept, separately from the main presenter. Of its view callbacks, only the
        // two timeline results do anything: they pass the chart data to the popup.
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

        // The popup is set up and shown before the timeline request, so the chart data arriving
        // later has a popup to land in.
        PopupResultUtil.getInstance().initComposition(getContext());
        PopupResultUtil.getInstance().tradeResultPop(getContext(), this.userType, getActivity()
                .findViewById(android.R.id.content), bean);

        String tradeNo = bean.getResultPositionId();

        // Demo accounts ask for the simulated timeline and real accounts ask for the real one. The
        // two modes also log different event names.
        if (isDemoType(userType)) {
            BaseBuried.getInstance().uploadBuried("down_order_result_demo", "main", BaseBuried.buiriedClick, "show dialog_demo,trade no:" + tradeNo);
            resultPresent.getSimulateResultTimeLine(tradeNo);
        } else {//真实
            BaseBuried.getInstance().uploadBuried("adown_order_result_real", "main", BaseBuried.buiriedClick,"show dialog_real,trade no:" + tradeNo);
            resultPresent.getResultTimeLine(tradeNo);
        }


    }


    /**
     * With no selected product yet, this refreshes products instead of opening the list. The
     * dialog is only shown once a product exists.
     */
    private void showProductList() {
        if (mProductModel == null) {
            productFresh();
        } else {
            // Asks for a fresh full product list. Any cached list is shown right away meanwhile.
            if (presenter != null) {
                presenter.reqProductAll(userType);
            }

            int width = (m_2.c(getContext()));
            // A new dialog is built on every call, with its width from m_2.c.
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

            // The dialog is filled with data even if this fragment is not current, but it is only
            // shown when it is.
            if (!isCurrentFragment(dialogProductList)) return;


            dialogProductList.showDialog();

        }
    }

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
                        // The dialog is cancelled before navigating to deposit, so it is not left
                        // open behind the next screen.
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

    private void showRefillDialog(String balance) {
        // Builds no dialog when the activity is gone or finishing. The refill dialog is created
        // once and then reused, with its content reset on each call.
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
     * Shows one balance value with the currency prefix. It is posted through numberHandler, and
     * updateBalanceShowView removes it when the mode changes.
     */
    class NumberAnimRun implements Runnable {
        private String value;


        @Override
        public void run() {
            try {
                // An empty or null value is shown as "0.00".
                if (TextUtils.isEmpty(value)) {
                    value = "0.00";
                }

                // The view may already be released by the time this runs, so nothing is drawn
                // then.
                if (tvBalanceValue == null) return;
                String currenty = k_2.c().a();
                tvBalanceValue.setText(String.format("%s %s", currenty, y_2.i(value)));
            } catch (Exception e) {
                // Errors are recorded and swallowed, so a bad value never crashes the posted task.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The text view keeps its own state in two tags: tag_tv_amount holds the last value string and
     * tag_tv_rate holds the real/demo flag it was shown for. Every path that draws a value
     * rewrites both tags.
     */
    private void updateBalanceShowView(String value, boolean isReal) {
        if (tvBalanceValue == null) return;
        String currenty = k_2.c().a();
        Object targetTag = tvBalanceValue.getTag(R.id.tag_tv_amount);
        Object targetIsReal = tvBalanceValue.getTag(R.id.tag_tv_rate);
        // When switching between real and demo, any running count animation and any pending
        // NumberAnimRun are stopped first. Otherwise an old-mode value could overwrite the new
        // one.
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
                    // The same value as last time is drawn directly, with no animation.
                    if (lastAssert.equals(value)) {
                        tvBalanceValue.setText(String.format("%s %s", currenty, y_2.i(value)));
                        tvBalanceValue.setTag(R.id.tag_tv_amount, value);
                        tvBalanceValue.setTag(R.id.tag_tv_rate, isReal);
                        return;
                    }
                    // A different value counts from the last value to the new one. The final text
                    // is passed along so the animation ends on the exact string.
                    runFloat(Float.parseFloat(lastAssert), Float.parseFloat(value), value);

                } catch (Exception e) {
                    // Any value that does not parse as a float is drawn as-is, without animation.
                    tvBalanceValue.setText(String.format("%s %s", currenty, y_2.i(value)));

                }
                // The tags hold the target value, not the number on screen mid-animation. The next
                // call therefore compares against where the animation is heading.
                tvBalanceValue.setTag(R.id.tag_tv_amount, value);
                tvBalanceValue.setTag(R.id.tag_tv_rate, isReal);
            }


        } else {
            tvBalanceValue.setText(String.format("%s %s", currenty, y_2.i(value)));
            tvBalanceValue.setTag(R.id.tag_tv_amount, value);
            tvBalanceValue.setTag(R.id.tag_tv_rate, isReal);
        }


    }

    private void showResult(DealResultBean mResultBean, boolean isRefreshBalance) {


        if (mResultBean == null) {
            return;
        }
        DealDownDialogUtils.getInstance().showDealResultDialog(getContext(), mResultBean, this.userType, isRefreshBalance);

        String tradeNo = mResultBean.getResultPositionId();

        if (isDemoType(userType)) {

            BaseBuried.getInstance().uploadBuried("down_order_result_demo", "main", BaseBuried.buiriedClick, "show dialog_demo,trade no:" + tradeNo);

            // Uses the main presenter, so presenter must be non-null here, unlike in
            // showProductList.
            presenter.getSimulateResultTimeLine(tradeNo);

        } else {//真实

            BaseBuried.getInstance().uploadBuried("adown_order_result_real", "main", BaseBuried.buiriedClick,"show dialog_real,trade no:" + tradeNo);
            presenter.getResultTimeLine(tradeNo);
        }


    }

    private void showTradeLimit(String time) {
        // Does nothing until the session-close views have been set up.
        if (layoutSessionClose == null || tvOpenTime == null) {
            return;
        }

        layoutSessionClose.setVisibility(View.VISIBLE);
        tvOpenTime.setText(time);
    }

    private void showTradeLimitLogic(String closeType, String time) {

        // A closed product returns early and leaves the session-close layout as it is.
        if (mProductModel != null && mProductModel.isClosed()) {
            return;
        }

        // Only close type "01" shows the banner, as the start-time label followed by the time. Any
        // other type hides it.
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
     * Marks an open position on the chart, but only if its symbol matches the selected product.
     * position must be non-null, and downOrderTimeList must exist whenever the symbols match.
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

            // Type 0 is the plain time-line chart, which is the only type that gets setInf(1).
            if (currentType == 0) {
                point.setInf(1);
            }
            // The point is selected on the chart before the duplicate check. A repeated position
            // id is still drawn; it is just not added to the list twice.
            kChartFragment4.selectItem(point);
            // Only the first point triggers an immediate chart refresh. Bulk loads pass false to
            // avoid one refresh per position.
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

    private void startOrderButtonCountDown() {
        // Cancels any earlier countdown so only one runs at a time. The new one lasts 16 s, which
        // is 16 * 1000 ms.
        cancelOrderButtonCountDown();
        a_2.c().e(16 * 1000L);
        a_2.c().d(new a_2.a_3() {
            @Override
            public void onFinish() {
                Message message = new Message();
                // Message 3 is handed to the handler when time runs out, along with a toast.
                message.what = 3;
                DealPageFragment.p(DealPageFragment.this).sendMessage(message);
                m0_2.a().j(DealPageFragment.this.getAppSource().getString(2131821175));
            }
        });

        a_2.c().f();
    }


    /**
     * All five period buttons are reset to one text style, and then the checked one gets the other
     * style. An id that matches no case leaves all five in the reset style.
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


    private void timeDownCancel() {
        if (mRefillCountDown != null) {
            mRefillCountDown.cancel();
        }
    }

    private void timeDownStart() {
        // Cancels before starting, so a repeat call restarts the full 15 s instead of running two
        // timers. The timer is created only once.
        timeDownCancel();
        if (mRefillCountDown == null) {
            // Runs 15 s with 1 s ticks. Only the finish matters: it resets the refill button, and
            // only if the dialog is still showing.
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
     * data must be a List of HistoryPositionListReturnEntity, or null. null sets the count to 0.
     */
    private void unCompleteLogic(Object data) {
        List<HistoryPositionListReturnEntity> history = (List<HistoryPositionListReturnEntity>) data;

        if (history != null) {
            // Reverses the caller's list in place before plotting.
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
                // isFirst is false for every entry, so no timeline refresh is posted for them.
                this.singleAddPoint(position, false);

            }
            // The count covers every returned position, including ones whose symbol was not
            // plotted.
            this.buyCount = history.size();
            showNum(this.buyCount);
        } else {
            this.buyCount = 0;
            showNum(this.buyCount);
        }
    }


    /**
     * Starts the refresh loop that matches currentType, after delay time in ms. It does nothing
     * until handler exists.
     */
    private void timeLineHandlerLogic(long time) {
        if (handler == null) {
            return;
        }
        // All four refresh tasks are removed first, so only one loop is ever pending, even after
        // the chart type changes.
        this.handler.removeCallbacks(runnable);
        this.handler.removeCallbacks(runnable15);
        this.handler.removeCallbacks(runnable30);
        this.handler.removeCallbacks(runnable60);

        // other chart types get no scheduled refresh
        switch (currentType) {
            // The cases are the period in seconds: 900 s is 15 min, 1800 s is 30 min and 3600 s is
            // 60 min. Type 0 is the time-line chart.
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


}
