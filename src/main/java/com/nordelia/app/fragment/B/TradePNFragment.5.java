package com.nordelia.app.fragment.B;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.LimitTradeTimeBean;
import com.nordelia.app.entity.model.CurrentProductModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.listener.KeyboardCall;
import com.nordelia.app.listener.KeyboardResetViewCallback;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ProductModelManager;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.TDSdkAnalyticsUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.view.DialogChooseN;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRadioButton;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;
import com.nordelia.app.view.dialog.DialogCommon;
import com.nordelia.app.view.dialog.DialogRefill;
import com.nordelia.app.view.dialog.PopKeyboardN;
import com.nordelia.app.view.dialog.PopProductList;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

public class TradePNFragment extends BaseDealTreeCNFragment implements View.OnClickListener, DealMoreContract.View, DepositeStatusesContract.View {

    //当前线条
    protected int currentType = 1;
    /**
     * Plain decimal string parsed with new BigDecimal, so it must stay numeric. The keyboard
     * stores it with two decimals, e.g. "25.00".
     */
    protected String currentAmount = "0";
    protected Handler handler = new Handler();
    /**
     * Reposts itself before the hidden check, so it keeps ticking every second while the fragment
     * is hidden; only processPriceInfo is skipped. It stops only when removeCallbacks is called,
     * as the dialog dismiss below does.
     */
    protected Runnable runnableNow = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            if (isHidden()) {
                return;
            }
            processPriceInfo();
        }
    };
    protected String userType = "0";
    private DialogRefill mDialogRefill;
    protected CurrentProductModel mCurrentProductModel;

    protected PopProductList dialogProductList;

    protected KeyboardResetViewCallback keyboardResetViewCallback;

    /**
     * 当前选中的时区对象
     */
    protected LimitTradeTimeBean currentLimitTradeTimeBean;
    /**
     * Every price string is divided by this at the product's accuracy. It must be set and non-zero
     * before any price is formatted, or the divide throws.
     */
    protected BigDecimal bigDecimalDivider;
    ViewStub layout_down_order_intercept;
    private TextView tvOpenTime;
    private LinearLayout layoutSessionClose;
    protected ProductModel mProductModel;
    private ImageView ivDownWarn;
    private View downOrderWarnView;
    protected DialogChooseN dialogChoose;
    private RelativeLayout rootWarnDownView;
    protected IMainCall iMainCall;
    GOSLinearLayout layout_invest, layoutProduct;
    GOSView vv_product_pop_bg;
    GOSTextView tvAmount;
    GOSTextView tv_time;
    GOSTextView tv_rate;

    private View confirmView;

    GOSLinearLayout layout_time_area;

    GOSConstraintLayout layout_bottom;

    GOSRadioButton rb1Min;
    GOSRadioButton rb3Min;
    GOSRadioButton rb5Min;
    GOSRadioButton rb15Min;
    GOSRadioButton rb30Min;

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

        List<ProductModel> products = ProductModelManager.getInstance().getProductAllList();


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

}
