/*
 * Holds typed references to the views of the phone-linked OTP dialog layout so callers can reach
 * them without lookups. A subclass supplies each view once at construction, and the final fields
 * never change afterwards.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class DialogOtpPhoneLinkedBinding extends ViewDataBinding {
  public final GOSConstraintLayout centerView;

  public final GOSImageView ivClose;

  public final GOSLinearLayout layout;

  public final GOSConstraintLayout rootLayout;

  public final GOSTextView tvOk;

  /**
   * centerView and rootLayout share a type, so swapping those two arguments would compile but wire
   * the wrong views. The argument order must match the subclass's casts.
   */
  protected DialogOtpPhoneLinkedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSConstraintLayout centerView, GOSImageView ivClose, GOSLinearLayout layout,
      GOSConstraintLayout rootLayout, GOSTextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerView = centerView;
    this.ivClose = ivClose;
    this.layout = layout;
    this.rootLayout = rootLayout;
    this.tvOk = tvOk;
  }
}
