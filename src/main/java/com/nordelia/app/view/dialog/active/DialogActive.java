/*
 * Shows a cancelable promotion dialog, built from dialog_active_layout, that states a bonus
 * amount. initView wires the close button and the outer mView to cancel the dialog. The ok button
 * gets no listener until the caller passes one to onOkClick. showDialogWithBonus fills in the
 * bonus text and then displays the dialog, so callers set the ok action first and call it last.
 * Each click handled here is also reported to the ThinkingData analytics helper.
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

public class DialogActive extends DialogNormalBase {
    private TextView btnOk;
    private TextView btnClose;
    private TextView tv_active_bonus;

    public DialogActive(Context context) {
        super(context, R.style.style_dialog);
        // With cancelable set, the back key can also close the dialog, besides the close button
        // and the outer view.
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_active_layout;
    }

    @Override
    public void initView() {
        btnOk = findViewById(R.id.tv_grab);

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
     * btnOk is assigned only in initView, so this works only after initView has run. The given
     * listener replaces any earlier one, and the dialog stays open unless that listener dismisses
     * it.
     */
    public void onOkClick(View.OnClickListener mOnClickListener) {
        btnOk.setOnClickListener(mOnClickListener);
        ViewTouchUtils.getInstance().addTouchEffect(btnOk);
    }

    public void showDialogWithBonus(String msgInfo) {
        // A null or empty amount returns early, so the dialog is not shown at all.
        if (TextUtils.isEmpty(msgInfo)) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // For msgInfo "500" the text is the tv_indian_unit string followed by "500 BONUS".
        String tmpString = getContext().getResources().getString(R.string.tv_indian_unit) + msgInfo + " BONUS";
        // If the view is missing, the text is skipped but the dialog is still shown.
        if (tv_active_bonus != null) {
            tv_active_bonus.setText(tmpString);
        }
        showDialog();
    }
}
