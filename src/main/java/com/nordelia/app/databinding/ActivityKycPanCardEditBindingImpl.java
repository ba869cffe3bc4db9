/*
 * Turns one inflated screen into typed view fields and passes rebinding on to a single included
 * title layout; none of its own views is bound to data. The static tables tell mapBindings which
 * array slot each view fills. The public constructor maps the tree once, and the private one hands
 * the slots to the parent, links the included binding and marks everything dirty. After that the
 * only state is dirtyFlags, read and written under the instance lock: a title change sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings clears both before delegating to the title binding.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityKycPanCardEditBindingImpl extends ActivityKycPanCardEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 is the bindings array length: slot 0 for the root, slot 1 for the included title and
        // slots 2 through 15 for the fourteen ids mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"layout_top_title_new"},
                new int[]{1},
                new int[]{R.layout.layout_top_title_new});
        // Each id maps to the slot that the private constructor reads back, so moving a number
        // here means changing the matching cast too; for example edit_pan_number fills slot 3,
        // which becomes the CustomEditInputView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.edit_pan_number, 3);
        sViewsWithIds.put(R.id.tv_error, 4);
        sViewsWithIds.put(R.id.iv_bg, 5);
        sViewsWithIds.put(R.id.iv_upload, 6);
        sViewsWithIds.put(R.id.tv_upload, 7);
        sViewsWithIds.put(R.id.tv_upload_error, 8);
        sViewsWithIds.put(R.id.iv_standard, 9);
        sViewsWithIds.put(R.id.iv_incomplete, 10);
        sViewsWithIds.put(R.id.iv_not_clear, 11);
        sViewsWithIds.put(R.id.iv_strong_flash, 12);
        sViewsWithIds.put(R.id.ll_bottom, 13);
        sViewsWithIds.put(R.id.tv_save, 14);
        sViewsWithIds.put(R.id.layout_container, 15);
    }
    // views
    private final com.nordelia.app.view.custom.GOSConstraintLayout mboundView0;
    private long dirtyFlags = -1L;

    public ActivityKycPanCardEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityKycPanCardEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single case 0 in
        // onFieldChange. A cast that does not fit the view found at its slot throws
        // ClassCastException while the screen is built.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.CustomEditInputView) bindings[3]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[5]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[10]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[11]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[9]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[12]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[6]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[15]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[13]
            , (com.nordelia.app.view.custom.GOSScrollView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.CustomLoadingBtnView) bindings[14]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.databinding.LayoutTopTitleNewBinding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.layoutTopTitle);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1, which the full refresh covers
                // anyway.
                this.dirtyFlags = 0x2L;
        }
        layoutTopTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTopTitle.hasPendingBindings()) {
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
    protected void executeBindings() {
        synchronized (this) {
            // Because the flags are cleared before delegating, a title change that arrives during
            // the child's run sets 0x1 again and waits for the next pass instead of being lost.
            dirtyFlags = 0;
        }
        executeBindingsOn(layoutTopTitle);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branchId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopTitle((com.nordelia.app.databinding.LayoutTopTitleNewBinding) object, branchId);
        }
        return false;
    }
    private boolean onChangeTopTitle(com.nordelia.app.databinding.LayoutTopTitleNewBinding LayoutTopTitle, int fieldId) {
        switch (fieldId) {
            // Returning true lets the framework schedule a rebind. Example: flags are 0x2 after
            // construction, a title change makes them 0x3, and executeBindings resets them to 0.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): layoutTopTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
