/*
 * Creates the binding for the bank withdrawal form. A static table assigns slots 1 to 36 to
 * identified views, and mapBindings fills a 37-slot array in one walk of the tree. The private
 * constructor then casts each slot into the matching base field and schedules a first pass. The
 * table and the cast list must agree slot by slot. There are no variables or observed fields, so
 * hasPendingBindings, invalidateAll and executeBindings only manage one dirty flag.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordelia.app.R;

public class WithDrawBrazilBankViewBindingImpl extends WithDrawBrazilBankViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow put order starting from 1. Slot 0 stays free for the root constraint
        // layout, which becomes the base's rootLayout field.
        sViewsWithIds.put(R.id.relative_brazil_input, 1);
        sViewsWithIds.put(R.id.layout_common, 2);
        // edit_full_name at slot 3 feeds the base field fullNameEdit. Because the edit ids and
        // field names differ, the slot number is what links them.
        sViewsWithIds.put(R.id.edit_full_name, 3);
        sViewsWithIds.put(R.id.layout_name_top, 4);
        sViewsWithIds.put(R.id.tv_name_top, 5);
        sViewsWithIds.put(R.id.edit_cpf, 6);
        sViewsWithIds.put(R.id.layout_cpf_top, 7);
        sViewsWithIds.put(R.id.tv_cpf_top, 8);
        sViewsWithIds.put(R.id.relative_brazil_select_bank, 9);
        sViewsWithIds.put(R.id.relative_brazil_select_bank_hint, 10);
        sViewsWithIds.put(R.id.tv_hint_hit, 11);
        sViewsWithIds.put(R.id.tv_brazil_select_bank_name_hint_hint, 12);
        sViewsWithIds.put(R.id.tv_bank_name_hint, 13);
        sViewsWithIds.put(R.id.tv_brazil_select_bank_name, 14);
        sViewsWithIds.put(R.id.iv_brazil_arrow_bank, 15);
        sViewsWithIds.put(R.id.relative_brazil_branch_number, 16);
        sViewsWithIds.put(R.id.edit_brazil_branch_number, 17);
        sViewsWithIds.put(R.id.tv_brazil_branch_number, 18);
        sViewsWithIds.put(R.id.linear_bank_digit, 19);
        sViewsWithIds.put(R.id.edit_bank_brazil_number, 20);
        sViewsWithIds.put(R.id.tv_line_center, 21);
        // Slots 20 and 22 become bankNumberEdit and bankDigitEdit, with the tv_line_center text at
        // slot 21 between them.
        sViewsWithIds.put(R.id.edit_bank_brazil_digit, 22);
        sViewsWithIds.put(R.id.linear_saving, 23);
        sViewsWithIds.put(R.id.iv_saving_select, 24);
        sViewsWithIds.put(R.id.tv_saving_str, 25);
        sViewsWithIds.put(R.id.linear_checking, 26);
        sViewsWithIds.put(R.id.iv_checking_select, 27);
        sViewsWithIds.put(R.id.tv_check_str, 28);
        // The list view gets slot 29, and its cast lands in the base's recyclerBrazilBankNameList
        // field.
        sViewsWithIds.put(R.id.recycler_brazil_bank_name_list, 29);
        sViewsWithIds.put(R.id.iv_withdraw_bank, 30);
        sViewsWithIds.put(R.id.linear_brazil_bank_info, 31);
        sViewsWithIds.put(R.id.tv_name_value, 32);
        sViewsWithIds.put(R.id.tv_cpf_value, 33);
        sViewsWithIds.put(R.id.tv_brazil_bank_name, 34);
        sViewsWithIds.put(R.id.tv_brazil_bank_number, 35);
        sViewsWithIds.put(R.id.tv_brazil_bank_type, 36);
    }

    public WithDrawBrazilBankViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 37 is the root slot plus 36 ids. Adding an id means raising this size,
        // appending a put with the next slot number, and inserting its cast at the field's
        // position below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private WithDrawBrazilBankViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order. rootLayout takes slot 0, then bankDigitEdit
        // slot 22, bankNumberEdit slot 20, branchNumberEdit slot 17, cpfEdit slot 6 and
        // fullNameEdit slot 3. A cast to the wrong type fails at run time with ClassCastException,
        // while a wrong slot of the same type silently binds another view.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0]
            , (com.nordelia.app.view.GuEditFlowHintView) bindings[22]
            , (com.nordelia.app.view.GuEditFlowHintView) bindings[20]
            , (com.nordelia.app.view.GuEditFlowHintView) bindings[17]
            , (com.nordelia.app.view.GuEditFlowHintView) bindings[6]
            , (com.nordelia.app.view.GuEditFlowHintView) bindings[3]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[15]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[27]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[24]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[30]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[7]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[4]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[19]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[31]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[26]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[23]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[29]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[16]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[1]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[9]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[34]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[35]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[36]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[18]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[28]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[33]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[21]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[32]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[25]
            );
        // The base constructor set rootLayout from slot 0. Its layout marker tag is cleared here,
        // before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding dirty, because nothing finer exists to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is declared to bind, so the id and the value are ignored and true is returned
        // for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no rebind is needed. With a local field count of 0, no
        // fields are observed anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The lock matches the one in invalidateAll and hasPendingBindings, so those methods
            // see either the set value or the cleared value of the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
