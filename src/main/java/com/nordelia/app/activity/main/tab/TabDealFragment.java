/*
 * Shows the trade screen, with a real-account switch (the tabLeft text) and a demo-account switch
 * (the layoutTabRight container) above a view pager that holds a single EmptyFragment page.
 * initView builds the page list, then the pager, then the tab layout, because the tab layout reads
 * both the pager's tabs and the fragments list. tabChange restyles the two switches, sends page
 * events and stores the chosen mode under the user preference is_real_account. Choosing real
 * without a logged-in, non-simulated user opens login instead. Clicks, onResumeRefresh and
 * onTabClick all end in tabChange, and the DealContract response callbacks take no action here.
 */
package com.nordelia.app.activity.main.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseFragment;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.MSGPageAdapter;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.deal.DealContract;
import com.nordelia.app.activity.main.tab.deal.DealPresent;
import com.nordelia.app.databinding.FragmentTabDealTabBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  交易Fragment
 */
public class TabDealFragment extends BaseFragment implements DealContract.View {
    /**
     * Set in initView from baseBinding; tabChange and the public methods check it for null because
     * they can be called before the view exists.
     */
    private FragmentTabDealTabBinding binding;
    private DealPresent presenter;
    /**
     * Tab titles by position: index 0 is the real-account label and index 1 the demo label, both
     * filled in initFragments.
     */
    String[] titles = new String[2];
    /**
     * Backgrounds by position: index 0 goes on tabLeft and index 1 on layoutTabRight, matching the
     * titles array.
     */
    int[] imgIds = new int[]{R.drawable.selector_tab_history_closed,R.drawable.selector_tab_history_open};
    /**
     * Pages for the view pager; its size sets how many tabs initTabLayout decorates, and it holds
     * only realFragment, so that loop runs once.
     */
    private List<Fragment> fragments;
    //真实账户页面
    private EmptyFragment realFragment;
    /**
     * Last position passed to onResumeRefresh; this class only stores it.
     */
    private int mParentCurrentCheckedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_deal_tab;

    }
    /**
     * True after evnetFragmentVisible, cleared again by evnetFragmentInVisible when the fragment
     * pauses.
     */
    private boolean isVisible = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (FragmentTabDealTabBinding) baseBinding;
        presenter = new DealPresent(this);
        // initFragments must fill the list before initViewPager hands it to the adapter, and the
        // adapter must be attached before initTabLayout calls setupWithViewPager.
        initFragments();
        initViewPager();
        initTabLayout();
        initGiftAnimal();
        // Reports the main screen load as a buried point once the views are built.
        BaseBuried.getInstance().uploadBuried("main_load", "main", BaseBuried.buiriedLoadComplete);

    }

    private void initFragments() {
        titles[0] = getAppSource().getString(R.string.tv_real_account);
        titles[1] = getAppSource().getString(R.string.tv_demo_account);

        fragments = new ArrayList<>();
        realFragment = new EmptyFragment();
        fragments.add(realFragment);
    }

    private void initTabLayout() {
        binding.msgTablayout.setTabMode(TabLayout.MODE_FIXED);
        binding.msgTablayout.setSelectedTabIndicatorColor(getAppSource().getColor(R.color.color_00ADB4));
        binding.msgTablayout.setSelectedTabIndicatorHeight((int)getAppSource().getDimension(R.dimen.dp_0));
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) in the loop below
        // only finds tabs for indices below fragments.size().
        binding.msgTablayout.setupWithViewPager(binding.msgViewpage);
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tabAt = binding.msgTablayout.getTabAt(i);
            View historyView = LayoutInflater.from(getContext()).inflate(R.layout.view_tab_history_parent_layout, binding.msgTablayout, false);
            LinearLayout layout_tab_history_item = historyView.findViewById(R.id.layout_tab_history_item);
            // The first pass gives the real switch its selected look; the tabChange call at the
            // end of this method restyles both switches anyway.
            if (i == 0) {
                binding.tabLeft.setTextColor(getAppSource().getColor(R.color.color_main_bg));
                binding.tabLeft.setTextAppearance(getActivity(),R.style.style_text_bold);
                binding.tabLeft.setText(titles[i]);
                binding.tabLeft.setBackground(getAppSource().getDrawable(imgIds[i]));
                binding.tabLeft.setEnabled(true);
                binding.layoutTabRight.setEnabled(false);
            } else if (i == 1) {
                binding.tabRight.setTextColor(getAppSource().getColor(R.color.white));
                binding.tabRight.setTextAppearance(getActivity(),R.style.style_text_nomal);
                binding.tabRight.setText(titles[i]);
                binding.layoutTabRight.setBackground(getAppSource().getDrawable(imgIds[i]));
                binding.layoutTabRight.setEnabled(true);
            }
            tabAt.setCustomView(historyView);
        }
        // Only analytics runs on selection; the switch styling comes from tabChange, not from tab
        // selection.
        binding.msgTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                ThinkingDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // On a logout report from MyTabLayout this logs a buried click under the tabChange tag and
        // opens login.
        binding.msgTablayout.setLoginStatusListener(new MyTabLayout.LoginStatusListener() {
            @Override
            public void isLogin() {
            }

            @Override
            public void isLogout() {
                int selectedTabPosition = binding.msgTablayout.getSelectedTabPosition();
                BaseBuried.getInstance().uploadBuried("toLogin", "main", BaseBuried.buiriedClick, "tabChange");
                toLogin();
            }
        });
        // Initial mode: a non-null user that is not simulated starts on real (0), while no user or
        // a simulated user starts on demo (1).
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if ((userEntity != null && !userEntity.isSimulate())){
            tabChange(0);
        }else {
            tabChange(1);
        }
    }

    private void initViewPager() {
        // The child fragment manager makes the page a child of this fragment.
        binding.msgViewpage.setAdapter(new MSGPageAdapter(getChildFragmentManager(), fragments));
        // Swiping is off, so the page changes only through code.
        binding.msgViewpage.setScrollble(false);
        binding.msgViewpage.setOffscreenPageLimit(2);
    }

    /**
     * Returns the pager tab position, or 0 before the binding exists.
     */
    public int currentSelectTab() {
        if (binding != null && binding.msgTablayout != null) {
            return binding.msgTablayout.getSelectedTabPosition();
        }
        return 0;
    }

    @Override
    public void initViewData() {
    }

    //交易列表切换
    private void tabChange(int position) {
        tabChange(position, false);
    }
    //选择交易类型
    private void tabChange(int position,boolean isNeedSelect){
        // Returns early before initView has set the binding.
        if(binding==null) return;
        // The chosen switch is disabled, so a second click on it gets no onClick, while the other
        // switch is enabled to take clicks.
        if (position == 0) {
            binding.tabLeft.setTextColor(getAppSource().getColor(R.color.color_main_bg));
            binding.tabLeft.setTextAppearance(getActivity(),R.style.style_text_bold);
            binding.tabLeft.setEnabled(false);
            binding.tabRight.setTextColor(getAppSource().getColor(R.color.white));
            binding.tabRight.setTextAppearance(getActivity(),R.style.style_text_nomal);
            binding.layoutTabRight.setEnabled(true);
            // The styling above has already been applied when this check fails; the method returns
            // before sending page events or storing the mode, so is_real_account keeps its old
            // value.
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (!(userEntity != null && !userEntity.isSimulate())){
                BaseBuried.getInstance().uploadBuried("toLogin", "main", BaseBuried.buiriedClick, "tabChange");
                toLogin();
                return;
            }
            // Start and end are sent back to back, marking a single view of the real trade page.
            EventManage.eventPageStart("Trade-real");
            EventManage.eventPageEnd("Trade-real");
            // Stores true for real; the demo branch stores false.
            SPUtils.putUserBoolean("is_real_account",true);
        } else if (position == 1) {
            //demo trade page
            binding.tabRight.setTextColor(getAppSource().getColor(R.color.color_main_bg));
            binding.tabRight.setTextAppearance(getActivity(),R.style.style_text_bold);
            binding.layoutTabRight.setEnabled(false);
            binding.tabLeft.setTextColor(getAppSource().getColor(R.color.white));
            binding.tabLeft.setTextAppearance(getActivity(),R.style.style_text_nomal);
            binding.tabLeft.setEnabled(true);
            EventManage.eventPageStart("Trade-demo-simulate");
            EventManage.eventPageEnd("Trade-demo-simulate");
            SPUtils.putUserBoolean("is_real_account",false);
        }
        // Both modes share the single pager tab, so tab 0 is selected for every position; a
        // position other than 0 or 1 only reaches this line.
        binding.msgTablayout.getTabAt(0).select();
    }

    private void initGiftAnimal() {
        if (binding != null) {
            LottieAnimationView animationGift = binding.animationActive;
        }
    }

    /**
     * Sends the page event for real when tab 0 is selected and for demo otherwise, then marks the
     * fragment visible.
     */
    public void evnetFragmentVisible() {
        if (binding != null && binding.msgTablayout != null) {
            //0--是真实账户
            if (binding.msgTablayout.getTabAt(0).isSelected()) {
                EventManage.eventPageStart("Trade-real");
                EventManage.eventPageEnd("Trade-real");
            } else {
                EventManage.eventPageStart("Trade-demo-simulate");
                EventManage.eventPageEnd("Trade-demo-simulate");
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
    public void fetchData() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void hideData() {
        super.hideData();

    }

    @Override
    public void showToast(String t) {
        // Presenter messages are always shown as error toasts.
        ToastUtils.getInstance().showErrorToastSimple(t);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.logDebug("deal fragment is hide:" + hidden);
    }

    @Override
    public void requestSocketHttpFail(String action) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void respProductList(Object data) {

    }

    @Override
    public void respSimulateProductList(Object data) {

    }

    @Override
    public void respProductAll(Object data) {

    }

    @Override
    public void respCurrentProduct(Object data) {

    }

    @Override
    public void respCurrentProductFail() {

    }

    @Override
    public void respKYCQuery(Object data) {

    }

    @Override
    public void respTradeSubmit(Object data) {

    }

    @Override
    public void respRealTradeSubmit(Object data) {

    }

    @Override
    public void respTradeSubmitFail() {

    }

    @Override
    public void respTradeSubmitFailFor10319(Object data) {

    }

    @Override
    public void respTradeSubmitFailFor10320(Object data) {

    }

    @Override
    public void respTradeUnCompliteList(Object data) {

    }

    @Override
    public void respRealTradeUnCompliteList(Object data) {

    }

    @Override
    public void respTradeDetail(Object data) {

    }

    @Override
    public void respSimulateTradeDetail(Object data) {

    }

    @Override
    public void respOneClickClose() {

    }

    @Override
    public void respResultTimeLine(Object data) {

    }

    @Override
    public void respSimulateResultTimeLine(Object data) {

    }

    @Override
    public void respBalance(Object data) {

    }

    @Override
    public void respSimulateBalance(Object data) {

    }

    @Override
    public void respProductDetail(Object data) {
    }

    @Override
    public void respSimulateProductDetail(Object data) {
    }

    @Override
    public void respProductClosed() {

    }

    @Override
    public void respResetSimulateBalance() {

    }

    @Override
    public void respResetSimulateBalanceFail(String msg) {

    }

    @Override
    public void respResetSimulateBalanceFailByOver(String msg) {

    }

    @Override
    public void respResetSimulateBalanceNetFail(String msg) {

    }

    @Override
    public void respSimulateLogin() {

    }

    @Override
    public void respBalanceFail(String msg) {

    }

    @Override
    public void respSimulateBalanceFail(String msg) {
    }

    @Override
    public void respError(String msg) {

    }

    @Override
    public void respTradeLineTime(Object data, String insId) {

    }

    @Override
    public void respTradeLineTimeList(Object data, String insIds) {

    }

    @Override
    public void respTradeLineTimeError() {

    }

    @Override
    public void respTradeLimit(Object respEntity) {

    }

    @Override
    public void respDealQuotation(Object tradePayEntity, Object tradeExposureInsEntity) {

    }

    @Override
    public void requestLockAmountSuccess(Object respEntity) {

    }

    @Override
    public void requestLockAmountFailed() {

    }

    @Override
    public void tokenInvalid() {
    }

    @Override
    public void initNetRequest() {
    }

    @Override
    public void initViewListener() {
        // The fragment itself handles both clicks in onClick.
        binding.tabLeft.setOnClickListener(this);
        binding.layoutTabRight.setOnClickListener(this);
        initViewTouchEffect(binding.tabLeft, binding.layoutTabRight);
    }

    @Override
    public void onClick(View v) {
        // tab_left maps to index 0 (real) and layout_tab_right to index 1 (demo); any other id
        // only gets the click tracked.
        switch (v.getId()) {
            case R.id.tab_left:
                tabClick(0);
                break;
            case R.id.layout_tab_right:
                tabClick(1);
                break;
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
    }

    private void tabClick(int index) {
        // Real mode needs a non-null, non-simulated user; otherwise this logs the click under the
        // real_account tag and opens login without touching the switches, unlike the check inside
        // tabChange, which restyles first.
        if (index == 0) {
            //真实账户
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (!(userEntity != null && !userEntity.isSimulate())){
                BaseBuried.getInstance().uploadBuried("toLogin", "main", BaseBuried.buiriedClick, "real_account");
                toLogin();
                return;
            }
        }
        tabChange(index);
    }

    public void requestBalance() {
    }

    public void requestTradeLimit() {
    }

    /**
     * 刷新数据
     */
    public void refreshBalance() {
        refreshRealBalance();
        refreshDemoBalance();
    }

    private void refreshDemoBalance() {
    }

    private void refreshRealBalance() {
    }

    public void showActiveAnimal() {
        if (binding != null) {
            LottieAnimationView animationGift = binding.animationActive;
        }
    }

    public void cancleActiveAniaml() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Defaults used by the shorter overloads: selectPos -1 and isNeedSelect false.
     */
    public void onResumeRefresh(int position) {
        onResumeRefresh(position, -1, false);
    }
    public void onResumeRefresh(int position,boolean isNeedSelect) {
        onResumeRefresh(position,-1,isNeedSelect);
    }

    public void onResumeRefresh(int position, int selectPos) {
        onResumeRefresh(position, selectPos, false);
    }

    /**
     * Picks the mode on resume: any selectPos above 0 forces demo, e.g. selectPos 2 calls
     * tabChange(1, ...) and returns. With 0 or -1 the user decides: real for a logged-in,
     * non-simulated user, demo otherwise. Exceptions are printed and swallowed, so a failure here
     * does not stop the caller.
     */
    public void onResumeRefresh(int position, int selectPos, boolean isNeedSelect) {
        try {
            mParentCurrentCheckedPosition = position;
            if (selectPos > 0) {
                tabChange(1, isNeedSelect);
                return;
            }
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity != null && !userEntity.isSimulate()){
                tabChange(0);
            }else {
                tabChange(1, isNeedSelect);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing clears the visible flag.
        evnetFragmentInVisible();
    }

    /**
     * Switches to demo only when there is no user or the user is simulated; a real user keeps the
     * current mode.
     */
    public void onTabClick() {
        try {
            if (UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate()) {
                tabChange(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void respProductDetailFail(String message) {

    }
}
