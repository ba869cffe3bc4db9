/*
 * Gives typed access to the ten views of the second QR code save dialog layout, including a
 * recycler view and a save result area. A subclass constructor passes each view in once, and the
 * final fields keep them for the binding's lifetime. The root layout is one of these fields, so
 * callers can reach the top-level container the same way as any inner view.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class DialogQrCodeSaveVersion2LayoutBinding extends ViewDataBinding {
  public final GOSImageView ivArrowDown;

  public final GOSImageView ivQrCode;

  public final GOSLinearLayout layoutSaveResult;

  public final GOSLinearLayout linearBottomView;

  public final GOSRecyclerView recyclerView;

  public final GOSLinearLayout rootLayout;

  public final GOSTextView tvSaveQr;

  public final GOSTextView tvSaveResult;

  public final GOSTextView tvStep2;

  public final GOSTextView tvTitle;

  /**
   * Four text views and three linear layouts arrive as same-typed arguments. The caller's order
   * alone decides which view lands in which field, so a swap compiles silently.
   */
  protected DialogQrCodeSaveVersion2LayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSImageView ivArrowDown, GOSImageView ivQrCode,
      GOSLinearLayout layoutSaveResult, GOSLinearLayout linearBottomView,
      GOSRecyclerView recyclerView, GOSLinearLayout rootLayout, GOSTextView tvSaveQr,
      GOSTextView tvSaveResult, GOSTextView tvStep2, GOSTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowDown = ivArrowDown;
    this.ivQrCode = ivQrCode;
    this.layoutSaveResult = layoutSaveResult;
    this.linearBottomView = linearBottomView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.tvSaveQr = tvSaveQr;
    this.tvSaveResult = tvSaveResult;
    this.tvStep2 = tvStep2;
    this.tvTitle = tvTitle;
  }
}
