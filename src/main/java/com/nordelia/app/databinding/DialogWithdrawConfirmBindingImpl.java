/*
 * Creates the concrete binding for the dialog layout. A static table gives ten view ids their
 * array slots. The public constructor has ViewDataBinding.mapBindings fill an eleven-slot array
 * from the inflated hierarchy, and the private constructor casts each slot into the base-class
 * fields, including the Lottie animation view. With no layout variables or observed fields,
 * rebinding reduces to a dirty flag that invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class DialogWithdrawConfirmBindingImpl extends DialogWithdrawConfirmBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_view, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.layout_fee, 4);
        sViewsWithIds.put(R.id.tv_withdraw_price, 5);
        sViewsWithIds.put(R.id.tv_confirm, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.relative_loading, 9);
        sViewsWithIds.put(R.id.view_lottie_loading, 10);
    }

    public DialogWithdrawConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are eleven slots: one for the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match the id table. For example, tv_cancel is slot 7 and becomes
        // cancelText, while tv_confirm is slot 6 and becomes confirmText. Editing the table
        // without these indices mis-wires the fields or fails a cast.
        super(bindingComponent, root, 0
            , (GOSConstraintLayout) bindings[1]
            , (GOSImageView) bindings[8]
            , (GOSLinearLayout) bindings[2]
            , (GOSLinearLayout) bindings[4]
            , (GOSRelativeLayout) bindings[9]
            , (GOSConstraintLayout) bindings[0]
            , (GOSTextView) bindings[7]
            , (GOSTextView) bindings[6]
            , (GOSTextView) bindings[3]
            , (GOSTextView) bindings[5]
            , (LottieAnimationView) bindings[10]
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
