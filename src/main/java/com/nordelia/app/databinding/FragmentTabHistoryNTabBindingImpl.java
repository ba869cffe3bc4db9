/*
 * Builds a FragmentTabHistoryNTabBinding from an inflated view tree. Nine ids map to slots 1 to 9,
 * mapBindings fills a ten-slot array with those views and the root, and the private constructor
 * casts them into superclass order. Because no expressions are bound, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty-flag word under the
 * instance lock.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordelia.app.R;

public class FragmentTabHistoryNTabBindingImpl extends FragmentTabHistoryNTabBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // Table order fixes the slot indexes: R.id.layout_title takes 1 and R.id.msg_viewpage
        // takes 9, the highest, which sets the array size of 10 below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.view_title_text, 2);
        sViewsWithIds.put(R.id.img_open, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rlt_tab, 5);
        sViewsWithIds.put(R.id.msg_tablayout, 6);
        sViewsWithIds.put(R.id.tab_left, 7);
        sViewsWithIds.put(R.id.tab_right, 8);
        sViewsWithIds.put(R.id.msg_viewpage, 9);
    }
    @NonNull
    private final com.nordelia.app.view.custom.GOSRelativeLayout mboundView0;

    public FragmentTabHistoryNTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentTabHistoryNTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tabLayout takes bindings[6] as MyTabLayout and viewPager takes bindings[9] as
        // MyViewPager; if a slot holds a view of another type, the cast throws ClassCastException
        // while the binding is being built.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSImageView) bindings[3]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[1]
            , (com.nordelia.app.view.MyTabLayout) bindings[6]
            , (com.nordelia.app.view.MyViewPager) bindings[9]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            );
        // Slot 0 is the root view itself, cast to its layout type; its tag is cleared and
        // setRootTag records this binding on the root.
        this.mboundView0 = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write ordered with hasPendingBindings and executeBindings, which
        // read and clear the same word.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
