/*
 * Hosts a three-page transaction list (all, deposits, withdrawals), with each page a fragment in a
 * view pager driven by a custom-styled TabLayout. initView must build the fragments, then the
 * pager adapter, then the tabs, because the tabs are generated from the adapter and the tab loop
 * indexes the fragment list. showErrorView records which page failed so that the shared retry
 * button reloads only that fragment. Returning to the screen reloads all three lists, and
 * destroying it cancels each fragment's order-button countdown.
 */
package com.nordelia.app.activity.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.android.material.tabs.TabLayout;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.main.MSGPageAdapter;
import com.nordelia.app.databinding.FragmentTabTransactionBrTabBinding;
import com.nordelia.app.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionsBrActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Filled in initFragments; index i is the label of fragment i.
     */
    String[] titles = new String[3];
    /**
     * Tab background selectors, read as imgIds[i] in the tab loop, so this array needs at least as
     * many entries as the fragments list.
     */
    int[] imgIds = {R.drawable.selector_tab_tran_all,
            R.drawable.selector_tab_tran_center,
            R.drawable.selector_tab_tran_right};
    private List<Fragment> fragments;
    private FragmentTabTransactionBrTabBinding binding;
    /**
     * Page index of the last showErrorView call, read by the retry button; stays 0 if no error has
     * been shown.
     */
    private int pagePosition = 0;
    TransationAllFragment transationAllFragment;
    TransationDepositFragment depositFragment;
    TransationWithdrawalFragment withdrawalFragment;

    private void initFragments() {
        titles[0] = getAppSource().getString(R.string.tv_all);
        titles[1] = getAppSource().getString(R.string.tv_deposit);
        titles[2] = getAppSource().getString(R.string.tv_withdraw);

        // List order fixes the page numbering (0 all, 1 deposit, 2 withdrawal) that
        // retryClickLogic's switch and the tab_position extra rely on.
        fragments = new ArrayList<>();
        transationAllFragment = new TransationAllFragment();
        depositFragment = new TransationDepositFragment();
        withdrawalFragment = new TransationWithdrawalFragment();
        fragments.add(transationAllFragment);
        fragments.add(depositFragment);
        fragments.add(withdrawalFragment);
    }

    private void initTabLayout() {
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_00ADB4));
        binding.tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.dp_0));
        //设置tab样式
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Tabs exist only because setupWithViewPager created one per adapter page, so
        // initViewPager must run first; otherwise getTabAt returns null and setCustomView throws.
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tabAt = binding.tabLayout.getTabAt(i);
            View inflate = LayoutInflater.from(this).inflate(R.layout.view_tab_transaction_layout,
                    binding.tabLayout, false);

            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            tvTitle.setText(titles[i]);
            // The first tab is styled as selected up front because the pager opens on page 0, and
            // the listener only fires on later changes.
            if (i == 0) {
                tvTitle.setTextAppearance(this, R.style.style_text_bold);
                tvTitle.setTextColor(getResources().getColor(R.color.color_main_bg));
            }
            tvTitle.setBackground(getResources().getDrawable(imgIds[i]));
            if (i != 0) {
                // The cast requires tv_title's parent in view_tab_transaction_layout to be a
                // LinearLayout; the -2 margin pulls each tab after the first onto its left
                // neighbour.
                LinearLayout.LayoutParams paras = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
                paras.leftMargin = -2;
                tvTitle.setLayoutParams(paras);
            }
            tabAt.setCustomView(inflate);
        }

        //切换选中tab时更新文字样式
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs built in the loop above all have a custom view; the null check only skips
                // tabs without one.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    tvTitle.setTextAppearance(TransactionsBrActivity.this, R.style.style_text_bold);
                    tvTitle.setTextColor(getResources().getColor(R.color.color_main_bg));
                }
                // Here, this is the anonymous listener, not the activity.
                ThinkingDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    tvTitle.setTextAppearance(TransactionsBrActivity.this, R.style.style_text_nomal);
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initViewPager() {
        binding.viewPager.setAdapter(new MSGPageAdapter(getSupportFragmentManager(), fragments));
        binding.viewPager.setScrollble(false);
        // A limit of 3 exceeds the at most two neighbours any page has, so all three fragments
        // stay retained once created; retry and refresh then call into them directly.
        binding.viewPager.setOffscreenPageLimit(3);
    }

    public void cancelErrorView() {
        binding.layoutError.setVisibility(View.GONE);
    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    /**
     * Maps a transaction status code to a colour: "01" gives AFC9F1; "06" gives FF730F; "05" gives
     * FF4D4D. Null or any unlisted code falls through to the else and also gives AFC9F1.
     */
    public int getProcessColor(String param) {
        //按交易状态码取进度颜色
        if ("01".equals(param)) {
            return getAppSource().getColor(R.color.color_AFC9F1);
        } else if ("00".equals(param) || "06".equals(param) || "07".equals(param) || "09".equals(param)) {
            return getAppSource().getColor(R.color.color_FF730F);
        } else if ("02".equals(param) || "05".equals(param)) {
            return getAppSource().getColor(R.color.color_FF4D4D);
        } else {
            return getAppSource().getColor(R.color.color_AFC9F1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_transaction_br_tab;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // baseBinding is inflated from getLayoutId's layout, so this cast holds only while the two
        // match.
        binding = (FragmentTabTransactionBrTabBinding) baseBinding;
        initFragments();
        initViewPager();
        initTabLayout();
        binding.titleBar.rightText.setVisibility(View.GONE);
        binding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);
        binding.titleBar.titleText.setVisibility(View.VISIBLE);
        binding.titleBar.titleText.setText(getResources().getString(R.string.tv_transactions));
    }

    @Override
    public void initViewData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing key defaults to page 0; the value must be 0 to 2 for getTabAt to
                // return a tab.
                int tabPosition = bundle.getInt("tab_position", 0);
                binding.tabLayout.getTabAt(tabPosition).select();
            }
        }
    }

    @Override
    public void initViewListener() {
        binding.tvRetry.setOnClickListener(this);
        initViewTouchEffect(binding.tvRetry);
    }

    @Override
    public void initNetRequest() {
    }

    @Override
    public void onClick(View v) {
        // The back button finishes the screen. A retry that ButtonUtils flags as a rapid click is
        // tracked, then ignored. Each path reaches exactly one tracking call.
        int vId = v.getId();
        if (vId == R.id.cl_left_back) {
            TransactionsBrActivity.this.finish();
        } else if (vId == R.id.tv_retry) {
            if (ButtonUtils.isRapidClickByType(vId)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            retryClickLogic(pagePosition);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 triggers a reload, and only of the withdrawal list, which is
        // fetched with argument 1.
        if (resultCode == 1002) {
            if (withdrawalFragment != null) {
                withdrawalFragment.requestFundTradeDeposit(1);
            }
        }
    }

    /**
     * The error view is hidden before the switch, so a position outside 0 to 2 hides it without
     * reloading anything.
     */
    public void retryClickLogic(int position) {
        cancelErrorView();
        switch (position) {
            case 0:
                if (transationAllFragment != null) {
                    transationAllFragment.requestAuto();   //全部
                }
                break;
            case 1:
                if (depositFragment != null) {
                    depositFragment.requestAuto();//存款
                }
                break;
            case 2:
                if (withdrawalFragment != null) {
                    withdrawalFragment.requestAuto();//取款
                }
                break;
        }
    }

    public void showErrorView(int position) {
        // Stored for the retry button; the latest call wins if several pages fail.
        pagePosition = position;
        binding.layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    protected void onDestroy() {//根據itemcell里面里面倒計時需要作廢
        // The countdowns are cancelled before super.onDestroy, while the fragment references are
        // still set.
        if (transationAllFragment != null) {
            transationAllFragment.cancelOrderButtonCountDown();
        }
        if (depositFragment != null) {
            depositFragment.cancelOrderButtonCountDown();
        }
        if (withdrawalFragment != null) {
            withdrawalFragment.cancelOrderButtonCountDown();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {//刷新列表數據
        super.onRestart();
        // Reloads all three lists, not just the visible one, whenever the activity comes back from
        // being stopped.
        refreshFragmentData();
    }

    public void refreshFragmentData() {
        if (transationAllFragment != null) {
            transationAllFragment.requestAuto();
        }
        if ( depositFragment != null) {
            depositFragment.requestAuto();
        }
        if (withdrawalFragment != null) {
            withdrawalFragment.requestAuto();
        }
    }
}
