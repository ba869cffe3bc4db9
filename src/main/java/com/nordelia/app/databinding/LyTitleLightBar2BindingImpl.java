/*
 * Creates the binding for a title bar layout whose root is a GOSRelativeLayout. mapBindings fills
 * a 12-slot view array from the root through the ID table below, and the private constructor casts
 * each slot into its base class field. The layout binds no variables or observables, leaving one
 * dirty flag as the only state. invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it without updating any view.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class LyTitleLightBar2BindingImpl extends LyTitleLightBar2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives eleven view IDs slots 1 to 11. Slot 0 is kept for the root.
        sViewsWithIds.put(R.id.layout_container, 1);
        sViewsWithIds.put(R.id.cl_left_back, 2);
        sViewsWithIds.put(R.id.leftImageView, 3);
        sViewsWithIds.put(R.id.leftImage, 4);
        sViewsWithIds.put(R.id.leftText, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.img_title, 7);
        sViewsWithIds.put(R.id.rightImage, 8);
        sViewsWithIds.put(R.id.rightImage1, 9);
        sViewsWithIds.put(R.id.rightText, 10);
        sViewsWithIds.put(R.id.rightTextTop, 11);
    }

    public LyTitleLightBar2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 12 slots, the root plus eleven mapped IDs, and passes the filled array on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LyTitleLightBar2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from the table: R.id.cl_left_back is paired with 2, so bindings[2]
        // becomes backLayout, and R.id.layout_container is paired with 1, so bindings[1] becomes
        // leftLayout. The root at slot 0 becomes containerLayout. Count 0 means no observable
        // fields are tracked. A view of another type under a mapped ID throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[7]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[1]
            , (com.nordelia.app.view.custom.GOSImageButton) bindings[4]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSImageButton) bindings[8]
            , (com.nordelia.app.view.custom.GOSImageButton) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            );
        // containerLayout is the root itself, so its tag is cleared before setRootTag stores this
        // binding on it.
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Once the field initializer has set every flag bit, this narrows the flags to 0x1 and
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
            // Any nonzero flags, the initial all-ones value included, count as pending until
            // executeBindings clears them.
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
        // Nothing was registered for observation, so no change requests a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, the pass consists of resetting the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
