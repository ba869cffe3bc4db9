/*
 * Binds a layout that includes the ly_title_bar_2 layout under its root and holds a fragment
 * container. The included title bar is registered as local field 0, so its changes mark this
 * binding dirty. executeBindings, hasPendingBindings and invalidateAll each also act on the title
 * bar.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;

public class ActivityNewsFeedLayoutBindingImpl extends ActivityNewsFeedLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Index 0 is the root that holds the include, slot 1 receives the title bar's binding, and the
    // layout id tells mapBindings which layout's binding to create there.
    sIncludes.setIncludes(0, new String[] {"ly_title_bar_2"}, new int[] {1}, new int[] {R.layout.ly_title_bar_2});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.news_feed_fragment, 2);
  }

  private final GOSConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public ActivityNewsFeedLayoutBindingImpl(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
  }

  private ActivityNewsFeedLayoutBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // The 1 reserves one observed field, which setContainedBinding below fills with titleBar.
    super(component, view, 1, (FragmentContainerView) bindings[2], (LyTitleBar2Binding) bindings[1]);
    this.rootLayout = (GOSConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(titleBar);
    setRootTag(view);
    invalidateAll();
  }

  private boolean onChangeTitleBarBinding(LyTitleBar2Binding binding, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized(this) {
          // Field id 0 marks the whole child as changed. It sets bit 1, which is separate from the
          // bit 2 that invalidateAll uses.
          dirtyFlags |= 1;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      return onChangeTitleBarBinding((LyTitleBar2Binding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Runs the title bar's pending bindings after this binding's flags are cleared.
    executeBindingsOn(titleBar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2;
    }
    titleBar.invalidateAll();
    requestRebind();
  }
}
