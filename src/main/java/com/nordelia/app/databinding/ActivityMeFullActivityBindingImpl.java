/*
 * Binds a layout whose root is a GOSLinearLayout and whose 37 id-bearing views each get their own
 * slot in a 38-entry array. The constructor lets mapBindings walk the view tree to fill that
 * array, then casts each slot to the type its base-class parameter expects. It then stores the
 * root and marks everything dirty. The layout has no variables, included layouts or observed
 * fields, so rebinding does no view work and only clears the dirty flag.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public class ActivityMeFullActivityBindingImpl extends ActivityMeFullActivityBinding {

  /**
   * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
   * create.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots run from 1 to 37 in the order listed. Adding an id means using slot 38 and raising the
    // count passed to mapBindings to 39.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_user_parent, 1);
    sViewsWithIds.put(R.id.layout_name, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.layout_customer_info_parent, 4);
    sViewsWithIds.put(R.id.tv_name_value, 5);
    sViewsWithIds.put(R.id.layout_customer_info, 6);
    sViewsWithIds.put(R.id.tv_user_id, 7);
    sViewsWithIds.put(R.id.tv_register_date, 8);
    sViewsWithIds.put(R.id.img_back, 9);
    sViewsWithIds.put(R.id.tv_kyc_arrow, 10);
    sViewsWithIds.put(R.id.tv_balance_value, 11);
    sViewsWithIds.put(R.id.layout_deposit, 12);
    sViewsWithIds.put(R.id.layout_withdraw, 13);
    sViewsWithIds.put(R.id.layout_transaction, 14);
    sViewsWithIds.put(R.id.img_tran, 15);
    sViewsWithIds.put(R.id.rightTextTop, 16);
    sViewsWithIds.put(R.id.layout_drop_order, 17);
    sViewsWithIds.put(R.id.img_drop, 18);
    sViewsWithIds.put(R.id.layout_statuses, 19);
    sViewsWithIds.put(R.id.layout_about, 20);
    sViewsWithIds.put(R.id.layout_feed_back, 21);
    sViewsWithIds.put(R.id.img_feed_back, 22);
    sViewsWithIds.put(R.id.v_feed_back_red_point, 23);
    sViewsWithIds.put(R.id.layout_video, 24);
    sViewsWithIds.put(R.id.layout_notification, 25);
    sViewsWithIds.put(R.id.anim_notification, 26);
    sViewsWithIds.put(R.id.vv_notification_dot, 27);
    sViewsWithIds.put(R.id.tv_notifications, 28);
    sViewsWithIds.put(R.id.layout_lng, 29);
    sViewsWithIds.put(R.id.layout_setting, 30);
    sViewsWithIds.put(R.id.layout_question, 31);
    sViewsWithIds.put(R.id.layout_logout, 32);
    sViewsWithIds.put(R.id.icon_ins, 33);
    sViewsWithIds.put(R.id.icon_twitter, 34);
    sViewsWithIds.put(R.id.icon_fb, 35);
    sViewsWithIds.put(R.id.icon_ytb, 36);
    sViewsWithIds.put(R.id.icon_tel, 37);
  }

  private final GOSLinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public ActivityMeFullActivityBindingImpl(DataBindingComponent component, View view) {
    // 38 is the array length: slot 0 for the root plus the 37 registered ids.
    this(component, view, mapBindings(component, view, 38, sIncludes, sViewsWithIds));
  }

  private ActivityMeFullActivityBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Each cast must match both the view found at that slot and the parameter at the same
    // position. For example, bindings[26] goes first as animNotification and bindings[37] goes
    // fourth as iconTel. A wrong cast fails at construction with a ClassCastException.
    super(component, view, 0, (GOSImageView) bindings[26], (GOSImageView) bindings[35], (GOSImageView) bindings[33], (GOSImageView) bindings[37], (GOSImageView) bindings[34], (GOSImageView) bindings[36], (GOSImageView) bindings[9], (GOSImageView) bindings[18], (GOSImageView) bindings[22], (GOSImageView) bindings[15], (GOSLinearLayout) bindings[20], (GOSLinearLayout) bindings[6], (GOSLinearLayout) bindings[4], (GOSLinearLayout) bindings[12], (GOSLinearLayout) bindings[17], (GOSConstraintLayout) bindings[21], (GOSLinearLayout) bindings[29], (GOSLinearLayout) bindings[32], (GOSLinearLayout) bindings[2], (GOSRelativeLayout) bindings[25], (GOSLinearLayout) bindings[31], (GOSLinearLayout) bindings[30], (GOSLinearLayout) bindings[19], (GOSLinearLayout) bindings[14], (GOSLinearLayout) bindings[1], (GOSLinearLayout) bindings[24], (GOSLinearLayout) bindings[13], (GOSTextView) bindings[16], (GOSTextView) bindings[11], (GOSRelativeLayout) bindings[10], (GOSTextView) bindings[3], (GOSTextView) bindings[5], (GOSTextView) bindings[28], (GOSTextView) bindings[8], (GOSTextView) bindings[7], (GOSView) bindings[23], (GOSView) bindings[27]);
    // The root is slot 0 and is kept in a private field, separate from the public fields.
    this.rootLayout = (GOSLinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so the binding can be found again from that view.
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind, since no view property is set from data in this
      // layout.
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }
}
