/*
 * Holds the views of a notifications screen as public final fields: a container, an error layout,
 * an included title bar binding, a refresh layout, a recycler and three text views. The subclass
 * passes every view in once through the constructor, and callers then use the fields directly. The
 * only non-view member is the title bar binding, which the subclass tracks as a child.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityNotificationsBinding extends ViewDataBinding {
    public final com.nordelia.app.view.custom.GOSRelativeLayout containerLayout;
    public final com.nordelia.app.view.custom.GOSLinearLayout errorLayout;
    /**
     * A binding for an included layout, not a view; its own fields reach the title bar's views.
     */
    public final com.nordelia.app.databinding.LyTitleBar2Binding titleBar;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final com.nordelia.app.view.custom.GOSRecyclerView notificationsList;
    public final com.nordelia.app.view.custom.GOSTextView tvEmpty;
    public final com.nordelia.app.view.custom.GOSTextView tvErrorMsg;
    public final com.nordelia.app.view.custom.GOSTextView tvRetry;

    /**
     * Parameters follow field declaration order; _localFieldCount tells the superclass how many
     * observables this binding may watch.
     */
    protected ActivityNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.custom.GOSRelativeLayout containerLayout
        , com.nordelia.app.view.custom.GOSLinearLayout errorLayout
        , com.nordelia.app.databinding.LyTitleBar2Binding titleBar
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.nordelia.app.view.custom.GOSRecyclerView notificationsList
        , com.nordelia.app.view.custom.GOSTextView tvEmpty
        , com.nordelia.app.view.custom.GOSTextView tvErrorMsg
        , com.nordelia.app.view.custom.GOSTextView tvRetry
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.errorLayout = errorLayout;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.notificationsList = notificationsList;
        this.tvEmpty = tvEmpty;
        this.tvErrorMsg = tvErrorMsg;
        this.tvRetry = tvRetry;
    }

}
