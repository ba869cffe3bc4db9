/*
 * Binds the channel-change dialog's views through data binding in initView and wires its dismiss
 * paths: tapping the root, the title or the close icon cancels the dialog, and only the title and
 * the icon log a click event under TAG. The caller supplies the action for the content text
 * through setChangeMethodListener, which needs initView to have created the binding first.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.DialogDepositChannelChangeBinding;

public class DialogDepositChannelChange extends DialogNormalBase {
    public static final String TAG = "DialogDepositChannelChange";
    private DialogDepositChannelChangeBinding binding;

    public DialogDepositChannelChange(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_deposit_channel_change;
    }

    @Override
    protected void initView() {
        binding = (DialogDepositChannelChangeBinding) DataBindingUtil.bind(mView);

        binding.clRoot.setOnClickListener(view -> {
            cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
        });

        // 取消
        binding.tvTitle.setOnClickListener(view -> {
            BaseBuried.getInstance().uploadBuried("cancel",
                    TAG, BaseBuried.buiriedClick);
            cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
        });


        // close
        binding.imgClose.setOnClickListener(view -> {
            BaseBuried.getInstance().uploadBuried("close",
                    TAG, BaseBuried.buiriedClick);
            cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
        });

    }

    // 换通道切换
    public void setChangeMethodListener(View.OnClickListener onClickListener) {
        if (onClickListener != null && binding != null) {
            binding.tvContent.setOnClickListener(onClickListener);
        }
    }


}
