/*
 * Creates the concrete binding for the dialog layout. A static table gives nine view ids their
 * array slots. The public constructor has ViewDataBinding.mapBindings fill a ten-slot array from
 * the inflated hierarchy, and the private constructor casts each slot into the base-class fields.
 * Because the layout has no variables or observed fields, the rebind cycle only tracks a dirty
 * flag that invalidateAll sets before asking for a rebind, executeBindings clears, and
 * hasPendingBindings reads.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class DialogWithdrawEditBindingImpl extends DialogWithdrawEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_view, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.layout_info, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.relative_loading, 8);
        sViewsWithIds.put(R.id.view_lottie_loading, 9);
    }

    public DialogWithdrawEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are ten slots: one for the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices follow the id table. For example, layout_info is slot 4 and becomes
        // infoLayout, and relative_loading is slot 8 and becomes loadingLayout.
        super(bindingComponent, root, 0
            , (GOSConstraintLayout) bindings[1]
            , (GOSImageView) bindings[7]
            , (GOSLinearLayout) bindings[2]
            , (GOSLinearLayout) bindings[4]
            , (GOSRelativeLayout) bindings[8]
            , (GOSConstraintLayout) bindings[0]
            , (GOSTextView) bindings[6]
            , (GOSTextView) bindings[5]
            , (GOSTextView) bindings[3]
            , (LottieAnimationView) bindings[9]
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
