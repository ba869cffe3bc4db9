/*
 * Binds each video lesson entry to a list row. It inflates the item binding, fills in the title
 * and time, and loads a thumbnail through the image helper, with a fallback resource. It also
 * wires a row click that hands the bean to an optional listener and then reports the click to the
 * analytics tracker. The base adapter drives these calls, and every row uses a single view type.
 */
package com.nordelia.app.adapter.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.adapter.base.BaseCommonAdapter;
import com.nordelia.app.databinding.AdapterVideoLessonsItemBinding;
import com.nordelia.app.entity.model.VideoLessonsBean;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.ViewTouchUtils;

import java.util.ArrayList;

/**
 * @description: 视频教程适配
 * @package: com.nordelia.app.adapter.recycle
 */
public class VideoLessonsAdapter extends BaseCommonAdapter<VideoLessonsBean> {

    private OnItemClickListener<VideoLessonsBean> itemClickListener;

    public VideoLessonsAdapter(Context ctx, ArrayList<VideoLessonsBean> list) {
        super(ctx, list);

    }

    @Override
    protected int getViewType(int position) {
        // Returning 0 for every position means getViewBinding always inflates the same item
        // layout.
        return 0;
    }

    @Override
    protected ViewBinding getViewBinding(int viewType, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the recycling parent attaches the row view itself.
        return AdapterVideoLessonsItemBinding.inflate(inflater, parent, false);
    }

    public void setItemClickListener(OnItemClickListener<VideoLessonsBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void setData(ViewBinding binding, VideoLessonsBean bean, int viewType) {
        AdapterVideoLessonsItemBinding itemBinding = (AdapterVideoLessonsItemBinding) binding;
        itemBinding.tvTitle.setText(bean.getTitle());
        itemBinding.tvTime.setText(bean.getTime());
        GlideMG.getInstance().loadImageSized(context, bean.getFirstFrameImage(), itemBinding.ivItemBg, R.mipmap.ic_video_lesson_bg);
        // The lambda captures this bind's bean, so a reused row gets a new listener on each bind.
        // The listener field is read at click time, so one set after binding still receives
        // clicks.
        itemBinding.getRoot().setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean);
            }

            // The click is tracked whether or not a listener is set.
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
        });
        // Touch and press feedback are bound again on every bind, just like the click listener.
        ViewTouchUtils.getInstance().bindTouchFeedback(itemBinding.getRoot());
        ViewTouchUtils.getInstance().bindPressFeedback(itemBinding.getRoot());
    }

}
