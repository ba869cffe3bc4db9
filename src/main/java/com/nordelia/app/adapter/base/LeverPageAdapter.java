/*
 * Feeds a view pager from a fragment list supplied by the caller. Position is the list index, and
 * a null list gives no pages.
 */
package com.nordelia.app.adapter.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per deposit level.
 */
public class LeverPageAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public LeverPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        // The state adapter may destroy off-screen fragments and keep only their saved state. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches resumed, unlike
        // MSGPageAdapter.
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
        return fragments == null ? 0 : fragments.size();
    }
}
