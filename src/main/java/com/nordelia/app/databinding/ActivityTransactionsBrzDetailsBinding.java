/*
 * Keeps a final reference to each view of one screen layout, so code holding the binding reaches a
 * view through a field. The protected constructor receives every view already found and passes the
 * binding component, root view and observed-field count to ViewDataBinding. It then stores each
 * view once, and the fields are never reassigned. Most fields are custom view types, while
 * titleBar is a nested binding for an included layout whose own views are reached through its
 * fields.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityTransactionsBrzDetailsBinding extends ViewDataBinding {

  public final GOSImageView imgHint;

  /**
   * layout1 to layout6 are six parallel containers; in the subclass's index table each layoutN is
   * followed directly by tvKeyN and tvValueN (row 1 is 26, 27, 28), so the three with the same
   * number go together.
   */
  public final GOSLinearLayout layout1;

  public final GOSLinearLayout layout2;

  public final GOSLinearLayout layout3;

  public final GOSLinearLayout layout4;

  public final GOSLinearLayout layout5;

  public final GOSLinearLayout layout6;

  public final GOSLinearLayout layoutAmountAfter;

  public final GOSRelativeLayout layoutContainer;

  public final GOSLinearLayout layoutError;

  public final GOSLinearLayout layoutFee;

  public final GOSLinearLayout layoutKey;

  public final GOSLinearLayout layoutOrderInfo;

  public final GOSLinearLayout layoutPayMethod;

  public final GOSLinearLayout layoutReceivingAccountInfo;

  public final GOSLinearLayout layoutReceivingAccountParent;

  public final GOSLinearLayout lltList;

  public final GOSLinearLayout lltListTitle;

  public final GOSRecyclerView recyclerView;

  /**
   * titleBar is a nested binding, not a view; the subclass watches it as observed local field 0,
   * so a change reported by it marks this binding dirty.
   */
  public final LyTitleBar2Binding titleBar;

  public final GOSTextView tvAmountAfter;

  public final GOSTextView tvCancel;

  /**
   * Unlike every other tv field here, tvCopyIcon is typed as GOSLinearLayout rather than
   * GOSTextView, so it must be handled as a layout container.
   */
  public final GOSLinearLayout tvCopyIcon;

  public final GOSTextView tvDepositMethod;

  public final GOSTextView tvErrorMsg;

  public final GOSTextView tvKey;

  public final GOSTextView tvKey1;

  public final GOSTextView tvKey2;

  public final GOSTextView tvKey3;

  public final GOSTextView tvKey4;

  public final GOSTextView tvKey5;

  public final GOSTextView tvKey6;

  public final GOSTextView tvListTitle;

  public final GOSTextView tvMsg;

  public final GOSTextView tvOrderNo;

  public final GOSTextView tvOrderNoTitle;

  public final GOSTextView tvPayDetails;

  public final GOSTextView tvRefundContent;

  public final GOSTextView tvRetry;

  public final GOSTextView tvServiceFee;

  public final GOSTextView tvValue;

  public final GOSTextView tvValue1;

  public final GOSTextView tvValue2;

  public final GOSTextView tvValue3;

  public final GOSTextView tvValue4;

  public final GOSTextView tvValue5;

  public final GOSTextView tvValue6;

  /**
   * Parameters arrive in the same order as the fields are declared, and the subclass fills them by
   * position from its bindings array. Inserting, removing or reordering a parameter without
   * changing that call shifts later views into the wrong fields, or fails a cast where the types
   * differ.
   */
  protected ActivityTransactionsBrzDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSImageView imgHint, GOSLinearLayout layout1, GOSLinearLayout layout2,
      GOSLinearLayout layout3, GOSLinearLayout layout4, GOSLinearLayout layout5,
      GOSLinearLayout layout6, GOSLinearLayout layoutAmountAfter,
      GOSRelativeLayout layoutContainer, GOSLinearLayout layoutError, GOSLinearLayout layoutFee,
      GOSLinearLayout layoutKey, GOSLinearLayout layoutOrderInfo, GOSLinearLayout layoutPayMethod,
      GOSLinearLayout layoutReceivingAccountInfo, GOSLinearLayout layoutReceivingAccountParent,
      GOSLinearLayout lltList, GOSLinearLayout lltListTitle, GOSRecyclerView recyclerView,
      LyTitleBar2Binding titleBar, GOSTextView tvAmountAfter, GOSTextView tvCancel,
      GOSLinearLayout tvCopyIcon, GOSTextView tvDepositMethod, GOSTextView tvErrorMsg,
      GOSTextView tvKey, GOSTextView tvKey1, GOSTextView tvKey2, GOSTextView tvKey3,
      GOSTextView tvKey4, GOSTextView tvKey5, GOSTextView tvKey6, GOSTextView tvListTitle,
      GOSTextView tvMsg, GOSTextView tvOrderNo, GOSTextView tvOrderNoTitle,
      GOSTextView tvPayDetails, GOSTextView tvRefundContent, GOSTextView tvRetry,
      GOSTextView tvServiceFee, GOSTextView tvValue, GOSTextView tvValue1, GOSTextView tvValue2,
      GOSTextView tvValue3, GOSTextView tvValue4, GOSTextView tvValue5, GOSTextView tvValue6) {
    // _localFieldCount is the number of observed local fields; the subclass passes 1, the title
    // bar.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is written exactly once, after super returns, so a view field is null only if the
    // subclass passed null for it.
    this.imgHint = imgHint;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layoutAmountAfter = layoutAmountAfter;
    this.layoutContainer = layoutContainer;
    this.layoutError = layoutError;
    this.layoutFee = layoutFee;
    this.layoutKey = layoutKey;
    this.layoutOrderInfo = layoutOrderInfo;
    this.layoutPayMethod = layoutPayMethod;
    this.layoutReceivingAccountInfo = layoutReceivingAccountInfo;
    this.layoutReceivingAccountParent = layoutReceivingAccountParent;
    this.lltList = lltList;
    this.lltListTitle = lltListTitle;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAmountAfter = tvAmountAfter;
    this.tvCancel = tvCancel;
    this.tvCopyIcon = tvCopyIcon;
    this.tvDepositMethod = tvDepositMethod;
    this.tvErrorMsg = tvErrorMsg;
    this.tvKey = tvKey;
    this.tvKey1 = tvKey1;
    this.tvKey2 = tvKey2;
    this.tvKey3 = tvKey3;
    this.tvKey4 = tvKey4;
    this.tvKey5 = tvKey5;
    this.tvKey6 = tvKey6;
    this.tvListTitle = tvListTitle;
    this.tvMsg = tvMsg;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNoTitle = tvOrderNoTitle;
    this.tvPayDetails = tvPayDetails;
    this.tvRefundContent = tvRefundContent;
    this.tvRetry = tvRetry;
    this.tvServiceFee = tvServiceFee;
    this.tvValue = tvValue;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
    this.tvValue6 = tvValue6;
  }
}
