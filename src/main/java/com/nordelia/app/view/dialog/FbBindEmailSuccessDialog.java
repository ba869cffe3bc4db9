/*
 * Confirms an email was bound. setEmail shows the address as plain text, and the login-now button
 * cancels the dialog and then calls the optional listener.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class FbBindEmailSuccessDialog extends DialogNormalBase {

    private TextView tv_login_now;
    private TextView tv_email;
    /**
     * Public and also settable through setOnViewClickListener; when null, the button only cancels.
     */
    public OnViewClickListener onViewClickListener;

    public FbBindEmailSuccessDialog(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.fb_bind_email_success_layout;
    }

    @Override
    protected void initView() {

        tv_login_now = findViewById(R.id.tv_login_now);
        tv_email = findViewById(R.id.tv_email);
        // cancel runs before the callback, so the listener runs after the dialog has been asked to
        // close.
        tv_login_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                if (onViewClickListener != null) {
                    onViewClickListener.onClick();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        ViewTouchUtils.getInstance().addTouchEffect(tv_login_now);
    }

    /**
     * Does nothing before initView binds tv_email. The address is set as plain text with no HTML
     * parsing.
     */
    public void setEmail(String email) {
        if (tv_email != null) {
            tv_email.setText(email);
        }
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Single no-argument callback fired from the login-now button.
     */
    public interface OnViewClickListener {
        void onClick();
    }
}
