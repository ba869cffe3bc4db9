/*
 * Binds a layout whose root relative layout contains an included title bar and 27 views found by
 * id, and keeps the nested title bar binding in step with this one. The static tables tell
 * mapBindings which array slot each view and the include fills, and the private constructor passes
 * those slots to the base class. mDirtyFlags is set by invalidateAll, extended by onFieldChange
 * and cleared by executeBindings. Those methods and hasPendingBindings also forward to the
 * included title bar binding.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class ActivityWithdrawProcessLayoutBindingImpl extends ActivityWithdrawProcessLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to all 29 binding slots. setIncludes records that the view in
        // slot 0 contains one include of ly_title_bar_2, and that its binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new String[] {"ly_title_bar_2"},
            new int[] {1},
            new int[] {com.nordelia.app.R.layout.ly_title_bar_2});
        // Maps view ids to slots 2 through 28. Together with the root in slot 0 and the include in
        // slot 1, these 27 views fill all 29 slots; for example, the view with id tv_total_amount
        // lands in bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordelia.app.R.id.tv_total_amount, 2);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_request_withdraw_title, 3);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_request_withdraw_value, 4);
        sViewsWithIds.put(com.nordelia.app.R.id.relative_tips, 5);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_sign, 6);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_tips_content, 7);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_tips_ok, 8);
        sViewsWithIds.put(com.nordelia.app.R.id.layout_important_info, 9);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_withdraw_type, 10);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_type_name, 11);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_amount_type, 12);
        sViewsWithIds.put(com.nordelia.app.R.id.linear_card_name, 13);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_type_card_name, 14);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_type_fee_value, 15);
        sViewsWithIds.put(com.nordelia.app.R.id.linear_card_number, 16);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_type_card_number, 17);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_bank_card_received, 18);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_process_bg, 19);
        sViewsWithIds.put(com.nordelia.app.R.id.lottie_view, 20);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_status_title, 21);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_requested_title, 22);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_status_msg, 23);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_send_request, 24);
        sViewsWithIds.put(com.nordelia.app.R.id.linear_warn, 25);
        sViewsWithIds.put(com.nordelia.app.R.id.view_layout_error, 26);
        sViewsWithIds.put(com.nordelia.app.R.id.view_retryn_now, 27);
        sViewsWithIds.put(com.nordelia.app.R.id.layout_container, 28);
    }
    // views
    @NonNull
    private final GOSRelativeLayout mboundView0;

    public ActivityWithdrawProcessLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 29-element array using the two
        // tables above. The private constructor then reads each slot by index, so the sizes and
        // indexes here must match it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawProcessLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. The only one is the included title bar
        // binding, which becomes local field 0 through setContainedBinding.
        super(bindingComponent, root, 1
            , (GOSImageView) bindings[6]
            , (GOSImageView) bindings[10]
            , (GOSRelativeLayout) bindings[28]
            , (GOSLinearLayout) bindings[9]
            , (LyTitleBar2Binding) bindings[1]
            , (GOSLinearLayout) bindings[13]
            , (GOSLinearLayout) bindings[16]
            , (GOSLinearLayout) bindings[25]
            , (LottieAnimationView) bindings[20]
            , (GOSRelativeLayout) bindings[5]
            , (GOSTextView) bindings[12]
            , (GOSTextView) bindings[18]
            , (GOSTextView) bindings[19]
            , (GOSTextView) bindings[3]
            , (GOSTextView) bindings[4]
            , (GOSTextView) bindings[22]
            , (GOSTextView) bindings[24]
            , (GOSTextView) bindings[23]
            , (GOSTextView) bindings[21]
            , (GOSTextView) bindings[7]
            , (GOSTextView) bindings[8]
            , (GOSTextView) bindings[2]
            , (GOSTextView) bindings[14]
            , (GOSTextView) bindings[17]
            , (GOSTextView) bindings[15]
            , (GOSTextView) bindings[11]
            , (GOSLinearLayout) bindings[26]
            , (GOSTextView) bindings[27]
            );

        // The root from slot 0 is kept in its own field, and its tag is cleared once mapBindings
        // has read it.
        this.mboundView0 = (GOSRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Registering the title bar as a contained binding sends its change notifications to
        // onFieldChange. invalidateAll runs last, so the first rebind is requested only after
        // every field above is set.
        setContainedBinding(this.lyTitleBar);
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
        // This layout has no binding expressions, so the pass only resets the flags under the lock
        // and then lets the included title bar run its own pending bindings.
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(lyTitleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending here too, even when this
        // binding's own flags are zero.
        if (lyTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so an earlier 0x1 bit is dropped and 0x2 alone marks a full
            // refresh. The title bar is invalidated too before a rebind is requested.
            mDirtyFlags = 0x2L;
        }
        lyTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((LyTitleBar2Binding) variable, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 from the title bar sets bit 0x1 and returns true, which lets the base class
     * schedule a rebind. For example, flags 0x2 become 0x3, and the next executeBindings resets
     * them to 0.
     */
    private boolean onChangeTitleBar(LyTitleBar2Binding TitleBar, int fieldId) {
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
