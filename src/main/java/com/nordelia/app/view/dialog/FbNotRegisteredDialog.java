/*
 * Shows a dialog for the case where the account is not registered, offering cancel, a close icon,
 * and register. Both the cancel text and the close icon call onCancel, and the register button
 * calls toRegisterNow. Every tap is also reported to ThinkingData. None of these handlers
 * dismisses the dialog itself, so closing it is left to the listener.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

/**
 * fb 未注册
 */
public class FbNotRegisteredDialog extends DialogNormalBase {

    private TextView tv_cancel,tv_register_now;
    private ImageView icon_close;

    public FbNotRegisteredDialog(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_fb_not_register_layout;
    }

    @Override
    protected void initView() {

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_register_now = findViewById(R.id.tv_register_now);
        icon_close = findViewById(R.id.icon_close);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onViewClickListener != null){
                    onViewClickListener.onCancel();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        // Shares onCancel with tv_cancel, so the listener cannot tell which of the two was tapped.
        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onViewClickListener != null){
                    onViewClickListener.onCancel();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        tv_register_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onViewClickListener != null){
                    onViewClickListener.toRegisterNow();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        // Applies the shared press feedback to all three tappable views.
        ViewTouchUtils.getInstance().addTouchEffect(tv_cancel,tv_register_now,icon_close);
    }


    /**
     * May stay null, in which case taps are only tracked.
     */
    public OnViewClickListener onViewClickListener;
    public void setOnViewClickListener(OnViewClickListener listener){
        this.onViewClickListener = listener;
    }

    public interface OnViewClickListener{
        void onCancel();
        void toRegisterNow();
    }
}
