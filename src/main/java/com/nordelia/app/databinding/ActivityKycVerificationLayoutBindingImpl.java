/*
 * Fills the typed fields of the three-row input form from one walk of its view tree and passes
 * rebinding on to the included ly_title_bar_2 binding; none of its own views is bound to data. The
 * static tables decide each view's slot. The private constructor casts the slots into the parent's
 * fields, clears the root's tag, links the title binding and marks everything dirty. dirtyFlags,
 * guarded by the instance lock, then tracks two bits: 0x2 for a full refresh and 0x1 for a title
 * change, both cleared by executeBindings before it runs the title binding.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityKycVerificationLayoutBindingImpl extends ActivityKycVerificationLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots: 0 for the root, 1 for the include, and 2 to 25 for the twenty-four ids below;
        // the same count goes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, new String[]{"ly_title_bar_2"},
                new int[]{1},
                new int[]{R.layout.ly_title_bar_2});
        // Slots follow the rows in order, container first. The full-name row takes 5 to 9
        // (container, icon, edit text, clear image, error text), the phone row takes 10 to 15 with
        // its extra tv_phone_head at 12, and the pan-card row takes 16 to 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_contain, 2);
        sViewsWithIds.put(R.id.tv_kyc_title, 3);
        sViewsWithIds.put(R.id.tv_kyc_info, 4);
        sViewsWithIds.put(R.id.relative_full_name, 5);
        sViewsWithIds.put(R.id.iv_full_name, 6);
        sViewsWithIds.put(R.id.edit_full_name, 7);
        sViewsWithIds.put(R.id.img_clear_full_name, 8);
        sViewsWithIds.put(R.id.tv_error_des_name, 9);
        sViewsWithIds.put(R.id.relative_mobile_phone, 10);
        sViewsWithIds.put(R.id.iv_mobile_phone, 11);
        sViewsWithIds.put(R.id.tv_phone_head, 12);
        sViewsWithIds.put(R.id.edit_mobile_phone, 13);
        sViewsWithIds.put(R.id.img_clear_mobile, 14);
        sViewsWithIds.put(R.id.tv_error_des_number, 15);
        sViewsWithIds.put(R.id.relative_pan_card, 16);
        sViewsWithIds.put(R.id.iv_pan_card, 17);
        sViewsWithIds.put(R.id.edit_pan_card, 18);
        sViewsWithIds.put(R.id.img_clear_pan_card, 19);
        sViewsWithIds.put(R.id.tv_error_des_pan, 20);
        sViewsWithIds.put(R.id.relative_rule, 21);
        sViewsWithIds.put(R.id.iv_check_rule, 22);
        sViewsWithIds.put(R.id.tv_kyc_rule, 23);
        sViewsWithIds.put(R.id.tv_error_des_check, 24);
        sViewsWithIds.put(R.id.tv_submit, 25);
    }
    // views
    private final com.nordelia.app.view.custom.GOSLinearLayout mboundView0;
    private long dirtyFlags = -1L;

    public ActivityKycVerificationLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityKycVerificationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's type-grouped parameter order, not slot order: slot 7 comes
        // first as editFullName, and slot 1, the title binding, comes last. Passing a wrong slot
        // of the right type compiles and puts a view in the wrong field.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.AppCompatMLengthEditText) bindings[7]
            , (com.nordelia.app.view.AppCompatMLengthEditText) bindings[13]
            , (com.nordelia.app.view.AppCompatMLengthEditText) bindings[18]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[8]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[14]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[19]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[22]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[6]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[11]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[17]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[5]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[10]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[16]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[21]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[24]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[15]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[20]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[23]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[25]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            );
        // The root is a GOSLinearLayout kept only here; the parent has no field for it.
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the title binding report its rebinds through this binding instead of scheduling
        // them on its own.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit; assigning it replaces a pending 0x1, which that refresh
                // covers.
                this.dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any own bit means pending; otherwise the title binding decides.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing; any id and value, null included, yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroed before delegating, so a title change during the title binding's run sets 0x1
            // again for the next pass.
            dirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branchId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.nordelia.app.databinding.LyTitleBar2Binding) object, branchId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.nordelia.app.databinding.LyTitleBar2Binding TitleBar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks 0x1 and asks for a rebind by returning true: the flags are 0x2
            // after construction, a title change makes them 0x3, and executeBindings brings them
            // to 0.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
