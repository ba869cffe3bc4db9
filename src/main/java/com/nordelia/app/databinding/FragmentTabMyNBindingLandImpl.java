/*
 * Binds the relative-root variant of the same tab layout, which adds title views and an img_user
 * image. Its 45 ID'd views plus the root fill a 46-slot array, whose entries are cast and passed
 * in order to FragmentTabMyNBinding's constructor. Slot numbers differ from the linear-root class,
 * so each class must be edited against its own table. Rebinding carries no data: a single dirty
 * flag, set by invalidateAll and cleared by executeBindings under the instance lock, is the whole
 * state.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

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

public class FragmentTabMyNBindingLandImpl extends FragmentTabMyNBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used, so mapBindings receives null for them.
        sIncludes = null;
        // Indices run 1 to 45. layout_title and view_title_text take 1 and 2, which shifts most
        // later keys away from their slots in the linear-root class. For example, tv_user_arrow is
        // 17 here but 42 there, so tvUserArrow reads bindings[17].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.view_title_text, 2);
        sViewsWithIds.put(R.id.img_open, 3);
        sViewsWithIds.put(R.id.layout_user_parent, 4);
        sViewsWithIds.put(R.id.layout_name, 5);
        sViewsWithIds.put(R.id.layout_customer_info_parent, 6);
        sViewsWithIds.put(R.id.layout_customer_info, 7);
        sViewsWithIds.put(R.id.linear_user_id, 8);
        sViewsWithIds.put(R.id.tv_user_id, 9);
        sViewsWithIds.put(R.id.tv_register_date, 10);
        sViewsWithIds.put(R.id.tv_kyc_arrow, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.layout_user, 13);
        sViewsWithIds.put(R.id.img_user, 14);
        sViewsWithIds.put(R.id.tv_name, 15);
        sViewsWithIds.put(R.id.tv_name_value, 16);
        sViewsWithIds.put(R.id.tv_user_arrow, 17);
        sViewsWithIds.put(R.id.tv_balance_value, 18);
        sViewsWithIds.put(R.id.layout_deposit, 19);
        sViewsWithIds.put(R.id.layout_withdraw, 20);
        sViewsWithIds.put(R.id.layout_transaction, 21);
        sViewsWithIds.put(R.id.img_tran, 22);
        sViewsWithIds.put(R.id.rightTextTop, 23);
        sViewsWithIds.put(R.id.layout_drop_order, 24);
        sViewsWithIds.put(R.id.img_drop, 25);
        sViewsWithIds.put(R.id.layout_statuses, 26);
        sViewsWithIds.put(R.id.layout_about, 27);
        sViewsWithIds.put(R.id.layout_feed_back, 28);
        sViewsWithIds.put(R.id.iv_feedback, 29);
        sViewsWithIds.put(R.id.v_feed_back_red_point, 30);
        sViewsWithIds.put(R.id.layout_video, 31);
        sViewsWithIds.put(R.id.layout_notification, 32);
        sViewsWithIds.put(R.id.anim_notification, 33);
        sViewsWithIds.put(R.id.vv_notification_dot, 34);
        sViewsWithIds.put(R.id.tv_notifications, 35);
        sViewsWithIds.put(R.id.layout_lng, 36);
        sViewsWithIds.put(R.id.layout_setting, 37);
        sViewsWithIds.put(R.id.layout_question, 38);
        sViewsWithIds.put(R.id.layout_logout, 39);
        sViewsWithIds.put(R.id.icon_ins, 40);
        sViewsWithIds.put(R.id.icon_twitter, 41);
        sViewsWithIds.put(R.id.icon_fb, 42);
        sViewsWithIds.put(R.id.icon_ytb, 43);
        sViewsWithIds.put(R.id.icon_tel, 44);
        sViewsWithIds.put(R.id.layout_scroll_hint, 45);
    }
    // views
    @NonNull
    private final GOSRelativeLayout rootLayout;

    public FragmentTabMyNBindingLandImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 slots: the root at 0 plus indices 1 to 45.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private FragmentTabMyNBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GOSImageView) bindings[33]
            , (GOSImageView) bindings[42]
            , (GOSImageView) bindings[40]
            , (GOSImageView) bindings[44]
            , (GOSImageView) bindings[41]
            , (GOSImageView) bindings[43]
            , (GOSImageView) bindings[25]
            , null/*multi*/
            , (GOSImageView) bindings[3]
            , (GOSImageView) bindings[22]
            , (GOSImageView) bindings[14]
            , (ImageView) bindings[29]
            , null/*multi*/
            , (GOSLinearLayout) bindings[27]
            , (GOSLinearLayout) bindings[7]
            , (GOSLinearLayout) bindings[6]
            , (GOSLinearLayout) bindings[19]
            , (GOSLinearLayout) bindings[24]
            , (GOSConstraintLayout) bindings[28]
            , (GOSLinearLayout) bindings[36]
            , (GOSLinearLayout) bindings[39]
            , (GOSLinearLayout) bindings[5]
            , (GOSRelativeLayout) bindings[32]
            , (GOSLinearLayout) bindings[38]
            , (GOSRelativeLayout) bindings[45]
            , (GOSLinearLayout) bindings[37]
            , (GOSLinearLayout) bindings[26]
            , (GOSRelativeLayout) bindings[1]
            , (GOSLinearLayout) bindings[21]
            , (GOSLinearLayout) bindings[13]
            , (GOSLinearLayout) bindings[4]
            , (GOSLinearLayout) bindings[31]
            , (GOSLinearLayout) bindings[20]
            , (GOSLinearLayout) bindings[8]
            , (GOSTextView) bindings[23]
            , (SelfScrollView) bindings[12]
            , (GOSTextView) bindings[18]
            , (GOSRelativeLayout) bindings[11]
            , (GOSTextView) bindings[15]
            , (GOSTextView) bindings[16]
            , (GOSTextView) bindings[35]
            , (GOSTextView) bindings[10]
            , (GOSTextView) bindings[17]
            , (GOSTextView) bindings[9]
            , (View) bindings[30]
            , (GOSTextView) bindings[2]
            , (GOSView) bindings[34]
        );
        // In this variant the root is a GOSRelativeLayout. The GOSLinearLayout cast used by the
        // other class would throw here.
        this.rootLayout = (GOSRelativeLayout) bindings[0];
        // Removes any tag on the root before setRootTag stores this binding on it, which lets the
        // binding be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has just set all 64 flag bits. This narrows the flag to 1 and asks
        // for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only flag value this class writes apart from 0.
                mDirtyFlags = 1L;
        }
        // Requested outside the synchronized block, so no lock is held while scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked so that a concurrent executeBindings or invalidateAll cannot leave this
            // reading a stale value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored because no variables exist. Any id and value, null included, yields
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there is never an observed field to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag to 0 is all a bind does. No view is read or written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
