/*
 * Keeps a final reference to each view of one screen layout, so code holding the binding reaches
 * views through fields. The protected constructor takes every view already found, passes the
 * binding component, root view and observed-field count to ViewDataBinding, and stores each view
 * once. Two fields, titleBar and contactCustomer, are nested bindings of included layouts rather
 * than views. The list views come in two types: recyclerView and recyclerViewChild are
 * GOSRecyclerView, while rlvDropOrder is FullExpandRecyclerView.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.FullExpandRecyclerView;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public abstract class ActivityTransactionsNewDetailsBinding extends ViewDataBinding {

  public final GOSImageView imgHint;

  public final GOSImageView ivPayPic;

  public final GOSLinearLayout layoutAccountNumber;

  public final GOSLinearLayout layoutAmountAfter;

  /**
   * contactCustomer is a nested binding for an included layout, not a view. It is declared between
   * two layout fields, and its constructor position must stay in step with the subclass's argument
   * list, which passes slot 3 there.
   */
  public final ViewContactCustomerLayoutBinding contactCustomer;

  public final GOSRelativeLayout layoutContainer;

  public final GOSLinearLayout layoutCreateProof;

  public final GOSLinearLayout layoutDropOrderList;

  public final GOSLinearLayout layoutError;

  public final GOSLinearLayout layoutFee;

  public final GOSLinearLayout layoutHavingIssues;

  public final GOSLinearLayout layoutIfsc;

  public final GOSLinearLayout layoutOrderInfo;

  public final GOSLinearLayout layoutPayMethod;

  public final GOSLinearLayout layoutReceivingAccountInfo;

  public final GOSLinearLayout layoutReceivingAccountParent;

  public final GOSLinearLayout lltList;

  public final GOSLinearLayout lltListTitle;

  public final GOSRecyclerView recyclerView;

  /**
   * recyclerViewChild is a second GOSRecyclerView, apart from recyclerView; the subclass fills
   * them from slots 41 and 8. Because they share a type, a swap would not be caught by a cast.
   */
  public final GOSRecyclerView recyclerViewChild;

  public final GOSRelativeLayout relativePicUpload;

  public final FullExpandRecyclerView rlvDropOrder;

  /**
   * titleBar is the other nested binding; the subclass observes it as local field 1 and
   * contactCustomer as local field 0.
   */
  public final LyTitleBar2Binding titleBar;

  public final GOSTextView tvAmountAfter;

  public final GOSTextView tvBankAccountNameTitle;

  public final GOSTextView tvBankAccountNo;

  public final GOSTextView tvBankHolderName;

  public final GOSTextView tvCancel;

  public final GOSTextView tvCancelWithdraw;

  public final GOSTextView tvErrorMsg;

  public final GOSTextView tvIfscCode;

  public final GOSTextView tvListTitle;

  public final GOSTextView tvMobileNo;

  public final GOSTextView tvMobileNoTitle;

  public final GOSTextView tvMsg;

  public final GOSTextView tvOrderNo;

  public final GOSTextView tvOrderNoTitle;

  public final GOSTextView tvPayDetails;

  public final GOSTextView tvPayMethodValue;

  public final GOSTextView tvRefundContent;

  public final GOSTextView tvReloadPaymentPic;

  public final GOSTextView tvRetry;

  public final GOSTextView tvServiceFee;

  public final GOSTextView tvValue;

  public final GOSView viewShadow;

  /**
   * Parameters follow field declaration order, and the subclass fills them by position. Many
   * neighbouring parameters share a type, so a reordered parameter would silently put a view in
   * the wrong field instead of failing a cast.
   */
  protected ActivityTransactionsNewDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSImageView imgHint, GOSImageView ivPayPic,
      GOSLinearLayout layoutAccountNumber, GOSLinearLayout layoutAmountAfter,
      ViewContactCustomerLayoutBinding contactCustomer, GOSRelativeLayout layoutContainer,
      GOSLinearLayout layoutCreateProof, GOSLinearLayout layoutDropOrderList,
      GOSLinearLayout layoutError, GOSLinearLayout layoutFee, GOSLinearLayout layoutHavingIssues,
      GOSLinearLayout layoutIfsc, GOSLinearLayout layoutOrderInfo, GOSLinearLayout layoutPayMethod,
      GOSLinearLayout layoutReceivingAccountInfo, GOSLinearLayout layoutReceivingAccountParent,
      GOSLinearLayout lltList, GOSLinearLayout lltListTitle, GOSRecyclerView recyclerView,
      GOSRecyclerView recyclerViewChild, GOSRelativeLayout relativePicUpload,
      FullExpandRecyclerView rlvDropOrder, LyTitleBar2Binding titleBar, GOSTextView tvAmountAfter,
      GOSTextView tvBankAccountNameTitle, GOSTextView tvBankAccountNo, GOSTextView tvBankHolderName,
      GOSTextView tvCancel, GOSTextView tvCancelWithdraw, GOSTextView tvErrorMsg,
      GOSTextView tvIfscCode, GOSTextView tvListTitle, GOSTextView tvMobileNo,
      GOSTextView tvMobileNoTitle, GOSTextView tvMsg, GOSTextView tvOrderNo,
      GOSTextView tvOrderNoTitle, GOSTextView tvPayDetails, GOSTextView tvPayMethodValue,
      GOSTextView tvRefundContent, GOSTextView tvReloadPaymentPic, GOSTextView tvRetry,
      GOSTextView tvServiceFee, GOSTextView tvValue, GOSView viewShadow) {
    // _localFieldCount is 2 from the subclass, one observed slot for each nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is written exactly once, after super returns, so a field is null only if the
    // subclass passed null for it.
    this.imgHint = imgHint;
    this.ivPayPic = ivPayPic;
    this.layoutAccountNumber = layoutAccountNumber;
    this.layoutAmountAfter = layoutAmountAfter;
    this.contactCustomer = contactCustomer;
    this.layoutContainer = layoutContainer;
    this.layoutCreateProof = layoutCreateProof;
    this.layoutDropOrderList = layoutDropOrderList;
    this.layoutError = layoutError;
    this.layoutFee = layoutFee;
    this.layoutHavingIssues = layoutHavingIssues;
    this.layoutIfsc = layoutIfsc;
    this.layoutOrderInfo = layoutOrderInfo;
    this.layoutPayMethod = layoutPayMethod;
    this.layoutReceivingAccountInfo = layoutReceivingAccountInfo;
    this.layoutReceivingAccountParent = layoutReceivingAccountParent;
    this.lltList = lltList;
    this.lltListTitle = lltListTitle;
    this.recyclerView = recyclerView;
    this.recyclerViewChild = recyclerViewChild;
    this.relativePicUpload = relativePicUpload;
    this.rlvDropOrder = rlvDropOrder;
    this.titleBar = titleBar;
    this.tvAmountAfter = tvAmountAfter;
    this.tvBankAccountNameTitle = tvBankAccountNameTitle;
    this.tvBankAccountNo = tvBankAccountNo;
    this.tvBankHolderName = tvBankHolderName;
    this.tvCancel = tvCancel;
    this.tvCancelWithdraw = tvCancelWithdraw;
    this.tvErrorMsg = tvErrorMsg;
    this.tvIfscCode = tvIfscCode;
    this.tvListTitle = tvListTitle;
    this.tvMobileNo = tvMobileNo;
    this.tvMobileNoTitle = tvMobileNoTitle;
    this.tvMsg = tvMsg;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNoTitle = tvOrderNoTitle;
    this.tvPayDetails = tvPayDetails;
    this.tvPayMethodValue = tvPayMethodValue;
    this.tvRefundContent = tvRefundContent;
    this.tvReloadPaymentPic = tvReloadPaymentPic;
    this.tvRetry = tvRetry;
    this.tvServiceFee = tvServiceFee;
    this.tvValue = tvValue;
    this.viewShadow = viewShadow;
  }
}
