/*
 * Shows the news feed fragment full screen with its own back button and asks the fragment to hide
 * its title. Each time it resumes, it sets the status bar colours from the current theme. When a
 * new intent with a non-empty msgId extra arrives, it posts an EventBus event with code 2015; the
 * msgId value itself is not passed on.
 */
package com.nordelia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.main.tab.TabNewsFragment;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.util.Android15StatusBarUtil;
import com.nordelia.app.util.ThemeManager;

import org.greenrobot.eventbus.EventBus;

public class NewsFullActivity extends BaseNewActivity implements View.OnClickListener {
    private ImageView img_back;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_full_layout;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        img_back = findViewById(R.id.img_back);
        // The fragment is looked up by the id it has in this layout; if it is not found, the title
        // is simply left as it is.
        TabNewsFragment tabNewsFragment = (TabNewsFragment) getSupportFragmentManager().findFragmentById(R.id.news_feed_fragment);
        if (tabNewsFragment != null){
            tabNewsFragment.setNeedHideTitle();
        }
        img_back.setOnClickListener(this);
        initViewTouchEffect(img_back);
    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back){
            finish();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String msgId = bundle.getString("msgId");
                if (!TextUtils.isEmpty(msgId)) {
                    // The payload is a bare Object, so subscribers get only the event code.
                    EventBus.getDefault().post(new EventResultBean(new Object(), 2015));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean needDarkFont = false;
        // Theme value 2 uses dark status bar icons with color_3258A1 and white; any other value
        // uses color_title_bar_bg for both colours and light icons.
        if (ThemeManager.getCurrentTheme() == 2) {
            needDarkFont = true;
        } else {
            needDarkFont = false;
        }
        if (needDarkFont) {
            Android15StatusBarUtil.setStatusBarColors(this, getResources().getColor(R.color.color_3258A1),
                    getResources().getColor(R.color.white), needDarkFont);
        } else {
            Android15StatusBarUtil.setStatusBarColors(this, getResources().getColor(R.color.color_title_bar_bg),
                    getResources().getColor(R.color.color_title_bar_bg), needDarkFont);
        }
    }
}
