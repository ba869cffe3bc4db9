/*
 * Repeats the three-slot mapping of FragmentTabHistorySubTabBindingImpl on the same base type.
 * mapBindings finds tv_title, msg_tablayout and msg_viewpage under the root, and the private
 * constructor passes them up. With no variables, invalidateAll and executeBindings only toggle the
 * dirty flag.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSRelativeLayout;

public class FragmentTabHistorySubTabBindingLandImpl extends FragmentTabHistorySubTabBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Id-to-slot table shared by every instance. For example, msg_tablayout maps to 2, so
     * bindings[2] is cast to TabLayout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.msg_tablayout, 2);
        viewIdMap.put(R.id.msg_viewpage, 3);
    }
    /**
     * Starts with every bit set, so the binding is pending from construction.
     */
    private long dirtyFlags = -1;
    private final GOSRelativeLayout rootLayout;

    public FragmentTabHistorySubTabBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Accepts any variable id without storing it, because there is nothing to bind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            // requestRebind runs after the flag is set, so the scheduled pass sees pending work.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private FragmentTabHistorySubTabBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 2, 3 and 1 to match the base parameters tabLayout, viewPager and tvTitle.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.nordelia.app.view.MyViewPager) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[1]
            );
        this.rootLayout = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        // Drops the root's existing tag; setRootTag then lets the root lead back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
