/*
 * Shows a bottom-sheet numeric keypad for entering a trade amount, checks the entry against a
 * minimum, a maximum and the account balance, and writes the accepted amount back into a caller's
 * TextView. initKeyboard must run after initView has found the container; it fills the
 * quick-amount list, works out the min and max limits, builds a NumericKeypadView and wires its
 * input, submit and cancel listeners. On submit the handler runs the limit checks in a fixed order
 * and, on the first failure, shows a message built by buildBalanceError or buildInputValueError,
 * whose clickable amounts and buttons act on the keypad again. A passing amount is formatted with
 * the currency symbol, reported through IDialogCallback, and the dialog closes.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.DepositStatusesItemModel;
import com.nordelia.app.entity.model.DepositStatusesModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.entity.model.TradeAmountListModel;
import com.nordelia.app.listener.KeyboardCall;
import com.nordelia.app.listener.KeyboardResetViewCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.NumericKeypadView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog holding the keypad; the limit fields are rewritten by each initKeyboard call and read
 * later by the submit listener, so the checks use the values from the most recent setup.
 */
public class DialogKeyboard extends DialogNormalBase {

    //数字键盘布局
    private LinearLayout mViewContainer;


    /**
     * Minimum trade amount as a decimal string; "20" until initKeyboard replaces it with a country
     * default or the product's real or demo minimum.
     */
    String getMinDealAmount = "20";
    /**
     * Maximum investment as a decimal string; null until initKeyboard sets it, so the submit
     * checks and setAmount_max depend on that call having run.
     */
    String getMaxInvestmentAmount;
    /**
     * Receives the normalized amount string when a submit passes every check; a null callback is
     * skipped.
     */
    IDialogCallback iDialogCallback;
    /**
     * Created fresh in initKeyboard and added to the container; the listeners reach it through
     * getNumericKeyboardView.
     */
    private NumericKeypadView numericKeyboardView;
    /**
     * Points back to this same dialog so the static message builders can cancel it from the
     * deposit button.
     */
    private DialogKeyboard dialogKeyboard;

    /**
     * Back press and taps outside the dialog window both close it.
     */
    public DialogKeyboard(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        dialogKeyboard = this;
    }

    /**
     * Static accessor used from the anonymous listeners to pass the dialog into buildBalanceError.
     */
    static DialogKeyboard getDialogKeyboard(DialogKeyboard keyboard) {
        return keyboard.dialogKeyboard;
    }

    /**
     * Static accessor the listeners use to reach the keypad view; it returns the current field, so
     * it sees whichever keypad the last initKeyboard created.
     */
    static NumericKeypadView getNumericKeyboardView(DialogKeyboard keyboard) {
        return keyboard.numericKeyboardView;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_keyboard_layout;
    }

    /**
     * Public entry point for the balance message; it forwards every argument unchanged to
     * initBalanceError.
     */
    static SpannableStringBuilder buildBalanceError(Context context,
                                                    String balance,
                                                    boolean isRealAccount,
                                                    boolean isReInit,
                                                    NumericKeypadView numericKeyboardView,
                                                    DialogKeyboard dialogKeyboard, KeyboardCall keyboardCall,
                                                    KeyboardResetViewCallback resetViewCallback
    ) {

        return initBalanceError(context, balance, isRealAccount, isReInit, numericKeyboardView, dialogKeyboard, keyboardCall, resetViewCallback);
    }

    /**
     * Public entry point for the min/max message; it forwards every argument unchanged to
     * initInputValueError.
     */
    static SpannableStringBuilder buildInputValueError(Context context,
                                                       boolean isMax,
                                                       double getProductMin, double getProductMax,
                                                       NumericKeypadView numericKeyboardView) {

        return initInputValueError(context, isMax, getProductMin, getProductMax, numericKeyboardView);
    }

