/*
 * Hosts a two-page history screen, with the real-account page at index 0 and the demo-account page
 * at index 1, inside a view pager that is driven by a tab layout and two buttons (tabLeft,
 * tabRight) that mirror the selection. initView builds the child fragments, then the pager, then
 * the tabs, in that order, because the adapter needs the fragment list and the tab setup needs the
 * pager's tabs. tabChange is the central path: it restyles both buttons, selects the tab, and asks
 * the host activity to request uncompleted orders for that position. When the selection changes,
 * the tab listener notifies the newly shown child page. Both child pages report completed data
 * back here, and it is forwarded to an optional outer listener.
 */
package com.nordelia.app.activity.main.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.android.material.tabs.TabLayout;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.TabBaseFragment;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.MSGPageAdapter;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.demo.TabHistoryDemoFragment;
import com.nordelia.app.databinding.FragmentTabHistoryTabBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.view.MyTabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class TabHistoryParent extends TabBaseFragment implements IDataCompleteListener {

    FragmentTabHistoryTabBinding binding;

    /**
     * Filled in initFragments, with index 0 as the real title and index 1 as the demo title, and
     * used as the button texts.
     */
    String[] titles = new String[2];

    String[] subTitles = {"","" };

    private List<Fragment> fragments;

    private TabHistoryFragment realFragment;

    private TabHistoryDemoFragment demoFragment;

    /**
     * Indexed by tab position: the background for tab 0 comes first and for tab 1 second.
     */
    int[] imgIds = {R.drawable.selector_tab_history_closed, R.drawable.selector_tab_history_open};

    /**
     * Optional outer receiver; complete and demoComplete forward to it only when it has been set.
     */
    private IDataCompleteListener iDataCompleteListener;

    public TabHistoryParent() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_history_tab;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The three init calls must run in this order: the pager adapter needs the fragment list,
        // and the tab setup reads the pager's tabs.
        binding = (FragmentTabHistoryTabBinding) baseBinding;

        initFragments();
        initViewPager();
        initTabLayout();
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        binding.tabLeft.setOnClickListener(this);
        binding.tabRight.setOnClickListener(this);
        initViewTouchEffect(binding.tabLeft, binding.tabRight);
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void fetchData() {

    }

    /**
     * Registers this fragment as the completion listener of both child pages so their results
     * reach complete and demoComplete.
     */
    private void initFragments() {
        titles[0] = getAppSource().getString(R.string.tv_real_account);
        titles[1] = getAppSource().getString(R.string.tv_demo_account);
        // List order defines pager positions (0 real, 1 demo); tabChange, eventVisibleFragment and
        // the title and image arrays all assume this order.
        fragments = new ArrayList();

        realFragment = new TabHistoryFragment();
        realFragment.setiDataCompleteListener(this);
        demoFragment = new TabHistoryDemoFragment();
        demoFragment.setiDataCompleteListener(this);

        fragments.add(realFragment);
        fragments.add(demoFragment);
    }

    private void initViewPager() {
        binding.viewPager.setAdapter(new MSGPageAdapter(getChildFragmentManager(), fragments));
        binding.viewPager.setScrollble(false);
        // An offscreen limit of 3 is larger than the two pages, so both child pages stay attached
        // while the other is shown.
        binding.viewPager.setOffscreenPageLimit(3);
    }

    private void initTabLayout() {
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setSelectedTabIndicatorColor(getAppSource().getColor(R.color.color_00ADB4));
        binding.tabLayout.setSelectedTabIndicatorHeight((int) getAppSource().getDimension(R.dimen.dp_0));
        // Creates the tabs from the pager adapter; the loop below expects a tab to exist for every
        // fragment.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tab_history_parent_layout, binding.tabLayout, false);
            LinearLayout layout = view.findViewById(R.id.layout_tab_history_item);
            TextView textView = view.findViewById(R.id.tv_title);
            TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);
            tvSubTitle.setVisibility(View.VISIBLE);
            // The initial styling treats index 0 as selected, but the tabChange call at the end of
            // this method restyles both buttons for the page actually chosen.
            if (i == 0) {//设置选中
                textView.setTextAppearance(getContext(), R.style.style_text_bold);
                tvSubTitle.setTextAppearance(getContext(), R.style.style_text_bold);
                textView.setTextColor(getAppSource().getColor(R.color.color_main_bg));
                tvSubTitle.setTextColor(getAppSource().getColor(R.color.color_main_bg));
                binding.tabLeft.setTextColor(getAppSource().getColor(R.color.color_main_bg));
                binding.tabLeft.setText(titles[i]);
                binding.tabLeft.setBackground(getAppSource().getDrawable(imgIds[i]));
                binding.tabLeft.setEnabled(true);
                binding.tabRight.setEnabled(false);
                binding.tabLeft.setTextAppearance(getContext(), R.style.style_text_bold);
            } else if (i == 1) {
                binding.tabRight.setTextColor(getAppSource().getColor(R.color.white));
                binding.tabRight.setText(titles[i]);
                binding.tabRight.setBackground(getAppSource().getDrawable(imgIds[i]));
                binding.tabRight.setEnabled(false);
                binding.tabRight.setTextAppearance(getContext(), R.style.style_text_nomal);
            }
            layout.setBackground(getAppSource().getDrawable(imgIds[i]));
            tab.setCustomView(view);
        }

        // Tells the newly selected child page it became visible; selections made through tabChange
        // also arrive here when the position actually changes.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                eventVisibleFragment(tab.getPosition());
                ThinkingDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.tabLayout.setLoginStatusListener(new MyTabLayout.LoginStatusListener() {
            @Override
            public void isLogin() {

            }

            @Override
            public void isLogout() {
            }
        });

        // Picks the starting page. With no user or a simulate user it shows demo (1); otherwise
        // the stored "is_real_account" flag chooses real (0) when true and demo when false or
        // absent. A load event naming the chosen page is uploaded first.
        if (UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate()) {
            BaseBuried.getInstance().uploadBuried("history", "history", BaseBuried.buiriedLoadComplete, "demo account history");
            tabChange(1);
        } else {
            if (SPUtils.getUserBoolean("is_real_account", false)) {
                BaseBuried.getInstance().uploadBuried("history", "history", BaseBuried.buiriedLoadComplete, "real account history");
                tabChange(0);
            } else {
                BaseBuried.getInstance().uploadBuried("history", "history", BaseBuried.buiriedLoadComplete, "demo account history");
                tabChange(1);
            }
        }
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    /**
     * Button taps upload a click event for the tapped side, then go through tabClick so the
     * real-account login check applies.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_left) {
            BaseBuried.getInstance().uploadBuried("real_account", "history", BaseBuried.buiriedClick, "real account");
            tabClick(0);
        } else if (id == R.id.tab_right) {
            BaseBuried.getInstance().uploadBuried("demo_account", "history", BaseBuried.buiriedClick, "demo account");
            tabClick(1);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * Only the real page is guarded: a guest or simulate user is sent to login and the page stays
     * unchanged. The demo page always switches.
     */
    private void tabClick(int position) {
        if (position == 0) {
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity == null || userEntity.isSimulate()) {
                BaseBuried.getInstance().uploadBuried("toLogin", "history", BaseBuried.buiriedClick, "real_account");
                toLogin();
                return;
            }
        }
        tabChange(position);
    }

    /**
     * The chosen side's button is disabled and bold, and the other is enabled and normal. For
     * example, tabChange(1) makes tabRight disabled in the main-bg color and tabLeft enabled in
     * white.
     */
    private void tabChange(int position) {
        if (position == 0) {
            binding.tabLeft.setTextColor(getAppSource().getColor(R.color.color_main_bg));
            binding.tabLeft.setEnabled(false);
            binding.tabLeft.setTextAppearance(getContext(), R.style.style_text_bold);

            binding.tabRight.setTextColor(getAppSource().getColor(R.color.white));
            binding.tabRight.setEnabled(true);
            binding.tabRight.setTextAppearance(getContext(), R.style.style_text_nomal);
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            // Unlike tabClick, this path still restyles, selects and requests orders after
            // launching login.
            if (userEntity == null || userEntity.isSimulate()) {
                BaseBuried.getInstance().uploadBuried("toLogin", "history", BaseBuried.buiriedClick, "tabChange");
                toLogin();
            }
            EventManage.eventPageStart("History");
            EventManage.eventPageEnd("History");
        } else if (position == 1) {
            binding.tabRight.setTextColor(getAppSource().getColor(R.color.color_main_bg));
            binding.tabRight.setEnabled(false);
            binding.tabRight.setTextAppearance(getContext(), R.style.style_text_bold);

            binding.tabLeft.setTextColor(getAppSource().getColor(R.color.white));
            binding.tabLeft.setEnabled(true);
            binding.tabLeft.setTextAppearance(getContext(), R.style.style_text_nomal);
            EventManage.eventPageStart("History-demo-simulate");
            EventManage.eventPageEnd("History-demo-simulate");
        }
        // The position must be 0 or 1 here, or getTabAt returns no tab.
        binding.tabLayout.getTabAt(position).select();
        reqUnCompleteOrder(position);
    }

    /**
     * Positions other than 0 and 1 are ignored.
     */
    private void eventVisibleFragment(int position) {
        switch (position) {
            case 0:
                realFragment.evnetFragmentVisible();
                break;
            case 1:
                demoFragment.evnetFragmentVisible();
                break;
        }
    }

    private void eventInVisibleFragment(int position) {
        switch (position) {
            case 0:
                realFragment.evnetFragmentInVisible();
                break;
            case 1:
                demoFragment.evnetFragmentInVisible();
                break;
        }
    }

    @Override
    public void complete(Object object) {
        if (iDataCompleteListener != null) {
            iDataCompleteListener.complete(object);
        }
    }

    @Override
    public void demoComplete(Object object) {
        if (iDataCompleteListener != null) {
            iDataCompleteListener.demoComplete(object);
        }
    }

    public void setiDataCompleteListener(IDataCompleteListener iDataCompleteListener) {
        this.iDataCompleteListener = iDataCompleteListener;
    }

    /**
     * When shown again, it reapplies the same page choice as initView without uploading load
     * events, and then resets the status bar color.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate()) {
                tabChange(1);
            } else {
                if (SPUtils.getUserBoolean("is_real_account", false)) {
                    tabChange(0);
                } else {
                    tabChange(1);
                }
            }
            try {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // This calls Fragment.isVisible(), not the isVisible field declared below.
            if (isVisible()) {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
            } else {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_main_bg), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logoutRefresh() {
        refreshDatas();
    }

    /**
     * Unlike onHiddenChanged, this ignores the stored flag: a logged-in real user always lands on
     * the real page.
     */
    public void onResumeRefresh() {
        try {
            if (UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate()) {
                tabChange(1);
            } else {
                tabChange(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshDatas() {
        if (realFragment != null) {
            realFragment.refreshDatas();
        }
        if (demoFragment != null) {
            demoFragment.refreshDatas();
        }
    }

    private void reqUnCompleteOrder(int position) {
        if (getActivity() instanceof NewMainActivity) {
            ((NewMainActivity) getActivity()).reqUnCompleteOrder(position);
        }
    }

    /**
     * Re-requests orders for the currently selected tab; binding must already be set by initView.
     */
    public void reqCurrentTabUnCompleteOrder() {
        int position = binding.tabLayout.getSelectedTabPosition();
        reqUnCompleteOrder(position);
    }

    /**
     * Set by evnetFragmentVisible and cleared by evnetFragmentInVisible, which onPause calls.
     */
    private boolean isVisible = false;

    /**
     * Records a page-view event for whichever tab is selected. If it is called before initView
     * sets binding, only the flag is updated.
     */
    public void evnetFragmentVisible() {
        if (binding != null && binding.tabLayout != null) {
            if (binding.tabLayout.getTabAt(0).isSelected()) {
                EventManage.eventPageStart("History");
                EventManage.eventPageEnd("History");
            } else {
                EventManage.eventPageStart("History-demo-simulate");
                EventManage.eventPageEnd("History-demo-simulate");
            }
        }
        isVisible = true;
    }

    public void evnetFragmentInVisible() {
        if (isVisible) {
            isVisible = false;
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        evnetFragmentInVisible();
    }
}
