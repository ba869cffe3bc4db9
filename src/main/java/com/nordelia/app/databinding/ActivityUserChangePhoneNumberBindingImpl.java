/*
 * Binds one screen's inflated tree to the six views and the title bar binding of its superclass.
 * mapBindings builds an eight-slot array from the include and id tables, and the private
 * constructor casts each slot to its field. mDirtyFlags, guarded by synchronized(this), tracks
 * pending work. invalidateAll and title bar changes set bits in it, and executeBindings clears
 * them and rebinds the title bar.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityUserChangePhoneNumberBindingImpl extends ActivityUserChangePhoneNumberBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root, slot 1 the included top title layout, and slots 2 to 7 the views
        // with ids. The include is declared under the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_top_title_new"},
            new int[] {1},
            new int[] {com.nordelia.app.R.layout.layout_top_title_new});
        // These slot numbers differ from those of the add-number screen: here layout_container is
        // 4 and edit_phone_number is 3. The casts below must use these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.edit_phone_number, 3);
        sViewsWithIds.put(R.id.layout_container, 4);
        sViewsWithIds.put(R.id.tv_phone_number_error, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.tv_continue, 7);
    }
    private final com.nordelia.app.view.custom.GOSLinearLayout mboundView0;

    public ActivityUserChangePhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUserChangePhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the superclass order, so the slots read 3, 4, 6, 7, 5, 2, 1. The 1
        // gives the title bar watched local field 0.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.CustomEditInputView) bindings[3]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[4]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[6]
            , (com.nordelia.app.view.CustomLoadingBtnView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            , (com.nordelia.app.databinding.LayoutTopTitleNewBinding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        // Clears the root's tag ahead of setRootTag, which stores this binding there.
        this.mboundView0.setTag(null);
        // Attaches the title bar as a child binding so executeBindingsOn reaches it.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Guarantees a first pass covering this binding and the title bar.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing, so bit 0 is dropped in favour of a full rebind. It then
     * invalidates the title bar and requests a pass.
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
     * True if this binding has any bit set, checked under the lock. Otherwise the result depends
     * on whether the title bar has pending work.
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

    /**
     * Returns true for every variable id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Local field 0 is the title bar; other ids are ignored and return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.nordelia.app.databinding.LayoutTopTitleNewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 ORs in bit 0, for example turning 0x0 into 0x1. True means a rebind is
     * needed, and any other fieldId returns false.
     */
    private boolean onChangeTitleBar(LayoutTopTitleNewBinding TitleBar, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Zeroes the flags first so a change arriving mid-pass schedules another pass. The title bar's
     * bindings are the only work done.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // bit 0: title bar changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
