/*
 * Wraps the live history list in a one-page pager so that a parent can treat it as one of its own
 * pages. initView builds the page list, attaches it to the pager, builds the tab strip from the
 * pager and then hides the strip, so the single page shows with no visible tab. Price updates,
 * visibility changes and refresh requests from the parent go to the held child only once it
 * exists. Completion results from the child travel up through complete to whatever listener the
 * parent has set.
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
import com.nordelia.app.activity.base.BaseLandFragment;
import com.nordelia.app.activity.main.MSGPageAdapter;
import com.nordelia.app.databinding.FragmentTabHistoryNSubTabBinding;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * description :历史
 */

public class TabHistoryNFragment extends BaseLandFragment implements IDataCompleteListener {

    /**
     * Receives results that the child page reports through complete; it stays null until the
     * parent calls setiDataCompleteListener, and until then those results are dropped.
     */
    private IDataCompleteListener iDataCompleteListener;

    private FragmentTabHistoryNSubTabBinding binding;
    private List<Fragment> fragments; //Fragment集合
    /**
     * Held directly so the forwarding methods can reach the child without a pager lookup; it is
     * null until initView runs, which is why each forwarding method checks it.
     */
    TabActiveHistoryNFragment activeHistoryFragment;

    /**
     * Backgrounds for the custom tab titles, indexed by page position, so this array must hold at
     * least as many entries as fragments or the tab loop throws ArrayIndexOutOfBoundsException.
     */
    int[] imgIds = {R.drawable.selector_tab_history_closed};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_history_n_sub_tab;
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The order below matters: the adapter needs the page list, and the tab strip builds its
        // tabs from the adapter set on the pager.
        binding = (FragmentTabHistoryNSubTabBinding) baseBinding;

        initFragments();

        initViewPager();

        initTabLayout();

        // Hidden only after setup, so the strip and its selection listener still exist, but with a
        // single page the user never sees or taps a tab.
        binding.tabLayout.setVisibility(View.GONE);

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    //刷新单个item的最新价格以及时间
    public void notifyActivityItemCurrentPriceAndTime(CurrentTimeLineReturnEntity currentTimeLineReturnEntity) {
        if (activeHistoryFragment != null) {
            activeHistoryFragment.notifyActivityItemCurrentPriceAndTime(currentTimeLineReturnEntity, true);
        }
    }

    /**
     * 加载初始化fragment
     */
    private void initFragments() {

        fragments = new ArrayList<>();

        activeHistoryFragment = new TabActiveHistoryNFragment();
        activeHistoryFragment.setiDataCompleteListener(this);

        fragments.add(activeHistoryFragment);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {

        binding.viewPager.setAdapter(new MSGPageAdapter(getChildFragmentManager(), fragments));
        binding.viewPager.setScrollble(false);// 关闭上下切换画面
        binding.viewPager.setOffscreenPageLimit(3);
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setSelectedTabIndicatorColor(getAppSource().getColor(R.color.color_00ADB4));
        binding.tabLayout.setSelectedTabIndicatorHeight((int) getAppSource().getDimension(R.dimen.dp_0));
        // Must run before the loop, because getTabAt only returns tabs after setupWithViewPager
        // has created one for each adapter page.
        binding.tabLayout.setupWithViewPager(binding.viewPager);


        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_tab_history_layout, binding.tabLayout, false);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            // Every tab gets the same title string, whatever its position.
            tvTitle.setText(getAppSource().getString(R.string.tv_active));

            // Only the first tab starts in the selected style; after that, the listener below
            // restyles tabs as the selection changes.
            if (i == 0) {
                tvTitle.setTextAppearance(getContext(), R.style.style_text_bold);
                tvTitle.setTextColor(getAppSource().getColor(R.color.color_main_bg));
            }
            tvTitle.setBackground(getAppSource().getDrawable(imgIds[i]));
            tab.setCustomView(inflate);
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTitle = customView.findViewById(R.id.tv_title);
                    tvTitle.setTextAppearance(getContext(), R.style.style_text_bold);
                    tvTitle.setTextColor(getAppSource().getColor(R.color.color_main_bg));
                }
                ThinkingDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTitle = customView.findViewById(R.id.tv_title);
                    tvTitle.setTextAppearance(getContext(), R.style.style_text_nomal);
                    tvTitle.setTextColor(getAppSource().getColor(R.color.white));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    public void setiDataCompleteListener(IDataCompleteListener iDataCompleteListener) {
        this.iDataCompleteListener = iDataCompleteListener;
    }

    @Override
    public void complete(Object o) {
        // Only complete is relayed upward; this wrapper ignores demoComplete.
        if (iDataCompleteListener != null)
            iDataCompleteListener.complete(o);
    }

    @Override
    public void demoComplete(Object o) {

    }

    public void evnetFragmentVisible(){
        if(activeHistoryFragment!=null){
            activeHistoryFragment.evnetFragmentVisible();
        }
    }

    public void evnetFragmentInVisible(){
        if(activeHistoryFragment!=null){
            // Maps the parent's invisible call onto the child's evnetFragmentHiden.
            activeHistoryFragment.evnetFragmentHiden();
        }
    }

    @Override
    public void callOnResume() {

    }

    @Override
    public void callOnPause() {

    }

    @Override
    public void callOnStart() {

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initViewListener() {

    }

    public void refreshDatas() {
        if (activeHistoryFragment != null) {
            activeHistoryFragment.refreshDatas();
        }
    }
}
