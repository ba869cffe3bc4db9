/*
 * Wraps an inflated view tree rooted at a GOSConstraintLayout and exposes its views, plus one
 * nested LyTitleBar3Binding, through the ActivityDepositOrderDropCommitBinding superclass. The
 * public constructor has mapBindings walk the tree into a 58-slot array driven by the two static
 * tables. The private constructor casts each slot into a superclass field, links the nested
 * binding and forces a first pass. No variables feed this layout, so each binding pass only clears
 * the dirty mask and runs the title bar's pending bindings. A title-bar change on field 0 sets a
 * dirty bit and asks for such a pass.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;

/**
 * All mutable state is the mDirtyFlags mask, and every read or write of it is done under the
 * instance lock.
 */
public class ActivityDepositOrderDropCommitBindingImpl extends ActivityDepositOrderDropCommitBinding  {

    /**
     * Shared by every instance and filled once in the static block; its size, 58, must match the
     * slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps a view id to the slot where mapBindings stores that view; views whose ids are not in
     * this table are not captured.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(58);
        // The root in slot 0 contains one include of ly_title_bar_3, whose binding is placed in
        // slot 1, which is why id slots start at 2.
        includedLayouts.setIncludes(0, new String[] {"ly_title_bar_3"}, new int[] {1}, new int[] {R.layout.ly_title_bar_3});
        viewsWithIds = new SparseIntArray();
        // Slots must stay distinct and below 58, since each is read back by one cast in the
        // private constructor; for example R.id.edit_commend lands in slot 54, and bindings[54] is
        // the first view handed to the superclass.
        viewsWithIds.put(R.id.view_scroll, 2);
        viewsWithIds.put(R.id.tv_top_alert, 3);
        viewsWithIds.put(R.id.tv_order_amount_title, 4);
        viewsWithIds.put(R.id.tv_order_date_title, 5);
        viewsWithIds.put(R.id.tv_order_amount, 6);
        viewsWithIds.put(R.id.tv_order_date, 7);
        viewsWithIds.put(R.id.tv_order_no_title, 8);
        viewsWithIds.put(R.id.tv_order_status_title, 9);
        viewsWithIds.put(R.id.tv_order_no, 10);
        viewsWithIds.put(R.id.tv_order_state, 11);
        viewsWithIds.put(R.id.view_space_one, 12);
        viewsWithIds.put(R.id.tv_img_alert_title, 13);
        viewsWithIds.put(R.id.view_upload_bg, 14);
        viewsWithIds.put(R.id.img_call, 15);
        viewsWithIds.put(R.id.tv_click_to_upload, 16);
        viewsWithIds.put(R.id.tv_img_limit, 17);
        viewsWithIds.put(R.id.img_upload_pic, 18);
        viewsWithIds.put(R.id.img_clear, 19);
        viewsWithIds.put(R.id.tv_img_des, 20);
        viewsWithIds.put(R.id.tv_check_example_title, 21);
        viewsWithIds.put(R.id.tv_payment_app_list, 22);
        viewsWithIds.put(R.id.layout_choose_app, 23);
        viewsWithIds.put(R.id.tv_choose_app_name, 24);
        viewsWithIds.put(R.id.img_choose_app, 25);
        viewsWithIds.put(R.id.split_app_vv, 26);
        viewsWithIds.put(R.id.tv_example_title, 27);
        viewsWithIds.put(R.id.tv_show_guide, 28);
        viewsWithIds.put(R.id.view_example_bg, 29);
        viewsWithIds.put(R.id.img_demo_first, 30);
        viewsWithIds.put(R.id.img_demo_second, 31);
        viewsWithIds.put(R.id.rlv_app_list, 32);
        viewsWithIds.put(R.id.view_use, 33);
        viewsWithIds.put(R.id.tv_img_error, 34);
        viewsWithIds.put(R.id.tv_rejected_title, 35);
        viewsWithIds.put(R.id.recycle_rejected_img, 36);
        viewsWithIds.put(R.id.img_rejected_alert, 37);
        viewsWithIds.put(R.id.tv_rejected_des, 38);
        viewsWithIds.put(R.id.view_space_two, 39);
        viewsWithIds.put(R.id.tv_contact_info_alert, 40);
        viewsWithIds.put(R.id.layout_email, 41);
        viewsWithIds.put(R.id.layout_email_input, 42);
        viewsWithIds.put(R.id.edit_email, 43);
        viewsWithIds.put(R.id.img_email_clear, 44);
        viewsWithIds.put(R.id.img_email_do, 45);
        viewsWithIds.put(R.id.layout_mobile, 46);
        viewsWithIds.put(R.id.layout_mobile_input, 47);
        viewsWithIds.put(R.id.edit_mobile, 48);
        viewsWithIds.put(R.id.img_mobile_clear, 49);
        viewsWithIds.put(R.id.img_mobile_do, 50);
        viewsWithIds.put(R.id.tv_error_msg, 51);
        viewsWithIds.put(R.id.view_space_four, 52);
        viewsWithIds.put(R.id.tv_commend_alert, 53);
        viewsWithIds.put(R.id.edit_commend, 54);
        viewsWithIds.put(R.id.view_space_bottom, 55);
        viewsWithIds.put(R.id.layout_button, 56);
        viewsWithIds.put(R.id.tv_submit, 57);
    }
    // views
    private final GOSConstraintLayout mboundView0;

    public ActivityDepositOrderDropCommitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot array is built inside the this(...) argument because Java requires that call to
        // come first, and the private constructor needs the finished array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, includedLayouts, viewsWithIds));
    }
    private ActivityDepositOrderDropCommitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, with localFieldId 0 standing for the
        // nested title bar; the slots after it follow the superclass's parameter order, not slot
        // order, and a cast throws ClassCastException if the inflated view has another type.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSEditText) bindings[54]
            , (com.nordelia.app.view.AppCompatMLengthEditText) bindings[43]
            , (com.nordelia.app.view.AppCompatMLengthEditText) bindings[48]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[15]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[25]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[19]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[30]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[31]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[44]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[45]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[49]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[50]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[37]
            , (com.nordelia.app.view.RoundImageView) bindings[18]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[56]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[23]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[42]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[46]
            , (com.google.android.material.textfield.TextInputLayout) bindings[47]
            , (com.nordelia.app.databinding.LyTitleBar3Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[36]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[32]
            , (com.nordelia.app.view.custom.GOSView) bindings[26]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[21]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[24]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[53]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[40]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[51]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[27]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[20]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[34]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[17]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[22]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[38]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[35]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[28]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[57]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[29]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.nordelia.app.view.custom.GOSView) bindings[55]
            , (com.nordelia.app.view.custom.GOSView) bindings[52]
            , (com.nordelia.app.view.custom.GOSView) bindings[12]
            , (com.nordelia.app.view.custom.GOSView) bindings[39]
            , (com.nordelia.app.view.custom.GOSView) bindings[14]
            , (com.nordelia.app.view.custom.GOSView) bindings[33]
            );
        // Marks the title bar as contained in this binding, so a rebind it requests is routed
        // through this parent instead of running on its own.
        setContainedBinding(this.titleBar3);
        // Slot 0 always holds the root view that mapBindings was given, here expected to be a
        // GOSConstraintLayout.
        this.mboundView0 = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        // mapBindings has already read the root's tag, so the tag is cleared before setRootTag
        // stores this binding on the root for lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come last: it dereferences titleBar3, which the superclass call assigns, and it
        // replaces the field initializer's all-ones mask with 0x2 before any pass runs.
        invalidateAll();
    }

    /**
     * Returns true when any local dirty bit is set, otherwise defers to the title bar, so a
     * pending change in the nested binding alone still counts; the lock covers only the flag read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns the invalidate-all bit 0x2 outright instead of OR-ing it, since a full pass
        // covers any earlier bits.
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }
        // The child is invalidated before requestRebind, so the scheduled pass finds the title bar
        // dirty as well.
        titleBar3.invalidateAll();
        requestRebind();
    }

    /**
     * Accepts any variable id and value and reports it as handled without storing anything, as
     * this binding has no variable fields.
     */
    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the title bar, is handled; any other id returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar3((com.nordelia.app.databinding.LyTitleBar3Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true to request a rebind; with a mask of 0
     * beforehand it becomes 0x1 and hasPendingBindings turns true, while other field ids are
     * ignored.
     */
    private boolean onChangeTitleBar3(LyTitleBar3Binding TitleBar3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are cleared under the lock before the child runs, so a change flagged during the
        // title bar's pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The individual bits are not tested; every pass runs the title bar's pending bindings
        // whatever triggered it.
        executeBindingsOn(titleBar3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title bar changed
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
