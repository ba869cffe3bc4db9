/*
 * Binds a full-screen news layout whose root is a GOSConstraintLayout holding a header, a back
 * image and a fragment container. The layout declares no variables, so a binding pass only clears
 * a dirty flag. The public constructor has mapBindings fill a four-slot array from the inflated
 * tree. The private constructor hands slots 1–3 to the superclass, keeps slot 0 as the root, and
 * calls invalidateAll so a first pass is scheduled.
 */
package com.nordelia.app.databinding;

import android.view.View;

import com.nordelia.app.R;

public class ActivityNewsFullLayoutBindingImpl extends ActivityNewsFullLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array; slot 0 stays reserved for
        // the root, which is why the three ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_head, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.news_feed_fragment, 3);
    }
    // views
    private final com.nordelia.app.view.custom.GOSConstraintLayout rootLayout;

    public ActivityNewsFullLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the array size: root slot 0 plus the three id'd views in slots 1–3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNewsFullLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are watched, so onFieldChange is never
        // consulted for this layout.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSImageView) bindings[2]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            );
        this.rootLayout = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        // Clears any tag left on the root view before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only bit used; hasPendingBindings reports true until executeBindings sets the
        // flags back to 0.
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
        // Returns true for every id without storing the value, since this layout has no variables
        // to receive it.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no views to update, zeroing the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
