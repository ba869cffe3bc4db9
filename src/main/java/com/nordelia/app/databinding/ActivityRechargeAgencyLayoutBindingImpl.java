/*
 * Binds the recharge agency layout. mapBindings fills five slots from the static tables: the outer
 * linear layout in slot 0, the included white title bar binding in slot 1, and three views found
 * by id in slots 2 to 4. With no variables or expressions, mDirtyFlags is the only state.
 * Invalidation and title bar changes set bits in it, and executeBindings clears them and passes
 * the work to the title bar.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSLinearLayout;

public class ActivityRechargeAgencyLayoutBindingImpl extends ActivityRechargeAgencyLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots, indexes 0 to 4. The include inside the root view at slot 0 puts its binding
        // in slot 1.
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(5);
        sIncludedLayouts.setIncludes(0, new String[] {"ly_title_bar_white"},
                        new int[] {1}, new int[] {R.layout.ly_title_bar_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_user_id, 2);
        sViewsWithIds.put(R.id.tv_user_id, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final GOSLinearLayout mboundView0;

    public ActivityRechargeAgencyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }
    private ActivityRechargeAgencyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor: slot 2 feeds userIdLayout, slot 4
        // recyclerView, slot 3 tvUserId and slot 1 titleBar. The 1 counts the title bar as the
        // single observed field.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (LyTitleBarWhiteBinding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Replaces the initializer's all-ones flags with 0x2 and schedules the first pass.
        invalidateAll();
    }
    /**
     * Flag 1 marks a full reset. The title bar is reset too, so both report pending work until the
     * next pass.
     */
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
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((LyTitleBarWhiteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change to the title bar marks flag 0 and asks for a rebind.
     */
    private boolean onChangeTitleBar(LyTitleBarWhiteBinding TitleBar, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    /**
     * Clearing the flags first means a change during the pass leaves a bit set for the following
     * pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty count
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
