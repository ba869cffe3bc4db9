/*
 * Holds public final references to the views of one dialog layout, so callers reach them directly
 * instead of searching the hierarchy. A subclass locates the views and passes them to the
 * protected constructor, which assigns each field once.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class DialogVersionUpdateBinding extends ViewDataBinding {
  public final GOSConstraintLayout centerView;

  public final GOSImageView closeImage;

  public final GOSLinearLayout layout;

  public final GOSConstraintLayout rootLayout;

  public final GOSTextView remindLaterText;

  public final GOSTextView updateNowText;

  /**
   * Parameters are positional, so passing the two text views in swapped order still compiles but
   * wires each one to the other's field.
   */
  protected DialogVersionUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSConstraintLayout centerView, GOSImageView closeImage, GOSLinearLayout layout,
      GOSConstraintLayout rootLayout, GOSTextView remindLaterText, GOSTextView updateNowText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerView = centerView;
    this.closeImage = closeImage;
    this.layout = layout;
    this.rootLayout = rootLayout;
    this.remindLaterText = remindLaterText;
    this.updateNowText = updateNowText;
  }
}
