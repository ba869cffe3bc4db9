/*
 * Supplies the concrete views for the bank withdrawal binding by walking the inflated layout once
 * and sorting views into a 63-slot array by id. The static table maps each view id to a slot, the
 * public constructor has the base class fill the array, and the private constructor casts each
 * slot into the parent's field order. The layout has no variables or expressions, so the dirty
 * flag only records whether a pass is pending. invalidateAll sets it and schedules a pass, and
 * executeBindings clears it without touching any view.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class FragmentWithDrawBankLayoutBindingImpl extends FragmentWithDrawBankLayoutBinding  {

    /**
     * Left null, so the mapping step creates no nested bindings for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the array. Slots run from 1 to 62 with no gaps; slot 0 is
        // kept for the root view, which is placed without an id lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id tv_title lands in slot 3, and the private constructor
        // passes bindings[3] as the titleText argument.
        sViewsWithIds.put(R.id.relative_contain, 1);
        sViewsWithIds.put(R.id.layout_holder, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_account_value, 4);
        sViewsWithIds.put(R.id.tv_withdrawal_amount, 5);
        sViewsWithIds.put(R.id.tv_amount_error, 6);
        sViewsWithIds.put(R.id.tv_amount_unit, 7);
        sViewsWithIds.put(R.id.edit_withdrawal_value, 8);
        sViewsWithIds.put(R.id.tv_max_amount_des, 9);
        sViewsWithIds.put(R.id.tv_max_amount_value, 10);
        sViewsWithIds.put(R.id.tv_number_trans_des, 11);
        sViewsWithIds.put(R.id.tv_number_trans_value, 12);
        sViewsWithIds.put(R.id.tv_bank_account_des, 13);
        sViewsWithIds.put(R.id.view_change_account_info, 14);
        sViewsWithIds.put(R.id.tv_user_info_error, 15);
        sViewsWithIds.put(R.id.iv_withdraw_bank, 16);
        sViewsWithIds.put(R.id.cons_info, 17);
        sViewsWithIds.put(R.id.linear_bank_edit, 18);
        sViewsWithIds.put(R.id.cl_selected_receiver_bank, 19);
        sViewsWithIds.put(R.id.iv_bank_icon, 20);
        sViewsWithIds.put(R.id.tv_select_bank_name, 21);
        sViewsWithIds.put(R.id.iv_edit, 22);
        sViewsWithIds.put(R.id.tv_bank_name_error, 23);
        sViewsWithIds.put(R.id.edit_bank_number, 24);
        sViewsWithIds.put(R.id.tv_bank_number_error, 25);
        sViewsWithIds.put(R.id.relative_ifsc, 26);
        sViewsWithIds.put(R.id.tv_ifsc_head, 27);
        sViewsWithIds.put(R.id.edit_ifsc_code, 28);
        sViewsWithIds.put(R.id.tv_find_ifsc, 29);
        sViewsWithIds.put(R.id.view_ifsc, 30);
        sViewsWithIds.put(R.id.tv_ifsc_address, 31);
        sViewsWithIds.put(R.id.tv_ifsc_error, 32);
        sViewsWithIds.put(R.id.edit_bank_info, 33);
        sViewsWithIds.put(R.id.tv_bank_error, 34);
        sViewsWithIds.put(R.id.relative_phone, 35);
        sViewsWithIds.put(R.id.tv_sub_phone, 36);
        sViewsWithIds.put(R.id.edit_mobile_phone, 37);
        sViewsWithIds.put(R.id.tv_number_error, 38);
        sViewsWithIds.put(R.id.linear_bank_info, 39);
        sViewsWithIds.put(R.id.cl_active_bank_name, 40);
        sViewsWithIds.put(R.id.txt_active_bank_name_title, 41);
        sViewsWithIds.put(R.id.iv_active_bank_icon, 42);
        sViewsWithIds.put(R.id.tv_active_bank_name, 43);
        sViewsWithIds.put(R.id.tv_info_bank_number, 44);
        sViewsWithIds.put(R.id.tv_ifsc_hint, 45);
        sViewsWithIds.put(R.id.tv_info_ifsc_code, 46);
        sViewsWithIds.put(R.id.tv_info_bank_title, 47);
        sViewsWithIds.put(R.id.tv_info_bank_name, 48);
        sViewsWithIds.put(R.id.tv_info_mobile, 49);
        sViewsWithIds.put(R.id.linear_warn_info, 50);
        sViewsWithIds.put(R.id.tv_bottom_des_1, 51);
        sViewsWithIds.put(R.id.tv_bottom_des_1_content, 52);
        sViewsWithIds.put(R.id.tv_bottom_des_2, 53);
        sViewsWithIds.put(R.id.tv_bottom_des_2_content, 54);
        sViewsWithIds.put(R.id.tv_bottom_des_3, 55);
        sViewsWithIds.put(R.id.tv_bottom_des_3_content, 56);
        sViewsWithIds.put(R.id.tv_bottom_des_4, 57);
        sViewsWithIds.put(R.id.tv_bottom_des_4_content, 58);
        // tv_bottom_des takes slot 59, after the numbered description pairs. The parent's
        // constructor order differs from slot order, so each argument is matched by index, not by
        // position.
        sViewsWithIds.put(R.id.tv_bottom_des, 59);
        sViewsWithIds.put(R.id.view_layout_error, 60);
        sViewsWithIds.put(R.id.view_retryn_now, 61);
        sViewsWithIds.put(R.id.tv_send_request, 62);
    }

    /**
     * mapBindings visits the views under root, stores each view whose id is in sViewsWithIds at
     * its slot, and puts root itself at slot 0. The size 63 must equal the highest slot plus one,
     * or storing slot 62 would run past the end of the array.
     */
    public FragmentWithDrawBankLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed as the local field count means this binding observes no fields, which matches
     * onFieldChange returning false unconditionally. Each slot is cast to the type the parent
     * expects.
     */
    private FragmentWithDrawBankLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[40]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[19]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[17]
            , (com.nordelia.app.view.ClearEditText) bindings[33]
            , (com.nordelia.app.view.ClearEditText) bindings[24]
            , (com.nordelia.app.view.ClearEditText) bindings[28]
            , (com.nordelia.app.view.ClearEditText) bindings[37]
            , (com.nordelia.app.view.ClearEditText) bindings[8]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[42]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[20]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[22]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[16]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[18]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[39]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[50]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[1]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[26]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[35]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[43]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[34]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[23]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[25]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[59]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[51]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[52]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[53]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[54]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[55]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[56]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[57]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[58]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[29]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[31]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[32]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[27]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[45]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[48]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[44]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[47]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[46]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[49]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[38]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[21]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[62]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[36]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[15]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[41]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSView) bindings[30]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[60]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[61]
            );
        // Removes the tag the root carried from the layout file. setRootTag then attaches this
        // binding to the root so it can later be fetched from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer below has set mDirtyFlags to -1. It replaces that value
        // with 0x1 and schedules the first binding pass through requestRebind.
        invalidateAll();
    }
    /**
     * Bit field of pending work. Java runs this initializer right after the super call in the
     * private constructor, so the -1 (all bits set) lasts only until invalidateAll at the end of
     * that constructor.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses and stands for everything. The value
                // replaces the current flags rather than being ORed in, and the lock keeps the
                // write consistent with the reads in hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class's rebind path rather than running it
        // here.
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings pass, and again after each
     * invalidateAll. There are no included bindings to check as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so any id is accepted and the value is dropped. The true
     * result does not mean anything was stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * With a local field count of 0 and no registrations in this class, any change report is
     * ignored and no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        return false;
    }

    /**
     * Only resets the dirty flag. There are no expressions, so no view is written, and each view
     * keeps whatever the layout or screen code gave it.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
