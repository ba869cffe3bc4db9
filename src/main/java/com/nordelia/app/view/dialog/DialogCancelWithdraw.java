/*
 * Asks the user to confirm cancelling a withdrawal. The close and cancel views cancel the dialog,
 * while the OK view gets its behaviour only from onOkClick. The initDatas overloads set the title,
 * content and button labels, and initView must have run first.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.entity.model.VersionModel;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogCancelWithdraw extends DialogNormalBase {

    public DialogCancelWithdraw(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_cancel_withdraw_layout;
    }


    private TextView tvClose,tvTitle,tvContent,tvOk,tvCancel;

    private VersionModel resp;

    public void initDatas(String title,String content,String btn1){
        initDatas(title,content,btn1,null);
    }

    @Override
    public void initView() {
        tvClose=(TextView) findViewById(R.id.tv_close);
        tvTitle=(TextView) findViewById(R.id.tv_title);
        tvContent=(TextView) findViewById(R.id.tv_content);
        tvOk=(TextView) findViewById(R.id.tv_ok);
        tvCancel=(TextView) findViewById(R.id.tv_cancel);

        tvClose.setOnClickListener(v -> {
            cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });

        tvCancel.setOnClickListener(v -> {
            cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewTouchUtils.getInstance().addTouchEffect(tvCancel,tvOk,tvClose);
    }

    /**
     * Until this is called, OK has no listener and tapping it does nothing. The listener decides
     * whether the dialog closes.
     */
    public void onOkClick(View.OnClickListener onClickListener){
        tvOk.setOnClickListener(onClickListener);
    }

    public void initDatas(String title,String content,String btn1,String btn2){
        tvTitle.setText(title);
        tvContent.setText(content);
        tvOk.setText(btn1);
        // Unlike the title, content and OK label, an empty btn2 is skipped, so the layout's own
        // cancel label stays.
        if(!TextUtils.isEmpty(btn2)){
            tvCancel.setText(btn2);
        }
    }
}
