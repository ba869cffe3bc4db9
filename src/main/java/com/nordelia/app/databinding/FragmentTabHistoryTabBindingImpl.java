/*
 * Locates six views of its layout and passes them to FragmentTabHistoryTabBinding, keeping the
 * GOSRelativeLayout root itself. A static id table gives slots 1 to 6, mapBindings fills a
 * seven-slot array, and the private constructor reorders the slots to fit the base parameters. The
 * dirty flag is the only mutable state.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSRelativeLayout;

public class FragmentTabHistoryTabBindingImpl extends FragmentTabHistoryTabBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * For example, tab_left maps to 4, so bindings[4] becomes tabLeft. Slot 0 is left for the
     * root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.rlt_tab, 2);
        viewIdMap.put(R.id.msg_tablayout, 3);
        viewIdMap.put(R.id.tab_left, 4);
        viewIdMap.put(R.id.tab_right, 5);
        viewIdMap.put(R.id.msg_viewpage, 6);
    }
    /**
     * -1 keeps the binding pending until the first pass.
     */
    private long dirtyFlags = -1;
    private final GOSRelativeLayout rootLayout;

    public FragmentTabHistoryTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots are needed: six mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Any variable id is reported as set, but nothing is kept.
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
            // A nonzero flag plus requestRebind makes a later executeBindings reset it to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private FragmentTabHistoryTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order 3, 6, 2, 4, 5, 1 follows the base parameters tabLayout, viewPager, rltTab,
        // tabLeft, tabRight and tvTitle. A view of the wrong type under an id fails its cast.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.MyTabLayout) bindings[3]
            , (com.nordelia.app.view.MyViewPager) bindings[6]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[1]
            );
        this.rootLayout = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
