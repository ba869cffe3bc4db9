/*
 * Wraps a single TabActiveHistoryFragment page in a non-swipable view pager whose tab bar is built
 * and then hidden. initView creates the page, then attaches the adapter, then decorates the tabs,
 * so the tab loop sees one tab per page. The child reports loaded data through complete(), which
 * this class passes on to the listener set with setiDataCompleteListener, and refreshDatas
 * forwards refresh requests down to the child.
 */
package com.nordelia.app.activity.main.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.android.material.tabs.TabLayout;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseFragment;
import com.nordelia.app.activity.main.MSGPageAdapter;
import com.nordelia.app.databinding.FragmentTabHistorySubTabBinding;

import java.util.ArrayList;
import java.util.List;

public class TabHistoryFragment extends BaseFragment implements IDataCompleteListener {
    private FragmentTabHistorySubTabBinding binding;
    /**
     * Outer receiver for complete(); it stays null until setiDataCompleteListener is called.
     */
    private IDataCompleteListener iDataCompleteListener;
    private List<Fragment> fragments;
    /**
     * One background per page, indexed by tab position in initTabLayout; adding a page to
     * fragments needs a new entry here, or the loop throws ArrayIndexOutOfBoundsException.
     */
    int[] imgIds = new int[]{R.drawable.selector_tab_history_closed};
    TabActiveHistoryFragment activeHistoryFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_history_sub_tab;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (FragmentTabHistorySubTabBinding) baseBinding;
        initFragments();
        initViewPager();
        initTabLayout();
        // The tabs are built and styled first, then the whole tab layout is hidden, so only the
        // pager content shows.
        binding.tabLayout.setVisibility(View.GONE);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        activeHistoryFragment = new TabActiveHistoryFragment();
        // Registering this fragment routes the child's completion results into complete() below.
        activeHistoryFragment.setiDataCompleteListener(this);
        fragments.add(activeHistoryFragment);
    }

    /**
     * 初始化标题
     */
    private void initTabLayout() {
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setSelectedTabIndicatorColor(getAppSource().getColor(R.color.color_00ADB4));
        binding.tabLayout.setSelectedTabIndicatorHeight((int)getAppSource().getDimension(R.dimen.dp_0));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        //遍历Tab
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tabAt = binding.tabLayout.getTabAt(i);
            View historyView = LayoutInflater.from(getContext()).inflate(R.layout.view_tab_history_layout, binding.tabLayout, false);
            TextView titleMessage = (TextView) historyView.findViewById(R.id.tv_title);
            titleMessage.setText(getAppSource().getString(R.string.tv_active));
            // Only the first tab starts in the bold, main-colour selected style; the listener
            // below keeps the styles in step after that.
            if (i == 0) {
                titleMessage.setTextAppearance(getContext(), R.style.style_text_bold);
                titleMessage.setTextColor(getAppSource().getColor(R.color.color_main_bg));
            }
            titleMessage.setBackground(getAppSource().getDrawable(imgIds[i]));
            tabAt.setCustomView(historyView);
        }
        // Selection switches the title to bold main colour and unselection back to normal white;
        // custom views are null-checked before their title is looked up.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView titleMessage = (TextView) customView.findViewById(R.id.tv_title);
                    titleMessage.setTextAppearance(getContext(), R.style.style_text_bold);
                    titleMessage.setTextColor(getAppSource().getColor(R.color.color_main_bg));
                }
                ThinkingDataAutoTrackHelper.trackTabLayoutSelected(this, tab);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView titleMessage = (TextView) customView.findViewById(R.id.tv_title);
                    titleMessage.setTextAppearance(getContext(), R.style.style_text_nomal);
                    titleMessage.setTextColor(getAppSource().getColor(R.color.white));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initViewPager() {
        binding.viewPager.setAdapter(new MSGPageAdapter(getChildFragmentManager(), fragments));
        binding.viewPager.setScrollble(false);
        // Offscreen limit 3 keeps neighbouring pages attached when they are off screen.
        binding.viewPager.setOffscreenPageLimit(3);
    }

    public void refreshDatas() {
        // activeHistoryFragment is null until initView runs, so a call made earlier does nothing.
        if (activeHistoryFragment != null) {
            activeHistoryFragment.refreshDatas();
        }
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void fetchData() {
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onClick(View view) {
        ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");

    }

    public void setiDataCompleteListener(IDataCompleteListener iDataCompleteListener) {
        this.iDataCompleteListener = iDataCompleteListener;
    }

    @Override
    public void complete(Object resp) {
        // With no listener registered, the result is dropped.
        if (iDataCompleteListener != null) {
            iDataCompleteListener.complete(resp);
        }
    }

    public void evnetFragmentVisible() {
    }

    public void evnetFragmentInVisible() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void demoComplete(Object resp) {

    }


}
