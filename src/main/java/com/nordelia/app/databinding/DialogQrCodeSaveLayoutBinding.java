/*
 * Exposes the views of the QR code save dialog as final typed fields. A subclass constructor fills
 * them once from its mapped bindings array, and they are never reassigned.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class DialogQrCodeSaveLayoutBinding extends ViewDataBinding {
  public final GOSImageView ivQrCode;

  public final GOSLinearLayout linearBottomView;

  public final GOSLinearLayout rootLayout;

  public final GOSTextView tvSaveQr;

  public final GOSTextView tvStep2;

  /**
   * linearBottomView and rootLayout share a type, as do tvSaveQr and tvStep2. The argument order
   * must therefore match the subclass's casts exactly.
   */
  protected DialogQrCodeSaveLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSImageView ivQrCode, GOSLinearLayout linearBottomView,
      GOSLinearLayout rootLayout, GOSTextView tvSaveQr, GOSTextView tvStep2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrCode = ivQrCode;
    this.linearBottomView = linearBottomView;
    this.rootLayout = rootLayout;
    this.tvSaveQr = tvSaveQr;
    this.tvStep2 = tvStep2;
  }
}
