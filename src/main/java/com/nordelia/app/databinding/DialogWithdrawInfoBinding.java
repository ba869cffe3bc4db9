/*
 * Holds public final references to the views of a dialog layout with two linear layouts, a close
 * image and three text views. A subclass locates the views and passes them to the protected
 * constructor, which assigns each field once.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class DialogWithdrawInfoBinding extends ViewDataBinding {
  public final GOSConstraintLayout centerView;

  public final GOSTextView changeAccountText;

  public final GOSTextView confirmContinueText;

  public final GOSImageView closeImage;

  public final GOSLinearLayout infoLayout;

  public final GOSLinearLayout layout;

  public final GOSConstraintLayout rootLayout;

  public final GOSTextView titleText;

  /**
   * Arguments are positional and the three text views share a type, so passing changeAccountText
   * and confirmContinueText in swapped order still compiles but mis-wires them.
   */
  protected DialogWithdrawInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSConstraintLayout centerView, GOSImageView closeImage, GOSLinearLayout layout,
      GOSLinearLayout infoLayout, GOSConstraintLayout rootLayout, GOSTextView changeAccountText,
      GOSTextView confirmContinueText, GOSTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerView = centerView;
    this.closeImage = closeImage;
    this.layout = layout;
    this.infoLayout = infoLayout;
    this.rootLayout = rootLayout;
    this.changeAccountText = changeAccountText;
    this.confirmContinueText = confirmContinueText;
    this.titleText = titleText;
  }
}
