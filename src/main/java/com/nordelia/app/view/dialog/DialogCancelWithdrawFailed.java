/*
 * Tells the user that cancelling a withdrawal failed. Its single got-it button logs a BaseBuried
 * click and cancels the dialog. initView sends load-start and load-complete events tagged with TAG
 * around finding the views and wiring that button.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogCancelWithdrawFailed extends DialogNormalBase {
    private static final String TAG = "cancel_withdraw_failed_dialog";

    public DialogCancelWithdrawFailed(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    private TextView tvConfirm, tvContent;

    public void setFailedContent(String failedContent) {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_cancel_withdraw_failed_layout;
    }

    @Override
    protected void initView() {
        BaseBuried.getInstance().uploadBuried("show_dialog", TAG, BaseBuried.buiriedLoadStart);
        tvConfirm = (TextView) findViewById(R.id.tv_got_it);
        tvContent = (TextView) findViewById(R.id.tv_content);

        // This is the only click handler here. Because the dialog is cancelable, the back button
        // also closes it, but without sending the got_it event.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("got_it", TAG, BaseBuried.buiriedClick);
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        ViewTouchUtils.getInstance().addSingleTouchEffect(tvConfirm);

        BaseBuried.getInstance().uploadBuried("show_dialog", TAG, BaseBuried.buiriedLoadComplete);
    }
}
