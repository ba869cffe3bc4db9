/*
 * Builds the binding for the transaction detail layout declared by
 * ActivityLayoutTransactionDetailBinding. A static include table and id map tell mapBindings where
 * each of 27 views goes, and the private constructor casts those slots into the superclass fields.
 * A dirty bitmask, guarded by this object's lock, records whether work is pending. Because no
 * variables are bound, executing only clears the mask and runs the included title bar's own
 * bindings. hasPendingBindings reports the mask or the child's state.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class ActivityLayoutTransactionDetailBindingImpl extends ActivityLayoutTransactionDetailBinding {
    /**
     * 27 slots: 0 is the root, 1 is the title bar, and 2 to 26 are the twenty-five ids in
     * viewIdMap.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(27);
    private static final SparseIntArray viewIdMap;
    /**
     * Value 1 means a title bar change and value 2 a full invalidation. Zero means nothing is
     * pending.
     */
    private long dirtyFlags;
    private final GOSLinearLayout rootLayout;

    static {
        // The include is found inside the root view in slot 0, and its binding is stored in slot
        // 1.
        includedLayouts.setIncludes(0, new String[]{"ly_title_bar_2"}, new int[]{1}, new int[]{R.layout.ly_title_bar_2});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.img_icon, 3);
        viewIdMap.put(R.id.tv_amount, 4);
        viewIdMap.put(R.id.tv_status, 5);
        viewIdMap.put(R.id.layout_result, 6);
        viewIdMap.put(R.id.tv_fail, 7);
        viewIdMap.put(R.id.tv_processing_time, 8);
        viewIdMap.put(R.id.tv_cancel, 9);
        viewIdMap.put(R.id.tv_time, 10);
        viewIdMap.put(R.id.tv_order_no, 11);
        viewIdMap.put(R.id.tv_fee, 12);
        viewIdMap.put(R.id.tv_amount_after, 13);
        viewIdMap.put(R.id.layout_bonus, 14);
        viewIdMap.put(R.id.tv_bonus, 15);
        viewIdMap.put(R.id.layout_ptm_info, 16);
        viewIdMap.put(R.id.linear_paytm_type_info, 17);
        viewIdMap.put(R.id.tv_paytm_no, 18);
        viewIdMap.put(R.id.tv_paytm_name, 19);
        viewIdMap.put(R.id.linear_bank, 20);
        viewIdMap.put(R.id.tv_mobile, 21);
        viewIdMap.put(R.id.tv_bank_hold_name, 22);
        viewIdMap.put(R.id.tv_bank_account_number, 23);
        viewIdMap.put(R.id.tv_ifsc_code, 24);
        viewIdMap.put(R.id.tv_tips, 25);
        viewIdMap.put(R.id.tv_server, 26);
    }

    public ActivityLayoutTransactionDetailBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 27, includedLayouts, viewIdMap));
    }

    /**
     * Only field id 0 sets a bit. For example, a mask of 2 after construction becomes 2 | 1 = 3
     * here. Other ids return false and are not handled.
     */
    private boolean onChangeTitleBar(LyTitleBar2Binding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id and value are accepted but not stored, because executeBindings reads no
        // variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before the child runs keeps a change reported during that run pending
            // instead of erasing it.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, because the child holds its own pending state.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed, so it replaces a title bar bit. That is harmless, because
            // executeBindings clears the whole mask.
            this.dirtyFlags = 2;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, and it holds the title bar. The constructor's
        // localFieldCount of 1 limits it to that one slot.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleBar((LyTitleBar2Binding) object, fieldId);
    }

    private ActivityLayoutTransactionDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order. imgIcon takes slot
        // 3 first, and tvTitle takes slot 2 last. A same-type swap among the text views would
        // compile but bind the wrong view.
        super(dataBindingComponent, view, 1, (GOSImageView) bindings[3], (GOSLinearLayout) bindings[14], (GOSLinearLayout) bindings[16], (GOSLinearLayout) bindings[6], (GOSLinearLayout) bindings[20], (GOSLinearLayout) bindings[17], (LyTitleBar2Binding) bindings[1], (GOSTextView) bindings[4], (GOSTextView) bindings[13], (GOSTextView) bindings[23], (GOSTextView) bindings[22], (GOSTextView) bindings[15], (GOSTextView) bindings[9], (GOSTextView) bindings[7], (GOSTextView) bindings[12], (GOSTextView) bindings[24], (GOSTextView) bindings[21], (GOSTextView) bindings[11], (GOSTextView) bindings[19], (GOSTextView) bindings[18], (GOSTextView) bindings[8], (GOSTextView) bindings[26], (GOSTextView) bindings[5], (GOSTextView) bindings[10], (GOSTextView) bindings[25], (GOSTextView) bindings[2]);
        // All bits are set, then overwritten by invalidateAll at the end.
        this.dirtyFlags = -1;
        GOSLinearLayout root = (GOSLinearLayout) bindings[0];
        this.rootLayout = root;
        // Clears the root's layout tag once mapping is done; setRootTag below stores this binding
        // on the view.
        root.setTag(null);
        // Makes this binding the title bar's container, so rebind requests from the child go
        // through this binding.
        setContainedBinding(this.titleBar);
        setRootTag(view);
        // Marks everything dirty and schedules the first execution.
        invalidateAll();
    }
}
