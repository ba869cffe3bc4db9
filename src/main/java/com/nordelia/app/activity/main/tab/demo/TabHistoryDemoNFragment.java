/*
 * Hosts TabActiveHistoryDemoNFragment as the only page of a non-swipeable view pager with a hidden
 * tab strip, built in the same order as TabHistoryDemoFragment. Unlike that class, it passes
 * visibility changes down to the child: evnetFragmentVisible and evnetFragmentInVisible call the
 * child's visible and hide hooks, and the base class's callOnPause hook runs the hide path. It
 * also relays current price and time updates to the child, and passes the child's demo results up
 * to its own listener.
 */
package com.nordelia.app.activity.main.tab.demo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.android.material.tabs.TabLayout;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseLandFragment;
import com.nordelia.app.activity.main.MSGPageAdapter;
import com.nordelia.app.activity.main.tab.IDataCompleteListener;
import com.nordelia.app.databinding.FragmentTabHistorySubTabNBinding;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;

import java.util.ArrayList;
import java.util.List;

public class TabHistoryDemoNFragment extends BaseLandFragment implements IDataCompleteListener {

    private FragmentTabHistorySubTabNBinding binding;
    private List<Fragment> fragments;
    /**
     * One drawable per tab, read as imgIds[i] in the tab loop, so this array needs an entry for
     * each fragment.
     */
    int[] imgIds = new int[]{
            R.drawable.selector_tab_history_closed,

    };

    private TabActiveHistoryDemoNFragment activeHistoryFragment;
    private IDataCompleteListener iDataCompleteListener;
    private boolean isVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_history_sub_tab_n;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (FragmentTabHistorySubTabNBinding) baseBinding;
        initFragments();
        initViewPager();
        initTabLayout();
        // Hidden once the tabs exist; with a single page, no tab bar is shown.
        binding.tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void onClick(View v) {
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        // Pause work for this class is done in callOnPause, so onPause only calls the superclass.
        super.onPause();
    }

    private void initFragments() {
        fragments = new ArrayList<Fragment>();
        activeHistoryFragment = new TabActiveHistoryDemoNFragment();
        // Makes this fragment the child's listener, so demo results flow up through demoComplete.
        activeHistoryFragment.setiDataCompleteListener(this);
        fragments.add(activeHistoryFragment);
    }

    private void initTabLayout() {
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_00ADB4));
        binding.tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.dp_0));
        // Creates one tab per adapter page; the custom views below must be attached after this
        // call.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.view_tab_history_layout, binding.tabLayout, false);
            TextView tv_title = (TextView) tabView.findViewById(R.id.tv_title);
            tv_title.setText(getAppSource().getString(R.string.tv_active));
            // The first tab starts with selected styling, since it is already selected when the
            // listener below is added.
            if (i == 0) {
                tv_title.setTextAppearance(getContext(), R.style.style_text_bold);
                tv_title.setTextColor(getContext().getResources().getColor(R.color.color_main_bg));
            }
            Drawable drawable = getContext().getResources().getDrawable(imgIds[i]);
            tv_title.setBackground(drawable);

            tab.setCustomView(tabView);
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    tv_title.setTextAppearance(getContext(), R.style.style_text_bold);
                    tv_title.setTextColor(getContext().getResources().getColor(R.color.color_main_bg));
                }
                ThinkingDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverts to normal weight and white text when a tab loses selection.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    tv_title.setTextAppearance(getContext(), R.style.style_text_nomal);
                    tv_title.setTextColor(getContext().getResources().getColor(R.color.white));
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initViewPager() {
        binding.viewPager.setAdapter(new MSGPageAdapter(getChildFragmentManager(), fragments));
        // Page changes by swiping are turned off.
        binding.viewPager.setScrollble(false);
        binding.viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void callOnStart() {

    }

    @Override
    public void callOnResume() {

    }

    @Override
    public void callOnPause() {
        // Pausing goes through the same path as an explicit evnetFragmentInVisible call, so the
        // child is told it is hidden.
        evnetFragmentInVisible();
    }

    @Override
    public void complete(Object object) {

    }

    @Override
    public void demoComplete(Object object) {
        // Results are dropped until setiDataCompleteListener has been called.
        if (iDataCompleteListener != null) {
            iDataCompleteListener.demoComplete(object);
        }
    }

    public void evnetFragmentVisible() {
        isVisible = true;
        // Forwards visibility to the child; skipped before initView has created it.
        if (activeHistoryFragment != null) {
            activeHistoryFragment.evnetFragmentVisible();
        }
    }

    public void evnetFragmentInVisible() {
        if (isVisible) {
            isVisible = false;
        }
        // The child is told it is hidden even when the flag was already false, so repeated calls
        // reach the child each time.
        if (activeHistoryFragment != null) {
            activeHistoryFragment.evnetFragmentHide();
        }
    }

    public void setiDataCompleteListener(IDataCompleteListener iDataCompleteListener) {
        this.iDataCompleteListener = iDataCompleteListener;
    }

    public void refreshDatas() {
        if (activeHistoryFragment != null) {
            activeHistoryFragment.refreshDatas();
        }
    }

    public void notifyActivityItemCurrentPriceAndTime(CurrentTimeLineReturnEntity currentTimeLineReturnEntity) {
        if (activeHistoryFragment != null) {
            // Every update from this host passes true as the child's second argument.
            activeHistoryFragment.notifyActivityItemCurrentPriceAndTime(currentTimeLineReturnEntity, true);
        }
    }
}
