/*
 * Builds the concrete binding for the error layout. A static id table tells mapBindings which slot
 * each identified view takes, and the private constructor casts those slots into the base fields.
 * The root relative layout is kept in a private field. With no data variables and no observed
 * fields, a rebind only resets the dirty flag, so after construction the object mainly exposes the
 * views it found.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordelia.app.R;

public class ViewPixVedioErrorBindingImpl extends ViewPixVedioErrorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 through 18 are assigned in put order, and slot 0 is left for the root view.
        sViewsWithIds.put(R.id.view_bg, 1);
        sViewsWithIds.put(R.id.view_loading, 2);
        sViewsWithIds.put(R.id.layout_reload, 3);
        sViewsWithIds.put(R.id.tv_here_click, 4);
        sViewsWithIds.put(R.id.tv_reload, 5);
        sViewsWithIds.put(R.id.layout_des, 6);
        sViewsWithIds.put(R.id.tv_close, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.layout_one, 9);
        sViewsWithIds.put(R.id.tv_one, 10);
        sViewsWithIds.put(R.id.layout_two, 11);
        sViewsWithIds.put(R.id.tv_two, 12);
        sViewsWithIds.put(R.id.layout_three, 13);
        sViewsWithIds.put(R.id.tv_three, 14);
        sViewsWithIds.put(R.id.layout_four, 15);
        sViewsWithIds.put(R.id.tv_four, 16);
        sViewsWithIds.put(R.id.layout_five, 17);
        sViewsWithIds.put(R.id.tv_five, 18);
    }
    /**
     * The root is held only in this class, because the abstract base declares no field for it.
     */
    @NonNull
    private final com.nordelia.app.view.custom.GOSRelativeLayout rootLayout;

    public ViewPixVedioErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 19 is the root slot plus the 18 ids above. It must exceed the largest
        // slot in the table, or that view would have nowhere to go.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ViewPixVedioErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order, not the slot order. For example,
        // layoutDes takes slot 6 (layout_des) and viewBg takes slot 1 (view_bg), so adding a view
        // means updating the id table, the array size and this list together.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[6]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[17]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[15]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[9]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[13]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[18]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            );
        this.rootLayout = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        // Clears the layout marker tag on the root before setRootTag attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and requests a rebind, so a pass is pending right after
        // construction.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and the value are ignored and true is returned for
        // every call.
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
            // Nothing is evaluated, so clearing the flag is the whole pass. After this,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
