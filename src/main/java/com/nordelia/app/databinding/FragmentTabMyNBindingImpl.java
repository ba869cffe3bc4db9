/*
 * Binds the linear-root variant of the tab layout. At construction it walks the view tree once and
 * collects the 43 ID'd views plus the root into a 44-slot array. It then casts each slot to its
 * declared type and passes them in order to FragmentTabMyNBinding's constructor. No data is bound,
 * so the rebind cycle only moves one dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. Every read and write of the flag
 * happens under the instance lock.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.SelfScrollView;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public class FragmentTabMyNBindingImpl extends FragmentTabMyNBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each R.id key to its slot in the bindings array. Slot 0 is reserved for the root,
        // so indices run 1 to 43. The private constructor reads the same numbers back, so any
        // change here must be mirrored there. For example, anim_notification is put at 30, and
        // bindings[30] becomes animNotification.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_open, 1);
        sViewsWithIds.put(R.id.layout_user_parent, 2);
        sViewsWithIds.put(R.id.layout_name, 3);
        sViewsWithIds.put(R.id.layout_user, 4);
        sViewsWithIds.put(R.id.iv_head_icon, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.layout_customer_info_parent, 7);
        sViewsWithIds.put(R.id.tv_name_value, 8);
        sViewsWithIds.put(R.id.layout_customer_info, 9);
        sViewsWithIds.put(R.id.linear_user_id, 10);
        sViewsWithIds.put(R.id.tv_user_id, 11);
        sViewsWithIds.put(R.id.tv_register_date, 12);
        sViewsWithIds.put(R.id.tv_kyc_arrow, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.tv_balance_value, 15);
        sViewsWithIds.put(R.id.layout_deposit, 16);
        sViewsWithIds.put(R.id.layout_withdraw, 17);
        sViewsWithIds.put(R.id.layout_transaction, 18);
        sViewsWithIds.put(R.id.img_tran, 19);
        sViewsWithIds.put(R.id.rightTextTop, 20);
        sViewsWithIds.put(R.id.layout_drop_order, 21);
        sViewsWithIds.put(R.id.img_drop, 22);
        sViewsWithIds.put(R.id.layout_statuses, 23);
        sViewsWithIds.put(R.id.layout_about, 24);
        sViewsWithIds.put(R.id.layout_feed_back, 25);
        sViewsWithIds.put(R.id.img_feed_back, 26);
        sViewsWithIds.put(R.id.v_feed_back_red_point, 27);
        sViewsWithIds.put(R.id.layout_video, 28);
        sViewsWithIds.put(R.id.layout_notification, 29);
        sViewsWithIds.put(R.id.anim_notification, 30);
        sViewsWithIds.put(R.id.vv_notification_dot, 31);
        sViewsWithIds.put(R.id.tv_notifications, 32);
        sViewsWithIds.put(R.id.layout_lng, 33);
        sViewsWithIds.put(R.id.layout_setting, 34);
        sViewsWithIds.put(R.id.layout_question, 35);
        sViewsWithIds.put(R.id.layout_logout, 36);
        sViewsWithIds.put(R.id.icon_ins, 37);
        sViewsWithIds.put(R.id.icon_twitter, 38);
        sViewsWithIds.put(R.id.icon_fb, 39);
        sViewsWithIds.put(R.id.icon_ytb, 40);
        sViewsWithIds.put(R.id.icon_tel, 41);
        sViewsWithIds.put(R.id.tv_user_arrow, 42);
        sViewsWithIds.put(R.id.layout_scroll_hint, 43);
    }
    // views
    @NonNull
    private final GOSLinearLayout rootLayout;

    public FragmentTabMyNBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 slots are requested: one more than the highest index, 43, so the root fits at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentTabMyNBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GOSImageView) bindings[30]
            , (GOSImageView) bindings[39]
            , (GOSImageView) bindings[37]
            , (GOSImageView) bindings[41]
            , (GOSImageView) bindings[38]
            , (GOSImageView) bindings[40]
            , (GOSImageView) bindings[22]
            , (GOSImageView) bindings[26]
            , (GOSImageView) bindings[1]
            , (GOSImageView) bindings[19]
            , null/*multi*/
            , null/*multi*/
            , (GOSImageView) bindings[5]
            , (GOSLinearLayout) bindings[24]
            , (GOSLinearLayout) bindings[9]
            , (GOSLinearLayout) bindings[7]
            , (GOSLinearLayout) bindings[16]
            , (GOSLinearLayout) bindings[21]
            , (GOSConstraintLayout) bindings[25]
            , (GOSLinearLayout) bindings[33]
            , (GOSLinearLayout) bindings[36]
            , (GOSLinearLayout) bindings[3]
            , (GOSRelativeLayout) bindings[29]
            , (GOSLinearLayout) bindings[35]
            , (GOSRelativeLayout) bindings[43]
            , (GOSLinearLayout) bindings[34]
            , (GOSLinearLayout) bindings[23]
            , null/*multi*/
            , (GOSLinearLayout) bindings[18]
            , (GOSLinearLayout) bindings[4]
            , (GOSLinearLayout) bindings[2]
            , (GOSLinearLayout) bindings[28]
            , (GOSLinearLayout) bindings[17]
            , (GOSLinearLayout) bindings[10]
            , (GOSTextView) bindings[20]
            , (SelfScrollView) bindings[14]
            , (GOSTextView) bindings[15]
            , (GOSRelativeLayout) bindings[13]
            , (GOSTextView) bindings[6]
            , (GOSTextView) bindings[8]
            , (GOSTextView) bindings[32]
            , (GOSTextView) bindings[12]
            , (GOSTextView) bindings[42]
            , (GOSTextView) bindings[11]
            , (View) bindings[27]
            , null/*multi*/
            , (GOSView) bindings[31]
        );
        // Slot 0 holds the root view itself, typed as a GOSLinearLayout in this variant.
        this.rootLayout = (GOSLinearLayout) bindings[0];
        // Clears the root's own tag, then setRootTag stores this binding on the root so it can be
        // retrieved from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run right after super() returns, so mDirtyFlags is all ones here.
        // This call replaces that with 1 and schedules the first, empty, bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a bind is pending; bit 1 is the only flag this class
                // uses.
                mDirtyFlags = 1L;
        }
        // Called after the lock is released, so scheduling never runs while this object's monitor
        // is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so the
            // answer reflects the latest flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no binding variables, so nothing is stored. True is returned for every id and
     * every value, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever triggers a rebind.
        return false;
    }

    /**
     * There is nothing to copy into views, so clearing the flag is the only effect.
     * hasPendingBindings then returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
