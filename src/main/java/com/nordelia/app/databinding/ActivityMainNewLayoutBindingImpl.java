/*
 * Binds the layout whose ten id-bearing views fit an eleven-slot array, with slot 0 holding the
 * root GOSRelativeLayout. The constructor maps the views, hands the ones it found to the base
 * class and marks the binding dirty. There are no variables and no observed fields, so a rebind
 * only clears that mark.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.activity.main.tab.GOSIDTreeFrameLayout;
import com.nordelia.app.view.custom.GOSRadioButton;
import com.nordelia.app.view.custom.GOSRadioGroup;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class ActivityMainNewLayoutBindingImpl extends ActivityMainNewLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to its slot in the array that mapBindings fills; slot 0 is kept for the root,
    // so numbering starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.radio_group, 1);
    sViewsWithIds.put(R.id.rb_about, 2);
    sViewsWithIds.put(R.id.rb_news, 3);
    sViewsWithIds.put(R.id.rb_trade, 4);
    sViewsWithIds.put(R.id.rb_history, 5);
    sViewsWithIds.put(R.id.rb_me, 6);
    sViewsWithIds.put(R.id.tv_num, 7);
    sViewsWithIds.put(R.id.tv_me_num, 8);
    sViewsWithIds.put(R.id.frame_container, 9);
    sViewsWithIds.put(R.id.view_line, 10);
  }

  private final GOSRelativeLayout rootLayout;

  /**
   * Starts at -1, but the constructor's invalidateAll overwrites it with 1, so a new binding
   * reports pending work until executeBindings runs.
   */
  private long dirtyFlags = -1L;

  public ActivityMainNewLayoutBindingImpl(DataBindingComponent component, View view) {
    // The count 11 must cover slot 10, the highest slot registered above.
    this(component, view, mapBindings(component, view, 11, sIncludes, sViewsWithIds));
  }

  // The portrait layout has no model dialog, side views or news badge, so those bindings are null
  private ActivityMainNewLayoutBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Argument positions follow the base constructor, so bindings[9] lands in frameContainer and
    // bindings[10] in viewLine. The local field count of 0 means no observable is tracked.
    super(component, view, 0, null, null, (GOSIDTreeFrameLayout) bindings[9], null, null, null, null, null, (GOSRadioGroup) bindings[1], (GOSRadioButton) bindings[2], (GOSRadioButton) bindings[5], (GOSRadioButton) bindings[6], (GOSRadioButton) bindings[3], (GOSRadioButton) bindings[4], (GOSTextView) bindings[8], null, null, null, null, (GOSTextView) bindings[7], null, (View) bindings[10], null, null, null, null, null);
    this.rootLayout = (GOSRelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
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
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from invalidateAll until the next executeBindings resets the flag.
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
