/*
 * Holds a fragment container view and the nested binding of an included title bar layout; the
 * title bar's views are reached through titleBar.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivityNewsFeedLayoutBinding extends ViewDataBinding {
  public final FragmentContainerView newsFeedFragment;

  /**
   * A binding object, not a view; the subclass sets it from slot 1.
   */
  public final LyTitleBar2Binding titleBar;

  protected ActivityNewsFeedLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView newsFeedFragment, LyTitleBar2Binding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsFeedFragment = newsFeedFragment;
    this.titleBar = titleBar;
  }
}
