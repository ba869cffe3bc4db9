/*
 * Holds direct references to the views of a screen layout, so callers use fields instead of id
 * lookups. ActivityMeFullActivityBindingImpl, the subclass in this package, fills all 37 fields
 * from its binding array, so none is null there. The fields are assigned once in the constructor
 * and never change.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public abstract class ActivityMeFullActivityBinding extends ViewDataBinding {
  /**
   * Filled from slot 26 of ActivityMeFullActivityBindingImpl's array. It is one of the ten image
   * views, which come from slots 9, 15, 18, 22 and 26 and from slots 33 to 37.
   */
  public final GOSImageView animNotification;

  public final GOSImageView iconFb;

  public final GOSImageView iconIns;

  public final GOSImageView iconTel;

  public final GOSImageView iconTwitter;

  public final GOSImageView iconYtb;

  public final GOSImageView imgBack;

  public final GOSImageView imgDrop;

  public final GOSImageView imgFeedBack;

  public final GOSImageView imgTran;

  public final GOSLinearLayout layoutAbout;

  /**
   * layoutCustomerInfo comes from slot 6 and layoutCustomerInfoParent from slot 4. Both are
   * GOSLinearLayout, so a swapped argument would still compile.
   */
  public final GOSLinearLayout layoutCustomerInfo;

  public final GOSLinearLayout layoutCustomerInfoParent;

  public final GOSLinearLayout layoutDeposit;

  public final GOSLinearLayout layoutDropOrder;

  /**
   * The only constraint layout among the fields; it is filled from slot 21.
   */
  public final GOSConstraintLayout layoutFeedBack;

  public final GOSLinearLayout layoutLng;

  public final GOSLinearLayout layoutLogout;

  public final GOSLinearLayout layoutName;

  /**
   * A GOSRelativeLayout rather than a linear layout, filled from slot 25.
   */
  public final GOSRelativeLayout layoutNotification;

  public final GOSLinearLayout layoutQuestion;

  public final GOSLinearLayout layoutSetting;

  public final GOSLinearLayout layoutStatuses;

  public final GOSLinearLayout layoutTransaction;

  public final GOSLinearLayout layoutUserParent;

  public final GOSLinearLayout layoutVideo;

  public final GOSLinearLayout layoutWithdraw;

  /**
   * Filled from slot 16, between imgTran (slot 15) and layoutDropOrder (slot 17).
   */
  public final GOSTextView rightTextTop;

  public final GOSTextView tvBalanceValue;

  /**
   * Typed as GOSRelativeLayout, not GOSTextView, so a caller cannot set text on it directly; it is
   * filled from slot 10.
   */
  public final GOSRelativeLayout tvKycArrow;

  public final GOSTextView tvName;

  public final GOSTextView tvNameValue;

  public final GOSTextView tvNotifications;

  public final GOSTextView tvRegisterDate;

  public final GOSTextView tvUserId;

  /**
   * vFeedBackRedPoint (slot 23) and vvNotificationDot (slot 27) are the only GOSView fields.
   */
  public final GOSView vFeedBackRedPoint;

  public final GOSView vvNotificationDot;

  /**
   * Assigns each argument to the field of the same name. The subclass passes 37 views in an order
   * that differs from their slot numbers, so after any change to this parameter list the call must
   * be checked position by position.
   */
  protected ActivityMeFullActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSImageView animNotification, GOSImageView iconFb,
      GOSImageView iconIns, GOSImageView iconTel, GOSImageView iconTwitter, GOSImageView iconYtb,
      GOSImageView imgBack, GOSImageView imgDrop, GOSImageView imgFeedBack, GOSImageView imgTran,
      GOSLinearLayout layoutAbout, GOSLinearLayout layoutCustomerInfo,
      GOSLinearLayout layoutCustomerInfoParent, GOSLinearLayout layoutDeposit,
      GOSLinearLayout layoutDropOrder, GOSConstraintLayout layoutFeedBack,
      GOSLinearLayout layoutLng, GOSLinearLayout layoutLogout, GOSLinearLayout layoutName,
      GOSRelativeLayout layoutNotification, GOSLinearLayout layoutQuestion,
      GOSLinearLayout layoutSetting, GOSLinearLayout layoutStatuses,
      GOSLinearLayout layoutTransaction, GOSLinearLayout layoutUserParent,
      GOSLinearLayout layoutVideo, GOSLinearLayout layoutWithdraw, GOSTextView rightTextTop,
      GOSTextView tvBalanceValue, GOSRelativeLayout tvKycArrow, GOSTextView tvName,
      GOSTextView tvNameValue, GOSTextView tvNotifications, GOSTextView tvRegisterDate,
      GOSTextView tvUserId, GOSView vFeedBackRedPoint, GOSView vvNotificationDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animNotification = animNotification;
    this.iconFb = iconFb;
    this.iconIns = iconIns;
    this.iconTel = iconTel;
    this.iconTwitter = iconTwitter;
    this.iconYtb = iconYtb;
    this.imgBack = imgBack;
    this.imgDrop = imgDrop;
    this.imgFeedBack = imgFeedBack;
    this.imgTran = imgTran;
    this.layoutAbout = layoutAbout;
    this.layoutCustomerInfo = layoutCustomerInfo;
    this.layoutCustomerInfoParent = layoutCustomerInfoParent;
    this.layoutDeposit = layoutDeposit;
    this.layoutDropOrder = layoutDropOrder;
    this.layoutFeedBack = layoutFeedBack;
    this.layoutLng = layoutLng;
    this.layoutLogout = layoutLogout;
    this.layoutName = layoutName;
    this.layoutNotification = layoutNotification;
    this.layoutQuestion = layoutQuestion;
    this.layoutSetting = layoutSetting;
    this.layoutStatuses = layoutStatuses;
    this.layoutTransaction = layoutTransaction;
    this.layoutUserParent = layoutUserParent;
    this.layoutVideo = layoutVideo;
    this.layoutWithdraw = layoutWithdraw;
    this.rightTextTop = rightTextTop;
    this.tvBalanceValue = tvBalanceValue;
    this.tvKycArrow = tvKycArrow;
    this.tvName = tvName;
    this.tvNameValue = tvNameValue;
    this.tvNotifications = tvNotifications;
    this.tvRegisterDate = tvRegisterDate;
    this.tvUserId = tvUserId;
    this.vFeedBackRedPoint = vFeedBackRedPoint;
    this.vvNotificationDot = vvNotificationDot;
  }
}
