/*
 * Cancelable network-error dialog with a title, a message, an OK button and a cancel row that
 * cancels the dialog. It works like DialogLogout but has no close icon and no custom cancel text;
 * callers set the texts with initDatas and the OK action with onOkClick.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.entity.model.VersionModel;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogNetError  extends DialogNormalBase{
    private TextView btnOk;
    private LinearLayout layoutCancel;
    private TextView tvTitle;
    private TextView tvContent;
    private VersionModel resp;

    public DialogNetError(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_net_error_layout;
    }
    public void initDatas(String title, String content, String ok ){
        // All three texts are set unconditionally, so passing null shows an empty field.
        tvTitle.setText(title);
        tvContent.setText(content);
        btnOk.setText(ok);
    }

    @Override
    public void initView() {
          layoutCancel = (LinearLayout) findViewById(R.id.layout_cancel);
          tvTitle = (TextView) findViewById(R.id.tv_title);
          tvContent = (TextView) findViewById(R.id.tv_content);
          btnOk = (TextView) findViewById(R.id.btnOk);
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        ViewTouchUtils.getInstance().bindTouchViews(layoutCancel, btnOk);
    }

    /**
     * Replaces any earlier listener; the dialog stays open after the OK click unless the listener
     * closes it.
     */
    public void onOkClick(View.OnClickListener listener){
        btnOk.setOnClickListener(listener);
    }
}
