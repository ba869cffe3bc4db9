/*
 * Shows a dialog that the user cannot dismiss with back or an outside touch. It states the maximum
 * withdrawable amount and an adjusted amount, and offers to go trade instead. The caller fills
 * both amount lines with initData after the views are bound and sets an OnDialogCallBack; only the
 * trade button invokes it. Every button logs a click event through BaseBuried before closing, and
 * formatting exceptions are reported to Crashlytics instead of crashing.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ViewTouchUtils;

public class WithDrawalForceTradeDialog extends DialogNormalBase implements View.OnClickListener {

    private TextView tv_max_withdrawal_amount;
    private TextView tv_adjust_amount;
    private TextView tv_to_trade;
    private TextView tv_cancel;

    private OnDialogCallBack onDialogCallBack;



    public WithDrawalForceTradeDialog(Context context) {
        super(context, R.style.style_dialog);
        // Back presses and outside touches are disabled, so the dialog closes only through its
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    /**
     * Records e with Crashlytics. If Crashlytics itself throws, a failure event is uploaded
     * through BaseBuried instead, so reporting never throws back into the caller.
     */
    private void firebaseCrashlytics(Exception e){
        try {
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            instance.recordException(e);
        }catch (Exception e2){
            BaseBuried.getInstance().uploadBuried("firebaseAppFail","main",BaseBuried.buiriedResponse);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_withdraw_force_trade_layout;
    }

    /**
     * Each non-empty argument becomes the label, the currency symbol and the amount, with only the
     * symbol and amount colored. An empty argument leaves that line as it was. Exceptions,
     * including views not yet bound by initView, are caught and reported.
     */
    public void initData(String maxWithdrawAmount,String adjustAmount){
        try {
            String currentSymbol = CountryFormatUtils.getInstance().getCurrencySymbol();
            if (!TextUtils.isEmpty(maxWithdrawAmount)) {
                String tvAvailableAmount = MyApplication.getInstance().getResources().getString(R.string.tv_available_withdrawal_amount);
                SpannableString spannableString = new SpannableString(tvAvailableAmount + currentSymbol + maxWithdrawAmount);
                ForegroundColorSpan fcsColor = new ForegroundColorSpan(Color.parseColor("#F4C17D"));
                int tvLength = tvAvailableAmount.length();
                int amountLength = maxWithdrawAmount.length();
                // The span runs from the end of the label to the end of the string. For example, a
                // 10-character label, the symbol "₹" and the amount "500" color indexes 10 to 14.
                spannableString.setSpan(fcsColor, tvLength, tvLength + currentSymbol.length() + amountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_max_withdrawal_amount.setText(spannableString);
            }
            if (!TextUtils.isEmpty(adjustAmount)) {
                String tvAdjustAmount = MyApplication.getInstance().getResources().getString(R.string.tv_reset_withdrawal_amount);
                SpannableString adjustSpanning = new SpannableString(tvAdjustAmount + currentSymbol + adjustAmount);
                // The adjusted amount's color depends on the theme: theme 2 uses "#333333" and
                // every other theme uses "#FFFFFF".
                int currentTheme = ThemeManager.getCurrentTheme();
                int color;
                if (currentTheme == 2){
                    color =Color.parseColor("#333333");
                }else {
                    color = Color.parseColor("#FFFFFF");
                }
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(color);
                int tvLength2 = tvAdjustAmount.length();
                int amountLength2 = adjustAmount.length();
                adjustSpanning.setSpan(foregroundColorSpan2, tvLength2, tvLength2 + currentSymbol.length() + amountLength2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_adjust_amount.setText(adjustSpanning);
            }
        }catch (Exception e){
            firebaseCrashlytics(e);
        }

    }

    @Override
    protected void initView() {
        tv_max_withdrawal_amount = findViewById(R.id.tv_max_withdrawal_amount);
        tv_adjust_amount = findViewById(R.id.tv_adjust_amount);

        tv_to_trade = findViewById(R.id.tv_to_trade);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_to_trade.setOnClickListener(this);
        findViewById(R.id.view_close_windows_icon).setOnClickListener(this);
        ViewTouchUtils.getInstance().addTouchEffect(tv_cancel, tv_to_trade,findViewById(R.id.view_close_windows_icon));

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The trade button notifies the callback, logs "go_trade" and closes. Cancel and the close
        // icon close without a callback and are logged as "cancel" or "close".
        if (viewId == R.id.tv_to_trade) {
            if (onDialogCallBack != null) {
                onDialogCallBack.onContinueClick();
            }
            BaseBuried.getInstance().uploadBuried("go_trade","withdrawal_force_trade_dialog",BaseBuried.buiriedClick);
            cancel();
        }else if (viewId == R.id.tv_cancel || viewId == R.id.view_close_windows_icon){
            String buriedMessage = "";
            if (viewId == R.id.tv_cancel){
                buriedMessage = "cancel";
            }else if (viewId == R.id.view_close_windows_icon){
                buriedMessage = "close";
            }
            BaseBuried.getInstance().uploadBuried(buriedMessage,"withdrawal_force_trade_dialog",BaseBuried.buiriedClick);
            cancel();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

    }

    public void setOnDialogCallBack(OnDialogCallBack onDialogCallBack) {
        this.onDialogCallBack = onDialogCallBack;
    }

    /**
     * Implemented by the caller to act when the user chooses to go trade.
     */
    public interface OnDialogCallBack {
        void onContinueClick();
    }


}
