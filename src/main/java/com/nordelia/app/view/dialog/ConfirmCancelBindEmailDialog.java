/*
 * A cancelable confirmation dialog with a cancel button, a continue button and a close icon. Each
 * of the three controls first closes the dialog with cancel() and then reports to the registered
 * OnViewClickListener: the cancel button calls onCancel, and the other two call onContinue with a
 * type code. A tap on the content area is only sent to analytics. With no listener set, every
 * control still closes the dialog.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class ConfirmCancelBindEmailDialog extends DialogNormalBase {

    /**
     * The callbacks run after cancel() has already been called, so the receiver sees a dialog that
     * is closing.
     */
    public interface OnViewClickListener {
        void onCancel();

        // 0 顶部关闭点击  1 close confirm按钮点击
        void onContinue(int type);

    }

    private TextView tv_cancel, tv_continue;
    private ImageView view_close_icon;
    /**
     * This field can be written directly or through setOnViewClickListener; if it is null, clicks
     * only close the dialog.
     */
    public OnViewClickListener onViewClickListener;
    private LinearLayout layout_content;


    /**
     * Because the dialog is cancelable, the back key closes it without calling either listener
     * method.
     */
    public ConfirmCancelBindEmailDialog(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_confirm_cancel_bind_email_layout;
    }

    @Override
    protected void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_continue = findViewById(R.id.tv_continue);
        view_close_icon = findViewById(R.id.view_close_icon);
        layout_content = (LinearLayout) findViewById(R.id.layout_content);
        // The handler here only records the click for analytics.
        layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*埋点*/
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");


            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs.
                cancel();
                if (null != onViewClickListener) {
                    onViewClickListener.onCancel();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");


            }
        });
        ViewTouchUtils.getInstance().addTouchEffect(tv_cancel);
        view_close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (null != onViewClickListener) {
                    // The close icon reports through onContinue, not onCancel, so the listener
                    // tells it apart from the continue button only by the type argument.
                    onViewClickListener.onContinue(0);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

            }
        });
        ViewTouchUtils.getInstance().addTouchEffect(view_close_icon);
        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (null != onViewClickListener) {
                    onViewClickListener.onContinue(1);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

            }
        });
        ViewTouchUtils.getInstance().addTouchEffect(tv_continue);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

}
