/*
 * Holds a SmartRefreshLayout, a RecyclerView and the included ly_title_bar_2 binding as public
 * final fields. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and copies each argument into its field.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvHistoryList;
    /**
     * The title bar is a binding, not a View; its views are reached through it.
     */
    @NonNull
    public final LyTitleBar2Binding titleBar;
    protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmartRefreshLayout refreshLayout
        , RecyclerView rvHistoryList
        , LyTitleBar2Binding titleBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rvHistoryList = rvHistoryList;
        this.titleBar = titleBar;

    }
}
