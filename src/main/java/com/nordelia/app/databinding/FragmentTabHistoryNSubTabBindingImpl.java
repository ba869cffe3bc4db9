/*
 * Builds a FragmentTabHistoryNSubTabBinding from an inflated view tree. Three ids map to slots 1
 * to 3, mapBindings fills a four-slot array that includes the root, and the private constructor
 * casts the slots into the superclass order. With no bound expressions, the remaining methods only
 * track a dirty flag through one rebind pass.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordelia.app.R;

public class FragmentTabHistoryNSubTabBindingImpl extends FragmentTabHistoryNSubTabBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.msg_tablayout, 2);
        sViewsWithIds.put(R.id.msg_viewpage, 3);
    }
    @NonNull
    private final com.nordelia.app.view.custom.GOSRelativeLayout mboundView0;

    public FragmentTabHistoryNSubTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentTabHistoryNSubTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes tabLayout, viewPager and titleText, so the slots arrive as 2, 3, 1:
        // R.id.msg_tablayout, R.id.msg_viewpage and R.id.tv_title.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.nordelia.app.view.MyViewPager) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        // The root is kept only in mboundView0; its tag is cleared, and setRootTag then records
        // this binding on that view.
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // no bound expressions; only the dirty flags are cleared
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
