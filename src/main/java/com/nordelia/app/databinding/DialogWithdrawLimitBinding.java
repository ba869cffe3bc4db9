/*
 * Holds public final references to the views of a dialog layout with a close image, two containers
 * and three text views. A subclass locates the views and passes them to the protected constructor,
 * which assigns each field once.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class DialogWithdrawLimitBinding extends ViewDataBinding {
  public final GOSConstraintLayout centerView;

  public final GOSImageView closeImage;

  public final GOSLinearLayout layout;

  public final GOSConstraintLayout rootLayout;

  public final GOSTextView descText;

  public final GOSTextView okText;

  public final GOSTextView withdrawAmountText;

  /**
   * Arguments are positional, and descText, okText and withdrawAmountText share a type, so a wrong
   * order compiles but stores views in the wrong fields.
   */
  protected DialogWithdrawLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSConstraintLayout centerView, GOSImageView closeImage, GOSLinearLayout layout,
      GOSConstraintLayout rootLayout, GOSTextView descText, GOSTextView okText,
      GOSTextView withdrawAmountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerView = centerView;
    this.closeImage = closeImage;
    this.layout = layout;
    this.rootLayout = rootLayout;
    this.descText = descText;
    this.okText = okText;
    this.withdrawAmountText = withdrawAmountText;
  }
}
