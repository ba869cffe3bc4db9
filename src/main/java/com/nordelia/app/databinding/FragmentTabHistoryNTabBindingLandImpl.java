/*
 * Turns an inflated view tree into typed view references with no data variables behind them. A
 * static table gives each view id a slot, mapBindings fills a ten-slot array from the root, and
 * the private constructor passes nine of those views to FragmentTabHistoryNTabBinding while
 * keeping slot 0 as the root layout. After that only the dirty flag changes: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSRelativeLayout;

public class FragmentTabHistoryNTabBindingLandImpl extends FragmentTabHistoryNTabBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids and values are slots in the array mapBindings returns. No id maps to 0,
     * because slot 0 holds the root. For example, R.id.msg_viewpage maps to 9, so bindings[9]
     * becomes the MyViewPager argument.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.layout_title, 2);
        viewIdMap.put(R.id.view_title_text, 3);
        viewIdMap.put(R.id.img_open, 4);
        viewIdMap.put(R.id.rlt_tab, 5);
        viewIdMap.put(R.id.msg_tablayout, 6);
        viewIdMap.put(R.id.tab_left, 7);
        viewIdMap.put(R.id.tab_right, 8);
        viewIdMap.put(R.id.msg_viewpage, 9);
    }
    /**
     * -1 sets every bit, so hasPendingBindings reports true before the first pass.
     */
    private long dirtyFlags = -1;
    private final GOSRelativeLayout rootLayout;

    public FragmentTabHistoryNTabBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots cover indexes 0 to 9, and 9 is the largest value in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Reports any variable id as set and stores nothing, because executeBindings reads no
        // variables.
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private FragmentTabHistoryNTabBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. A cast throws
        // ClassCastException if the layout holds a different view type under that id.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSImageView) bindings[4]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[2]
            , (com.nordelia.app.view.MyTabLayout) bindings[6]
            , (com.nordelia.app.view.MyViewPager) bindings[9]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            );
        this.rootLayout = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        // Clears the tag left on the root before setRootTag links the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
