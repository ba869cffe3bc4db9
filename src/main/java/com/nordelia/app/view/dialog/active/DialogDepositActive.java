/*
 * Shows a cancelable deposit offer dialog, built from dialog_active_deposit_layout, that states a
 * percentage. The close button and the outer mView cancel the dialog, while taps on the inner
 * layout_main are only reported to the ThinkingData analytics helper. The ok button gets its
 * action only through onOkClick. showDialogWithPercent builds the offer sentence and displays the
 * dialog, so it is called after the ok action is set.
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

public class DialogDepositActive extends DialogNormalBase {
    private TextView btnOk;
    private TextView btnClose;
    private TextView tv_active_content;

    public DialogDepositActive(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_active_deposit_layout;
    }

    @Override
    public void initView() {
        btnOk = findViewById(R.id.tv_grab);

        btnClose = findViewById(R.id.tv_close);

        tv_active_content = findViewById(R.id.tv_active_content);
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
     * btnOk exists only after initView. The given listener replaces any earlier one and must close
     * the dialog itself if that is wanted.
     */
    public void onOkClick(View.OnClickListener mOnClickListener) {
        btnOk.setOnClickListener(mOnClickListener);
        ViewTouchUtils.getInstance().addTouchEffect(btnOk);
    }

    public void showDialogWithPercent(String msgInfo) {
        // A null or empty percentage returns without showing the dialog.
        if (TextUtils.isEmpty(msgInfo)) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // Unlike the bonus dialogs, no resource string is used. For msgInfo "50" the text reads
        // "Up To +50% To Your Deposit".
        String tmpString = "Up To +" + msgInfo + "% To Your Deposit";
        // A missing view only skips the text, and the dialog still opens.
        if (tv_active_content != null) {
            tv_active_content.setText(tmpString);
        }
        showDialog();
    }
}
