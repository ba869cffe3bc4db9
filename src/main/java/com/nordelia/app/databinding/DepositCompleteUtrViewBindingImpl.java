/*
 * Locates the ten views of the layout and gives them to DepositCompleteUtrViewBinding. mapBindings
 * puts the root in slot 0 and uses the id table for slots 1 to 9. The root is kept in the base
 * field layoutRoot rather than in a field of its own. A single dirty bit, set by invalidateAll and
 * cleared by executeBindings, is the only state.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSEditText;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class DepositCompleteUtrViewBindingImpl extends DepositCompleteUtrViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Ids map to slots 1 to 9, which with the root in slot 0 gives the
        // 10 slots passed to mapBindings; for example, tv_urt_hint lands in slot 5 and becomes
        // tvUtrHint.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordelia.app.R.id.relative_root, 1);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_title, 2);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_input_utr_des, 3);
        sViewsWithIds.put(com.nordelia.app.R.id.layout_edt_utr, 4);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_urt_hint, 5);
        sViewsWithIds.put(com.nordelia.app.R.id.edt_utr, 6);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_clear_utr, 7);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_cancel_payment, 8);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_complete_payment, 9);
    }

    public DepositCompleteUtrViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DepositCompleteUtrViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to layoutRoot, so the root needs no separate field. The 0 before the views
        // means there are no observed fields.
        super(bindingComponent, root, 0
            , (GOSEditText) bindings[6]
            , (GOSRelativeLayout) bindings[7]
            , (GOSRelativeLayout) bindings[4]
            , (GOSLinearLayout) bindings[0]
            , (GOSLinearLayout) bindings[1]
            , (GOSTextView) bindings[8]
            , (GOSTextView) bindings[9]
            , (GOSTextView) bindings[3]
            , (GOSTextView) bindings[2]
            , (GOSTextView) bindings[5]
            );

        // The root's tag is cleared through the base field, since slot 0 was stored there.
        this.layoutRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        // Nothing is bound by an expression here, so the pass only clears the flags under the
        // lock.
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single flag bit and asks for a rebind. hasPendingBindings then reports true
            // until executeBindings clears the bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
