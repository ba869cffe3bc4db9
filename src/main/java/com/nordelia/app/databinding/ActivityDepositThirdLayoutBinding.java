/*
 * Holds public final references to one layout's views, and every reference is assigned once by the
 * protected constructor. The layout's views include an included UTR view binding and a
 * ViewStubProxy for a QR view that is inflated later. ActivityDepositThirdLayoutBindingImpl
 * resolves the views and passes them in.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityDepositThirdLayoutBinding extends ViewDataBinding {

  public final GOSConstraintLayout rootLayout;

  public final GOSRelativeLayout headLayout;

  public final GOSLinearLayout contentLayout;

  /**
   * This is the binding of an included layout, not a plain view. The subclass links it as a
   * contained binding and forwards invalidation and execution to it.
   */
  public final DepositCompleteUtrViewBinding utrView;

  public final NestedScrollView scrollView;

  public final GOSTextView backText;

  public final GOSTextView completeText;

  public final GOSTextView depositAmountText;

  public final GOSTextView orderDownTimeText;

  public final GOSTextView titleText;

  /**
   * It wraps a ViewStub, so the QR view and its binding exist only after the stub is inflated.
   * Until then getBinding returns null.
   */
  public final ViewStubProxy qrViewStub;

  /**
   * Parameters pair with fields by position, so a subclass must pass the views in exactly this
   * order.
   */
  protected ActivityDepositThirdLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSConstraintLayout rootLayout, GOSRelativeLayout headLayout,
      GOSLinearLayout contentLayout, DepositCompleteUtrViewBinding utrView,
      NestedScrollView scrollView, GOSTextView backText, GOSTextView completeText,
      GOSTextView depositAmountText, GOSTextView orderDownTimeText, GOSTextView titleText,
      ViewStubProxy qrViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headLayout = headLayout;
    this.contentLayout = contentLayout;
    this.utrView = utrView;
    this.scrollView = scrollView;
    this.backText = backText;
    this.completeText = completeText;
    this.depositAmountText = depositAmountText;
    this.orderDownTimeText = orderDownTimeText;
    this.titleText = titleText;
    this.qrViewStub = qrViewStub;
  }
}
