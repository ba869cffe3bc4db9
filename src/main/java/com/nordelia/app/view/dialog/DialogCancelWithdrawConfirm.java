/*
 * Asks for final confirmation before cancelling a withdrawal and passes the choice to an
 * IDialogCall. The dialog is its own click listener: onClick branches on the view id, logs a
 * BaseBuried click event, cancels the dialog and then calls cancelClick or sureClick on the
 * callback if one is set. initView wraps its setup in load-start and load-complete BaseBuried
 * events under TAG.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogCancelWithdrawConfirm extends DialogNormalBase implements View.OnClickListener {
    /**
     * Identifies this dialog in every BaseBuried event it uploads.
     */
    private static final String TAG = "cancel_withdraw_confirm_dialog";

    public DialogCancelWithdrawConfirm(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_cancel_withdraw_confirm_layout;
    }

    private IDialogCall callback;
    private TextView tvCancel, tvConfirm;

    @Override
    protected void initView() {
        BaseBuried.getInstance().uploadBuried("show_dialog", TAG, BaseBuried.buiriedLoadStart);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        //click
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        //touch
        ViewTouchUtils.getInstance().addTouchEffect(tvCancel, tvConfirm);

        BaseBuried.getInstance().uploadBuried("show_dialog", TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            BaseBuried.getInstance().uploadBuried("cancel", TAG, BaseBuried.buiriedClick);

            cancel();

            if (callback != null) {
                callback.cancelClick();
            }

        } else if (id == R.id.tv_confirm) {
            BaseBuried.getInstance().uploadBuried("confirm", TAG, BaseBuried.buiriedClick);

            // The dialog is cancelled before the callback runs, so the callback sees it already
            // closing. sureClick receives no payload.
            cancel();

            if (callback != null) {
                callback.sureClick(null);
            }

        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    public void setDialogCallback(IDialogCall call) {
        this.callback = call;
    }
}
