/*
 * Shows the result of a cancelled order: a title, the refund amount and the amount after the
 * refund, plus an OK button and a close icon that both cancel the dialog by default. The two init
 * overloads fill these texts after initView has found the views, and initOkListener replaces the
 * OK handler. Empty arguments leave the layout's own text in place.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogCancelOrderSuccess extends DialogNormalBase {

    public DialogCancelOrderSuccess(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_cancel_success_layout;
    }


    private TextView tvRefundAmount,tvAfterRefundAmount,tvOk,viewTitle, viewCloseWindowsIcon;

    /**
     * Same as the four-argument init, but without the OK label. Null or empty values are skipped
     * rather than clearing the view.
     */
    public void init(String title,String refundAmount,String afterRefundAmount){

        if (!TextUtils.isEmpty(title)){
            viewTitle.setText(title);
        }

        if (!TextUtils.isEmpty(refundAmount)){
            tvRefundAmount.setText(refundAmount);
        }

        if (!TextUtils.isEmpty(afterRefundAmount)){
            tvAfterRefundAmount.setText(afterRefundAmount);
        }
    }

    /**
     * Replaces the default handler that cancels the dialog, so the new listener must close the
     * dialog itself if needed. Before initView, tvOk is null and this does nothing.
     */
    public void initOkListener(View.OnClickListener okListener){
        if (tvOk!=null){
            tvOk.setOnClickListener(okListener);
        }
    }

    @Override
    protected void initView() {
        tvRefundAmount=(TextView) findViewById(R.id.tv_refund_amount);
        tvAfterRefundAmount=(TextView) findViewById(R.id.tv_after_refund_amount);
        tvOk=(TextView) findViewById(R.id.tv_ok);
        viewTitle=(TextView)findViewById(R.id.view_title);
        viewCloseWindowsIcon=(TextView) findViewById(R.id.view_close_windows_icon);

        tvOk.setOnClickListener(v -> {
            cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });

        viewCloseWindowsIcon.setOnClickListener(v -> {
            cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewTouchUtils.getInstance().addTouchEffect(tvOk,viewCloseWindowsIcon);
    }

    /**
     * Also relabels the OK button when okName is non-empty.
     */
    public void init(String title, String refundAmount, String afterRefundAmount,String okName){

        if (!TextUtils.isEmpty(title)){
            viewTitle.setText(title);
        }

        if (!TextUtils.isEmpty(refundAmount)){
            tvRefundAmount.setText(refundAmount);
        }

        if (!TextUtils.isEmpty(afterRefundAmount)){
            tvAfterRefundAmount.setText(afterRefundAmount);
        }

        if (!TextUtils.isEmpty(okName)){
            tvOk.setText(okName);
        }
    }
}
