/*
 * Base binding that exposes the title text, tab layout and view pager of its layout as public
 * final fields. The constructor assigns them once, so a subclass only has to pass in the views it
 * located.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.nordelia.app.view.MyViewPager;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class FragmentTabHistorySubTabBinding extends ViewDataBinding {
    public final GOSTextView tvTitle;
    public final TabLayout tabLayout;
    public final MyViewPager viewPager;
    protected FragmentTabHistorySubTabBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, MyViewPager viewPager, GOSTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tvTitle = tvTitle;
    }
}
