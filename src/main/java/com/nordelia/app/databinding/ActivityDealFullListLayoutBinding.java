/*
 * Holds typed references to the deal full-list screen's views, so screen code can reach them
 * without lookups: a back image, a tab layout, a view pager, a tab container and three text views.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDealFullListLayoutBinding extends ViewDataBinding {

    public final com.nordelia.app.view.custom.GOSImageView imgBack;

    public final com.nordelia.app.view.MyTabLayout msgTablayout;

    public final com.nordelia.app.view.MyViewPager msgViewpage;

    public final com.nordelia.app.view.custom.GOSRelativeLayout rltTab;

    public final com.nordelia.app.view.custom.GOSTextView tabLeft;

    public final com.nordelia.app.view.custom.GOSTextView tabRight;

    public final com.nordelia.app.view.custom.GOSTextView tvTitle;

    /**
     * Arguments are positional and three of them share GOSTextView, so a subclass that swaps
     * tabLeft, tabRight or tvTitle still compiles but wires the wrong view.
     */
    protected ActivityDealFullListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.nordelia.app.view.custom.GOSImageView imgBack,
            com.nordelia.app.view.MyTabLayout msgTablayout,
            com.nordelia.app.view.MyViewPager msgViewpage,
            com.nordelia.app.view.custom.GOSRelativeLayout rltTab,
            com.nordelia.app.view.custom.GOSTextView tabLeft,
            com.nordelia.app.view.custom.GOSTextView tabRight,
            com.nordelia.app.view.custom.GOSTextView tvTitle
    ) {
        // The local field count goes to ViewDataBinding before the fields are set;
        // ActivityDealFullListLayoutBindingImpl passes 0 here.
        super( _bindingComponent,  _root,  _localFieldCount);
        this.imgBack = imgBack;
        this.msgTablayout = msgTablayout;
        this.msgViewpage = msgViewpage;
        this.rltTab = rltTab;
        this.tabLeft = tabLeft;
        this.tabRight = tabRight;
        this.tvTitle = tvTitle;
    }

}
