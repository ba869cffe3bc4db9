/*
 * Binds the inflated view tree of one screen to the six text views and the title bar declared by
 * its superclass. mapBindings fills an eight-slot array from the static include and id tables, and
 * the private constructor casts each slot into place. mDirtyFlags, guarded by synchronized(this),
 * records pending work. invalidateAll and title bar changes set it, and executeBindings clears it
 * and runs the title bar's bindings.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityUploadNewEmailSureLayoutBindingImpl extends ActivityUploadNewEmailSureLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the included title bar, and slots 2 to 7 the views with ids.
        // The include is declared under the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"ly_title_bar_3"},
            new int[] {1},
            new int[] {com.nordelia.app.R.layout.ly_title_bar_3});
        // The slot numbers must match the casts below. For example, tv_old_email_title sits at 3
        // and tv_old_email at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_des, 2);
        sViewsWithIds.put(R.id.tv_old_email_title, 3);
        sViewsWithIds.put(R.id.tv_old_email, 4);
        sViewsWithIds.put(R.id.tv_payment_title, 5);
        sViewsWithIds.put(R.id.tv_payment, 6);
        sViewsWithIds.put(R.id.tv_send, 7);
    }
    private final com.nordelia.app.view.custom.GOSLinearLayout mboundView0;

    public ActivityUploadNewEmailSureLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUploadNewEmailSureLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Casts follow the superclass parameter order 2, 4, 3, 6, 5, 7, 1, so tvOldEmail receives
        // slot 4 even though it is listed before tvOldEmailTitle. The 1 gives the title bar
        // watched local field id 0.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.databinding.LyTitleBar3Binding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        // Makes the title bar a child binding so it is rebound through executeBindingsOn.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Ensures the first scheduled pass covers this binding and the title bar.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, so any earlier bit 0 is overwritten by the full-rebind bit.
     * It then invalidates the title bar as well and schedules a pass with requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags under the lock, then the title bar's outside it. The method is
     * false only when both are clean.
     */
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

    /**
     * Accepts every variable id without storing anything and returns true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Routes local field 0 to onChangeTitleBar; any other id changes nothing and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.nordelia.app.databinding.LyTitleBar3Binding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 ORs in bit 0; for example, 0x0 becomes 0x1 and 0x2 becomes 0x3. Returning true
     * asks for a rebind, while any other fieldId is ignored.
     */
    private boolean onChangeTitleBar(LyTitleBar3Binding TitleBar, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Resets the flags before binding so changes during the pass are kept for the next one. The
     * only binding work is the title bar's pass through executeBindingsOn.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // bit 0: title bar changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
