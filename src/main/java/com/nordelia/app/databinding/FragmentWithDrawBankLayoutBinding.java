/*
 * Holds one final reference to each of the 63 views in a withdrawal form layout. The form has a
 * withdrawal amount entry; bank info, account number, IFSC code and mobile entries, each with its
 * own error text; account summary texts; four numbered bottom description pairs; and an error
 * panel with a retry text. A subclass finds the views and hands them to the protected constructor,
 * which only stores them. Nothing here reads or changes a view.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

/**
 * The layout declares no binding variables or expressions, so a subclass only has to supply the
 * views. Every field is public and final and is set once in the constructor below.
 */
public abstract class FragmentWithDrawBankLayoutBinding extends ViewDataBinding {
  /**
   * Filled from the view with id cl_active_bank_name, slot 40 of the subclass's view array. It
   * goes with activeBankIcon, activeBankNameText and activeBankNameTitleText, which come from
   * slots 42, 43 and 41.
   */
  @NonNull
  public final GOSConstraintLayout activeBankNameLayout;

  @NonNull
  public final GOSConstraintLayout selectedReceiverBankLayout;

  @NonNull
  public final GOSConstraintLayout infoLayout;

  /**
   * The five ClearEditText fields come from edit_bank_info, edit_bank_number, edit_ifsc_code,
   * edit_mobile_phone and edit_withdrawal_value, at slots 33, 24, 28, 37 and 8. The cast in the
   * subclass throws ClassCastException if the layout uses another view class at any of those ids.
   */
  @NonNull
  public final ClearEditText bankInfoEdit;

  @NonNull
  public final ClearEditText bankNumberEdit;

  @NonNull
  public final ClearEditText ifscCodeEdit;

  @NonNull
  public final ClearEditText mobilePhoneEdit;

  @NonNull
  public final ClearEditText withdrawalValueEdit;

  @NonNull
  public final GOSImageView activeBankIcon;

  @NonNull
  public final GOSImageView bankIcon;

  @NonNull
  public final GOSImageView editIcon;

  @NonNull
  public final GOSImageView withdrawBankIcon;

  /**
   * Comes from layout_holder at slot 2, while containLayout comes from relative_contain at slot 1;
   * these are the lowest slots after the root.
   */
  @NonNull
  public final GOSConstraintLayout holderLayout;

  @NonNull
  public final GOSRelativeLayout bankEditLayout;

  @NonNull
  public final GOSLinearLayout bankInfoLayout;

  @NonNull
  public final GOSLinearLayout warnInfoLayout;

  @NonNull
  public final GOSRelativeLayout containLayout;

  @NonNull
  public final GOSConstraintLayout ifscLayout;

  @NonNull
  public final GOSRelativeLayout phoneLayout;

  /**
   * This is the only field not found by id. It is slot 0, the top view of the inflated layout
   * itself, so the top element must be of this linear layout type.
   */
  @NonNull
  public final GOSLinearLayout rootLayout;

  @NonNull
  public final GOSTextView accountValueText;

  @NonNull
  public final GOSTextView activeBankNameText;

  /**
   * Each entry has its own error text. amountErrorText, bankErrorText, bankNameErrorText,
   * bankNumberErrorText, ifscErrorText, numberErrorText and userInfoErrorText come from slots 6,
   * 34, 23, 25, 32, 38 and 15.
   */
  @NonNull
  public final GOSTextView amountErrorText;

  @NonNull
  public final GOSTextView amountUnitText;

  @NonNull
  public final GOSTextView bankAccountDesText;

  @NonNull
  public final GOSTextView bankErrorText;

  @NonNull
  public final GOSTextView bankNameErrorText;

  @NonNull
  public final GOSTextView bankNumberErrorText;

  /**
   * Filled from tv_bottom_des at slot 59, which comes after the four numbered pairs at slots 51 to
   * 58 even though the field is declared before them here.
   */
  @NonNull
  public final GOSTextView bottomDescText;

  /**
   * Each numbered heading pairs with the content field that follows it, from ids tv_bottom_des_N
   * and tv_bottom_des_N_content. Heading N sits at slot 49 + 2N and its content one slot higher,
   * so N = 3 gives slots 55 and 56.
   */
  @NonNull
  public final GOSTextView bottomDesc1Text;

  @NonNull
  public final GOSTextView bottomDesc1ContentText;

