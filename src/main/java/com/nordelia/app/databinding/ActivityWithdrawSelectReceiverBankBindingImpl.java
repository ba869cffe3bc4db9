/*
 * Finds the views of the layout, hands them to ActivityWithdrawSelectReceiverBankBinding, and
 * keeps the included top title binding in step with this one. The static tables direct mapBindings
 * over 15 slots, and the private constructor casts each slot into a base field. mDirtyFlags
 * records a full refresh (0x2) or a title change (0x1) until executeBindings clears it and
 * forwards to the included binding.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public class ActivityWithdrawSelectReceiverBankBindingImpl extends ActivityWithdrawSelectReceiverBankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include of layout_top_title, whose binding goes into slot
        // 1. The table is sized to all 15 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_top_title"},
            new int[] {1},
            new int[] {com.nordelia.app.R.layout.layout_top_title});
        // Ids map to slots 2 through 14; with the root and the include, that covers all 15 slots.
        // For example, et_search becomes bindings[3], which is cast to ClearEditText below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordelia.app.R.id.cl_search, 2);
        sViewsWithIds.put(com.nordelia.app.R.id.et_search, 3);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_cancel, 4);
        sViewsWithIds.put(com.nordelia.app.R.id.scroll_view, 5);
        sViewsWithIds.put(com.nordelia.app.R.id.ll_popular_bank, 6);
        sViewsWithIds.put(com.nordelia.app.R.id.rv_popular_bank_list, 7);
        sViewsWithIds.put(com.nordelia.app.R.id.v_bank_line, 8);
        sViewsWithIds.put(com.nordelia.app.R.id.rv_all_back_list, 9);
        sViewsWithIds.put(com.nordelia.app.R.id.v_no_data, 10);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_no_data, 11);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_no_data, 12);
        sViewsWithIds.put(com.nordelia.app.R.id.layout_error, 13);
        sViewsWithIds.put(com.nordelia.app.R.id.view_retry_now, 14);
    }
    // views
    @NonNull
    private final GOSConstraintLayout mboundView0;

    public ActivityWithdrawSelectReceiverBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawSelectReceiverBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so each cast
        // must match the view type at that slot. For example, bindings[9], the view with id
        // rv_all_back_list, becomes rvAllBankList.
        super(bindingComponent, root, 1
            , (GOSConstraintLayout) bindings[2]
            , (ClearEditText) bindings[3]
            , (GOSImageView) bindings[11]
            , (GOSLinearLayout) bindings[13]
            , (GOSLinearLayout) bindings[6]
            , (GOSRecyclerView) bindings[9]
            , (GOSRecyclerView) bindings[7]
            , (NestedScrollView) bindings[5]
            , (LayoutTopTitleBinding) bindings[1]
            , (GOSTextView) bindings[4]
            , (GOSTextView) bindings[12]
            , (GOSView) bindings[8]
            , (GOSLinearLayout) bindings[10]
            , (GOSTextView) bindings[14]
            );

        this.mboundView0 = (GOSConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Registering layoutTopTitle as local field 0 sends its notifications to onFieldChange.
        // invalidateAll comes last, so the first rebind is scheduled with all fields set.
        setContainedBinding(this.layoutTopTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so the pass clears the flags under the lock and
        // then runs the top title's own pending bindings.
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(layoutTopTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTopTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x2 instead of OR-ing them, then also invalidates the top
            // title before requesting a rebind.
            mDirtyFlags = 0x2L;
        }
        layoutTopTitle.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTopTitle((LayoutTopTitleBinding) variable, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts: it sets bit 0x1 and returns true so that a rebind is scheduled, for
     * example turning 0x2 into 0x3. Every other id returns false.
     */
    private boolean onChangeLayoutTopTitle(LayoutTopTitleBinding LayoutTopTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
