/*
 * Shows a three-page guide as a ViewPager of GuidePagerFragment instances, each given a raw video
 * resource and its page index. A row of dots tracks the selected page. Tapping skip ends the
 * guide: launched with a non-negative "source" extra it simply finishes; otherwise it opens the
 * Brazil or general deposit screen for a logged-in user, then finishes. Fragments move the pager
 * forward through next.
 */
package com.nordelia.app.activity.deposite.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;
import cn.thinkingdata.analytics.aop.push.TAPushTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositBrzActivity;
import com.nordelia.app.activity.deposite.DepositeActivity;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.ViewTouchUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerActivity extends FragmentActivity {

    ExtendedViewPager vpGuide;
    LinearLayout llDot;
    TextView tv_skip;

    /**
     * Filled once in init in videoRes order, so each list index equals the fragment's "page"
     * argument.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FmPagerAdapter pagerAdapter;
    /**
     * The length of this array sets both the page count and the dot count.
     */
    private int[] videoRes = new int[]{R.raw.guide, R.raw.guide2_1, R.raw.guide3};
    private LinearLayout.LayoutParams params1;
    private LinearLayout.LayoutParams params2;


    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 7dp at density 2.75 gives 19.25 +
     * 0.5 = 19.75, which becomes 19.
     */
    public static int dip2px(Context context, float f) {
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    private void init() {
        vpGuide = findViewById(R.id.vp_guide);
        tv_skip = findViewById(R.id.tv_skip);
        llDot = findViewById(R.id.ll_dot);
        // A limit of 4 exceeds the three pages, so every page's fragment stays alive once loaded.
        vpGuide.setOffscreenPageLimit(4);
        for (int i = 0; i < videoRes.length; i++) {
            Fragment fragment = new GuidePagerFragment();
            Bundle bd = new Bundle();
            bd.putInt("res", videoRes[i]);
            bd.putInt("page", i);
            fragment.setArguments(bd);
            fragments.add(fragment);
        }
        pagerAdapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        vpGuide.setAdapter(pagerAdapter);
        // finish inside toDeposit does not end this lambda, so the click is still tracked
        // afterwards.
        tv_skip.setOnClickListener((view) -> {
            toDeposit();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
        });
        ViewTouchUtils.getInstance().addTouchEffect(tv_skip);

        initDot();
    }

    private void initDot() {
        // The focused dot is 10dp and the others 7dp, both with a 15dp left margin; the same two
        // LayoutParams objects are shared by every dot.
        params1 = new LinearLayout.LayoutParams(dip2px(getApplicationContext(), 7), dip2px(getApplicationContext(), 7));
        params1.leftMargin = dip2px(getApplicationContext(), 15);
        params2 = new LinearLayout.LayoutParams(dip2px(getApplicationContext(), 10), dip2px(getApplicationContext(), 10));
        params2.leftMargin = dip2px(getApplicationContext(), 15);

        // Dot 0 starts focused to match the pager's initial page 0.
        for (int i = 0; i < videoRes.length; i++) {
            View view = new View(GuidePagerActivity.this);
            if (i == 0) {
                view.setLayoutParams(params2);
                view.setBackgroundResource(R.drawable.dot_focus);
            } else {
                view.setLayoutParams(params1);
                view.setBackgroundResource(R.drawable.dot_unfocus);

            }
            llDot.addView(view);
        }
    }

    /**
     * Relies on child index equalling page index; an index outside the children leaves every dot
     * unfocused.
     */
    private void setCurrentdot(int i) {
        for (int j = 0; j < llDot.getChildCount(); j++) {
            View v = llDot.getChildAt(j);
            if (j == i) {
                v.setLayoutParams(params2);
                v.setBackgroundResource(R.drawable.dot_focus);
            } else {
                v.setLayoutParams(params1);
                v.setBackgroundResource(R.drawable.dot_unfocus);
            }
        }
    }

    private void setPageChange() {
        // Only onPageSelected does work; it keeps the dots in step with swipes as well as with
        // calls to next.
        vpGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setCurrentdot(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Returns silently when no user is logged in or no user entity exists, so toDeposit then only
     * finishes.
     */
    public void intentToDeposit() {
        if (!UserManager.sInstance.isLogin()) {
            return;
        }
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity == null) {
            return;
        }
        Intent intent;
        // Calling equals on the constant's side means a null user country falls through to
        // DepositeActivity.
        if (CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
            intent = new Intent(this, DepositBrzActivity.class);
        } else {
            intent = new Intent(this, DepositeActivity.class);
        }
        ActivityUtil.startGuardedActivity(this,intent);
    }

    /**
     * Advances only when the calling page is the current one, so a retained off-screen fragment
     * cannot move the pager; from the last page, index 3 is clamped by ViewPager and nothing
     * changes.
     */
    public void next(int page) {
        if (page == vpGuide.getCurrentItem()) {
            vpGuide.setCurrentItem(page + 1, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TAPushTrackHelper.onCreateIntent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidepager);
        init();
        setPageChange();
    }

    public void toDeposit() {
        // A missing extra yields -1, which sends the user on to the deposit screen.
        int source = getIntent().getIntExtra("source", -1);
        if (source >= 0) {
            finish();
        } else {
            intentToDeposit();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TAPushTrackHelper.onNewIntent(this, intent);
    }

}
