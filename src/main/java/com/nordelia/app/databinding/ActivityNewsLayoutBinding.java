/*
 * Holds the views of a news list screen as public final fields, so callers reach them without id
 * lookups. These are a refresh container, a recycler, empty and error texts, a retry text and an
 * included title bar binding. A subclass finds each view and passes it, together with the number
 * of observed fields, through the single constructor. The fields never change after that.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityNewsLayoutBinding extends ViewDataBinding {
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutContainer;
    public final com.nordelia.app.view.custom.GOSRecyclerView recyclerNews;
    public final com.nordelia.app.view.custom.GOSRelativeLayout relativeContain;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh;
    /**
     * Unlike the other fields, this is a child binding for an included layout rather than a view;
     * the subclass registers it so its passes run with this one.
     */
    public final com.nordelia.app.databinding.LyTitleBar2Binding titleBar;
    public final com.nordelia.app.view.custom.GOSTextView tvEmpty;
    public final com.nordelia.app.view.custom.GOSTextView tvErrorMsg;
    public final com.nordelia.app.view.custom.GOSTextView tvRetry;

    /**
     * Arguments arrive in field declaration order, and _localFieldCount sizes the superclass table
     * of watched observables.
     */
    protected ActivityNewsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.custom.GOSLinearLayout layoutContainer
        , com.nordelia.app.view.custom.GOSRecyclerView recyclerNews
        , com.nordelia.app.view.custom.GOSRelativeLayout relativeContain
        , com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh
        , com.nordelia.app.databinding.LyTitleBar2Binding titleBar
        , com.nordelia.app.view.custom.GOSTextView tvEmpty
        , com.nordelia.app.view.custom.GOSTextView tvErrorMsg
        , com.nordelia.app.view.custom.GOSTextView tvRetry
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.recyclerNews = recyclerNews;
        this.relativeContain = relativeContain;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
        this.tvEmpty = tvEmpty;
        this.tvErrorMsg = tvErrorMsg;
        this.tvRetry = tvRetry;
    }

}
