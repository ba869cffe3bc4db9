/*
 * Exposes the views of a tabbed screen as public final fields. These are a title, a tab layout
 * with left and right tab labels (the right one inside its own RelativeLayout), a view pager and a
 * Lottie animation view. A subclass constructor finds these views and passes them in once.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.view.MyTabLayout;
import com.nordelia.app.view.MyViewPager;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class FragmentTabDealTabBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationActive;

  @NonNull
  public final GOSRelativeLayout layoutTabRight;

  @NonNull
  public final MyTabLayout msgTablayout;

  @NonNull
  public final MyViewPager msgViewpage;

  @NonNull
  public final GOSTextView tabLeft;

  @NonNull
  public final GOSTextView tabRight;

  @NonNull
  public final GOSTextView tvTitle;

  /**
   * Views are passed in alphabetical field order, so subclass arguments must follow this exact
   * sequence.
   */
  protected FragmentTabDealTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationActive, GOSRelativeLayout layoutTabRight,
      MyTabLayout msgTablayout, MyViewPager msgViewpage, GOSTextView tabLeft, GOSTextView tabRight,
      GOSTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationActive = animationActive;
    this.layoutTabRight = layoutTabRight;
    this.msgTablayout = msgTablayout;
    this.msgViewpage = msgViewpage;
    this.tabLeft = tabLeft;
    this.tabRight = tabRight;
    this.tvTitle = tvTitle;
  }
}
