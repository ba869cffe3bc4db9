/*
 * Holds final references to the views of a withdrawal form: an amount entry, left and right
 * choices each with an icon, text and selection mark, an account summary, a send text and an error
 * panel. Two parts are not plain views. titleBar is the nested binding of an included title bar,
 * and the bank and pix areas are view stubs wrapped in ViewStubProxy, so their content exists only
 * once a stub is inflated. The protected constructor just stores what the subclass passes.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSFrameLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSScrollView;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class FragmentWithdrawBrazilCtyLayoutBinding extends ViewDataBinding {
  /**
   * Filled from constrain_root at slot 3 of the subclass's 34-slot view array.
   */
  @NonNull
  public final GOSConstraintLayout constrainRootLayout;

  @NonNull
  public final ClearEditText withdrawalValueEdit;

  @NonNull
  public final GOSFrameLayout frameLayout;

  /**
   * leftIcon, leftSelectIcon, rightIcon and rightSelectIcon come from img_left_icon,
   * img_left_select, img_right_icon and img_right_select at slots 18, 20, 22 and 24. Each sits
   * beside its layout_left or layout_right container at slot 17 or 21.
   */
  @NonNull
  public final GOSImageView leftIcon;

  @NonNull
  public final GOSImageView leftSelectIcon;

  @NonNull
  public final GOSImageView rightIcon;

  @NonNull
  public final GOSImageView rightSelectIcon;

  @NonNull
  public final GOSConstraintLayout leftLayout;

  @NonNull
  public final GOSConstraintLayout rightLayout;

  @NonNull
  public final GOSLinearLayout bottomLayout;

  @NonNull
  public final GOSLinearLayout accountInfoLayout;

  /**
   * Slot 0, the top view of the layout itself. It is a relative layout here, unlike the linear
   * root of the bank form binding.
   */
  @NonNull
  public final GOSRelativeLayout rootLayout;

  @NonNull
  public final GOSScrollView scrollView;

  /**
   * A nested binding object rather than a view. The title bar's own views are reached through its
   * fields, and the subclass keeps it in step with this binding's invalidation and passes.
   */
  @NonNull
  public final LyTitleBar2Binding titleBar;

  @NonNull
  public final GOSTextView accountValueText;

  @NonNull
  public final GOSTextView amountErrorText;

  @NonNull
  public final GOSTextView amountUnitText;

  @NonNull
  public final GOSTextView bankAccountDesText;

  @NonNull
  public final GOSTextView leftText;

  @NonNull
  public final GOSTextView maxAmountDesText;

  @NonNull
  public final GOSTextView maxAmountValueText;

  @NonNull
  public final GOSTextView moreText;

  @NonNull
  public final GOSTextView numberTransDesText;

  @NonNull
  public final GOSTextView numberTransValueText;

  @NonNull
  public final GOSTextView rightText;

  @NonNull
  public final GOSTextView sendRequestText;

  @NonNull
  public final GOSTextView titleText;

  @NonNull
  public final GOSTextView userInfoErrorText;

  @NonNull
  public final GOSTextView withdrawalAmountText;

  /**
   * Typed as a text view although its id, view_change_account_info at slot 29, uses a view prefix.
   */
  @NonNull
  public final GOSTextView changeAccountInfoText;

  @NonNull
  public final GOSLinearLayout layoutErrorLayout;

  @NonNull
  public final GOSTextView retryNowText;

  /**
   * Wraps the ViewStub at slot 27; pixViewStub does the same for slot 28. Until a stub is inflated
   * its proxy has no binding, and the subclass checks for that before running bindings on it.
   */
  @NonNull
  public final ViewStubProxy bankViewStub;

  @NonNull
  public final ViewStubProxy pixViewStub;

  /**
   * Parameters must come in this order. The subclass passes slot casts, followed by two newly
   * built proxies as the last arguments.
   */
  protected FragmentWithdrawBrazilCtyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSConstraintLayout constrainRootLayout,
      ClearEditText withdrawalValueEdit, GOSFrameLayout frameLayout, GOSImageView leftIcon,
      GOSImageView leftSelectIcon, GOSImageView rightIcon, GOSImageView rightSelectIcon,
      GOSConstraintLayout leftLayout, GOSConstraintLayout rightLayout,
      GOSLinearLayout bottomLayout, GOSLinearLayout accountInfoLayout,
      GOSRelativeLayout rootLayout, GOSScrollView scrollView, LyTitleBar2Binding titleBar,
      GOSTextView accountValueText, GOSTextView amountErrorText, GOSTextView amountUnitText,
      GOSTextView bankAccountDesText, GOSTextView leftText, GOSTextView maxAmountDesText,
      GOSTextView maxAmountValueText, GOSTextView moreText, GOSTextView numberTransDesText,
      GOSTextView numberTransValueText, GOSTextView rightText, GOSTextView sendRequestText,
      GOSTextView titleText, GOSTextView userInfoErrorText, GOSTextView withdrawalAmountText,
      GOSTextView changeAccountInfoText, GOSLinearLayout layoutErrorLayout,
      GOSTextView retryNowText, ViewStubProxy bankViewStub, ViewStubProxy pixViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constrainRootLayout = constrainRootLayout;
    this.withdrawalValueEdit = withdrawalValueEdit;
    this.frameLayout = frameLayout;
    this.leftIcon = leftIcon;
    this.leftSelectIcon = leftSelectIcon;
    this.rightIcon = rightIcon;
    this.rightSelectIcon = rightSelectIcon;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.bottomLayout = bottomLayout;
    this.accountInfoLayout = accountInfoLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.accountValueText = accountValueText;
    this.amountErrorText = amountErrorText;
    this.amountUnitText = amountUnitText;
    this.bankAccountDesText = bankAccountDesText;
    this.leftText = leftText;
    this.maxAmountDesText = maxAmountDesText;
    this.maxAmountValueText = maxAmountValueText;
    this.moreText = moreText;
    this.numberTransDesText = numberTransDesText;
    this.numberTransValueText = numberTransValueText;
    this.rightText = rightText;
    this.sendRequestText = sendRequestText;
    this.titleText = titleText;
    this.userInfoErrorText = userInfoErrorText;
    this.withdrawalAmountText = withdrawalAmountText;
    this.changeAccountInfoText = changeAccountInfoText;
    this.layoutErrorLayout = layoutErrorLayout;
    this.retryNowText = retryNowText;
    this.bankViewStub = bankViewStub;
    this.pixViewStub = pixViewStub;
  }
}
