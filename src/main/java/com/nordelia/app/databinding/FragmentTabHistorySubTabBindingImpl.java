/*
 * Locates three views of its layout and hands them to FragmentTabHistorySubTabBinding. No
 * variables are bound, so the only state that changes at runtime is the dirty flag: invalidateAll
 * sets it and executeBindings clears it.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSRelativeLayout;

public class FragmentTabHistorySubTabBindingImpl extends FragmentTabHistorySubTabBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps tv_title, msg_tablayout and msg_viewpage to slots 1 to 3. Slot 0 is the root, which is
     * why mapBindings is asked for 4 slots.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.msg_tablayout, 2);
        viewIdMap.put(R.id.msg_viewpage, 3);
    }
    /**
     * -1 marks the binding dirty until the first executeBindings pass.
     */
    private long dirtyFlags = -1;
    private final GOSRelativeLayout rootLayout;

    public FragmentTabHistorySubTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the pending state.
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
            // Setting a nonzero flag before requestRebind keeps hasPendingBindings true until the
            // scheduled pass runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private FragmentTabHistorySubTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes first because the parent takes tabLayout, viewPager and tvTitle in that
        // order. A view missing from the layout arrives here as null.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.nordelia.app.view.MyViewPager) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[1]
            );
        this.rootLayout = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
