/*
 * Confirmation shown when the user tries to back out of a payment. setCancelable(false) means back
 * and outside taps do not close it; only its controls do. Keep paying and the close icon log their
 * click under "showBackConfirmDialog" and cancel. Leave payment only calls onLeave and does not
 * dismiss, so the listener decides what happens next.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogUPIBack extends DialogNormalBase{
    /**
     * Public field that is also set through setOnClickListener. Leaving does nothing while it is
     * null.
     */
    public DialogUPIBack.OnClickListener onClickListener;
    private TextView tv_icon_close,tv_keep_paying,tv_leave_payment;

    public DialogUPIBack(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_upi_back_layout;
    }

    @Override
    protected void initView() {
        tv_icon_close = findViewById(R.id.tv_icon_close);
        tv_leave_payment = findViewById(R.id.tv_leave_payment);
        tv_keep_paying = findViewById(R.id.tv_keep_paying);

        tv_keep_paying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("keep_paying", "showBackConfirmDialog", BaseBuried.buiriedClick);
                DialogUPIBack.this.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        tv_icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("icon_close", "showBackConfirmDialog", BaseBuried.buiriedClick);
                DialogUPIBack.this.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        // Unlike the other two controls, this one neither cancels the dialog nor logs an event
        // here.
        tv_leave_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onLeave();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        ViewTouchUtils.getInstance().setViewsTouch(tv_icon_close,tv_keep_paying,tv_leave_payment);
    }

    /**
     * Single callback for the leave choice.
     */
    public interface OnClickListener {
        void onLeave();
    }

    public void setOnClickListener(DialogUPIBack.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
