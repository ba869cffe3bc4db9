/*
 * Builds the binding for a layout that embeds a title bar layout with its own binding. mapBindings
 * fills a 9-slot array: the root at slot 0, the included title bar's binding at slot 1, and seven
 * id-tagged views at slots 2 to 8. This binding observes the included one as local field 0, so a
 * whole change of the title bar sets bit 0x1, while invalidateAll sets bit 0x2 and also
 * invalidates the title bar. executeBindings clears both bits and then runs the title bar's
 * pending bindings.
 */
package com.nordelia.app.databinding;

import android.view.View;

import com.nordelia.app.R;

public class ActivityInputEmailBindingImpl extends ActivityInputEmailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Sized 9 to match the bindings array. The root (index 0) contains ly_title_bar_3, whose
        // binding lands in slot 1.
        sIncludes.setIncludes(0, new String[] {"ly_title_bar_3"}, new int[] {1}, new int[] {R.layout.ly_title_bar_3});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_contain, 2);
        sViewsWithIds.put(R.id.tv_des, 3);
        sViewsWithIds.put(R.id.email_input_view, 4);
        sViewsWithIds.put(R.id.linear_bottom, 5);
        sViewsWithIds.put(R.id.tv_change_email, 6);
        sViewsWithIds.put(R.id.tv_send, 7);
        sViewsWithIds.put(R.id.recycle_email, 8);
    }
    @androidx.annotation.NonNull
    private final com.nordelia.app.view.custom.GOSLinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public ActivityInputEmailBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityInputEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because titleBar is watched as local field 0, which routes its
        // changes into onFieldChange.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.EmailInputView) bindings[4]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[5]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[8]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.databinding.LyTitleBar3Binding) bindings[1]
            );
        this.rootLayout = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers titleBar as contained in this binding.
        setContainedBinding(titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full rebind reaches the title bar's views.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here even when this binding's own flags
        // are clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.nordelia.app.databinding.LyTitleBar3Binding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.nordelia.app.databinding.LyTitleBar3Binding TitleBar, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records the title bar change and bit 0x2 marks invalidateAll, so the
                    // two causes stay distinct until executeBindings clears both.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings in this same pass, after this binding's flags have
        // been cleared.
        androidx.databinding.ViewDataBinding.executeBindingsOn(titleBar);
    }
}
