/*
 * Shows a cancelable alert with a title, content, sub-content, an OK button and an optional cancel
 * row. initView looks up the views and makes the close icon, the cancel row and the OK button all
 * cancel the dialog. initDatas then fills in the texts, and onCancelClick and onOkClick may
 * replace those default handlers. initDatas and the two click setters have no null checks, so they
 * must run after initView.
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
import com.nordelia.app.entity.model.VersionModel;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogCommonAlert extends DialogNormalBase {

    private TextView btnOk;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvContentSub;
    private LinearLayout layoutDes;
    private LinearLayout layoutCancel;
    private TextView tv_cancel;
    private VersionModel resp;
    private ImageView imgIcon;

    public DialogCommonAlert(Context context) {
        super(context, R.style.style_dialog);
        // Cancelable, so the back key also cancels the dialog, besides the three controls wired in
        // initView.
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_common_alert_layout;
    }

    /**
     * Empty title and contents keep the layout's text, but okText is always set, so null or empty
     * leaves the OK button blank. An empty cancelText hides the whole cancel row; for example
     * initDatas(t, c, null, "OK", "") gives a single-button alert.
     */
    public void initDatas(String title, String content, String contentSub,String okText,String cancelText){
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(contentSub)){
            tvContentSub.setText(contentSub);
        }
        btnOk.setText(okText);
        if (!TextUtils.isEmpty(cancelText)){
            layoutCancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(cancelText);
        } else {
            layoutCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        layoutCancel = findViewById(R.id.layout_cancel);
        layoutDes = findViewById(R.id.layout_des);
        imgIcon = findViewById(R.id.view_close_windows_icon);
        tvTitle = findViewById(R.id.view_title);
        tvContent = findViewById(R.id.tv_content);
        tvContentSub = findViewById(R.id.tv_content_sub);
        btnOk = findViewById(R.id.btnOk);
        tv_cancel = findViewById(R.id.tv_cancel);
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        ViewTouchUtils.getInstance().setTouchEffects(tv_cancel,imgIcon,btnOk);
    }

    /**
     * 是否显示提示信息
     * @param isShow
     */
    public void isShowSubDes(boolean isShow){
        // Returns quietly when called before initView.
        if (layoutDes == null) return;
        if (isShow) {
            layoutDes.setVisibility(View.VISIBLE);
        } else {
            layoutDes.setVisibility(View.GONE);
        }
    }
    /**
     * One listener serves both the cancel row and the close icon and replaces their default
     * cancel, so it must dismiss the dialog itself if that is wanted.
     */
    public void onCancelClick(View.OnClickListener onClickListener){
        layoutCancel.setOnClickListener(onClickListener);
        imgIcon.setOnClickListener(onClickListener);
    }
    /**
     * Replaces the default handler that cancels the dialog; the new listener decides whether it
     * closes.
     */
    public void onOkClick(View.OnClickListener onClickListener){
        btnOk.setOnClickListener(onClickListener);
    }

    public void resetButtonBg(int resId){
        if (btnOk != null){
            this.btnOk.setBackgroundResource(resId);
        }
    }
}
