/*
 * Holds public final references to the views of a dialog layout with an info container, three text
 * views and a loading container holding a Lottie animation view. A subclass locates the views and
 * passes them to the protected constructor, which assigns each field once.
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

public abstract class DialogWithdrawEditBinding extends ViewDataBinding {
  public final GOSConstraintLayout centerView;

  public final GOSImageView closeImage;

  public final GOSLinearLayout infoLayout;

  public final GOSLinearLayout layout;

  public final LottieAnimationView loadingAnimation;

  public final GOSRelativeLayout loadingLayout;

  public final GOSConstraintLayout rootLayout;

  public final GOSTextView cancelText;

  public final GOSTextView confirmText;

  public final GOSTextView titleText;

  /**
   * Arguments are positional. The two linear layouts share a type, as do the three text views, so
   * swapping any pair still compiles but stores views in the wrong fields. Here layout comes
   * before infoLayout, although the fields declare infoLayout first.
   */
  protected DialogWithdrawEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSConstraintLayout centerView, GOSImageView closeImage, GOSLinearLayout layout,
      GOSLinearLayout infoLayout, GOSRelativeLayout loadingLayout, GOSConstraintLayout rootLayout,
      GOSTextView cancelText, GOSTextView confirmText, GOSTextView titleText,
      LottieAnimationView loadingAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerView = centerView;
    this.closeImage = closeImage;
    this.layout = layout;
    this.infoLayout = infoLayout;
    this.loadingLayout = loadingLayout;
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.loadingAnimation = loadingAnimation;
  }
}
