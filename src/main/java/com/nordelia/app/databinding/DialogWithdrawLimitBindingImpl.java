/*
 * Creates the concrete binding for the dialog layout. A static table gives six view ids their
 * array slots. The public constructor has ViewDataBinding.mapBindings fill a seven-slot array, and
 * the private constructor casts each slot into the base-class fields. No variables or observed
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

public class DialogWithdrawLimitBindingImpl extends DialogWithdrawLimitBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_view, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_withdraw_amount, 4);
        sViewsWithIds.put(R.id.tv_ok, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }

    public DialogWithdrawLimitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are seven slots: one for the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tv_ok is slot 5 and becomes okText, while tv_withdraw_amount is slot 4 and becomes
        // withdrawAmountText. The cast order follows the base constructor's parameters, not the
        // slot numbers.
        super(bindingComponent, root, 0
            , (GOSConstraintLayout) bindings[1]
            , (GOSImageView) bindings[6]
            , (GOSLinearLayout) bindings[2]
            , (GOSConstraintLayout) bindings[0]
            , (GOSTextView) bindings[3]
            , (GOSTextView) bindings[5]
            , (GOSTextView) bindings[4]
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
