/*
 * A cancelable dialog built from dialog_permission_layout with a cancel and an OK button. Cancel
 * closes it, while the OK action is whatever the caller hands to setOkClick.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class PermissonDialog extends DialogNormalBase {

    private TextView viewOk, viewCancel;

    public PermissonDialog(@NonNull Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_permission_layout;
    }

    @Override
    protected void initView() {

        viewOk = findViewById(R.id.tv_ok);
        viewCancel = findViewById(R.id.tv_cancel);

        viewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        ViewTouchUtils.getInstance()
                .addTouchEffect(viewCancel, viewOk);
    }

    /**
     * viewOk is only assigned in initView, so this must follow it. The OK button has no other
     * listener, so closing the dialog on OK is up to the given listener.
     */
    public void setOkClick(View.OnClickListener clickListener) {
        viewOk.setOnClickListener(clickListener);
    }
}
