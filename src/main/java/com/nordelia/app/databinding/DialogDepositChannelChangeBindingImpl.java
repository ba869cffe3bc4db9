/*
 * Locates the seven views of the layout and gives them to DialogDepositChannelChangeBinding, using
 * the root as the base field clRoot. mapBindings fills slots from the id table, and the
 * constructor casts each slot into its field. A single dirty bit is the only state: invalidateAll
 * sets it, and executeBindings clears it because there is nothing else to bind.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSTextView;

public class DialogDepositChannelChangeBindingImpl extends DialogDepositChannelChangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Ids fill slots 1 to 6 and the root takes slot 0, giving the 7
        // slots passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordelia.app.R.id.img_close, 1);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_title, 2);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_content, 3);
        sViewsWithIds.put(com.nordelia.app.R.id.view_v_center, 4);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_cancel, 5);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_change_method, 6);
    }

    public DialogDepositChannelChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogDepositChannelChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes clRoot, and slot 4 is cast to plain View to match
        // viewVCenter. The 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (GOSImageView) bindings[1]
            , (GOSConstraintLayout) bindings[0]
            , (GOSTextView) bindings[5]
            , (GOSTextView) bindings[6]
            , (GOSTextView) bindings[3]
            , (GOSTextView) bindings[2]
            , (View) bindings[4]
            );

        // The tag is cleared on the root through clRoot, which holds slot 0.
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
            // Sets the only flag bit and asks for a rebind. hasPendingBindings reports true until
            // executeBindings clears it.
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
