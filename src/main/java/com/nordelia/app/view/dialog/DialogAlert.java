/*
 * Shows a generic alert with an optional icon, a title, a message, an OK button and an optional
 * cancel row; every initDatas overload passes its work to the five-argument one. By default, both
 * OK and the cancel row only cancel the dialog. onOkClick and onCancelClick replace those
 * listeners, so a replacement must cancel the dialog itself if the dialog should close. The
 * setters use views found in initView without null checks, so they must run after it.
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

public class DialogAlert extends DialogNormalBase {

    public DialogAlert(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_alert_layout;
    }


    private ImageView imgIcon;
    private TextView tvTitle,tvContent,btnOk,tv_cancel;
    private LinearLayout layoutCancel;

    private VersionModel resp;

    /**
     * Passes null as the second button label, which hides the cancel row.
     */
    public void initDatas(String title,String content,String btn1){
        initDatas(title,content,btn1,null);
    }

    @Override
    public void initView() {
        layoutCancel=(LinearLayout)findViewById(R.id.layout_cancel);
        imgIcon=(ImageView)findViewById(R.id.img_icon);
        tvTitle=(TextView)findViewById(R.id.tv_title);
        tvContent=(TextView)findViewById(R.id.tv_content);
        btnOk=(TextView) findViewById(R.id.btnOk);
        tv_cancel=(TextView) findViewById(R.id.tv_cancel);

        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        ViewTouchUtils.getInstance().addTouchEffect(layoutCancel,btnOk);
    }

    public void onCancelClick(View.OnClickListener onClickListener){
        layoutCancel.setOnClickListener(onClickListener);
    }

    public void onOkClick(View.OnClickListener onClickListener){
        btnOk.setOnClickListener(onClickListener);
    }


    /**
     * Passes icon -1, so the icon view is hidden.
     */
    public void initDatas(String title,String content,String btn1,String btn2){
        initDatas(-1,title,content,btn1,btn2);
    }

    public void initDatas(int icon,String title,String content,String btn1,String btn2){
        // Only a positive resource id shows the icon; 0 or -1 hides it.
        if (icon > 0) {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageResource(icon);
        } else {
            imgIcon.setVisibility(View.GONE);
        }

        tvTitle.setText(title);
        tvContent.setText(content);
        btnOk.setText(btn1);
        // An empty or null btn2 hides the whole cancel row. Nothing here makes the row visible
        // again, so a later call with a btn2 sets the label but the row stays hidden.
        if(!TextUtils.isEmpty(btn2)){
            tv_cancel.setText(btn2);
        }else {
            layoutCancel.setVisibility(View.GONE);
        }
    }
}
