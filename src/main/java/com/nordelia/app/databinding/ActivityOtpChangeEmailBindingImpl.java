/*
 * Wires the email-change layout to its base binding. A static table puts the included top title in
 * slot 1 and twelve id'd views in slots 2–13. mapBindings fills a fourteen-entry array from the
 * root, and the private constructor casts each slot into the matching superclass field. topTitle
 * is a contained child watched as local field 0: a change in it sets bit 0x1, invalidateAll sets
 * 0x2 and invalidates the child, and executeBindings clears the flags and runs the child's pass.
 * The layout has no variables, so no view values are set here.
 */
package com.nordelia.app.databinding;

import android.view.View;

public class ActivityOtpChangeEmailBindingImpl extends ActivityOtpChangeEmailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 slots: root 0, include 1, and twelve id'd views 2–13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Parent index 0 puts the layout_top_title_new include directly under the root view, and
        // its binding is stored in slot 1.
        sIncludes.setIncludes(0
            , new String[] {"layout_top_title_new"}
            , new int[] {1}
            , new int[] {com.nordelia.app.R.layout.layout_top_title_new});
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot order here differs from the field order, so the constructor casts must follow
        // these numbers rather than the field list.
        sViewsWithIds.put(com.nordelia.app.R.id.edit_otp_email, 2);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_error, 3);
        sViewsWithIds.put(com.nordelia.app.R.id.ll_bottom, 4);
        sViewsWithIds.put(com.nordelia.app.R.id.cl_desc, 5);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_visa, 6);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_master_card, 7);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_norton, 8);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_pci, 9);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_secure, 10);
        // cl_send in slot 11 becomes sendLayout, while tv_send in slot 12 is cast to the loading
        // button and stored as sendButton.
        sViewsWithIds.put(com.nordelia.app.R.id.cl_send, 11);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_send, 12);
        sViewsWithIds.put(com.nordelia.app.R.id.layout_container, 13);
    }
    // views
    private final com.nordelia.app.view.custom.GOSLinearLayout rootLayout;

    public ActivityOtpChangeEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityOtpChangeEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example, slots 7, 8, 9
        // and 10 fill the second to fifth icon parameters, and slot 6 (iv_visa) fills the last
        // icon one.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[5]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[11]
            , (com.nordelia.app.view.CustomEditInputView) bindings[2]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[7]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[8]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[9]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[10]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[6]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[13]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.CustomLoadingBtnView) bindings[12]
            , (com.nordelia.app.databinding.LayoutTopTitleNewBinding) bindings[1]
            );
        // Slot 0 is always the inflated root, here a GOSLinearLayout that is kept only in this
        // class.
        this.rootLayout = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Placed after the super call, because topTitle is only assigned there; this links the
        // child so its passes follow this binding.
        setContainedBinding(this.topTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is outside the single mapped bit 0x1 (topTitle) and signals that a full pass
                // is due.
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation so the included title layout is also rebound on the next pass.
        topTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass still pending in the child keeps this binding pending, so waiting for bindings
        // also waits for the title.
        if (topTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for any variable id even though nothing is stored, as the layout
        // declares no variables.
        return true;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (topTitle) is watched; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onTopTitleChanged((com.nordelia.app.databinding.LayoutTopTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTopTitleChanged(com.nordelia.app.databinding.LayoutTopTitleNewBinding TopTitle, int fieldId) {
        // Only field id 0 sets bit 0x1 and requests a rebind by returning true.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending pass inside this one so both are updated in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(topTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topTitle
    flag mapping end*/
}
