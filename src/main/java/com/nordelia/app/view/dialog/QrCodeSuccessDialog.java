/*
 * Shows a plain success dialog that closes when the user taps the OK button or anywhere on its
 * root view.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;

public class QrCodeSuccessDialog extends DialogNormalBase {
    private TextView tvOk;

    public QrCodeSuccessDialog(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_qr_code_success_layout;
    }

    @Override
    protected void initView() {
        // Both listeners only cancel the dialog and log the click, so the OK button and the
        // background act the same way.
        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }
}
