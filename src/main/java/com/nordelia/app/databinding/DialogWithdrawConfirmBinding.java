/*
 * Holds public final references to the views of a dialog layout that includes a loading container
 * with a Lottie animation view. A subclass locates the views and passes them to the protected
 * constructor, which assigns each field once.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class DialogWithdrawConfirmBinding extends ViewDataBinding {
  public final GOSConstraintLayout centerView;

  public final GOSImageView closeImage;

  public final GOSLinearLayout feeLayout;

  public final GOSLinearLayout layout;

  public final LottieAnimationView loadingAnimation;

  public final GOSRelativeLayout loadingLayout;

  public final GOSConstraintLayout rootLayout;

  public final GOSTextView cancelText;

  public final GOSTextView confirmText;

  public final GOSTextView titleText;

  public final GOSTextView withdrawPriceText;

  /**
   * Parameters are positional, and several share a type, among them four text views and two linear
   * layouts. A wrong argument order therefore still compiles but wires views to the wrong fields.
   * The parameter order also differs from the field declaration order, so a subclass must follow
   * this list rather than the fields.
   */
  protected DialogWithdrawConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSConstraintLayout centerView, GOSImageView closeImage, GOSLinearLayout layout,
      GOSLinearLayout feeLayout, GOSRelativeLayout loadingLayout, GOSConstraintLayout rootLayout,
      GOSTextView cancelText, GOSTextView confirmText, GOSTextView titleText,
      GOSTextView withdrawPriceText, LottieAnimationView loadingAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerView = centerView;
    this.closeImage = closeImage;
    this.layout = layout;
    this.feeLayout = feeLayout;
    this.loadingLayout = loadingLayout;
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.withdrawPriceText = withdrawPriceText;
    this.loadingAnimation = loadingAnimation;
  }
}
