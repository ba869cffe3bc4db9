/*
 * Shows a numeric keypad inside a dialog for entering a trade amount, checks that amount against a
 * minimum, a maximum and the account balance, and writes the accepted value back into the caller's
 * TextView. initView finds the container and must run before initKeyboard, which returns early
 * without it. initKeyboard builds the quick-pick amounts and resolves the limits from country
 * defaults, the product model and the account type. It then adds the keypad and wires its input,
 * apply and cancel listeners. On a failed check the apply listener disables apply and shows a
 * message from initBalanceError or initInputValueError, whose clickable parts put a valid amount
 * back into the keypad. The shared hasCallApply flag lets a first outside tap run the check and a
 * later one close the dialog.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DealInitModel;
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
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.NumericKeypadViewN;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 键盘对话框
 */
public class DialogKeyboardN extends DialogNormalBase {

    /**
     * Holds the keypad view that initKeyboard adds; it is set in initView, and initKeyboard does
     * nothing while it is still null.
     */
    private LinearLayout mViewContainer;
    /**
     * True once apply has run since the last keypad edit. backToCheckAmount reads it to choose
     * between running the check and dismissing. The input listener, the error-message spans and
     * the refill callback reset it to false.
     */
    private boolean hasCallApply=false;
    private NumericKeypadViewN numericKeyboardView;
    IDialogCallback iDialogCallback;
    /**
     * Quick-pick amounts as strings. initKeyBoardRightAmountList appends to it, and initKeyboard
     * later keeps only the entries at or below the maximum.
     */
    List<String> list =new ArrayList<>();
    /**
     * Upper limit as a decimal string. initKeyboard sets it from country defaults and then from
     * the product model, and both the quick-pick filter and the apply check parse it.
     */
    String getMaxInvestmentAmount;
    /**
     * Lower limit as a decimal string; it stays "20" until initKeyboard resolves it from the
     * country rate or the product model.
     */
    String getMinDealAmount = "20";
    /**
     * Reference to this dialog, so that the anonymous listeners can pass it to initBalanceError,
     * which cancels it after a deposit tap.
     */
    private DialogKeyboardN dialogKeyboard;
    /**
     * The dialog can be closed by back or by a tap outside it, and the window background is made
     * transparent so that only the layout's own drawing shows.
     */
    public DialogKeyboardN(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        dialogKeyboard = this;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Handles a tap outside the keypad in two stages. If apply has not run since the last edit, it
     * sets the flag and asks the keypad to apply through callApply. If apply has already run and
     * the flag is still set, which happens after a failed check, the dialog is dismissed.
     */
    private void backToCheckAmount() {
        if (!hasCallApply){
            hasCallApply=true;
            numericKeyboardView.callApply();
        }else {
            hasCallApply=false;
            super.dismiss();
        }
    }

    /**
     * Stretches the dialog window to match the parent in both directions and removes the decor
     * padding. It also makes the status and navigation bars transparent, so that the layout can
     * draw behind them.
     */
    private void configureDialogForFullScreen() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // Set the dialog to occupy the full screen
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        // Handle transparent navigation and status bars
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setStatusBarColor(Color.TRANSPARENT);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent bar colours set above to
        // take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beneath the system bars instead of being
        // laid out inside them.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );

        // The width and height changes on params only apply once the attributes are written back
        // to the window.
        window.setAttributes(params);

        // Handle window insets using WindowCompat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and up the decor view stops fitting itself to the system windows, so
            // content runs edge to edge.
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
    }

