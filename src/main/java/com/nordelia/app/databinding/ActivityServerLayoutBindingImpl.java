/*
 * Binds the layout behind ActivityServerLayoutBinding. mapBindings fills six slots: slot 0 for the
 * outer linear layout, slot 1 for the included ly_title_bar_2 binding, and slots 2 to 5 for four
 * views found by id. Nothing is bound from variables. mDirtyFlags records a full reset or a title
 * bar change, and executeBindings clears it and hands the pass to the title bar.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSLinearLayout;

public class ActivityServerLayoutBindingImpl extends ActivityServerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots, 0 to 5. The include inside the root at slot 0 stores its binding in slot 1.
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludedLayouts.setIncludes(0, new String[] {"ly_title_bar_2"},
                        new int[] {1}, new int[] {R.layout.ly_title_bar_2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_email, 2);
        sViewsWithIds.put(R.id.img_chat, 3);
        sViewsWithIds.put(R.id.tv_message_num, 4);
        sViewsWithIds.put(R.id.tv_whats_app, 5);
    }
    // views
    @NonNull
    private final GOSLinearLayout mboundView0;

    public ActivityServerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private ActivityServerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order puts imgChat first and titleBar second, so slot 3 leads and slot 1
        // follows, then slots 2, 4 and 5.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSImageView) bindings[3]
            , (LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first pass.
        invalidateAll();
    }
    /**
     * Resets to flag 1 and resets the title bar too; requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }
    /**
     * Checks its own flags under the lock, then the title bar's, returning true on the first that
     * has work.
     */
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
                return onChangeTitleBar((LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Whole-object title bar changes set flag 0 and request a rebind; any specific property id
     * returns false.
     */
    private boolean onChangeTitleBar(LyTitleBar2Binding TitleBar, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * No variables exist here, so every id is treated as handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    /**
     * Clears the flags under the lock before running the title bar's pending bindings, the only
     * work this layout has.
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
