/*
 * Fills the withdrawal form binding by mapping the inflated layout into a 34-slot array. In that
 * array, slot 1 holds the binding of an included title bar and slots 27 and 28 hold view stubs.
 * The constructor links the title bar and both stub proxies back to this binding. invalidateAll
 * and hasPendingBindings also consult titleBar, and executeBindings runs pending bindings in the
 * title bar and in any stub already inflated. The binding declares no variables, so its own pass
 * writes no views.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nordelia.app.R;

public class FragmentWithdrawBrazilCtyLayoutBindingImpl extends FragmentWithdrawBrazilCtyLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 34 slots. The include entry says the view at slot 0 holds an include of
        // ly_title_bar_2, whose binding, created from R.layout.ly_title_bar_2 during mapping, goes
        // to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(0, new String[] {"ly_title_bar_2"}, new int[] {1}, new int[] {R.layout.ly_title_bar_2});
        // Maps the remaining ids to slots 2 through 33; slots 0 and 1 are filled by the root and
        // the include rule instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.constrain_root, 3);
        sViewsWithIds.put(R.id.llt_account_info, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_account_value, 6);
        sViewsWithIds.put(R.id.tv_withdrawal_amount, 7);
        sViewsWithIds.put(R.id.tv_amount_error, 8);
        sViewsWithIds.put(R.id.tv_amount_unit, 9);
        sViewsWithIds.put(R.id.edit_withdrawal_value, 10);
        sViewsWithIds.put(R.id.tv_max_amount_des, 11);
        sViewsWithIds.put(R.id.tv_max_amount_value, 12);
        sViewsWithIds.put(R.id.tv_number_trans_des, 13);
        sViewsWithIds.put(R.id.tv_number_trans_value, 14);
        sViewsWithIds.put(R.id.tv_bank_account_des, 15);
        sViewsWithIds.put(R.id.tv_user_info_error, 16);
        sViewsWithIds.put(R.id.layout_left, 17);
        sViewsWithIds.put(R.id.img_left_icon, 18);
        sViewsWithIds.put(R.id.tv_left, 19);
        sViewsWithIds.put(R.id.img_left_select, 20);
        sViewsWithIds.put(R.id.layout_right, 21);
        sViewsWithIds.put(R.id.img_right_icon, 22);
        sViewsWithIds.put(R.id.tv_right, 23);
        sViewsWithIds.put(R.id.img_right_select, 24);
        sViewsWithIds.put(R.id.tv_more, 25);
        sViewsWithIds.put(R.id.frame_view_stub, 26);
        sViewsWithIds.put(R.id.view_stub_bank, 27);
        sViewsWithIds.put(R.id.view_stub_pix, 28);
        sViewsWithIds.put(R.id.view_change_account_info, 29);
        sViewsWithIds.put(R.id.linear_bottom, 30);
        sViewsWithIds.put(R.id.tv_send_request, 31);
        sViewsWithIds.put(R.id.view_layout_error, 32);
        sViewsWithIds.put(R.id.view_retryn_now, 33);
    }

    public FragmentWithdrawBrazilCtyLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 must equal the highest slot, 33, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawBrazilCtyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observed local field, id 0, which onFieldChange
        // routes to onTitleBarChanged. The raw ViewStub views at slots 27 and 28 are wrapped in
        // new proxies, which track the stub and any binding inflated from it.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[3]
            , (com.nordelia.app.view.ClearEditText) bindings[10]
            , (com.nordelia.app.view.custom.GOSFrameLayout) bindings[26]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[18]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[20]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[22]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[24]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[17]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[21]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[30]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[4]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0]
            , (com.nordelia.app.view.custom.GOSScrollView) bindings[2]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[15]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[19]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[25]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[23]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[31]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[29]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[32]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[33]
            , new ViewStubProxy((android.view.ViewStub) bindings[27])
            , new ViewStubProxy((android.view.ViewStub) bindings[28])
            );
        this.rootLayout.setTag(null);
        // Makes this binding the container of titleBar, so the title bar's rebind requests are
        // carried out through this binding's pass.
        setContainedBinding(titleBar);
        // Gives each proxy this binding as its parent, so a binding later inflated from the stub
        // is tied to this one.
        this.bankViewStub.setContainingBinding(this);
        this.pixViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Set to -1 right after the super call, then replaced with 0x2 by invalidateAll at the end of
     * the constructor.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all flag, one bit above the title bar flag 0x1 listed in the flag
                // mapping at the end of the class.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included title bar too, so its views are rebound as well.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here even when this binding's own flags
        // are 0. Inflated stub bindings are not checked.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared, so any id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags first, then runs pending bindings in the children. Flags set by a child
        // change during the pass stay set for the next one.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBar);
        // getBinding stays null until the stub is inflated, so a stub not yet inflated is skipped.
        if (this.bankViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.bankViewStub.getBinding());
        }
        if (this.pixViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.pixViewStub.getBinding());
        }
    }
    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // Only local field 0, the title bar, is handled; any other id returns false and requests
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((com.nordelia.app.databinding.LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(com.nordelia.app.databinding.LyTitleBar2Binding TitleBar, int fieldId) {
        // Any fieldId other than 0 returns false and leaves the flags unchanged. For fieldId 0,
        // flags of 0 become 0x1, hasPendingBindings then reports true, and the true result lets
        // the base class request a rebind.
        switch (fieldId) {
            // 0 means the whole included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): titleBar
    flag mapping end*/
}
