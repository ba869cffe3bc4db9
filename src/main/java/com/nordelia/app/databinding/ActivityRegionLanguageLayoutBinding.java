/*
 * Holds final references to three text views of the region and language screen and to the included
 * title bar binding. A subclass constructor sets each of them once.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityRegionLanguageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final GOSTextView tvChangeLanguage;

  @NonNull
  public final GOSTextView tvLanguage;

  @NonNull
  public final GOSTextView tvLngDesc;

  @NonNull
  public final LyTitleBar3Binding titleBar;

  /**
   * The subclass supplies these from slots 4, 3, 2 and 1, in that order.
   */
  protected ActivityRegionLanguageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSTextView tvChangeLanguage, GOSTextView tvLanguage,
      GOSTextView tvLngDesc, LyTitleBar3Binding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvLanguage = tvLanguage;
    this.tvLngDesc = tvLngDesc;
    this.titleBar = titleBar;
  }
}
