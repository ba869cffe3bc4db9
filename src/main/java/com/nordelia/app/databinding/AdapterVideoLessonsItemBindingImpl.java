/*
 * Wires the item layout to AdapterVideoLessonsItemBinding. mapBindings fills four slots (the root
 * plus three id-mapped views), and the constructor casts them into the base fields. A single dirty
 * bit tracks whether a refresh is pending. With no includes and no observed fields,
 * executeBindings only clears that bit.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.RoundImageView;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class AdapterVideoLessonsItemBindingImpl extends AdapterVideoLessonsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes, so the id table alone drives mapBindings: slot 0 is the root, and
        // the ids fill slots 1 to 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordelia.app.R.id.iv_item_bg, 1);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_time, 2);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_title, 3);
    }
    // views
    @NonNull
    private final GOSConstraintLayout mboundView0;

    public AdapterVideoLessonsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterVideoLessonsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange below
        // returns false for every input.
        super(bindingComponent, root, 0
            , (RoundImageView) bindings[1]
            , (GOSTextView) bindings[2]
            , (GOSTextView) bindings[3]
            );

        this.mboundView0 = (GOSConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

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
            // 0x1 is the only flag bit this binding uses. Setting it makes hasPendingBindings true
            // until the next executeBindings.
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
