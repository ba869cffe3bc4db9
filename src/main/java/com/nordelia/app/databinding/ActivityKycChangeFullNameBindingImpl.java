/*
 * Creates the concrete binding for the full-name editing layout, which has seven slots.
 * mapBindings fills the slots from the inflated tree via the id table, and the constructor casts
 * them into the base fields. The included title binding is the sole observed child. invalidateAll
 * and child changes set dirty bits; executeBindings clears them and only runs the child's pending
 * bindings.
 */
package com.nordelia.app.databinding;

import android.view.View;

public class ActivityKycChangeFullNameBindingImpl extends ActivityKycChangeFullNameBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the title include, and slots 2 to 6 the listed ids, giving
        // the count of 7 that mapBindings must also receive.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_top_title_new"},
            new int[] {1},
            new int[] {com.nordelia.app.R.layout.layout_top_title_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nordelia.app.R.id.edit_full_name, 2);
        sViewsWithIds.put(com.nordelia.app.R.id.layout_container, 3);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_full_name_error, 4);
        sViewsWithIds.put(com.nordelia.app.R.id.ll_bottom, 5);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_save, 6);
    }
    /**
     * Root from slot 0. The cast throws if the layout root is not a GOSLinearLayout.
     */
    private final com.nordelia.app.view.custom.GOSLinearLayout mboundView0;
    // bit 0: included title layout changed; bit 1: full rebind requested
    private long mDirtyFlags = -1;
    public ActivityKycChangeFullNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityKycChangeFullNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: tv_full_name_error is slot 4 and feeds tvFullNameError, and tv_save is slot 6
        // and feeds tvSave. The order of these casts must match the base constructor's parameters.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.CustomEditInputView) bindings[2]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.CustomLoadingBtnView) bindings[6]
            , (com.nordelia.app.databinding.LayoutTopTitleNewBinding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the title binding report its field changes to this binding.
        setContainedBinding(this.layoutTopTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit stays set, replacing the -1 start value or any child
                // bit.
                mDirtyFlags = 0x2L;
        }
        layoutTopTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding pending, even when its own flags are zero.
        if (layoutTopTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any local field id other than 0 is ignored and returns false, so no rebind is
                // scheduled.
                return onChangeLayoutTopTitle((com.nordelia.app.databinding.LayoutTopTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTopTitle(LayoutTopTitleNewBinding LayoutTopTitle, int fieldId) {
        // Only fieldId 0, the library's id for all fields changing, sets bit 0 and returns true.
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
            // Flags go to zero before the child binds, so a change raised during that bind is not
            // erased.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTopTitle);
    }
}
