/*
 * Alert with a title, subtitle, body text, button label and icon, all filled by initData. Both the
 * close control and the button cancel the dialog and store the current time in milliseconds under
 * the user key "user_show_risk" through SPUtils. Either way of leaving the alert therefore updates
 * the same timestamp. initData checks each view for null, so calling it before initView leaves the
 * layout text unchanged.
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

public class DialogSafeAlert extends DialogLevelBase {

    private TextView view_title;
    private TextView view_title_2;
    private TextView view_body_content;
    private TextView view_body_button;

    private TextView tvClose;
    /**
     * Clickable container around the button label; the label view itself has no listener.
     */
    private LinearLayout layoutButton;

    private ImageView imgIcon;

    public DialogSafeAlert(Context context) {
        super(context, R.style.style_dialog);

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_alert_safe;
    }

    /**
     * Each text is applied only when it is non-empty and its view was found, so empty strings keep
     * the layout's default wording.
     */
    public void initData(String body_title,String body_title_sub, String body_title_content, String button_title, int iconId) {
        if (!TextUtils.isEmpty(body_title) && view_title != null) {
            view_title.setText(body_title);
        }
        if (!TextUtils.isEmpty(body_title_sub) && view_title_2 != null) {
            view_title_2.setText(body_title_sub);
        }
        if (!TextUtils.isEmpty(body_title_content) && view_body_content != null) {
            view_body_content.setText(body_title_content);
        }
        if (!TextUtils.isEmpty(button_title) && view_body_button != null) {
            view_body_button.setText(button_title);
        }
        // A non-positive iconId means no icon, since resource ids are positive.
        if(iconId>0&&imgIcon!=null){
            imgIcon.setImageResource(iconId);
        }
    }

    @Override
    protected void initView() {
        view_title = findViewById(R.id.view_title);
        view_title_2 = findViewById(R.id.view_title_2);
        view_body_content = findViewById(R.id.view_body_content);
        view_body_button = findViewById(R.id.view_body_button);

        tvClose = findViewById(R.id.view_close_windows_icon);
        layoutButton = findViewById(R.id.layout_button);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogSafeAlert.this.cancel();
                // Stores System.currentTimeMillis. The button does the same, so the saved value is
                // the time of the last dismissal by either control.
                SPUtils.putUserLong("user_show_risk", System.currentTimeMillis());
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });


        layoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogSafeAlert.this.cancel();
                SPUtils.putUserLong("user_show_risk", System.currentTimeMillis());
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        // Both clickable views are passed together to ViewTouchUtils.
        ViewTouchUtils.getInstance().setViewsTouch(tvClose, layoutButton);
    }
}
