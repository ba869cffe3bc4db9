/*
 * Hosts a two-page trade history screen. Page 0 is the real-account fragment and page 1 the demo
 * one, held in a pager that cannot be swiped and linked to a tab layout that two separate buttons
 * (tabReal, tabDemo) drive. initView must create the child fragments, then the pager adapter, then
 * the tabs, because each step reads what the one before it built. The last step picks the starting
 * tab from the current user and a stored "is_real_account" flag. tabChange is the shared switch
 * that restyles both buttons, tells the children which one is shown, selects the tab and asks the
 * host activity for uncompleted orders, while child completion events pass through to an optional
 * outer listener.
 */
package com.nordelia.app.activity.main.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.guru.paylibrary.R;
import com.nordelia.app.activity.base.BaseLandFragment;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.DealListFullActivity;
import com.nordelia.app.activity.main.MSGPageAdapter;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.demo.TabHistoryDemoNFragment;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.SharedPrefsUtil;
import com.nordelia.app.util.ThemeUtil;
import com.nordelia.app.view.MyTabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import databinding.TabHistoryNBinding;

public class TabHistoryNParent extends BaseLandFragment implements IDataCompleteListener {
    private TabHistoryNBinding binding;
    private List<Fragment> fragments;
    private TabHistoryNFragment realFragment;
    private TabHistoryDemoNFragment demoFragment;
    /**
     * Own visibility flag: evnetFragmentVisible sets it and evnetFragmentInVisible clears it
     * (callOnPause also clears it). It is separate from Fragment.isVisible(), which callOnResume
     * calls.
     */
    private boolean isVisible = false;
    /**
     * Outer receiver for the children's completion events; while it is null, complete and
     * demoComplete drop them.
     */
    private IDataCompleteListener iDataCompleteListener;
    /**
     * Filled from string resources in initFragments: index 0 is the real tab title and index 1 the
     * demo one.
     */
    String[] titles = new String[2];
    String[] subTitles = {"", ""};
    /**
     * Drawables indexed by tab position for portrait. The landscape arrays hold the same id at
     * both positions, and the light variant is used when ThemeUtil.getThemeType() is 2.
     */
    int[] imgIds = {2131231456, 2131231459};
    int[] imgIdsLand = {2131231457, 2131231457};
    int[] imgIdsLandLight = {2131231458, 2131231458};
    @Override
    public int getLayoutId() {
        return 2131558663;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout from getLayoutId must inflate to a TabHistoryNBinding, or this cast throws
        // ClassCastException.
        binding = (TabHistoryNBinding) baseBinding;
        // The order matters: the adapter needs the fragments list, and setupWithViewPager needs
        // the adapter before initTabLayout can read tabs with getTabAt.
        initFragments();
        initViewPager();
        initTabLayout();
    }

    /**
     * Maps a pager position to its child; any position other than 0 or 1 does nothing.
     */
    private void eventVisibleFragment(int poistion) {
        switch (poistion) {
            case 0:
                realFragment.evnetFragmentVisible();
                break;
            case 1:
                demoFragment.evnetFragmentVisible();
                break;
        }
    }

    private void eventInVisibleFragment(int poistion) {
        switch (poistion) {
            case 0:
                realFragment.evnetFragmentInVisible();
                break;
            case 1:
                demoFragment.evnetFragmentInVisible();
                break;
        }
    }

    /**
     * Static entry the anonymous tab listener uses to reach the private visibility dispatch.
     */
    static void dispatchVisibleFragment(TabHistoryNParent parent, int position) {
        parent.eventVisibleFragment(position);
    }

    /**
     * Both children get this fragment as their completion listener, so their events come back
     * through complete and demoComplete. The add order fixes the pager positions (0 real, 1 demo)
     * that every position switch in this class assumes.
     */
    private void initFragments() {
        titles[0] = getAppSource().getString(2131821813);
        titles[1] = getAppSource().getString(2131821244);

        fragments = new ArrayList<>();
        realFragment = new TabHistoryNFragment();
        realFragment.setiDataCompleteListener(this);
        demoFragment = new TabHistoryDemoNFragment();
        demoFragment.setiDataCompleteListener(this);

        fragments.add(realFragment);
        fragments.add(demoFragment);
    }

