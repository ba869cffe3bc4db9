/*
 * Locates the four views of the layout and gives them to DialogKycChoosePhotoBinding, with the
 * root as clRoot. mapBindings places the root in slot 0 and the id-mapped views in slots 1 to 3. A
 * single dirty bit, set by invalidateAll and cleared by executeBindings, is the only state.
 * onFieldChange never reports a change, since no fields are observed.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSRecyclerView;

public class DialogKycChoosePhotoBindingImpl extends DialogKycChoosePhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Three ids fill slots 1 to 3, which with the root gives the 4
        // slots passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordelia.app.R.id.center_view, 1);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_close, 2);
        sViewsWithIds.put(com.nordelia.app.R.id.rv_list, 3);
    }

    public DialogKycChoosePhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogKycChoosePhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // clRoot receives slot 0, the root, while centerView is the id-mapped slot 1. The 0 means
        // there are no observed fields.
        super(bindingComponent, root, 0
            , (GOSConstraintLayout) bindings[1]
            , (GOSImageView) bindings[2]
            , (GOSConstraintLayout) bindings[0]
            , (GOSRecyclerView) bindings[3]
            );

        // The root's tag is cleared through clRoot, which holds slot 0.
        this.clRoot.setTag(null);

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
            // Sets the only flag bit and requests a rebind. The bit stays set, and
            // hasPendingBindings returns true, until executeBindings resets it to 0.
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
