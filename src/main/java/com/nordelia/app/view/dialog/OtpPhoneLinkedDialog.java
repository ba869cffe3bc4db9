/*
 * Shows a notice about a linked phone number with an OK button and a close button. Each button
 * sends a click event with its own name under this page tag and then cancels the dialog. A rapid
 * repeat tap is only reported to analytics.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.DialogOtpPhoneLinkedBinding;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.TDSdkAnalyticsUtils;
import com.nordelia.app.util.ViewTouchUtils;

/**
 * @DES 手机号码默认被绑定
 */
public class OtpPhoneLinkedDialog extends DialogNormalBase implements View.OnClickListener {

    private DialogOtpPhoneLinkedBinding binding;
    private static final String TAG = "otp_phone_linked";

    public OtpPhoneLinkedDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected void initView() {
        // Cast from baseBinding, so it assumes the base class inflated the layout from getLayout.
        binding = (DialogOtpPhoneLinkedBinding) baseBinding;
        binding.ivClose.setOnClickListener(this);
        binding.tvOk.setOnClickListener(this);
        //点击关闭的根据情况放大图标
        ViewTouchUtils.getInstance().setTouchEffects(binding.ivClose,binding.tvOk);
        // Tracks the page once each time initView runs.
        TDSdkAnalyticsUtils.getInstance().track(TAG);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_otp_phone_linked;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //快速点击处理
        if (ButtonUtils.isRapidClickByType(id)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        // Both buttons end the same way and differ only in the event name sent.
        if (id == R.id.tv_ok) {
            BaseBuried.getInstance().uploadBuried("ok", TAG, BaseBuried.buiriedClick);
            cancel();
        } else if (id == R.id.iv_close) {
            BaseBuried.getInstance().uploadBuried("close", TAG, BaseBuried.buiriedClick);
            cancel();
        }
        // Every click that gets past the rapid-click check, on either button, is also reported to
        // analytics here.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }
}
