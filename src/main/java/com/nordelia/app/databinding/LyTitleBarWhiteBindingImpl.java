/*
 * Creates the binding for a title bar layout whose root is a GOSRelativeLayout. mapBindings fills
 * an 11-slot view array from the root by the ID table below, and the private constructor casts
 * each slot into the matching base class field. No variables or observables are bound, so one
 * dirty flag is the entire state. invalidateAll sets that flag, hasPendingBindings checks it, and
 * executeBindings clears it with no view update.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class LyTitleBarWhiteBindingImpl extends LyTitleBarWhiteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives ten view IDs slots 1 to 10. Slot 0 holds the root.
        sViewsWithIds.put(R.id.cl_left_back, 1);
        sViewsWithIds.put(R.id.leftImageView, 2);
        sViewsWithIds.put(R.id.leftImage, 3);
        sViewsWithIds.put(R.id.leftText, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.img_title, 6);
        sViewsWithIds.put(R.id.rightImage, 7);
        sViewsWithIds.put(R.id.rightImage1, 8);
        sViewsWithIds.put(R.id.rightText, 9);
        sViewsWithIds.put(R.id.rightTextTop, 10);
    }

    public LyTitleBarWhiteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 11 slots: the root plus the ten mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LyTitleBarWhiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order. R.id.img_title is paired
        // with 6, so bindings[6] is the third argument and becomes imgTitle. R.id.leftImage is
        // paired with 3, so bindings[3] becomes leftImage. The root at slot 0 becomes
        // containerLayout. A mismatched view type at an ID throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[1]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[6]
            , (com.nordelia.app.view.custom.GOSImageButton) bindings[3]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSImageButton) bindings[7]
            , (com.nordelia.app.view.custom.GOSImageButton) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            );
        // containerLayout is the root view, so its tag is cleared before setRootTag attaches this
        // binding.
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Swaps the all-ones value from the field initializer for 0x1 and schedules a rebind,
        // leaving a pass pending after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any nonzero flags, until executeBindings writes 0.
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
        // No observable was registered, so nothing here triggers a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag, because no expression is bound to a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
