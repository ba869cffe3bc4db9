/*
 * Builds the binding for the layout that holds editIfsc. mapBindings scans the inflated root into
 * a four-slot array, with the root in slot 0 and, through sViewsWithIds, tv_head, edit_ifsc and
 * tv_find_ifsc in slots 1 to 3. With no variables or observed fields, mDirtyFlags only carries the
 * invalidation bit 0x1. invalidateAll sets it during construction, and executeBindings clears it.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSTextView;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class LayoutIfscEditInputViewBindingImpl extends LayoutIfscEditInputViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_head, 1);
        sViewsWithIds.put(R.id.edit_ifsc, 2);
        sViewsWithIds.put(R.id.tv_find_ifsc, 3);
    }

    public LayoutIfscEditInputViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutIfscEditInputViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order: editIfsc from slot 2, the root from slot 0, tvFindIfsc
        // from slot 3 and tvHead from slot 1.
        super(bindingComponent, root, 0
            , (ClearEditText) bindings[2]
            , (GOSConstraintLayout) bindings[0]
            , (GOSTextView) bindings[3]
            , (GOSTextView) bindings[1]
            );
        // Clears the tag that mapBindings used, before setRootTag stores this binding on the root
        // view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1;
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
    public boolean setVariable(int _bindingVariableId, @Nullable Object _bindingVariableValue) {
        boolean _variableSet = true;
        return _variableSet;
    }

    @Override
    protected boolean onFieldChange(int _localFieldId, @Nullable Object _localFieldObj, int _internalId) {
        // Nothing is observed, so change reports always return false and never mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
