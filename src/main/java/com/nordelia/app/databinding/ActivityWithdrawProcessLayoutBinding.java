/*
 * Holds typed references for a layout built from two images, a Lottie animation view, an included
 * title bar binding, five linear and two relative containers and seventeen text views. The
 * protected constructor hands its first three arguments to ViewDataBinding and assigns every other
 * argument to its same-named final field. A subclass supplies the views.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityWithdrawProcessLayoutBinding extends ViewDataBinding {
  @NonNull
  public final GOSImageView ivImageOne;

  @NonNull
  public final GOSImageView ivImageTwo;

  @NonNull
  public final GOSRelativeLayout relativeLayoutOne;

  /**
   * A child binding of type LyTitleBar2Binding, not a view; the title bar's views are reached
   * through it.
   */
  @NonNull
  public final LyTitleBar2Binding lyTitleBar;

  /**
   * The only view here that does not come from the app's custom view package; it is an animation
   * view from the Lottie library.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final GOSTextView tvFirst;

  @NonNull
  public final GOSLinearLayout linearLayoutOne;

  @NonNull
  public final GOSLinearLayout linearLayoutTwo;

  @NonNull
  public final GOSRelativeLayout relativeLayoutTwo;

  @NonNull
  public final GOSTextView tvSecond;

  @NonNull
  public final GOSTextView tvThird;

  @NonNull
  public final GOSTextView tvFourth;

  @NonNull
  public final GOSTextView tvFifth;

  @NonNull
  public final GOSTextView tvSixth;

  @NonNull
  public final GOSTextView tvSeventh;

  @NonNull
  public final GOSTextView tvEighth;

  @NonNull
  public final GOSTextView tvNinth;

  @NonNull
  public final GOSTextView tvTenth;

  @NonNull
  public final GOSTextView tvEleventh;

  @NonNull
  public final GOSTextView tvTwelfth;

  @NonNull
  public final GOSTextView tvThirteenth;

  @NonNull
  public final GOSTextView tvFourteenth;

  @NonNull
  public final GOSTextView tvFifteenth;

  @NonNull
  public final GOSTextView tvSixteenth;

  @NonNull
  public final GOSLinearLayout linearLayoutThree;

  @NonNull
  public final GOSLinearLayout linearLayoutFour;

  @NonNull
  public final GOSLinearLayout linearLayoutFive;

  @NonNull
  public final GOSTextView tvSeventeenth;

  /**
   * Parameter order differs from field order: linearLayoutOne is the fourth view parameter but the
   * seventh field, and linearLayoutFive and tvSeventeenth come last. Callers must follow this
   * parameter list.
   */
  protected ActivityWithdrawProcessLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSImageView ivImageOne, GOSImageView ivImageTwo,
      GOSRelativeLayout relativeLayoutOne, GOSLinearLayout linearLayoutOne,
      LyTitleBar2Binding lyTitleBar, GOSLinearLayout linearLayoutTwo,
      GOSLinearLayout linearLayoutThree, GOSLinearLayout linearLayoutFour,
      LottieAnimationView lottieAnimation, GOSRelativeLayout relativeLayoutTwo, GOSTextView tvFirst,
      GOSTextView tvSecond, GOSTextView tvThird, GOSTextView tvFourth, GOSTextView tvFifth,
      GOSTextView tvSixth, GOSTextView tvSeventh, GOSTextView tvEighth, GOSTextView tvNinth,
      GOSTextView tvTenth, GOSTextView tvEleventh, GOSTextView tvTwelfth, GOSTextView tvThirteenth,
      GOSTextView tvFourteenth, GOSTextView tvFifteenth, GOSTextView tvSixteenth,
      GOSLinearLayout linearLayoutFive, GOSTextView tvSeventeenth) {
    // _localFieldCount is the number of observable local fields the subclass tracks; this class
    // registers none itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImageOne = ivImageOne;
    this.ivImageTwo = ivImageTwo;
    this.relativeLayoutOne = relativeLayoutOne;
    this.linearLayoutOne = linearLayoutOne;
    this.lyTitleBar = lyTitleBar;
    this.linearLayoutTwo = linearLayoutTwo;
    this.linearLayoutThree = linearLayoutThree;
    this.linearLayoutFour = linearLayoutFour;
    this.lottieAnimation = lottieAnimation;
    this.relativeLayoutTwo = relativeLayoutTwo;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
    this.tvSixth = tvSixth;
    this.tvSeventh = tvSeventh;
    this.tvEighth = tvEighth;
    this.tvNinth = tvNinth;
    this.tvTenth = tvTenth;
    this.tvEleventh = tvEleventh;
    this.tvTwelfth = tvTwelfth;
    this.tvThirteenth = tvThirteenth;
    this.tvFourteenth = tvFourteenth;
    this.tvFifteenth = tvFifteenth;
    this.tvSixteenth = tvSixteenth;
    // Assigned last because it is among the final parameters, even though its field is declared
    // among the other linear layouts.
    this.linearLayoutFive = linearLayoutFive;
    this.tvSeventeenth = tvSeventeenth;
  }
}
