/*
 * Tells the user that a withdrawal was cancelled successfully. The single got-it button logs a
 * got_it click to BaseBuried under TAG, then cancels the dialog and reports the click to
 * ThinkingData. In initView, finding and wiring the button is wrapped in load-start and
 * load-complete events.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogCancelWithdrawSuccess extends DialogNormalBase {
    private static final String TAG = "cancel_withdraw_success_dialog";

    public DialogCancelWithdrawSuccess(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_cancel_withdraw_success_layout;
    }

    private TextView tvConfirm;

    @Override
    protected void initView() {
        // This event is sent before the views are looked up. The matching load-complete event is
        // sent only after the button is wired, so an exception in between leaves only the start
        // event.
        BaseBuried.getInstance().uploadBuried("show_dialog", TAG, BaseBuried.buiriedLoadStart);
        tvConfirm = (TextView) findViewById(R.id.tv_got_it);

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
