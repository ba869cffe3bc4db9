/*
 * Shows trade history on two pages, real account at position 0 and demo account at position 1. The
 * pages sit in a pager driven by a tab layout and by two custom tab buttons. Start-up builds the
 * fragments, then the pager, then the tabs, and picks the starting page from the logged-in user
 * and a saved per-user flag. Live price updates arrive over EventBus and go to both fragments.
 * Completion callbacks from the fragments are passed on to an optional listener. Choosing the real
 * tab without a non-simulated user opens login instead.
 */
package com.nordelia.app.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.android.material.tabs.TabLayout;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.IDataCompleteListener;
import com.nordelia.app.activity.main.tab.TabHistoryNFragment;
import com.nordelia.app.activity.main.tab.demo.TabHistoryDemoNFragment;
import com.nordelia.app.databinding.ActivityDealFullListLayoutBinding;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.Android15StatusBarUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.view.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易记录查看FragmentActivity
 */
public class DealListFullActivity extends BaseNewActivity implements View.OnClickListener, IDataCompleteListener {

    private List<Fragment> fragments;
    private ActivityDealFullListLayoutBinding binding;
    /**
     * Filled in initFragments, with index 0 for real and index 1 for demo, in the same order as
     * the fragment list.
     */
    String[] titles = new String[2];
    String[] subTitles = {"", ""};
    /**
     * Tab background selectors indexed by tab position, 0 for real and 1 for demo.
     */
    int[] imgIds = {R.drawable.selector_tab_history_closed, R.drawable.selector_tab_history_open};
    int[] imgIdsLand = {R.drawable.selector_tab_history_land, R.drawable.selector_tab_history_land};
    int[] imgIdsLandLight = {R.drawable.selector_tab_history_land_light, R.drawable.selector_tab_history_land_light};

    private TabHistoryNFragment realFragment;
    private TabHistoryDemoNFragment demoFragment;

    /**
     * Set once an event with code 3000404 arrives and never cleared in this class; read through
     * isSocketError().
     */
    private boolean socketError;

    /**
     * Optional receiver of fragment completion callbacks; while it is null, complete and
     * demoComplete do nothing.
     */
    private IDataCompleteListener iDataCompleteListener;
    /**
     * Set by evnetFragmentVisible and cleared in onPause.
     */
    private boolean isVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_full_list_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so updateView only receives events
        // between the two.
        EventBus.getDefault().register(this);
        binding = (ActivityDealFullListLayoutBinding) baseBinding;

        // Theme 2 takes the light branch: it uses a different colour pair and passes true as the
        // last flag.
        boolean isLight = ThemeManager.getCurrentTheme() == 2;

        if (isLight) {
            Android15StatusBarUtil.setStatusBarColors(this,getResources().getColor(R.color.color_3258A1),getResources().getColor(R.color.white),isLight);
        } else {
            Android15StatusBarUtil.setStatusBarColors(this,getResources().getColor(R.color.color_title_bar_bg),getResources().getColor(R.color.color_title_bar_bg),isLight);
        }

