/*
 * Binds three views of its layout to FragmentTabHistorySubTabNBinding with no variables or
 * observed fields. mapBindings fills a four-slot array from the id table, the private constructor
 * casts the slots and keeps slot 0 as the root, and then the dirty flag alone tracks whether a
 * pass is pending.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSRelativeLayout;

public class FragmentTabHistorySubTabNBindingImpl extends FragmentTabHistorySubTabNBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 3 hold tv_title, msg_tablayout and msg_viewpage. An id absent from the inflated
     * layout leaves its slot null.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.msg_tablayout, 2);
        viewIdMap.put(R.id.msg_viewpage, 3);
    }
    /**
     * -1 makes hasPendingBindings true until executeBindings first runs.
     */
    private long dirtyFlags = -1;
    private final GOSRelativeLayout rootLayout;

    public FragmentTabHistorySubTabNBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only marks the binding clean, because no views depend on data.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed; the local field count passed up is 0.
        return false;
    }

    private FragmentTabHistorySubTabNBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slot 2 to TabLayout, slot 3 to MyViewPager and slot 1 to GOSTextView, in the base
        // constructor's order.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.nordelia.app.view.MyViewPager) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[1]
            );
        this.rootLayout = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass once the root is tagged.
        invalidateAll();
    }
}
