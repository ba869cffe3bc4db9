/*
 * Binds the welcome layout. mapBindings fills eight slots, with slot 0 the root and slots 1 to 7
 * the views found by ID, and the constructor passes them on, wrapping slot 7's ViewStub in a
 * ViewStubProxy. No variables or observed fields exist, so a single dirty bit marks a full
 * invalidation. executeBindings clears that bit and also runs the stub's binding when one exists.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nordelia.app.R;

public class ActivityWelcomeLayoutBindingImpl extends ActivityWelcomeLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final com.nordelia.app.view.custom.GOSRelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_load, 1);
        sViewsWithIds.put(R.id.animation_view, 2);
        sViewsWithIds.put(R.id.tv_loading, 3);
        sViewsWithIds.put(R.id.tv_retry, 4);
        sViewsWithIds.put(R.id.img_bottom_icon, 5);
        sViewsWithIds.put(R.id.tv_bottom_des, 6);
        sViewsWithIds.put(R.id.view_upgrading, 7);
    }

    public ActivityWelcomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[5]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , new ViewStubProxy((android.view.ViewStub) bindings[7])
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // When the stub inflates, this lets the proxy create the content's binding with this
        // binding's component; until then getBinding returns null.
        this.upgradingStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs; with bit 0 as the only flag, 0x1 means everything must be
                // rebound.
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
            // Cleared under the lock before the stub's binding runs, so a new invalidation during
            // that pass stays pending.
            mDirtyFlags = 0;
        }
        // the stub only has a binding once it has been inflated
        if (upgradingStub.getBinding() != null) {
            executeBindingsOn(upgradingStub.getBinding());
        }
    }
    // bit 0: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
