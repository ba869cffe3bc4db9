/*
 * Holds typed references to the views of a layout: a search field in a constraint layout, a scroll
 * view with two recycler lists, empty-state and error views, and a nested top title binding. All
 * of them are fixed once at construction. A subclass locates the views and passes them to the
 * protected constructor, which hands the root and the observed-field count to ViewDataBinding
 * before storing each reference.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public abstract class ActivityWithdrawSelectReceiverBankBinding extends ViewDataBinding {
    @NonNull
    public final GOSConstraintLayout clSearch;
    @NonNull
    public final ClearEditText etSearch;
    @NonNull
    public final GOSImageView ivNoData;
    @NonNull
    public final GOSLinearLayout layoutError;
    @NonNull
    public final GOSLinearLayout llPopularBank;
    @NonNull
    public final GOSRecyclerView rvAllBankList;
    @NonNull
    public final GOSRecyclerView rvPopularBankList;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Unlike the other fields, this holds the binding of an included layout, not a view. The
     * subclass passes slot 1 here and registers it as its only observed field.
     */
    @NonNull
    public final LayoutTopTitleBinding layoutTopTitle;
    @NonNull
    public final GOSTextView tvCancel;
    @NonNull
    public final GOSTextView tvNoData;
    @NonNull
    public final GOSView vBankLine;
    @NonNull
    public final GOSLinearLayout vNoData;
    @NonNull
    public final GOSTextView viewRetryNow;


    /**
     * Each argument is stored as given, with no checks. _localFieldCount goes to ViewDataBinding
     * and sizes its table of observed fields; the subclass passes 1 for the top title binding.
     */
    protected ActivityWithdrawSelectReceiverBankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSConstraintLayout clSearch
        , ClearEditText etSearch
        , GOSImageView ivNoData
        , GOSLinearLayout layoutError
        , GOSLinearLayout llPopularBank
        , GOSRecyclerView rvAllBankList
        , GOSRecyclerView rvPopularBankList
        , NestedScrollView scrollView
        , LayoutTopTitleBinding layoutTopTitle
        , GOSTextView tvCancel
        , GOSTextView tvNoData
        , GOSView vBankLine
        , GOSLinearLayout vNoData
        , GOSTextView viewRetryNow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSearch = clSearch;
        this.etSearch = etSearch;
        this.ivNoData = ivNoData;
        this.layoutError = layoutError;
        this.llPopularBank = llPopularBank;
        this.rvAllBankList = rvAllBankList;
        this.rvPopularBankList = rvPopularBankList;
        this.scrollView = scrollView;
        this.layoutTopTitle = layoutTopTitle;
        this.tvCancel = tvCancel;
        this.tvNoData = tvNoData;
        this.vBankLine = vBankLine;
        this.vNoData = vNoData;
        this.viewRetryNow = viewRetryNow;
    }
}
