/*
 * Shows trade results in a dialog as a stack of cards, one per deal, each inflated into
 * layoutContainer and tagged with the deal's result position id so it can be found or removed
 * later. setDealResultBean adds a card, stores its DealResultBean in dealResultDialogList and
 * fills the text fields through resetData. When a CurrentTimeLine arrives, updateChartView matches
 * it to a stored bean, and setDetailChartData turns the quotes into chart points. It does this by
 * normalizing times in resolveData, trimming the window, padding with getHidePointSize and
 * getTimeStamp, and building the X and Y lists. It then hands them to DetailChartN, and
 * resetChartView places the price, time and amount overlays from the chart's own coordinate
 * mapping. initView must have run first, since it creates the list and finds the container that
 * every other method uses.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.github.zaldavex.kchartlib.chart.DetailChartN;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.util.ViewUtils;
import com.nordelia.app.view.XAxisViewResult;
import com.nordelia.app.view.YAxisViewResult;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;
import com.nordelia.app.view.date.WindowLayoutHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DialogDealDownN extends DialogNormalBase {

    /**
     * Close icon found in the dialog root by initView; resetData replaces its click listener on
     * every call, so the most recently filled card's bean decides which tracking event a close
     * sends.
     */
    private ImageView imgClose;
    private RelativeLayout layoutContainer;
    /**
     * Shared by the OK button and the close icon; both only notify it and do not dismiss the
     * dialog themselves.
     */
    private OnDialogCallListener onDialogCallListener;
    /**
     * Beans in the order their cards were added; updateChartView searches it by result position
     * id, and clearDatas empties it without touching the cards already in layoutContainer.
     */
    private List<DealResultBean> dealResultDialogList;

    /**
     * Makes the dialog window edge to edge and full screen with system bars hidden; it is not
     * called inside this class, so a caller must invoke it after the window exists.
     */
    public void configureDialogForAndroid15() {
        // VANILLA_ICE_CREAM is API 35, so older Android versions leave the window untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            if (window != null) {
                // For Android 15, set the window to be full screen
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    // Hide system bars and configure for full screen behavior
                    insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
                
                // Request the window to not fit system windows
                window.setDecorFitsSystemWindows(false);
                
                // Make the dialog content fill the screen
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                
                // Additional window attributes for Android 15
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                // Runs on the fetched attributes before setAttributes, so that whatever it changes
                // is applied together with the gravity.
                WindowLayoutHelper.applyLayoutMode(layoutParams, 1);
                
                // Changes made to the object from getAttributes only reach the window once it is
                // set back here.
                window.setAttributes(layoutParams);
            }
        }
    }

    /**
     * Uses the style_dialog theme, and setCancelable(true) lets the back key cancel the dialog.
     */
    public DialogDealDownN(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_deal_down_n;
    }


    /**
     * Called to bind the root views; it must run before any other method, because it creates
     * dealResultDialogList and finds layoutContainer.
     */
    @Override
    protected void initView() {
        layoutContainer = findViewById(R.id.layout_container);
        dealResultDialogList = new ArrayList<>();

        if (mView != null) {
            // A tap anywhere on the root view cancels the dialog, unless a child view consumes the
            // click first.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogDealDownN.this.cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            imgClose = mView.findViewById(R.id.img_close);
        }
    }

    /**
     * Only forgets the beans: the cards stay on screen and can still be found by tag, but
     * updateChartView will no longer match them, so their charts stop updating.
     */
    public void clearDatas() {
        dealResultDialogList.clear();
    }

    /**
     * Removes the first card whose String tag equals the id; cards added with an empty id have no
     * tag and can never be removed here, and a null id matches nothing.
     */
    public void removeView(String resultPositionId) {
        try {
            if (layoutContainer != null && layoutContainer.getChildCount() > 0) {
                for (int i = 0; i < layoutContainer.getChildCount(); i++) {
                    View childDeal = layoutContainer.getChildAt(i);
                    Object tag = childDeal.getTag();
                    if (tag instanceof String) {
                        String childDealTag = (String) tag;
                        if (childDealTag.equals(resultPositionId)) {
                            layoutContainer.removeView(childDeal);
                            // Stopping right after the removal matters, because removing a child
                            // shifts the indexes of the children after it.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lifts the cards by giving the container a bottom padding of needMoveHeight pixels; setting
     * the same layout params again requests a new layout pass.
     */
    public void resetViewYPosition(int needMoveHeight) {
        if (layoutContainer != null) {
            ViewGroup.LayoutParams rootViewLayoutParams = layoutContainer.getLayoutParams();
            layoutContainer.setPadding(0, 0, 0, needMoveHeight);
            // The cast throws ClassCastException unless the container sits in a RelativeLayout
            // parent.
            layoutContainer.setLayoutParams((RelativeLayout.LayoutParams) rootViewLayoutParams);
        }
    }

    /**
     * Fills one card's header, prices, times, amount and result from the bean; with a null
     * itemView it looks up the card by result position id and does nothing if no card carries that
     * tag.
     */
    public void resetData(final View itemView, DealResultBean dealResultBean, String currentPracticeType, boolean needOkBtnEnable, boolean isDialogDayTheme) {
        View containerView = itemView;
        if (itemView == null) {
            containerView = getChartView(dealResultBean.getResultPositionId());
        }
        if (containerView == null) {
            return;
        }
        // 头部
        TextView tvName = containerView.findViewById(R.id.tv_name);
        TextView tvRate = containerView.findViewById(R.id.tv_rate);

        // 内容
        TextView tvOpenPrice = containerView.findViewById(R.id.tv_open_price);
        TextView tvOpenTime = containerView.findViewById(R.id.tv_open_time);

        TextView tvClosePrice = containerView.findViewById(R.id.tv_close_price);
        TextView tvCloseTime = containerView.findViewById(R.id.tv_close_time);

        TextView tvAmount = containerView.findViewById(R.id.tv_amount);
        TextView tvResultTitle = containerView.findViewById(R.id.tv_result_title);

        TextView tvEarning = containerView.findViewById(R.id.tv_earning);
        TextView tvIncome = containerView.findViewById(R.id.tv_income);

        ImageView imgState = containerView.findViewById(R.id.img_state);
        TextView tvStatus = containerView.findViewById(R.id.tv_status);
        TextView tvBuyType = containerView.findViewById(R.id.tv_buy_type);
        LinearLayout layoutEarning = containerView.findViewById(R.id.layout_earning);
        LinearLayout layoutLoading = containerView.findViewById(R.id.layout_loading);
        TextView tvOrderId = containerView.findViewById(R.id.tv_order_id);
        TextView tvTimeUnit = containerView.findViewById(R.id.tv_time_unit);
        TextView tvFlash = containerView.findViewById(R.id.tv_flash);

        int timeUnit = dealResultBean.getTimeUnit();
        String timeUnitType = dealResultBean.getTimeUnitType();
        // Type "s" labels the duration in seconds, any other type in minutes; for example timeUnit
        // 30 with type "s" shows 30 followed by the tv_sec string, and a timeUnit of 0 or less
        // leaves the label as it was.
        if ("s".equals(timeUnitType)) {
            if (timeUnit > 0) {
                if (tvTimeUnit != null) {
                    tvTimeUnit.setText(String.format("%d%s", timeUnit, context.getResources().getString(R.string.tv_sec)));
                }
            }
        } else {
            if (timeUnit > 0) {
                if (tvTimeUnit != null) {
                    tvTimeUnit.setText(String.format("%d%s", timeUnit, context.getResources().getString(R.string.tv_min)));
                }
            }
        }

        tvFlash.setVisibility(View.GONE);


        ImageView imgIcon = containerView.findViewById(R.id.img_icon);

        // 缓冲加载
        LottieAnimationView resultLoadingDialog = containerView.findViewById(R.id.result_loading_dialog);
        if (resultLoadingDialog != null) {
            resultLoadingDialog.setAnimation("order_result_loading.json");
            resultLoadingDialog.setVisibility(View.VISIBLE);
            resultLoadingDialog.playAnimation();
        }

        TextView tvOk = containerView.findViewById(R.id.tv_ok);
        ViewTouchUtils.getInstance().applyTouchEffect(tvOk);
        ViewTouchUtils.getInstance().applyClickEffect(tvOk);
        // The OK button only reports to the listener; closing the dialog is left to the listener.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCallListener != null) {
                    onDialogCallListener.onOkClick();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        if (imgClose != null) {
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDialogCallListener != null) {
                        onDialogCallListener.onOkClick();
                    }
                    if (dealResultBean != null) {
                        String resultPositionId = dealResultBean.getResultPositionId();
                        // isDemoType treats practice type "0" as demo; any other value, including
                        // the empty string from the short overload, sends the real-account event.
                        if (isDemoType(currentPracticeType)) {
                            BaseBuried.getInstance().uploadBuried("down_order_result_demo", "main", BaseBuried.buiriedClick, "close dialog_demo,trade no:" + resultPositionId);
                        } else {
                            BaseBuried.getInstance().uploadBuried("down_order_result_real", "main", BaseBuried.buiriedClick, "close dialog_real,trade no:" + resultPositionId);
                        }
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            ViewTouchUtils.getInstance().applyTouchEffect(imgClose);
            ViewTouchUtils.getInstance().applyClickEffect(imgClose);
        }
        // The rate is a fraction turned into a whole percent; for example 0.85 times 100 rounds
        // HALF_DOWN to 85 and shows "85%".
        double rate = dealResultBean.getRate();
        BigDecimal b1 = new BigDecimal(rate);
        b1 = b1.multiply(new BigDecimal(100));

        b1 = b1.setScale(0, BigDecimal.ROUND_HALF_DOWN);

        String rateStr = "";
        // A negative rate leaves the rate text empty; setProfitText may overwrite it below once an
        // earning is known.
        if (rate >= 0) {
            rateStr = b1 + "%";
        }

        //name
        tvName.setText(dealResultBean.getName());
        //rate
        tvRate.setText(rateStr);

        //open time
        tvOpenTime.setText(dealResultBean.getOpenTime());
        //open price
        ViewUtils.setTextWithColoredDecimals(dealResultBean.getOpenPrice(), tvOpenPrice);

        //close time
        tvCloseTime.setText(dealResultBean.getCloseTime());
        //close price
        ViewUtils.setTextWithColoredDecimals(dealResultBean.getClosePrice(), tvClosePrice);

        //amount
        tvAmount.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedTwoDecimals(dealResultBean.getAmount() + ""));

        String earningStr = dealResultBean.getEarning();
        // With no earning yet the loading layout shows, and the income text keeps its previous
        // value; otherwise the income gets a leading plus, the currency symbol and two grouped
        // decimals.
        if (TextUtils.isEmpty(earningStr)) {
            layoutLoading.setVisibility(View.VISIBLE);
        } else {
            layoutLoading.setVisibility(View.INVISIBLE);
            tvIncome.setText("+" + CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedTwoDecimals(earningStr));
        }

        //status
        tvStatus.setText(dealResultBean.getStatus());
        //branch
        int type = dealResultBean.getType();
        // Type 1 selects the call icon, call text and color_04A941; every other type selects the
        // put icon, put text and color_FF0000.
        if (type == 1) {
            imgState.setImageResource(R.mipmap.icon_call_up_n);
            tvBuyType.setText(context.getResources().getString(R.string.tv_call));
            tvBuyType.setTextColor(context.getResources().getColor(R.color.color_04A941));
        } else {
            imgState.setImageResource(R.mipmap.icon_put_down_n);
            tvBuyType.setText(context.getResources().getString(R.string.tv_put));
            tvBuyType.setTextColor(context.getResources().getColor(R.color.color_FF0000));
        }
        // The type is kept as the image's tag, so the direction can be read back from the view
        // itself.
        imgState.setTag(type);
        //result profit
        if (!TextUtils.isEmpty(earningStr)) {
            setProfitText(tvEarning, String.valueOf(dealResultBean.getAmount()), dealResultBean.getEarning(), dealResultBean.getResult(), tvRate, rate, tvIncome);
        }
        //icon
        showGuruProductIconToImage(context, dealResultBean.getSymbol(), imgIcon);
        // set position id
        initPositionId(tvOrderId, dealResultBean.getResultPositionId());

        XAxisViewResult xAxisView = containerView.findViewById(R.id.layout_x_axis);
        if (xAxisView != null) {
            xAxisView.updateCanvasColor(isDialogDayTheme);
        }
        YAxisViewResult yAxisView = containerView.findViewById(R.id.layout_y_axis);
        if (yAxisView != null) {
            yAxisView.updateCanvasColor(isDialogDayTheme);
        }
    }

    /**
     * A null or empty id clears the text instead of leaving an older card's id in place.
     */
    private void initPositionId(TextView textView, String positionId) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(positionId)) {
            textView.setText(positionId);
        } else {
            textView.setText("");
        }
    }

    /**
     * Linear search of the container's children for the first String tag equal to the id; returns
     * null when the container is missing, empty or has no match, so duplicate ids always resolve
     * to the earliest card.
     */
    private View getChartView(String resultPositionId) {
        if (layoutContainer == null || layoutContainer.getChildCount() <= 0) {
            return null;
        }
        for (int i = 0; i < layoutContainer.getChildCount(); i++) {
            View childDeal = layoutContainer.getChildAt(i);
            Object tag = childDeal.getTag();
            if (tag instanceof String) {
                String childDealTag = (String) tag;
                if (childDealTag.equals(resultPositionId)) {
                    return childDeal;
                }
            }
        }
        return null;
    }

    /**
     * An id of 0 hides the image but keeps its space, because INVISIBLE is used rather than GONE.
     */
    public void imgageIconSet(ImageView imageView, int imgId) {
        if (imageView == null) {
            return;
        }
        if (imgId != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imgId);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }


    public void setResultTitle(TextView tvResultTitle, String earningAmount) {
        if (tvResultTitle == null) {
            return;
        }
        if (!TextUtils.isEmpty(earningAmount)) {
            tvResultTitle.setText(earningAmount);
        } else {
            tvResultTitle.setText("");
        }
    }


    /**
     * Computes profit as earning minus amount, both rounded HALF_DOWN to two decimals; for example
     * amount 100 and earning 185 give 85.00, shown with a plus sign and the currency symbol. Both
     * strings go through new BigDecimal, so a non-numeric value throws NumberFormatException.
     */
    private void setProfitText(TextView tvEarning, String amount, String amountEarn, int result, TextView tvRate, double resultRate, TextView tvIncome) {

        BigDecimal amountBD = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        BigDecimal amountEarnBD = new BigDecimal(amountEarn).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        // setScale(2) without a rounding mode cannot throw here, because subtracting two scale-2
        // numbers already yields scale 2.
        BigDecimal earnAmountBD = (amountEarnBD.subtract(amountBD)).setScale(2);

        // Any loss shows as a minus amount and a fixed "-100%" whatever resultRate holds; for
        // example earning 0 on amount 100 gives "-" followed by the symbol and 100.00.
        if ((earnAmountBD.compareTo(BigDecimal.ZERO) < 0)) {
            String amountEarnFormat = String.format("-%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatGroupedTwoDecimals(earnAmountBD.abs().toString()));
            tvEarning.setText(amountEarnFormat);
            tvRate.setText("-100%");
        } else {
            String amountEarnFormat = String.format("+%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatGroupedTwoDecimals(earnAmountBD.abs().toString()));
            tvEarning.setText(amountEarnFormat);
            // A zero profit shows "+0%" rather than the computed rate.
            if (earnAmountBD.compareTo(BigDecimal.ZERO) == 0) {
                tvRate.setText("+0%");
            } else {
                BigDecimal bigDecimal = new BigDecimal(resultRate);
                bigDecimal = bigDecimal.multiply(new BigDecimal(100));
                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_DOWN);
                // A negative resultRate leaves only the "+" sign in the rate text.
                String rate = "+" + (resultRate >= 0 ? bigDecimal + "%" : "");
                tvRate.setText(rate);
            }
        }

        // Result 1 paints all three texts one green that depends on the theme. Result -1 chooses
        // colors by whether the earning is zero, with a separate color for the income text. Any
        // other result leaves the current colors unchanged.
        if (result == 1) {
            if (ThemeManager.getCurrentTheme() == 2) {
                tvEarning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_19CC73));
                tvRate.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_19CC73));
                tvIncome.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_19CC73));
            } else {
                tvEarning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
                tvRate.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
                tvIncome.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
            }
        } else if (result == -1) {
            if (amountEarnBD.compareTo(BigDecimal.ZERO) == 0) {
                if (ThemeManager.getCurrentTheme() == 2) {
                    tvEarning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_E94E29));
                    tvRate.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_E94E29));
                    tvIncome.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_333333));
                } else {
                    tvEarning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_DE1615));
                    tvRate.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_DE1615));
                    tvIncome.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_FFFFFF));
                }
            } else {
                if (ThemeManager.getCurrentTheme() == 2) {
                    tvEarning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_19CC73));
                    tvRate.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_19CC73));
                    tvIncome.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_333333));
                } else {
                    tvEarning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
                    tvRate.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
                    tvIncome.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_FFFFFF));
                }
            }
        }
    }

    /**
     * A non-zero value is used directly as a color int, and 0 falls back to a fixed parsed color.
     */
    public void setProfitTextColor(TextView tvEarning, int timeStateColorCode) {
        if (tvEarning == null) {
            return;
        }
        try {
            if (timeStateColorCode != 0) {
                tvEarning.setTextColor(timeStateColorCode);
            } else {
                tvEarning.setTextColor(Color.parseColor("#36CC85"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passes an empty practice type, so the close icon of a card filled this way always reports
     * the real-account event.
     */
    public void setDealResultBean(DealResultBean dealResultBean, boolean needOkBtnEnable, boolean isDialogDayTheme) {
        setDealResultBean(dealResultBean, "", needOkBtnEnable, isDialogDayTheme);
    }

    /**
     * Each call adds a new card, even for an id already shown. The card is tagged only when the id
     * is non-empty, so untagged cards are never found by getChartView, removeView or
     * updateChartView.
     */
    public void setDealResultBean(DealResultBean dealResultBean, String currentPracticeType, boolean needOkBtnEnable, boolean isDialogDayTheme) {

        //实时k线
        String dealResultBeanId = dealResultBean.getResultPositionId();
        View dealView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_deal_down_view_n, null);
        if (!TextUtils.isEmpty(dealResultBeanId)) {
            dealView.setTag(dealResultBeanId);
        }
        // The card must be in the container before resetData, in case resetData ever has to look
        // it up by tag.
        layoutContainer.addView(dealView);
        if (dealResultDialogList != null) {
            dealResultDialogList.add(dealResultBean);
        }
        resetData(dealView, dealResultBean, currentPracticeType, needOkBtnEnable, isDialogDayTheme);
    }

    private boolean isDemoType(String demoType) {
        return "0".equals(demoType);
    }

    /**
     * Finds the first stored bean whose result position id equals the timeline's position id as
     * text, and draws only that bean's chart.
     */
    public void updateChartView(CurrentTimeLine currentTimeLine) {
        String positionId = "" + currentTimeLine.getPositionId();

        for (DealResultBean dealResultBean : dealResultDialogList) {
            String dealResultBeanId = dealResultBean.getResultPositionId();
            if (!TextUtils.isEmpty(positionId) && positionId.equals(dealResultBeanId)) {
                setDetailChartData(currentTimeLine, dealResultBean);
                break;
            }
        }
    }

    /**
     * Builds the chart for one card from a quote timeline, or keeps the loading animation when the
     * timeline is null.
     */
    public void setDetailChartData(CurrentTimeLine currentTimeLine, DealResultBean dealResultBean) {
        View dialogRootView = getChartView(dealResultBean.getResultPositionId());
        if (dialogRootView == null) {
            return;
        }
        Object tag = dialogRootView.getTag();
        if (tag instanceof String && !((String) tag).equals(dealResultBean.getResultPositionId())) {
            return;
        }

        LottieAnimationView imgLoading = dialogRootView.findViewById(R.id.result_loading_dialog);
        if (currentTimeLine == null) {
            //全屏loading界面的显示
            if (imgLoading != null) {
                imgLoading.setVisibility(View.VISIBLE);
                imgLoading.playAnimation();
            }

            return;
        }

        // Reverses the timeline's own list in place, so passing the same CurrentTimeLine twice
        // flips it back. resolveData keeps a point only when its time exceeds the last kept one,
        // so the order after reversal decides which points survive.
        Collections.reverse(currentTimeLine.getQuotationList());
        int timeUnit = dealResultBean.getTimeUnit();
        String timeUnitType = dealResultBean.getTimeUnitType();

        // resolveData runs before getHidePointSize because it rounds the shared entries' times up
        // to whole seconds. getHidePointSize then compares seconds and sets isFirst on those same
        // objects, which the X and Y builders read.
        List<CurrentTimeLineReturnEntity> quotationList = resolveData(currentTimeLine, dealResultBean);

        int hidePointSize = getHidePointSize(currentTimeLine, dealResultBean);
        // The pad count makes the X list end with extra points, and the last of them is shifted by
        // the gap from getTimeStamp.
        List<Long> xValues = getXValues(quotationList, true, hidePointSize, getTimeStamp(quotationList, dealResultBean));
        List<Float> yValues = getYValues(quotationList, true, hidePointSize);

        DetailChartN mDetailChartView = dialogRootView.findViewById(R.id.view_detail_chart);
        if (ThemeManager.getCurrentTheme() == 2) {
            mDetailChartView.applyLightTheme();
        }
        if (mDetailChartView != null) {
            mDetailChartView.setAccuracy(getAccuracy(dealResultBean.getSymbol()));
            // The time title step is 30000 ms for second-based deals. Minute deals of 3 or more
            // use 60000 ms, for example a 5 minute deal, and shorter minute deals use 30000 ms.
            if ("s".equals(timeUnitType)) {
                mDetailChartView.setTimeTitle(30 * 1000);
            } else {
                if (timeUnit >= 3) {
                    mDetailChartView.setTimeTitle(60 * 1000);
                } else {
                    mDetailChartView.setTimeTitle(30 * 1000);
                }
            }
            // getHidePointSize never returns a negative value, so the flag passed to setData is
            // false only when no padding was added.
            if (hidePointSize <= 0) {
                mDetailChartView.setData(xValues, yValues, false, hidePointSize, dealResultBean.getOrderTimestamp(), dealResultBean.getOpenPrice(), dealResultBean.getClosePrice());
            } else {
                mDetailChartView.setData(xValues, yValues, true, hidePointSize, dealResultBean.getOrderTimestamp(), dealResultBean.getOpenPrice(), dealResultBean.getClosePrice());
            }
            // Must run after setData, because every overlay position below is read from the
            // chart's current mapping of time and price.
            resetChartView(dialogRootView, mDetailChartView, dealResultBean, imgLoading);
        }

    }

    /**
     * Places the overlay views on top of the chart in chart pixel coordinates. The whole body sits
     * in a try block and hiding the loading animation is its last step, so any exception or
     * missing view leaves the loading animation showing.
     */
    private void resetChartView(View dialogRootView, DetailChartN mDetailChartView, DealResultBean dealResultBean, LottieAnimationView imgLoading) {


        try {
            RelativeLayout layoutLine = dialogRootView.findViewById(R.id.layout_line);
            RelativeLayout layoutCenterLine = dialogRootView.findViewById(R.id.layout_center_line);
            RelativeLayout relativeLineRoot = dialogRootView.findViewById(R.id.relative_line_root);
            ImageView tvLeft = dialogRootView.findViewById(R.id.tv_left);
            ImageView tvRight = dialogRootView.findViewById(R.id.tv_right);
            TextView tvCenterLine = dialogRootView.findViewById(R.id.tv_center_line);
            // Returns before any overlay changes if one of these core views is absent from the
            // card layout.
            if (layoutLine == null || tvLeft == null || tvRight == null || layoutCenterLine == null || relativeLineRoot == null || tvCenterLine == null) {
                return;
            }

            relativeLineRoot.setVisibility(View.VISIBLE);

            // 原始线
            RelativeLayout.LayoutParams layoutLineRlp = (RelativeLayout.LayoutParams) layoutLine.getLayoutParams();
            // 宽度
            layoutLineRlp.width = (int) mDetailChartView.spanWidth(dealResultBean.getOrderTimestamp(), dealResultBean.getSettleTimestamp());
            layoutLineRlp.width += 1;
            layoutLine.setLayoutParams(layoutLineRlp);
            // x
            float mOpenX = mDetailChartView.timeToX(dealResultBean.getOrderTimestamp());
            layoutLine.setX(mOpenX);
            layoutLine.setVisibility(View.VISIBLE);

            // getWidth returns 0 until the balls have been laid out, and then every half-ball
            // offset below is 0.
            int leftBallSize = tvLeft.getWidth();
            int rightBallSize = tvRight.getWidth();

            // 中间彩色线
            RelativeLayout.LayoutParams layouCenterLineRlp = (RelativeLayout.LayoutParams) layoutCenterLine.getLayoutParams();
            // 宽度
            layouCenterLineRlp.width = (int) (layoutLineRlp.width + leftBallSize / 2f + rightBallSize / 2f);
            View vvKlineCircle = dialogRootView.findViewById(R.id.view_kline_circle);
            float[] kLineOrderPosition = mDetailChartView.getKLineOrderPosition();
            float vvKlineCircleSize = Utils.dpToPx(getContext(), 4);
            // The circle is offset by half its 4 dp size so that its center sits on the chart's
            // order point; without that point it is hidden.
            if (kLineOrderPosition != null) {
                vvKlineCircle.setVisibility(View.VISIBLE);
                vvKlineCircle.setX(kLineOrderPosition[0] - vvKlineCircleSize / 2f);
                vvKlineCircle.setY(kLineOrderPosition[1] - vvKlineCircleSize / 2f);
            } else {
                vvKlineCircle.setVisibility(View.GONE);
            }
            layoutCenterLine.setVisibility(View.VISIBLE);
            // The root is widened only after it has a measured width; the cast requires its parent
            // to be a LinearLayout.
            if (relativeLineRoot.getWidth() != 0) {
                if (relativeLineRoot.getWidth() < layouCenterLineRlp.width) {
                    ViewGroup.LayoutParams relativeLineRootLayoutParams = relativeLineRoot.getLayoutParams();
                    ((LinearLayout.LayoutParams) relativeLineRootLayoutParams).width = layouCenterLineRlp.width;
                }
            }
            float mOpenY = mDetailChartView.priceToY(new BigDecimal(dealResultBean.getOpenPrice()).floatValue());
            //设置宽度 --不用，宽度会自适应
            layoutCenterLine.setX(mOpenX - leftBallSize / 2f);
            layoutCenterLine.setY(mOpenY - leftBallSize / 2f);


            // Price tags use an 18 dp row height, and the Y axis uses 8 dp text.
            int layoutHeightPx = Utils.dpToPx(MyApplication.getInstance().getApplicationContext(), 18);
            int priceTextSize = Utils.dpToPx(MyApplication.getInstance().getApplicationContext(), 8);
            //Y轴
            YAxisViewResult mYAxisView = dialogRootView.findViewById(R.id.layout_y_axis);
            mYAxisView.setTextSize(priceTextSize);
            // Label width is measured from the close price string, and the Y axis is drawn at the
            // chart's own line positions and prices.
            float priceWidth = mDetailChartView.measurePriceWidth(priceTextSize, dealResultBean.getClosePrice());
            mYAxisView.updateYValue(mDetailChartView.getYLinePositions(), mDetailChartView.getYLinePrices(), priceWidth);

            //X轴
            XAxisViewResult mXAxisView = dialogRootView.findViewById(R.id.layout_x_axis);
            List<String> timeList = mDetailChartView.getmTimeList();
            // Without time labels the X axis is made invisible but keeps its space in the layout.
            if (timeList != null && timeList.size() != 0) {
                mXAxisView.setVisibility(View.VISIBLE);
                mXAxisView.updateXValues(timeList, mDetailChartView.getmTimeListPosition());
            } else {
                mXAxisView.setVisibility(View.INVISIBLE);
            }

            GOSTextView tvChartClosePrice = dialogRootView.findViewById(R.id.tv_chart_close_price);
            tvChartClosePrice.setText(dealResultBean.getClosePrice());

            GOSRelativeLayout layoutClosePrice = dialogRootView.findViewById(R.id.layout_close_price);
            RelativeLayout.LayoutParams layoutClosePriceLayoutParams = (RelativeLayout.LayoutParams) layoutClosePrice.getLayoutParams();
            layoutClosePriceLayoutParams.height = layoutHeightPx;
            float mCloseY = mDetailChartView.priceToY(new BigDecimal(dealResultBean.getClosePrice()).floatValue());
            // Subtracting half the tag height centers the close price tag on the close price's Y.
            layoutClosePrice.setY(mCloseY - layoutHeightPx / 2f);


            GOSView vvClosePriceDot = dialogRootView.findViewById(R.id.vv_close_price_dot);
            GOSView vvClosePriceLine = dialogRootView.findViewById(R.id.vv_close_price_line);
            // X
            float mCColsePriceX = mDetailChartView.timeToX(dealResultBean.getSettleTimestamp());
            int vvClosePriceDotSize = Utils.dpToPx(MyApplication.getInstance().getApplicationContext(), 4);
            // Half the dot size uses integer division, and one more pixel is taken off; for
            // example a 4 dp dot at 8 px sits at X minus 5.
            vvClosePriceDot.setX(mCColsePriceX - (vvClosePriceDotSize / 2) - 1);
            vvClosePriceLine.setX(mCColsePriceX);
            layoutClosePrice.setVisibility(View.VISIBLE);


            GOSTextView tvOpenPrice = dialogRootView.findViewById(R.id.tv_chart_open_price);
            tvOpenPrice.setText(dealResultBean.getOpenPrice());

            GOSRelativeLayout layoutOpenPrice = dialogRootView.findViewById(R.id.layout_open_price);
            RelativeLayout.LayoutParams layoutOpenPriceLayoutParams = (RelativeLayout.LayoutParams) layoutOpenPrice.getLayoutParams();
            layoutOpenPriceLayoutParams.height = layoutHeightPx;
            float layoutOpenPriceY = mDetailChartView.priceToY(new BigDecimal(dealResultBean.getOpenPrice()).floatValue());
            layoutOpenPrice.setY(layoutOpenPriceY - layoutHeightPx / 2f);


            GOSView vvOpenPriceLine = dialogRootView.findViewById(R.id.vv_open_price_line);
            // X
            float openPriceX = mDetailChartView.timeToX(dealResultBean.getSettleTimestamp());
            vvOpenPriceLine.setX(openPriceX);
            layoutOpenPrice.setVisibility(View.VISIBLE);


            GOSRelativeLayout layoutOpenPriceLeft = dialogRootView.findViewById(R.id.layout_open_price_left);
            RelativeLayout.LayoutParams layoutOpenPriceLeftLayoutParams = (RelativeLayout.LayoutParams) layoutOpenPriceLeft.getLayoutParams();
            // The left strip runs from the chart's left edge to the left edge of the open ball,
            // and its height is the shared 18 dp row.
            layoutOpenPriceLeftLayoutParams.width = (int) (mOpenX - leftBallSize / 2);
            layoutOpenPriceLeftLayoutParams.height = layoutHeightPx;
            layoutOpenPriceLeft.setLayoutParams(layoutOpenPriceLeftLayoutParams);
            layoutOpenPriceLeft.setY(layoutOpenPriceY - layoutHeightPx / 2f);
            layoutOpenPriceLeft.setVisibility(View.VISIBLE);

            // 左边的分隔开
            GOSView vvLeftSplit = dialogRootView.findViewById(R.id.vv_left_split);

            GOSView vvOpenTriangle = dialogRootView.findViewById(R.id.vv_chart_open_triangle);


            GOSRelativeLayout layoutCloseTimeTag = dialogRootView.findViewById(R.id.layout_close_time_tag);
            RelativeLayout.LayoutParams layoutCaseTimeTagPlayForm = (RelativeLayout.LayoutParams) layoutCloseTimeTag.getLayoutParams();
            // The close time tag is 20 dp wide and centered on the settle X.
            layoutCaseTimeTagPlayForm.width = Utils.dpToPx(MyApplication.getInstance().getApplicationContext(), 20);
            layoutCaseTimeTagPlayForm.height = layoutHeightPx;
            // X
            float caseTimeTagWidth = layoutCaseTimeTagPlayForm.width;
            layoutCloseTimeTag.setX(openPriceX - caseTimeTagWidth / 2f);
            layoutCloseTimeTag.setVisibility(View.VISIBLE);


            GOSRelativeLayout layoutInvestedAmountLabel = dialogRootView.findViewById(R.id.layout_invested_amount_label);
            RelativeLayout.LayoutParams layoutInvestedAmountLabelParams = (RelativeLayout.LayoutParams) layoutInvestedAmountLabel.getLayoutParams();
            int labelPx = Utils.dpToPx(MyApplication.getInstance().getApplicationContext(), 100);
            int labelPxH = Utils.dpToPx(MyApplication.getInstance().getApplicationContext(), 18);
            layoutInvestedAmountLabelParams.width = labelPx;
            layoutInvestedAmountLabelParams.height = labelPxH;

            // The 100 dp by 18 dp amount label is centered horizontally on the open X.
            layoutInvestedAmountLabel.setX(mOpenX - labelPx / 2f);

            //largest then lowest ,return true
            if (mDetailChartView.isHighPriceReached()) {
                float mOpenYLabel = mOpenY - leftBallSize / 2f - labelPxH - 2;
                if (mOpenYLabel < 0) {
                    mOpenYLabel = mOpenY + (leftBallSize / 2f);
                }
                layoutInvestedAmountLabel.setY(mOpenYLabel);
            } else {
                float mOpenYLabel = mOpenY + (leftBallSize / 2f);
                if (mOpenYLabel > mDetailChartView.getmHeight() - labelPxH) {
                    mOpenYLabel = mOpenY - leftBallSize / 2f - labelPxH - 2;
                }
                layoutInvestedAmountLabel.setY(mOpenYLabel);
            }
            GOSTextView tvInvestedAmountLabel = dialogRootView.findViewById(R.id.tv_invested_amount_label);
            tvInvestedAmountLabel.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedTwoDecimals(dealResultBean.getAmount() + ""));
            tvInvestedAmountLabel.setVisibility(View.VISIBLE);




            // buySell 1 selects the up backgrounds and disables the ball and line views; any other
            // value selects the down backgrounds and enables them.
            if (dealResultBean.getBuySell() == 1) {
                tvLeft.setEnabled(false);
                tvRight.setEnabled(false);
                tvCenterLine.setEnabled(false);

                tvOpenPrice.setBackgroundResource(R.color.color_19CC73);
                vvOpenTriangle.setBackgroundResource(R.drawable.shape_triangle_up_left);
                vvOpenPriceLine.setBackgroundResource(R.drawable.shape_open_price_up_split);
                tvInvestedAmountLabel.setBackgroundResource(R.drawable.view_up_fill_alpha);

                vvLeftSplit.setBackgroundResource(R.drawable.shape_open_price_up_split);
            } else {
                tvLeft.setEnabled(true);
                tvRight.setEnabled(true);
                tvCenterLine.setEnabled(true);

                tvOpenPrice.setBackgroundResource(R.color.color_E94E29);
                vvOpenTriangle.setBackgroundResource(R.drawable.shape_triangle_down_left);
                vvOpenPriceLine.setBackgroundResource(R.drawable.shape_open_price_down_split);
                tvInvestedAmountLabel.setBackgroundResource(R.drawable.view_down_fill_alpha);

                vvLeftSplit.setBackgroundResource(R.drawable.shape_open_price_down_split);
            }

            // loading gone
            if (imgLoading != null) {
                imgLoading.setVisibility(View.GONE);
                //CancelAnimation
                imgLoading.cancelAnimation();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Marks quotes whose second equals the order second or the close second with isFirst "1". Each
     * later match overwrites start and end. The result is the number of points before the order
     * minus the number after the close, clamped at 0; for example 20 points, start 8 and end 15
     * give 8 minus 4 = 4.
     */
    private int getHidePointSize(CurrentTimeLine currentTimeLine, DealResultBean dealResultBean) {
        int listSize = currentTimeLine.getQuotationList().size();
        if (listSize <= 0) {

            return 0;
        }
        long orderTimestamp = dealResultBean.getOrderTimestamp();
        long closePositionTimestamp = dealResultBean.getClosePositionTimestamp();

        new StringBuilder().append("open time:").append(orderTimestamp).append("---close time:").append(closePositionTimestamp);
        int startPosition = 0;
        int endPosition = 0;
        for (int i = 0; i < listSize; i++) {
            long closeXReal = currentTimeLine.getQuotationList().get(i).getPriceTime();
            // Dividing both sides by 1000 compares whole seconds, so millisecond differences still
            // count as a match.
            if ((closeXReal / 1000) == (orderTimestamp / 1000)) {
                currentTimeLine.getQuotationList().get(i).setIsFirst("1");
                startPosition = i;
            }
            if ((closeXReal / 1000) == (closePositionTimestamp / 1000)) {
                currentTimeLine.getQuotationList().get(i).setIsFirst("1");
                endPosition = i;
            }
        }
        // With no match both positions stay 0, and the result is 0 - (listSize - 1), which the
        // next line clamps to 0.
        int addPointSize = startPosition - (listSize - endPosition - 1);
        addPointSize = addPointSize > 0 ? addPointSize : 0;

        new StringBuilder().append("addSize:").append(addPointSize).append(",startPosition:").append(startPosition).append(",listSize:").append(listSize).append(",endPosition:").append(endPosition);

        return addPointSize;
    }

    /**
     * Returns the index window to show around a deal. It marks order and close quotes like
     * getHidePointSize, but it does not replace a non-zero start with a later match.
     */
    public int[] getStartPosition(CurrentTimeLine currentTimeLine, DealResultBean dealResultBean) {
        int listSize = currentTimeLine.getQuotationList().size();
        if (listSize <= 0) {
            return new int[]{0, 0};
        }
        long orderTimestamp = dealResultBean.getOrderTimestamp();
        long closePositionTimestamp = dealResultBean.getClosePositionTimestamp();
        int startPosition = 0;
        int endPosition = 0;
        for (int i = 0; i < listSize; i++) {
            long closeXReal = currentTimeLine.getQuotationList().get(i).getPriceTime();
            if ((closeXReal / 1000) == (orderTimestamp / 1000)) {
                if (startPosition == 0) {
                    startPosition = i;
                }
                currentTimeLine.getQuotationList().get(i).setIsFirst("1");
            }

            if ((closeXReal / 1000) == (closePositionTimestamp / 1000)) {
                currentTimeLine.getQuotationList().get(i).setIsFirst("1");
                endPosition = i;
            }
        }

        new StringBuilder().append("startPosition:").append(startPosition);

        String timeUnitType = dealResultBean.getTimeUnitType();
        int timeUnit = dealResultBean.getTimeUnit();
        // Second-based deals of up to 5 s widen the window by one point on each side and deals up
        // to 15 s by two. Longer second deals and all minute deals use the whole list. For
        // example, 30 points with start 10 and end 14 on a 5 s deal give [9, 15].
        if ("s".equals(timeUnitType)) {
            if (timeUnit <= 5) {
                ++endPosition;
                --startPosition;
            } else if (timeUnit <= 15) {
                endPosition = endPosition + 2;
                startPosition = startPosition - 2;
            } else {
                endPosition = listSize - 1;
                startPosition = 0;
            }
        } else {
            endPosition = listSize - 1;
            startPosition = 0;
        }

        // Clamping keeps the widened window inside the list, both at index 0 and at the last
        // index.
        startPosition = Math.max(startPosition, 0);
        endPosition = Math.min(endPosition, listSize - 1);


        new StringBuilder().append("check startPosition:").append(startPosition);

        return new int[]{startPosition, endPosition};
    }

    /**
     * Works out how far to push the last padded X point. The result is the gap before the order
     * point minus the gap after the close point, floored at 0. For example, with the first quote
     * at 1000 and the order at 5000 the gap is 4000. With the last quote at 12000 and the close
     * point at 10000 the gap is 2000, giving 2000.
     */
    private long getTimeStamp(List<CurrentTimeLineReturnEntity> quotationList, DealResultBean dealResultBean) {
        if (quotationList == null || quotationList.size() <= 0) {
            return 0L;
        }

        int endPosition = 0;
        for (int i = 0; i < quotationList.size(); i++) {
            long closeXReal = quotationList.get(i).getPriceTime();
            // Takes the first quote at or after the close; if none exists, endPosition stays 0 and
            // the gap after the close is measured from the first quote.
            if (closeXReal >= dealResultBean.getClosePositionTimestamp()) {
                endPosition = i;
                break;
            }
        }
        long startTimeStamp = dealResultBean.getOrderTimestamp() - quotationList.get(0).getPriceTime();
        long endTimeStamp = quotationList.get(quotationList.size() - 1).getPriceTime() - quotationList.get(endPosition).getPriceTime();

        long timeStamp = startTimeStamp - endTimeStamp;
        if (timeStamp < 0) {
            timeStamp = 0L;
        }
        if ("s".equals(dealResultBean.getTimeUnitType())) {
            // For second-based deals whose close point is the last quote, a fixed 500 ms replaces
            // the computed value.
            if (endTimeStamp == 0) {
                timeStamp = 500L;
            }

        }

        new StringBuilder().append("startTimeStamp:").append(startTimeStamp).append("----endTimeStamp:").append(endTimeStamp).append("---timeStamp value:").append(timeStamp);

        return timeStamp;
    }


    /**
     * Normalizes the timeline into one point per whole second, makes sure a point exists at the
     * settle time, then trims to the window around the deal. A null list is returned as is, and
     * the X and Y builders turn it into empty lists.
     */
    public List<CurrentTimeLineReturnEntity> resolveData(CurrentTimeLine currentTimeLine, DealResultBean dealResultBean) {
        List<CurrentTimeLineReturnEntity> originQuotationList = currentTimeLine.getQuotationList();
        if (originQuotationList == null) {
            return originQuotationList;
        }
        boolean isContainEndPrice = false;
        List<CurrentTimeLineReturnEntity> quotationList = new ArrayList<>();
        CurrentTimeLineReturnEntity currentTimeLineBeanEnd = new CurrentTimeLineReturnEntity();
        // Searches from the end for a quote stamped exactly at the settle time before the rounding
        // below changes any times, and passes it to cloneTimeLine with the end bean.
        for (int i = originQuotationList.size() - 1; i >= 0; --i) {
            CurrentTimeLineReturnEntity originQuotationListBean = originQuotationList.get(i);
            if (originQuotationListBean.getPriceTime() == dealResultBean.getSettleTimestamp()) {
                originQuotationListBean.cloneTimeLine(currentTimeLineBeanEnd);
                break;
            }
        }
        for (int i = 0; i < originQuotationList.size(); i++) {
            CurrentTimeLineReturnEntity originQuotationListBean = originQuotationList.get(i);
            long quotationListBeanPriceTime = 0;
            if (!quotationList.isEmpty()) {
                CurrentTimeLineReturnEntity currentTimeLineBeanEnd1 = quotationList.get(quotationList.size() - 1);
                quotationListBeanPriceTime = currentTimeLineBeanEnd1.getPriceTime();
                if ((quotationListBeanPriceTime % 1000) != 0) {
                    currentTimeLineBeanEnd1.setPriceTime((quotationListBeanPriceTime / 1000 + 1) * 1000);
                }
            }
            long currentPriceTime = originQuotationListBean.getPriceTime();
            // Times are rounded up to the next whole second in the shared quote objects. A quote
            // later than the last kept one is appended, and any other quote replaces it. For
            // example 1200, 1800 and 2000 all become 2000, so only the last of them survives.
            if (quotationListBeanPriceTime == 0 || currentPriceTime > quotationListBeanPriceTime) {
                if ((currentPriceTime % 1000) != 0) {
                    originQuotationListBean.setPriceTime((currentPriceTime / 1000 + 1) * 1000);
                } else {
                    originQuotationListBean.setPriceTime((currentPriceTime / 1000) * 1000);
                }
                quotationList.add(originQuotationListBean);
            } else {
                if ((currentPriceTime % 1000) != 0) {
                    originQuotationListBean.setPriceTime((currentPriceTime / 1000 + 1) * 1000);
                } else {
                    originQuotationListBean.setPriceTime((currentPriceTime / 1000) * 1000);
                }

                quotationList.set(quotationList.size() - 1, originQuotationListBean);
            }

            if (dealResultBean.getSettleTimestamp() == originQuotationListBean.getPriceTime()) {
                isContainEndPrice = true;
            }
        }

        // When no kept point lands exactly on the settle time, the end bean is added. If the
        // search found no quote its time is still 0 or less, so addNewCloseBeanByOrder builds it
        // from the deal.
        if (!isContainEndPrice) {
            if (currentTimeLineBeanEnd.getPriceTime() <= 0) {
                currentTimeLineBeanEnd.addNewCloseBeanByOrder(dealResultBean);
            }
            addCloseTimeBean(quotationList, currentTimeLineBeanEnd);

        }

        return getLeftRightLimitList(quotationList, dealResultBean);
    }

    /**
     * Appends the end bean only when it has a positive time and price and the list is not empty,
     * then re-sorts by time; the sort is stable, so equal times keep their order.
     */
    private void addCloseTimeBean(List<CurrentTimeLineReturnEntity> quotationList, CurrentTimeLineReturnEntity currentTimeLineBeanEnd) {
        if (currentTimeLineBeanEnd != null && quotationList != null && !quotationList.isEmpty()) {
            if (currentTimeLineBeanEnd.getPriceTime() > 0 && currentTimeLineBeanEnd.getCp() > 0) {
                quotationList.add(currentTimeLineBeanEnd);
                Collections.sort(quotationList, new Comparator<CurrentTimeLineReturnEntity>() {
                    @Override
                    public int compare(CurrentTimeLineReturnEntity o1, CurrentTimeLineReturnEntity o2) {
                        return Long.compare(o1.getPriceTime(), o2.getPriceTime());
                    }
                });
            }
        }

    }


    /**
     * Only second-based deals of up to 15 s are trimmed: limit 2 for up to 5 s and 3 for up to 15
     * s, and every other deal gets an untrimmed copy. The window keeps limit + 1 points before the
     * first point after opening and limit + 1 after the last point before closing.
     */
    private List<CurrentTimeLineReturnEntity> getLeftRightLimitList(List<CurrentTimeLineReturnEntity> originQuotationListT1, DealResultBean dealResultBean) {
        try {
            List<CurrentTimeLineReturnEntity> originQuotationList = new ArrayList<>(originQuotationListT1);
            int limitPoint = -1;
            String timeUnitType = dealResultBean.getTimeUnitType();
            if ("s".equals(timeUnitType)) {
                if (dealResultBean.getTimeUnit() <= 5) {
                    limitPoint = 2;
                } else if (dealResultBean.getTimeUnit() <= 15) {
                    limitPoint = 3;
                }
            }
            if (limitPoint == -1) {
                return originQuotationList;
            }
            long orderTimestamp = dealResultBean.getOpenPositionTimestamp();
            long endTimestamp = dealResultBean.getClosePositionTimestamp();
            int orderPosition = 0;
            int endPosition = 0;
            for (int i = 0; i < originQuotationList.size(); i++) {
                CurrentTimeLineReturnEntity currentTimeLineBeanChecker = originQuotationList.get(i);
                if (currentTimeLineBeanChecker.getPriceTime() > orderTimestamp) {
                    orderPosition = i;
                    break;
                }
            }
            for (int i = originQuotationList.size() - 1; i > 0; i--) {
                CurrentTimeLineReturnEntity currentTimeLineBeanChecker = originQuotationList.get(i);
                if (currentTimeLineBeanChecker.getPriceTime() < endTimestamp) {
                    endPosition = i;
                    break;
                }
            }
            // For example 40 points, limit 2, order index 10 and end index 20 give a start of 7.
            // 16 points are removed from the end, so the end limit is 24 and the sublist covers
            // indexes 7 to 23.
            orderPosition = orderPosition - limitPoint - 1;
            orderPosition = orderPosition >= 0 ? orderPosition : 0;

            int endLimit = originQuotationList.size();
            int needRemovePosition = originQuotationList.size() - 1 - endPosition - limitPoint - 1;
            if (needRemovePosition > 0) {
                endLimit = originQuotationList.size() - needRemovePosition;
            }

            // The window is returned only when it is non-empty and ends before the last point;
            // otherwise control falls through to returning the input list.
            if (orderPosition < endLimit && endLimit < originQuotationList.size()) {
                return originQuotationList.subList(orderPosition, endLimit);
            }

        } catch (Exception e) {
            // Any failure is reported to Crashlytics and the untrimmed input list is returned, so
            // the chart still gets data.
            FirebaseCrashlytics.getInstance().recordException(e);

            new StringBuilder().append("originQuotationList size:error:").append(e.getLocalizedMessage());
        }

        return originQuotationListT1;
    }

    /**
     * Prefers the prices of points flagged by getHidePointSize; with fewer than 3 flagged it falls
     * back to every point's price. The last price is then repeated lastAddSize times so the Y list
     * stays the same length as the padded X list.
     */
    private List<Float> getYValues(List<CurrentTimeLineReturnEntity> realTimeQuotationList, boolean addToTime, int lastAddSize) {
        List<Float> values = new ArrayList<>();
        if (realTimeQuotationList == null)
            return values;
        for (CurrentTimeLineReturnEntity realTimeQuotation : realTimeQuotationList) {
            if (realTimeQuotation.getIsFirst()) {
                values.add(new BigDecimal(realTimeQuotation.getCp()).floatValue());
            }
        }
        if (values.size() < 3) {
            values.clear();
            for (CurrentTimeLineReturnEntity realTimeQuotation : realTimeQuotationList) {
                values.add(new BigDecimal(realTimeQuotation.getCp()).floatValue());
            }
        }
        if (addToTime) {
            for (int i = 0; i < lastAddSize; i++) {
                values.add(values.get(values.size() - 1));
            }
        }
        return values;
    }

    /**
     * Selects times by the same rule as getYValues so both lists stay index-aligned. Each pad
     * point repeats the last time, except the final one, which adds timeStamp; for example last
     * 10000, three pads and timeStamp 2000 give 10000, 10000, 12000.
     */
    private List<Long> getXValues(List<CurrentTimeLineReturnEntity> realTimeQuotationList, boolean addToTime, int lastAddSize, long timeStamp) {
        List<Long> xValues = new ArrayList<>();
        if (realTimeQuotationList == null)
            return xValues;
        for (CurrentTimeLineReturnEntity realTimeQuotation : realTimeQuotationList) {
            if (realTimeQuotation.getIsFirst()) {
                xValues.add(realTimeQuotation.getPriceTime());
            }
        }

        if (xValues.size() < 3) {
            xValues.clear();
            for (CurrentTimeLineReturnEntity realTimeQuotation : realTimeQuotationList) {
                xValues.add(realTimeQuotation.getPriceTime());
            }
        }

        if (addToTime) {

            for (int i = 0; i < lastAddSize; i++) {
                if (i == lastAddSize - 1) {
                    xValues.add(xValues.get(xValues.size() - 1) + timeStamp);
                } else {
                    xValues.add(xValues.get(xValues.size() - 1));
                }
            }
        }

        new StringBuilder().append("xValues size:").append(xValues.size());

        return xValues;
    }

    /**
     * Decimal places come from the application cache keyed by symbol, and 6 is used when the
     * symbol is empty or not cached. The cast unboxes the cached value and throws
     * ClassCastException unless it is an Integer.
     */
    private int getAccuracy(String productSymbol) {
        if (TextUtils.isEmpty(productSymbol)) {
            return 6;
        }
        if (MyApplication.getInstance().getCache() != null && MyApplication.getInstance().getCache().containsKey(productSymbol)) {
            return (int) MyApplication.getInstance().getCache().get(productSymbol);
        }
        return 6;
    }

    public void setOnDialogCallListener(OnDialogCallListener onDialogCallListener) {
        this.onDialogCallListener = onDialogCallListener;
    }

    /**
     * One callback serves both the OK button and the close icon, so the receiver cannot tell which
     * one was pressed.
     */
    public interface OnDialogCallListener {

        void onOkClick();
    }
}
