/*
 * Shows a withdrawal confirmation dialog, built through view binding, with the amount, the service
 * fee and the net payout from a PayInfoModel. The caller passes the model with setWithdrawData and
 * a callback with addCallback, and showDialog rebuilds the rows on each show. Confirm logs the
 * click, shows a loading animation and hands the model to sureClick; the caller later ends the
 * loading with cancelLoading. Cancel and close log their label, cancel the dialog and report
 * cancelClick.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.DialogWithdrawConfirmBinding;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.TDSdkAnalyticsUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.WithdrawInfoView;

import java.math.BigDecimal;

public class WithdrawConfirmDialog extends DialogNormalBase implements View.OnClickListener {

    private PayInfoModel infoModel;

    private IDialogCall callback;

    /**
     * Taken from the base class's baseBinding in initView. It is null before then, which is why
     * the loading helpers check it.
     */
    private DialogWithdrawConfirmBinding binding;

    private final static String TAG = "withdraw_confirm_dialog";

    public WithdrawConfirmDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    public void addCallback(IDialogCall call) {
        callback = call;
    }

    public void cancelLoading() {
        if (binding != null) {
            binding.loadingLayout.setVisibility(View.GONE);
            binding.loadingAnimation.cancelAnimation();
        }
    }

    private void showLoadingView() {
        if (binding != null) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.loadingAnimation.playAnimation();
        }
    }

    /**
     * Clears feeLayout before adding rows, so repeated shows do not stack duplicates. For example,
     * an amount of "100.50" and a fee of "2.50" give a net of 98.00 in the headline.
     */
    private void showWithdrawData() {
        if (infoModel == null) {
            return;
        }
        Resources resources = getContext().getResources();
        String symbol = CountryFormatUtils.getInstance().getCurrencySymbol();
        binding.feeLayout.removeAllViews();
        WithdrawInfoView drawalAmount = new WithdrawInfoView(getContext());
        String amount = infoModel.getWithDrawableValue();
        // The display texts tolerate an empty amount or fee, and the subtraction below counts an
        // empty amount as zero.
        String less = symbol + NumberUtils.formatMoneyOrZero(amount);
        drawalAmount.setData(resources.getString(R.string.tv_withdrawal_amount_hint), less, -1);
        binding.feeLayout.addView(drawalAmount);

        WithdrawInfoView drawalFee = new WithdrawInfoView(getContext());
        String fee = infoModel.getServiceFee();
        String feeText = symbol + NumberUtils.formatMoneyOrZero(fee);

        drawalFee.setData(resources.getString(R.string.tv_service_fee), feeText, -1);
        binding.feeLayout.addView(drawalFee);

        BigDecimal usAmount = new BigDecimal(TextUtils.isEmpty(amount) ? "0" : amount);
        BigDecimal usFeeAmount = new BigDecimal(TextUtils.isEmpty(fee) ? "0" : fee);
        String usActualAmount = usAmount.subtract(usFeeAmount).toString();
        binding.withdrawPriceText.setText(symbol + NumberUtils.formatMoneyOrZero(usActualAmount));
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_withdraw_confirm;
    }

    @Override
    protected void initView() {
        // The cast relies on the base class having inflated the binding for
        // dialog_withdraw_confirm.
        binding = (DialogWithdrawConfirmBinding) this.baseBinding;
        binding.closeImage.setOnClickListener(this);
        binding.confirmText.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
        ViewTouchUtils.getInstance().addTouchEffect(binding.closeImage, binding.confirmText, binding.cancelText);
        // Logs a view event under TAG each time the views are set up.
        TDSdkAnalyticsUtils.getInstance().track(TAG);
        int currentTheme = ThemeManager.getCurrentTheme();
        // Theme 1 uses loading_new.json; every other theme uses loading_new_light.json.
        if (currentTheme == 1) {
            binding.loadingAnimation.setAnimation("loading_new.json");
        } else {
            binding.loadingAnimation.setAnimation("loading_new_light.json");

        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // A rapid repeat tap on the same view is dropped but still tracked.
        if (ButtonUtils.isRapidClickByType(id)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
            return;
        }
        if (id == R.id.tv_confirm) {
            BaseBuried.getInstance().uploadBuried("confirm", TAG, BaseBuried.buiriedClick);
            // The loading animation stays up after sureClick until the caller calls cancelLoading.
            showLoadingView();
            if (callback != null) {
                callback.sureClick(infoModel);
            }
        } else if (id == R.id.iv_close) {
            BaseBuried.getInstance().uploadBuried("close", TAG, BaseBuried.buiriedClick);
            // Close and cancel behave the same: the dialog is cancelled before the callback runs,
            // and only the logged label differs.
            cancel();
            if (callback != null) {
                callback.cancelClick();
            }
        } else if (id == R.id.tv_cancel) {
            BaseBuried.getInstance().uploadBuried("cancel", TAG, BaseBuried.buiriedClick);
            cancel();
            if (callback != null) {
                callback.cancelClick();
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");

    }


    public void setWithdrawData(PayInfoModel infoModel) {
        this.infoModel = infoModel;
    }

    @Override
    public void showDialog() {
        // Rows are rebuilt from the current model on each show. With no model set, the rows from
        // the previous show remain.
        super.showDialog();
        showWithdrawData();
    }
}
