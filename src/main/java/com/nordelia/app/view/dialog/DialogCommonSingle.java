/*
 * Shows a non-cancelable single-button alert whose title, content, button text and click handlers
 * are all set by the caller through initViewContent, after initView has looked up the views.
 * setContent swaps in styled content text; whichever of setContent and initViewContent runs last
 * decides what the content shows.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

/**
 * 单弹窗
 */
public class DialogCommonSingle extends DialogNormalBase {

    private TextView tvTopTitle;
    private TextView tvContent;
    private ImageView img_icon;
    private TextView tvButton;


    public DialogCommonSingle(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_alert_single_layout;
    }

    @Override
    protected void initView() {
        tvTopTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvButton = findViewById(R.id.btnOk);
        img_icon = findViewById(R.id.img_icon);
    }

    /**
     * Each step is skipped when its value is empty or null or its view has not been found yet. No
     * default handlers exist here, so a null listener leaves that control without a click action
     * and without the touch effect.
     */
    public void initViewContent(String title, String content, String buttonText, View.OnClickListener onClickListener,
                                View.OnClickListener onCloseClickListener) {
        if (!TextUtils.isEmpty(title) && tvTopTitle != null){
            tvTopTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content) && tvContent != null){
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(buttonText) && tvButton != null){
            tvButton.setText(buttonText);
        }
        if (onClickListener != null && tvButton != null){
            tvButton.setOnClickListener(onClickListener);
            ViewTouchUtils.getInstance().setTouchEffect(tvButton);
        }
        if (onCloseClickListener != null && img_icon != null){
            img_icon.setOnClickListener(onCloseClickListener);
            ViewTouchUtils.getInstance().setTouchEffect(img_icon);
        }

    }

    /**
     * Null input is ignored, keeping the current text.
     */
    public void setContent(SpannableStringBuilder spannableStringBuilder){
        if (tvContent != null && spannableStringBuilder != null){
            tvContent.setText(spannableStringBuilder);
        }
    }
}
