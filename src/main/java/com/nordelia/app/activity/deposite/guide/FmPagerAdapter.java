/*
 * Serves a fixed list of fragments by position. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only
 * the visible page reach onResume, which GuidePagerFragment relies on so that only the current
 * video plays.
 */
package com.nordelia.app.activity.deposite.guide;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the deposit guide, one fragment each.
 */
public class FmPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept as given; changing it later needs notifyDataSetChanged.
     */
    private final List<Fragment> fragments;

    public FmPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
