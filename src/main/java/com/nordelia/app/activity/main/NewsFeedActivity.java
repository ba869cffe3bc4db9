/*
 * Shows the news feed screen. It binds the layout, sets the title bar text, hides the title image
 * and tells the TabNewsFragment found under news_feed_fragment to hide its own title. Clicks on
 * the title bar's right image go to onClick, which closes the screen only for the cl_left_back id
 * and records every click with ThinkingData. A new intent carrying a non-empty msgId extra posts
 * an EventBus event with code 2015.
 */
package com.nordelia.app.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.main.tab.TabNewsFragment;
import com.nordelia.app.databinding.ActivityNewsFeedLayoutBinding;
import com.nordelia.app.entity.EventResultBean;

import org.greenrobot.eventbus.EventBus;

public class NewsFeedActivity extends BaseNewActivity implements View.OnClickListener {
    private ActivityNewsFeedLayoutBinding binding;
    private TextView titleText;
    private TextView rightText;
    private TextView rightTextTop;
    private ImageButton leftImage;
    private ImageView imgTitle;
    private TextView leftText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_feed_layout;
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initViewListener() {
        // Only the right image gets this activity as its click listener; rightText gets the touch
        // effect but no listener.
        if (null != binding) {
            binding.titleBar.rightImage.setOnClickListener(this);
            initViewTouchEffect(binding.titleBar.rightImage);
        }
        initViewTouchEffect(rightText);
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (ActivityNewsFeedLayoutBinding) baseBinding;
        titleText = findViewById(R.id.titleText);
        rightText = findViewById(R.id.rightText);
        rightTextTop = findViewById(R.id.rightTextTop);
        leftImage = findViewById(R.id.leftImage);
        imgTitle = findViewById(R.id.img_title);
        leftText = findViewById(R.id.leftText);
        titleText.setText(getAppSource().getString(R.string.tv_me_news_title));
        imgTitle.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        // If no fragment is found under news_feed_fragment, the call is skipped and that
        // fragment's title is left as it is.
        TabNewsFragment newsFeedFragment = (TabNewsFragment) getSupportFragmentManager().findFragmentById(R.id.news_feed_fragment);
        if (null != newsFeedFragment) {
            newsFeedFragment.setNeedHideTitle();
        }
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void onClick(View v) {
        // Only the cl_left_back id closes the screen; any other clicked view is only tracked.
        if (v.getId() == R.id.cl_left_back) {
            finish();
        }
        // Tracking runs for every clicked view, even after finish(), with an empty string as the
        // second argument.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent, missing extras or an empty msgId leaves the screen unchanged.
        if(intent == null){
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (!TextUtils.isEmpty(extras.getString("msgId"))) {
                // The payload is a plain new Object, so subscribers can rely only on the code
                // 2015.
                EventBus.getDefault().post(new EventResultBean<>(new Object(), 2015));
            }
        }

    }


}
