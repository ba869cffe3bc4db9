/*
 * Binds NotificationsBean rows through BaseQuickAdapter's convert. Unsent items get a fading dot,
 * and long content is folded to two lines with an expand arrow. When a row's dot animation
 * finishes, it schedules one delayed notifyDataSetChanged through a shared Handler, and requests
 * within 500 ms replace each other. Whether a row needs the arrow is measured once after layout
 * and cached on the bean, so later binds skip the measurement.
 */
package com.nordelia.app.adapter.recycle;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordelia.app.R;
import com.nordelia.app.entity.NotificationsBean;

import java.util.List;

public class NotificationListAdapter extends BaseQuickAdapter<NotificationsBean, BaseViewHolder> {
    /**
     * Message code for a delayed full refresh; the handler's callback reacts only to this value.
     */
    int UPDATE_MSG = 1;
    Handler handler;

    public NotificationListAdapter(int layoutResId, @Nullable List<NotificationsBean> data) {
        super(layoutResId, data);
        // Constructed with a callback but no Looper, so it posts to the looper of the thread that
        // creates the adapter. Returning false lets Handler fall through to its default handling.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == UPDATE_MSG) {
                    notifyDataSetChanged();
                }
                return false;
            }
        }
        );
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationsBean item) {
        helper.getView(R.id.img_email_open).setVisibility(View.VISIBLE);
        // A sendStatus of 0 shows the dot and fades it from full to zero alpha over 2000 ms.
        // setFillAfter keeps it faded until the end callback hides it.
        if (item.getSendStatus() == 0) {
            helper.getView(R.id.vv_notification_dot).setVisibility(View.VISIBLE);
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(2000);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    helper.getView(R.id.vv_notification_dot).setVisibility(View.GONE);

                    if (handler == null) {
                        handler = new Handler();
                    }
                    // The new message is obtained before queued ones are removed; it is not queued
                    // yet, so the removal does not affect it. Two dots ending 200 ms apart
                    // therefore give one refresh, 500 ms after the later one.
                    Message message = handler.obtainMessage();
                    message.what = UPDATE_MSG;
                    if (handler.hasMessages(UPDATE_MSG)) {
                        handler.removeMessages(UPDATE_MSG);
                    }
                    // refresh data
                    handler.sendMessageDelayed(message, 500);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            helper.getView(R.id.vv_notification_dot).startAnimation(animation);
            // Marked sent at once, before the animation ends, so the refresh rebind takes the else
            // branch and does not restart the fade.
            item.setSendStatus(1);
        } else {
            helper.getView(R.id.vv_notification_dot).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, item.getTitle());
        } else
            helper.getView(R.id.tv_title).setVisibility(View.GONE);
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getContent());

        TextView tvContent = helper.getView(R.id.tv_content);
        // Folded rows show two lines with an end ellipsis and the arrow at 0 degrees. Unfolded
        // rows show every line with the arrow turned 180 degrees.
        if (item.isFold()) {
            tvContent.setMaxLines(2);
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
            helper.getView(R.id.img_expand).setRotation(0f);
        } else {
            tvContent.setMaxLines(Integer.MAX_VALUE);
            helper.getView(R.id.img_expand).setRotation(180f);
        }

        // isNeedExpand is -1 until measured, then 0 (no arrow) or 1 (arrow). Measuring needs a
        // laid-out TextView, so it waits for a global layout pass.
        if (item.isNeedExpand() == -1) {
            try {
                tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The listener is never removed, so this check makes it act only on the
                        // first layout after binding.
                        if (item.isNeedExpand() == -1) {
                            int lineCount = tvContent.getLineCount();
                            int ellipsisCount = tvContent.getLayout().getEllipsisCount(lineCount - 1);
                            // Folded text of five lines lays out as 2 lines with an ellipsis on
                            // the last, giving 1. One-line text gives lineCount 1 and no ellipsis,
                            // giving 0. Unfolded text over two lines also gives 1.
                            if (ellipsisCount > 0 || lineCount > 2) {
                                item.setNeedExpand(1);
                                helper.getView(R.id.img_expand).setVisibility(View.VISIBLE);
                            } else {
                                item.setNeedExpand(0);
                                // INVISIBLE rather than GONE keeps the arrow's space in the row.
                                helper.getView(R.id.img_expand).setVisibility(View.INVISIBLE);
                            }
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // If the listener cannot be attached, the row is treated as not needing the arrow.
                item.setNeedExpand(0);
            }
        } else if (item.isNeedExpand() == 0) {
            helper.getView(R.id.img_expand).setVisibility(View.INVISIBLE);
        } else if (item.isNeedExpand() == 1) {
            helper.getView(R.id.img_expand).setVisibility(View.VISIBLE);
        }
    }
}
