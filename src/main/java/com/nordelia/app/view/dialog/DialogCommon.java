/*
 * Shows a non-cancelable message dialog with an optional body title, a message, a bottom message,
 * an action button and a close icon. initView looks up the views. initViewContent then fills in
 * the non-empty texts and wires both clicks, and resetColor restyles the same views. The action
 * button does not dismiss the dialog itself. The close icon cancels it unless the caller passes a
 * close listener. Clicks handled here are reported to ThinkingData tracking.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ViewTouchUtils;

/**
 * 通用弹窗
 */
public class DialogCommon extends DialogNormalBase {

    private TextView tvTopTitle;
    private TextView tvBodyTitle;
    private TextView tvBodyMsg,tvBottomMsg;
    private TextView tvButton,tvBottomValue;
    private ImageView view_close_windows_icon;
    private String mCurrentBalance;
    private Handler handler;
    private Runnable runnable;

    public DialogCommon(Context context) {
        super(context, R.style.style_dialog);
        // Not cancelable, so neither the back key nor an outside touch ends the dialog; only the
        // close icon or a caller's listener can.
        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_refill_window;
    }

    public void hideBodyTitle(){
        if (tvBodyTitle != null){
            tvBodyTitle.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initView() {
        tvTopTitle = findViewById(R.id.view_title);
        tvBodyTitle = findViewById(R.id.view_body_title);
        tvBodyMsg = findViewById(R.id.view_body_msg);
        tvBottomMsg = findViewById(R.id.view_body_bttom_msg);
        tvButton = findViewById(R.id.view_close_window_text);
        view_close_windows_icon = findViewById(R.id.view_close_windows_icon);
        tvBottomValue = findViewById(R.id.view_body_bottom_value);
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        };
    }

    /**
     * Needs initView to have run first; otherwise the views are null and the catch swallows the
     * exception, leaving the dialog as it was. Empty or null texts keep the layout's defaults, and
     * the body title is only made visible when one is passed.
     */
    public void initViewContent(String bodyTitle, String bodyMsg,String bottomMsg,String buttonText, View.OnClickListener onClickListener,
                                View.OnClickListener onCloseClickListener) {
        try{
            if(!TextUtils.isEmpty(bodyTitle)){
                tvBodyTitle.setVisibility(View.VISIBLE);
                tvBodyTitle.setText(bodyTitle);
            }
            if(!TextUtils.isEmpty(bodyMsg)){
                tvBodyMsg.setText(bodyMsg);
            }
            if(!TextUtils.isEmpty(bottomMsg)){
                tvBottomMsg.setText(bottomMsg);
            }
            if(!TextUtils.isEmpty(buttonText)){
                tvButton.setText(buttonText);
            }

            tvButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // When ButtonUtils reports a rapid click for this view id, the caller's
                    // listener is skipped, but the click is still tracked, as on the normal path.
                    if (ButtonUtils.isRapidClickByType(view.getId())) {
                        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                        return;
                    }
                    if (onClickListener !=null){
                        onClickListener.onClick(view);
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                }
            });
            // A caller's close listener replaces the default cancel, so it must dismiss the dialog
            // itself.
            if (onCloseClickListener != null){
                view_close_windows_icon.setOnClickListener(onCloseClickListener);
            } else {
                view_close_windows_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancel();
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    }
                });
            }

            ViewTouchUtils.getInstance().setTouchEffects(tvButton,view_close_windows_icon);
        }catch (Exception ignored){}
    }
    /**
     * Sends its third argument to the bottom-message color and -1 to the button-text slot, so this
     * overload leaves the button's text color unchanged.
     */
    public void resetColor(int bodyMsg,int bodyTitle,int buttonText,int buttonBg){
        resetColor(bodyMsg,bodyTitle,buttonText,-1,buttonBg);
    }
    /**
     * The first argument colors the body title and the second the body message. Since -1 is the
     * packed ARGB int for opaque white, white cannot be applied to the button text here; -1 means
     * keep the current color.
     */
    public void resetColor(int bodyMsg,int bodyTitle,int bottomMsg,int buttonText,int buttonBg){
        if (tvBodyTitle != null){
            tvBodyTitle.setTextColor(bodyMsg);
        }
        if (tvBodyMsg != null){
            tvBodyMsg.setTextColor(bodyTitle);
        }
        if (tvBottomMsg != null){
            tvBottomMsg.setTextColor(bottomMsg);
        }
        if (tvButton != null){
            if (buttonText !=  -1){
                tvButton.setTextColor(buttonText);
            }
            tvButton.setBackgroundResource(buttonBg);
        }
    }
}
