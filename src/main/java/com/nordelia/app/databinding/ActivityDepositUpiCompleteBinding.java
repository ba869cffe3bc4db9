/*
 * Holds public final references to every id-bearing view of one layout, plus one included
 * title-bar binding and one ViewStubProxy. Each is assigned once by the constructor from arguments
 * that ActivityDepositUpiCompleteBindingImpl casts out of its mapped view array. Screen code reads
 * these fields instead of looking views up, and none of them changes after construction.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSEditText;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public abstract class ActivityDepositUpiCompleteBinding extends ViewDataBinding {

  /**
   * Filled from slot 12, which the subclass maps to R.id.edt_upi_id.
   */
  public final GOSEditText editUpiId;

  public final GOSImageView iconRight;

  public final GOSImageView imgPhpDepositChannel;

  /**
   * The five imgSafe fields come from slots 17 to 21 in the order visa, master, norton, pci,
   * secure. That order differs from the order in which they are declared here.
   */
  public final GOSImageView imgSafeMaster;

  public final GOSImageView imgSafeNorton;

  public final GOSImageView imgSafePci;

  public final GOSImageView imgSafeSecure;

  public final GOSImageView imgSafeVisa;

  public final GOSConstraintLayout layoutBottom;

  public final GOSRelativeLayout layoutContainer;

  public final GOSLinearLayout layoutDepositContent;

  public final GOSRelativeLayout layoutEdtUpi;

  /**
   * This is an included layout binding rather than a view. It is the subclass's only observed
   * field, with local id 0.
   */
  public final LyTitleBar2Binding titleBar;

  public final GOSRelativeLayout layoutInputUpi;

  public final GOSLinearLayout layoutTop;

  public final GOSLinearLayout lltInputUpi;

  public final GOSRecyclerView rlvUipSuffix;

  public final GOSTextView tvAmount;

  public final GOSTextView tvDes;

  public final GOSTextView tvErrorMsg;

  /**
   * Typed as a linear layout, but taken from slot 23, the view with id R.id.tv_submit.
   */
  public final GOSLinearLayout submitLayout;

  public final GOSTextView tvSubmitContent;

  public final GOSTextView tvUpiHint;

  public final GOSView viewStroke;

  /**
   * Wraps the ViewStub from slot 2, and its binding stays null until that stub inflates.
   */
  public final ViewStubProxy webStub;

  /**
   * Arguments pair with fields by position, not by slot number. Adding a view therefore needs a
   * parameter here and a cast at the same position in the subclass.
   */
  protected ActivityDepositUpiCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSEditText editUpiId, GOSImageView iconRight,
      GOSImageView imgPhpDepositChannel, GOSImageView imgSafeMaster,
      GOSImageView imgSafeNorton, GOSImageView imgSafePci,
      GOSImageView imgSafeSecure, GOSImageView imgSafeVisa,
      GOSConstraintLayout layoutBottom, GOSRelativeLayout layoutContainer,
      GOSLinearLayout layoutDepositContent, GOSRelativeLayout layoutEdtUpi,
      LyTitleBar2Binding titleBar, GOSRelativeLayout layoutInputUpi,
      GOSLinearLayout layoutTop, GOSLinearLayout lltInputUpi,
      GOSRecyclerView rlvUipSuffix, GOSTextView tvAmount, GOSTextView tvDes,
      GOSTextView tvErrorMsg, GOSLinearLayout submitLayout, GOSTextView tvSubmitContent,
      GOSTextView tvUpiHint, GOSView viewStroke, ViewStubProxy webStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editUpiId = editUpiId;
    this.iconRight = iconRight;
    this.imgPhpDepositChannel = imgPhpDepositChannel;
    this.imgSafeMaster = imgSafeMaster;
    this.imgSafeNorton = imgSafeNorton;
    this.imgSafePci = imgSafePci;
    this.imgSafeSecure = imgSafeSecure;
    this.imgSafeVisa = imgSafeVisa;
    this.layoutBottom = layoutBottom;
    this.layoutContainer = layoutContainer;
    this.layoutDepositContent = layoutDepositContent;
    this.layoutEdtUpi = layoutEdtUpi;
    this.titleBar = titleBar;
    this.layoutInputUpi = layoutInputUpi;
    this.layoutTop = layoutTop;
    this.lltInputUpi = lltInputUpi;
    this.rlvUipSuffix = rlvUipSuffix;
    this.tvAmount = tvAmount;
    this.tvDes = tvDes;
    this.tvErrorMsg = tvErrorMsg;
    this.submitLayout = submitLayout;
    this.tvSubmitContent = tvSubmitContent;
    this.tvUpiHint = tvUpiHint;
    this.viewStroke = viewStroke;
    this.webStub = webStub;
  }
}
