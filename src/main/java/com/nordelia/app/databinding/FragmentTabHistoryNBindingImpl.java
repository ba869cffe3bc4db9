/*
 * Builds a FragmentTabHistoryNBinding from an inflated view tree. The static table maps nine view
 * ids to slots, mapBindings fills a ten-slot array with those views and the root, and the private
 * constructor casts each slot into the superclass field order. No expressions are bound, so the
 * rebind cycle is just a dirty-flag word: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it, each under the instance lock.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordelia.app.R;

public class FragmentTabHistoryNBindingImpl extends FragmentTabHistoryNBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.msg_list, 2);
        sViewsWithIds.put(R.id.rlt_empty_vew, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.tv_go_trade, 5);
        sViewsWithIds.put(R.id.layout_error, 6);
        sViewsWithIds.put(R.id.tv_error_msg, 7);
        sViewsWithIds.put(R.id.tv_retry, 8);
        // Only this table maps R.id.relative_contain; FragmentTabHistoryNBindingLandImpl stops at
        // slot 8, which is why its relativeContain is null.
        sViewsWithIds.put(R.id.relative_contain, 9);
    }
    @NonNull
    private final com.nordelia.app.view.custom.GOSRelativeLayout mboundView0;

    public FragmentTabHistoryNBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 = nine mapped ids in slots 1 to 9 plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentTabHistoryNBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // relativeContain is the fourth argument and takes bindings[9], the slot added last in the
        // table above; the others follow their ids, e.g. tvGoTrade gets bindings[5] from
        // R.id.tv_go_trade.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[6]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[9]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word counts as pending, so both the all-ones start value and the single
            // bit from invalidateAll report true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // no bound expressions; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
