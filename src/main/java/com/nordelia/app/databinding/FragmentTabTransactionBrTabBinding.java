/*
 * Exposes the tabbed transaction screen's views, including a tab bar, a pager and an error panel,
 * as final fields set once by the implementing subclass. The title bar comes from an included
 * layout, so it is held as its own binding object, not as a view.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.nordelia.app.view.MyViewPager;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class FragmentTabTransactionBrTabBinding extends ViewDataBinding {
    public final GOSLinearLayout layoutError;
    public final GOSLinearLayout layoutTab;
    public final TabLayout tabLayout;
    public final MyViewPager viewPager;
    /**
     * Binding of the included title bar layout; its views are reached through this object, and its
     * rebinds are tied to this binding by the subclass.
     */
    public final LyTitleBar2Binding titleBar;
    public final GOSTextView tvErrorMsg;
    public final GOSTextView tvRetry;
    public final GOSTextView tvTitle;

    protected FragmentTabTransactionBrTabBinding(Object o, View root, int localFieldCount
            , GOSLinearLayout layoutError
            , GOSLinearLayout layoutTab
            , TabLayout tabLayout
            , MyViewPager viewPager
            , LyTitleBar2Binding titleBar
            , GOSTextView tvErrorMsg
            , GOSTextView tvRetry
            , GOSTextView tvTitle
    ) {
        // localFieldCount tells the base class how many local fields it observes; the subclass
        // shown passes 1, for the title bar binding.
        super(o, root, localFieldCount);
        this.layoutError = layoutError;
        this.layoutTab = layoutTab;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.titleBar = titleBar;
        this.tvErrorMsg = tvErrorMsg;
        this.tvRetry = tvRetry;
        this.tvTitle = tvTitle;
    }
}
