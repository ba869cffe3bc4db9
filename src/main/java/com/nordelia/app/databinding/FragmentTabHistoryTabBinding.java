/*
 * Base binding that exposes six views as public final fields: a tab layout, a view pager, a
 * container for two side tab labels, and a title. All are set once in the constructor from views a
 * subclass has already located.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.MyTabLayout;
import com.nordelia.app.view.MyViewPager;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class FragmentTabHistoryTabBinding extends ViewDataBinding {
    public final MyTabLayout tabLayout;
    public final MyViewPager viewPager;
    public final GOSRelativeLayout rltTab;
    public final GOSTextView tabLeft;
    public final GOSTextView tabRight;
    public final GOSTextView tvTitle;
    /**
     * Several parameters share GOSTextView, so callers must keep tabLeft, tabRight and tvTitle in
     * this order, or the fields point at the wrong views.
     */
    protected FragmentTabHistoryTabBinding(Object _bindingComponent, View _root, int _localFieldCount, MyTabLayout tabLayout, MyViewPager viewPager, GOSRelativeLayout rltTab, GOSTextView tabLeft, GOSTextView tabRight, GOSTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.rltTab = rltTab;
        this.tabLeft = tabLeft;
        this.tabRight = tabRight;
        this.tvTitle = tvTitle;
    }
}
