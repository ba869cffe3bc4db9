/*
 * Cancelable confirmation dialog with a title, a message, an OK button and two cancel controls, a
 * cancel row and a close icon, that both call cancel(). The OK button gets no action from this
 * class; callers attach one with onOkClick and fill the texts with initDatas after construction,
 * once the base constructor has bound the views in initView.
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

public class DialogLogout  extends DialogNormalBase{
    private TextView btnOk;
    private LinearLayout layoutCancel;
    private ImageView img_close;
    private TextView tvTitle;
    private TextView tvContent;
    private VersionModel resp;
    private TextView tv_cancel;

    public DialogLogout(Context context) {
        super(context, R.style.style_dialog);
        // The back key then calls cancel(), which makes the base class upload the dialog_cancel
        // event.
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_logout_layout;
    }
    /**
     * The three-argument form passes a null cancel text, so the layout's own cancel text stays.
     */
    public void initDatas(String title, String content, String ok ){
        initDatas(title,content,ok,null);
    }

    @Override
    public void initView() {
        layoutCancel = (LinearLayout) findViewById(R.id.layout_cancel);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnOk = (TextView) findViewById(R.id.btnOk);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        img_close = (ImageView) findViewById(R.id.img_close);
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        ViewTouchUtils.getInstance().bindTouchViews(layoutCancel, img_close, btnOk);
    }

    /**
     * Replaces any earlier OK listener; the dialog stays open after the click unless the listener
     * closes it.
     */
    public void onOkClick(View.OnClickListener listener){
        btnOk.setOnClickListener(listener);
    }

    /**
     * Title, content and OK text are set unconditionally, and TextView shows null as empty text;
     * the cancel text changes only when it is non-empty.
     */
    public void  initDatas(String title, String content, String ok ,String cancel){
        tvTitle.setText(title);
        tvContent.setText(content);
        btnOk.setText(ok);
        if (!TextUtils.isEmpty(cancel)){
            tv_cancel.setText(cancel);
        }

    }
}
