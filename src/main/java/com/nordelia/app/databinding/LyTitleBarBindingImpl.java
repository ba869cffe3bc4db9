/*
 * Creates the binding for a title bar layout whose root is a GOSRelativeLayout. mapBindings fills
 * a 9-slot view array from the root with the ID table below, and the private constructor casts
 * each slot into a base class field. Nothing is bound to variables or observables, so the only
 * state is one dirty flag. invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class LyTitleBarBindingImpl extends LyTitleBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives the eight view IDs slots 1 to 8, leaving slot 0 for the root. This table has no
        // img_title entry, and the base class has no field for one.
        sViewsWithIds.put(R.id.cl_left_back, 1);
        sViewsWithIds.put(R.id.leftImageView, 2);
        sViewsWithIds.put(R.id.leftImage, 3);
        sViewsWithIds.put(R.id.leftText, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.rightImage, 6);
        sViewsWithIds.put(R.id.rightImage1, 7);
        sViewsWithIds.put(R.id.rightText, 8);
    }

    public LyTitleBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 9 slots, the root plus eight mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LyTitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the table: R.id.rightText is paired with 8, so bindings[8] becomes
        // rightText, and R.id.titleText is paired with 5, so bindings[5] becomes titleText. Slot
        // 0, the root, becomes containerLayout. Count 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[1]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0]
            , (com.nordelia.app.view.custom.GOSImageButton) bindings[3]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSImageButton) bindings[6]
            , (com.nordelia.app.view.custom.GOSImageButton) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            );
        // Clears the root's tag, since containerLayout is the root, before setRootTag stores this
        // binding on it.
        this.containerLayout.setTag(null);
        setRootTag(root);
        // The field initializer set every flag bit. This call narrows the flags to 0x1 and
        // schedules a rebind, so a pass is pending after construction.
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
            // Both the initial all-ones value and 0x1 count as pending. Only 0, written by
            // executeBindings, returns false.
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
        // No observable was registered, so no change is reported as needing a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, resetting the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
