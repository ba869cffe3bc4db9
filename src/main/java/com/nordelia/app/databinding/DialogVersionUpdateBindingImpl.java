/*
 * Creates the concrete binding for the dialog layout. A static table gives five view ids their
 * array slots. The public constructor has ViewDataBinding.mapBindings fill a six-slot array from
 * the inflated hierarchy, and the private constructor casts each slot into the base-class fields.
 * The layout has no variables or observed fields, so the rebind cycle only tracks a dirty flag:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class DialogVersionUpdateBindingImpl extends DialogVersionUpdateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_view, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.tv_update_now, 3);
        sViewsWithIds.put(R.id.tv_remind_later, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }

    public DialogVersionUpdateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are six slots: one for the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogVersionUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GOSConstraintLayout) bindings[1]
            , (GOSImageView) bindings[5]
            , (GOSLinearLayout) bindings[2]
            , (GOSConstraintLayout) bindings[0]
            , (GOSTextView) bindings[4]
            , (GOSTextView) bindings[3]
            );
        // Clears the layout tag that mapBindings used to recognize the root, then setRootTag
        // attaches this binding to the root view.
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
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables; every id is reported as set.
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
