/*
 * Builds the concrete binding for the basic-info layout. A static table maps each view id to a
 * slot, mapBindings fills a 22-slot array from the inflated tree, and the constructor casts each
 * slot into the base-class fields. The only observed child is the included title binding, so the
 * dirty state is a small bit set. invalidateAll marks a full rebind and forwards to the child, a
 * change in the child sets another bit, and executeBindings clears the bits and runs the child's
 * pending bindings. No expressions of its own are evaluated.
 */
package com.nordelia.app.databinding;

import android.view.View;

public class ActivityKycBasicInfoBindingImpl extends ActivityKycBasicInfoBinding {

    /**
     * sIncludes records that the root view (slot 0) holds one include of layout_top_title_new,
     * whose binding goes into slot 1. The 22 is the total slot count and must match the size
     * passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"layout_top_title_new"},
            new int[] {1},
            new int[] {com.nordelia.app.R.layout.layout_top_title_new});
        // Maps each view id to its slot. Slots 2 to 21 are each used once, and slots 0 and 1
        // belong to the root and the include. Adding an id here means raising both 22s.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nordelia.app.R.id.tv_title, 2);
        sViewsWithIds.put(com.nordelia.app.R.id.ll_kyc_empty, 3);
        sViewsWithIds.put(com.nordelia.app.R.id.edit_full_name, 4);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_full_name_error, 5);
        sViewsWithIds.put(com.nordelia.app.R.id.edit_adh_number, 6);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_adh_number_error, 7);
        sViewsWithIds.put(com.nordelia.app.R.id.ll_bottom, 8);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_save, 9);
        sViewsWithIds.put(com.nordelia.app.R.id.ll_kyc_has_data, 10);
        sViewsWithIds.put(com.nordelia.app.R.id.cl_full_name, 11);
        sViewsWithIds.put(com.nordelia.app.R.id.txt_full_name_title, 12);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_full_name, 13);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_full_name_arrow, 14);
        sViewsWithIds.put(com.nordelia.app.R.id.cl_adh_number, 15);
        sViewsWithIds.put(com.nordelia.app.R.id.txt_adh_number_title, 16);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_adh_number, 17);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_adh_number_arrow, 18);
        sViewsWithIds.put(com.nordelia.app.R.id.layout_error, 19);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_retry_now, 20);
        sViewsWithIds.put(com.nordelia.app.R.id.layout_container, 21);
    }
    /**
     * Root view, taken from slot 0. The cast throws ClassCastException if the layout root is not a
     * GOSConstraintLayout.
     */
    private final com.nordelia.app.view.custom.GOSConstraintLayout mboundView0;
    // bit 0: included title layout changed; bit 1: full rebind requested
    private long mDirtyFlags = -1;
    /**
     * Public entry point: mapBindings walks root and returns the slot array that the private
     * constructor unpacks.
     */
    public ActivityKycBasicInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityKycBasicInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the included title binding is that field,
        // with id 0, as onFieldChange expects. Worked example: cl_adh_number was put at 15, so
        // bindings[15] becomes clAdhNumber, the first view argument.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[15]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[11]
            , (com.nordelia.app.view.CustomEditInputView) bindings[6]
            , (com.nordelia.app.view.CustomEditInputView) bindings[4]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[18]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[14]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[21]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[19]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[8]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[17]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[20]
            , (com.nordelia.app.view.CustomLoadingBtnView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.databinding.LayoutTopTitleNewBinding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        // Clears the marker tag left on the root view once mapping is done.
        this.mboundView0.setTag(null);
        // Registers this binding as the container of the title binding, so the child's changes are
        // reported here.
        setContainedBinding(this.layoutTopTitle);
        // Tags the root view with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any bit 0 already set, because a full rebind
                // covers it. Before this first call the field starts at -1, with all bits set, so
                // hasPendingBindings already reports true during construction.
                mDirtyFlags = 0x2L;
        }
        // This call sits outside the lock, so this object's monitor is not held while the child
        // takes its own.
        layoutTopTitle.invalidateAll();
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from a child change. Only once
            // executeBindings has zeroed the flags does the child's own state decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTopTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are held, so the value is ignored; the call reports true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only observed local field, the title binding. Any other id reports no
        // change, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTopTitle((com.nordelia.app.databinding.LayoutTopTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTopTitle(LayoutTopTitleNewBinding LayoutTopTitle, int fieldId) {
        // fieldId 0 is the library's id for a change to all of an object's fields. Only that case
        // sets bit 0 and returns true, which asks the base class to schedule a rebind. Example:
        // flags 0 before, 0x1 after, so hasPendingBindings turns true.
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
            // The flags are cleared before the child runs, so a change reported while the child
            // binds sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // There are no expressions of its own, so the only work is running the title binding's
        // pending bindings.
        executeBindingsOn(layoutTopTitle);
    }
}
