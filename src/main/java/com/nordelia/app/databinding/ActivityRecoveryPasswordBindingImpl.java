/*
 * Binds the password recovery layout. mapBindings fills 15 slots using the static tables: slot 0
 * for the outer linear layout, slot 1 for the included ly_title_bar_3 binding, and slots 2 to 14
 * for views found by id. No variables or expressions are bound. The dirty-flag word tracks a full
 * reset (0x2) and a title bar change (0x1), and executeBindings clears it and delegates the pass
 * to the title bar.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSLinearLayout;

public class ActivityRecoveryPasswordBindingImpl extends ActivityRecoveryPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The count 15 covers slots 0 to 14 and must match the count given to mapBindings.
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(15);
        sIncludedLayouts.setIncludes(0, new String[] {"ly_title_bar_3"},
                        new int[] {1}, new int[] {R.layout.ly_title_bar_3});
        // Some ids differ from the field names they end up in. R.id.layout_pwd in slot 3 becomes
        // layoutPassword, R.id.iv_icon_clear_re in slot 9 becomes ivIconClearRepeat, and
        // R.id.tv_error_des in slot 11 becomes tvErrorDesc.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_content, 2);
        sViewsWithIds.put(R.id.layout_pwd, 3);
        sViewsWithIds.put(R.id.edit_password, 4);
        sViewsWithIds.put(R.id.iv_icon_clear, 5);
        sViewsWithIds.put(R.id.iv_icon_ice, 6);
        sViewsWithIds.put(R.id.layout_re_pwd, 7);
        sViewsWithIds.put(R.id.edit_repeat_password, 8);
        sViewsWithIds.put(R.id.iv_icon_clear_re, 9);
        sViewsWithIds.put(R.id.iv_icon_ice_re, 10);
        sViewsWithIds.put(R.id.tv_error_des, 11);
        sViewsWithIds.put(R.id.tv_change_password, 12);
        sViewsWithIds.put(R.id.linear_success, 13);
        sViewsWithIds.put(R.id.tv_back_login, 14);
    }
    // views
    @NonNull
    private final GOSLinearLayout mboundView0;

    public ActivityRecoveryPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludedLayouts, sViewsWithIds));
    }
    private ActivityRecoveryPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order: slot 4 comes first for editPassword
        // and slot 1 comes last for titleBar. Slots 1 to 14 are each used once.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSEditText) bindings[4]
            , (com.nordelia.app.view.custom.GOSEditText) bindings[8]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[5]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[9]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[6]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[10]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[7]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (LyTitleBar3Binding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Replaces the initializer's all-ones flags with 0x2 and schedules the first pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }
    /**
     * True while this binding or its title bar still owes a pass.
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
                return onChangeTitleBar((LyTitleBar3Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object title bar change sets 0x1 and returns true; specific property ids are
     * ignored.
     */
    private boolean onChangeTitleBar(LyTitleBar3Binding TitleBar, int fieldId) {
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
     * With no variables in this layout, any id is accepted and discarded.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    /**
     * Resets the flags under the lock, then runs only the title bar's pending bindings, since this
     * layout binds nothing itself.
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