    private void initTabLayout() {
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setSelectedTabIndicatorColor(getAppSource().getColor(2131099736));
        binding.tabLayout.setSelectedTabIndicatorHeight((int) getAppSource().getDimension(2131165392));
        // setupWithViewPager builds one tab per adapter page, so looping to fragments.size()
        // matches the tab count of two and getTabAt(i) is non-null inside the loop.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            // Inflated against the tab layout for its layout params but not attached;
            // setCustomView attaches it.
            View view = LayoutInflater.from(getContext()).inflate(2131558855, binding.tabLayout, false);
            LinearLayout mLin = (LinearLayout) view.findViewById(R.id.lin);
            TextView mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView mTvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
            mTvSubTitle.setVisibility(View.VISIBLE);
            // After the loop the real button is enabled and the demo button disabled, but the
            // tabChange call at the end of this method resets both states.
            if (i == 0) {
                mTvTitle.setTextAppearance(getContext(), 2131886855);
                mTvSubTitle.setTextAppearance(getContext(), 2131886855);
                mTvTitle.setTextColor(getAppSource().getColor(2131100063));
                mTvSubTitle.setTextColor(getAppSource().getColor(2131100063));
                binding.tabReal.setText(titles[i]);
                if (isLand()) {
                    binding.tabReal.setTextColor(getAppSource().getColor(2131099754));
                    if(ThemeUtil.getThemeType() == 2) {
                        binding.tabReal.setBackground(getAppSource().getDrawable(imgIdsLandLight[i]));
                    } else {
                        binding.tabReal.setBackground(getAppSource().getDrawable(imgIdsLand[i]));
                    }

                } else {
                    binding.tabReal.setTextColor(getAppSource().getColor(2131100063));
                    binding.tabReal.setBackground(getAppSource().getDrawable(imgIds[i]));
                }
                binding.tabReal.setEnabled(true);
                binding.tabDemo.setEnabled(false);
                binding.tabReal.setTextAppearance(getContext(), 2131886855);
            } else if (i == 1) {
                binding.tabDemo.setText(titles[i]);
                if (isLand()) {
                    binding.tabDemo.setTextColor(getAppSource().getColor(2131099912));
                    if(ThemeUtil.getThemeType() == 2) {
                        binding.tabDemo.setBackground(getAppSource().getDrawable(imgIdsLandLight[i]));
                    } else {
                        binding.tabDemo.setBackground(getAppSource().getDrawable(imgIdsLand[i]));
                    }

                } else {
                    if(ThemeUtil.getThemeType() == 2) {
                        binding.tabDemo.setTextColor(getAppSource().getColor(2131099953));
                    } else {
                        binding.tabDemo.setTextColor(getAppSource().getColor(2131100293));
                    }

                    binding.tabDemo.setBackground(getAppSource().getDrawable(imgIds[i]));
                }
                binding.tabDemo.setEnabled(false);
                binding.tabDemo.setTextAppearance(getContext(), 2131886856);
            }
            if (isLand()) {
                mLin.setBackground(getAppSource().getDrawable(imgIdsLand[i]));
            } else {
                mLin.setBackground(getAppSource().getDrawable(imgIds[i]));
            }
            tab.setCustomView(view);
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the newly selected child gets a visible callback here; the unselected one
                // is told it is hidden by tabChange, not by onTabUnselected.
                dispatchVisibleFragment(TabHistoryNParent.this, tab.getPosition());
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

        // Starting tab: no user or a simulated user opens demo (1); a real user opens real (0)
        // only when "is_real_account" is stored true, otherwise demo. Each branch uploads a
        // load-complete event naming the chosen tab.
        if (UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate()) {
            BaseBuried.getInstance().uploadBuried("history", "history", BaseBuried.buiriedLoadComplete, "demo account history");
            tabChange(1);
        } else {
            if (SharedPrefsUtil.getBoolean("is_real_account", false)) {
                BaseBuried.getInstance().uploadBuried("history", "history", BaseBuried.buiriedLoadComplete, "real account history");
                tabChange(0);
            } else {
                BaseBuried.getInstance().uploadBuried("history", "history", BaseBuried.buiriedLoadComplete, "demo account history");
                tabChange(1);
            }
        }

    }

    /**
     * The null checks cover calls that arrive before initFragments has built the children.
     */
    public void refreshDatas() {
        if (realFragment != null) {
            realFragment.refreshDatas();
        }
        if (demoFragment != null) {
            demoFragment.refreshDatas();
        }
    }

