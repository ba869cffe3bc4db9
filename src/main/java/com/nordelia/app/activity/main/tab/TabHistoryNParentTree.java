/*
 * Hosts two history pages, one for the real account and one for the demo account, in a pager, and
 * switches between them with its own tabLeft and tabRight buttons rather than by tapping the
 * pager's tab strip. initView builds both pages, attaches them to the pager, inflates custom tab
 * views and picks the starting page from the login state and a saved flag. Each switch goes
 * through tabChange, which restyles both buttons, tells each page whether it is visible, selects
 * the matching tab and asks the host NewMainActivity for open orders on that account. Results from
 * either page pass up through complete and demoComplete to the listener set by the owner.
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
import com.nordelia.app.activity.base.BaseLandActivity;
import com.nordelia.app.activity.base.TabLandTreeBaseFragment;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.DealListFullActivity;
import com.nordelia.app.activity.main.MSGPageAdapter;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.demo.TabHistoryDemoNFragment;
import com.nordelia.app.databinding.FragmentTabHistoryNTabBinding;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.view.MyTabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description :历史 父级tab
 */

public class TabHistoryNParentTree extends TabLandTreeBaseFragment implements IDataCompleteListener {

    /**
     * Filled in initFragments from string resources: index 0 labels the real page and index 1 the
     * demo page.
     */
    String[] titles = new String[2];
    String[] subTitles = new String[]{"", ""};
    /**
     * All three background arrays are indexed by tab position (0 real, 1 demo): imgIds is used in
     * portrait, imgIdsLand in landscape, and imgIdsLandLight for the buttons in landscape when the
     * current theme is 2.
     */
    int[] imgIds = {R.drawable.selector_tab_history_closed, R.drawable.selector_tab_history_open};
    int[] imgIdsLand = {R.drawable.selector_tab_history_land, R.drawable.selector_tab_history_land};
    int[] imgIdsLandLight = {R.drawable.selector_tab_history_land_light, R.drawable.selector_tab_history_land_light};
    private IDataCompleteListener iDataCompleteListener;
    private FragmentTabHistoryNTabBinding binding;
    private List<Fragment> fragments; //Fragment集合

    /**
     * Held directly so that visibility, price and refresh calls reach each page without a pager
     * lookup; both are null until initView runs, hence the null checks.
     */
    private TabHistoryNFragment realFragment;
    private TabHistoryDemoNFragment demoFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_history_n_tab;
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (FragmentTabHistoryNTabBinding) baseBinding;


        initFragments();

        initViewPager();

        initTabLayout();

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void initViewListener() {
        // Both account buttons and the open icon are routed to onClick, and initViewTouchEffect is
        // given the same three views.
        binding.tabLeft.setOnClickListener(this);
        binding.tabRight.setOnClickListener(this);
        binding.imgOpen.setOnClickListener(this);
        initViewTouchEffect(binding.tabLeft, binding.tabRight, binding.imgOpen);
    }

