/*
 * Binds one screen's inflated tree to the nine views and the title bar binding declared by its
 * superclass. mapBindings fills a ten-slot array from the include and id tables below, and the
 * private constructor casts each slot into its field. Pending work is kept as bits in mDirtyFlags,
 * guarded by synchronized(this). invalidateAll and title bar changes set these bits, requestRebind
 * schedules a pass, and executeBindings clears them and forwards the pass to the title bar.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityUserAddPhoneNumberBindingImpl extends ActivityUserAddPhoneNumberBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 the included top title layout, and 2 to 9 the views with
        // ids. The include is declared under the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_top_title_new"},
            new int[] {1},
            new int[] {com.nordelia.app.R.layout.layout_top_title_new});
        // Each id gets its own slot number, which the constructor casts must use. layout_container
        // is listed last and takes slot 9, after tv_continue at 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_phone_number_title, 4);
        sViewsWithIds.put(R.id.edit_phone_number, 5);
        sViewsWithIds.put(R.id.tv_phone_number_error, 6);
        sViewsWithIds.put(R.id.ll_bottom, 7);
        sViewsWithIds.put(R.id.tv_continue, 8);
        sViewsWithIds.put(R.id.layout_container, 9);
    }
    private final com.nordelia.app.view.custom.GOSLinearLayout mboundView0;

    public ActivityUserAddPhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityUserAddPhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example,
        // editPhoneNumber takes slot 5, layoutContainer slot 9 and tvContinue slot 8, a
        // CustomLoadingBtnView. The 1 reserves local field 0 for the title bar.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.CustomEditInputView) bindings[5]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[9]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[7]
            , (com.nordelia.app.view.CustomLoadingBtnView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            , (com.nordelia.app.databinding.LayoutTopTitleNewBinding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        // Registers the title bar as a child binding so executeBindingsOn can rebind it.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, so a pending 0x1 disappears because the full rebind covers
     * it. It invalidates the title bar and then schedules a pass.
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
     * Reports pending work when this binding has any bit set, or else when the title bar does.
     * With flags at 0 and a clean title bar, the result is false.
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
     * Keeps no variables and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only local field 0 is recognised; every other id returns false with no flag change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.nordelia.app.databinding.LayoutTopTitleNewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * When fieldId is 0, bit 0 is added; for example, 0x2 becomes 0x3 and 0x1 stays 0x1. The true
     * result requests a rebind, and any other fieldId returns false.
     */
    private boolean onChangeTitleBar(LayoutTopTitleNewBinding TitleBar, int fieldId) {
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
     * Resets the flags to 0 before binding so changes made during the pass are not lost. The only
     * work done is running the title bar's bindings.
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
