/*
 * Holds final references to a list screen's views: a header image, an optional header container, a
 * content container, a list inside a SmartRefreshLayout, an optional footer and four text views.
 * The protected constructor receives them in its parameter order, passes the binding component,
 * root and observed-field count to ViewDataBinding, and then stores each view unchanged.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTabNewsLayoutNBinding extends ViewDataBinding {
    @NonNull
    public final GOSImageView imgHeader;

    @NonNull
    public final GOSLinearLayout layoutContent;

    @Nullable
    public final GOSRelativeLayout layoutHeader;

    @NonNull
    public final GOSRecyclerView recyclerList;

    /**
     * Like layoutHeader, this may be null and must be checked.
     */
    @Nullable
    public final GOSRelativeLayout layoutFooter;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final GOSTextView textPrimary;

    @NonNull
    public final GOSTextView textSecondary;

    @NonNull
    public final GOSTextView textTertiary;

    @NonNull
    public final GOSTextView textQuaternary;

    /**
     * Subclasses must pass views in exactly this order. The four text parameters share one type,
     * so swapping two of them compiles and silently exchanges their fields.
     */
    protected FragmentTabNewsLayoutNBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSImageView imgHeader, GOSLinearLayout layoutContent, GOSRelativeLayout layoutHeader
        , GOSRecyclerView recyclerList, GOSRelativeLayout layoutFooter, SmartRefreshLayout smartRefresh
        , GOSTextView textPrimary, GOSTextView textSecondary, GOSTextView textTertiary, GOSTextView textQuaternary
    ) {
        // The super call must precede the assignments. After it, each view is stored as given,
        // with no null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHeader = imgHeader;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.recyclerList = recyclerList;
        this.layoutFooter = layoutFooter;
        this.smartRefresh = smartRefresh;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
        this.textQuaternary = textQuaternary;
    }

}
