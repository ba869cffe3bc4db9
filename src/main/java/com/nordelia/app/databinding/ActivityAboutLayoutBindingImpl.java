/*
 * Binds the about screen, whose only mapped parts are the root GOSConstraintLayout in slot 0 and
 * an included ly_title_bar_2 in slot 1. Bit 0x2 marks a full invalidation and bit 0x1 a change
 * reported by the title bar. Pending checks and invalidation cascade into the title bar.
 * executeBindings clears both bits and then runs the title bar's bindings.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityAboutLayoutBindingImpl extends ActivityAboutLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIds;
    static {
        // Two slots in all. No id table is needed because no other view is mapped, so viewIds
        // stays null.
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts.setIncludes(0
            , new String[] {"ly_title_bar_2"}
            , new int[] {1}
            , new int[] {R.layout.ly_title_bar_2});
        viewIds = null;
    }
    // views
    private final com.nordelia.app.view.custom.GOSConstraintLayout mboundView0;

    public ActivityAboutLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }
    private ActivityAboutLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the title bar, which is registered as local field 0.
        super(bindingComponent, root, 1
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the title bar to this binding as its container, so its change reports reach
        // onFieldChange.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // 开始绑定数据
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the _all bit in the flag map, and it replaces any earlier bits rather than
            // adding to them.
            dirtyFlags = 0X2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // True when only the title bar still has work, even after the local flags are back at 0.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((com.nordelia.app.databinding.LyTitleBar2Binding) variable, fieldId);
        }
        return false;
    }
    /**
     * For example, flags are 0 after a pass; a title bar change with field id 0 makes them 0x1 and
     * returns true. Any other id leaves them untouched and returns false.
     */
    private boolean onTitleBarChanged(com.nordelia.app.databinding.LyTitleBar2Binding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Flags are cleared first; the title bar's bindings then run outside the lock.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): _all
    flag mapping end*/
}
