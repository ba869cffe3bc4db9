/*
 * Shows a withdrawal amount with OK and close buttons, both of which log a click and cancel the
 * dialog without any callback. showWithdrawAmount writes to the view binding, so it only takes
 * effect once initView has set that binding.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.DialogWithdrawLimitBinding;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ViewTouchUtils;

public class WithdrawLimitDialog extends DialogNormalBase implements View.OnClickListener {
    private static final String TAG = "withdraw_limit_dialog";

    private DialogWithdrawLimitBinding binding;

    public WithdrawLimitDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_withdraw_limit;
    }

    @Override
    protected void initView() {
        binding = (DialogWithdrawLimitBinding) baseBinding;
        // If the layout produced no binding, no click listeners are attached and the buttons do
        // nothing.
        if (binding == null) {
            return;
        }
        binding.okText.setOnClickListener(this);
        binding.closeImage.setOnClickListener(this);
        ViewTouchUtils.getInstance().addTouchEffect(binding.okText, binding.closeImage);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (ButtonUtils.isRapidClickByType(id)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        if (id == R.id.iv_close) {
            BaseBuried.getInstance().uploadBuried("close", TAG, BaseBuried.buiriedClick);
            cancel();
        } else if (id == R.id.tv_ok) {
            BaseBuried.getInstance().uploadBuried("ok", TAG, BaseBuried.buiriedClick);
            cancel();
        }

        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * If called before initView has set the binding, the amount is dropped without notice.
     */
    public void showWithdrawAmount(String amount) {
        if (binding == null) {
            return;
        }
        binding.withdrawAmountText.setText(amount);
    }
}