    /**
     * Builds "label, space, symbol and balance, suffix" and, when a keypad is given, turns its
     * action button into a deposit or refill control. isReInit adds an underlined red clickable
     * span over the balance that submits the balance as the amount; the submit handler passes
     * false when the balance is below the minimum and true when the input only exceeds the
     * balance.
     */
    private static SpannableStringBuilder initBalanceError(Context context,
                                                           String balance,
                                                           boolean isRealAccount,
                                                           boolean isReInit,
                                                           NumericKeypadView numericKeyboardView,
                                                           DialogKeyboard dialogKeyboard, KeyboardCall keyboardCall,
                                                           KeyboardResetViewCallback resetViewCallback
    ) {
        String symbol = CountryFormatUtils.getInstance().getCurrencySymbol();
        String yourBalance = context.getString(R.string.tv_your_balance);
        String bal = symbol + NumberUtils.formatMoney(balance);
        String insufficientFunds = context.getString(R.string.tv_dot_insufficient_funds);
        // The button text depends on the account type: the deposit string for a real account, the
        // refill string for a demo account.
        String refillMsg = context.getString(isRealAccount ? R.string.tv_deposit_low : R.string.tv_refill);

        // The pieces are appended in a fixed order because the span offsets below are computed
        // from the lengths of yourBalance and bal.
        SpannableStringBuilder msgBuilder = new SpannableStringBuilder();
        msgBuilder.append(yourBalance);
        msgBuilder.append(" ");
        msgBuilder.append(bal);
        msgBuilder.append(insufficientFunds);
        //需要额外设置
        if (numericKeyboardView != null) {
            // Reusing the keypad's shared click view means its text and listener are replaced each
            // time this runs, so the last built message decides what the button does.
            numericKeyboardView.getViewClick().setText(refillMsg);
            numericKeyboardView.getViewClick().setVisibility(View.VISIBLE);
            ViewTouchUtils.getInstance().applyTouchFeedback(numericKeyboardView.getViewClick());

            numericKeyboardView.getViewClick().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A rapid repeat tap is only tracked for analytics and otherwise ignored.
                    if (ButtonUtils.isRapidClick()) {
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                        return;
                    }
                    // A real account hands off to the deposit flow and closes the dialog; a demo
                    // account keeps the dialog open, shows a loading state, and lets
                    // resetViewCallback report the refill result.
                    if (isRealAccount) {
                        if (keyboardCall != null) {
                            keyboardCall.toDeposit();
                            dialogKeyboard.cancel();

                        }
                    } else {
                        if (keyboardCall != null) {
                            if (numericKeyboardView != null)
                                numericKeyboardView.showRefillLoading();
                            keyboardCall.refill(resetViewCallback);
                        }
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
        }
        // Only the reinit case makes the amount tappable; tapping it selects the formatted balance
        // as the input, runs the keypad's submit, and hides the message area and button.
        if (isReInit) {
            ClickableSpan clickRefill = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (ButtonUtils.isRapidClick()) return;
                    if (numericKeyboardView != null) {
                        StringBuilder input = new StringBuilder();
                        String binput = NumberUtils.formatMoney(balance).toString();
                        input.append(binput);
                        numericKeyboardView.selectInput(input);
                        numericKeyboardView.applySubmit();
                        numericKeyboardView.getLayout_msg().setVisibility(View.GONE);
                        numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.GONE);
                        numericKeyboardView.getViewClick().setVisibility(View.GONE);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(true); //设置 下划线
                }
            };
            // The span starts at the space after the label and covers the space plus the amount;
            // with a 12-character label and a 6-character bal the span runs from 12 to 19, the end
            // of the amount.
            int start = yourBalance.length();
            int end = start + 1 + bal.length();
            // The click span and the red colour cover the same range so the tappable text is the
            // highlighted text.
            msgBuilder.setSpan(clickRefill, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            msgBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_DE1615)),
                    start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        }
        return msgBuilder;
    }

    /**
     * Builds "label, space, symbol and limit" where isMax picks the maximum wording and value, and
     * makes the limit amount clickable so one tap copies the limit into the input.
     */
    private static SpannableStringBuilder initInputValueError(Context context,
                                                              boolean isMax,
                                                              double getProductMin, double getProductMax,
                                                              NumericKeypadView numericKeyboardView) {
        String symbol = CountryFormatUtils.getInstance().getCurrencySymbol();
        String yourBalance = context.getString(isMax ? R.string.tv_trade_below_maximum_amount : R.string.tv_trade_below_minimum_amount);
        String about = isMax ? (symbol + NumberUtils.formatMoney(getProductMax + "").toString()) : (symbol + NumberUtils.formatMoney(getProductMin + "").toString());
        SpannableStringBuilder msgBuilder = new SpannableStringBuilder();
        msgBuilder.append(yourBalance);
        msgBuilder.append(" ");
        msgBuilder.append(about);
        //需要额外设置
        if (numericKeyboardView != null) {
            // Limit errors have no deposit or refill action, so any button left visible by an
            // earlier balance message is hidden.
            numericKeyboardView.getViewClick().setVisibility(View.GONE);
        }
        ClickableSpan clickRefill = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (ButtonUtils.isRapidClick()) return;
                if (numericKeyboardView != null) {
                    StringBuilder input = new StringBuilder();
                    String binput;
                    // The tap uses the same limit chosen for the message, formatted without the
                    // currency symbol, as the new input.
                    if (isMax) {
                        binput = NumberUtils.formatMoney(getProductMax + "").toString();
                    } else {
                        binput = NumberUtils.formatMoney(getProductMin + "").toString();
                    }
                    input.append(binput);
                    // Submit runs before setInput here, so the submit works on the keypad's
                    // current input and the limit only replaces the shown input afterwards.
                    numericKeyboardView.applySubmit();
                    numericKeyboardView.getLayout_msg().setVisibility(View.GONE);
                    numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.GONE);
                    numericKeyboardView.getViewClick().setVisibility(View.GONE);
                    numericKeyboardView.setInput(input);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true); //设置 下划线
            }
        };
        // Unlike the balance message, the span skips the space: with a 10-character label and an
        // 8-character amount it runs from 11 to 19.
        int start = yourBalance.length() + 1;
        int end = start + about.length();
        msgBuilder.setSpan(clickRefill, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msgBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_DE1615)),
                start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return msgBuilder;
    }

    @Override
    protected void initView() {
        // This lookup must happen before initKeyboard, which returns early while the container is
        // still null.
        mViewContainer = (LinearLayout) findViewById(R.id.layout_container);
        // Giving the container its own click listener makes taps inside the keypad area stop there
        // instead of reaching the outer view that closes the dialog.
        mViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        // Tapping the outer view of the dialog layout cancels the dialog.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }

    public void setIDialogCallback(IDialogCallback iDialogCallback) {
        this.iDialogCallback = iDialogCallback;
    }

    /**
     * Appends the quick-amount choices to the list field as strings: cached product amounts when
     * present, otherwise the default amounts, scaled by the Brazil rate for a Brazil user. Entries
     * are added without clearing the list first.
     */
    private void initKeyBoardRightAmountList() {
        try {
            List<TradeAmountListModel> modelList = InitCache.getInstance().getProductList();
            // A null or empty cache falls through to the defaults, so the list is not left empty.
            if (modelList != null && modelList.size() != 0) {
                for (int i = 0; i < modelList.size(); i++) {
                    list.add(modelList.get(i).getAmount());
                }

            } else {
                // A missing user entity counts as an empty country and so gets the unscaled
                // defaults.
                String country = UserManager.getInstance().getUserEntity() == null ? "" : UserManager.getInstance().getUserEntity().getCountry();
                if (CountryConstants.BRAZIL.getCountry().equals(country)) { // 巴西
                    for (int i = 0; i < Constant.DEFAULT_AMOUNTS.length; i++) {
                        list.add(String.valueOf(Constant.DEFAULT_AMOUNTS[i] * CountryConstants.BRAZIL.getRate()));
                    }
                } else {
                    for (int i = 0; i < Constant.DEFAULT_AMOUNTS.length; i++) {
                        list.add(String.valueOf(Constant.DEFAULT_AMOUNTS[i]));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading the cache leads to the same country-based defaults.
            String country = UserManager.getInstance().getUserEntity() == null ? "" : UserManager.getInstance().getUserEntity().getCountry();
            if (CountryConstants.BRAZIL.getCountry().equals(country)) { // 巴西
                for (int i = 0; i < Constant.DEFAULT_AMOUNTS.length; i++) {
                    list.add(String.valueOf(Constant.DEFAULT_AMOUNTS[i] * CountryConstants.BRAZIL.getRate()));
                }
            } else {
                for (int i = 0; i < Constant.DEFAULT_AMOUNTS.length; i++) {
                    list.add(String.valueOf(Constant.DEFAULT_AMOUNTS[i]));
                }
            }
        }
    }

    /**
     * 初始化键盘
     *
     * @param tvInputView 金额控件
     * @param trade       产品对象
     */
    public void initKeyboard(final TextView tvInputView, final ProductModel trade, DepositStatusesModel depositStatusesModel, boolean isRealAccount, KeyboardCall keyboardCall) {
        // Without an amount view or a container there is nowhere to show or return the result, so
        // setup is skipped entirely.
        if (tvInputView == null || mViewContainer == null) {
            return;
        }
        // The quick-amount list must be filled before list2 is filtered from it below.
        initKeyBoardRightAmountList();
        UserEntity usert = UserManager.getInstance().getUserEntity();
        // Country defaults come first and may be overridden below: for Brazil max is 3000 and min
        // is 20, each times the rate, otherwise 3000 and 20.
        if (usert != null && CountryConstants.BRAZIL.getCountry().equals(usert.getCountry())) {
            getMaxInvestmentAmount = String.valueOf(3000 * CountryConstants.BRAZIL.getRate());
            getMinDealAmount = String.valueOf(CountryConstants.BRAZIL.getRate() * 20.0);
        } else {
            getMaxInvestmentAmount = String.valueOf(3000);
            getMinDealAmount = "20";
        }

        // A new keypad is built for every call and added to the container, so setup is meant to
        // run once per shown dialog.
        numericKeyboardView = new NumericKeypadView(context, true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        mViewContainer.addView(numericKeyboardView, layoutParams);
        // The current text of the amount view seeds the keypad input.
        String ammout = tvInputView.getText().toString();
        if (tvInputView.getText() == null) {
            ammout = "20";
        }
        StringBuilder input = new StringBuilder();
        input.append(ammout);
        numericKeyboardView.setInput(input);
        numericKeyboardView.settitleTextView(getContext().getString(R.string.tv_trade_amount));
        List<String> list2 = new ArrayList<>();

        // The deposit-status rules replace the country max only for a real account with at least
        // one rule.
        if (SPUtils.getUserBoolean("is_real_account", false) && depositStatusesModel != null && depositStatusesModel.getUserRuleList() != null && depositStatusesModel.getUserRuleList().size() > 0) {
            // Below level 1 the first rule's max applies; at level 1 or above the product max is
            // used when a product is given, otherwise the earlier default stays.
            if (depositStatusesModel.getUserLevel() < 1) {
                List<DepositStatusesItemModel> namelist = depositStatusesModel.getUserRuleList();
                if (namelist.size() > 0) {
                    getMaxInvestmentAmount = namelist.get(0).getMaxInvestmentAmount();
                } else {
                    if (trade != null) {
                        getMaxInvestmentAmount = trade.getMax() + "";
                    }
                }

            } else {
                if (trade != null) {
                    getMaxInvestmentAmount = trade.getMax() + "";
                }
            }
        }
        // Only quick amounts strictly below the max go into list2; with max 3000 the entries "10",
        // "50" and "3000" leave "10" and "50".
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                double tmp = Double.parseDouble(list.get(i));
                if (tmp < Double.parseDouble(getMaxInvestmentAmount)) {
                    list2.add(list.get(i));
                }

            }
        }
        // A product always decides the minimum, choosing the real or demo minimum from the stored
        // account flag rather than the isRealAccount argument.
        if (trade != null) {
            if (SPUtils.getUserBoolean("is_real_account", false)) {
                getMinDealAmount = trade.getMin() + "";
            } else {
                getMinDealAmount = trade.getDemoMin() + "";
            }

        }

        // The keypad receives the final minimum only after the product override above has been
        // applied.
        numericKeyboardView.setAmountMin(getMinDealAmount + "");

        /**
         * 小键盘监听
         */
        numericKeyboardView.setListener(new NumericKeypadView.NumericKeypadInputResltListener() {
            // Each key press pushes the new input to the keypad and, if the empty-input error set
            // the "error" tag, clears that message and restores the normal background.
            @Override
            public void inputNumericKeypadListenerResult(StringBuilder input) {
                getNumericKeyboardView(DialogKeyboard.this).setInput(input);
                Object o = getNumericKeyboardView(DialogKeyboard.this).getView_input_layout().getTag();
                if (o instanceof String) {
                    String o1 = (String) o;
                    if ("error".equals(o1)) {
                        getNumericKeyboardView(DialogKeyboard.this).getErrorMsgView().setVisibility(View.GONE);
                        getNumericKeyboardView(DialogKeyboard.this).getView_input_layout().setBackgroundResource(R.drawable.key_amout_defu_input);
                        getNumericKeyboardView(DialogKeyboard.this).getView_input_layout().setTag("normal");
                    }
                }
            }
        });


        numericKeyboardView.setApplyButtonListener(new NumericKeypadView.NumericKeypadApplyButtonSubmitListener() {
            @Override
            public void applyButtonSubmitListener(StringBuilder input) {
                // A null input ends the submit with no message and the dialog stays open.
                if (input == null) {
                    return;
                }
                // LinkMovementMethod is what makes the ClickableSpans in the error messages
                // respond to taps.
                getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setMovementMethod(LinkMovementMethod.getInstance());
                // Empty input, or only a decimal separator, is marked with the "error" tag so the
                // next key press resets it through the input listener.
                String inputStr = NumberUtils.normalizeAmount(input.toString().trim());
                if (TextUtils.isEmpty(inputStr) || ".".equals(inputStr) || ",".equals(inputStr)) {//处理点"点"输入的情况
                    getNumericKeyboardView(DialogKeyboard.this).getView_input_layout().setBackgroundResource(R.drawable.shape_edit_error);
                    getNumericKeyboardView(DialogKeyboard.this).getView_input_layout().setTag("error");
                    getNumericKeyboardView(DialogKeyboard.this).getErrorMsgView().setText("Minimum trade amount :" + getMinDealAmount);
                    getNumericKeyboardView(DialogKeyboard.this).getErrorMsgView().setVisibility(View.VISIBLE);
                    return;
                } else if (inputStr.startsWith(".")) {
                    // A leading separator gets a zero, so ".5" becomes "0.5" and parses in the
                    // checks below.
                    inputStr = "0" + inputStr;
                }

                // The balance comes from the cached deal init model, real or demo by the
                // isRealAccount argument, and stays empty when nothing is cached.
                DealInitModel dealInitModel = InitCache.getInstance().getDealInitModelValue();
                String balance = "";
                if (dealInitModel != null) {
                    if (isRealAccount) {
                        BalanceModel m = dealInitModel.getRealBalanceModel();
                        if (m != null) {
                            balance = m.getBalance();
                        }
                    } else {
                        balance = dealInitModel.getDemoBalanceModel().getSimulation();
                    }
                }

                // -1 marks a missing or unparseable balance. Any balance below zero takes the else
                // branch below, which checks only min and max and offers no balance link.
                double dbalance = -1d;
                if (!TextUtils.isEmpty(balance)) {
                    try {
                        dbalance = Double.parseDouble(balance);
                    } catch (Exception e) {
                        dbalance = -1d;
                    }
                }
                try {
                    /**
                     * 余额不足判断
                     */
                    BigDecimal max = new BigDecimal(getMaxInvestmentAmount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    BigDecimal min = new BigDecimal(getMinDealAmount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    BigDecimal about = new BigDecimal(dbalance).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    BigDecimal selequte = new BigDecimal(inputStr).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    // With a known balance the checks run in this order and the first failure
                    // stops the submit: balance below min, input below min, input above a balance
                    // that is itself below max, input above max.
                    if (dbalance >= 0d) {
                        //余额低于最小值
                        if (about.compareTo(min) < 0) {
                            getNumericKeyboardView(DialogKeyboard.this).closeApplySubmit();
                            getNumericKeyboardView(DialogKeyboard.this).getView_input_layout().setBackgroundResource(R.drawable.shape_edit_error);
                            getNumericKeyboardView(DialogKeyboard.this).getLayout_msg().setVisibility(View.VISIBLE);
                            getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
                            SpannableStringBuilder builder = DialogKeyboard.buildBalanceError(context, balance, isRealAccount, false, getNumericKeyboardView(DialogKeyboard.this),
                                    getDialogKeyboard(DialogKeyboard.this), keyboardCall, new KeyboardResetViewCallback() {
                                        @Override
                                        public void UICallback(int status) {
                                            // Status 0 from the refill clears the error and
                                            // re-enables submit; any other status only stops the
                                            // loading indicator.
                                            if (status == 0) {
                                                getNumericKeyboardView(DialogKeyboard.this).applySubmit();
                                                getNumericKeyboardView(DialogKeyboard.this).getLayout_msg().setVisibility(View.GONE);
                                                getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setVisibility(View.GONE);
                                                getNumericKeyboardView(DialogKeyboard.this).stopRefillLoading();
                                                getNumericKeyboardView(DialogKeyboard.this).getViewClick().setVisibility(View.GONE);
                                            } else {
                                                getNumericKeyboardView(DialogKeyboard.this).stopRefillLoading();
                                            }
                                        }
                                    });
                            getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setText(builder);
                            return;
                        }
                        //低于最小值
                        if (selequte.compareTo(min) < 0) {
                            getNumericKeyboardView(DialogKeyboard.this).closeApplySubmit();
                            getNumericKeyboardView(DialogKeyboard.this).getView_input_layout().setBackgroundResource(R.drawable.shape_edit_error);
                            getNumericKeyboardView(DialogKeyboard.this).getLayout_msg().setVisibility(View.VISIBLE);
                            getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
                            SpannableStringBuilder builder = DialogKeyboard.buildInputValueError(context, false, Double.parseDouble(getMinDealAmount), Double.parseDouble(getMaxInvestmentAmount), getNumericKeyboardView(DialogKeyboard.this));
                            getNumericKeyboardView(DialogKeyboard.this).setIsclean(true);
                            getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setText(builder);
                            return;
                        }
                        //余额低于最大投资，且输入超出余额
                        if (about.compareTo(max) < 0 && selequte.compareTo(about) > 0) {
                            getNumericKeyboardView(DialogKeyboard.this).closeApplySubmit();
                            getNumericKeyboardView(DialogKeyboard.this).getView_input_layout().setBackgroundResource(R.drawable.shape_edit_error);
                            getNumericKeyboardView(DialogKeyboard.this).getLayout_msg().setVisibility(View.VISIBLE);
                            getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
                            SpannableStringBuilder builder = DialogKeyboard.buildBalanceError(context, balance, isRealAccount, true, getNumericKeyboardView(DialogKeyboard.this),
                                    getDialogKeyboard(DialogKeyboard.this), keyboardCall, new KeyboardResetViewCallback() {
                                        @Override
                                        public void UICallback(int status) {
                                            if (status == 0) {
                                                getNumericKeyboardView(DialogKeyboard.this).applySubmit();
                                                getNumericKeyboardView(DialogKeyboard.this).getLayout_msg().setVisibility(View.GONE);
                                                getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setVisibility(View.GONE);
                                                getNumericKeyboardView(DialogKeyboard.this).stopRefillLoading();
                                                getNumericKeyboardView(DialogKeyboard.this).getViewClick().setVisibility(View.GONE);
                                            } else {
                                                getNumericKeyboardView(DialogKeyboard.this).stopRefillLoading();
                                            }
                                        }
                                    });
                            getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setText(builder);
                            return;
                        }

                        //超过最大投资
                        if (selequte.compareTo(max) > 0) {
                            getNumericKeyboardView(DialogKeyboard.this).closeApplySubmit();
                            getNumericKeyboardView(DialogKeyboard.this).getView_input_layout().setBackgroundResource(R.drawable.shape_edit_error);
                            getNumericKeyboardView(DialogKeyboard.this).getLayout_msg().setVisibility(View.VISIBLE);
                            getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
                            SpannableStringBuilder builder = DialogKeyboard.buildInputValueError(context, true, Double.parseDouble(getMinDealAmount), Double.parseDouble(getMaxInvestmentAmount), getNumericKeyboardView(DialogKeyboard.this));
                            getNumericKeyboardView(DialogKeyboard.this).setIsclean(true);
                            getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setText(builder);
                            return;
                        }

                    } else {

                        // Without a usable balance only the min and max are checked, and the
                        // messages are plain text with no clickable amount or button.
                        if (selequte.compareTo(min) < 0) {
                            getNumericKeyboardView(DialogKeyboard.this).closeApplySubmit();
                            getNumericKeyboardView(DialogKeyboard.this).getView_input_layout().setBackgroundResource(R.drawable.shape_edit_error);
                            getNumericKeyboardView(DialogKeyboard.this).getLayout_msg().setVisibility(View.VISIBLE);
                            getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setVisibility(View.VISIBLE);

                            try {
                                getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setText(String.format("%s %s%s", context.getString(R.string.tv_trade_below_minimum_amount), CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatMoney(getMinDealAmount + "")));
                            } catch (Exception e) {
                                getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setText(String.format("%s %s%s", context.getString(R.string.tv_trade_below_minimum_amount), CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatMoney(getMinDealAmount + "")));
                            }
                            return;
                        }
                        //超过最大投资
                        if (selequte.compareTo(max) > 0) {
                            getNumericKeyboardView(DialogKeyboard.this).closeApplySubmit();
                            getNumericKeyboardView(DialogKeyboard.this).getView_input_layout().setBackgroundResource(R.drawable.shape_edit_error);
                            getNumericKeyboardView(DialogKeyboard.this).getLayout_msg().setVisibility(View.VISIBLE);
                            getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
                            getNumericKeyboardView(DialogKeyboard.this).getViewNumericKeypadMsg().setText(String.format("%s %s%s", context.getString(R.string.tv_trade_below_maximum_amount), CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatMoney(getMaxInvestmentAmount)));
                            return;
                        }
                    }
                } catch (Exception e) {
                }
                // If the input still fails to parse, 20 is used for the displayed amount, while
                // the callback below gets the raw inputStr.
                double amount = 20;
                try {
                    amount = Double.parseDouble(inputStr);
                } catch (NumberFormatException e) {

                    amount = 20;
                }

                // The amount view gets the currency symbol plus the amount formatted to two
                // decimals, for example 12.5 shown with two decimals after the symbol.
                String newV = NumberUtils.formatDoubleTwoDecimals(amount);
                String text = CountryFormatUtils.getInstance().getCurrencySymbol() + newV;
                tvInputView.setText(text);
                // The analytics event records the normalized input string, not the formatted
                // display text.
                BaseBuried.getInstance().uploadBuried("input_amount", "main", BaseBuried.buiriedOnblur, inputStr);
                if (iDialogCallback != null) {
                    // The callback runs before cancel, so the dialog is still open while it runs.
                    iDialogCallback.sureClick(inputStr);
                }

                cancel();
            }


        });

        // The keypad's own cancel action closes the dialog without touching the amount view.
        numericKeyboardView.setCancelListener(new NumericKeypadView.NumericKeypadApplyButtonCancelListener() {
            @Override
            public void cancelListener() {
                cancel();
            }
        });
        // isfake is true only when a user entity exists and isSimulate() returns false; it is
        // passed on as 1 or 0.
        boolean isfake = UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate() ? false : true;
        // The keypad receives the final max and the filtered quick amounts; messages from its
        // max-value failures are logged to Crashlytics, and errors from logging are ignored.
        numericKeyboardView.setAmount_max(getMaxInvestmentAmount, isfake ? 1 : 0, list2, new NumericKeypadView.OnMaxValueCallBack() {
            @Override
            public void onMaxException(String msg) {
                try {
                    FirebaseCrashlytics.getInstance().log(msg);
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Quick-amount strings appended by initKeyBoardRightAmountList and filtered against the max
     * into list2 during initKeyboard.
     */
    List<String> list = new ArrayList<>();

    /**
     * Receives the normalized amount string of a submit that passed the checks, just before the
     * dialog closes.
     */
    public interface IDialogCallback {
        void sureClick(String content);
    }
}
