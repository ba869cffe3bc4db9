/*
 * Binds the email-code check screen's inflated views to typed fields and keeps one included
 * title-bar binding, titleBar3, in step with this object. Construction maps the root into a
 * nine-slot array, passes the slots to the parent constructor, and then forces a first bind
 * through invalidateAll. A change reported by the title bar sets a bit in mDirtyFlags.
 * executeBindings clears the flags and passes the bind down to the title bar, and
 * hasPendingBindings reports work if either object still has some.
 */
package com.nordelia.app.databinding;

import android.view.View;

import com.nordelia.app.R;

public class ActivityCheckEmailCodeBindingImpl extends ActivityCheckEmailCodeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: slot 0 is the root, slot 1 is the included title bar, and slots 2 to 8 are
        // the views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"ly_title_bar_3"},
            new int[] {1},
            new int[] {R.layout.ly_title_bar_3});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_contain, 2);
        sViewsWithIds.put(R.id.tv_des, 3);
        sViewsWithIds.put(R.id.tv_email_value, 4);
        sViewsWithIds.put(R.id.code_editText, 5);
        sViewsWithIds.put(R.id.tv_error_des, 6);
        sViewsWithIds.put(R.id.tv_confirm, 7);
        sViewsWithIds.put(R.id.tv_send_otp, 8);
    }
    // views
    private final com.nordelia.app.view.custom.GOSLinearLayout mboundView0;

    public ActivityCheckEmailCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 9 must match the IncludedLayouts size, or the slot indices the constructor
        // casts would not line up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCheckEmailCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the title bar is observed index 0, which is why onFieldChange only
        // handles case 0.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.EmailCodeEditView) bindings[5]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.databinding.LyTitleBar3Binding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        // Clears the root view's tag after mapping, before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind, and bit 0x1 is set only by onChangeTitleBar3; the
                // child is invalidated too so both redraw together.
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
                return onChangeTitleBar3((com.nordelia.app.databinding.LyTitleBar3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar3(com.nordelia.app.databinding.LyTitleBar3Binding TitleBar3, int fieldId) {
        // Only field id 0 marks the title bar dirty; any other id returns false and leaves
        // mDirtyFlags unchanged.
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