  @NonNull
  public final GOSTextView bottomDesc2Text;

  @NonNull
  public final GOSTextView bottomDesc2ContentText;

  @NonNull
  public final GOSTextView bottomDesc3Text;

  @NonNull
  public final GOSTextView bottomDesc3ContentText;

  @NonNull
  public final GOSTextView bottomDesc4Text;

  @NonNull
  public final GOSTextView bottomDesc4ContentText;

  @NonNull
  public final GOSTextView findIfscText;

  @NonNull
  public final GOSTextView ifscAddressText;

  @NonNull
  public final GOSTextView ifscErrorText;

  @NonNull
  public final GOSTextView ifscHeadText;

  @NonNull
  public final GOSTextView ifscHintText;

  @NonNull
  public final GOSTextView infoBankNameText;

  @NonNull
  public final GOSTextView infoBankNumberText;

  @NonNull
  public final GOSTextView infoBankTitleText;

  @NonNull
  public final GOSTextView infoIfscCodeText;

  @NonNull
  public final GOSTextView infoMobileText;

  @NonNull
  public final GOSTextView maxAmountDesText;

  @NonNull
  public final GOSTextView maxAmountValueText;

  @NonNull
  public final GOSTextView numberErrorText;

  @NonNull
  public final GOSTextView numberTransDesText;

  @NonNull
  public final GOSTextView numberTransValueText;

  @NonNull
  public final GOSTextView selectBankNameText;

  @NonNull
  public final GOSTextView sendRequestText;

  @NonNull
  public final GOSTextView subPhoneText;

  @NonNull
  public final GOSTextView titleText;

  @NonNull
  public final GOSTextView userInfoErrorText;

  @NonNull
  public final GOSTextView withdrawalAmountText;

  @NonNull
  public final GOSTextView activeBankNameTitleText;

  /**
   * Typed as a text view although its id, view_change_account_info at slot 14, uses a view prefix.
   * The subclass cast requires the layout element at that id to be this text view class.
   */
  @NonNull
  public final GOSTextView changeAccountInfoText;

  /**
   * The only field of the plain GOSView type, filled from view_ifsc at slot 30.
   */
  @NonNull
  public final GOSView ifscView;

  /**
   * Filled from view_layout_error at slot 60; retryNowText comes from view_retryn_now at slot 61,
   * just before sendRequestText at slot 62.
   */
  @NonNull
  public final GOSLinearLayout layoutErrorLayout;

  @NonNull
  public final GOSTextView retryNowText;

