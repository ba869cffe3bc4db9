/*
 * Binds the layout that contains every view the base class declares, so none of its 27 fields is
 * null here, unlike in ActivityMainNewLayoutBindingImpl. mapBindings places the root in slot 0 and
 * each registered id in its own slot from 1 to 27. The constructor passes those slots to the base
 * class in its parameter order, and invalidateAll then schedules the first rebind. There are no
 * variables or observed fields, so later rebinds only reset the dirty flag.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.activity.main.tab.GOSIDTreeFrameLayout;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSFrameLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRadioButton;
import com.nordelia.app.view.custom.GOSRadioGroup;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

import eightbitlab.com.blurview.BlurView;

public class ActivityMainNewLayoutBindingLandImpl extends ActivityMainNewLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers follow the order listed here, not the order of the base constructor's
    // parameters. For example, R.id.blurView takes slot 22, which the constructor passes as the
    // first view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_left, 1);
    sViewsWithIds.put(R.id.view_roll, 2);
    sViewsWithIds.put(R.id.img_roll_type, 3);
    sViewsWithIds.put(R.id.view_line, 4);
    sViewsWithIds.put(R.id.radio_group, 5);
    sViewsWithIds.put(R.id.rb_about, 6);
    sViewsWithIds.put(R.id.rb_news, 7);
    sViewsWithIds.put(R.id.rb_trade, 8);
    sViewsWithIds.put(R.id.rb_history, 9);
    sViewsWithIds.put(R.id.rb_me, 10);
    sViewsWithIds.put(R.id.tv_news_num, 11);
    sViewsWithIds.put(R.id.view_new_line, 12);
    sViewsWithIds.put(R.id.tv_num, 13);
    sViewsWithIds.put(R.id.view_num_line, 14);
    sViewsWithIds.put(R.id.tv_me_num, 15);
    sViewsWithIds.put(R.id.view_me_num_line, 16);
    sViewsWithIds.put(R.id.frame_container, 17);
    sViewsWithIds.put(R.id.frame_container_pop, 18);
    sViewsWithIds.put(R.id.frame_click_view, 19);
    sViewsWithIds.put(R.id.view_right, 20);
    sViewsWithIds.put(R.id.layout_change_model, 21);
    sViewsWithIds.put(R.id.blurView, 22);
    sViewsWithIds.put(R.id.layout_model_content, 23);
    sViewsWithIds.put(R.id.iv_trading_model, 24);
    sViewsWithIds.put(R.id.tv_model_title, 25);
    sViewsWithIds.put(R.id.tv_model_content, 26);
    sViewsWithIds.put(R.id.tv_model_ok, 27);
  }

  private final GOSRelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public ActivityMainNewLayoutBindingLandImpl(DataBindingComponent component, View view) {
    // The array length 28 covers slot 0 for the root plus slots 1 to 27 from sViewsWithIds.
    this(component, view, mapBindings(component, view, 28, sIncludes, sViewsWithIds));
  }

  private ActivityMainNewLayoutBindingLandImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (BlurView) bindings[22], (GOSView) bindings[19], (GOSIDTreeFrameLayout) bindings[17], (GOSFrameLayout) bindings[18], (GOSImageView) bindings[3], (GOSImageView) bindings[24], (GOSRelativeLayout) bindings[21], (GOSConstraintLayout) bindings[23], (GOSRadioGroup) bindings[5], (GOSRadioButton) bindings[6], (GOSRadioButton) bindings[9], (GOSRadioButton) bindings[10], (GOSRadioButton) bindings[7], (GOSRadioButton) bindings[8], (GOSTextView) bindings[15], (GOSTextView) bindings[26], (GOSTextView) bindings[27], (GOSTextView) bindings[25], (GOSTextView) bindings[11], (GOSTextView) bindings[13], (GOSView) bindings[1], (View) bindings[4], (GOSView) bindings[16], (GOSView) bindings[12], (GOSView) bindings[14], (GOSView) bindings[20], (GOSLinearLayout) bindings[2]);
    this.rootLayout = (GOSRelativeLayout) bindings[0];
    // Clears the plain tag on the root view, which mapBindings has already finished reading;
    // setRootTag below then attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Reports every variable id as handled and keeps nothing, because this binding has no variable
    // fields to set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields registered (the count passed to super is 0), there is no change to
    // react to, so it returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        // True from invalidateAll until the next executeBindings clears the flag.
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
