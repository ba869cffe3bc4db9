/*
 * Creates the binding for the loading layout. mapBindings locates the root and one identified
 * view, both are passed to the base constructor, and a first pass is scheduled. Because there are
 * no variables or observed fields, each pass only clears the dirty flag.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordelia.app.R;

public class ViewUpiQrLoadingBindingImpl extends ViewUpiQrLoadingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The loading view takes slot 1 and the root takes slot 0, which gives the array size of 2
        // used below.
        sViewsWithIds.put(R.id.cv_loading, 1);
    }

    public ViewUpiQrLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewUpiQrLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast first because the base constructor takes the loading view before the root
        // layout.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.SelfCircleLoadingView) bindings[1]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0]
            );
        // The root is reached through the base field, since this class keeps no separate root
        // reference.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole binding dirty and keeps hasPendingBindings true
                // until executeBindings clears it.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
