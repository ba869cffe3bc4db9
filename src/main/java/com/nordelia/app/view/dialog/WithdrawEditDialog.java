/*
 * Shows the payout account held in a PayInfoModel for a final check, and keeps the confirm button
 * disabled while a short countdown runs. Callers pass the model with setWithdrawData and a
 * listener with addCallback before showDialog, which rebuilds the info rows and starts the timer.
 * The countDownTimer field is the shared state: it is non-null only while counting, so a second
 * show cannot stack another timer, and dismiss clears it and re-enables confirm. A click on
 * confirm, cancel or close is logged, cancels the dialog and then reports to the IDialogCall, with
 * confirm passing the model back.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.DialogWithdrawEditBinding;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.TDSdkAnalyticsUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.WithdrawInfoView;

public class WithdrawEditDialog extends DialogNormalBase implements View.OnClickListener {
    /**
     * Event name for analytics tracking, and the page name sent with every click event.
     */
    private static final String TAG = "withdraw_edit_dialog";
    private DialogWithdrawEditBinding binding;
    /**
     * Account shown in the rows and returned on confirm; when it is null, showDialog adds no rows.
     */
    private PayInfoModel infoModel;
    private IDialogCall callback;

    /**
     * Countdown length and tick spacing in milliseconds: six seconds, counted down in one-second
     * steps.
     */
    private static final long TOTAL_TIME = 6000;
    private static final long INTERVAL = 1000;
    /**
     * Non-null only between startCountDownTime and stopCountDownTime; the guard in the start
     * method relies on this.
     */
    private CountDownTimer countDownTimer = null;

    public WithdrawEditDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_withdraw_edit;
    }

    @Override
    protected void initView() {
        // The cast holds only while getLayout() returns the edit dialog layout.
        binding = (DialogWithdrawEditBinding) baseBinding;
        binding.closeImage.setOnClickListener(this);
        binding.confirmText.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
        ViewTouchUtils.getInstance().addTouchEffect(binding.closeImage, binding.confirmText, binding.cancelText);
        TDSdkAnalyticsUtils.getInstance().track(TAG);
    }

    /**
     * An empty content string means the countdown is over, so confirm shows its plain label and
     * active background and is enabled. Any other value is a seconds count: "3" gives the label
     * plus " (3s)" with grey colors, and the button is disabled. Theme 1 picks a different text
     * color pair in both states.
     */
    private void showCountDownTime(String content) {
        Resources resources = getContext().getResources();
        if (TextUtils.isEmpty(content)) {
            binding.confirmText.setText(resources.getString(R.string.tv_confirm));
            if (ThemeManager.getCurrentTheme() == 1) {
                binding.confirmText.setTextColor(resources.getColor(R.color.color_111111));
            } else {
                binding.confirmText.setTextColor(resources.getColor(R.color.white));
            }
            binding.confirmText.setBackgroundResource(R.drawable.shape_corner_24_solid_white_2c76ff_bg);
            binding.confirmText.setEnabled(true);
        } else {
            binding.confirmText.setText(resources.getString(R.string.tv_confirm) + " (" + content + "s)");
            if (ThemeManager.getCurrentTheme() == 1) {
                binding.confirmText.setTextColor(resources.getColor(R.color.color_677A95));
            } else {
                binding.confirmText.setTextColor(resources.getColor(R.color.color_999999));
            }
            binding.confirmText.setBackgroundResource(R.drawable.shape_corner_24_solid_192031_f2f4f8_bg);
            binding.confirmText.setEnabled(false);
        }
    }

    private void showWithdrawData() {
        // Without a model nothing is cleared either, so rows from an earlier show stay.
        if (infoModel == null) {
            return;
        }
        Resources resources = getContext().getResources();
        String subPhone = resources.getString(R.string.tv_sub_phone);

        // Clearing first keeps repeated shows from stacking duplicate rows.
        binding.infoLayout.removeAllViews();
        WithdrawInfoView numberView = new WithdrawInfoView(getContext());
        numberView.setData(resources.getString(R.string.tv_bank_number_hint), infoModel.getBankAccountNumber(), -1);
        // Only the account number and IFSC rows get this highlight color; the name and phone rows
        // keep the default.
        numberView.changeTextColor(resources.getColor(R.color.color_009E4A));
        binding.infoLayout.addView(numberView);

        WithdrawInfoView ifscView = new WithdrawInfoView(getContext());
        ifscView.setData(resources.getString(R.string.tv_ifsc_hint), infoModel.getIfscCode(), -1);
        ifscView.changeTextColor(resources.getColor(R.color.color_009E4A));
        binding.infoLayout.addView(ifscView);

        WithdrawInfoView nameView = new WithdrawInfoView(getContext());
        nameView.setData(resources.getString(R.string.tv_account_name_hint), infoModel.getHolderName(), -1);
        binding.infoLayout.addView(nameView);

        WithdrawInfoView phoneView = new WithdrawInfoView(getContext());
        // The phone value is the tv_sub_phone string, a space, then the mobile number.
        phoneView.setData(resources.getString(R.string.tv_phone_hint), subPhone + " " + infoModel.getMobile(), -1);
        binding.infoLayout.addView(phoneView);
    }

    private void startCountDownTime() {
        // Showing again while a countdown runs keeps the existing timer instead of restarting it.
        if (countDownTimer != null) {
            return;
        }
        countDownTimer = new CountDownTimer(TOTAL_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down: 4999 ms gives "4".
                String second = String.format("%d", millisUntilFinished / 1000);
                // With under one second left the string is "0", so the button is re-enabled at
                // once instead of showing "(0s)".
                if (second.equals("0")) {
                    stopCountDownTime();
                } else {
                    showCountDownTime(second);
                }
            }

            @Override
            public void onFinish() {
                // Stopping here as well enables the button even if the last tick never produced
                // "0".
                stopCountDownTime();
            }
        };
        countDownTimer.start();
    }

    /**
     * Can be called when no timer exists; it always resets the button to its enabled state.
     */
    private void stopCountDownTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        showCountDownTime("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // When ButtonUtils flags a rapid repeat for this id, the click is only reported to
        // auto-tracking and otherwise ignored.
        if (ButtonUtils.isRapidClickByType(id)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        if (id == R.id.tv_confirm) {
            BaseBuried.getInstance().uploadBuried("confirm", TAG, BaseBuried.buiriedClick);
            // The dialog is cancelled before the callback runs, so the callback sees this dialog
            // already cancelled.
            cancel();
            if (callback != null) {
                callback.sureClick(infoModel);
            }
        } else if (id == R.id.iv_close) {
            // Close and cancel both end in cancelClick, so the callback cannot tell them apart.
            BaseBuried.getInstance().uploadBuried("close", TAG, BaseBuried.buiriedClick);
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
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    public void setWithdrawData(PayInfoModel model) {
        // Read only in showDialog, so it must be set before showing to take effect.
        this.infoModel = model;
    }

    public void addCallback(IDialogCall callback) {
        // Replaces any earlier callback; with null, clicks only close the dialog.
        this.callback = callback;
    }

    @Override
    public void showDialog() {
        // Rows are filled and the timer started after the base show, on every call.
        super.showDialog();

        showWithdrawData();
        startCountDownTime();
    }

    @Override
    public void dismiss() {
        // Stopping the timer leaves countDownTimer null, so the next show starts a fresh
        // countdown.
        super.dismiss();

        stopCountDownTime();
    }
}
