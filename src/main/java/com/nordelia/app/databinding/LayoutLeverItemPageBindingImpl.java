/*
 * Builds the binding for the page layout. mapBindings scans the inflated GOSConstraintLayout into
 * a fourteen-slot array, putting the root at slot 0 and the thirteen ids from sViewsWithIds at
 * slots 1 to 13. The private constructor casts each slot to the view type the base expects and
 * keeps the root in rootView. There are no variables or observed fields, so mDirtyFlags only holds
 * the invalidation bit 0x1. invalidateAll sets it, and executeBindings clears it without updating
 * any view.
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
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class LayoutLeverItemPageBindingImpl extends LayoutLeverItemPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered 1 to 13 in the order listed here. mapBindings is given 14 so that
        // slot 13 fits alongside the root at slot 0.
        sViewsWithIds.put(R.id.tv_tag, 1);
        sViewsWithIds.put(R.id.layout_lever, 2);
        sViewsWithIds.put(R.id.tv_lever, 3);
        sViewsWithIds.put(R.id.tv_lever_amount, 4);
        sViewsWithIds.put(R.id.img_lever, 5);
        sViewsWithIds.put(R.id.layout_content, 6);
        sViewsWithIds.put(R.id.tv_amount, 7);
        sViewsWithIds.put(R.id.tv_position_number, 8);
        sViewsWithIds.put(R.id.tv_amount_withdrawal, 9);
        sViewsWithIds.put(R.id.tv_des_by_lever, 10);
        sViewsWithIds.put(R.id.tv_des_bellow, 11);
        sViewsWithIds.put(R.id.tv_deposit, 12);
        sViewsWithIds.put(R.id.view_bottom, 13);
    }
    // views
    @NonNull
    private final GOSConstraintLayout rootView;

    public LayoutLeverItemPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutLeverItemPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base field order, so for example imgLever is slot 5, tvAmount slot
        // 7 and viewBottom slot 13.
        super(bindingComponent, root, 0
            , (GOSImageView) bindings[5]
            , (GOSLinearLayout) bindings[6]
            , (GOSLinearLayout) bindings[2]
            , (GOSTextView) bindings[7]
            , (GOSTextView) bindings[9]
            , (GOSTextView) bindings[12]
            , (GOSTextView) bindings[11]
            , (GOSTextView) bindings[10]
            , (GOSTextView) bindings[3]
            , (GOSTextView) bindings[4]
            , (GOSTextView) bindings[8]
            , (GOSTextView) bindings[1]
            , (GOSView) bindings[13]
            );
        this.rootView = (GOSConstraintLayout) bindings[0];
        // Clears the tag that mapBindings relied on, so setRootTag can store this binding on the
        // root.
        this.rootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    // Starts at -1, with all bits set. The constructor's invalidateAll replaces it with 0x1.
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
        // Returns false for every field, as nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
