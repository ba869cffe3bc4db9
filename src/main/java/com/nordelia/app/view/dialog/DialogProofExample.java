/*
 * Shows a cancelable example dialog with a title, an example image loaded from a URL and a status
 * icon. initView binds the views and makes the close area cancel the dialog. Callers then fill it
 * through setChooseImage, updateTitle and updateStatus, which depend on those bound views.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.bumptech.glide.Glide;
import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogProofExample  extends DialogNormalBase {

    private RelativeLayout rltClose;
    private TextView tv_title;
    private ImageView iv_example_img, iv_example_status;

    public DialogProofExample(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_proof_example_layout;
    }

    @Override
    protected void initView() {
        rltClose = (RelativeLayout) findViewById(R.id.rlt_close);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_example_img = (ImageView) findViewById(R.id.iv_example_img);
        iv_example_status = (ImageView) findViewById(R.id.iv_example_status);
        // Cancels the dialog first, then reports the click to the analytics helper with an empty
        // label.
        rltClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        ViewTouchUtils.getInstance().addTouchView(rltClose);
    }


    /**
     * Loads url at its original size, since Integer.MIN_VALUE is Glide's original-size value, and
     * shows resId while loading and on failure. Does nothing when context is null or the image
     * view is not bound.
     */
    public void setChooseImage(String url, int resId) {
        if (context == null) {
            return;
        }
        if (iv_example_img != null) {
            Glide.with(context).load(url)
                    .placeholder(resId)
                    .error(resId)
                    .override(Integer.MIN_VALUE)
                    .into(iv_example_img);
            iv_example_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A buyStatus of 0 shows the right-example icon; any other value, such as 1 or -1, shows the
     * error icon. There is no null guard here, so initView must already have run.
     */
    public void updateStatus(int buyStatus) {
        if (buyStatus == 0) {
            iv_example_status.setImageResource(R.mipmap.icon_right_example);
        } else {
            iv_example_status.setImageResource(R.mipmap.icon_error_example);
        }
        iv_example_status.setVisibility(View.VISIBLE);
    }

    public void updateTitle(String title) {

        if (context == null) {
            return;
        }
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

}
