/*
 * Locates the 36 named views of its layout in one pass and hands them to FragmentTabMyBinding,
 * keeping the root GOSLinearLayout itself. A static table gives each id a slot from 1 to 36,
 * mapBindings fills a 37-slot array, and the private constructor casts each slot to its view type
 * in the base parameter order. No variables or observable fields are bound, so after construction
 * the dirty flag is the only state that changes: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSLinearLayout;

public class FragmentTabMyBindingImpl extends FragmentTabMyBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots follow the order the views are listed here, not the base class's field order, and the
     * constructor translates between the two. Several ids differ from their field names; for
     * example, icon_fb at slot 34 ends up in icoFacebook.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.layout_user_parent, 1);
        viewIdMap.put(R.id.layout_name, 2);
        viewIdMap.put(R.id.iv_head_icon, 3);
        viewIdMap.put(R.id.tv_name, 4);
        viewIdMap.put(R.id.layout_customer_info_parent, 5);
        viewIdMap.put(R.id.tv_name_value, 6);
        viewIdMap.put(R.id.layout_customer_info, 7);
        viewIdMap.put(R.id.tv_user_id, 8);
        viewIdMap.put(R.id.tv_register_date, 9);
        viewIdMap.put(R.id.tv_kyc_arrow, 10);
        viewIdMap.put(R.id.tv_balance_value, 11);
        viewIdMap.put(R.id.layout_deposit, 12);
        viewIdMap.put(R.id.layout_withdraw, 13);
        viewIdMap.put(R.id.layout_transaction, 14);
        viewIdMap.put(R.id.img_tran, 15);
        viewIdMap.put(R.id.rightTextTop, 16);
        viewIdMap.put(R.id.layout_drop_order, 17);
        viewIdMap.put(R.id.img_drop, 18);
        viewIdMap.put(R.id.layout_statuses, 19);
        viewIdMap.put(R.id.layout_about, 20);
        viewIdMap.put(R.id.layout_news_feed, 21);
        viewIdMap.put(R.id.iv_news_feed, 22);
        viewIdMap.put(R.id.vv_news_feed_dot, 23);
        viewIdMap.put(R.id.layout_video, 24);
        viewIdMap.put(R.id.layout_notification, 25);
        viewIdMap.put(R.id.anim_notification, 26);
        viewIdMap.put(R.id.vv_notification_dot, 27);
        viewIdMap.put(R.id.tv_notifications, 28);
        viewIdMap.put(R.id.layout_lng, 29);
        viewIdMap.put(R.id.layout_setting, 30);
        viewIdMap.put(R.id.layout_question, 31);
        // The five social icons take the last slots, 32 to 36. The constructor reads them in the
        // order 34, 32, 36, 33, 35 to match the alphabetical parameters icoFacebook, icoInstagram,
        // icoTelegram, icoTwitter and icoYoutube.
        viewIdMap.put(R.id.icon_ins, 32);
        viewIdMap.put(R.id.icon_twitter, 33);
        viewIdMap.put(R.id.icon_fb, 34);
        viewIdMap.put(R.id.icon_ytb, 35);
        viewIdMap.put(R.id.icon_tel, 36);
    }
    /**
     * -1 leaves the binding pending until executeBindings first runs.
     */
    private long dirtyFlags = -1;
    /**
     * Slot 0 of the mapped array. It is cast to GOSLinearLayout, so a layout whose root is a
     * different view type fails in the constructor.
     */
    private final GOSLinearLayout rootLayout;

    public FragmentTabMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 37 slots: the root at 0 plus the 36 ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Every variable id is reported as set and nothing is stored, because there is no variable
        // for executeBindings to read.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions, a pass only marks the binding clean.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero flag keeps hasPendingBindings true until the requested pass clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    private FragmentTabMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument fills the next FragmentTabMyBinding parameter. Moving one line still
        // compiles but shifts views into the wrong fields. For example, bindings[10] is
        // tv_kyc_arrow and is cast to GOSRelativeLayout for tvKycArrow, while bindings[11] is
        // tv_balance_value and becomes a GOSTextView.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSImageView) bindings[26]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[34]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[32]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[36]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[33]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[35]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[18]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[15]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[3]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[22]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[20]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[7]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[5]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[12]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[17]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[29]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[21]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[25]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[31]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[30]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[19]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[14]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[1]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[24]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[28]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSView) bindings[23]
            , (com.nordelia.app.view.custom.GOSView) bindings[27]
            );
        this.rootLayout = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        // Clears the tag left on the root before setRootTag links the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass once all fields are assigned.
        invalidateAll();
    }
}
