/*
 * Holds typed references to the twenty-five views of the UPI completion dialog: one countdown view
 * plus image, layout, text and plain views. A subclass supplies every view once in its
 * constructor, and the final fields keep them for the binding's lifetime. The dialog's root layout
 * is not among these fields.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.ViewUpiCountdownTime;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public abstract class DialogUpiCompleteLayoutBinding extends ViewDataBinding {
  /**
   * The countdown view is the only field not of a GOS type.
   */
  public final ViewUpiCountdownTime countDownTimeView;

  public final GOSImageView ivBottomRight;

  public final GOSImageView ivCenterRight;

  public final GOSImageView ivClose;

  public final GOSImageView ivLoading;

  public final GOSImageView ivSafeMaster;

  public final GOSImageView ivSafeNorton;

  public final GOSImageView ivSafePci;

  public final GOSImageView ivSafeSecure;

  public final GOSImageView ivSafeVisa;

  /**
   * layoutBottom, layoutCenter, layoutPending and layoutTop are relative layouts, while
   * layoutFirst, layoutLine, layoutMain and layoutProgress are linear layouts.
   */
  public final GOSRelativeLayout layoutBottom;

  public final GOSRelativeLayout layoutCenter;

  public final GOSLinearLayout layoutFirst;

  public final GOSLinearLayout layoutLine;

  public final GOSLinearLayout layoutMain;

  public final GOSRelativeLayout layoutPending;

  public final GOSLinearLayout layoutProgress;

  public final GOSRelativeLayout layoutTop;

  public final GOSTextView tvConfirm;

  public final GOSTextView tvDes;

  public final GOSTextView tvEnterId;

  public final GOSTextView tvHint;

  public final GOSView viewBottomDot;

  public final GOSView viewCenterDot;

  public final GOSView viewTopDot;

  /**
   * Takes nine image views, eight layouts of two types, four text views, three plain views and the
   * countdown view. Within each type, the order is all that tells the views apart, so it must line
   * up exactly with the subclass's casts.
   */
  protected DialogUpiCompleteLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewUpiCountdownTime countDownTimeView, GOSImageView ivBottomRight,
      GOSImageView ivCenterRight, GOSImageView ivClose, GOSImageView ivLoading,
      GOSImageView ivSafeMaster, GOSImageView ivSafeNorton, GOSImageView ivSafePci,
      GOSImageView ivSafeSecure, GOSImageView ivSafeVisa, GOSRelativeLayout layoutBottom,
      GOSRelativeLayout layoutCenter, GOSLinearLayout layoutFirst, GOSLinearLayout layoutLine,
      GOSLinearLayout layoutMain, GOSRelativeLayout layoutPending, GOSLinearLayout layoutProgress,
      GOSRelativeLayout layoutTop, GOSTextView tvConfirm, GOSTextView tvDes, GOSTextView tvEnterId,
      GOSTextView tvHint, GOSView viewBottomDot, GOSView viewCenterDot, GOSView viewTopDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownTimeView = countDownTimeView;
    this.ivBottomRight = ivBottomRight;
    this.ivCenterRight = ivCenterRight;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.ivSafeMaster = ivSafeMaster;
    this.ivSafeNorton = ivSafeNorton;
    this.ivSafePci = ivSafePci;
    this.ivSafeSecure = ivSafeSecure;
    this.ivSafeVisa = ivSafeVisa;
    this.layoutBottom = layoutBottom;
    this.layoutCenter = layoutCenter;
    this.layoutFirst = layoutFirst;
    this.layoutLine = layoutLine;
    this.layoutMain = layoutMain;
    this.layoutPending = layoutPending;
    this.layoutProgress = layoutProgress;
    this.layoutTop = layoutTop;
    this.tvConfirm = tvConfirm;
    this.tvDes = tvDes;
    this.tvEnterId = tvEnterId;
    this.tvHint = tvHint;
    this.viewBottomDot = viewBottomDot;
    this.viewCenterDot = viewCenterDot;
    this.viewTopDot = viewTopDot;
  }
}
