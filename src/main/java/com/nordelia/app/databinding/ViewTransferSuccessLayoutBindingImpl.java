/*
 * Creates the binding for the success layout. mapBindings fills five slots using the static id
 * table, and the private constructor casts four of them into the base fields while keeping the
 * root constraint layout privately. It then requests a first pass. There are no variables or
 * observed fields, so each pass only resets the dirty flag.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordelia.app.R;

public class ViewTransferSuccessLayoutBindingImpl extends ViewTransferSuccessLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_success, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        // Slots follow this put order from 1 to 4, and slot 0 is left for the root, which gives
        // the array size of 5 used below.
        sViewsWithIds.put(R.id.tv_detail, 4);
    }
    @NonNull
    private final com.nordelia.app.view.custom.GOSConstraintLayout rootLayout;

    public ViewTransferSuccessLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewTransferSuccessLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the base constructor, not the slots. For example, contentText
        // takes slot 3 (tv_content) while titleText takes slot 2 (tv_title).
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSImageView) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            );
        this.rootLayout = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        // Clears the root's layout marker tag before setRootTag attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // No variables are declared, so nothing is stored and true is returned for any id.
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
            // Resetting the flag is the whole pass. hasPendingBindings stays false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
