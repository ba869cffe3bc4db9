/*
 * Binds the OTP entry screen to typed view references and has no data expressions of its own. The
 * constructor maps the inflated tree into a 15-slot array: slot 0 is the root, slot 1 is the
 * included top title binding, and slots 2 to 14 come from the id table. It passes those slots to
 * the superclass, then calls invalidateAll. After that, rebinding only keeps a dirty bit mask
 * under this object's lock and forwards execution and pending checks to the included binding.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityOtpCodeBindingImpl extends ActivityOtpCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The capacity 15 must equal the count given to mapBindings. Slot 0, the root, declares
        // one include, layout_top_title_new, which is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_top_title_new"},
            new int[] {1},
            new int[] {com.nordelia.app.R.layout.layout_top_title_new});
        // Each id names the array slot its view lands in. For example, R.id.tv_phone_email goes to
        // slot 2, which the constructor casts to GOSTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordelia.app.R.id.tv_phone_email, 2);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_otp_type, 3);
        sViewsWithIds.put(com.nordelia.app.R.id.edit_otp_code, 4);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_count, 5);
        sViewsWithIds.put(com.nordelia.app.R.id.vv_layout, 6);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_error, 7);
        sViewsWithIds.put(com.nordelia.app.R.id.ll_bottom, 8);
        sViewsWithIds.put(com.nordelia.app.R.id.txt_verify_title, 9);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_change_verify_type, 10);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_count_down_time, 11);
        sViewsWithIds.put(com.nordelia.app.R.id.cl_bottom, 12);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_continue, 13);
        sViewsWithIds.put(com.nordelia.app.R.id.layout_container, 14);
    }
    // views
    @NonNull
    private final com.nordelia.app.view.custom.GOSConstraintLayout rootLayout2;

    public ActivityOtpCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityOtpCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count and matches the single local field id, 0, that
        // onFieldChange handles. The casts follow the superclass parameter order rather than slot
        // order, so slot 12 comes first.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[12]
            , (com.nordelia.app.view.OtpCodeEditView) bindings[4]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[14]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.CustomLoadingBtnView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.databinding.LayoutTopTitleNewBinding) bindings[1]
            , (com.nordelia.app.view.custom.GOSView) bindings[6]
            );
        this.rootLayout2 = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setContainedBinding(this.topTitle);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll overwrites the mask with 0x2.
     */
    private long dirtyFlags = -1L;
    /**
     * Zeroes the mask under the lock, then runs the included binding's pending work. No view of
     * this layout itself is written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(topTitle);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (topTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Assigns 0x2 rather than OR-ing it in, which drops a pending 0x1. It then invalidates the
     * child and schedules a rebind, so the flag is set before the pass is queued.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        topTitle.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLayoutTopTitleChanged((com.nordelia.app.databinding.LayoutTopTitleNewBinding) variable, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true, which makes the base class request a rebind;
     * any other id returns false. The binding argument is never read.
     */
    private boolean onLayoutTopTitleChanged(com.nordelia.app.databinding.LayoutTopTitleNewBinding TopTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are stored, so every id is accepted and its value ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
