/*
 * Binds a layout whose GOSLinearLayout root includes one ly_title_bar_2 layout, exposed as the
 * included binding titleBar. The public constructor has mapBindings scan the inflated tree into a
 * two-slot array: slot 0 is the root and slot 1 is the included binding. The private constructor
 * unpacks that array. mDirtyFlags holds two bits: 0x1 marks a change reported by the title bar,
 * and 0x2 marks a full invalidation. executeBindings clears both bits and then runs the title
 * bar's own pending bindings.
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
import com.nordelia.app.view.custom.GOSLinearLayout;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class LayoutBonusDetailBindingImpl extends LayoutBonusDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Slot 0, the root, holds one include, ly_title_bar_2, and its binding goes into bindings
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"ly_title_bar_2"}, new int[]{1}, new int[]{R.layout.ly_title_bar_2});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final GOSLinearLayout rootLayout;

    public LayoutBonusDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutBonusDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Local field 0 is the title bar, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (LyTitleBar2Binding) bindings[1]
            );
        this.rootLayout = (GOSLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the title bar's containing binding, so rebind requests from the title
        // bar are passed up through this one.
        setContainedBinding(titleBar);

        setRootTag(root);
        invalidateAll();
    }

    // Starts with all bits set. The constructor's invalidateAll then replaces it with 0x2.
    private long mDirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, so the answer covers the whole tree.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int _bindingVariableId, @Nullable Object _bindingVariableValue) {
        boolean _variableSet = true;
        // Accepts any variable id and reports it as set without storing the value.
        return _variableSet;
    }

    @Override
    protected boolean onFieldChange(int _localFieldId, @Nullable Object _localFieldObj, int _internalId) {
        switch (_localFieldId) {
            case 0 :
                return onChangeTitleBar2((LyTitleBar2Binding) _localFieldObj, _internalId );
        }
        return false;
    }

    // -------------------- field change handler -----------------------------

    private boolean onChangeTitleBar2(LyTitleBar2Binding titleBar2, int fieldId) {
        // Only field id 0 sets the title bar bit 0x1. Any other id returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings now, as part of this binding's pass.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

}
