package com.nordelia.app.fragment.B;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.activity.main.tab.deal.DealMorePresent;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.LimitTradeTimeBean;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.view.custom.GOSCheckBox;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRadioButton;
import com.nordelia.app.view.custom.GOSTextView;
import com.braratra.library.webview.util.CountDownTimerUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class TradePNFragment extends BaseDealTreeCNFragment implements View.OnClickListener, DealMoreContract.View, DepositeStatusesContract.View {

    private Handler numberHandler = new Handler();
    private NumberAnimRun numberAnimRun = new NumberAnimRun();

    GOSCheckBox cbLock;
    GOSImageView iv_flash_open;



    GOSRadioButton rb1Min;
    GOSRadioButton rb3Min;


    GOSImageView img_chart;

    GOSImageView img_line_chart;
    GOSImageView img_candle;
    GOSImageView img_bar;
    GOSImageView img_ha;

    GOSTextView tvBalanceValue;

    GOSLinearLayout layout_mul;
    GOSLinearLayout layout_add;
    GOSImageView img_mul;
    GOSImageView img_add_amount;


    /**
     * Fallback limits used whenever the product's max or min is 0.
     */
    protected int DEMO_MAX_AMOUNT = 5000;
    protected int DEMO_MIN_AMOUNT = 20;
    protected DealMorePresent presenter;
    protected ProductModel mProductModel;

    /**
     * Chart period in minutes: 1, 3, 5, 15 or 30.
     */
    protected int currentType = 1;
    protected boolean isAbleAdd = true;
    protected boolean isAbleReduce = true;

    //当前选择的交易金额
    protected String currentAmount = "0";
    //当前选择的账户类型
    protected String userType = "0";

    protected LimitTradeTimeBean currentLimitTradeTimeBean;
    protected List<CurrentTimeLineReturnEntity> timeLineCacheList = new ArrayList<>();
    protected List<Dialog> dialogList = new ArrayList<>();
    protected CountDownTimer resetTimeCutDown;

    /**
     * 1 while the down-tips dialog is switched off for this user, -1 otherwise.
     */
    protected int isNotShowTips = -1;
    /**
     * 1 line, 2 candle, 3 bars, 4 hekin ashi.
     */
    protected int mCurrentChartType = 1;


    private ValueAnimator numberRunAnimal;

    //处理数字变化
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
                String targetValue = String.format("%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatGroupedTwoDecimals(value));
                tvBalanceValue.setText(targetValue);
            } catch (Exception e) {
                firebaseCrashlytics(e);
            }
        }

        public void setValue(String value) {
            this.value = value;
        }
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

    private ImageView ivDownWarn;

    private ConstraintLayout relativeKycFloatView;
    private ConstraintLayout relativeKycFloatViewNew;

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

}
