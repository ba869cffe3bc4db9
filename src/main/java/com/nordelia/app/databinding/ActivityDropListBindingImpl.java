/*
 * Wires the view tree of a layout that holds a refresh layout, a recycler view, an empty-text view
 * and an included ly_title_bar_3 into ActivityDropListBinding. The public constructor runs
 * mapBindings to fill a five-slot array. The private constructor hands those slots to the base
 * class, links the title bar and tags the root, then calls invalidateAll. mDirtyFlags is read and
 * written only under the lock on this, and it records pending work until executeBindings clears it
 * and forwards the pass to the title bar.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityDropListBindingImpl extends ActivityDropListBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot 0, the root, holds one include named ly_title_bar_3, which is inflated from
        // R.layout.ly_title_bar_3 and stored as a binding in slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0,
            new String[] {"ly_title_bar_3"},
            new int[] {1},
            new int[] {R.layout.ly_title_bar_3});
        // Maps each view id to its array slot. For example, R.id.tv_empty lands in slot 4, which
        // becomes the last constructor argument.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.refreshLayout, 2);
        viewsWithIds.put(R.id.recycle_drop, 3);
        viewsWithIds.put(R.id.tv_empty, 4);
    }
    private final GOSConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public ActivityDropListBindingImpl(DataBindingComponent bindingComponent, View root1) {
        this(bindingComponent, root1, mapBindings(bindingComponent, root1, 5, includedLayouts, viewsWithIds));
    }
    private ActivityDropListBindingImpl(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        // The 1 is the number of observed local fields; local field 0 is the title bar, dispatched
        // in onFieldChange.
        super(bindingComponent, root1, 1
            , (LyTitleBar3Binding) bindings[1]
            , (GOSRecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            , (GOSTextView) bindings[4]
            );
        this.setContainedBinding(titleBar);
        this.rootLayout = (GOSConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((LyTitleBar3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(LyTitleBar3Binding TitleBar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which lets a rebind be requested; any
        // other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the title bar runs, so a change that arrives
            // during its pass sets a new bit that survives.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