    protected boolean isLand() {
        // Returns false while the fragment has no host activity, so the styling code falls back to
        // its portrait branch.
        BaseLandActivity activity = (NewMainActivity) getActivity();
        return activity != null && activity.isLand();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tab_left:
                BaseBuried.getInstance().uploadBuried("real_account", "history", BaseBuried.buiriedClick, "real account");
                // Goes through tabClick, so a user without a real account is sent to login instead
                // of being switched.
                tabClick(0);
                break;
            case R.id.tab_right:
                BaseBuried.getInstance().uploadBuried("demo_account", "history", BaseBuried.buiriedClick, "demo account");
                tabClick(1);
                break;

            case R.id.img_open:

                ActivityUtil.startGuardedActivityClass(getContext(), DealListFullActivity.class);
                break;
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    //刷新单个item的最新价格以及时间
    public void notifyActivityItemCurrentPriceAndTime(CurrentTimeLineReturnEntity currentTimeLineReturnEntity) {
        // Null updates are dropped. Otherwise the update goes only to the page whose tab is
        // selected, so the hidden page receives no prices. If no tab is selected,
        // getSelectedTabPosition returns -1 and neither page is called.
        if (currentTimeLineReturnEntity == null) return;

        if (demoFragment != null && binding.tabLayout.getSelectedTabPosition() == 1) {
            demoFragment.notifyActivityItemCurrentPriceAndTime(currentTimeLineReturnEntity);
        }
        if (realFragment != null && binding.tabLayout.getSelectedTabPosition() == 0) {
            realFragment.notifyActivityItemCurrentPriceAndTime(currentTimeLineReturnEntity);
        }
    }

    /**
     * 加载初始化fragment
     */
    private void initFragments() {
        titles[0] = getAppSource().getString(R.string.tv_real_account);
        titles[1] = getAppSource().getString(R.string.tv_demo_account);
        fragments = new ArrayList<>();
        // Each page reports back to this fragment, which relays real results through complete and
        // demo results through demoComplete.
        realFragment = new TabHistoryNFragment();
        realFragment.setiDataCompleteListener(this);
        demoFragment = new TabHistoryDemoNFragment();
        demoFragment.setiDataCompleteListener(this);
        // The order of insertion fixes the positions used everywhere else: 0 is real and 1 is
        // demo.
        fragments.add(realFragment);
        fragments.add(demoFragment);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {

        binding.viewPager.setAdapter(new MSGPageAdapter(getChildFragmentManager(), fragments));
        binding.viewPager.setScrollble(false);// 关闭上下切换画面
        // The limit of 3 is above the page count of 2, so the pager keeps both pages alive when
        // switching.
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
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_tab_history_parent_layout, binding.tabLayout, false);
            LinearLayout rlTabHistoryItem = inflate.findViewById(R.id.layout_tab_history_item);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            TextView tvSubTitle = inflate.findViewById(R.id.tv_sub_title);
            tvSubTitle.setVisibility(View.VISIBLE);
            if (i == 0) {
                tvTitle.setTextAppearance(getContext(), R.style.style_text_bold);
                tvSubTitle.setTextAppearance(getContext(), R.style.style_text_bold);
                tvTitle.setTextColor(getAppSource().getColor(R.color.color_main_bg));
                tvSubTitle.setTextColor(getAppSource().getColor(R.color.color_main_bg));


                // Besides building the tab view, the loop gives the external buttons their titles
                // and starting colors; tabChange, at the end of this method, restyles them for the
                // page actually chosen.
                binding.tabLeft.setText(titles[i]);

                if (isLand()) {
                    binding.tabLeft.setTextColor(getAppSource().getColor(R.color.color_07152E));
                    if (ThemeManager.getCurrentTheme() == 2) {
                        binding.tabLeft.setBackground(getAppSource().getDrawable(imgIdsLandLight[i]));
                    } else {
                        binding.tabLeft.setBackground(getAppSource().getDrawable(imgIdsLand[i]));
                    }

                } else {
                    binding.tabLeft.setTextColor(getAppSource().getColor(R.color.color_main_bg));
                    binding.tabLeft.setBackground(getAppSource().getDrawable(imgIds[i]));
                }
                binding.tabLeft.setEnabled(true);
                binding.tabRight.setEnabled(false);
                binding.tabLeft.setTextAppearance(getContext(), R.style.style_text_bold);

            } else if (i == 1) {
                binding.tabRight.setText(titles[i]);
                if (isLand()) {
                    binding.tabRight.setTextColor(getAppSource().getColor(R.color.color_839BC1));
                    if (ThemeManager.getCurrentTheme() == 2) {
                        binding.tabRight.setBackground(getAppSource().getDrawable(imgIdsLandLight[i]));
                    } else {
                        binding.tabRight.setBackground(getAppSource().getDrawable(imgIdsLand[i]));
                    }
                } else {
                    if (ThemeManager.getCurrentTheme() == 2) {
                        binding.tabRight.setTextColor(getAppSource().getColor(R.color.color_CCFFFFFF));
                    } else {
                        binding.tabRight.setTextColor(getAppSource().getColor(R.color.white));
                    }
                    binding.tabRight.setBackground(getAppSource().getDrawable(imgIds[i]));
                }
                binding.tabRight.setEnabled(false);
                binding.tabRight.setTextAppearance(getContext(), R.style.style_text_nomal);

            }
            // The tab view background ignores theme 2 and uses only imgIdsLand or imgIds.
            if (isLand()) {
                rlTabHistoryItem.setBackground(getAppSource().getDrawable(imgIdsLand[i]));
            } else {
                rlTabHistoryItem.setBackground(getAppSource().getDrawable(imgIds[i]));
            }
            tab.setCustomView(inflate);
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Runs only when the selection changes, because selecting the current tab goes to
                // onTabReselected. tabChange has already notified the pages directly, so the
                // chosen page may receive evnetFragmentVisible twice.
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


        // Both callbacks are empty, so login changes reported by the tab layout trigger nothing
        // here.
        binding.tabLayout.setLoginStatusListener(new MyTabLayout.LoginStatusListener() {
            @Override
            public void isLogout() {
            }

            @Override
            public void isLogin() {

            }
        });


        // Picks the starting page. A logged-in, non-simulated user opens on real only when the
        // saved is_real_account flag is true. For example, a real user with the flag unset opens
        // on demo, and so does any simulated or logged-out user.
        if (UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate()) {
            if (SPUtils.getUserBoolean("is_real_account", false)) {
                BaseBuried.getInstance().uploadBuried("history", "history", BaseBuried.buiriedLoadComplete, "real account history");
                tabChange(0);
            } else {
                BaseBuried.getInstance().uploadBuried("history", "history", BaseBuried.buiriedLoadComplete, "demo account history");
                tabChange(1);
            }

        } else {
            BaseBuried.getInstance().uploadBuried("history", "history", BaseBuried.buiriedLoadComplete, "demo account history");
            tabChange(1);
        }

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

    /**
     * The chosen button is disabled, so tapping it again does nothing, and set bold; the other
     * button is enabled and set to normal weight. Colors depend on orientation and on whether
     * theme 2 is active.
     */
    private void tabChange(int position) {

        if (position == 0) { // 真实
            binding.tabLeft.setEnabled(false);
            binding.tabLeft.setTextAppearance(getContext(), R.style.style_text_bold);
            if (isLand()) {
                if (ThemeManager.getCurrentTheme() == 2) {
                    binding.tabLeft.setTextColor(getAppSource().getColor(R.color.white));
                    binding.tabRight.setTextColor(getAppSource().getColor(R.color.color_4E5F7C));
                } else {
                    binding.tabLeft.setTextColor(getAppSource().getColor(R.color.color_07152E));
                    binding.tabRight.setTextColor(getAppSource().getColor(R.color.color_839BC1));
                }
            } else {
                if (ThemeManager.getCurrentTheme() == 2) {
                    binding.tabRight.setTextColor(getAppSource().getColor(R.color.color_CCFFFFFF));
                } else {
                    binding.tabRight.setTextColor(getAppSource().getColor(R.color.white));
                }
                binding.tabLeft.setTextColor(getAppSource().getColor(R.color.color_main_bg));
            }
            binding.tabRight.setEnabled(true);
            binding.tabRight.setTextAppearance(getContext(), R.style.style_text_nomal);

            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            // Unlike tabClick, this path does not return after toLogin, so the real page is still
            // selected and told that it is visible.
            if (userEntity == null || userEntity.isSimulate()) {
                BaseBuried.getInstance().uploadBuried("toLogin", "history", BaseBuried.buiriedClick, "tabChange");
                toLogin();
            }


            if (realFragment != null) {
                realFragment.evnetFragmentVisible();
            }

            if (demoFragment != null) {
                demoFragment.evnetFragmentInVisible();
            }
            // Start and end are logged back to back, recording a single page view for this account
            // type.
            EventManage.eventPageStart("History");
            EventManage.eventPageEnd("History");
        } else if (position == 1) {// 模拟
            binding.tabRight.setEnabled(false);
            binding.tabRight.setTextAppearance(getContext(), R.style.style_text_bold);
            if (isLand()) {
                if (ThemeManager.getCurrentTheme() == 2) {
                    binding.tabLeft.setTextColor(getAppSource().getColor(R.color.color_4E5F7C));
                    binding.tabRight.setTextColor(getAppSource().getColor(R.color.white));
                } else {

                    binding.tabLeft.setTextColor(getAppSource().getColor(R.color.color_839BC1));
                    binding.tabRight.setTextColor(getAppSource().getColor(R.color.color_07152E));

                }
            } else {

                if (ThemeManager.getCurrentTheme() == 2) {
                    binding.tabLeft.setTextColor(getAppSource().getColor(R.color.color_CCFFFFFF));
                } else {
                    binding.tabLeft.setTextColor(getAppSource().getColor(R.color.white));
                }
                binding.tabRight.setTextColor(getAppSource().getColor(R.color.color_main_bg));
            }

            binding.tabLeft.setEnabled(true);
            binding.tabLeft.setTextAppearance(getContext(), R.style.style_text_nomal);
            if (realFragment != null) {
                realFragment.evnetFragmentInVisible();
            }

            if (demoFragment != null) {
                demoFragment.evnetFragmentVisible();
            }
            EventManage.eventPageStart("History-demo-simulate");
            EventManage.eventPageEnd("History-demo-simulate");
        }
        // getTabAt only has tabs at 0 and 1. Selecting one fires onTabSelected when the position
        // actually changes.
        binding.tabLayout.getTabAt(position).select();

        // Asks the host for open orders on the chosen account; nothing happens when the host is
        // not a NewMainActivity.
        reqUnCompleteOrder(position);
    }

    /**
     * Entry point for the buttons. Switching to real needs a logged-in, non-simulated user;
     * otherwise it opens login and leaves the current page unchanged. Switching to demo is never
     * blocked.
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

    public void setiDataCompleteListener(IDataCompleteListener iDataCompleteListener) {
        this.iDataCompleteListener = iDataCompleteListener;
    }

    @Override
    public void complete(Object o) {
        // Relays a result from the real page to the owner; the result is dropped when no owner
        // listener is set.
        if (iDataCompleteListener != null)
            iDataCompleteListener.complete(o);
    }

    @Override
    public void demoComplete(Object o) {
        if (iDataCompleteListener != null)
            iDataCompleteListener.demoComplete(o);
    }

    @Override
    public void callOnResume() {
        // Theme 2 uses the same status bar color either way. Otherwise the title bar color is used
        // while the fragment is visible and the main background color while it is not. Errors,
        // such as reading resources while detached, are printed and swallowed.
        try {
            if (isVisible()) {
                if (ThemeManager.getCurrentTheme() == 2) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_3258A1), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
                }
            } else {
                if (ThemeManager.getCurrentTheme() == 2) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_3258A1), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_main_bg), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logoutRefresh() {
        refreshDatas();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the fragment is shown again, the starting-page rule from initTabLayout is
        // reapplied, so a change to the saved is_real_account flag takes effect.
        if (!hidden) {

            if (UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate()) {
                if (SPUtils.getUserBoolean("is_real_account", false)) {
                    tabChange(0);
                } else {
                    tabChange(1);
                }
            } else {
                tabChange(1);
            }


            try {
                if (ThemeManager.getCurrentTheme() == 2) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_3258A1), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public void onResumeRefresh() {

        try {
            // Unlike the other selection paths, this one ignores the saved is_real_account flag:
            // any logged-in, non-simulated user goes to real and everyone else to demo.
            if (UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate()) {
                tabChange(0);
            } else {
                tabChange(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void callOnPause() {
        // Only clears this fragment's visibility flag; the child pages are not notified here.
        evnetFragmentInVisible();
    }

    @Override
    public void callOnStart() {

    }


    @Override
    public void getIntentData() {

    }

    @Override
    public void fetchData() {


    }


    public void refreshDatas() {
        if (realFragment != null) {
            realFragment.refreshDatas();
        }
        if (demoFragment != null) {
            demoFragment.refreshDatas();
        }
    }

    public void reqCurrentTabUnCompleteOrder() {
        // Uses the selected tab as the account position; this is -1 when no tab is selected.
        reqUnCompleteOrder(binding.tabLayout.getSelectedTabPosition());
    }


    private void reqUnCompleteOrder(int position) {
        if (getActivity() instanceof NewMainActivity) {
            ((NewMainActivity) getActivity()).reqUnCompleteOrder(position);
        }
    }

    /**
     * Logs a page view for whichever account tab is selected, then marks this fragment as visible.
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

    /**
     * Set by evnetFragmentVisible and cleared by evnetFragmentInVisible; it is separate from
     * Fragment.isVisible(), which callOnResume calls.
     */
    private boolean isVisible;
}
