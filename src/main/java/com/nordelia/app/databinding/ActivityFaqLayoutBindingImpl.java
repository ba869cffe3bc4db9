/*
 * Maps the view tree inflated for ActivityFaqLayoutBinding into ten slots and hands them to the
 * base class, keeping the included ly_title_bar_2 binding in step. The private constructor links
 * the title bar, clears the root's tag and attaches the binding to the root, and only then calls
 * invalidateAll. Dirty state lives in mDirtyFlags under the lock on this. invalidateAll sets 0x2
 * and a whole title-bar change sets 0x1; executeBindings clears both and then runs the title bar's
 * own bindings.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRadioButton;
import com.nordelia.app.view.custom.GOSRadioGroup;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSTextView;

public class ActivityFaqLayoutBindingImpl extends ActivityFaqLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // Ten slots: the root, the include, and the eight views listed in viewsWithIds.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(0,
            new String[] {"ly_title_bar_2"},
            new int[] {1},
            new int[] {R.layout.ly_title_bar_2});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.edit_search, 2);
        viewsWithIds.put(R.id.tv_search, 3);
        // The id is radio_gp, yet the view in slot 4 is what the base class stores as radioGroup.
        viewsWithIds.put(R.id.radio_gp, 4);
        viewsWithIds.put(R.id.radio_trade, 5);
        viewsWithIds.put(R.id.radio_deposit, 6);
        viewsWithIds.put(R.id.radio_withdrawal, 7);
        viewsWithIds.put(R.id.radio_other, 8);
        viewsWithIds.put(R.id.recycle_faq, 9);
    }
    private final GOSLinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public ActivityFaqLayoutBindingImpl(DataBindingComponent bindingComponent, View root1) {
        this(bindingComponent, root1, mapBindings(bindingComponent, root1, 10, includedLayouts, viewsWithIds));
    }
    private ActivityFaqLayoutBindingImpl(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        // Each argument is cast from its mapped slot. For example, radioDeposit gets bindings[6]
        // because R.id.radio_deposit was put at 6 above.
        super(bindingComponent, root1, 1
            , (ClearEditText) bindings[2]
            , (LyTitleBar2Binding) bindings[1]
            , (GOSRadioButton) bindings[6]
            , (GOSRadioGroup) bindings[4]
            , (GOSRadioButton) bindings[8]
            , (GOSRadioButton) bindings[5]
            , (GOSRadioButton) bindings[7]
            , (GOSRecyclerView) bindings[9]
            , (GOSTextView) bindings[3]
            );
        this.setContainedBinding(titleBar);
        this.rootLayout = (GOSLinearLayout) bindings[0];
        // The plain tag is cleared after mapping; setRootTag then attaches this binding to root1
        // so it can be found from the view.
        this.rootLayout.setTag(null);
        this.setRootTag(root1);
        this.invalidateAll();
    }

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
        // Pending title-bar work counts even when this binding's own flags are zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports every variable id as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(LyTitleBar2Binding TitleBar, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true; any other field id returns false.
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
        executeBindingsOn(titleBar);
    }
}
