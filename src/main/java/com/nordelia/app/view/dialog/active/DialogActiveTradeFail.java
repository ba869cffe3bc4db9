/*
 * Shows a cancelable dialog, built from dialog_active_trade_fail_layout, that states a bonus
 * amount. Its tv_keep button gets its action only through onOkClick. The close button and the
 * outer mView cancel the dialog. Taps on the inner layout_main are only reported to the
 * ThinkingData analytics helper, as every handled click is. Callers register the ok action and
 * then call showDialogWithBonus, which sets the text and displays the dialog.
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

public class DialogActiveTradeFail extends DialogNormalBase {
    private TextView btnOk;
    private TextView btnClose;
    private TextView tv_active_bonus;

    public DialogActiveTradeFail(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_active_trade_fail_layout;
    }

    @Override
    public void initView() {
        btnOk = findViewById(R.id.tv_keep);

        btnClose = findViewById(R.id.tv_close);

        tv_active_bonus = findViewById(R.id.tv_active_bonus);
        ViewTouchUtils.getInstance().addTouchEffect(btnClose);
        btnClose.setOnClickListener(
                v -> {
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
                    cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
        );
    }

    /**
     * btnOk is found only in initView, so this must run afterwards. The listener replaces any
     * earlier one and does not close the dialog unless it does so itself.
     */
    public void onOkClick(View.OnClickListener mOnClickListener) {
        btnOk.setOnClickListener(mOnClickListener);
        ViewTouchUtils.getInstance().addTouchEffect(btnOk);
    }

    public void showDialogWithBonus(String msgInfo) {
        // A null or empty amount skips the dialog entirely rather than showing it blank.
        if (TextUtils.isEmpty(msgInfo)) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // For msgInfo "150" the text is the tv_indian_unit string followed by "150 BONUS".
        String tmpString = getContext().getResources().getString(R.string.tv_indian_unit) + msgInfo + " BONUS";
        // A missing view only skips the text, and showDialog still runs.
        if (tv_active_bonus != null) {
            tv_active_bonus.setText(tmpString);
        }
        showDialog();
    }
}
