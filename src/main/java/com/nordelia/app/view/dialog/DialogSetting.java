/*
 * Confirmation dialog with cancel and apply buttons and a replaceable message. Apply notifies the
 * IDialogCall given to the constructor with an empty string, then cancels. setCancelable(true)
 * also lets back and outside taps dismiss it without any callback.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogSetting extends DialogNormalBase {
    private IDialogCall iDialogCallback;     //回调接口
    private TextView tvCancel, tvApply,tvContent;

    public DialogSetting(Context context, IDialogCall iDialogCallBack) {
        super(context, R.style.style_dialog);

        setCancelable(true);
        this.iDialogCallback = iDialogCallBack;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_setting_lock_layout;
    }

    @Override
    protected void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvApply = findViewById(R.id.tv_apply);
        tvContent=findViewById(R.id.tv_content);

        tvCancel.setOnClickListener(v -> {
            cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The callback runs before cancel, so the host sees the dialog still open while handling
        // apply.
        tvApply.setOnClickListener(v -> {
            if (iDialogCallback != null) {
                iDialogCallback.sureClick("");
            }
            cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });

        ViewTouchUtils.getInstance().setViewsTouch(tvApply, tvCancel);

    }

    /**
     * Empty content or a call made before initView keeps the current text.
     */
    public void setContent(String content){
        if(!TextUtils.isEmpty(content) && tvContent!=null){
            tvContent.setText(content);
        }
    }
}