        // Order matters. The pager adapter needs the fragment list, and setupWithViewPager in
        // initTabLayout creates one tab per adapter page, so getTabAt(i) is null unless the pager
        // is set first.
        initFragments();
        initViewPager();
        initTabLayout();
        // Repeats the choice made at the end of initTabLayout. A non-simulated user whose
        // is_real_account flag is true lands on real (0); no user, a simulated user or a false
        // flag lands on demo (1). The real branch needs a real user, so start-up never reaches the
        // login redirect in tabChange(0).
        if (UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate()) {
            boolean isReal = SPUtils.getUserBoolean("is_real_account", false);
            if (isReal) {
                tabChange(0);
            } else {
                tabChange(1);
            }
        } else {
            tabChange(1);
        }

    }

    @Override
    public void initViewListener() {
        binding.tabLeft.setOnClickListener(this);
        binding.tabRight.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);
        initViewTouchEffect(binding.tabLeft, binding.tabRight, binding.imgBack);
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void onClick(View v) {

        final int viewId = v.getId();
        // Each button logs an analytics event and then goes through tabClick, which may open login
        // instead of switching.
        if (viewId == R.id.tab_left) {
            BaseBuried.getInstance().uploadBuried("real_account", "history", BaseBuried.buiriedClick, "real account");
            tabClick(0);
        } else if (viewId == R.id.tab_right) {
            BaseBuried.getInstance().uploadBuried("demo_account", "history", BaseBuried.buiriedClick, "demo account");
            tabClick(1);
        } else if (viewId == R.id.img_back) {
            finish();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void tokenInvalid() {

    }


    @Override
    public void closeLoading() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean bean) {
        // Delivered on the main thread; events that arrive while the activity is finishing or
        // destroyed are dropped.
        if (isDestroyed() || isFinishing())
            return;
        if (bean == null) {
            return;
        }
        if (bean.getEventCode() == 2018) {
            // The same price and time entity goes to both fragments, so the hidden page stays
            // current as well.
            if (bean.getData() instanceof CurrentTimeLineReturnEntity) {
                if (realFragment != null) {
                    realFragment.notifyActivityItemCurrentPriceAndTime((CurrentTimeLineReturnEntity) bean.getData());
                }
                if (demoFragment != null) {
                    demoFragment.notifyActivityItemCurrentPriceAndTime((CurrentTimeLineReturnEntity) bean.getData());
                }
            }
        } else if (bean.getEventCode() == 3000404) {
            // Only records the error; nothing here reacts to it beyond isSocketError().
            socketError = true;
        }
    }

    public boolean isSocketError() {
        return socketError;
    }

    private void initFragments() {
        // Titles are read here so that initTabLayout can put them on the custom tab buttons.
        titles[0] = getAppSource().getString(R.string.tv_real_account);
        titles[1] = getAppSource().getString(R.string.tv_demo_account);
        realFragment = new TabHistoryNFragment();
        demoFragment = new TabHistoryDemoNFragment();
        fragments = new ArrayList<>();
        // This activity is the completion listener for both fragments and passes their results on
        // through complete and demoComplete.
        realFragment.setiDataCompleteListener(this);
        demoFragment.setiDataCompleteListener(this);
        fragments.add(realFragment);
        fragments.add(demoFragment);
    }

    private void initTabLayout() {
        binding.msgTablayout.setTabMode(TabLayout.MODE_FIXED);//Item平分TabLayout的宽度
        //设定Tab选中指示器颜色和高度
        binding.msgTablayout.setSelectedTabIndicatorColor(getAppSource().getColor(R.color.color_00ADB4));
        binding.msgTablayout.setSelectedTabIndicatorHeight((int) getAppSource().getDimension(R.dimen.dp_0));
        binding.msgTablayout.setupWithViewPager(binding.msgViewpage);
        // Each tab gets a custom view whose background comes from imgIds[i], with bold main-colour
        // text on tab 0. The enabled and colour states set on the buttons here are overwritten by
        // tabChange at the end of this method.
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = binding.msgTablayout.getTabAt(i);
            View view = LayoutInflater.from(this).inflate(R.layout.view_tab_history_parent_layout, binding.msgTablayout, false);
            LinearLayout linearLayout = view.findViewById(R.id.layout_tab_history_item);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);
            tvSubTitle.setVisibility(View.VISIBLE);
            if (i == 0) {
                tvTitle.setTextAppearance(DealListFullActivity.this, R.style.style_text_bold);
                tvSubTitle.setTextAppearance(DealListFullActivity.this, R.style.style_text_bold);
                tvTitle.setTextColor(getAppSource().getColor(R.color.color_main_bg));
                tvSubTitle.setTextColor(getAppSource().getColor(R.color.color_main_bg));

                binding.tabLeft.setTextColor(getAppSource().getColor(R.color.color_main_bg));
                binding.tabLeft.setText(titles[i]);
                binding.tabLeft.setBackground(getAppSource().getDrawable(imgIds[i]));
                binding.tabLeft.setEnabled(true);
                binding.tabRight.setEnabled(false);

                binding.tabLeft.setTextAppearance(DealListFullActivity.this, R.style.style_text_bold);

            } else if (i == 1) {

                binding.tabRight.setTextColor(getAppSource().getColor(R.color.white));
                binding.tabRight.setText(titles[i]);
                binding.tabRight.setBackground(getAppSource().getDrawable(imgIds[i]));
                binding.tabRight.setEnabled(false);

                binding.tabRight.setTextAppearance(DealListFullActivity.this, R.style.style_text_nomal);

            }
            linearLayout.setBackground(getAppSource().getDrawable(imgIds[i]));

            tab.setCustomView(view);
        }
        // Registered before the tabChange calls below. A selection change made there reaches this
        // listener, which tells the matching fragment it is visible.
        binding.msgTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        // Both login status callbacks are left empty.
        binding.msgTablayout.setLoginStatusListener(new MyTabLayout.LoginStatusListener() {
            @Override
            public void isLogin() {
            }

            @Override
            public void isLogout() {
            }
        });
        // Besides choosing the starting tab, this logs a load-complete event naming whether real
        // or demo history is shown.
        if (UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate()) {
            boolean isReal = SPUtils.getUserBoolean("is_real_account", false);
            if (isReal) {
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

    private void initViewPager() {
        binding.msgViewpage.setAdapter(new MSGPageAdapter(getSupportFragmentManager(), fragments));
        // The offscreen limit of 3 is more than the two pages, so the pager keeps both fragments
        // alive and both can take price updates.
        binding.msgViewpage.setScrollble(false);
        binding.msgViewpage.setOffscreenPageLimit(3);
    }

    // 0->real or 1->demo
    private void tabChange(int selectType) {
        // The chosen button is disabled and bold while the other is enabled and normal, so only
        // the unselected button responds to clicks.
        if (selectType == 0) {

            binding.tabLeft.setTextColor(getAppSource().getColor(R.color.color_main_bg));
            binding.tabLeft.setEnabled(false);
            binding.tabLeft.setTextAppearance(DealListFullActivity.this, R.style.style_text_bold);

            binding.tabRight.setTextColor(getAppSource().getColor(R.color.white));
            binding.tabRight.setEnabled(true);

            binding.tabRight.setTextAppearance(DealListFullActivity.this, R.style.style_text_nomal);

            // With no user or a simulated user, login opens but tab 0 is still selected below.
            // tabClick returns before reaching here in that case, so only direct calls hit this
            // path.
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity == null || userEntity.isSimulate()) {
                BaseBuried.getInstance().uploadBuried("toLogin", "history", BaseBuried.buiriedClick, "tabChange");
                intentToLoginOrRegister(null);

            }
            EventManage.eventPageStart("History");
            EventManage.eventPageEnd("History");
        } else if (selectType == 1) {

            binding.tabRight.setTextColor(getAppSource().getColor(R.color.color_main_bg));
            binding.tabRight.setEnabled(false);
            binding.tabRight.setTextAppearance(DealListFullActivity.this, R.style.style_text_bold);

            binding.tabLeft.setTextColor(getAppSource().getColor(R.color.white));
            binding.tabLeft.setEnabled(true);

            binding.tabLeft.setTextAppearance(DealListFullActivity.this, R.style.style_text_nomal);

            EventManage.eventPageStart("History-demo-simulate");
            EventManage.eventPageEnd("History-demo-simulate");
        }

        // Only 0 and 1 map to tabs; this select() is what drives the pager and the onTabSelected
        // listener.
        binding.msgTablayout.getTabAt(selectType).select();
    }

    private void tabClick(int selectType) {
        // Example: a simulated user taps the real button. Login is opened and the method returns,
        // so the demo page stays selected. Demo needs no check.
        if (selectType == 0) {
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity == null || userEntity.isSimulate()) {
                BaseBuried.getInstance().uploadBuried("toLogin", "history", BaseBuried.buiriedClick, "real_account");
                intentToLoginOrRegister(null);
                return;
            }
        }
        tabChange(selectType);
    }

    @Override
    public void complete(Object data) {
        // Fragment results are only passed on; nothing is kept here, and with no listener they are
        // discarded.
        if (iDataCompleteListener != null) {
            iDataCompleteListener.complete(data);
        }
    }

    @Override
    public void demoComplete(Object data) {
        if (iDataCompleteListener != null) {
            iDataCompleteListener.demoComplete(data);
        }
    }

    public void setiDataCompleteListener(IDataCompleteListener iDataCompleteListener) {
        this.iDataCompleteListener = iDataCompleteListener;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only clears the isVisible flag; no analytics event is sent.
        evnetFragmentInVisible();
    }

    public void evnetFragmentVisible(){
        if (binding != null && binding.msgTablayout != null) {
            // Requires the tabs to exist, meaning initTabLayout has run. It logs the page event
            // for whichever page is currently selected.
            if (binding.msgTablayout.getTabAt(0).isSelected()) {
                EventManage.eventPageStart("History");
                EventManage.eventPageEnd("History");
            } else {
                EventManage.eventPageStart("History-demo-simulate");
                EventManage.eventPageEnd("History-demo-simulate");
            }
        }
        isVisible = true;
    }

    private void eventVisibleFragment(int position) {
        // Positions other than 0 and 1 are ignored.
        switch (position) {
            case 0:
                realFragment.evnetFragmentVisible();
                break;
            case 1:
                demoFragment.evnetFragmentVisible();
                break;
        }
    }

    public void evnetFragmentInVisible(){
        if (isVisible) {
            isVisible = false;
        }
    }

    public void refreshDatas() {
        // The null checks cover calls made before initView has created the fragments.
        if (realFragment != null) {
            realFragment.refreshDatas();
        }
        if (demoFragment != null) {
            demoFragment.refreshDatas();
        }
    }
}
