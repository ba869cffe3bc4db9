/*
 * Exposes the about screen's included title bar as a nested LyTitleBar2Binding, set once by the
 * constructor.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutLayoutBinding extends ViewDataBinding{
  public final LyTitleBar2Binding titleBar;

  protected ActivityAboutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LyTitleBar2Binding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
