/*
 * Shows a deposit risk alert built from dialog_alert_safe, whose close icon and button area each
 * dismiss it and record when that happened. initView finds the views and wires both dismiss paths,
 * and initData then fills in caller-supplied text.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogDepositSafeAlert extends DialogLevelBase {
    private TextView view_title, view_title_2;
    private TextView view_body_content;
    private TextView view_body_button;
    private TextView tvClose;
    private LinearLayout layoutButton;
    private ImageView imgIcon;


    public DialogDepositSafeAlert(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_alert_safe;
    }

    @Override
    protected void initView() {
        view_title = findViewById(R.id.view_title);
        view_title_2 = findViewById(R.id.view_title_2);
        view_body_content = findViewById(R.id.view_body_content);
        view_body_button = findViewById(R.id.view_body_button);
        tvClose = findViewById(R.id.view_close_windows_icon);
        layoutButton = findViewById(R.id.layout_button);
        // Both dismiss paths write the same user-scoped key, so closing through either one records
        // the current time in milliseconds under user_deposit_show_risk.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled before the timestamp is stored and the click is tracked,
                // so a dismissal also happens if a later step fails.
                cancel();
                SPUtils.putUserLong("user_deposit_show_risk", System.currentTimeMillis());
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        layoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                SPUtils.putUserLong("user_deposit_show_risk", System.currentTimeMillis());
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        // The close icon and button area share one touch-effect registration, so both react the
        // same way when pressed.
        ViewTouchUtils.getInstance().addTouchEffects(tvClose, layoutButton);
    }

    /**
     * Each text argument replaces the layout's default only when it is non-empty and its view was
     * found, so passing null or "" keeps the text from dialog_alert_safe. If a view is still null,
     * because initView has not run yet, the argument is silently ignored rather than failing.
     */
    public void initData(String title, String title2, String content, String button, int res) {
        if (!TextUtils.isEmpty(title) && view_title != null) {
            view_title.setText(title);
        }
        if (!TextUtils.isEmpty(title2) && view_title_2 != null) {
            view_title_2.setText(title2);
        }
        if (!TextUtils.isEmpty(content) && view_body_content != null) {
            view_body_content.setText(content);
        }
        if (!TextUtils.isEmpty(button) && view_body_button != null) {
            view_body_button.setText(button);
        }
        if (res > 0 && imgIcon != null) {
            imgIcon.setImageResource(res);
        }
    }
}
