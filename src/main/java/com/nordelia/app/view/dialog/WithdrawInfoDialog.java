/*
 * Shows the saved payout account from a PayInfoModel and lets the user either confirm and continue
 * or switch to another account. setWithdrawData must come before showDialog, which rebuilds the
 * four info rows. Clicks are logged under this dialog's tag and cancel the dialog. Change-account
 * and confirm then call the IWithdrawListener, while close only cancels.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.DialogWithdrawInfoBinding;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.TDSdkAnalyticsUtils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.WithdrawInfoView;

public class WithdrawInfoDialog extends DialogNormalBase implements View.OnClickListener {
    private static final String TAG = "withdraw_info_dialog";
    private DialogWithdrawInfoBinding binding;
    /**
     * When this is null, showDialog leaves the info layout as it was.
     */
    private PayInfoModel infoModel;
    private IWithdrawListener listener;

    public WithdrawInfoDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_withdraw_info;
    }

    @Override
    protected void initView() {
        binding = (DialogWithdrawInfoBinding) baseBinding;
        binding.closeImage.setOnClickListener(this);
        binding.changeAccountText.setOnClickListener(this);
        binding.confirmContinueText.setOnClickListener(this);

        ViewTouchUtils.getInstance().addTouchEffect(binding.closeImage, binding.changeAccountText, binding.confirmContinueText);
        TDSdkAnalyticsUtils.getInstance().track(TAG);
    }

    /**
     * Builds rows for account number, IFSC, holder name and phone, in that order, after clearing
     * old rows so that repeated shows do not duplicate them. The phone row is the tv_sub_phone
     * string, a space and the mobile number.
     */
    private void showWithdrawData() {
        if (infoModel == null) {
            return;
        }
        Resources resources = getContext().getResources();
        String subPhone = resources.getString(R.string.tv_sub_phone);

        binding.infoLayout.removeAllViews();
        WithdrawInfoView numberView = new WithdrawInfoView(getContext());
        numberView.setData(resources.getString(R.string.tv_bank_number_hint), infoModel.getBankAccountNumber(), -1);
        binding.infoLayout.addView(numberView);

        WithdrawInfoView ifscView = new WithdrawInfoView(getContext());
        ifscView.setData(resources.getString(R.string.tv_ifsc_hint), infoModel.getIfscCode(), -1);
        binding.infoLayout.addView(ifscView);

        WithdrawInfoView nameView = new WithdrawInfoView(getContext());
        nameView.setData(resources.getString(R.string.tv_account_name_hint), infoModel.getHolderName(), -1);
        binding.infoLayout.addView(nameView);

        WithdrawInfoView phoneView = new WithdrawInfoView(getContext());
        phoneView.setData(resources.getString(R.string.tv_phone_hint), subPhone + " " + infoModel.getMobile(), -1);
        binding.infoLayout.addView(phoneView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A rapid repeat on the same id is only passed to auto-tracking and otherwise ignored.
        if (ButtonUtils.isRapidClickByType(id)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        if (id == R.id.tv_change_withdraw_account) {
            BaseBuried.getInstance().uploadBuried("change_withdraw_account", TAG, BaseBuried.buiriedClick);
            // The dialog is cancelled first, so the listener runs after this dialog has been
            // cancelled.
            cancel();
            if (listener != null) {
                listener.changeWithdrawAccount();
            }
        } else if (id == R.id.iv_close) {
            BaseBuried.getInstance().uploadBuried("close", TAG, BaseBuried.buiriedClick);
            // Close only cancels; the listener is never told.
            cancel();
        } else if (id == R.id.tv_confirm_continue) {
            BaseBuried.getInstance().uploadBuried("confirm_and_continue", TAG, BaseBuried.buiriedClick);
            cancel();
            if (listener != null) {
                listener.confirmWithdraw();
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    public void setWithdrawData(PayInfoModel model) {
        // Only read in showDialog; setting it while the dialog is shown does not refresh the rows.
        this.infoModel = model;
    }

    public void addWithdrawListener(IWithdrawListener listener) {
        // Replaces any earlier listener; with none, change and confirm only close the dialog.
        this.listener = listener;
    }

    @Override
    public void showDialog() {
        super.showDialog();

        showWithdrawData();
    }

    /**
     * Receives the two choices that move the flow on; close has no method here.
     */
    public interface IWithdrawListener {
        void changeWithdrawAccount();

        void confirmWithdraw();
    }
}
