/*
 * Exposes the filtered transaction list screen's views as final fields, including period and type
 * pickers, the list and its refresh container, the empty and error views, and spacer lines. The
 * title bar from an included layout is held as its own binding object. The implementing subclass
 * sets every field once, through the constructor.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTabTransactionTabBinding extends ViewDataBinding {
    public final GOSImageView imgArrow;
    public final GOSRelativeLayout layoutContainer;
    public final GOSLinearLayout layoutError;
    public final GOSRecyclerView msgList;
    public final SmartRefreshLayout refreshLayout;
    /**
     * The included title bar's binding; its views are reached through this object instead of
     * through a direct field.
     */
    public final LyTitleBar2Binding titleBar;
    public final GOSView topLine;
    public final GOSTextView tvDateEnd;
    public final GOSTextView tvDateStart;
    public final GOSTextView tvEmpty;
    public final GOSTextView tvErrorMsg;
    public final GOSTextView tvPeriodTitle;
    public final GOSTextView tvRetry;
    public final GOSTextView tvTransactionType;
    public final GOSTextView tvTransactionTypeTitle;
    public final GOSView viewCenterLine;
    public final GOSView viewSpace;

    /**
     * Parameter order is the order in which the subclass passes its bindings slots, so reordering
     * parameters means reordering every cast in that call to match.
     */
    protected FragmentTabTransactionTabBinding(Object o, View root, int localFieldCount
            , GOSImageView imgArrow
            , GOSRelativeLayout layoutContainer
            , GOSLinearLayout layoutError
            , GOSRecyclerView msgList
            , SmartRefreshLayout refreshLayout
            , LyTitleBar2Binding titleBar
            , GOSView topLine
            , GOSTextView tvDateEnd
            , GOSTextView tvDateStart
            , GOSTextView tvEmpty
            , GOSTextView tvErrorMsg
            , GOSTextView tvPeriodTitle
            , GOSTextView tvRetry
            , GOSTextView tvTransactionType
            , GOSTextView tvTransactionTypeTitle
            , GOSView viewCenterLine
            , GOSView viewSpace
    ) {
        // The base class is given the count of observed local fields; the subclass shown passes 1,
        // for the title bar.
        super(o, root, localFieldCount);
        this.imgArrow = imgArrow;
        this.layoutContainer = layoutContainer;
        this.layoutError = layoutError;
        this.msgList = msgList;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.topLine = topLine;
        this.tvDateEnd = tvDateEnd;
        this.tvDateStart = tvDateStart;
        this.tvEmpty = tvEmpty;
        this.tvErrorMsg = tvErrorMsg;
        this.tvPeriodTitle = tvPeriodTitle;
        this.tvRetry = tvRetry;
        this.tvTransactionType = tvTransactionType;
        this.tvTransactionTypeTitle = tvTransactionTypeTitle;
        this.viewCenterLine = viewCenterLine;
        this.viewSpace = viewSpace;
    }
}
