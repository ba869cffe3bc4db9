/*
 * Builds the concrete binding for a GOSLinearLayout root that includes ly_title_bar_3 and has two
 * id'd text views. mapBindings fills a 4-slot array: 0 the root, 1 the include, 2 tv_des and 3
 * tv_send. The private constructor casts these slots into the base fields and links the title bar
 * as the only contained and observed binding. With no variables, a bind only clears the dirty
 * flags and runs the title bar's bindings.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSLinearLayout;

public class ActivityChangeAccountSuccessLayoutBindingImpl extends ActivityChangeAccountSuccessLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside slot 0 (the root), and its binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"ly_title_bar_3"},
            new int[] {1},
            new int[] {R.layout.ly_title_bar_3});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_des, 2);
        sViewsWithIds.put(R.id.tv_send, 3);
    }
    private final GOSLinearLayout mboundView0;

    public ActivityChangeAccountSuccessLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the include and the two id'd views at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityChangeAccountSuccessLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.databinding.LyTitleBar3Binding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Because the title bar binding is contained, its rebind requests are forwarded to this
        // binding.
        setContainedBinding(this.titleBar3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2L) marks a full invalidation; flag 0 is left for changes reported by
                // the title bar.
                mDirtyFlags = 0x2L;
        }
        titleBar3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar3.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the title bar, is observed, matching the count of 1 passed
                // to super.
                return onChangeTitleBar3((com.nordelia.app.databinding.LyTitleBar3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar3(LyTitleBar3Binding TitleBar3, int fieldId) {
        // 0 stands for a change of any property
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
            // Nothing here depends on the flags, so clearing them and running the title bar's
            // bindings makes up the whole bind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar3
        flag 1 (0x2L): null
    flag mapping end*/
}
