/*
 * Builds the account screen binding. mapBindings fills 15 slots: the root GOSLinearLayout at 0,
 * the included layout_top_title_new at 1 and 13 id-mapped views at 2 to 14. The constructor hands
 * them to the parent in the parent's own parameter order. Only the top title is observed, so two
 * dirty bits suffice: 0x1 when it reports a change and 0x2 for invalidateAll. Invalidation and
 * pending checks reach into the top title, and executeBindings clears the flags, then runs the top
 * title's bindings; no view here takes bound data.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityAccountBindingImpl extends ActivityAccountBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIds;
    static {
        // 15 equals the slot count passed to mapBindings. setIncludes places the single include
        // under the root, in slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        includedLayouts.setIncludes(0
            , new String[] {"layout_top_title_new"}
            , new int[] {1}
            , new int[] {R.layout.layout_top_title_new});
        viewIds = new android.util.SparseIntArray();
        // Slots 2 to 5 hold the email row, 6 to 10 the phone row, 11 to 13 the password row and 14
        // the delete text. Every index must stay below 15.
        viewIds.put(R.id.cl_email, 2);
        viewIds.put(R.id.txt_email_title, 3);
        viewIds.put(R.id.tv_email, 4);
        viewIds.put(R.id.iv_email_arrow, 5);
        viewIds.put(R.id.cl_phone_number, 6);
        viewIds.put(R.id.txt_phone_number_title, 7);
        viewIds.put(R.id.tv_phone_number_add, 8);
        viewIds.put(R.id.tv_phone_number, 9);
        viewIds.put(R.id.iv_phone_number_arrow, 10);
        viewIds.put(R.id.cl_change_login_password, 11);
        viewIds.put(R.id.txt_change_login_password_title, 12);
        viewIds.put(R.id.iv_change_login_password_arrow, 13);
        viewIds.put(R.id.tv_delete_account, 14);
    }
    // views
    private final com.nordelia.app.view.custom.GOSLinearLayout mboundView0;

    public ActivityAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIds));
    }
    private ActivityAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by meaning, not order. For example, R.id.tv_phone_number_add is slot 8
        // and becomes addPhoneNumberText, while R.id.tv_phone_number is slot 9 and becomes
        // phoneNumberText. The leading 1 is the observed field count.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[11]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[6]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[13]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[5]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.databinding.LayoutTopTitleNewBinding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the top title to this binding as its container before the root is tagged and
        // invalidated.
        setContainedBinding(this.topTitle);
        setRootTag(root);
        // 开始绑定数据
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any earlier bits with 0x2. topTitle is then invalidated too, so its own
            // bindings rerun.
            dirtyFlags = 0X2L;
        }
        topTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // True when only the top title has work; for example, the local flags are 0 but the child
        // is still dirty.
        if (topTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopTitleChanged((com.nordelia.app.databinding.LayoutTopTitleNewBinding) variable, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true, which asks for a rebind; for example, flags
     * of 0x2 become 0x3. Other ids return false and change nothing.
     */
    private boolean onTopTitleChanged(com.nordelia.app.databinding.LayoutTopTitleNewBinding TopTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The id and the value are ignored, nothing is stored, and true is returned for every call.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the top title's bindings after the local flags are cleared, outside the lock.
        ViewDataBinding.executeBindingsOn(topTitle);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topTitle
        flag 1 (0x2L): _all
    flag mapping end*/
}
