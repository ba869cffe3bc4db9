/*
 * Builds the binding for the input row layout. The public constructor has mapBindings fill a
 * three-slot array from the inflated root: slot 0 is the root, and sViewsWithIds places tv_head in
 * slot 1 and edit_input in slot 2. The layout has no variables or observed fields, so mDirtyFlags
 * only ever holds the invalidation bit 0x1, set by invalidateAll, until executeBindings resets it
 * to zero.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSTextView;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class LayoutCustomEditInputViewBindingImpl extends LayoutCustomEditInputViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_head, 1);
        sViewsWithIds.put(R.id.edit_input, 2);
    }

    public LayoutCustomEditInputViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCustomEditInputViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: editInput is slot 2,
        // rootLayout slot 0 and tvHead slot 1.
        super(bindingComponent, root, 0
            , (ClearEditText) bindings[2]
            , (GOSConstraintLayout) bindings[0]
            , (GOSTextView) bindings[1]
            );
        // Clears the tag that mapBindings read from the root, before setRootTag stores this
        // binding on it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1;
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int _bindingVariableId, @Nullable Object _bindingVariableValue) {
        boolean _variableSet = true;
        return _variableSet;
    }

    @Override
    protected boolean onFieldChange(int _localFieldId, @Nullable Object _localFieldObj, int _internalId) {
        // No observable fields are registered, so every change report returns false and marks
        // nothing dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
