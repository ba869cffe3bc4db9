/*
 * Creates the binding for the loading button layout. mapBindings scans the inflated root into a
 * four-slot array: slot 0 is the root, and slots 1 to 3 are the btn_action, cl_loading and
 * loading_anim views listed in sViewsWithIds. There are no variables or observed fields.
 * invalidateAll only sets bit 0x1 and requests a rebind, and executeBindings just clears that
 * flag.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSTextView;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class LayoutCustomLoadingBtnViewBindingImpl extends LayoutCustomLoadingBtnViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_action, 1);
        sViewsWithIds.put(R.id.cl_loading, 2);
        sViewsWithIds.put(R.id.loading_anim, 3);
    }

    public LayoutCustomLoadingBtnViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers the highest slot in sViewsWithIds, 3, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutCustomLoadingBtnViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed last because the base constructor takes rootLayout after the
        // three inner views.
        super(bindingComponent, root, 0
            , (GOSTextView) bindings[1]
            , (GOSConstraintLayout) bindings[2]
            , (LottieAnimationView) bindings[3]
            , (GOSConstraintLayout) bindings[0]
            );
        // Clears the tag that mapBindings relied on, leaving the root free for setRootTag to store
        // this binding.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
