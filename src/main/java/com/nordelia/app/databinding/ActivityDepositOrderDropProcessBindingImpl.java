/*
 * Binds an inflated tree rooted at a GOSConstraintLayout to the fields of
 * ActivityDepositOrderDropProcessBinding, with a nested LyTitleBar3Binding kept in slot 1.
 * Construction runs mapBindings over 36 slots described by the static tables, casts every slot
 * into the superclass constructor, links the title bar as a child and marks everything dirty. No
 * layout variables exist, so each binding pass only clears the dirty mask and runs the title bar's
 * own pending bindings. A title-bar change on field 0 sets bit 0x1 and asks for such a pass.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;

public class ActivityDepositOrderDropProcessBindingImpl extends ActivityDepositOrderDropProcessBinding  {

    /**
     * Filled once for all instances; its size of 36 must equal the slot count given to mapBindings
     * in the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Gives each view id its slot in the array; a view whose id is not listed here is not
     * captured.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(36);
        // The root in slot 0 holds one include of ly_title_bar_3, whose binding goes to slot 1, so
        // id slots run from 2 to 35.
        includedLayouts.setIncludes(0, new String[] {"ly_title_bar_3"}, new int[] {1}, new int[] {R.layout.ly_title_bar_3});
        viewsWithIds = new SparseIntArray();
        // Each slot here is read back by exactly one cast below; for example R.id.img_alert goes
        // to slot 7, which becomes the first view argument to the superclass.
        viewsWithIds.put(R.id.top_line, 2);
        viewsWithIds.put(R.id.layout_state_list, 3);
        viewsWithIds.put(R.id.tv_process_content, 4);
        viewsWithIds.put(R.id.tv_process_title, 5);
        viewsWithIds.put(R.id.recycle_progress, 6);
        viewsWithIds.put(R.id.img_alert, 7);
        viewsWithIds.put(R.id.tv_process_notice, 8);
        viewsWithIds.put(R.id.layout_process_button, 9);
        viewsWithIds.put(R.id.layout_loading, 10);
        viewsWithIds.put(R.id.tv_process_button, 11);
        viewsWithIds.put(R.id.tv_button_sub_content, 12);
        viewsWithIds.put(R.id.layout_success, 13);
        viewsWithIds.put(R.id.tv_complete_date, 14);
        viewsWithIds.put(R.id.tv_state_des, 15);
        viewsWithIds.put(R.id.view_space_one, 16);
        viewsWithIds.put(R.id.tv_order_info_title, 17);
        viewsWithIds.put(R.id.tv_order_amount_title, 18);
        viewsWithIds.put(R.id.tv_order_date_title, 19);
        viewsWithIds.put(R.id.tv_order_amount, 20);
        viewsWithIds.put(R.id.tv_order_date, 21);
        viewsWithIds.put(R.id.tv_order_no_title, 22);
        viewsWithIds.put(R.id.tv_pay_date_title, 23);
        viewsWithIds.put(R.id.tv_order_no, 24);
        viewsWithIds.put(R.id.tv_pay_date, 25);
        viewsWithIds.put(R.id.tv_img_title, 26);
        viewsWithIds.put(R.id.img_result, 27);
        viewsWithIds.put(R.id.tv_order_status_title, 28);
        viewsWithIds.put(R.id.tv_order_state, 29);
        viewsWithIds.put(R.id.tv_contact_info_alert, 30);
        viewsWithIds.put(R.id.tv_email, 31);
        viewsWithIds.put(R.id.tv_mobile_no, 32);
        viewsWithIds.put(R.id.tv_commend_title, 33);
        viewsWithIds.put(R.id.tv_commend_content, 34);
        viewsWithIds.put(R.id.tv_modify_info, 35);
    }
    // views
    private final GOSConstraintLayout mboundView0;

    public ActivityDepositOrderDropProcessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array must exist before the private constructor runs, and a this(...) call has to be
        // the first statement, so it is built inline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, includedLayouts, viewsWithIds));
    }
    private ActivityDepositOrderDropProcessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed local field count, with localFieldId 0 standing for the title bar;
        // arguments follow the superclass's field order, and a wrongly typed view makes its cast
        // throw ClassCastException.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSImageView) bindings[7]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[27]
            , (com.nordelia.app.databinding.LyTitleBar3Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[10]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[9]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[13]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[6]
            , (com.nordelia.app.view.custom.GOSView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[34]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[33]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[30]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[31]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[26]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[32]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[35]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[20]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[18]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[21]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[19]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[17]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[24]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[22]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[29]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[28]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[25]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[23]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[15]
            , (com.nordelia.app.view.custom.GOSView) bindings[16]
            );
        // Records this binding as the title bar's container, so a rebind the title bar requests
        // goes through this parent.
        setContainedBinding(this.layoutTitleBar);
        this.mboundView0 = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        // mapBindings has already used the root's tag, so it is cleared, and setRootTag then
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after layoutTitleBar is assigned because it dereferences it; it also replaces the
        // all-ones initial mask with 0x2.
        invalidateAll();
    }

    /**
     * True if any local bit is set, otherwise whatever the title bar reports, so pending work in
     * the nested binding alone keeps this binding pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the mask with the invalidate-all bit rather than OR-ing it in, since a
            // full pass makes finer bits redundant.
            this.mDirtyFlags = 0x2L;
        }
        // Invalidates the child first so the pass scheduled by requestRebind also rebinds the
        // title bar.
        layoutTitleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Every variable id is reported as handled and the value is dropped, as no variable field
     * exists to hold it.
     */
    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the title bar at localFieldId 0 is handled; other ids return false and request
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar3((com.nordelia.app.databinding.LyTitleBar3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar3(LyTitleBar3Binding TitleBar3, int fieldId) {
        // A fieldId of 0 ORs in bit 0x1 and returns true so a rebind is requested, taking a mask
        // of 0x0 to 0x1; any other fieldId is ignored.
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
        // Clearing under the lock before the child runs means a change flagged during the title
        // bar's pass survives as a new bit for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No bit is checked; each pass runs the title bar's pending bindings whatever set the
        // mask.
        executeBindingsOn(layoutTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title bar changed
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
