/*
 * Holds public final references to the views of one layout, with the loading view stub wrapped as
 * a ViewStubProxy. Each field is assigned once by the constructor from arguments that
 * ActivityDepositUpiQrPaymentBindingImpl casts out of its mapped view array. There is no included
 * layout binding, so nothing here is observed for changes. The fields only give screen code direct
 * access to the views.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public abstract class ActivityDepositUpiQrPaymentBinding extends ViewDataBinding {

  /**
   * Fields do not follow slot order: clBottom comes from slot 33, clCorner from 13, clDesc from 23
   * and clSaveQrcode from 7.
   */
  public final GOSConstraintLayout clBottom;

  public final GOSConstraintLayout clCorner;

  public final GOSConstraintLayout clDesc;

  public final GOSConstraintLayout clSaveQrcode;

  public final GOSImageView imgChannelApp;

  public final GOSImageView imgResultIcon;

  /**
   * imgStep1 to imgStep4 and tvStep1 to tvStep4 come from alternating slots 24 to 31, image then
   * text for each step. For example, imgStep2 is slot 26 and tvStep2 is slot 27.
   */
  public final GOSImageView imgStep1;

  public final GOSImageView imgStep2;

  public final GOSImageView imgStep3;

  public final GOSImageView imgStep4;

  public final GOSImageView imgUpiIcon;

  /**
   * imgUpiIconSave, tvPaymentAmountTitleSave and tvSaveAmount take slots 9 to 11. They mirror
   * imgUpiIcon, tvPaymentAmountTitle and tvAmount in slots 4 to 6.
   */
  public final GOSImageView imgUpiIconSave;

  public final GOSImageView ivBack;

  public final GOSImageView ivHowToPay;

  /**
   * Slot 18. The views next to it are vQrcode in 17, llQrcodeFail in 19 and tvRetry in 20.
   */
  public final GOSImageView ivQrcode;

  public final GOSImageView ivSaveQrcode;

  public final GOSRelativeLayout layoutContainer;

  public final GOSConstraintLayout layoutSaveAmount;

  public final GOSConstraintLayout layoutTop;

  public final GOSLinearLayout llDownloadResult;

  public final GOSLinearLayout llNoUpdate;

  public final GOSLinearLayout llQrcodeFail;

  public final GOSLinearLayout llSaveQrCode;

  /**
   * The only view field that is a Lottie animation view, filled from slot 22.
   */
  public final LottieAnimationView lvClickSave;

  public final GOSTextView tvAlreadyPaid;

  public final GOSTextView tvAmount;

  public final GOSTextView tvChangePayment;

  public final GOSTextView tvPaymentAmountTitle;

  public final GOSTextView tvPaymentAmountTitleSave;

  public final GOSTextView tvResultDes;

  public final GOSTextView tvRetry;

  public final GOSTextView tvSaveAmount;

  public final GOSTextView tvStep1;

  public final GOSTextView tvStep2;

  public final GOSTextView tvStep3;

  public final GOSTextView tvStep4;

  public final GOSTextView tvTitle;

  public final GOSTextView txtQrTitle;

  public final GOSView vQrcode;

  public final GOSView viewLine1;

  /**
   * Wraps the ViewStub from slot 36, and its binding is null until the stub inflates.
   */
  public final ViewStubProxy viewStubLoading;

  /**
   * Pairs arguments with fields by position. The subclass passes 0 as the local field count
   * because nothing here is observed.
   */
  protected ActivityDepositUpiQrPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSConstraintLayout clBottom,
      GOSConstraintLayout clCorner, GOSConstraintLayout clDesc,
      GOSConstraintLayout clSaveQrcode, GOSImageView imgChannelApp,
      GOSImageView imgResultIcon, GOSImageView imgStep1,
      GOSImageView imgStep2, GOSImageView imgStep3,
      GOSImageView imgStep4, GOSImageView imgUpiIcon,
      GOSImageView imgUpiIconSave, GOSImageView ivBack,
      GOSImageView ivHowToPay, GOSImageView ivQrcode,
      GOSImageView ivSaveQrcode, GOSRelativeLayout layoutContainer,
      GOSConstraintLayout layoutSaveAmount, GOSConstraintLayout layoutTop,
      GOSLinearLayout llDownloadResult, GOSLinearLayout llNoUpdate,
      GOSLinearLayout llQrcodeFail, GOSLinearLayout llSaveQrCode,
      LottieAnimationView lvClickSave, GOSTextView tvAlreadyPaid,
      GOSTextView tvAmount, GOSTextView tvChangePayment,
      GOSTextView tvPaymentAmountTitle, GOSTextView tvPaymentAmountTitleSave,
      GOSTextView tvResultDes, GOSTextView tvRetry,
      GOSTextView tvSaveAmount, GOSTextView tvStep1,
      GOSTextView tvStep2, GOSTextView tvStep3, GOSTextView tvStep4,
      GOSTextView tvTitle, GOSTextView txtQrTitle, GOSView vQrcode,
      GOSView viewLine1, ViewStubProxy viewStubLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.clCorner = clCorner;
    this.clDesc = clDesc;
    this.clSaveQrcode = clSaveQrcode;
    this.imgChannelApp = imgChannelApp;
    this.imgResultIcon = imgResultIcon;
    this.imgStep1 = imgStep1;
    this.imgStep2 = imgStep2;
    this.imgStep3 = imgStep3;
    this.imgStep4 = imgStep4;
    this.imgUpiIcon = imgUpiIcon;
    this.imgUpiIconSave = imgUpiIconSave;
    this.ivBack = ivBack;
    this.ivHowToPay = ivHowToPay;
    this.ivQrcode = ivQrcode;
    this.ivSaveQrcode = ivSaveQrcode;
    this.layoutContainer = layoutContainer;
    this.layoutSaveAmount = layoutSaveAmount;
    this.layoutTop = layoutTop;
    this.llDownloadResult = llDownloadResult;
    this.llNoUpdate = llNoUpdate;
    this.llQrcodeFail = llQrcodeFail;
    this.llSaveQrCode = llSaveQrCode;
    this.lvClickSave = lvClickSave;
    this.tvAlreadyPaid = tvAlreadyPaid;
    this.tvAmount = tvAmount;
    this.tvChangePayment = tvChangePayment;
    this.tvPaymentAmountTitle = tvPaymentAmountTitle;
    this.tvPaymentAmountTitleSave = tvPaymentAmountTitleSave;
    this.tvResultDes = tvResultDes;
    this.tvRetry = tvRetry;
    this.tvSaveAmount = tvSaveAmount;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvTitle = tvTitle;
    this.txtQrTitle = txtQrTitle;
    this.vQrcode = vQrcode;
    this.viewLine1 = viewLine1;
    this.viewStubLoading = viewStubLoading;
  }
}
