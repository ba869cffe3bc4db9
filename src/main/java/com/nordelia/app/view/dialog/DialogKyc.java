/*
 * Shows a full-screen, non-cancelable alert with a top title, body title, body message, bottom
 * message, action button and close icon. Callers fill these after construction through
 * initViewContent. The base constructor inflates the layout and calls initView, so every view
 * field is bound before a caller can reach initViewContent; the dialog is then shown through the
 * base class.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogKyc extends DialogNormalBase {

    private TextView tvTopTitle,tvBodyTitle,tvBodyMsg,tvBottomMsg,tvButton;

    private ImageView view_close_windows_icon;

    public DialogKyc(Context context) {
        super(context, R.style.style_dialog);
        // With cancelable false the back key does not close the dialog, so closing depends on the
        // close icon or on what the caller's listeners do.
        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_alert_window;
    }

    @Override
    protected void initView() {
        // This runs from the base constructor and looks up ids through the base class's
        // findViewById on the inflated root; an id missing from the layout leaves its field null.
        tvTopTitle = (TextView) findViewById(R.id.view_title);
        tvBodyTitle= (TextView) findViewById(R.id.view_body_title);
        tvBodyMsg = (TextView) findViewById(R.id.view_body_msg);
        tvBottomMsg = (TextView) findViewById(R.id.view_body_bttom_msg);
        tvButton = (TextView) findViewById(R.id.view_close_window_text);
        view_close_windows_icon = (ImageView) findViewById(R.id.view_close_windows_icon);
    }

    /**
     * 设置弹框各部位的文字，空值时保持原文字不变；
     * 顶部标题有值时会被隐藏；closeListener 为 null 时点击关闭图标取消弹框
     */
    public void initViewContent(String titel, String bodyTitle,String bodyMsg,String bottomTitle,String buttonTitle,View.OnClickListener clickListener,View.OnClickListener closeListener){
        // An exception at any step ends the method at that step, so texts and listeners after it
        // are not applied.
        try {
            if (!TextUtils.isEmpty(titel)) {
                tvTopTitle.setText(titel);
                tvTopTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bodyTitle)) {
                tvBodyTitle.setText(bodyTitle);
            }
            if (!TextUtils.isEmpty(bodyMsg)) {
                tvBodyMsg.setText(bodyMsg);
            }
            if (!TextUtils.isEmpty(bottomTitle)) {
                tvBottomMsg.setText(bottomTitle);
            }
            if (!TextUtils.isEmpty(buttonTitle)) {
                tvButton.setText(buttonTitle);
            }
            if (clickListener!=null){
               tvButton.setOnClickListener(clickListener);
            }
            if (closeListener!=null){
                // A caller-supplied close listener fully replaces the default below, so that
                // listener must cancel or dismiss the dialog itself if it should close.
                view_close_windows_icon.setOnClickListener(closeListener);
            }else {
                // The default close action cancels the dialog, which also makes the base class
                // upload a dialog_cancel event, and then records the click with ThinkingData.
                view_close_windows_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancel();
                        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                    }
                });
            }
            // Both touch bindings are made after the click listeners, whichever branch above set
            // them.
            ViewTouchUtils.getInstance().bindTouchViews(tvButton,view_close_windows_icon);
        }catch (Exception e){
        }
    }
}