    /**
     * Builds the "your balance ... insufficient funds" message and sets up the keypad's action
     * view as a deposit button for real accounts or a refill button for demo accounts. When
     * isClick is set, the balance text becomes a link that puts the balance into the keypad.
     * keyboardResetViewCallback is handed to the refill call, so the caller decides how the keypad
     * recovers afterwards.
     */
    private SpannableStringBuilder initBalanceError(Context context, String balance, boolean isReal,boolean isClick,
                                                    NumericKeypadViewN numericKeyboardView,DialogKeyboardN dialogKeyboardN, KeyboardCall keyboardCall, KeyboardResetViewCallback keyboardResetViewCallback) {

        String sysbal=CountryFormatUtils.getInstance().getCurrencySymbol();
        String tv_your_balance = context.getString(R.string.tv_your_balance);
        // The message reads label, a space, then the currency symbol with the formatted balance,
        // followed directly by the insufficient-funds text.
        String balanceStr = sysbal+ NumberUtils.formatMoney(balance);
        String tvMsg = context.getString(R.string.tv_dot_insufficient_funds);
        String actionText;
        if (isReal){
            actionText = context.getString(R.string.tv_deposit_low);
        }else {
            actionText =context.getString(R.string.tv_refill);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tv_your_balance);
        builder.append(" ");
        builder.append(balanceStr);
        builder.append(tvMsg);

        if (numericKeyboardView !=null){
            numericKeyboardView.getViewClick().setText(actionText);
            numericKeyboardView.getViewClick().setVisibility(View.VISIBLE);
            // The action view's touch area is enlarged, so that taps near the small label still
            // reach its listener.
            ViewTouchUtils.getInstance().expandTouchArea(numericKeyboardView.getViewClick());

            numericKeyboardView.getViewClick().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that come within the rapid-click window are dropped, but they are still
                    // reported to tracking.
                    if (ButtonUtils.isRapidClick()){
                        ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
                        return;
                    }
                    // Real accounts are sent to deposit and the dialog closes; without a
                    // KeyboardCall the tap does nothing.
                    if (isReal){
                        if (keyboardCall !=null){
                            keyboardCall.toDeposit();
                            dialogKeyboardN.cancel();
                        }
                    }else {
                        // Demo accounts refill in place: the keypad shows loading, and the reset
                        // callback later stops it and, on success, brings back the apply button.
                        if (keyboardCall !=null){
                            if(numericKeyboardView != null){
                                numericKeyboardView.showRefillLoading();
                            }
                            keyboardCall.refill(keyboardResetViewCallback);
                        }
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
                }
            });
        }
        // The balance becomes a link only when the caller passes isClick, which happens when the
        // balance is itself a usable amount.
        if (isClick){
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (ButtonUtils.isRapidClick()){
                        return;
                    }
                    if (numericKeyboardView!=null) {
                        // Puts the formatted balance into the input, re-enables apply and hides
                        // the whole message area. hasCallApply is reset, so the next outside tap
                        // checks this amount before closing.
                        StringBuilder builder = new StringBuilder();
                        builder.append(NumberUtils.formatMoney(balance).toString());
                        numericKeyboardView.selectInput(builder);
                        hasCallApply=false;
                        numericKeyboardView.applySubmit();
                        numericKeyboardView.getLayout_msg().setVisibility(View.INVISIBLE);
                        numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.GONE);
                        numericKeyboardView.getViewClick().setVisibility(View.GONE);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            };
            // The span starts at the space after the label and ends after the balance. With a
            // 12-character label and "R$10.00" (7 characters), it covers indices 12 to 20, the
            // space plus the amount. The colour span uses the same range.
            int start = tv_your_balance.length();
            int end = tv_your_balance.length() + balanceStr.length() + 1;
            builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_DE1615));
            builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * Builds the "trade below maximum" or "trade below minimum" message, followed by the matching
     * limit, and makes that limit a link that puts it into the keypad. number is the minimum and
     * max is the maximum; isMax chooses which message and which limit are shown.
     */
    private SpannableStringBuilder initInputValueError(Context context, boolean isMax, double number,double max,NumericKeypadViewN numericKeyboardView) {

        String sysbal=CountryFormatUtils.getInstance().getCurrencySymbol();
        String tvMsg = "";
        if (isMax)
            tvMsg  = context.getString(R.string.tv_trade_below_maximum_amount);
        else
            tvMsg = context.getString(R.string.tv_trade_below_minimum_amount);

        String minimumAmountStr = "";
        // The limits arrive as doubles and are turned into strings before formatting, so they show
        // with the currency symbol in the same money format as the balance message.
        if (isMax){
            minimumAmountStr=sysbal+ NumberUtils.formatMoney(max+"").toString();
        }else {
            minimumAmountStr=sysbal+ NumberUtils.formatMoney(number+"").toString();
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tvMsg);
        builder.append(" ");
        builder.append(minimumAmountStr);
        // Limit errors offer no deposit or refill action, so the action view is hidden.
        if (numericKeyboardView!=null)
            numericKeyboardView.getViewClick().setVisibility(View.GONE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ButtonUtils.isRapidClick()){
                    return;
                }
                if (numericKeyboardView!=null) {
                    StringBuilder builder = new StringBuilder();
                    // Formats the same limit that the message shows, then re-enables apply and
                    // hides the message area before putting the limit into the input.
                    builder.append(NumberUtils.formatMoney(isMax?max+"":number + "").toString());
                    hasCallApply=false;
                    numericKeyboardView.applySubmit();
                    numericKeyboardView.getLayout_msg().setVisibility(View.INVISIBLE);
                    numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.GONE);
                    numericKeyboardView.getViewClick().setVisibility(View.GONE);
                    numericKeyboardView.setInput(builder);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        // The range skips the separating space. For a 30-character message and a 7-character
        // amount, the link runs from index 31 to 38, which is exactly the amount.
        int start = 1+tvMsg.length();
        int end = tvMsg.length() + minimumAmountStr.length() + 1;
        builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_c52434));
        builder.setSpan(colorSpan, 1+tvMsg.length(), end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Fills the quick-pick list from the cached product amounts in cache order. When the cache is
     * empty or null, it falls back to Constant.DEFAULT_AMOUNTS.
     */
    private void  initKeyBoardRightAmountList(){
        try {

            List<TradeAmountListModel> productList = InitCache.getInstance().getProductList();
            if (productList!=null&&productList.size()!=0){
                for (int i = 0; i < productList.size(); i++) {
                    list.add(productList.get(i).getAmount());
                }
            }else {
                CountryConstants countryEntity = CountryConstants.BRAZIL;
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                String country = userEntity == null ? "" : userEntity.getCountry();
                // The defaults are multiplied by the BRAZIL rate only when the signed-in user's
                // country matches it. With no user the country is empty, so the unscaled defaults
                // are used.
                if (countryEntity.getCountry().equals(country)){
                    for (int i = 0; i < Constant.DEFAULT_AMOUNTS.length; i++) {
                        list.add(String.valueOf(Constant.DEFAULT_AMOUNTS[i]*countryEntity.getRate()));
                    }
                }else {
                    for (int i = 0; i < Constant.DEFAULT_AMOUNTS.length; i++) {
                        list.add(String.valueOf(Constant.DEFAULT_AMOUNTS[i]));
                    }
                }
            }

        }catch (Exception  e){
            // Any exception while reading the cache lands here and appends the same defaults.
            // Entries added before the exception stay in the list ahead of them.
            CountryConstants countryEntity = CountryConstants.BRAZIL;
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            String country = userEntity == null ? "" : userEntity.getCountry();
            if (countryEntity.getCountry().equals(country)){
                for (int i = 0; i < Constant.DEFAULT_AMOUNTS.length; i++) {
                    list.add(String.valueOf(Constant.DEFAULT_AMOUNTS[i]*countryEntity.getRate()));
                }
            }else {
                for (int i = 0; i < Constant.DEFAULT_AMOUNTS.length; i++) {
                    list.add(String.valueOf(Constant.DEFAULT_AMOUNTS[i]));
                }
            }
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.dialog_keyboard_layout;
    }

    /**
     * Builds and wires the keypad for one editing session; it needs initView to have set the
     * container first. The order matters: the limits are resolved before the quick picks are
     * filtered and before the minimum and maximum are handed to the keypad. The apply listener
     * writes the accepted amount into tvInputView and reports it through iDialogCallback.
     */
    public void initKeyboard(TextView tvInputView, ProductModel productModel, boolean isReal, KeyboardCall keyboardCall) {
        if (tvInputView == null || mViewContainer == null) {
            return;
        }

        // The quick picks are loaded first, so the filter below can compare them with the final
        // maximum.
        initKeyBoardRightAmountList();

        CountryConstants countryEntity = CountryConstants.BRAZIL;
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        String country = userEntity == null ? "" : userEntity.getCountry();
        // Country defaults: the maximum is 5000 and the minimum is 20, both multiplied by the
        // BRAZIL rate for users in that country. The product values below can override either one.
        if (countryEntity.getCountry().equals(country)){
            getMaxInvestmentAmount = String.valueOf(5000 *countryEntity.getRate());
            getMinDealAmount = String.valueOf(countryEntity.getRate() * 20.0);
        }else {
            getMaxInvestmentAmount = String.valueOf(5000);
            getMinDealAmount = "20";
        }

        // A fresh keypad is created for each call and added to the container so that it fills it.
        numericKeyboardView = new NumericKeypadViewN(context,true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        mViewContainer.addView(numericKeyboardView, layoutParams);
        // The keypad starts with whatever the target TextView currently shows.
        String value = tvInputView.getText().toString();
        if (tvInputView.getText() == null) {
            value = "20";
        }
        numericKeyboardView.setInput(new StringBuilder(value));

        String titleTextView = getContext().getString(R.string.tv_investment_amount);
        numericKeyboardView.settitleTextView(titleTextView);

        List<String> values =new ArrayList<>();
        // For real accounts, recorded in a user preference, the product's maximum wins, and 5000
        // is used when the resulting string is empty.
        if (SPUtils.getUserBoolean("is_real_account", false)) {
            if (productModel !=null){
                getMaxInvestmentAmount = productModel.getMax() + "";
            }
            if (TextUtils.isEmpty(getMaxInvestmentAmount)){
                getMaxInvestmentAmount = 5000 + "";
            }
        } else {
            // For demo accounts the product's demo maximum is used only when it is not zero;
            // otherwise the country default stays.
            if (productModel != null) {
                double demoMax = productModel.getDemoMax();
                if (demoMax != 0) {
                    getMaxInvestmentAmount = demoMax + "";
                }
            }
        }

        // With no quick picks, a fixed set of five amounts is offered and is not filtered by the
        // maximum.
        if (this.list == null ||this.list.size() == 0){
            values.add("200");
            values.add("500");
            values.add("1000");
            values.add("3000");
            values.add("5000");
        }else {
            for (int i = 0; i < this.list.size(); i++) {
                // Keeps only the amounts within the limit. For example, with picks 100, 500 and
                // 10000 and a maximum of 5000, the keypad offers 100 and 500.
                if (Double.parseDouble(this.list.get(i)) <= Double.parseDouble(getMaxInvestmentAmount)){
                    values.add(this.list.get(i));
                }
            }
        }

        // The product's real or demo minimum replaces the country default whenever a product model
        // is given.
        if (productModel !=null){
            if (SPUtils.getUserBoolean("is_real_account", false)) {
                getMinDealAmount = productModel.getMin() + "";
            } else {
                getMinDealAmount = productModel.getDemoMin() + "";
            }

        }
        numericKeyboardView.setAmountMin(getMinDealAmount+"");
        // Each keypad edit clears hasCallApply, so the next outside tap runs a new check instead
        // of dismissing.
        numericKeyboardView.setListener(new NumericKeypadViewN.NumericKeypadInputResltListener() {
            @Override
            public void inputNumericKeypadListenerResult(StringBuilder input) {
                hasCallApply = false;
                numericKeyboardView.setInput(input);
                // The "error" tag marks that the empty-input message is showing; the first edit
                // after it hides the message and sets the tag back to "normal".
                Object tag = numericKeyboardView.getView_input_layout().getTag();
                if (tag instanceof String && "error".equals((String) tag )) {
                    numericKeyboardView.getErrorMsgView().setVisibility(View.GONE);
                    numericKeyboardView.getView_input_layout().setTag("normal");
                }

            }
        });

        // Validates the amount on apply. Blank input shows an inline minimum message. With a known
        // balance, the amount is checked against the minimum, the maximum and the balance; with an
        // unknown balance, only against the minimum and maximum. Each failure disables apply,
        // shows a message and returns. Otherwise the amount is written to the TextView, reported
        // to the callback, and the dialog closes.
        numericKeyboardView.setApplyButtonListener(new NumericKeypadViewN.NumericKeypadApplyButtonSubmitListener() {
            @Override
            public void applyButtonSubmitListener(StringBuilder input) {
                if (input == null) {
                    return;
                }

                // Set before any check, so that if a check fails the next outside tap dismisses
                // the dialog instead of applying again.
                hasCallApply = true;
                // LinkMovementMethod is what makes the ClickableSpans in the error messages
                // respond to taps.
                numericKeyboardView.getViewNumericKeypadMsg().setMovementMethod(LinkMovementMethod.getInstance());
                String s = NumberUtils.normalizeAmount(input.toString().trim());
                // An empty input or a lone separator cannot be parsed, so the field is tagged
                // "error" and the minimum is shown as plain text.
                if (TextUtils.isEmpty(s) || ".".equals(s) || ",".equals(s)) {
                    numericKeyboardView.getView_input_layout().setTag("error");
                    numericKeyboardView.getErrorMsgView().setText(
                        "Minimum trade amount :" + getMinDealAmount);
                    numericKeyboardView.getErrorMsgView().setVisibility(View.VISIBLE);
                    BaseBuried.getInstance().uploadBuried("apply",
                        "keyboard",BaseBuried.buiriedClick,"error:"+s);
                    return;
                }

                // A leading separator gets a zero in front, so ".5" becomes "0.5" before it is
                // parsed.
                if (s.startsWith(".")) {
                    s = "0" + s;
                }
                String s1 = "";
                // The balance comes from the cached deal data: the real balance for real accounts
                // or the simulation balance for demo accounts. It stays empty when that data is
                // missing.
                DealInitModel dealInitModelValue = InitCache.getInstance().getDealInitModelValue();
                if (dealInitModelValue != null) {
                    if (isReal) {
                        BalanceModel model = dealInitModelValue.getRealBalanceModel();
                        if (model == null) {
                            s1 = "";
                        } else {
                            s1 = model.getBalance();
                        }
                    } else {
                        s1 = dealInitModelValue.getDemoBalanceModel().getSimulation();
                    }
                }

                double tvInputValueDouble = 0;
                // A value of -1 means the balance is unknown, because it was empty or not numeric.
                // That selects the branch below that checks only the limits.
                double iSysBal = -1;
                if (!TextUtils.isEmpty(s1))
                    try {
                        iSysBal = Double.parseDouble(s1);
                    } catch (Exception e) {
                    }

                int compareInputAndReal = 0, compareInputAndMin = 0;
                int realAndMin = 0;
                int inputAndMax =0;

                try {
                    // All four values are rounded to two decimals with HALF_DOWN before comparing.
                    // For example, 19.995 becomes 19.99 and still counts as below a minimum of 20,
                    // while 20.006 becomes 20.01.
                    BigDecimal maxP = new BigDecimal(getMaxInvestmentAmount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    BigDecimal minP = new BigDecimal(getMinDealAmount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    BigDecimal realBg = new BigDecimal(iSysBal).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    BigDecimal inputBg = new BigDecimal(s).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    if (iSysBal >= 0) {

                        compareInputAndMin = inputBg.compareTo(minP);
                        // Below the minimum: when the amount also exceeds the balance, the balance
                        // message is shown without a link; otherwise the minimum message is shown
                        // with the minimum as a link. With a minimum of 20 and a balance of 10,
                        // entering 15 gives the balance message and entering 5 gives the minimum
                        // message.
                        if (compareInputAndMin < 0) {
                            numericKeyboardView.closeApplySubmit();
                            numericKeyboardView.getLayout_msg().setVisibility(View.VISIBLE);
                            numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
                            SpannableStringBuilder spannableStringBuilder;
                            compareInputAndReal = inputBg.compareTo(realBg);
                            if (compareInputAndReal > 0) {
                                spannableStringBuilder = initBalanceError(context, s1, isReal, false,
                                    numericKeyboardView,dialogKeyboard,keyboardCall,new KeyboardResetViewCallback() {
                                    // evtId 0 restores the apply button and hides the message and
                                    // the action view; any other id only stops the loading. Either
                                    // way, hasCallApply is cleared.
                                    @Override
                                    public void UICallback(int evtId) {
                                        hasCallApply=false;
                                        if (evtId==0){
                                            numericKeyboardView.applySubmit();
                                            numericKeyboardView.getLayout_msg().setVisibility(View.INVISIBLE);
                                            numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.GONE);
                                            numericKeyboardView.stopRefillLoading();
                                            numericKeyboardView.getViewClick().setVisibility(View.GONE);
                                        }else {
                                            numericKeyboardView.stopRefillLoading();
                                        }
                                    }
                                });

                            } else {
                                // setIsclean(true) is passed to the keypad alongside each limit
                                // message.
                                spannableStringBuilder = initInputValueError(context, false, Double.parseDouble(getMinDealAmount),Double.parseDouble(getMaxInvestmentAmount),numericKeyboardView);
                                numericKeyboardView.setIsclean(true);
                            }
                            numericKeyboardView.getViewNumericKeypadMsg().setText(spannableStringBuilder);
                            BaseBuried.getInstance().uploadBuried("apply",
                                "keyboard",BaseBuried.buiriedClick,"error:"+spannableStringBuilder);
                            return;
                        } else {
                            // Above the maximum: if the balance also exceeds the maximum, the
                            // maximum is offered as a link. Otherwise the balance is offered,
                            // since it is the largest amount that can be used. With a maximum of
                            // 5000 and a balance of 3000, entering 6000 offers 3000.
                            inputAndMax = inputBg.compareTo(maxP);
                            if (inputAndMax > 0) {
                                numericKeyboardView.closeApplySubmit();
                                numericKeyboardView.getLayout_msg().setVisibility(View.VISIBLE);
                                numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
                                SpannableStringBuilder spannableStringBuilder;
                                compareInputAndReal = realBg.compareTo(maxP);
                                if (compareInputAndReal > 0) {
                                    spannableStringBuilder = initInputValueError(context, true, Double.parseDouble(getMinDealAmount),Double.parseDouble(getMaxInvestmentAmount),numericKeyboardView);
                                    numericKeyboardView.setIsclean(true);
                                } else {
                                    spannableStringBuilder = initBalanceError(context, s1, isReal, true,numericKeyboardView,dialogKeyboard,keyboardCall,new KeyboardResetViewCallback() {
                                        @Override
                                        public void UICallback(int evtId) {
                                            hasCallApply=false;
                                            if (evtId==0){
                                                numericKeyboardView.applySubmit();
                                                numericKeyboardView.getLayout_msg().setVisibility(View.INVISIBLE);
                                                numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.GONE);
                                                numericKeyboardView.stopRefillLoading();
                                                numericKeyboardView.getViewClick().setVisibility(View.GONE);
                                            }else {
                                                numericKeyboardView.stopRefillLoading();
                                            }

                                        }
                                    });

                                }
                                numericKeyboardView.getViewNumericKeypadMsg().setText(spannableStringBuilder);
                                BaseBuried.getInstance().uploadBuried("apply",
                                    "keyboard",BaseBuried.buiriedClick,"error:"+spannableStringBuilder);
                                return;

                            } else {
                                // Within both limits but above the balance gives the balance
                                // message. The balance becomes a link only if it meets the
                                // minimum: with a minimum of 20 and a balance of 15, entering 100
                                // shows the message with no link.
                                compareInputAndReal = inputBg.compareTo(realBg);
                                if (compareInputAndReal > 0) {
                                    numericKeyboardView.closeApplySubmit();
                                    numericKeyboardView.getLayout_msg().setVisibility(View.VISIBLE);
                                    numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
                                    realAndMin = realBg.compareTo(minP);
                                    SpannableStringBuilder spannableStringBuilder = initBalanceError(context, s1, isReal, realAndMin>=0,numericKeyboardView,dialogKeyboard,keyboardCall,new KeyboardResetViewCallback() {
                                        @Override
                                        public void UICallback(int evtId) {
                                            hasCallApply=false;
                                            if (evtId==0){
                                                numericKeyboardView.applySubmit();
                                                numericKeyboardView.getLayout_msg().setVisibility(View.INVISIBLE);
                                                numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.GONE);
                                                numericKeyboardView.stopRefillLoading();
                                                numericKeyboardView.getViewClick().setVisibility(View.GONE);
                                            }else {
                                                numericKeyboardView.stopRefillLoading();
                                            }
                                        }
                                    });
                                    numericKeyboardView.getViewNumericKeypadMsg().setText(spannableStringBuilder);
                                    BaseBuried.getInstance().uploadBuried("apply",
                                        "keyboard",BaseBuried.buiriedClick,"error:"+spannableStringBuilder);

                                    return;
                                }
                            }
                        }
                    }
                    else {
                        // With the balance unknown, only the two limits are checked, and both give
                        // the limit messages.
                        compareInputAndMin = inputBg.compareTo(minP);
                        if (compareInputAndMin < 0) {
                            numericKeyboardView.closeApplySubmit();
                            numericKeyboardView.getLayout_msg().setVisibility(View.VISIBLE);
                            numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
                            // If building the span fails, a plain "below minimum" text with the
                            // formatted minimum is shown instead.
                            try{
                                SpannableStringBuilder spannableStringBuilder = initInputValueError(context, false, Double.parseDouble(getMinDealAmount),Double.parseDouble(getMaxInvestmentAmount),numericKeyboardView);
                                numericKeyboardView.setIsclean(true);
                                numericKeyboardView.getViewNumericKeypadMsg().setText(spannableStringBuilder);
                            } catch (Exception e){
                                numericKeyboardView.getViewNumericKeypadMsg().setText(String.format("%s %s%s",
                                    context.getString(R.string.tv_trade_below_minimum_amount),
                                    CountryFormatUtils.getInstance().getCurrencySymbol(),
                                    NumberUtils.formatMoney(getMinDealAmount+"")));
                            }

                            BaseBuried.getInstance().uploadBuried("apply","keyboard",BaseBuried.buiriedClick,"error:"+"less min");
                            return;
                        }else {
                            inputAndMax = inputBg.compareTo(maxP);
                            if (inputAndMax > 0) {
                                numericKeyboardView.closeApplySubmit();
                                numericKeyboardView.getLayout_msg().setVisibility(View.VISIBLE);
                                numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
                                SpannableStringBuilder spannableStringBuilder;
                                spannableStringBuilder = initInputValueError(context, true, Double.parseDouble(getMinDealAmount),Double.parseDouble(getMaxInvestmentAmount),numericKeyboardView);
                                numericKeyboardView.setIsclean(true);
                                numericKeyboardView.getViewNumericKeypadMsg().setText(spannableStringBuilder);
                                BaseBuried.getInstance().uploadBuried("apply",
                                    "keyboard",BaseBuried.buiriedClick,"error:"+"more than max");
                                return;

                            }
                        }
                    }

                } catch (Exception e) {
                }

                // Reached when every check passes, and also when anything in the block above
                // throws, because that exception is caught and ignored. Parsing here falls back to
                // 20 when the normalized string is not a number.
                try {
                    tvInputValueDouble = Double.parseDouble(s);
                } catch (NumberFormatException e) {
                    tvInputValueDouble = 20;
                }

                // The accepted amount is shown in the TextView with two decimals and the currency
                // symbol, after StringUtil.removeTrailingZeros has processed it.
                String valueDouble = NumberUtils.formatDoubleTwoDecimals(tvInputValueDouble);
                String sysbal=CountryFormatUtils.getInstance().getCurrencySymbol();
                String volume = sysbal+valueDouble;
                volume= StringUtil.removeTrailingZeros(volume) ;
                tvInputView.setText(volume);
                BaseBuried.getInstance().uploadBuried("input_amount",
                    "main",BaseBuried.buiriedOnblur,s);
                // The callback receives the normalized input string, not the formatted text put
                // into the TextView.
                if (iDialogCallback != null) {
                    iDialogCallback.sureClick(s);
                }

                // cancel, rather than backToCheckAmount's dismiss, closes the dialog after a
                // successful apply.
                DialogKeyboardN.this.cancel();
            }
        });

        // The keypad's cancel button reports the tap and closes the dialog without touching the
        // TextView.
        numericKeyboardView.setCancelListener(new NumericKeypadViewN.NumericKeypadApplyButtonCancelListener() {
            @Override
            public void cancelListener() {
                BaseBuried.getInstance().uploadBuried("cancel",
                    "keyboard",BaseBuried.buiriedClick);
                DialogKeyboardN.this.cancel();
            }
        });

        // The keypad's real-account flag comes from the user entity's isSimulate, so it is 0 when
        // no user is signed in.
        int isReals = 0;
        if (UserManager.getInstance().getUserEntity() != null &&
            !UserManager.getInstance().getUserEntity().isSimulate()) {
            isReals = 1;
        }
        // Hands over the final maximum, the account flag and the filtered quick picks. Messages
        // reported through onMaxException are logged to Crashlytics, and any error raised while
        // logging is ignored.
        numericKeyboardView.setAmount_max(getMaxInvestmentAmount,isReals,values, new NumericKeypadViewN.OnMaxValueCallBack() {
            @Override
            public void onMaxException(String message) {
                try {
                   FirebaseCrashlytics.getInstance().log(message);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Binds the views from the layout; this must happen before initKeyboard, which needs the
     * container.
     */
    @Override
    protected void initView() {
        mViewContainer = findViewById(R.id.layout_container);
        // A click listener makes the container clickable, so taps on the keypad area are consumed
        // there and only reported to tracking.
        mViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
            }
        });
        // Taps on mView go to backToCheckAmount: the first one checks the amount, and one made
        // after a failed check closes the dialog.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToCheckAmount();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
            }
        });
    }

    /**
     * Only the latest callback is kept, and it is called only when apply accepts an amount.
     */
    public void setIDialogCallback(IDialogCallback iDialogCallback) {
        this.iDialogCallback = iDialogCallback;
    }

    /**
     * Receives the normalized amount string once apply has accepted it, just before the dialog
     * closes.
     */
    public interface IDialogCallback {
        void sureClick(String inputValue);
    }
}