    public void logoutRefresh() {
        refreshDatas();
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        // Clicks go to onClick below, with this fragment as the listener.
        binding.tabReal.setOnClickListener(this);
        binding.tabDemo.setOnClickListener(this);
        binding.newDealTv.setOnClickListener(this);
        super.initViewTouchEffect(binding.tabReal, binding.tabDemo, binding.newDealTv);
    }

    private void initViewPager() {
        binding.viewPager.setAdapter(new MSGPageAdapter(getChildFragmentManager(), fragments));
        // With swiping off, pages change only through tabChange. An offscreen limit of 3 is more
        // than the two pages, so both children stay created.
        binding.viewPager.setScrollble(false);
        binding.viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // Each view id leads to an action: one opens DealListFullActivity, and the other two
        // record a click and switch to the real or demo tab.
        switch (v.getId()) {
            case 2131362266:
                ActivityUtil.startActivity(getContext(), DealListFullActivity.class);
                break;
            case 2131363045:
                BaseBuried.getInstance().uploadBuried("real_account", "history", BaseBuried.buiriedClick, "real account");
                tabClick(0);
                break;
            case 2131363046:
                BaseBuried.getInstance().uploadBuried("demo_account", "history", BaseBuried.buiriedClick, "demo account");
                tabClick(1);
                break;
        }
    }

