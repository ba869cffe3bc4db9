/*
 * Builds the title bar binding. mapBindings scans the inflated GOSConstraintLayout into a
 * three-slot array: the root at slot 0, tv_back at slot 1 and tv_title at slot 2. The private
 * constructor passes the two text views to the base and keeps the root in rootView. The layout has
 * no variables or observed fields, so mDirtyFlags only carries the invalidation bit 0x1, which
 * executeBindings clears without touching any view.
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
public class LayoutTopTitleBindingImpl extends LayoutTopTitleBinding  {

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

    public LayoutTopTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTopTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GOSTextView) bindings[1]
            , (GOSTextView) bindings[2]
            );
        this.rootView = (GOSConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read, so setRootTag can store this binding on the root.
        this.rootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    // Starts with all bits set. The constructor's invalidateAll replaces it with 0x1.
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
        // Accepts any variable id and reports success without storing a value.
        return _variableSet;
    }

    @Override
    protected boolean onFieldChange(int _localFieldId, @Nullable Object _localFieldObj, int _internalId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
