/*
 * Holds the views of a charge-deposit screen as public final fields, filled once by a subclass
 * constructor that finds them in the inflated tree. The fields are two LinearLayout sections, an
 * amount title, a step title, three step labels each with a content text, and a submit label.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class FragmentChargeDepositBinding extends ViewDataBinding {
  @NonNull
  public final GOSLinearLayout layoutFirst;

  @NonNull
  public final GOSLinearLayout layoutSecond;

  @NonNull
  public final GOSTextView tvAmountTitle;

  @NonNull
  public final GOSTextView tvStep2Title;

  @NonNull
  public final GOSTextView tvStepOne;

  @NonNull
  public final GOSTextView tvStepOneContent;

  @NonNull
  public final GOSTextView tvStepThree;

  @NonNull
  public final GOSTextView tvStepThreeContent;

  @NonNull
  public final GOSTextView tvStepTwo;

  @NonNull
  public final GOSTextView tvStepTwoContent;

  @NonNull
  public final GOSTextView tvSubmit;

  /**
   * Parameters follow alphabetical field order rather than layout order, so subclasses must pass
   * views in exactly this sequence. _localFieldCount tells ViewDataBinding how many observable
   * fields to track.
   */
  protected FragmentChargeDepositBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSLinearLayout layoutFirst, GOSLinearLayout layoutSecond, GOSTextView tvAmountTitle,
      GOSTextView tvStep2Title, GOSTextView tvStepOne, GOSTextView tvStepOneContent,
      GOSTextView tvStepThree, GOSTextView tvStepThreeContent, GOSTextView tvStepTwo,
      GOSTextView tvStepTwoContent, GOSTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.tvAmountTitle = tvAmountTitle;
    this.tvStep2Title = tvStep2Title;
    this.tvStepOne = tvStepOne;
    this.tvStepOneContent = tvStepOneContent;
    this.tvStepThree = tvStepThree;
    this.tvStepThreeContent = tvStepThreeContent;
    this.tvStepTwo = tvStepTwo;
    this.tvStepTwoContent = tvStepTwoContent;
    this.tvSubmit = tvSubmit;
  }
}
