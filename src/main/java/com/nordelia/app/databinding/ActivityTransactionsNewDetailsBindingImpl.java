/*
 * Builds the concrete binding for the layout declared by the parent class. Static tables tell
 * ViewDataBinding.mapBindings which views and which two included layouts to collect from the
 * inflated tree. The private constructor casts each collected slot into the parent's fields, links
 * both nested bindings to this one and requests a first rebind. This binding has no expressions of
 * its own: its dirty flags record only contact-customer changes, title bar changes and full
 * refreshes, and executing it forwards to the two nested bindings.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSLinearLayout;

public class ActivityTransactionsNewDetailsBindingImpl extends ActivityTransactionsNewDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 47 slots: 0 is the root layout, 1 the content layout, 2 and 3 the included
        // bindings, and 4 to 46 the 43 views with ids, so 2 + 2 + 43 = 47, the count mapBindings
        // also receives.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        // The title bar is included under the root in slot 0, and its binding lands in slot 2.
        sIncludes.setIncludes(0, new String[] {"ly_title_bar_2"},
            new int[] {2}, new int[] {R.layout.ly_title_bar_2});
        // The contact-customer layout's parent is the content layout in slot 1, and its binding
        // lands in slot 3.
        sIncludes.setIncludes(1, new String[] {"view_contact_customer_layout"},
            new int[] {3}, new int[] {R.layout.view_contact_customer_layout});
        // Maps each view id to its slot; the values run from 4 to 46 without gaps. The private
        // constructor reads slots by these numbers, so an edit here needs the matching cast
        // changed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_container, 4);
        sViewsWithIds.put(R.id.tv_value, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.tv_msg, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.layout_having_issues, 9);
        sViewsWithIds.put(R.id.layout_create_proof, 10);
        sViewsWithIds.put(R.id.layout_drop_order_list, 11);
        sViewsWithIds.put(R.id.rlv_drop_order, 12);
        sViewsWithIds.put(R.id.layout_order_info, 13);
        sViewsWithIds.put(R.id.tv_pay_details, 14);
        sViewsWithIds.put(R.id.tv_order_no_title, 15);
        sViewsWithIds.put(R.id.tv_order_no, 16);
        sViewsWithIds.put(R.id.layout_fee, 17);
        sViewsWithIds.put(R.id.tv_service_fee, 18);
        sViewsWithIds.put(R.id.layout_amount_after, 19);
        sViewsWithIds.put(R.id.tv_amount_after, 20);
        sViewsWithIds.put(R.id.layout_pay_method, 21);
        sViewsWithIds.put(R.id.tv_pay_method_value, 22);
        sViewsWithIds.put(R.id.relative_pic_upload, 23);
        sViewsWithIds.put(R.id.view_shadow, 24);
        sViewsWithIds.put(R.id.iv_pay_pic, 25);
        sViewsWithIds.put(R.id.tv_reload_payment_pic, 26);
        sViewsWithIds.put(R.id.layout_receiving_account_parent, 27);
        sViewsWithIds.put(R.id.llt_list, 28);
        sViewsWithIds.put(R.id.llt_list_title, 29);
        sViewsWithIds.put(R.id.tv_list_title, 30);
        sViewsWithIds.put(R.id.img_hint, 31);
        sViewsWithIds.put(R.id.layout_receiving_account_info, 32);
        sViewsWithIds.put(R.id.tv_mobile_no_title, 33);
        sViewsWithIds.put(R.id.tv_mobile_no, 34);
        sViewsWithIds.put(R.id.tv_bank_account_name_title, 35);
        sViewsWithIds.put(R.id.tv_bank_holder_name, 36);
        sViewsWithIds.put(R.id.layout_account_number, 37);
        sViewsWithIds.put(R.id.tv_bank_account_no, 38);
        sViewsWithIds.put(R.id.layout_ifsc, 39);
        sViewsWithIds.put(R.id.tv_ifsc_code, 40);
        sViewsWithIds.put(R.id.recycler_view_child, 41);
        sViewsWithIds.put(R.id.tv_refund_content, 42);
        sViewsWithIds.put(R.id.tv_cancel_withdraw, 43);
        sViewsWithIds.put(R.id.layout_error, 44);
        sViewsWithIds.put(R.id.tv_error_msg, 45);
        sViewsWithIds.put(R.id.tv_retry, 46);
    }
    // views
    private final GOSLinearLayout rootLayout;
    private final GOSLinearLayout contentLayout;

    public ActivityTransactionsNewDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and returns a 47-element array filled according to
        // the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityTransactionsNewDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. The fifth
        // argument is slot 3, the contact-customer binding, because its parameter sits there. The
        // 2 is the observed-field count for the two nested bindings.
        super(bindingComponent, root, 2
            , (com.nordelia.app.view.custom.GOSImageView) bindings[31]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[25]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[37]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[19]
            , (com.nordelia.app.databinding.ViewContactCustomerLayoutBinding) bindings[3]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[4]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[10]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[11]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[44]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[17]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[9]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[39]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[13]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[21]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[32]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[27]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[28]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[29]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[8]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[41]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[23]
            , (com.nordelia.app.view.custom.FullExpandRecyclerView) bindings[12]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[20]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[35]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[38]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[36]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[43]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[45]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[40]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[30]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[34]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[33]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[15]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[22]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[42]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[26]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[46]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[18]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSView) bindings[24]
            );
        // The contact-customer binding is linked first and the title bar a few lines later; both
        // are linked before invalidateAll schedules the first rebind.
        setContainedBinding(contactCustomer);
        this.rootLayout = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 has no public field. It is the parent of the included contact-customer layout in
        // the include table, and its tag is cleared like the root's.
        this.contentLayout = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setContainedBinding(titleBar);
        setRootTag(root);
        // The field initializer has already set dirtyFlags to all ones; this call replaces that
        // with 0x4 and schedules the first executeBindings.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Flags are cleared under the lock shared with the change handlers and
                // invalidateAll, so a bit set after this point survives for the next pass.
                dirtyFlags = 0;
        }
        // The title bar runs first, then the contact customer; each call executes that nested
        // binding's pending work.
        executeBindingsOn(titleBar);
        executeBindingsOn(contactCustomer);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first true: own flags first, then the title bar, then the contact
        // customer.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (contactCustomer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 has no variable behind it and marks a full refresh; both nested bindings are
            // invalidated as well.
            dirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        contactCustomer.invalidateAll();
        requestRebind();
    }
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }
        @Override
        protected boolean onFieldChange(int localFieldId, Object viewBinding, int localFieldIndex) {
        // Local field 0 is the contact-customer binding and 1 is the title bar, matching the count
        // of 2 passed to the parent. Other ids return false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeContactCustomer((com.nordelia.app.databinding.ViewContactCustomerLayoutBinding) viewBinding, localFieldIndex);
            case 1 :
                return onChangeTitleBar((com.nordelia.app.databinding.LyTitleBar2Binding) viewBinding, localFieldIndex);
        }
        return false;
    }
    private boolean onChangeContactCustomer(com.nordelia.app.databinding.ViewContactCustomerLayoutBinding ContactCustomer, int fieldId) {
        // Only field id 0 sets bit 0x1. For example, right after construction the flags are 0x4,
        // and this change makes them 0x5 until executeBindings clears them.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.nordelia.app.databinding.LyTitleBar2Binding TitleBar, int fieldId) {
        // Only field id 0 sets bit 0x2; other field ids return false and leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactCustomer
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): null
    flag mapping end*/
}
