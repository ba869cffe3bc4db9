/*
 * Holds final references to the views of a refreshable list screen: a SmartRefreshLayout around a
 * list, an empty-state text, an error block with message and retry texts, a container and a title
 * text. A subclass finds these views and passes them to the protected constructor, which stores
 * each unchanged.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTabNewsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final GOSLinearLayout layoutError;

    @NonNull
    public final GOSRecyclerView recyclerNews;

    @NonNull
    public final GOSRelativeLayout relativeContain;

    @NonNull
    public final SmartRefreshLayout swipeRefresh;

    @NonNull
    public final GOSTextView tvEmpty;

    @NonNull
    public final GOSTextView tvErrorMsg;

    @NonNull
    public final GOSTextView tvRetry;

    @Nullable
    public final GOSTextView viewTitleText;

    /**
     * Views are taken by position and stored without null checks. _localFieldCount is passed
     * through to ViewDataBinding unchanged.
     */
    protected FragmentTabNewsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSLinearLayout layoutError, GOSRecyclerView recyclerNews, GOSRelativeLayout relativeContain
        , SmartRefreshLayout swipeRefresh, GOSTextView tvEmpty, GOSTextView tvErrorMsg, GOSTextView tvRetry
        , GOSTextView viewTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutError = layoutError;
        this.recyclerNews = recyclerNews;
        this.relativeContain = relativeContain;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
        this.tvErrorMsg = tvErrorMsg;
        this.tvRetry = tvRetry;
        this.viewTitleText = viewTitleText;
    }

}
