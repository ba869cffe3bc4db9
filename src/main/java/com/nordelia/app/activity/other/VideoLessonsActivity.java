/*
 * Shows video lessons as a two-column grid, and tapping a tile opens WebPlayerActivity with that
 * tile's URL and title. initView builds the title bar, grid and adapter. initViewData then fills
 * the adapter with three fixed lessons built from NetworkAPIConstant URLs and string resources, so
 * it relies on initView having created the adapter first. Setup and launch exceptions are printed
 * and recorded in Crashlytics instead of propagating.
 */
package com.nordelia.app.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.webview.WebPlayerActivity;
import com.nordelia.app.adapter.base.BaseCommonAdapter;
import com.nordelia.app.adapter.recycle.VideoLessonsAdapter;
import com.nordelia.app.databinding.ActVideoLessonsBinding;
import com.nordelia.app.entity.model.VideoLessonsBean;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.view.recycleview.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VideoLessonsActivity extends BaseNewActivity implements View.OnClickListener {

    private ActVideoLessonsBinding mBinding;

    /**
     * Recreated on each initViewData call and handed whole to the adapter.
     */
    private List<VideoLessonsBean> videoList;

    private VideoLessonsAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.act_video_lessons;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding = (ActVideoLessonsBinding) baseBinding;
        // Any exception while building the title bar or grid is logged and recorded in Crashlytics
        // rather than crashing the screen.
        try {
            mBinding.titleBar.imgTitle.setVisibility(View.GONE);
            mBinding.titleBar.titleText.setVisibility(View.VISIBLE);
            mBinding.titleBar.titleText.setText(getAppSource().getString(
                    R.string.tv_video_lessons));
            mBinding.titleBar.backLayout.setOnClickListener(this);

            initViewTouchEffect(mBinding.titleBar.backLayout);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            mBinding.videoList.setLayoutManager(gridLayoutManager);
            // 15dp is converted to pixels for the current density; the decoration is given span
            // count 2, matching the GridLayoutManager.
            int spacing = DisplayUtil.dp2px(15f, this);
            mBinding.videoList.addItemDecoration(new GridSpacingItemDecoration(2
                    , spacing, false));
            // The adapter starts with null data; the lessons arrive later through setData in
            // initViewData.
            adapter = new VideoLessonsAdapter(this, null);
            adapter.setItemClickListener(new BaseCommonAdapter.OnItemClickListener<VideoLessonsBean>() {
                @Override
                public void onItemClick(VideoLessonsBean bean) {
                    // A failed launch is recorded in Crashlytics, so one bad tile does not crash
                    // the list.
                    try {
                        Intent intent2 = new Intent(VideoLessonsActivity.this, WebPlayerActivity.class);
                        intent2.putExtra("video_url", bean.getUrl());
                        intent2.putExtra("title", bean.getShowTitle());
                        intent2.putExtra("isBack", true);
                        startActivity(intent2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });
            mBinding.videoList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void initViewData() {
        videoList = new ArrayList<>();
        // Without a user entity the method returns before setData, so the grid keeps the adapter's
        // initial null data.
        if (null == UserManager.getInstance().getUserEntity()) {
            return;
        }
        VideoLessonsBean bean = new VideoLessonsBean();
        bean.setUrl(NetworkAPIConstant.embedUrlPrimary);
        // Only the first lesson has an empty first-frame image; the other two use thumbUrl
        // constants.
        bean.setFirstFrameImage("");
        // Durations are fixed display strings, not read from the video.
        bean.setTime("1:25");
        bean.setTitle(getResources().getString(R.string.tv_video_lessons_title_1));
        bean.setShowTitle(getResources().getString(R.string.tv_video_lessons_title_1));
        videoList.add(bean);

        VideoLessonsBean bean2 = new VideoLessonsBean();
        bean2.setUrl(NetworkAPIConstant.embedUrlSecondary);
        bean2.setFirstFrameImage(NetworkAPIConstant.thumbUrlSecondary);
        bean2.setTime("1:57");
        bean2.setTitle(getResources().getString(R.string.tv_video_lessons_title_2));
        bean2.setShowTitle(getResources().getString(R.string.tv_video_lessons_title_2));
        videoList.add(bean2);

        VideoLessonsBean bean3 = new VideoLessonsBean();
        bean3.setUrl(NetworkAPIConstant.embedUrlTertiary);
        bean3.setFirstFrameImage(NetworkAPIConstant.thumbUrlTertiary);
        bean3.setTime("2:37");
        bean3.setTitle(getResources().getString(R.string.tv_video_lessons_title_3));
        bean3.setShowTitle(getResources().getString(R.string.tv_video_lessons_title_3));
        videoList.add(bean3);
        // This is the only place the adapter receives data.
        adapter.setData(videoList);
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void onClick(View v) {
        // The three back ids share finish(). With no break they fall into default, which only
        // breaks, so the tracking call below still runs for every click.
        switch (v.getId()) {
            case R.id.leftImage:
            case R.id.leftText:
            case R.id.cl_left_back: {
                finish();
            }
            default:
                break;
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }
}
