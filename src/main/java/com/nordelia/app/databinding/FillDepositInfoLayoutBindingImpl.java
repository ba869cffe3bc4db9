/*
 * Binds a deposit-details form layout. Its views are looked up once, at construction, and exposed
 * as typed fields on the parent binding class. The static id table maps each view id to a slot in
 * the array that ViewDataBinding.mapBindings fills from the inflated tree. The constructor casts
 * each slot and hands it to the superclass. No layout variables or observable fields are bound, so
 * the dirty-flag methods only track whether a first binding pass is still due.
 */
package com.nordelia.app.databinding;

import android.view.View;
import android.widget.CheckBox;

import com.nordelia.app.R;
import com.nordelia.app.view.ClearEditInputText;
import com.nordelia.app.view.EditFlowHintView;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class FillDepositInfoLayoutBindingImpl extends FillDepositInfoLayoutBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its fixed index in the bindings array. Index 0 is left for the root
        // view, which needs no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_parent, 1);
        sViewsWithIds.put(R.id.relative_title_bar, 2);
        sViewsWithIds.put(R.id.view_title, 3);
        sViewsWithIds.put(R.id.iv_cancel, 4);
        sViewsWithIds.put(R.id.img_icon, 5);
        sViewsWithIds.put(R.id.tv_value, 6);
        sViewsWithIds.put(R.id.edit_name, 7);
        sViewsWithIds.put(R.id.tv_name_error, 8);
        sViewsWithIds.put(R.id.layout_cpf, 9);
        sViewsWithIds.put(R.id.tv_cpf_title, 10);
        sViewsWithIds.put(R.id.layout_input_area, 11);
        sViewsWithIds.put(R.id.tv_cpf_input, 12);
        sViewsWithIds.put(R.id.tv_cpf_input_hint, 13);
        sViewsWithIds.put(R.id.edit_cpf, 14);
        sViewsWithIds.put(R.id.tv_cpf_error, 15);
        sViewsWithIds.put(R.id.layout_cep, 16);
        sViewsWithIds.put(R.id.tv_cep_title, 17);
        sViewsWithIds.put(R.id.layout_cep_input_area, 18);
        sViewsWithIds.put(R.id.tv_cep_input, 19);
        sViewsWithIds.put(R.id.tv_cep_input_hint, 20);
        sViewsWithIds.put(R.id.edit_cep, 21);
        sViewsWithIds.put(R.id.tv_cep_error, 22);
        sViewsWithIds.put(R.id.edit_email, 23);
        sViewsWithIds.put(R.id.tv_email_error, 24);
        sViewsWithIds.put(R.id.layout_mobile, 25);
        sViewsWithIds.put(R.id.tv_mobile_title, 26);
        sViewsWithIds.put(R.id.layout_mobile_input_area, 27);
        sViewsWithIds.put(R.id.tv_mobile_input, 28);
        sViewsWithIds.put(R.id.tv_mobile_input_hint, 29);
        sViewsWithIds.put(R.id.edit_mobile, 30);
        sViewsWithIds.put(R.id.tv_mobile_error, 31);
        sViewsWithIds.put(R.id.ck_box, 32);
        sViewsWithIds.put(R.id.tv_policy, 33);
        sViewsWithIds.put(R.id.tv_select_error, 34);
        sViewsWithIds.put(R.id.layout_bottom, 35);
        sViewsWithIds.put(R.id.tv_cancel, 36);
        sViewsWithIds.put(R.id.tv_deposit, 37);
    }
    // views
    @androidx.annotation.NonNull
    private final com.nordelia.app.view.custom.GOSLinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FillDepositInfoLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The highest index in the table is 37, so a count of 38 covers slots 0 through 37, the
        // root plus every mapped id.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FillDepositInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts follow the parent constructor's
        // parameter order, not slot order: slot 32, the checkbox, comes first and slot 3 comes
        // last. Reordering them would hand a view to the wrong field, or throw ClassCastException
        // where the types differ.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[32]
            , (ClearEditInputText) bindings[21]
            , (ClearEditInputText) bindings[14]
            , (EditFlowHintView) bindings[23]
            , (ClearEditInputText) bindings[30]
            , (EditFlowHintView) bindings[7]
            , (GOSImageView) bindings[5]
            , (GOSImageView) bindings[4]
            , (GOSLinearLayout) bindings[35]
            , (GOSRelativeLayout) bindings[16]
            , (GOSLinearLayout) bindings[18]
            , (GOSRelativeLayout) bindings[9]
            , (GOSLinearLayout) bindings[11]
            , (GOSRelativeLayout) bindings[25]
            , (GOSLinearLayout) bindings[27]
            , (GOSLinearLayout) bindings[1]
            , (GOSRelativeLayout) bindings[2]
            , (GOSTextView) bindings[36]
            , (GOSTextView) bindings[22]
            , (GOSTextView) bindings[19]
            , (GOSTextView) bindings[20]
            , (GOSTextView) bindings[17]
            , (GOSTextView) bindings[15]
            , (GOSTextView) bindings[12]
            , (GOSTextView) bindings[13]
            , (GOSTextView) bindings[10]
            , (GOSTextView) bindings[37]
            , (GOSTextView) bindings[24]
            , (GOSTextView) bindings[31]
            , (GOSTextView) bindings[28]
            , (GOSTextView) bindings[29]
            , (GOSTextView) bindings[26]
            , (GOSTextView) bindings[8]
            , (GOSTextView) bindings[33]
            , (GOSTextView) bindings[34]
            , (GOSTextView) bindings[6]
            , (GOSTextView) bindings[3]
            );
        // Slot 0 is the root LinearLayout, kept privately because the parent exposes no field for
        // it.
        this.mboundView0 = (GOSLinearLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings reads, before setRootTag records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is assigned before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, because the flags start at -1, and after invalidateAll sets
            // them to 1. False once executeBindings has reset them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // The flag is set under the lock before the pass is requested, so the scheduled
        // executeBindings sees it as pending.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // A local field count of 0 means no observed field can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
