/*
 * Declares typed view references for a bank-account form: account number, IFSC, holder name and
 * mobile phone inputs, each with a title text and an error text. It also holds a bank picker row
 * with icon and change image, a save bar and an error panel with a retry text. A binding subclass
 * supplies every view through the protected constructor, which only stores them. The included
 * title bar is exposed as its own binding. All fields are final and marked non-null, so they are
 * fixed for the life of the binding.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.CustomEditInputView;
import com.nordelia.app.view.IfscEditInputView;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSScrollView;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public abstract class ActivityWithdrawEditIfscBinding extends ViewDataBinding {
  @NonNull
  public final GOSConstraintLayout clSelectBank;

  @NonNull
  public final CustomEditInputView editAccountNumber;

  @NonNull
  public final CustomEditInputView editHolderName;

  /**
   * Only this input has its own view class, IfscEditInputView; the other three inputs use
   * CustomEditInputView.
   */
  @NonNull
  public final IfscEditInputView editIfsc;

  @NonNull
  public final CustomEditInputView editMobilePhone;

  @NonNull
  public final GOSImageView ivBankChange;

  @NonNull
  public final GOSImageView ivBankIcon;

  /**
   * Binding of the included title bar layout rather than a view; its views are reached through it.
   */
  @NonNull
  public final LayoutTopTitleBinding layoutTopTitle;

  /**
   * Panel that holds tvRetryNow, kept apart from the form inside scrollView.
   */
  @NonNull
  public final GOSLinearLayout layoutError;

  @NonNull
  public final GOSLinearLayout llBottom;

  @NonNull
  public final GOSScrollView scrollView;

  @NonNull
  public final GOSTextView tvAccountNumberError;

  @NonNull
  public final GOSTextView tvAccountNumberTitle;

  @NonNull
  public final GOSTextView tvBankName;

  @NonNull
  public final GOSTextView tvHolderNameError;

  @NonNull
  public final GOSTextView tvHolderNameTitle;

  @NonNull
  public final GOSTextView tvIfscBranch;

  @NonNull
  public final GOSTextView tvIfscError;

  @NonNull
  public final GOSTextView tvIfscTitle;

  @NonNull
  public final GOSTextView tvMobilePhoneError;

  @NonNull
  public final GOSTextView tvMobilePhoneTitle;

  @NonNull
  public final GOSTextView tvRetryNow;

  @NonNull
  public final GOSTextView tvSave;

  @NonNull
  public final GOSTextView vBottom;

  @NonNull
  public final GOSView vLine;

  /**
   * Arguments must come in this parameter order, which is not the order the views are looked up by
   * id; each one is assigned to the field of the same name.
   */
  protected ActivityWithdrawEditIfscBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSConstraintLayout clSelectBank, CustomEditInputView editAccountNumber,
      CustomEditInputView editHolderName, IfscEditInputView editIfsc, CustomEditInputView editMobilePhone,
      GOSImageView ivBankChange, GOSImageView ivBankIcon, LayoutTopTitleBinding layoutTopTitle,
      GOSLinearLayout layoutError, GOSLinearLayout llBottom, GOSScrollView scrollView,
      GOSTextView tvAccountNumberError, GOSTextView tvAccountNumberTitle, GOSTextView tvBankName,
      GOSTextView tvHolderNameError, GOSTextView tvHolderNameTitle, GOSTextView tvIfscBranch,
      GOSTextView tvIfscError, GOSTextView tvIfscTitle, GOSTextView tvMobilePhoneError,
      GOSTextView tvMobilePhoneTitle, GOSTextView tvRetryNow, GOSTextView tvSave, GOSTextView vBottom,
      GOSView vLine) {
    // _localFieldCount tells the base class how many observable local fields the subclass
    // registers; the subclass for this form passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.clSelectBank = clSelectBank;
    this.editAccountNumber = editAccountNumber;
    this.editHolderName = editHolderName;
    this.editIfsc = editIfsc;
    this.editMobilePhone = editMobilePhone;
    this.ivBankChange = ivBankChange;
    this.ivBankIcon = ivBankIcon;
    this.layoutTopTitle = layoutTopTitle;
    this.layoutError = layoutError;
    this.llBottom = llBottom;
    this.scrollView = scrollView;
    this.tvAccountNumberError = tvAccountNumberError;
    this.tvAccountNumberTitle = tvAccountNumberTitle;
    this.tvBankName = tvBankName;
    this.tvHolderNameError = tvHolderNameError;
    this.tvHolderNameTitle = tvHolderNameTitle;
    this.tvIfscBranch = tvIfscBranch;
    this.tvIfscError = tvIfscError;
    this.tvIfscTitle = tvIfscTitle;
    this.tvMobilePhoneError = tvMobilePhoneError;
    this.tvMobilePhoneTitle = tvMobilePhoneTitle;
    this.tvRetryNow = tvRetryNow;
    this.tvSave = tvSave;
    this.vBottom = vBottom;
    this.vLine = vLine;
  }
}