    /**
     * The real tab is gated: with no user or a simulated user it records a login event, opens
     * login and leaves the tab unchanged. The demo tab always switches.
     */
    private void tabClick(int i) {
        if (i == 0) {
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity == null || userEntity.isSimulate()) {
                BaseBuried.getInstance().uploadBuried("toLogin", "history", BaseBuried.buiriedClick, "real_account");
                toLogin();
                return;
            }
        }
        tabChange(i);
    }

    /**
     * The chosen button is disabled so it cannot be clicked again and gets one text appearance;
     * the other is enabled with the other appearance. Colors depend on isLand() and on theme type
     * 2. For example, tabChange(1) in portrait with theme 2 gives tabReal one color, tabDemo a
     * separate selected color, and leaves only tabReal clickable. The caller must pass 0 or 1,
     * since getTabAt(i) below is null for any other value.
     */
    private void tabChange(int i) {
        if (i == 0) {
            binding.tabReal.setEnabled(false);
            binding.tabReal.setTextAppearance(getContext(), 2131886855);
            if (isLand()) {
                if(ThemeUtil.getThemeType() == 2) {
                    binding.tabReal.setTextColor(getAppSource().getColor(2131100293));
                    binding.tabDemo.setTextColor(getAppSource().getColor(2131099866));
                } else {
                    binding.tabReal.setTextColor(getAppSource().getColor(2131099754));
                    binding.tabDemo.setTextColor(getAppSource().getColor(2131099912));
                }

            } else {
                if(ThemeUtil.getThemeType() == 2) {
                    binding.tabDemo.setTextColor(getAppSource().getColor(2131099953));
                } else {
                    binding.tabDemo.setTextColor(getAppSource().getColor(2131100293));
                }

                binding.tabReal.setTextColor(getAppSource().getColor(2131100063));
            }
            binding.tabDemo.setEnabled(true);
            binding.tabDemo.setTextAppearance(getContext(), 2131886856);

            // Unlike tabClick, this path still selects the real page after starting login, so the
            // real page shows behind the login screen.
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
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
            // The start and end page events are sent back to back, so they mark the page being
            // shown rather than a timed visit.
            EventManage.eventPageStart("History");
            EventManage.eventPageEnd("History");

        } else if (i == 1) {
            binding.tabDemo.setEnabled(false);
            binding.tabDemo.setTextAppearance(getContext(), 2131886855);
            if (isLand()) {
                if(ThemeUtil.getThemeType() == 2) {
                    binding.tabReal.setTextColor(getAppSource().getColor(2131099866));
                    binding.tabDemo.setTextColor(getAppSource().getColor(2131100293));
                } else {
                    binding.tabReal.setTextColor(getAppSource().getColor(2131099912));
                    binding.tabDemo.setTextColor(getAppSource().getColor(2131099754));
                }
            } else {
                if(ThemeUtil.getThemeType() == 2) {
                    binding.tabReal.setTextColor(getAppSource().getColor(2131099953));
                } else {
                    binding.tabReal.setTextColor(getAppSource().getColor(2131100293));
                }
                binding.tabDemo.setTextColor(getAppSource().getColor(2131100063));
            }
            binding.tabReal.setEnabled(true);
            binding.tabReal.setTextAppearance(getContext(), 2131886856);

            if (realFragment != null) {
                realFragment.evnetFragmentInVisible();
            }
            if (demoFragment != null) {
                demoFragment.evnetFragmentVisible();
            }
            EventManage.eventPageStart("History-demo-simulate");
            EventManage.eventPageEnd("History-demo-simulate");
        }
        // Selecting the tab fires onTabSelected, which sends the chosen child a second visible
        // callback after the one above.
        binding.tabLayout.getTabAt(i).select();
        reqUnCompleteOrder(i);
    }

    /**
     * Casts without an instanceof check, so the host must be NewMainActivity or absent; with no
     * activity this returns false (portrait styling).
     */
    protected boolean isLand() {
        NewMainActivity activity = (NewMainActivity) getActivity();
        return activity != null && activity.isLand();
    }

    /**
     * Unlike isLand, this checks the type first, so any other host skips the request silently.
     */
    private void reqUnCompleteOrder(int i) {
        if (getActivity() instanceof NewMainActivity) {
            ((NewMainActivity) getActivity()).reqUnCompleteOrder(i);
        }
    }

    public void reqCurrentTabUnCompleteOrder() {
        // getSelectedTabPosition returns -1 when no tab is selected, and that value would be
        // passed on to the activity as is.
        reqUnCompleteOrder(binding.tabLayout.getSelectedTabPosition());
    }


    @Override
    public void fetchData() {

    }

    public void evnetFragmentInVisible() {
        if (isVisible) {
            isVisible = false;
        }
    }

    /**
     * Reports the page event of the tab selected right now. If the view is not built yet, it only
     * sets the flag.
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

    /**
     * Unlike onHiddenChanged, this ignores "is_real_account": any real user goes to the real tab.
     * Exceptions are printed and swallowed, so a failed switch leaves the earlier state.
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

    /**
     * Passes a price update only to the child whose tab is selected. For example, with position 1
     * selected, only demoFragment gets the event; a null event is dropped.
     */
    public void notifyActivityItemCurrentPriceAndTime(CurrentTimeLineReturnEntity event) {
        if (event == null) {
            return;
        }
        if (demoFragment != null) {
            if (binding.tabLayout.getSelectedTabPosition() == 1) {
                demoFragment.notifyActivityItemCurrentPriceAndTime(event);
            }
        }
        if (realFragment != null) {
            if (binding.tabLayout.getSelectedTabPosition() == 0) {
                realFragment.notifyActivityItemCurrentPriceAndTime(event);
            }
        }
    }

    @Override
    public void callOnStart() {
    }

    @Override
    public void callOnResume() {
        try {
            // isVisible() here is Fragment's method, not the field. With theme 2 both branches set
            // the same status bar color; only the other themes differ by visibility.
            if (isVisible()) {
                if (ThemeUtil.getThemeType() == 2) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(2131099839), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(2131100067), 0);
                }
            } else {
                if (ThemeUtil.getThemeType() == 2) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(2131099839), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(2131100063), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callOnPause() {
        // Pausing only clears the visibility flag; the children are not told.
        evnetFragmentInVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reruns the starting-tab rules from initTabLayout, without the
        // load-complete upload, then resets the status bar color.
        if (!hidden){
            if (UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate()) {
                tabChange(1);
            } else {
                if (SharedPrefsUtil.getBoolean("is_real_account", false)) {
                    tabChange(0);
                } else {
                    tabChange(1);
                }
            }
            try {
                if (ThemeUtil.getThemeType() == 2) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(2131099839), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(2131100067), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setiDataCompleteListener(IDataCompleteListener iDataCompleteListener) {
        this.iDataCompleteListener = iDataCompleteListener;
    }

    @Override
    public void complete(Object o) {
        // Passed on to the outer listener unchanged; with none set, the event is dropped.
        if (iDataCompleteListener != null) {
            iDataCompleteListener.complete(o);
        }
    }

    @Override
    public void demoComplete(Object o) {
        // Same forwarding as complete, kept separate so the outer listener can tell demo
        // completions apart.
        if (iDataCompleteListener != null) {
            iDataCompleteListener.demoComplete(o);
        }
    }
}
