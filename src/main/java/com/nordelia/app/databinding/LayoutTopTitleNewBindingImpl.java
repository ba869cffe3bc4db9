/*
 * Builds the binding for the second title bar layout the same way LayoutTopTitleBindingImpl does.
 * Using sViewsWithIds, mapBindings fills a three-slot array with the root at slot 0, tv_back at
 * slot 1 and tv_title at slot 2. The private constructor passes the text views on, keeps the root
 * in rootView and sets the root tag. With no variables or observed fields, mDirtyFlags holds only
 * bit 0x1 from invalidateAll until executeBindings clears it.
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
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSTextView;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class LayoutTopTitleNewBindingImpl extends LayoutTopTitleNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // views
    @NonNull
    private final GOSConstraintLayout rootView;

    public LayoutTopTitleNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 covers the root plus the two mapped ids. Mapping another id would need
        // a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTopTitleNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GOSTextView) bindings[1]
            , (GOSTextView) bindings[2]
            );
        this.rootView = (GOSConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used, leaving the root free for setRootTag to attach
        // this binding.
        this.rootView.setTag(null);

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
        // Reports any variable id as set, though no value is kept.
        return _variableSet;
    }

    @Override
    protected boolean onFieldChange(int _localFieldId, @Nullable Object _localFieldObj, int _internalId) {
        // Always false, since nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
