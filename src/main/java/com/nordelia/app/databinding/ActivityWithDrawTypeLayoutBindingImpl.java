/*
 * Binds the withdrawal type layout. mapBindings fills nine slots: slot 0 is the linear-layout
 * root, slot 1 the included title bar, and slots 2 to 8 the views found by ID, which the
 * constructor passes to the parent in its parameter order. Nothing is bound from variables. The
 * dirty flags note a full invalidation or a title bar change, and hasPendingBindings checks them
 * along with the title bar's own state. executeBindings clears the flags and runs the title bar's
 * pending bindings.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityWithDrawTypeLayoutBindingImpl extends ActivityWithDrawTypeLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final com.nordelia.app.view.custom.GOSLinearLayout mboundView0;

    static {
        // Size 9 matches the bindings array; the root in slot 0 contains the include bound into
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"ly_title_bar_2"}, new int[] {1}, new int[] {R.layout.ly_title_bar_2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_contain, 2);
        sViewsWithIds.put(R.id.frame_withdrawal, 3);
        sViewsWithIds.put(R.id.view_layout_no, 4);
        sViewsWithIds.put(R.id.tv_current_balance, 5);
        sViewsWithIds.put(R.id.view_deposit_now, 6);
        sViewsWithIds.put(R.id.view_layout_error, 7);
        sViewsWithIds.put(R.id.view_retryn_now, 8);
    }

    public ActivityWithDrawTypeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWithDrawTypeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers only the title bar, registered below as local field 0.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSFrameLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[2]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[7]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This hooks the title bar's change notifications to this binding, so they arrive in
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites with 0x2, dropping a pending bit 0 that a full rebind covers anyway.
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
        // A pending title bar keeps this binding pending even when mDirtyFlags is 0.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.nordelia.app.databinding.LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(LyTitleBar2Binding titleBar, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 | 0x1 gives 0x3 when a title bar change follows a full invalidation.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the title bar runs, so changes during that pass set
            // bits again for the next frame.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // bit 0: title bar changed, bit 1: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
