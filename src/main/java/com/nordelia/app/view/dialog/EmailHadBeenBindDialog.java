/*
 * Tells the user an email address is already in use. setEmail builds an HTML string with the
 * escaped address in a coloured font tag between two string resources and renders it with
 * Html.fromHtml. Both the link and the close icon cancel the dialog and then notify the optional
 * listener.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class EmailHadBeenBindDialog extends DialogNormalBase {

    private TextView tv_link_with_other;
    private TextView tv_content;
    private ImageView view_close_icon;
    /**
     * Public and also settable through setOnViewClickListener; when null, clicks only cancel.
     */
    public OnViewClickListener onViewClickListener;

    public EmailHadBeenBindDialog(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.email_had_been_bind_layout;
    }

    @Override
    protected void initView() {

        tv_link_with_other = findViewById(R.id.tv_link_with_other);
        tv_content = findViewById(R.id.tv_content);
        view_close_icon = findViewById(R.id.view_close_icon);

        // The link and the close icon behave identically: cancel first, then the callback.
        tv_link_with_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                if (onViewClickListener != null) {
                    onViewClickListener.onClick();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        view_close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                if (onViewClickListener != null) {
                    onViewClickListener.onClick();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        ViewTouchUtils.getInstance().addTouchEffects(tv_link_with_other, view_close_icon);
    }

    public void setEmail(String email) {
        if (tv_content != null) {
            // escape the address so it cannot inject markup into the html text
            String safeEmail = email == null ? null : TextUtils.htmlEncode(email);
            String string = context.getString(R.string.tv_Oops) + " " + "<font color='#009AFA'>"
                    + safeEmail + "</font>" + " " + context.getString(R.string.tv_is_already_inuse);
            tv_content.setText(Html.fromHtml(string));
        }
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Single no-argument callback fired after the dialog is cancelled.
     */
    public interface OnViewClickListener {
        void onClick();
    }
}
