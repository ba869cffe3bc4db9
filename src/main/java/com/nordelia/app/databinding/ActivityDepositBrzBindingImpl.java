/*
 * Concrete binding for the deposit screen. The static tables define nineteen slots: slot 0 is the
 * root, slot 1 is the included ly_title_bar_2 binding, and slots 2 to 18 are the id-tagged views.
 * The constructor casts each slot to its field type and starts a first bind. Title-bar changes
 * arrive through onFieldChange and set bit 0x1, invalidateAll sets bit 0x2, and executeBindings
 * clears both before running the title bar's own bind.
 */
package com.nordelia.app.databinding;

import android.view.View;

import com.nordelia.app.R;

public class ActivityDepositBrzBindingImpl extends ActivityDepositBrzBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size must equal the slot count passed to mapBindings below, 19; the include is
        // declared under slot 0 and lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"ly_title_bar_2"},
            new int[] {1},
            new int[] {R.layout.ly_title_bar_2});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here are the indices the constructor reads; changing one without changing
        // the matching cast hands a field the wrong view or throws ClassCastException.
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.layout_parent_view, 3);
        sViewsWithIds.put(R.id.tv_payment_title, 4);
        sViewsWithIds.put(R.id.rlv_channel, 5);
        sViewsWithIds.put(R.id.tv_deposit_amount_title, 6);
        sViewsWithIds.put(R.id.rlv_amount, 7);
        sViewsWithIds.put(R.id.tv_unit, 8);
        sViewsWithIds.put(R.id.edit_amount_value, 9);
        sViewsWithIds.put(R.id.tv_error_msg, 10);
        sViewsWithIds.put(R.id.layout_charge_problem, 11);
        sViewsWithIds.put(R.id.tv_try, 12);
        sViewsWithIds.put(R.id.layout_button, 13);
        sViewsWithIds.put(R.id.tv_submit, 14);
        sViewsWithIds.put(R.id.layout_progress, 15);
        sViewsWithIds.put(R.id.layout_error, 16);
        sViewsWithIds.put(R.id.tv_retry, 17);
        sViewsWithIds.put(R.id.loading_view, 18);
    }
    // views
    private final com.nordelia.app.view.custom.GOSConstraintLayout mboundView0;

    public ActivityDepositBrzBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityDepositBrzBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: observed index 0 is titleBar2, which is the only case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.ClearEditText) bindings[9]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[13]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[11]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[16]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[15]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[18]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[7]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[5]
            , (com.nordelia.app.view.custom.GOSScrollView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[17]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the title bar, so the title bar's rebind requests go
        // through this object.
        setContainedBinding(this.titleBar2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind redraws the title bar too.
        titleBar2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending work here, so callers get one answer for
        // both.
        if (titleBar2.hasPendingBindings()) {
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
                return onChangeTitleBar2((com.nordelia.app.databinding.LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar2(com.nordelia.app.databinding.LyTitleBar2Binding TitleBar2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The OR keeps an already set 0x2 flag from being lost when the title bar
                    // reports a change.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared under the lock before the child binds, so a flag set during that bind
        // is kept for the next pass instead of being wiped.
        executeBindingsOn(titleBar2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
