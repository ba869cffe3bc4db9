/*
 * Creates the concrete binding for the dialog layout. A static table gives seven view ids their
 * array slots. The public constructor has ViewDataBinding.mapBindings fill an eight-slot array,
 * and the private constructor casts each slot into the base-class fields. No variables or observed
 * fields exist, so rebinding reduces to a dirty flag that invalidateAll sets, executeBindings
 * clears and hasPendingBindings reads.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class DialogWithdrawInfoBindingImpl extends DialogWithdrawInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_view, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.layout_info, 4);
        sViewsWithIds.put(R.id.tv_confirm_continue, 5);
        sViewsWithIds.put(R.id.tv_change_withdraw_account, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
    }

    public DialogWithdrawInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are eight slots: one for the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Following the id table, tv_change_withdraw_account is slot 6 and becomes
        // changeAccountText, and tv_confirm_continue is slot 5 and becomes confirmContinueText.
        super(bindingComponent, root, 0
            , (GOSConstraintLayout) bindings[1]
            , (GOSImageView) bindings[7]
            , (GOSLinearLayout) bindings[2]
            , (GOSLinearLayout) bindings[4]
            , (GOSConstraintLayout) bindings[0]
            , (GOSTextView) bindings[6]
            , (GOSTextView) bindings[5]
            , (GOSTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit 0x1, so
                // hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
