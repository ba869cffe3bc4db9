/*
 * Shows a cancelable bonus dialog, built from dialog_active_get_bonus_layout, with three actions:
 * trade, move to balance, and close. Each of these, and a tap on the outer mView, first notifies
 * the optional ClickCallback and then cancels the dialog, so the callback runs while the dialog is
 * still up. Taps on the inner layout_main are only reported to the ThinkingData analytics helper.
 * showDialogWithBonus fills in the amount and then displays the dialog.
 */
package com.nordelia.app.view.dialog.active;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.dialog.DialogNormalBase;

public class DialogActiveGetBonus extends DialogNormalBase {
    private TextView btnOk;
    private TextView btnClose;
    private TextView tv_active_bonus;
    private TextView tv_to_balance;

    /**
     * The lambdas read this field at click time, not when they are wired, so it may be set before
     * or after initView. While it is null, every action just cancels.
     */
    private ClickCallback clickCallback;

    public DialogActiveGetBonus(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_active_get_bonus_layout;
    }

    @Override
    public void initView() {
        btnOk = findViewById(R.id.tv_trade);

        btnClose = findViewById(R.id.tv_close);

        tv_active_bonus = findViewById(R.id.tv_active_bonus);
        tv_to_balance = findViewById(R.id.tv_to_balance);

        ViewTouchUtils.getInstance().addTouchEffect(btnClose);

        btnClose.setOnClickListener(
                v -> {
                    // Both the close button and the outer view report cancelClick, so the callback
                    // cannot tell these two apart.
                    if (clickCallback != null) {
                        clickCallback.cancelClick();
                    }
                    cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
        );

        // Consumes clicks on the content so they don't reach the dismissing background
        LinearLayout layout_main = findViewById(R.id.layout_main);
        layout_main.setOnClickListener(
                v -> {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
        );

        mView.setOnClickListener(
                v -> {
                    if (clickCallback != null) {
                        clickCallback.cancelClick();
                    }
                    cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
        );

        ViewTouchUtils.getInstance().addTouchEffect(btnOk);
        btnOk.setOnClickListener(
                v -> {
                    if (clickCallback != null) {
                        // tradeClick runs before cancel(), so the callback sees the dialog still
                        // showing.
                        clickCallback.tradeClick();
                    }
                    cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
        );


        ViewTouchUtils.getInstance().addTouchEffect(tv_to_balance);
        tv_to_balance.setOnClickListener(
                v -> {
                    if (clickCallback != null) {
                        // balanceClick follows the same order: notify first, then cancel.
                        clickCallback.balanceClick();
                    }
                    cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
        );
    }

    public void setClickCallback(ClickCallback callback) {
        clickCallback = callback;
    }

    public void showDialogWithBonus(String msgInfo) {
        // A null or empty amount returns without showing the dialog.
        if (TextUtils.isEmpty(msgInfo)) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // For msgInfo "200" the text is the tv_indian_unit string followed by "200 BONUS".
        String tmpString = getContext().getResources().getString(R.string.tv_indian_unit) + msgInfo + " BONUS";
        // If the view is missing, the text is skipped but the dialog still opens.
        if (tv_active_bonus != null) {
            tv_active_bonus.setText(tmpString);
        }
        showDialog();
    }

    /**
     * Implemented by the caller. Each method matches one dismissing action, and a click on that
     * action makes exactly one call.
     */
    public interface ClickCallback {
        void balanceClick();

        void tradeClick();

        void cancelClick();
    }
}
