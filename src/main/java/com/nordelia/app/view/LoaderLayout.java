/*
 * Provides a loading overlay whose layout comes from layoutId and whose views are looked up in
 * initView, both hooks of BaseFrameLayout. Callers can set the message text and switch between a
 * shadowed look and a dialog background.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordelia.app.R;
import com.nordelia.app.fragment.B.chart.BaseFrameLayout;

/**
 * 通用加载动画
 */
public class LoaderLayout extends BaseFrameLayout {

    protected LinearLayout linearDialog;

    protected ProgressBar progressBar;

    protected TextView msgContent;

    protected TextView tvShadow;

    public LoaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoaderLayout(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.ly_comm_loader;
    }

    @Override
    protected void initView() {
        // The lookups run after super.initView() so the layout supplied by layoutId can be
        // searched.
        super.initView();
        msgContent = findViewById(R.id.msg_content);
        tvShadow = findViewById(R.id.tv_shadow);
        linearDialog = findViewById(R.id.linear_dialog);
    }

    /**
     * The int is passed to TextView.setText(int), so it must be a string resource id.
     */
    public void setMsgContent(int type) {
        msgContent.setText(type);
    }

    public void setMsgContent(String message) {
        msgContent.setText(message);
    }

    /**
     * Shadow and dialog background are exclusive: showing the shadow removes the dialog
     * background, and hiding it restores dialog_selector.
     */
    public void isShowShadow(boolean isShow) {
        if (isShow) {
            tvShadow.setVisibility(View.VISIBLE);
            linearDialog.setBackground(null);
        } else {
            tvShadow.setVisibility(View.GONE);
            linearDialog.setBackgroundResource(R.drawable.dialog_selector);
        }
    }
}
