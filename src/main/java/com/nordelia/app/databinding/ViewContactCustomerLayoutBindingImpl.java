/*
 * Binds a layout that declares no data variables. The public constructor walks the view tree once
 * through mapBindings, hands the two views it finds to the superclass, and then marks the binding
 * dirty. There are no expressions and no observed fields, so every later pass only clears the
 * dirty flag. The object therefore works as a typed holder for the found views.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordelia.app.R;

public class ViewContactCustomerLayoutBindingImpl extends ViewContactCustomerLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with this id takes slot 1 of the mapped array and the root keeps slot 0, which
        // is why the array size passed below is 2.
        sViewsWithIds.put(R.id.layout_speed, 1);
    }

    public ViewContactCustomerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewContactCustomerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[1]
            );
        // The layout marker tag on this view is cleared before setRootTag stores this binding on
        // the root.
        this.primaryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing finer exists to track. Any nonzero value makes
                // hasPendingBindings return true until executeBindings resets it.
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
