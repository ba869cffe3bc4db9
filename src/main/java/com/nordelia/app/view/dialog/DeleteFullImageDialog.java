/*
 * A confirmation dialog for deleting an image. The delete icon and the cancel button both dismiss
 * it. The confirm button calls OnDialogSureClick and does not dismiss, leaving closing to the
 * caller. Every click is sent to analytics.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class DeleteFullImageDialog extends DialogNormalBase implements View.OnClickListener {

    private ImageView ivDelete;
    private TextView tvCancel;
    private TextView tvSure;
    /**
     * If this is null, confirming only records the click.
     */
    private OnDialogSureClick onDialogSureClick;

    public DeleteFullImageDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_delete_full_image_layout;
    }

    @Override
    protected void initView() {
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        tvCancel = (TextView) findViewById(R.id.tv_remind_later);
        tvSure = (TextView) findViewById(R.id.tv_complete_now);
        ivDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        ViewTouchUtils.getInstance().addTouchEffects(tvCancel, ivDelete, tvSure);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The delete icon and the "remind later" button behave the same way: both only dismiss.
        if (id == R.id.iv_delete) {

            dismiss();
        } else if (id == R.id.tv_remind_later) {
            dismiss();
        } else if (id == R.id.tv_complete_now) {
            if (onDialogSureClick != null) {
                onDialogSureClick.onSureClick();
            }
        }
        /*埋点*/
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    public void setOnDialogSureClick(OnDialogSureClick onDialogSureClick) {
        this.onDialogSureClick = onDialogSureClick;
    }

    public interface OnDialogSureClick {
        void onSureClick();
    }
}
