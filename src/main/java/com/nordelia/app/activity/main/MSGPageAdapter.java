/*
 * Serves a view pager from a fragment list that the caller builds and keeps. Page position is the
 * list index, and a null list gives zero pages, so getItem is never asked for anything.
 */
package com.nordelia.app.activity.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tab view pager, one fragment each; hidden pages are told through setUserVisibleHint.
 */
public class MSGPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MSGPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older pager behaviour: every page that has been
        // created is resumed, and only the visibility hint changes as the user swipes.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The null guard matters because getItem has none of its own; a count of zero keeps the
        // pager from calling it.
        return fragments == null ? 0 : fragments.size();
    }
}