  /**
   * Arguments must arrive in exactly this order, one per field. The subclass passes each array
   * slot cast to the matching type. With 63 parameters, swapping two arguments of the same type
   * still compiles and binds the wrong view.
   */
  protected FragmentWithDrawBankLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSConstraintLayout activeBankNameLayout,
      GOSConstraintLayout selectedReceiverBankLayout, GOSConstraintLayout infoLayout,
      ClearEditText bankInfoEdit, ClearEditText bankNumberEdit, ClearEditText ifscCodeEdit,
      ClearEditText mobilePhoneEdit, ClearEditText withdrawalValueEdit,
      GOSImageView activeBankIcon, GOSImageView bankIcon, GOSImageView editIcon,
      GOSImageView withdrawBankIcon, GOSConstraintLayout holderLayout,
      GOSRelativeLayout bankEditLayout, GOSLinearLayout bankInfoLayout,
      GOSLinearLayout warnInfoLayout, GOSRelativeLayout containLayout,
      GOSConstraintLayout ifscLayout, GOSRelativeLayout phoneLayout, GOSLinearLayout rootLayout,
      GOSTextView accountValueText, GOSTextView activeBankNameText, GOSTextView amountErrorText,
      GOSTextView amountUnitText, GOSTextView bankAccountDesText, GOSTextView bankErrorText,
      GOSTextView bankNameErrorText, GOSTextView bankNumberErrorText, GOSTextView bottomDescText,
      GOSTextView bottomDesc1Text, GOSTextView bottomDesc1ContentText,
      GOSTextView bottomDesc2Text, GOSTextView bottomDesc2ContentText,
      GOSTextView bottomDesc3Text, GOSTextView bottomDesc3ContentText,
      GOSTextView bottomDesc4Text, GOSTextView bottomDesc4ContentText, GOSTextView findIfscText,
      GOSTextView ifscAddressText, GOSTextView ifscErrorText, GOSTextView ifscHeadText,
      GOSTextView ifscHintText, GOSTextView infoBankNameText, GOSTextView infoBankNumberText,
      GOSTextView infoBankTitleText, GOSTextView infoIfscCodeText, GOSTextView infoMobileText,
      GOSTextView maxAmountDesText, GOSTextView maxAmountValueText, GOSTextView numberErrorText,
      GOSTextView numberTransDesText, GOSTextView numberTransValueText,
      GOSTextView selectBankNameText, GOSTextView sendRequestText, GOSTextView subPhoneText,
      GOSTextView titleText, GOSTextView userInfoErrorText, GOSTextView withdrawalAmountText,
      GOSTextView activeBankNameTitleText, GOSTextView changeAccountInfoText, GOSView ifscView,
      GOSLinearLayout layoutErrorLayout, GOSTextView retryNowText) {
    // _localFieldCount tells the base class how many observed fields to track; the subclass passes
    // 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain stores with no null checks, so whatever is passed, including null, is kept as is
    // despite the NonNull annotation.
    this.activeBankNameLayout = activeBankNameLayout;
    this.selectedReceiverBankLayout = selectedReceiverBankLayout;
    this.infoLayout = infoLayout;
    this.bankInfoEdit = bankInfoEdit;
    this.bankNumberEdit = bankNumberEdit;
    this.ifscCodeEdit = ifscCodeEdit;
    this.mobilePhoneEdit = mobilePhoneEdit;
    this.withdrawalValueEdit = withdrawalValueEdit;
    this.activeBankIcon = activeBankIcon;
    this.bankIcon = bankIcon;
    this.editIcon = editIcon;
    this.withdrawBankIcon = withdrawBankIcon;
    this.holderLayout = holderLayout;
    this.bankEditLayout = bankEditLayout;
    this.bankInfoLayout = bankInfoLayout;
    this.warnInfoLayout = warnInfoLayout;
    this.containLayout = containLayout;
    this.ifscLayout = ifscLayout;
    this.phoneLayout = phoneLayout;
    this.rootLayout = rootLayout;
    this.accountValueText = accountValueText;
    this.activeBankNameText = activeBankNameText;
    this.amountErrorText = amountErrorText;
    this.amountUnitText = amountUnitText;
    this.bankAccountDesText = bankAccountDesText;
    this.bankErrorText = bankErrorText;
    this.bankNameErrorText = bankNameErrorText;
    this.bankNumberErrorText = bankNumberErrorText;
    this.bottomDescText = bottomDescText;
    this.bottomDesc1Text = bottomDesc1Text;
    this.bottomDesc1ContentText = bottomDesc1ContentText;
    this.bottomDesc2Text = bottomDesc2Text;
    this.bottomDesc2ContentText = bottomDesc2ContentText;
    this.bottomDesc3Text = bottomDesc3Text;
    this.bottomDesc3ContentText = bottomDesc3ContentText;
    this.bottomDesc4Text = bottomDesc4Text;
    this.bottomDesc4ContentText = bottomDesc4ContentText;
    this.findIfscText = findIfscText;
    this.ifscAddressText = ifscAddressText;
    this.ifscErrorText = ifscErrorText;
    this.ifscHeadText = ifscHeadText;
    this.ifscHintText = ifscHintText;
    this.infoBankNameText = infoBankNameText;
    this.infoBankNumberText = infoBankNumberText;
    this.infoBankTitleText = infoBankTitleText;
    this.infoIfscCodeText = infoIfscCodeText;
    this.infoMobileText = infoMobileText;
    this.maxAmountDesText = maxAmountDesText;
    this.maxAmountValueText = maxAmountValueText;
    this.numberErrorText = numberErrorText;
    this.numberTransDesText = numberTransDesText;
    this.numberTransValueText = numberTransValueText;
    this.selectBankNameText = selectBankNameText;
    this.sendRequestText = sendRequestText;
    this.subPhoneText = subPhoneText;
    this.titleText = titleText;
    this.userInfoErrorText = userInfoErrorText;
    this.withdrawalAmountText = withdrawalAmountText;
    this.activeBankNameTitleText = activeBankNameTitleText;
    this.changeAccountInfoText = changeAccountInfoText;
    this.ifscView = ifscView;
    this.layoutErrorLayout = layoutErrorLayout;
    this.retryNowText = retryNowText;
  }
}
