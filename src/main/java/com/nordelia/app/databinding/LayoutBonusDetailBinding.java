/*
 * Keeps the nested binding of an included title bar as its only field, stored once by the
 * protected constructor after the base class setup.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBonusDetailBinding extends ViewDataBinding {
  @NonNull
  public final LyTitleBar2Binding titleBar;

  protected LayoutBonusDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LyTitleBar2Binding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
