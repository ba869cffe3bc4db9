/*
 * Binds the channel-list screen's eight slots: the root, one included title bar and six views
 * looked up by id. It uses the same dirty-flag cycle as the other binding classes here. Bit 0x1
 * comes from title-bar changes and bit 0x2 from invalidateAll, and executeBindings clears both
 * before forwarding to the title binding.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityWithdrawChannelListBindingImpl extends ActivityWithdrawChannelListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: root 0, title include 1 and ids 2 through 7 below; the count given to
        // mapBindings must match.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_top_title"}, new int[] {1}, new int[] {R.layout.layout_top_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
        sViewsWithIds.put(R.id.tv_continue, 5);
        sViewsWithIds.put(R.id.cl_alert, 6);
        sViewsWithIds.put(R.id.relative_contain, 7);
    }
    /**
     * Starts at -1 so the binding counts as pending before its first pass; invalidateAll then sets
     * it to 2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.nordelia.app.view.custom.GOSConstraintLayout rootLayout;

    public ActivityWithdrawChannelListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawChannelListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the title binding; the casts follow the parent's
        // parameter order, not slot order, so for example slot 6 is passed second as clAlert.
        super(bindingComponent, root, 1
            , (LayoutTopTitleBinding) bindings[1]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[6]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[7]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSView) bindings[2]
            );
        // The parent constructor has already assigned layoutTopTitle, so it is set when registered
        // here, before the root is read.
        setContainedBinding(layoutTopTitle);
        this.rootLayout = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 2, invalidates the title binding and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags take priority; only when they are 0 does the title binding's pending state
        // decide.
        if (layoutTopTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending 0x1 bit with the full-invalidation value 2.
            mDirtyFlags = 2L;
        }
        layoutTopTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTopTitle((LayoutTopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTopTitle(LayoutTopTitleBinding LayoutTopTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 of the title binding sets bit 0x1; for example, after
                        // executeBindings left 0, the value becomes 1 and a rebind is requested.
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so a change arriving while the title binding runs sets a new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTopTitle);
    }

}
