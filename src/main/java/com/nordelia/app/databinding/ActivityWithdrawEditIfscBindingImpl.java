/*
 * Binds the bank-account form's 26 slots: the root, one included title bar and 24 views looked up
 * by id. The static tables drive a single walk of the view tree, and the private constructor casts
 * each slot into the parent's typed fields. After that, a dirty-bit field tracks title-bar changes
 * (0x1) and full invalidation (0x2). executeBindings clears those bits and forwards to the title
 * binding, and hasPendingBindings reports them.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityWithdrawEditIfscBindingImpl extends ActivityWithdrawEditIfscBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots: root 0, title include 1 and ids 2 through 25 below; the size here and in
        // mapBindings must agree.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, new String[] {"layout_top_title"}, new int[] {1}, new int[] {R.layout.layout_top_title});
        // Each id must appear once, since a slot holds exactly one view; slot numbers are what the
        // constructor's bindings[] indices refer to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.cl_select_bank, 4);
        sViewsWithIds.put(R.id.iv_bank_icon, 5);
        sViewsWithIds.put(R.id.tv_bank_name, 6);
        sViewsWithIds.put(R.id.iv_bank_change, 7);
        sViewsWithIds.put(R.id.tv_account_number_title, 8);
        sViewsWithIds.put(R.id.edit_account_number, 9);
        sViewsWithIds.put(R.id.tv_account_number_error, 10);
        sViewsWithIds.put(R.id.tv_ifsc_title, 11);
        sViewsWithIds.put(R.id.edit_ifsc, 12);
        sViewsWithIds.put(R.id.tv_ifsc_branch, 13);
        sViewsWithIds.put(R.id.tv_ifsc_error, 14);
        sViewsWithIds.put(R.id.tv_holder_name_title, 15);
        sViewsWithIds.put(R.id.edit_holder_name, 16);
        sViewsWithIds.put(R.id.tv_holder_name_error, 17);
        sViewsWithIds.put(R.id.tv_mobile_phone_title, 18);
        sViewsWithIds.put(R.id.edit_mobile_phone, 19);
        sViewsWithIds.put(R.id.tv_mobile_phone_error, 20);
        sViewsWithIds.put(R.id.ll_bottom, 21);
        sViewsWithIds.put(R.id.tv_save, 22);
        sViewsWithIds.put(R.id.v_bottom, 23);
        sViewsWithIds.put(R.id.layout_error, 24);
        sViewsWithIds.put(R.id.tv_retry_now, 25);
    }
    /**
     * Starts at -1, every bit set, so the binding is pending even before invalidateAll narrows it
     * to 2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.nordelia.app.view.custom.GOSConstraintLayout rootLayout;

    public ActivityWithdrawEditIfscBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an Object[26] filled by walking the inflated tree once, using the
        // two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawEditIfscBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order; for example, bindings[12] must be an
        // IfscEditInputView, so a different view class at edit_ifsc fails with ClassCastException
        // during construction.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[4]
            , (com.nordelia.app.view.CustomEditInputView) bindings[9]
            , (com.nordelia.app.view.CustomEditInputView) bindings[16]
            , (com.nordelia.app.view.IfscEditInputView) bindings[12]
            , (com.nordelia.app.view.CustomEditInputView) bindings[19]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[7]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[5]
            , (LayoutTopTitleBinding) bindings[1]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[24]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[21]
            , (com.nordelia.app.view.custom.GOSScrollView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[17]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[15]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[20]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[18]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[25]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[22]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[23]
            , (com.nordelia.app.view.custom.GOSView) bindings[2]
            );
        // Registers the already assigned title binding as a child, so its rebind requests pass
        // through this binding.
        setContainedBinding(layoutTopTitle);
        this.rootLayout = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        // Clears the tag the root carried into mapping before the binding's own root tag is set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 2 and schedules the first pass, so the title bar is bound without
        // waiting for a change.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public void invalidateAll() {
        synchronized(this) {
            // Assignment drops a pending 0x1 bit; the value after this is exactly 2.
            mDirtyFlags = 2L;
        }
        // The child is invalidated as well, because executeBindingsOn reruns it only when it has
        // pending work.
        layoutTopTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTopTitle((LayoutTopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTopTitle(LayoutTopTitleBinding LayoutTopTitle, int fieldId) {
        // Field id 0 ORs in 0x1 and returns true so a rebind follows; for example, flags 2 stay 3
        // until the next pass clears them. Other ids are ignored.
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
            // Cleared before forwarding, so a change reported during the child's pass sets a new
            // bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // No values are set here; the pass only runs the title binding's pending work.
        executeBindingsOn(layoutTopTitle);
    }

}
