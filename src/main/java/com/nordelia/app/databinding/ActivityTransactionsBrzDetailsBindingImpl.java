/*
 * Builds the concrete binding for the layout declared by the parent class. Two static tables tell
 * ViewDataBinding.mapBindings which view ids and which included layout to collect from the
 * inflated tree, and the private constructor casts each collected slot into the matching field.
 * Only the included title bar is observed, so the dirty flags just record whether the title bar
 * changed or a full refresh was asked for. The order of calls is construction, then invalidateAll,
 * then a scheduled executeBindings that forwards to the title bar.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSLinearLayout;

public class ActivityTransactionsBrzDetailsBindingImpl extends ActivityTransactionsBrzDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 48 slots: 0 is the root layout, 1 the included title bar binding, and 2 to 47
        // the 46 views with ids, so 1 + 1 + 46 = 48, the same count mapBindings receives.
        sIncludes = new ViewDataBinding.IncludedLayouts(48);
        // The include sits under the view in slot 0, the root, and its binding object is placed in
        // slot 1.
        sIncludes.setIncludes(0, new String[] {"ly_title_bar_2"},
            new int[] {1}, new int[] {R.layout.ly_title_bar_2});
        // Keys are view ids and values are slots in the bindings array. The private constructor
        // reads the slots by these numbers, so changing a value here means changing the matching
        // cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_container, 2);
        sViewsWithIds.put(R.id.tv_value, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_msg, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.layout_order_info, 7);
        sViewsWithIds.put(R.id.tv_pay_details, 8);
        sViewsWithIds.put(R.id.tv_order_no_title, 9);
        sViewsWithIds.put(R.id.tv_order_no, 10);
        sViewsWithIds.put(R.id.layout_fee, 11);
        sViewsWithIds.put(R.id.tv_service_fee, 12);
        sViewsWithIds.put(R.id.layout_amount_after, 13);
        sViewsWithIds.put(R.id.tv_amount_after, 14);
        sViewsWithIds.put(R.id.layout_pay_method, 15);
        sViewsWithIds.put(R.id.tv_deposit_method, 16);
        sViewsWithIds.put(R.id.layout_key, 17);
        sViewsWithIds.put(R.id.tv_key, 18);
        sViewsWithIds.put(R.id.tv_copy_icon, 19);
        sViewsWithIds.put(R.id.layout_receiving_account_parent, 20);
        sViewsWithIds.put(R.id.llt_list, 21);
        sViewsWithIds.put(R.id.llt_list_title, 22);
        sViewsWithIds.put(R.id.tv_list_title, 23);
        sViewsWithIds.put(R.id.img_hint, 24);
        sViewsWithIds.put(R.id.layout_receiving_account_info, 25);
        sViewsWithIds.put(R.id.layout_1, 26);
        sViewsWithIds.put(R.id.tv_key_1, 27);
        sViewsWithIds.put(R.id.tv_value_1, 28);
        sViewsWithIds.put(R.id.layout_2, 29);
        sViewsWithIds.put(R.id.tv_key_2, 30);
        sViewsWithIds.put(R.id.tv_value_2, 31);
        sViewsWithIds.put(R.id.layout_3, 32);
        sViewsWithIds.put(R.id.tv_key_3, 33);
        sViewsWithIds.put(R.id.tv_value_3, 34);
        sViewsWithIds.put(R.id.layout_4, 35);
        sViewsWithIds.put(R.id.tv_key_4, 36);
        sViewsWithIds.put(R.id.tv_value_4, 37);
        sViewsWithIds.put(R.id.layout_5, 38);
        sViewsWithIds.put(R.id.tv_key_5, 39);
        sViewsWithIds.put(R.id.tv_value_5, 40);
        sViewsWithIds.put(R.id.layout_6, 41);
        sViewsWithIds.put(R.id.tv_key_6, 42);
        sViewsWithIds.put(R.id.tv_value_6, 43);
        sViewsWithIds.put(R.id.tv_refund_content, 44);
        sViewsWithIds.put(R.id.layout_error, 45);
        sViewsWithIds.put(R.id.tv_error_msg, 46);
        sViewsWithIds.put(R.id.tv_retry, 47);
    }
    // views
    private final GOSLinearLayout rootLayout;

    public ActivityTransactionsBrzDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and returns a 48-element array filled according to
        // the two static tables, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityTransactionsBrzDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: imgHint comes
        // first and reads slot 24 because img_hint maps to 24. The 1 is the observed-field count,
        // covering only the title bar.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSImageView) bindings[24]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[26]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[29]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[32]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[35]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[38]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[41]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[13]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[45]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[11]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[17]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[7]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[15]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[25]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[20]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[21]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[22]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[6]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[19]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[46]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[18]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[27]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[30]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[33]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[36]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[39]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[42]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[23]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[44]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[47]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[28]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[31]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[34]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[37]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[40]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[43]
            );
        // Slot 0 holds the root layout, which has no entry in the id table and no public field;
        // its tag is cleared once it has been collected.
        this.rootLayout = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the title bar to this binding as its container before the first rebind is
        // requested.
        setContainedBinding(titleBar);
        // Stores this binding as the root view's tag, which is where DataBindingUtil.getBinding
        // looks for it later.
        setRootTag(root);
        // By this point the field initializer has set dirtyFlags to all ones; this call replaces
        // that with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // Flags are cleared under the same lock that onChangeTitleBar and invalidateAll use, so a
        // bit set after the clear survives for the next pass.
        synchronized(this) {
                dirtyFlags = 0;
        }
        // This binding has no expressions of its own, so executing it amounts to executing the
        // title bar's pending work.
        executeBindingsOn(titleBar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 has no variable behind it and only marks a full refresh; the title bar is
     * invalidated too, so its own expressions run again.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }
        @Override
        protected boolean onFieldChange(int localFieldId, Object viewBinding, int localFieldIndex) {
        // Local field 0 is the title bar, matching the count of 1 passed to the parent; any other
        // id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.nordelia.app.databinding.LyTitleBar2Binding) viewBinding, localFieldIndex);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.nordelia.app.databinding.LyTitleBar2Binding TitleBar, int fieldId) {
        // Only field id 0 from the title bar sets bit 0x1 and asks for a rebind; other field ids
        // leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
