/*
 * Asks the user to confirm submitting an upload proof, with cancel and confirm buttons. Cancel
 * closes the dialog; confirm only calls the registered OnViewItemClickListener and leaves closing
 * to it. Each click is reported both through BaseBuried, under the view name and TAG, and to
 * ThinkingData tracking.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.ViewTouchUtils;

/**
 * 提交上传凭证确认弹窗
 */
public class DialogConfirmUploadProof extends DialogNormalBase {
    /**
     * Used as the page name in the BaseBuried reports below.
     */
    public static final String TAG = "DialogConfirmUploadProof";
    private TextView tvCancel;
    private TextView tvConfirm;
    public OnViewItemClickListener onViewItemClickListener;

    public DialogConfirmUploadProof(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_confirm_upload_proof_layout;
    }

    @Override
    protected void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                BaseBuried.getInstance().uploadBuried("tvCancel",TAG,BaseBuried.buiriedClick);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a confirm click is only reported and the dialog stays
                // open.
                if (onViewItemClickListener != null){
                    onViewItemClickListener.onConfirm();
                }
                BaseBuried.getInstance().uploadBuried("tvConfirm",TAG,BaseBuried.buiriedClick);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        ViewTouchUtils.getInstance().setTouchEffects(tvCancel,tvConfirm);
    }

    public void setOnViewItemClickListener(OnViewItemClickListener listener){
        onViewItemClickListener = listener;
    }

    /**
     * Implemented by the caller to act on confirmation; onConfirm runs before the click is
     * reported.
     */
    public interface OnViewItemClickListener{
        void onConfirm();
    }
}
