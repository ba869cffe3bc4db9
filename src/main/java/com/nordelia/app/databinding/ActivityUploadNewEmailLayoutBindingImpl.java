/*
 * Wires one screen's inflated view tree to typed fields. A static table lists the included title
 * bar layout and seven views with ids. mapBindings turns the root into an eight-slot array, and
 * the private constructor casts each slot into a superclass field. The only changing state is
 * mDirtyFlags, guarded by synchronized(this). invalidateAll and title bar changes set bits in it,
 * requestRebind schedules a pass, and executeBindings clears the bits and forwards the work to the
 * title bar.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityUploadNewEmailLayoutBindingImpl extends ActivityUploadNewEmailLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: index 0 is the root, index 1 the included title bar, and 2 to 7 the views
        // with ids below. setIncludes(0, ...) places the include under the view in slot 0 and puts
        // its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"ly_title_bar_3"},
            new int[] {1},
            new int[] {com.nordelia.app.R.layout.ly_title_bar_3});
        // Maps each view id to its slot in the array mapBindings returns. The numbers must agree
        // with the casts in the private constructor; for example, email_input_view at 4 is the
        // cast that becomes emailInputView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_contain, 2);
        sViewsWithIds.put(R.id.tv_des, 3);
        sViewsWithIds.put(R.id.email_input_view, 4);
        sViewsWithIds.put(R.id.tv_new_email_des, 5);
        sViewsWithIds.put(R.id.tv_send, 6);
        sViewsWithIds.put(R.id.recycle_email, 7);
    }
    private final com.nordelia.app.view.custom.GOSLinearLayout mboundView0;

    public ActivityUploadNewEmailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUploadNewEmailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 4 comes first
        // and slot 1 comes last. The 1 reserves one watched local field, id 0, which onFieldChange
        // treats as the title bar.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.EmailInputView) bindings[4]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[7]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.databinding.LyTitleBar3Binding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        // Clears the root's tag before setRootTag below records this binding on the root view.
        this.mboundView0.setTag(null);
        // Links the title bar as a child binding so its rebinds are driven from this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Leaves a fresh binding fully dirty, so the first scheduled pass binds everything,
        // including the title bar.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 instead of OR-ing, which drops a pending 0x1 because a full
     * rebind covers it. It then invalidates the title bar and calls requestRebind to schedule
     * executeBindings.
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
     * Returns true while any bit of this binding is set, otherwise asks the title bar; for
     * example, flags of 0 and a clean title bar give false. The child is checked after this lock
     * has been released.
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
     * Stores nothing and returns true for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only local field 0, the title bar, is handled; any other id returns false and marks nothing
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.nordelia.app.databinding.LyTitleBar3Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 only when fieldId is 0; for example, flags of 0x2 after invalidateAll become 0x3.
     * Returning true tells the caller a rebind is needed, while any other fieldId returns false.
     */
    private boolean onChangeTitleBar(LyTitleBar3Binding TitleBar, int fieldId) {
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
     * Clears the flags under the lock before doing the work, so a change that lands during the
     * pass sets new bits and triggers a later pass. The only work done here is running the title
     * bar's bindings through executeBindingsOn.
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
