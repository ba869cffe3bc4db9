/*
 * Maps the inflated view tree into four slots (a LinearLayout root, the ly_title_bar_2 include, a
 * refresh layout and a history list) and hands them to ActivityFeedBackBinding. mDirtyFlags is
 * touched only under the lock on this. invalidateAll sets 0x2 and a whole title-bar change sets
 * 0x1. hasPendingBindings reports either bit or the title bar's own work, and executeBindings
 * clears the bits before running the title bar's bindings.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // The include in root slot 0 is inflated from R.layout.ly_title_bar_2 and bound into slot
        // 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0,
            new String[] {"ly_title_bar_2"},
            new int[] {1},
            new int[] {R.layout.ly_title_bar_2});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.refreshLayout, 2);
        viewsWithIds.put(R.id.rv_history_list, 3);
    }
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public ActivityFeedBackBindingImpl(DataBindingComponent bindingComponent, View root1) {
        this(bindingComponent, root1, mapBindings(bindingComponent, root1, 4, includedLayouts, viewsWithIds));
    }
    private ActivityFeedBackBindingImpl(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        // Slot 2 is the refresh layout and slot 3 the list, as viewsWithIds put them; the 1 is the
        // local field count.
        super(bindingComponent, root1, 1
            , (SmartRefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (LyTitleBar2Binding) bindings[1]
            );
        this.setContainedBinding(titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root1);
        // Runs last, once titleBar is linked and the root tagged, to schedule the first pass.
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
        // Stores nothing and reports every variable id as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(LyTitleBar2Binding TitleBar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; other field ids are ignored.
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
            // Cleared before the title bar runs, so a change arriving during its pass keeps its
            // new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
