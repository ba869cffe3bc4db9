/*
 * Exposes nine views as public final fields, among them a MyTabLayout and a MyViewPager, for
 * callers holding the binding by this abstract type. The protected constructor lets
 * ViewDataBinding set up with the given component, root and local field count, then stores each
 * view in parameter order.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.MyTabLayout;
import com.nordelia.app.view.MyViewPager;

public abstract class FragmentTabHistoryNTabBinding extends ViewDataBinding {
  @NonNull
  public final com.nordelia.app.view.custom.GOSImageView imgOpen;
  @NonNull
  public final com.nordelia.app.view.custom.GOSRelativeLayout titleLayout;
  @NonNull
  public final MyTabLayout tabLayout;
  @NonNull
  public final MyViewPager viewPager;
  @NonNull
  public final com.nordelia.app.view.custom.GOSRelativeLayout tabContainer;
  @NonNull
  public final com.nordelia.app.view.custom.GOSTextView tabLeft;
  @NonNull
  public final com.nordelia.app.view.custom.GOSTextView tabRight;
  @NonNull
  public final com.nordelia.app.view.custom.GOSTextView titleText;
  @NonNull
  public final com.nordelia.app.view.custom.GOSTextView viewTitleText;

    /**
     * A subclass must pass views in exactly this order; tabLeft, tabRight, titleText and
     * viewTitleText share one type, so swapping two of them would still compile.
     */
    protected FragmentTabHistoryNTabBinding(Object _bindingComponent, View _root, int _localFieldCount
          , com.nordelia.app.view.custom.GOSImageView imgOpen
          , com.nordelia.app.view.custom.GOSRelativeLayout titleLayout
          , MyTabLayout tabLayout
          , MyViewPager viewPager
          , com.nordelia.app.view.custom.GOSRelativeLayout tabContainer
          , com.nordelia.app.view.custom.GOSTextView tabLeft
          , com.nordelia.app.view.custom.GOSTextView tabRight
          , com.nordelia.app.view.custom.GOSTextView titleText
          , com.nordelia.app.view.custom.GOSTextView viewTitleText
        ) {
        // ViewDataBinding is initialised before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
    this.imgOpen = imgOpen;
    this.titleLayout = titleLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.tabContainer = tabContainer;
    this.tabLeft = tabLeft;
    this.tabRight = tabRight;
    this.titleText = titleText;
    this.viewTitleText = viewTitleText;
  }
}
