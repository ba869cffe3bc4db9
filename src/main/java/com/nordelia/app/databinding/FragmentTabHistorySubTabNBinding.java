/*
 * Holds the same three typed views as FragmentTabHistorySubTabBinding, but as a separate base
 * type. Each public final field is assigned once by the constructor, in the order tabLayout,
 * viewPager, tvTitle.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.nordelia.app.view.MyViewPager;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class FragmentTabHistorySubTabNBinding extends ViewDataBinding {
    public final GOSTextView tvTitle;
    public final TabLayout tabLayout;
    public final MyViewPager viewPager;
    protected FragmentTabHistorySubTabNBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, MyViewPager viewPager, GOSTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tvTitle = tvTitle;
    }
}
