/*
 * Builds the binding for a layout whose root is a GOSConstraintLayout. mapBindings turns the
 * inflated root into an array of views by way of an ID-to-slot table, and each slot is cast into
 * the base class fields. The layout binds no variables or observables, so all state is one dirty
 * flag. invalidateAll sets that flag, hasPendingBindings reads it, and executeBindings clears it
 * without touching any view.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class LayoutWithdrawInfoViewBindingImpl extends LayoutWithdrawInfoViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Pairs each view ID with its slot in the array that mapBindings returns. Slot 0 is the
        // root, which the constructor casts to the root type, so the three IDs take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_item_name, 1);
        sViewsWithIds.put(R.id.iv_item_icon, 2);
        sViewsWithIds.put(R.id.tv_item_value, 3);
    }
    // views
    @NonNull
    private final com.nordelia.app.view.custom.GOSConstraintLayout mboundView0;

    public LayoutWithdrawInfoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 4 slots: the root plus the three mapped IDs. The filled array then goes to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutWithdrawInfoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observable local field count, so onFieldChange never has a field to
        // react to. The casts follow the table: R.id.iv_item_icon is paired with 2, so bindings[2]
        // becomes itemIcon. A view of another type under that ID throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSImageView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            );
        // The root has no field in the base class, so it is kept here.
        this.mboundView0 = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // The field initializer has already set every flag bit. This call narrows the flags to 0x1
        // and requests a rebind, so a binding pass is pending as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. Both the initial all-ones value and 0x1 return
            // true until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Clearing the flag is the whole pass, because no variable or expression feeds any
            // view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
