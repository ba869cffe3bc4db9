/*
 * Maps the inflated tree into four slots and hands them to ActivityFullImageLayoutBinding. The
 * ly_title_bar_3 include sits inside the layout in slot 1, which the base class keeps as
 * contentLayout, while the private rootLayout field keeps the root from slot 0. mDirtyFlags is set
 * by invalidateAll and by title-bar changes. It is cleared by executeBindings, which runs only the
 * title bar's bindings.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;

public class ActivityFullImageLayoutBindingImpl extends ActivityFullImageLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        // Index 1 names the view holding the include; the title bar binding goes to slot 2, and
        // iv_src goes to slot 3.
        includedLayouts.setIncludes(1,
            new String[] {"ly_title_bar_3"},
            new int[] {2},
            new int[] {R.layout.ly_title_bar_3});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_src, 3);
    }
    private final GOSLinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public ActivityFullImageLayoutBindingImpl(DataBindingComponent bindingComponent, View root1) {
        this(bindingComponent, root1, mapBindings(bindingComponent, root1, 4, includedLayouts, viewsWithIds));
    }
    private ActivityFullImageLayoutBindingImpl(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        super(bindingComponent, root1, 1
            , (GOSImageView) bindings[3]
            , (GOSLinearLayout) bindings[1]
            , (LyTitleBar3Binding) bindings[2]
            );
        // Both layouts have their plain tags cleared after mapping; setRootTag then attaches this
        // binding to root1.
        this.contentLayout.setTag(null);
        this.rootLayout = (GOSLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(titleBar);
        this.setRootTag(root1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces any earlier 0x1 bit, since executeBindings clears all bits
                // together.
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
        // Pending title-bar work counts even when this binding's own flags are zero.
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
                return onTitleBarChanged((LyTitleBar3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(LyTitleBar3Binding TitleBar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true so a rebind can be requested; other ids
        // return false.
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
            // Reset under the lock before delegating, so a change during the title bar's pass
            // leaves a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
