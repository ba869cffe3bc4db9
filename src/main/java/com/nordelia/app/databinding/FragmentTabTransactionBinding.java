/*
 * Holds final references to the four views of the transaction list layout: the list, its refresh
 * container and the empty-state views. The implementing subclass passes them in from its bindings
 * array.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTabTransactionBinding extends ViewDataBinding {
    public final GOSRecyclerView recyclerList;
    public final SmartRefreshLayout refreshLayout;
    public final GOSRelativeLayout relativeEmpty;
    public final GOSTextView tvEmpty;

    protected FragmentTabTransactionBinding(Object o, View root, int localFieldCount
            , GOSRecyclerView recyclerList
            , SmartRefreshLayout refreshLayout
            , GOSRelativeLayout relativeEmpty
            , GOSTextView tvEmpty
    ) {
        // The base class receives the count of observed local fields; the subclass shown passes 0.
        super(o, root, localFieldCount);
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.relativeEmpty = relativeEmpty;
        this.tvEmpty = tvEmpty;
    }
}
