/*
 * Shows a screen with a tab strip over a paging view, where each page is a separate
 * DepositFragment instance, plus a back button that finishes the activity. initView builds the
 * fragment list, hands it to the pager's adapter, then binds the TabLayout to the pager and gives
 * each tab a custom view with a title and a background. A tab-selection listener switches titles
 * between bold and normal styles and reports selections to ThinkingData.
 */
package com.nordelia.app.activity.charge;

import android.annotation.SuppressLint;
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
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.charge.tab.DepositFragment;
import com.nordelia.app.activity.main.MSGPageAdapter;
import com.nordelia.app.databinding.ActivityChargeBinding;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ChargeActivity extends BaseNewActivity implements View.OnClickListener {

    private ActivityChargeBinding binding;
    private List<Fragment> fragments;
    /**
     * Titles and background drawables are read by tab index, so both arrays need at least as many
     * entries as the fragments list, three here; a fourth fragment would throw
     * ArrayIndexOutOfBoundsException in initTabLayout.
     */
    String[] titles = {"Deposit", "Withdraw", "History"};
    int[] imgIds = {R.drawable.selector_tab_history_closed, R.drawable.selector_tab_history_closed, R.drawable.selector_tab_history_closed};

    @Override
    public void getIntentData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_main_bg), 0);
        binding = (ActivityChargeBinding) baseBinding;
        // The order of these calls matters: the pager's adapter needs the fragment list, and
        // setupWithViewPager creates its tabs from that adapter, so getTabAt(i) in initTabLayout
        // finds tabs only after the pager is set up.
        initFragments();
        initViewPager();
        initTabLayout();
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        binding.backButton.setOnClickListener(this);
        initViewTouchEffect(binding.backButton);
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void initFragments() {
        fragments = new ArrayList<>();
        DepositFragment middleFragment = new DepositFragment();
        DepositFragment firstFragment = new DepositFragment();
        DepositFragment lastFragment = new DepositFragment();
        //按顺序进行添加
        fragments.add(firstFragment);
        fragments.add(middleFragment);
        fragments.add(lastFragment);
    }


    private void initTabLayout() {
        //设置Tab是自动填充满屏幕的
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //设置Tab指示器的颜色
        binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_00ADB4));
        //设置Tab指示器的高度
        binding.tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.dp_0));
        //将TabLayout与ViewPager绑定在一起
        binding.tabLayout.setupWithViewPager(binding.messageViewPager);
        // Tabs line up with fragments by index, because setupWithViewPager made one tab per
        // adapter page; the tab at position i gets titles[i] and imgIds[i].
        for (int i = 0; i < fragments.size(); i++) {
            //获取Tab
            TabLayout.Tab tabAt = binding.tabLayout.getTabAt(i);
            //加载自定义视图
            View currView = LayoutInflater.from(this).inflate(R.layout.view_tab_history_parent_layout, binding.tabLayout, false);
            LinearLayout linearLayout = currView.findViewById(R.id.layout_tab_history_item);
            TextView tvTitle = currView.findViewById(R.id.tv_title);
            tvTitle.setText(titles[i]);
            // The first tab is bolded by hand because the listener below is added after the tabs
            // exist, so the already-selected first tab never triggers onTabSelected.
            if (i == 0) {
                tvTitle.setTextAppearance(this, R.style.style_text_bold);
            }
            linearLayout.setBackground(getResources().getDrawable(imgIds[i]));
            //为Tab设置自定义的View
            tabAt.setCustomView(currView);
        }

        // Only the custom title view changes style, bold on select and normal on unselect; a tab
        // without a custom view is still tracked but not restyled.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTitle = customView.findViewById(R.id.tv_title);
                    tvTitle.setTextAppearance(ChargeActivity.this, R.style.style_text_bold);
                }
                // Here "this" is the listener object, not the activity.
                ThinkingDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTitle = customView.findViewById(R.id.tv_title);
                    tvTitle.setTextAppearance(ChargeActivity.this, R.style.style_text_nomal);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initViewPager() {
        binding.messageViewPager.setAdapter(new MSGPageAdapter(getSupportFragmentManager(), fragments));
        binding.messageViewPager.setScrollble(false);
        binding.messageViewPager.setOffscreenPageLimit(3);

    }

    /**
     * NonConstantResourceId is suppressed because a switch on R.id values warns that resource ids
     * may not be final constants.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onHandleOnBackPressed();
                break;
        }

        // The click is reported to ThinkingData after the switch, whichever view was clicked.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void onHandleOnBackPressed() {
        finish();
    }
}
